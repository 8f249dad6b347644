/*
 * Connects CommentDetailPage's four annotated fields to views found in the inflated layout by id.
 * findRequiredView throws if an id is missing from the source, and castView converts each view to
 * the field's type. unbind sets the same fields back to null, which is why the page checks
 * listView for null before touching views in late network callbacks.
 */
package com.selronex.dxd.mainpage.share;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.selronex.dxd.R;
import com.selronex.dxd.common.nView.LoadMoreListView;
import com.selronex.dxd.common.view.CommentEditTextWithDel;

public class CommentDetailPage$$ViewBinder<T extends CommentDetailPage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field is found and cast in two steps, and the string names the field in any error
        // message.
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.share_detail_edittext_withdel, "field 'editText'");
        target.editText = finder.castView(view, R.id.share_detail_edittext_withdel, "field 'editText'");
        view = finder.findRequiredView(source, R.id.share_detail_send, "field 'send'");
        target.send = finder.castView(view, R.id.share_detail_send, "field 'send'");
    }

    @Override
    public void unbind(T target) {
        // After this, the fields are null, so code that runs later must not dereference them.
        target.listView = null;
        target.swipeRefreshLayout = null;
        target.editText = null;
        target.send = null;
    }
}
