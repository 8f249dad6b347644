package com.selronex.dxd.address;

import android.content.Context;

import com.selronex.dxd.util.http.resultobj.CityListInfo;

import java.util.ArrayList;

/** Lists the cities the server reports as open by name. */
public class CityOpenUpAdapter extends NameListAdapter<CityListInfo> {

    public CityOpenUpAdapter(Context context, ArrayList<CityListInfo> data) {
        super(context, data);
    }

    @Override
    protected String nameOf(CityListInfo item) {
        return item.getName();
    }
}
