/*
 * Fills the view fields of an AddressManageChooseAreaPage from its layout and clears them again.
 * bind looks up each view by resource id through ButterKnife's Finder and casts it to the field's
 * type. unbind sets the same sixteen fields back to null, so the fragment stops holding those
 * views. bind needs the inflated layout first, because every lookup is required and fails rather
 * than leaving a field null.
 */
package com.selronex.dxd.address;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

/**
 * The type bound T lets one binder serve AddressManageChooseAreaPage and any subclass of it, and
 * it writes straight into the package-visible fields.
 */
public class AddressManageChooseAreaPage$$ViewBinder<T extends AddressManageChooseAreaPage> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment inflated. Each pair of calls first finds the view, then
   * casts it. The quoted field name goes into the exception message if the id is missing from the
   * layout or the view has another class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The four list views hold the province, city, area and street choices, one for each stage of
    // the picker.
    view = finder.findRequiredView(source, R.id.addresschooselayout_listview_1, "field 'mListViewProvince'");
    target.mListViewProvince = (ListView) finder.castView(view, R.id.addresschooselayout_listview_1, "field 'mListViewProvince'");
    view = finder.findRequiredView(source, R.id.addresschooselayout_listview_2, "field 'mListViewCity'");
    target.mListViewCity = (ListView) finder.castView(view, R.id.addresschooselayout_listview_2, "field 'mListViewCity'");
    view = finder.findRequiredView(source, R.id.addresschooselayout_listview_3, "field 'mListViewArea'");
    target.mListViewArea = (ListView) finder.castView(view, R.id.addresschooselayout_listview_3, "field 'mListViewArea'");
    view = finder.findRequiredView(source, R.id.addresschooselayout_listview_4, "field 'mListViewStreet'");
    target.mListViewStreet = (ListView) finder.castView(view, R.id.addresschooselayout_listview_4, "field 'mListViewStreet'");
    // The sheng, shi and area text views are breadcrumb labels on the later stages, and the page
    // turns clicks on them into a jump back to an earlier stage.
    view = finder.findRequiredView(source, R.id.addresschooselayout_sheng_2, "field 'shengTxt2'");
    target.shengTxt2 = (TextView) finder.castView(view, R.id.addresschooselayout_sheng_2, "field 'shengTxt2'");
    view = finder.findRequiredView(source, R.id.addresschooselayout_sheng_3, "field 'shengTxt3'");
    target.shengTxt3 = (TextView) finder.castView(view, R.id.addresschooselayout_sheng_3, "field 'shengTxt3'");
    view = finder.findRequiredView(source, R.id.addresschooselayout_sheng_4, "field 'shengTxt4'");
    target.shengTxt4 = (TextView) finder.castView(view, R.id.addresschooselayout_sheng_4, "field 'shengTxt4'");
    view = finder.findRequiredView(source, R.id.addresschooselayout_shi_3, "field 'shiTxt3'");
    target.shiTxt3 = (TextView) finder.castView(view, R.id.addresschooselayout_shi_3, "field 'shiTxt3'");
    view = finder.findRequiredView(source, R.id.addresschooselayout_shi_4, "field 'shiTxt4'");
    target.shiTxt4 = (TextView) finder.castView(view, R.id.addresschooselayout_shi_4, "field 'shiTxt4'");
    view = finder.findRequiredView(source, R.id.addresschooselayout_area_4, "field 'area4'");
    target.area4 = (TextView) finder.castView(view, R.id.addresschooselayout_area_4, "field 'area4'");
    view = finder.findRequiredView(source, R.id.addresschooselayout_textview_3, "field 'topView3'");
    target.topView3 = (TextView) finder.castView(view, R.id.addresschooselayout_textview_3, "field 'topView3'");
    view = finder.findRequiredView(source, R.id.addresschooselayout_textview_4, "field 'topView4'");
    target.topView4 = (TextView) finder.castView(view, R.id.addresschooselayout_textview_4, "field 'topView4'");
    // These four containers are the stage panels the page switches between by visibility. Their
    // ids use the adresschooselayout prefix exactly as written, and the layout resource must match
    // it.
    view = finder.findRequiredView(source, R.id.adresschooselayout_1, "field 'mLinearLayout1'");
    target.mLinearLayout1 = (LinearLayout) finder.castView(view, R.id.adresschooselayout_1, "field 'mLinearLayout1'");
    view = finder.findRequiredView(source, R.id.adresschooselayout_2, "field 'mLinearLayout2'");
    target.mLinearLayout2 = (LinearLayout) finder.castView(view, R.id.adresschooselayout_2, "field 'mLinearLayout2'");
    view = finder.findRequiredView(source, R.id.adresschooselayout_3, "field 'mLinearLayout3'");
    target.mLinearLayout3 = (LinearLayout) finder.castView(view, R.id.adresschooselayout_3, "field 'mLinearLayout3'");
    view = finder.findRequiredView(source, R.id.adresschooselayout_4, "field 'mLinearLayout4'");
    target.mLinearLayout4 = (LinearLayout) finder.castView(view, R.id.adresschooselayout_4, "field 'mLinearLayout4'");
  }

  /**
   * Nulls the same sixteen fields that bind set, so no view is kept alive through these references
   * after the view hierarchy goes away. Listeners and adapters the page attached are left as they
   * are.
   */
  @Override public void unbind(T target) {
    target.mListViewProvince = null;
    target.mListViewCity = null;
    target.mListViewArea = null;
    target.mListViewStreet = null;
    target.shengTxt2 = null;
    target.shengTxt3 = null;
    target.shengTxt4 = null;
    target.shiTxt3 = null;
    target.shiTxt4 = null;
    target.area4 = null;
    target.topView3 = null;
    target.topView4 = null;
    target.mLinearLayout1 = null;
    target.mLinearLayout2 = null;
    target.mLinearLayout3 = null;
    target.mLinearLayout4 = null;
  }
}
