package com.selronex.dxd.address;

import android.content.Context;

import com.selronex.dxd.bean.StreetBean;

import java.util.ArrayList;

/** Lists the streets of the chosen area by name. */
public class StreetAdapter extends NameListAdapter<StreetBean> {

    public StreetAdapter(Context context, ArrayList<StreetBean> data) {
        super(context, data);
    }

    @Override
    protected String nameOf(StreetBean item) {
        return item.getStreetName();
    }
}
