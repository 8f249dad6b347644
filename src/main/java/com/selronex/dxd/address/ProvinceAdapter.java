/*
 * Feeds the province picker: each row shows a ProvinceBean's name through the shared name-list
 * adapter, which does all the row building.
 */
package com.selronex.dxd.address;

import android.content.Context;

import com.selronex.dxd.bean.ProvinceBean;

import java.util.ArrayList;

/** Lists the provinces by name. */
public class ProvinceAdapter extends NameListAdapter<ProvinceBean> {

    public ProvinceAdapter(Context context, ArrayList<ProvinceBean> data) {
        super(context, data);
    }

    @Override
    protected String nameOf(ProvinceBean item) {
        return item.getProvinceName();
    }
}
