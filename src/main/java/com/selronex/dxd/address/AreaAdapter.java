package com.selronex.dxd.address;

import android.content.Context;

import com.selronex.dxd.bean.AreaBean;

import java.util.ArrayList;

/** Lists the areas of the chosen city by name. */
public class AreaAdapter extends NameListAdapter<AreaBean> {

    public AreaAdapter(Context context, ArrayList<AreaBean> data) {
        super(context, data);
    }

    @Override
    protected String nameOf(AreaBean item) {
        return item.getAreaName();
    }
}
