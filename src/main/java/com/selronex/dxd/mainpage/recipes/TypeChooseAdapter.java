/*
 * Shows a selectable list of SubtypesEntity names, marking each entry whose isSelected() is true
 * with the select_icon background. The adapter keeps the caller's list itself, so toggling an
 * entity's flag and then calling notifyDataSetChanged() redraws the marks.
 */
package com.selronex.dxd.mainpage.recipes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selronex.dxd.R;
import com.selronex.dxd.util.http.resultobj.SubtypesEntity;

import java.util.ArrayList;

public class TypeChooseAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<SubtypesEntity> sTypes;

    public TypeChooseAdapter(Context context, ArrayList<SubtypesEntity> sTypes) {
        this.mContext = context;
        this.sTypes = sTypes;
    }

    @Override
    public int getCount() {
        return sTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return sTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated on every call and convertView is ignored, so no state carries over
        // from a reused view.
        View view = View.inflate(mContext, R.layout.cardview_row, null);
        holder = new ViewHolder(view);
        ImageView box = holder.chkSelected;
        TextView text = holder.tvName;
        text.setText(sTypes.get(position).getName());
        // The mark is a background resource; setting 0 clears it for unselected entries.
        if (sTypes.get(position).isSelected()) {
            box.setBackgroundResource(R.drawable.select_icon);
        } else {
            box.setBackgroundResource(0);
        }
        return view;
    }

    public static class ViewHolder {
        public TextView tvName;
        public ImageView chkSelected;
        /**
         * Looked up on creation but never read in this adapter.
         */
        public RelativeLayout rl;

        public ViewHolder(View itemLayoutView) {
            rl = (RelativeLayout) itemLayoutView.findViewById(R.id.common_popupwindow_list_rl);
            tvName = (TextView) itemLayoutView.findViewById(R.id.common_popupwindow_list_type);
            chkSelected = (ImageView) itemLayoutView.findViewById(R.id.common_popupwindow_list_chkSelected);
        }
    }

    /**
     * Returns the same list given to the constructor, not a copy.
     */
    public ArrayList<SubtypesEntity> getSubTypes() {
        return sTypes;
    }

}
