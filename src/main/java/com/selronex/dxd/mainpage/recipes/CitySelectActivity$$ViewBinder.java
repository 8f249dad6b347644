/*
 * Attaches CitySelectActivity's current-city text, city list and cancel button to the views with
 * matching ids in source. Each view is cast to its field's type: TextView, ListView or
 * ImageButton. Every lookup is required, so bind throws if the layout lacks one, and unbind clears
 * all three fields.
 */
package com.selronex.dxd.mainpage.recipes;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class CitySelectActivity$$ViewBinder<T extends com.selronex.dxd.mainpage.recipes.CitySelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.current_city_text, "field 'current_city'");
    target.current_city = finder.castView(view, R.id.current_city_text, "field 'current_city'");
    view = finder.findRequiredView(source, R.id.city_select_list, "field 'city_select_list'");
    target.city_select_list = finder.castView(view, R.id.city_select_list, "field 'city_select_list'");
    view = finder.findRequiredView(source, R.id.city_cancel, "field 'city_cancel'");
    target.city_cancel = finder.castView(view, R.id.city_cancel, "field 'city_cancel'");
  }

  @Override public void unbind(T target) {
    target.current_city = null;
    target.city_select_list = null;
    target.city_cancel = null;
  }
}
