/*
 * Wires the logistics page's layout views into its fields: bind looks up each of four views by id
 * in the inflated source and casts it to the field's type, and unbind clears the same four fields,
 * so bind must run on a view made from that layout before the fields are read.
 */
package com.selronex.dxd.mainpage.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;
import com.selronex.dxd.common.view.NoScrollListView;

public class LogisticsPage$$ViewBinder<T extends LogisticsPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted field name only
    // labels that error.
    view = finder.findRequiredView(source, R.id.logistics_layout_img_logistics_listview, "field 'logisticsListview'");
    target.logisticsListview = (NoScrollListView) finder.castView(view, R.id.logistics_layout_img_logistics_listview, "field 'logisticsListview'");
    view = finder.findRequiredView(source, R.id.logistics_layout_logistics_name, "field 'companyName'");
    target.companyName = (TextView) finder.castView(view, R.id.logistics_layout_logistics_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.logistics_layout_logistics_id, "field 'postId'");
    target.postId = (TextView) finder.castView(view, R.id.logistics_layout_logistics_id, "field 'postId'");
    view = finder.findRequiredView(source, R.id.logistics_layout_logistics_status, "field 'status'");
    target.status = (TextView) finder.castView(view, R.id.logistics_layout_logistics_status, "field 'status'");
  }

  @Override public void unbind(T target) {
    target.logisticsListview = null;
    target.companyName = null;
    target.postId = null;
    target.status = null;
  }
}
