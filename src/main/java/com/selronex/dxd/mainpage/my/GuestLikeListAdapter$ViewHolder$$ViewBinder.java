/*
 * Finds the required image and title views in an item view and casts them into the holder's img
 * and txt fields; unbind clears both fields so the holder drops its view references.
 */
package com.selronex.dxd.mainpage.my;

import android.view.View;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class GuestLikeListAdapter$ViewHolder$$ViewBinder<T extends GuestLikeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guest_like_image, "field 'img'");
    target.img = finder.castView(view, R.id.guest_like_image, "field 'img'");
    view = finder.findRequiredView(source, R.id.guest_like_name, "field 'txt'");
    target.txt = finder.castView(view, R.id.guest_like_name, "field 'txt'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.txt = null;
  }
}
