package com.selronex.dxd.address;

import android.content.Context;

import com.selronex.dxd.bean.CityBean;

import java.util.ArrayList;

/** Lists the cities of the chosen province by name. */
public class CityAdapter extends NameListAdapter<CityBean> {

    public CityAdapter(Context context, ArrayList<CityBean> data) {
        super(context, data);
    }

    @Override
    protected String nameOf(CityBean item) {
        return item.getCityName();
    }
}
