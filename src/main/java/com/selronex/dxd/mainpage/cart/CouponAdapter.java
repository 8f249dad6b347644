/*
 * Shows the user's coupons in a RecyclerView and lets the user pick one, where tapping a coupon
 * clears the previous pick. Rows are styled from each SubHbsEntity's expiry flag, used flag and
 * spend threshold, compared with the order price held in PreferenceManager. The selection is
 * stored on the entities themselves, with preIndex marking the last selected row. A tap changes
 * those flags and calls notifyDataSetChanged. The rebind that follows redraws the check icons and
 * reports the chosen coupon, or -1 for none, through the ICouponChecked callback.
 */
package com.selronex.dxd.mainpage.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.util.http.resultobj.SubHbsEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {
    private ArrayList<SubHbsEntity> mData;
    private Context mContext;
    protected PreferenceManager pm = PreferenceManager.getInstance();
    private DisplayImageOptions options;
    /**
     * Told about every selection change, both from taps and from each bind of a selected row. An
     * id and price of -1 mean no coupon.
     */
    private ICouponChecked callback;

    public interface ICouponChecked {
        public void couponChoosed(int id, int price);
    }

    /**
     * Position of the last row seen selected, or -1 when there is none. A tap uses it to clear the
     * old selection.
     */
    private int preIndex = -1;

    public CouponAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<SubHbsEntity>();
        options = CommonMethod.getDefualtImageOptions();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params of the row's root come from RecyclerView
        // defaults.
        View v = View.inflate(mContext, R.layout.coupon_list_item, null);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final SubHbsEntity temp = mData.get(position);

        holder.amount.setText(CommonMethod.showPrice(temp.getAmount()));
        holder.expirytime.setText("有效期至:" + CommonMethod.getTime2(temp.getExpiryTime()));

        // Holders are reused, so the listener, clickability, check icon and condition text are
        // reset before each state branch sets its own values.
        holder.view.setOnClickListener(null);
        holder.view.setClickable(false);
        holder.checkBox.setImageResource(R.drawable.xsmm_icon_normal);
        holder.tvConditionMoney.setText("");
        // Expired and used coupons share the greyed look and differ only in the status text. They
        // keep the null listener set above.
        if(temp.getIsExpiry()){
            holder.coupon_view.setBackgroundResource(R.drawable.coupon_bg_g);
            holder.checkBox.setClickable(false);
            holder.amount.setTextColor(mContext.getResources().getColor(R.color.coupon_text));
            holder.days.setTextColor(mContext.getResources().getColor(R.color.coupon_text));
            holder.days.setText("已过期");
        }
        else {
            if(temp.getIsPay()){
                holder.coupon_view.setBackgroundResource(R.drawable.coupon_bg_g);
                holder.checkBox.setClickable(false);
                holder.amount.setTextColor(mContext.getResources().getColor(R.color.coupon_text));
                holder.days.setTextColor(mContext.getResources().getColor(R.color.coupon_text));
                holder.days.setText("已使用");
            }
            else {
                holder.amount.setTextColor(mContext.getResources().getColor(R.color.coupon_amount));
                holder.days.setTextColor(mContext.getResources().getColor(R.color.top_bar_text_color_hover));
                holder.days.setText("还有" + temp.getDays() + "天过期");
                holder.coupon_view.setBackgroundResource(R.drawable.coupon_03);

                // A selected coupon whose threshold is above the current order price is dropped
                // and reported as none. For example, threshold 5000 with order price 3000
                // deselects it. A threshold of 0 never triggers this.
                if (temp.isSelected() && temp.getCondition_money() != 0 && temp.getCondition_money() > pm.getOrderPrice()) {
                    temp.setIsSelected(false);
                    if (callback != null) {
                        callback.couponChoosed(-1, -1);
                    }
                }
                // Binding a selected row reports it again and records its position, so each
                // notifyDataSetChanged re-sends the current pick to the callback.
                if (temp.isSelected()) {
                    holder.checkBox.setImageResource(R.drawable.xsmm_icon_checked);
                    if (callback != null) {
                        callback.couponChoosed(temp.getSubCashHbId(), temp.getAmount());
                    }
                    preIndex = position;
                } else {
                    holder.checkBox.setImageResource(R.drawable.xsmm_icon_normal);
                }
                holder.checkBox.setTag(temp.isSelected());
                // The listener is set before the clickability calls below because setting a
                // listener makes the view clickable. The later setClickable(false) then keeps
                // ineligible coupons from taking taps.
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the earlier pick only when it is a different row still inside the
                        // list, so tapping the selected row just toggles it off.
                        if (preIndex != -1 && preIndex != position && preIndex < mData.size()) {
                            (mData.get(preIndex)).setIsSelected(false);
                        }
                        if (temp.isSelected()) {
                            temp.setIsSelected(false);
                            if (callback != null) {
                                callback.couponChoosed(-1, -1);
                            }
                        } else {
                            preIndex = position;
                            temp.setIsSelected(true);
                            if (callback != null) {
                                callback.couponChoosed(temp.getSubCashHbId(), temp.getAmount());
                            }
                        }
                        // A full refresh is needed because the row at the old preIndex must be
                        // redrawn unchecked as well.
                        notifyDataSetChanged();
                    }
                });

                // Threshold 0 means the coupon is usable at any order price. Otherwise the row is
                // greyed and disabled while the order price is below the threshold, e.g. threshold
                // 100 against price 80.
                if(temp.getCondition_money() == 0){
                    holder.tvConditionMoney.setText("APP下单使用，在线支付专享");
                    holder.view.setClickable(true);
                    holder.checkBox.setClickable(true);
                }else {
                    if(temp.getCondition_money() > pm.getOrderPrice()){
                        holder.coupon_view.setBackgroundResource(R.drawable.coupon_bg_g);
                        holder.days.setTextColor(mContext.getResources().getColor(R.color.coupon_text));
                        holder.amount.setTextColor(mContext.getResources().getColor(R.color.coupon_text));
                        holder.view.setClickable(false);
                        holder.checkBox.setClickable(false);
                    }
                    else {
                        holder.amount.setTextColor(mContext.getResources().getColor(R.color.coupon_amount));
                        holder.days.setTextColor(mContext.getResources().getColor(R.color.top_bar_text_color_hover));
                        holder.coupon_view.setBackgroundResource(R.drawable.coupon_03);

                        holder.view.setClickable(true);
                        holder.checkBox.setClickable(true);
                    }

                    // Both the selectable and the greyed case show the threshold, formatted by
                    // showFreePrice.
                    holder.tvConditionMoney.setText("满" + CommonMethod.showFreePrice(temp.getCondition_money()) + "元使用");
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the views of one row. view is the whole row and carries the click listener.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        @Bind(R.id.coupon_list_item_check)
        ImageView checkBox;
        @Bind(R.id.coupon_list_item_amount)
        TextView amount;
        @Bind(R.id.coupon_list_item_days)
        TextView days;
        @Bind(R.id.coupon_list_item_expirytime)
        TextView expirytime;
        @Bind(R.id.coupon_view)
        RelativeLayout coupon_view;
        @Bind(R.id.tv_condition_money)
        TextView tvConditionMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching ViewBinder. view is assigned after
            // that.
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }

    /**
     * Returns the adapter's own list, so callers edit it in place and must call
     * notifyDataSetChanged afterward.
     */
    public ArrayList<SubHbsEntity> getData() {
        return mData;
    }

    private void goRecipeDetail() {
        EventBus eventBus = EventBus.getDefault();
        TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
        transitionFragmentEvent.setType(10);
        eventBus.post(transitionFragmentEvent);
    }

    public ICouponChecked getCallback() {
        return callback;
    }

    public void setCallback(ICouponChecked callback) {
        this.callback = callback;
    }
}
