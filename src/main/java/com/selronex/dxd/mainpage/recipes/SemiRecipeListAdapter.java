/*
 * Backs a list of semi-finished recipe rows and handles the actions a user can take on each row.
 * Each row shows an item from mData: image, maker avatar, title, introduction and favourite count.
 * Tapping the image stores the item in PreferenceManager and posts a navigation event on EventBus.
 * The like and cart taps first check for a logged-in user, then send an HTTP request. A successful
 * favourite or unfavourite response edits the same SemiRecipeListInfo object held in mData and
 * redraws the list, so the row updates without fetching the data again.
 */
package com.selronex.dxd.mainpage.recipes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.common.view.CustomDialog;
import com.selronex.dxd.common.view.ScaleImageView;
import com.selronex.dxd.events.CartEvent;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.mainpage.my.LoginActivity;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.AddCartParameters;
import com.selronex.dxd.util.http.requestobj.CancelCollectParameters;
import com.selronex.dxd.util.http.requestobj.CollectParameters;
import com.selronex.dxd.util.http.resultobj.AddCartResultInfo;
import com.selronex.dxd.util.http.resultobj.CancelCollectResultInfo;
import com.selronex.dxd.util.http.resultobj.CollectResultInfo;
import com.selronex.dxd.util.http.resultobj.SemiRecipeListInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.http.Header;

public class SemiRecipeListAdapter extends BaseAdapter {

    /**
     * Prefix for every debug log, including the raw JSON logged by each parseResponse.
     */
    private static final String TAG = "SemiRecipeListAdapter";
    /**
     * Shared singleton; its user ID decides whether a tap needs login, and it is sent with every
     * request.
     */
    private PreferenceManager pm = PreferenceManager.getInstance();
    private Context mContext;
    /**
     * Starts empty and is never replaced; callers fill it through getData() and must call
     * notifyDataSetChanged() themselves.
     */
    private ArrayList<SemiRecipeListInfo> mData;
    private DisplayImageOptions options;

