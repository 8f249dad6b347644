/*
 * Shows the user's delivery addresses so one can be picked, and stores the pick in the shared
 * PreferenceManager as the current new address. Rows are drawn from the AddressEntity list in
 * mData. getData returns that list itself, so changes made through it appear once the adapter is
 * notified. Tapping a shippable row that is not yet chosen moves the chosen mark to it, stores it,
 * redraws the list and closes the hosting Activity. Rows that cannot be shipped to are greyed,
 * show the addressOut icon and ignore taps.
 */
package com.selronex.dxd.address;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.util.CommonTextUtils;
import com.selronex.dxd.util.http.resultobj.AddressEntity;

import java.util.ArrayList;

public class AddressChooseListAdapter extends RecyclerView.Adapter<AddressChooseListAdapter.ViewHolder> {

    private ArrayList<AddressEntity> mData;
    private Activity mContext;
    private PreferenceManager pm = PreferenceManager.getInstance();

    public AddressChooseListAdapter(Activity context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(mContext, R.layout.address_manage_item, null);
        ViewHolder holder = new ViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AddressEntity temp = mData.get(position);

        // Joins province, city, area, street, address and house number in that order with no
        // separator, passing each part through getHumanString first.
        String tempAddress = CommonTextUtils.getHumanString(temp.getProvince()) + CommonTextUtils.getHumanString(temp.getCity()) + CommonTextUtils.getHumanString(temp.getArea()) + CommonTextUtils.getHumanString(temp.getStreet()) + CommonTextUtils.getHumanString(temp.getAddress()) + CommonTextUtils.getHumanString(temp.getHouseNumber());

        // Binding a chosen row also stores it as the current new address. The else branch hides
        // the mark because a recycled holder may still show it from an earlier row.
        if (temp.isChoosed()) {
            holder.defaultView.setVisibility(View.VISIBLE);
            pm.setCurrentNewAddress(temp);
        }else {
            holder.view.setBackgroundColor(0xFFFFFFFF);
            holder.defaultView.setVisibility(View.GONE);
        }


        holder.name.setText(temp.getName());
        holder.phone.setText(temp.getMobilePhone());
        holder.view.setBackgroundColor(0xffffffff);
        holder.name.setTextColor(Color.parseColor("#555555"));
        holder.phone.setTextColor(Color.parseColor("#555555"));
        holder.address.setTextColor(Color.parseColor("#999999"));
        holder.address.setText(tempAddress);
        // Only a value of exactly 1 counts as shippable; any other value, such as 0, takes the
        // greyed branch.
        if (temp.getCanShipping() == 1) {
            holder.addressOut.setVisibility(View.GONE);
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row that is already chosen does nothing, so the Activity stays
                    // open.
                    if (!temp.isChoosed()) {
                        // mark only the tapped address as chosen, then close the chooser
                        for (AddressEntity entity : mData) {
                            // Entries that equals temp get the mark, and every other entry has its
                            // mark cleared.
                            if (entity.equals(temp)) {
                                entity.setIsChoosed(true);
                                pm.setCurrentNewAddress(temp);
                            } else {
                                entity.setIsChoosed(false);
                            }
                        }
                        notifyDataSetChanged();
                        if (mContext != null) {
                            mContext.finish();
                        }
                    }
                }
            });
        } else {
            // Removing the listener matters because holders are reused; otherwise a row recycled
            // from a shippable address would keep its old click handler.
            holder.view.setOnClickListener(null);
            holder.view.setBackgroundColor(Color.parseColor("#f5f5f5"));
            holder.addressOut.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public ArrayList<AddressEntity> getData() {
        return mData;
    }


    /**
     * ButterKnife.bind fills the annotated fields from the row. view is the whole row, which takes
     * the background and the click listener.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.address_manage_list_name)
        TextView name;
        @Bind(R.id.address_manage_list_phone)
        TextView phone;
        @Bind(R.id.address_manage_list_address)
        TextView address;

        @Bind(R.id.address_manage_list_default)
        ImageView defaultView;

        @Bind(R.id.iv_address_out)
        ImageView addressOut;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }

}
