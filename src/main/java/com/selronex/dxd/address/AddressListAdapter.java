/*
 * Lists the user's delivery addresses for managing them, and gives the first row a dark style when
 * it is the default. Row text comes from the AddressEntity list in mData, which getData returns as
 * the live list. Tapping any row stores that entity as the current address in the shared
 * PreferenceManager. It then posts a TransitionFragmentEvent of type 17, carrying storeNo, on the
 * default EventBus. storeNo is only what setStoreNo last set, so it is null until that is called.
 */
package com.selronex.dxd.address;

import android.content.Context;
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
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.util.CommonTextUtils;
import com.selronex.dxd.util.http.resultobj.AddressEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {

    private ArrayList<AddressEntity> mData;
    private Context mContext;
    private String storeNo;
    private PreferenceManager pm = PreferenceManager.getInstance();

    public AddressListAdapter(Context context) {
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
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AddressEntity temp = mData.get(position);

        // Concatenates the six address parts with no separator, each first passed through
        // getHumanString.
        String tempAddress = CommonTextUtils.getHumanString(temp.getProvince()) + CommonTextUtils.getHumanString(temp.getCity()) + CommonTextUtils.getHumanString(temp.getArea()) + CommonTextUtils.getHumanString(temp.getStreet()) + CommonTextUtils.getHumanString(temp.getAddress()) + CommonTextUtils.getHumanString(temp.getHouseNumber());

        // Both conditions are required, so a default address at any position other than 0 is drawn
        // plain. For example, isDefault 1 at position 0 gets the dark background, white text and
        // the prefix [默认] before the address.
        if (position == 0 && temp.getIsDefault() == 1) {
            holder.view.setBackgroundColor(0xFF585E66);
            holder.name.setTextColor(0xFFFFFFFF);
            holder.phone.setTextColor(0xFFFFFFFF);
            holder.address.setTextColor(0xFFFFFFFF);
            holder.address.setText(String.format("[默认]%s", tempAddress));
            holder.defaultView.setVisibility(View.VISIBLE);
        } else {
            // Every style set in the default branch is reset here, because a holder that showed
            // the first row may be reused for another position.
            holder.view.setBackgroundColor(0xffffffff);
            holder.name.setTextColor(Color.parseColor("#555555"));
            holder.phone.setTextColor(Color.parseColor("#555555"));
            holder.address.setTextColor(Color.parseColor("#999999"));

            holder.address.setText(tempAddress);
            holder.defaultView.setVisibility(View.GONE);
        }
        // In this list the out-of-range icon is hidden for every row, whatever getCanShipping
        // returns.
        holder.addressOut.setVisibility(View.GONE);

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pm.setCurrentAddress(null);
                pm.setCurrentAddress(temp);
                // The entity is stored before the event is posted, so a subscriber that reads the
                // current address sees this row.
                go();
            }
        });

        holder.name.setText(temp.getName());
        holder.phone.setText(temp.getMobilePhone());
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they do not stay with an address if the list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public ArrayList<AddressEntity> getData() {
        return mData;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    /**
     * Each tap builds a new event. The subscriber reads the type value and the storeNo held at the
     * time of the tap.
     */
    private void go() {
        EventBus eventBus = EventBus.getDefault();
        TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
        transitionFragmentEvent.setType(17);
        transitionFragmentEvent.setStoreNo(storeNo);
        eventBus.post(transitionFragmentEvent);
    }

    /**
     * The annotated fields are filled by ButterKnife.bind. view keeps the whole row for its
     * background and click listener.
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
