/*
 * Wires the views of a semi-finished recipe detail layout into the fields of a
 * SemiRecipeDetailPage, then releases them again. bind looks up each view by its resource id in
 * the given source, casts it to the field's type and stores it on the target. unbind sets the same
 * fields back to null. Calls come in pairs: the page calls ButterKnife.bind after inflating its
 * layout and ButterKnife.unbind when its view is destroyed, so no field points at a destroyed view
 * afterwards.
 */
package com.selronex.dxd.mainpage.recipes;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;
import com.selronex.dxd.common.view.CommentEditTextWithDel;
import com.selronex.dxd.common.view.DifficultLevelView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binder for one target type; T may be SemiRecipeDetailPage or a subclass, since only the fields
 * it declares are touched.
 */
public class SemiRecipeDetailPage$$ViewBinder<T extends SemiRecipeDetailPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills all 26 view fields of the target from source, which for this page is the inflated root
   * view. Each field is written once, in the order the fields are declared on the page.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Reused holder for each looked-up view before it is cast and stored.
    View view;
    // findRequiredView fails with an exception naming the field if the id is missing from the
    // layout, so every one of these views must exist in the layout. The quoted text is used only
    // in that error message.
    view = finder.findRequiredView(source, R.id.semirecipe_detail_banner_list, "field 'semibannerView'");
    // castView checks the view's real type against ViewPager and reports a wrong type using the
    // same id and field text, rather than failing with a bare ClassCastException.
    target.semibannerView = (ViewPager) finder.castView(view, R.id.semirecipe_detail_banner_list, "field 'semibannerView'");
    view = finder.findRequiredView(source, R.id.semirecipe_detail_list, "field 'bannerView'");
    target.bannerView = (ViewPager) finder.castView(view, R.id.semirecipe_detail_list, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.semirecipe_detail_recipe_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.semirecipe_detail_recipe_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.semirecipe_detail_recipe_introduction, "field 'introduction'");
    target.introduction = (TextView) finder.castView(view, R.id.semirecipe_detail_recipe_introduction, "field 'introduction'");
    view = finder.findRequiredView(source, R.id.semirecipe_detail_recipe_difficultylevel, "field 'difficultyLevel'");
    target.difficultyLevel = (DifficultLevelView) finder.castView(view, R.id.semirecipe_detail_recipe_difficultylevel, "field 'difficultyLevel'");
    view = finder.findRequiredView(source, R.id.semirecipe_detail_recipe_timeintroduction, "field 'timeIntroduction'");
    target.timeIntroduction = (TextView) finder.castView(view, R.id.semirecipe_detail_recipe_timeintroduction, "field 'timeIntroduction'");
    view = finder.findRequiredView(source, R.id.semirecipe_detail_recipe_sintroductions, "field 'sIntroduction'");
    target.sIntroduction = (LinearLayout) finder.castView(view, R.id.semirecipe_detail_recipe_sintroductions, "field 'sIntroduction'");
    view = finder.findRequiredView(source, R.id.semirecipe_detail_recipe_advice, "field 'advice'");
    target.advice = (TextView) finder.castView(view, R.id.semirecipe_detail_recipe_advice, "field 'advice'");
    // collect, share and commentNoItem are declared as plain View, so the found view is stored
    // with no cast step.
    view = finder.findRequiredView(source, R.id.semirecipe_detail_collect, "field 'collect'");
    target.collect = view;
    view = finder.findRequiredView(source, R.id.semirecipe_detail_gocommodity, "field 'goCommodity'");
    target.goCommodity = (TextView) finder.castView(view, R.id.semirecipe_detail_gocommodity, "field 'goCommodity'");
    view = finder.findRequiredView(source, R.id.semirecipe_detail_share, "field 'share'");
    target.share = view;
    view = finder.findRequiredView(source, R.id.semirecipe_detail_more, "field 'more'");
    target.more = (TextView) finder.castView(view, R.id.semirecipe_detail_more, "field 'more'");
    view = finder.findRequiredView(source, R.id.semirecipe_detail_image, "field 'commentImage'");
    target.commentImage = (CircleImageView) finder.castView(view, R.id.semirecipe_detail_image, "field 'commentImage'");
    view = finder.findRequiredView(source, R.id.semirecipe_detail_name, "field 'commentName'");
    target.commentName = (TextView) finder.castView(view, R.id.semirecipe_detail_name, "field 'commentName'");
    view = finder.findRequiredView(source, R.id.semirecipe_detail_time, "field 'commentTime'");
    target.commentTime = (TextView) finder.castView(view, R.id.semirecipe_detail_time, "field 'commentTime'");
    view = finder.findRequiredView(source, R.id.semirecipe_detail_text, "field 'commentText'");
    target.commentText = (TextView) finder.castView(view, R.id.semirecipe_detail_text, "field 'commentText'");
    view = finder.findRequiredView(source, R.id.semirecipe_detail_recipe_write, "field 'commentWrite'");
    target.commentWrite = (TextView) finder.castView(view, R.id.semirecipe_detail_recipe_write, "field 'commentWrite'");
    view = finder.findRequiredView(source, R.id.semirecipe_detail_noitem, "field 'commentNoItem'");
    target.commentNoItem = view;
    view = finder.findRequiredView(source, R.id.semirecipe_detail_item, "field 'commentItem'");
    target.commentItem = (RelativeLayout) finder.castView(view, R.id.semirecipe_detail_item, "field 'commentItem'");
    view = finder.findRequiredView(source, R.id.semirecipe_detail_step_layout, "field 'stepLayout'");
    target.stepLayout = (LinearLayout) finder.castView(view, R.id.semirecipe_detail_step_layout, "field 'stepLayout'");
    // cartCount, cartLayout and icon2 use ids without the semirecipe_detail prefix; they are found
    // the same way inside the same source.
    view = finder.findRequiredView(source, R.id.cartCount, "field 'cartCount'");
    target.cartCount = (TextView) finder.castView(view, R.id.cartCount, "field 'cartCount'");
    view = finder.findRequiredView(source, R.id.cartLayout, "field 'cartLayout'");
    target.cartLayout = (RelativeLayout) finder.castView(view, R.id.cartLayout, "field 'cartLayout'");
    // icon2 is the image the collect handlers switch between the collected and uncollected
    // drawables.
    view = finder.findRequiredView(source, R.id.icon2, "field 'icon2'");
    target.icon2 = (ImageView) finder.castView(view, R.id.icon2, "field 'icon2'");
    view = finder.findRequiredView(source, R.id.semirecipe_detail_edittext_withdel_ll, "field 'editll'");
    target.editll = (LinearLayout) finder.castView(view, R.id.semirecipe_detail_edittext_withdel_ll, "field 'editll'");
    view = finder.findRequiredView(source, R.id.semirecipe_detail_edittext_withdel, "field 'editview'");
    target.editview = (CommentEditTextWithDel) finder.castView(view, R.id.semirecipe_detail_edittext_withdel, "field 'editview'");
    view = finder.findRequiredView(source, R.id.semirecipe_detail_send, "field 'send'");
    target.send = (TextView) finder.castView(view, R.id.semirecipe_detail_send, "field 'send'");
  }

  /**
   * Clears every field set in bind so the target no longer holds the destroyed view tree. It does
   * not touch the views themselves or any listeners set on them.
   */
  @Override
  public void unbind(T target) {
    // The set of fields nulled here must match the set filled in bind; a field added to one list
    // and not the other stays bound or is never filled.
    target.semibannerView = null;
    target.bannerView = null;
    target.name = null;
    target.introduction = null;
    target.difficultyLevel = null;
    target.timeIntroduction = null;
    target.sIntroduction = null;
    target.advice = null;
    target.collect = null;
    target.goCommodity = null;
    target.share = null;
    target.more = null;
    target.commentImage = null;
    target.commentName = null;
    target.commentTime = null;
    target.commentText = null;
    target.commentWrite = null;
    target.commentNoItem = null;
    target.commentItem = null;
    target.stepLayout = null;
    target.cartCount = null;
    target.cartLayout = null;
    target.icon2 = null;
    target.editll = null;
    target.editview = null;
    target.send = null;
  }
}
