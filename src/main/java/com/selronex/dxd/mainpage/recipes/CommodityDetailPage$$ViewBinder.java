/*
 * Fills the view fields of CommodityDetailPage from its inflated layout when
 * ButterKnife.bind(this, view) runs in onCreateView. bind looks up each id in source and casts the
 * found view to the field's declared type, and unbind nulls the same eight fields.
 */
package com.selronex.dxd.mainpage.recipes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;
import com.selronex.dxd.common.view.NoScrollListView;
import com.selronex.dxd.common.view.convenientbanner.ConvenientBanner;

public class CommodityDetailPage$$ViewBinder<T extends CommodityDetailPage> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder,final T target,Object source){
        View view;
        // findRequiredView fails with an error naming the quoted field when the layout lacks the
        // id, so every id used here must exist in the inflated commodity_detail layout.
        view = (View) finder.findRequiredView(source, R.id.commodity_scollview, "field 'scrollView'");
        // castView casts to the type of target.scrollView; a view of another class makes it fail,
        // again naming the field.
        target.scrollView = finder.castView(view, R.id.commodity_scollview, "field 'scrollView'");
        view = (View) finder.findRequiredView(source, R.id.commodity_detail_banner, "field 'convenientBanner'");
        target.convenientBanner = finder.castView(view, R.id.commodity_detail_banner, "field 'convenientBanner'");
        view = (View) finder.findRequiredView(source, R.id.commodity_detail_ll, "field 'shiyongll'");
        target.shiyongll = finder.castView(view, R.id.commodity_detail_ll, "field 'shiyongll'");
        view = (View) finder.findRequiredView(source, R.id.commodity_detail_price, "field 'price'");
        target.price = finder.castView(view, R.id.commodity_detail_price, "field 'price'");
        view = (View) finder.findRequiredView(source,R.id.commodity_detail_introduction, "field 'introduction'");
        target.introduction = finder.castView(view, R.id.commodity_detail_introduction, "field 'introduction'");
        view = (View) finder.findRequiredView(source, R.id.commodity_detail_addtocart, "field 'addToCart'");
        target.addToCart = finder.castView(view, R.id.commodity_detail_addtocart, "field 'addToCart'");
        view = (View) finder.findRequiredView(source, R.id.commodity_detail_buy, "field 'buy'");
        target.buy = finder.castView(view, R.id.commodity_detail_buy, "field 'buy'");
        // The layout element with this id must be a NoScrollListView for the cast below to
        // succeed.
        view = (View) finder.findRequiredView(source,R.id.commodity_other_picture, "field 'other_list'");
        target.other_list= finder.castView(view, R.id.commodity_other_picture, "field 'other_list'");
    }

    @Override
    public void unbind(T target) {
        // After this, each field stays null until the next bind.
        target.scrollView = null;
        target.convenientBanner = null;
        target.shiyongll = null;
        target.price = null;
        target.introduction = null;
        target.addToCart = null;
        target.buy = null;
        target.other_list = null;
    }
}
