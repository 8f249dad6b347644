/*
 * Supplies the text rows of the address pickers' lists. Each subclass only says which name of its
 * item to show, and this class builds, recycles and fills one plain TextView per position. The
 * list and the context are held for the adapter's lifetime.
 */
package com.selronex.dxd.address;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists items by name, one text row each; the address pickers' adapters say which name.
 * The list is the caller's own: it refills it in place and calls notifyDataSetChanged.
 */
public abstract class NameListAdapter<T> extends BaseAdapter {

    private Context mContext;
    private ArrayList<T> mData;

    public NameListAdapter(Context context, ArrayList<T> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // Reads the list's current size on every call, so a refill in place shows up after
        // notifyDataSetChanged without a new adapter.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the cast holds because this adapter only ever returns
        // TextViews, so the setup below runs only for new rows.
        TextView text = (TextView) convertView;
        if (text == null) {
            text = new TextView(mContext);
            // 12dp on each side, converted to pixels for the screen: at density 2.0 this gives 24
            // px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    mContext.getResources().getDisplayMetrics());
            text.setPadding(padding, padding, padding, padding);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            text.setTextColor(0xFF333333);
            text.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        text.setText(nameOf(mData.get(position)));
        return text;
    }

    protected abstract String nameOf(T item);
}