    public SemiRecipeListAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<SemiRecipeListInfo>();
        this.options = CommonMethod.getDefualtImageOptions();
    }

    @Override
    public int getCount() {
        return this.mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id is only valid until mData changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Standard view recycling: the holder is built once per inflated row and read back from
        // the tag on reuse, so every field below must be reset on every call.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.semirecipeslistitem, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SemiRecipeListInfo temp = mData.get(position);
        holder.mTitle.setText(temp.getTitle());
        holder.mIntroduce.setText(temp.getIntroduction());
        holder.mLike.setText(String.valueOf(temp.getCollectCount()));

        // On a recycled row the image view may still have a pending load for an earlier item;
        // cancelling it and clearing the drawable stops the old picture from appearing on this
        // row.
        if (temp.getRecipeImage() != null) {
            ImageLoader.getInstance().displayImage(temp.getRecipeImage(), holder.mImage, options);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.mImage);
            holder.mImage.setImageDrawable(null);
        }
        // The item's stored dimensions are applied on every bind, whether or not the item has an
        // image.
        holder.mImage.setImageHeight(temp.getImg_height());
        holder.mImage.setImageWidth(temp.getImg_width());

        // A null or empty photo hides the avatar; visibility is set on both branches because a
        // recycled row may carry the other state.
        if (temp.getMakerPhoto() == null || temp.getMakerPhoto().isEmpty()) {
            holder.mAvatar.setVisibility(View.GONE);
        } else {
            holder.mAvatar.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(temp.getMakerPhoto(), holder.mAvatar);
        }

        holder.mImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Position and a JSON copy of the item are saved before the event is posted, so
                // both are already set when the event is delivered.
                PreferenceManager.getInstance().setCurrentRecipePostion(position);
                PreferenceManager.getInstance().setCurrentRecipeInfo(JsonUtil.objectToJson(temp));
                goRecipeDetail();
            }
        });

        // Only isCollect == 1 counts as favourited; any other value shows the plain icon.
        if (temp.getIsCollect() == 1) {
            holder.mLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.collection_icon_hover, 0, 0, 0);
        } else {
            holder.mLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.collection_icon, 0, 0, 0);
        }

        holder.mLike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A user ID of 0 is treated as not logged in; the tap opens the login prompt and
                // sends no request.
                if (pm.getUserID() == 0) {
                    goToLogin();
                    return;
                }

                // The action follows the item's current state, which the success handlers flip, so
                // repeated taps alternate between favourite and unfavourite.
                if (temp.getIsCollect() == 1) {
                    requestCancelCollect(temp);
                } else {
                    requestCollect(temp);
                }
            }
        });

        holder.mShoppingNumber.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pm.getUserID() == 0) {
                    goToLogin();
                    return;
                }

                // The add-to-cart request is sent only when isCart is 0; any other value shows a
                // toast and sends nothing. One unit is requested per tap.
                if (temp.getIsCart() == 0) {
                    requestAddCart(temp.getCommodityId(), 1);
                } else {
                    ToastUtil.longTimeTextToast("套餐已售罄");
                }
            }
        });

        return convertView;
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it affect the adapter
     * directly.
     */
    public ArrayList<SemiRecipeListInfo> getData() {
        return this.mData;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    public final class ViewHolder {
        ImageView mAvatar;
        public ScaleImageView mImage;
        public TextView mIntroduce;
        public TextView mTitle;
        public TextView mLike;
        public TextView mShoppingNumber;

        public ViewHolder(View itemView) {
            mAvatar = (ImageView) itemView.findViewById(R.id.semirecipes_listitem_avarar);
            mImage = (ScaleImageView) itemView.findViewById(R.id.semirecipes_listitem_img);
            mIntroduce = (TextView) itemView.findViewById(R.id.semirecipes_listitem_introduce);
            mTitle = (TextView) itemView.findViewById(R.id.semirecipes_listitem_title);
            mLike = (TextView) itemView.findViewById(R.id.semirecipes_listitem_like);
            mShoppingNumber = (TextView) itemView.findViewById(R.id.semirecipes_listitem_shoppingnumber);
        }
    }

    /**
     * Posts a transition event with type 45 and no other data; the receiver relies on the
     * preferences written just before this call.
     */
    private void goRecipeDetail() {
        EventBus eventBus = EventBus.getDefault();
        TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
        transitionFragmentEvent.setType(45);
        eventBus.post(transitionFragmentEvent);
    }

    /**
     * The dialog is built on mContext, and confirming starts LoginActivity from that same context;
     * either button dismisses the dialog.
     */
    public void goToLogin() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext, false);
        builder.setTitle("提示");
        builder.setMessage("未登录,请先登录再操作");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog mDialog = builder.create();
        mDialog.show();
    }

    /**
     * Favourites one item for the current user; the item is captured so the callback updates the
     * same object that is shown in mData.
     */
    private void requestCollect(final SemiRecipeListInfo temp) {
        HttpInterfaces.requestCollect(new CollectParameters(pm.getUserID(), temp.getRecipeId()),
                new BaseJsonHttpResponseHandler<CollectResultInfo>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                            CollectResultInfo response) {
                        // A null response, for example when the body did not parse into a bean,
                        // ends the callback quietly.
                        if (response == null) {
                            return;
                        }

                        // For this request 1 means success; codes not listed below produce no
                        // message.
                        switch (response.getReturnValue()) {
                            case 1:
                                LogUtils.d(TAG, response.toString());
                                // Sets the flag and adds one to the count on the shared object,
                                // e.g. 7 becomes 8, then redraws so the filled icon and new count
                                // appear.
                                temp.setIsCollect(1);
                                temp.setCollectCount(temp.getCollectCount() + 1);
                                notifyDataSetChanged();
                                ToastUtil.longTimeTextToast("收藏成功");
                                break;
                            case 2:
                                ToastUtil.longTimeTextToast("收藏参数异常");
                                break;
                            case 3:
                                ToastUtil.longTimeTextToast("收藏服务器异常");
                                break;
                            case 4:
                                ToastUtil.longTimeTextToast("收藏服务器异常");
                                break;
                            case 6:
                                ToastUtil.longTimeTextToast("收藏验证错误");
                                break;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                            CollectResultInfo errorResponse) {
                        ToastUtil.longTimeTextToast("收藏数据异常");
                    }

                    @Override
                    protected CollectResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " requestCollect " + rawJsonData);
                        // Failure bodies are not parsed, so errorResponse in onFailure is null and
                        // only a fixed toast is shown.
                        return isFailure ? null : (CollectResultInfo) JsonUtil.jsonToBean(rawJsonData,
                                CollectResultInfo.class);
                    }
                });
    }

    /**
     * Reverses requestCollect, using the same parameter shape and the same set of return codes.
     */
    private void requestCancelCollect(final SemiRecipeListInfo temp) {
        HttpInterfaces.requestCancelCollect(new CancelCollectParameters(pm.getUserID(), temp.getRecipeId()),
                new BaseJsonHttpResponseHandler<CancelCollectResultInfo>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                            CancelCollectResultInfo response) {
                        if (response == null) {
                            return;
                        }

                        switch (response.getReturnValue()) {
                            case 1:
                                LogUtils.d(TAG, response.toString());
                                temp.setIsCollect(0);
                                // The count is lowered by one but floored at zero, so a count of 0
                                // gives -1, which is clamped back to 0.
                                int count = temp.getCollectCount() - 1;
                                count = count > 0 ? count : 0;
                                temp.setCollectCount(count);
                                notifyDataSetChanged();
                                ToastUtil.longTimeTextToast("取消收藏成功");
                                break;
                            case 2:
                                ToastUtil.longTimeTextToast("取消收藏参数异常");
                                break;
                            case 3:
                                ToastUtil.longTimeTextToast("取消收藏服务器异常");
                                break;
                            case 4:
                                ToastUtil.longTimeTextToast("取消收藏服务器异常");
                                break;
                            case 6:
                                ToastUtil.longTimeTextToast("取消收藏验证错误");
                                break;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                            CancelCollectResultInfo errorResponse) {
                        ToastUtil.longTimeTextToast("取消收藏数据异常");
                    }

                    @Override
                    protected CancelCollectResultInfo parseResponse(String rawJsonData, boolean isFailure)
                            throws Throwable {
                        LogUtils.d(TAG, " requestCancelCollect " + rawJsonData);
                        return isFailure ? null : (CancelCollectResultInfo) JsonUtil.jsonToBean(rawJsonData,
                                CancelCollectResultInfo.class);
                    }
                });
    }

    /**
     * Always sends an empty string as the last parameter; the caller passes the commodity ID and a
     * quantity of 1.
     */
    private void requestAddCart(int commodityid, int commodityCount) {
        HttpInterfaces.requestAddCart(
                new AddCartParameters(pm.getUserID(), commodityid, commodityCount, ""),
                new BaseJsonHttpResponseHandler<AddCartResultInfo>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                            AddCartResultInfo response) {
                        if (response == null) {
                            return;
                        }

                        switch (response.getReturnValue()) {
                            // Unlike the favourite requests, success here is code 0.
                            case 0:
                                // Posts a cart event with position 4 so that other subscribers
                                // learn of the change; no row in this list is redrawn.
                                CartEvent cartEvent = new CartEvent();
                                cartEvent.setPosition(4);
                                EventBus.getDefault().post(cartEvent);

                                LogUtils.d(TAG, response.toString());
                                ToastUtil.longTimeTextToast("加入购物车-成功");
                                break;
                            case 1:
                                ToastUtil.longTimeTextToast("加入购物车-参数异常");
                                break;
                            case 2:
                                ToastUtil.longTimeTextToast("加入购物车-服务器异常");
                                break;
                            case 3:
                                ToastUtil.longTimeTextToast("加入购物车-服务器异常");
                                break;
                            case 6:
                                ToastUtil.longTimeTextToast("加入购物车-验证错误");
                                break;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                            AddCartResultInfo errorResponse) {
                        ToastUtil.longTimeTextToast("加入购物车-数据异常");
                    }

                    @Override
                    protected AddCartResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " requestAddCart " + rawJsonData);
                        // As in the other handlers, a failure response is not parsed.
                        return isFailure ? null : (AddCartResultInfo) JsonUtil.jsonToBean(rawJsonData,
                                AddCartResultInfo.class);
                    }
                });
    }
}
