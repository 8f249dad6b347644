/*
 * Connects the page's four view fields to views in its inflated layout. bind looks each one up by
 * id, casts it to the field's type and assigns it. unbind sets the same four fields back to null.
 * ButterKnife.bind and ButterKnife.unbind on the page drive these two methods.
 */
package com.selronex.dxd.mainpage.share;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.selronex.dxd.R;
import com.selronex.dxd.common.nView.LoadMoreListView;
import com.selronex.dxd.common.view.CommentEditTextWithDel;

public class ShareCommentDetailPage$$ViewBinder<T extends ShareCommentDetailPage> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from source, so a layout without any one of these
   * views stops binding instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.share_detail_edittext_withdel, "field 'editText'");
    target.editText = finder.castView(view, R.id.share_detail_edittext_withdel, "field 'editText'");
    view = finder.findRequiredView(source, R.id.share_detail_send, "field 'send'");
    target.send = finder.castView(view, R.id.share_detail_send, "field 'send'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.editText = null;
    target.send = null;
  }
}
