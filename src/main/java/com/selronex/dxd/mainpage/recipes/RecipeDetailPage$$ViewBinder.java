/*
 * Attaches each annotated view field of a RecipeDetailPage to the view with its resource id, and
 * clears those fields again. bind looks up every view under the given source through the
 * ButterKnife Finder and casts it to the field's declared type; unbind sets the same fields back
 * to null. The two methods cover the same 25 fields, so a field added to one must be added to the
 * other.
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
 * Looked up by ButterKnife for RecipeDetailPage. The type parameter lets the same binder serve
 * subclasses of the fragment, since it only writes fields declared on RecipeDetailPage.
 */
public class RecipeDetailPage$$ViewBinder<T extends RecipeDetailPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs through the fields in declaration order. Every lookup uses findRequiredView, so
   * ButterKnife throws as soon as one id is absent from the source. The quoted "field '…'" text
   * names the field in that exception and in the one castView throws when a view has the wrong
   * type. Fields bound before the failing one stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id ending in "list" is bound to a ViewPager field. A layout that gives this id to
    // a different widget fails in castView, not in the lookup.
    view = finder.findRequiredView(source, R.id.recipe_detail_list, "field 'bannerView'");
    target.bannerView = (ViewPager) finder.castView(view, R.id.recipe_detail_list, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.recipe_detail_recipe_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.recipe_detail_recipe_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.recipe_detail_recipe_introduction, "field 'introduction'");
    target.introduction = (TextView) finder.castView(view, R.id.recipe_detail_recipe_introduction, "field 'introduction'");
    view = finder.findRequiredView(source, R.id.recipe_detail_recipe_difficultylevel, "field 'difficultyLevel'");
    target.difficultyLevel = (DifficultLevelView) finder.castView(view, R.id.recipe_detail_recipe_difficultylevel, "field 'difficultyLevel'");
    view = finder.findRequiredView(source, R.id.recipe_detail_recipe_timeintroduction, "field 'timeIntroduction'");
    target.timeIntroduction = (TextView) finder.castView(view, R.id.recipe_detail_recipe_timeintroduction, "field 'timeIntroduction'");
    view = finder.findRequiredView(source, R.id.recipe_detail_recipe_sintroductions, "field 'sIntroduction'");
    target.sIntroduction = (LinearLayout) finder.castView(view, R.id.recipe_detail_recipe_sintroductions, "field 'sIntroduction'");
    view = finder.findRequiredView(source, R.id.recipe_detail_recipe_advice, "field 'advice'");
    target.advice = (TextView) finder.castView(view, R.id.recipe_detail_recipe_advice, "field 'advice'");
    view = finder.findRequiredView(source, R.id.recipe_detail_collect, "field 'collect'");
    // collect is declared as a plain View, so no cast is needed and any widget type under this id
    // is accepted. share and commentNoItem below work the same way.
    target.collect = view;
    view = finder.findRequiredView(source, R.id.recipe_detail_gocommodity, "field 'goCommodity'");
    target.goCommodity = (TextView) finder.castView(view, R.id.recipe_detail_gocommodity, "field 'goCommodity'");
    view = finder.findRequiredView(source, R.id.recipe_detail_share, "field 'share'");
    target.share = view;
    view = finder.findRequiredView(source, R.id.recipe_detail_more, "field 'more'");
    target.more = (TextView) finder.castView(view, R.id.recipe_detail_more, "field 'more'");
    view = finder.findRequiredView(source, R.id.recipe_detail_image, "field 'commentImage'");
    target.commentImage = (CircleImageView) finder.castView(view, R.id.recipe_detail_image, "field 'commentImage'");
    view = finder.findRequiredView(source, R.id.recipe_detail_name, "field 'commentName'");
    target.commentName = (TextView) finder.castView(view, R.id.recipe_detail_name, "field 'commentName'");
    view = finder.findRequiredView(source, R.id.recipe_detail_time, "field 'commentTime'");
    target.commentTime = (TextView) finder.castView(view, R.id.recipe_detail_time, "field 'commentTime'");
    view = finder.findRequiredView(source, R.id.recipe_detail_text, "field 'commentText'");
    target.commentText = (TextView) finder.castView(view, R.id.recipe_detail_text, "field 'commentText'");
    view = finder.findRequiredView(source, R.id.recipe_detail_recipe_write, "field 'commentWrite'");
    target.commentWrite = (TextView) finder.castView(view, R.id.recipe_detail_recipe_write, "field 'commentWrite'");
    view = finder.findRequiredView(source, R.id.recipe_detail_noitem, "field 'commentNoItem'");
    target.commentNoItem = view;
    view = finder.findRequiredView(source, R.id.recipe_detail_item, "field 'commentItem'");
    target.commentItem = (RelativeLayout) finder.castView(view, R.id.recipe_detail_item, "field 'commentItem'");
    view = finder.findRequiredView(source, R.id.recipe_detail_step_layout, "field 'stepLayout'");
    target.stepLayout = (LinearLayout) finder.castView(view, R.id.recipe_detail_step_layout, "field 'stepLayout'");
    // The last four lookups use ids without the recipe_detail_ prefix. They must still resolve
    // inside the same source view, or binding fails at this point.
    view = finder.findRequiredView(source, R.id.cartCount, "field 'cartCount'");
    target.cartCount = (TextView) finder.castView(view, R.id.cartCount, "field 'cartCount'");
    view = finder.findRequiredView(source, R.id.cartLayout, "field 'cartLayout'");
    target.cartLayout = (RelativeLayout) finder.castView(view, R.id.cartLayout, "field 'cartLayout'");
    view = finder.findRequiredView(source, R.id.icon2, "field 'icon2'");
    target.icon2 = (ImageView) finder.castView(view, R.id.icon2, "field 'icon2'");
    view = finder.findRequiredView(source, R.id.recipe_detail_edittext_withdel_ll, "field 'editll'");
    target.editll = (LinearLayout) finder.castView(view, R.id.recipe_detail_edittext_withdel_ll, "field 'editll'");
    view = finder.findRequiredView(source, R.id.recipe_detail_edittext_withdel, "field 'editview'");
    target.editview = (CommentEditTextWithDel) finder.castView(view, R.id.recipe_detail_edittext_withdel, "field 'editview'");
    view = finder.findRequiredView(source, R.id.recipe_detail_send, "field 'send'");
    target.send = (TextView) finder.castView(view, R.id.recipe_detail_send, "field 'send'");
  }

  /**
   * Called through ButterKnife.unbind from the fragment's onDestroyView. Nulling every field drops
   * the fragment's references to the destroyed views. It also lets late callbacks in
   * RecipeDetailPage detect a torn-down view by checking a field for null.
   */
  @Override public void unbind(T target) {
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
