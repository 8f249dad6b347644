/*
 * Connects thirteen views of the account page layout to the matching fields of MainPageForthPage
 * and releases them again. bind finds each view by id in source and stores it, casting to the
 * field's declared type; unbind sets every one of those fields back to null, which lets the
 * fragment drop its views once MainPageForthPage calls ButterKnife.unbind in onDestroyView.
 */
package com.selronex.dxd.mainpage.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class MainPageForthPage$$ViewBinder<T extends MainPageForthPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with the quoted field description used in the
    // message, so the layout ids and these lookups must stay in step.
    view = finder.findRequiredView(source, R.id.my_page_like_list_view, "field 'likeView'");
    target.likeView = (RecyclerView) finder.castView(view, R.id.my_page_like_list_view, "field 'likeView'");
    view = finder.findRequiredView(source, R.id.my_page_image, "field 'mHeadImg'");
    target.mHeadImg = (ImageView) finder.castView(view, R.id.my_page_image, "field 'mHeadImg'");
    view = finder.findRequiredView(source, R.id.my_page_name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.my_page_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.my_page_addressmanage, "field 'mAddress'");
    target.mAddress = (TextView) finder.castView(view, R.id.my_page_addressmanage, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.my_page_cook, "field 'cookll'");
    target.cookll = (LinearLayout) finder.castView(view, R.id.my_page_cook, "field 'cookll'");
    view = finder.findRequiredView(source, R.id.my_page_orders, "field 'orders'");
    target.orders = (LinearLayout) finder.castView(view, R.id.my_page_orders, "field 'orders'");
    view = finder.findRequiredView(source, R.id.my_page_logout, "field 'logout'");
    target.logout = (LinearLayout) finder.castView(view, R.id.my_page_logout, "field 'logout'");
    view = finder.findRequiredView(source, R.id.my_page_about, "field 'about'");
    target.about = (LinearLayout) finder.castView(view, R.id.my_page_about, "field 'about'");
    view = finder.findRequiredView(source, R.id.my_page_wallet, "field 'wallet'");
    target.wallet = (LinearLayout) finder.castView(view, R.id.my_page_wallet, "field 'wallet'");
    view = finder.findRequiredView(source, R.id.my_page_share, "field 'share'");
    target.share = (LinearLayout) finder.castView(view, R.id.my_page_share, "field 'share'");
    view = finder.findRequiredView(source, R.id.my_page_complain, "field 'complain'");
    // complain and afterSalesLayout are declared as plain View, so the found view is stored
    // without a castView call.
    target.complain = view;
    view = finder.findRequiredView(source, R.id.afterSales, "field 'afterSalesLayout'");
    target.afterSalesLayout = view;
    view = finder.findRequiredView(source, R.id.msg_count, "field 'msgCount'");
    target.msgCount = (TextView) finder.castView(view, R.id.msg_count, "field 'msgCount'");
  }

  /**
   * The order of nulling does not matter; each field only needs to stop pointing at a destroyed
   * view.
   */
  @Override public void unbind(T target) {
    target.likeView = null;
    target.mHeadImg = null;
    target.mName = null;
    target.mAddress = null;
    target.cookll = null;
    target.orders = null;
    target.logout = null;
    target.about = null;
    target.wallet = null;
    target.share = null;
    target.complain = null;
    target.afterSalesLayout = null;
    target.msgCount = null;
  }
}
