/*
 * Feeds a RecyclerView with coupon rows built from SubHbsEntity items. The list starts empty in
 * the constructor and callers fill it through getData, which returns the live list, so they must
 * notify the adapter after changing it. Each row shows the amount, a state line for expired, used
 * or days left with the expiry date, and the spending condition.
 */
package com.selronex.dxd.mainpage.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.R;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.util.http.resultobj.SubHbsEntity;

import java.util.ArrayList;

/**
 * 我的卡券 列表适配器
 */
public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<SubHbsEntity> mData;

    public MyCouponAdapter(Context context) {
        this.mContext=context;
        mData=new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the row's layout params from the XML are not resolved against the
        // RecyclerView.
        View v =View.inflate(mContext, R.layout.my_coupon_list_item, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubHbsEntity temp=mData.get(position);
        holder.amount.setText( CommonMethod.showPrice(temp.getAmount()));
        // Expiry is checked first, so an expired coupon shows 已过期 on the grey background and hides
        // its date whether or not it was paid.
        if(temp.isExpiry()){//已过期
            holder.coupon_view.setBackgroundResource(R.drawable.coupon_bg_g);
            holder.amount.setTextColor(mContext.getResources().getColor(R.color.coupon_text));
            holder.days.setTextColor(mContext.getResources().getColor(R.color.coupon_text));
            holder.days.setText("已过期");
            holder.expirytime.setVisibility(View.GONE);
        }else {
            if(temp.isPay()){
                holder.coupon_view.setBackgroundResource(R.drawable.coupon_bg_g);
                holder.amount.setTextColor(mContext.getResources().getColor(R.color.coupon_text));
                holder.days.setTextColor(mContext.getResources().getColor(R.color.coupon_text));
                holder.days.setText("已使用");
            }else {
                holder.amount.setTextColor(mContext.getResources().getColor(R.color.coupon_amount));
                holder.days.setTextColor(mContext.getResources().getColor(R.color.top_bar_text_color_hover));
                // For getDays() of 3 this reads 还有3天过期.
                holder.days.setText("还有"+ temp.getDays()+"天过期");
                holder.coupon_view.setBackgroundResource(R.drawable.coupon_03);
            }
            // Visibility is reset here because a recycled holder may come from an expired row that
            // hid the date.
            holder.expirytime.setVisibility(View.VISIBLE);
            holder.expirytime.setText("有效期至:"+ CommonMethod.getTime2(temp.getExpiryTime()));
        }

        // 0:APP下单使用，在线支付专享
       if(temp.getCondition_money() == 0){
           holder.tvConditionMoney.setText("APP下单使用，在线支付专享");
       }else{
           // A nonzero threshold shows 满…元使用, with the amount formatted by showFreePrice.
           holder.tvConditionMoney.setText("满"+ CommonMethod.showFreePrice(temp.getCondition_money())+"元使用");
       }


    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id stays with a slot and does not follow an item when the
        // list changes order.
        return position;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * 布局整体
     */
    public  final  class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        @Bind(R.id.my_coupon_list_item_amount)
        TextView amount;
        @Bind(R.id.my_coupon_list_item_days)
        TextView days;
        @Bind(R.id.my_coupon_list_item_expirytime)
        TextView expirytime;
        @Bind(R.id.my_coupon_view)
        RelativeLayout coupon_view;
        @Bind(R.id.tv_condition_money)
        TextView tvConditionMoney;
        public ViewHolder(View itemView) {
            super(itemView);
            // Binding happens in the constructor, so each holder's fields are set once when its
            // row view is created and then reused through recycling.
            ButterKnife.bind(this,itemView);
            view=itemView;
        }
    }

    /**
     * The adapter's own list is returned, so additions made through it show only after the caller
     * notifies the adapter.
     */
    public ArrayList<SubHbsEntity> getData() {
        return mData;
    }


}
