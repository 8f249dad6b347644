/*
 * Wires the views of one banner list row into a BannerDetailAdapter.ViewHolder. bind looks up each
 * of the seven ids in the source view and stores the cast view in the matching holder field.
 * unbind clears those fields again. ButterKnife.bind on the holder routes here, so the ids and
 * field types must match the row layout.
 */
package com.selronex.dxd.mainpage.recipes;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class BannerDetailAdapter$ViewHolder$$ViewBinder<T extends BannerDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the row, and castView throws if the view
    // is not of the field's type. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.banner_list_item_img, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.banner_list_item_img, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.banner_list_item_img_like, "field 'mLike'");
    target.mLike = finder.castView(view, R.id.banner_list_item_img_like, "field 'mLike'");
    view = finder.findRequiredView(source, R.id.banner_list_item_shoppingnumber, "field 'mShoppingNumber'");
    target.mShoppingNumber = finder.castView(view, R.id.banner_list_item_shoppingnumber, "field 'mShoppingNumber'");
    view = finder.findRequiredView(source, R.id.banner_list_item_img_like_fl, "field 'mLikefl'");
    target.mLikefl = finder.castView(view, R.id.banner_list_item_img_like_fl, "field 'mLikefl'");
    view = finder.findRequiredView(source, R.id.banner_list_item_shoppingnumber_fl, "field 'mShoppingNumberfl'");
    target.mShoppingNumberfl = finder.castView(view, R.id.banner_list_item_shoppingnumber_fl, "field 'mShoppingNumberfl'");
    view = finder.findRequiredView(source, R.id.banner_list_item_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.banner_list_item_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.banner_list_item_introduce, "field 'mIntroduce'");
    target.mIntroduce = finder.castView(view, R.id.banner_list_item_introduce, "field 'mIntroduce'");
  }

  @Override public void unbind(T target) {
    // Nulling every field means the holder no longer keeps references to the row's views.
    target.mImage = null;
    target.mLike = null;
    target.mShoppingNumber = null;
    target.mLikefl = null;
    target.mShoppingNumberfl = null;
    target.mTitle = null;
    target.mIntroduce = null;
  }
}
