/*
 * Feeds a list view of recipe cards from mData, which callers fill through getData(); getView
 * binds text, images and three click handlers for each row. An image tap stores the position and
 * the recipe as JSON in PreferenceManager, then posts a TransitionFragmentEvent on the default
 * EventBus. Like and cart taps first check the stored user ID and show a login dialog when it is
 * 0; otherwise they send an async HTTP request whose handler parses the JSON reply, maps return
 * codes to toasts and, after a collect change, edits the item in place and calls
 * notifyDataSetChanged so the row redraws. A successful cart add posts a CartEvent instead of
 * touching the list.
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
import com.selronex.dxd.util.http.resultobj.RecipeNewListInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.http.Header;

public class RecipeListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Returned as is by getData(), so changes made through it appear only after
     * notifyDataSetChanged.
     */
    private ArrayList<RecipeNewListInfo> mData;
    private DisplayImageOptions options;
    private final static String TAG = "RecipeListAdapter";
    /**
     * Taken once from the singleton; the click handlers read the user ID and store number from it
     * at click time.
     */
    private PreferenceManager pm = PreferenceManager.getInstance();
    public RecipeListAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
        // Shared options for recipe images; avatars are loaded without them.
        options = CommonMethod.getDefualtImageOptions();
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated and its holder stored as the tag only when there is no view to reuse;
        // a recycled row keeps its holder, so every field below is set on each call to overwrite
        // the previous item's values.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.recipeslistitem, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // temp is final so the listeners capture this row's item; the collect callbacks change
        // this same object, which is why the redraw after them shows the new state.
        final RecipeNewListInfo temp = (RecipeNewListInfo) mData.get(position);

        holder.mTitle.setText(temp.getTitle());
        holder.mIntroduce.setText(temp.getIntroduction());
        // String.valueOf is needed because setText with an int would look the number up as a
        // string resource id.
        holder.mLike.setText(String.valueOf(temp.getCollectCount()));
        // With a null image URL, any pending load is cancelled and the image view is cleared.
        if(temp.getRecipeImage() != null ){
            ImageLoader.getInstance().displayImage(temp.getRecipeImage(), holder.mImage, options);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.mImage);
            holder.mImage.setImageDrawable(null);
        }
        // The item's stored dimensions are applied on every bind, also when there is no image URL.
        holder.mImage.setImageHeight(temp.getImg_height());
        holder.mImage.setImageWidth(temp.getImg_width());
        // A null or empty avatar URL hides the avatar with GONE, so it takes no space in the row.
        if (temp.getMakerPhoto() != null && !temp.getMakerPhoto().isEmpty()) {
            holder.mAvatar.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(temp.getMakerPhoto(), holder.mAvatar);
        } else {
            holder.mAvatar.setVisibility(View.GONE);
        }


        /**
         * 跳转到食谱详情
         */

        holder.mImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both values are stored before the event is posted, so they are in place when the
                // event is handled.
                PreferenceManager.getInstance().setCurrentRecipePostion(position);
                PreferenceManager.getInstance().setCurrentRecipeInfo(JsonUtil.objectToJson(temp));
                goRecipeDetail();

            }

        });
        /**
         * 判断 收藏按钮 是否 收藏
         */
        if (temp.getIsCollect() == 1) {
            holder.mLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.collection_icon_hover, 0, 0, 0);
        } else {

            holder.mLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.collection_icon, 0, 0, 0);

        }


        /**
         * 收藏 事件
         */
        holder.mLike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // User ID 0 means not logged in and no request is sent; isCollect is read at tap
                // time, so after a successful collect sets it to 1, the next tap cancels.
                if (pm.getUserID() == 0) {
                    goToLogin();
                } else if (temp.getIsCollect() == 1) {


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
                } else if (temp.getIsCart() == 1) {

                    requestAddCart(temp.getCommodityId(), 1);
                } else {
                    ToastUtil.longTimeTextToast("套餐已售罄");
                }

            }
        });


        return convertView;
    }

    /**
     * 展示图片的ImageView，因为要异步加载，所以要设置高度,否则服用的时候
     * 就会出现图片不对应的情况，或者是图片变形的情况
     */
    public final class ViewHolder {
        public ScaleImageView mImage;
        public TextView mIntroduce;
        public TextView mTitle;
        public TextView mLike;
        ImageView mAvatar;
     
        public TextView mShoppingNumber;

        public ViewHolder(View itemView) {

            mAvatar = (ImageView) itemView.findViewById(R.id.recipes_listitem_avarar);
            mImage = (ScaleImageView) itemView.findViewById(R.id.recipes_listitem_img);
            mIntroduce = (TextView) itemView.findViewById(R.id.recipes_listitem_introduce);
            mTitle = (TextView) itemView.findViewById(R.id.recipes_listitem_title);
            mLike = (TextView) itemView.findViewById(R.id.recipes_listitem_like);
            mShoppingNumber = (TextView) itemView.findViewById(R.id.recipes_listitem_shoppingnumber);
        }
    }

    public ArrayList<RecipeNewListInfo> getData() {
        return mData;
    }


    /**
     * Only posts the event; the receiver does the navigation, and the type value is read by that
     * receiver.
     */
    private void goRecipeDetail() {

        EventBus eventBus = EventBus.getDefault();
        TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
        transitionFragmentEvent.setType(10);
        eventBus.post(transitionFragmentEvent);

    }


    /**
     * The confirm button starts LoginActivity and then dismisses, the cancel button only
     * dismisses; either way nothing from the original tap is retried.
     */
    public void goToLogin() {

        CustomDialog.Builder builder = new CustomDialog.Builder(mContext, false);
        builder.setTitle("提示");
        builder.setMessage("未登录,请先登录再操作");
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.create().show();
    }


    /**
     * 收藏的逻辑
     */
    private void requestCollect(final RecipeNewListInfo temp) {
        // Sends the user ID and recipe id; only return value 1 updates the item: marked collected,
        // count up by one, list redrawn, e.g. 5 becomes 6. Codes 2, 3, 4 and 6 only toast, and any
        // other code, or a null response, does nothing.
        HttpInterfaces.requestCollect(new CollectParameters(pm.getUserID(), temp.getId()), new BaseJsonHttpResponseHandler<CollectResultInfo>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CollectResultInfo response) {
                if (null != response) {
                    switch (response.getReturnValue()) {
                        case 1:
                            LogUtils.d(TAG, response.toString());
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
                        default:
                            break;

                    }
                }
            }

            // Network or HTTP failures show a generic toast and leave the item unchanged.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                                  CollectResultInfo errorResponse) {
                ToastUtil.longTimeTextToast("收藏数据异常");
            }

            @Override
            protected CollectResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                LogUtils.d(TAG, " requestCollect " + rawJsonData);
                // Failure bodies are not parsed, so errorResponse in onFailure is null; success
                // bodies are mapped by JsonUtil.
                return isFailure ? null : (CollectResultInfo) JsonUtil.jsonToBean(rawJsonData, CollectResultInfo.class);
            }
        });
    }


    private void requestCancelCollect(final RecipeNewListInfo temp) {


        HttpInterfaces.requestCancelCollect(new CancelCollectParameters(pm.getUserID(), temp.getId()), new BaseJsonHttpResponseHandler<CancelCollectResultInfo>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CancelCollectResultInfo response) {
                if (null != response) {
                    switch (response.getReturnValue()) {
                        case 1:
                            LogUtils.d(TAG, response.toString());
                            temp.setIsCollect(0);
                            // The count never goes below zero, e.g. a count of 0 gives -1, which
                            // is clamped back to 0.
                            int count = temp.getCollectCount() - 1;
                            if (count <= 0) {
                                count = 0;
                            }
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
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                                  CancelCollectResultInfo errorResponse) {
                ToastUtil.longTimeTextToast("取消收藏数据异常");
            }

            @Override
            protected CancelCollectResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                LogUtils.d(TAG, " requestCancelCollect " + rawJsonData);
                return isFailure ? null : (CancelCollectResultInfo) JsonUtil.jsonToBean(rawJsonData, CancelCollectResultInfo.class);
            }
        });

    }

    private void requestAddCart(int commodityid, int commodityCount) {


        // Sends commodityCount units with the user's store number; here success is return value 0,
        // unlike the collect requests, where it is 1.
        HttpInterfaces.requestAddCart(new AddCartParameters(pm.getUserID(), commodityid, commodityCount,  pm.getStoreNo()), new BaseJsonHttpResponseHandler<AddCartResultInfo>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AddCartResultInfo response) {
                if (null != response) {
                    switch (response.getReturnValue()) {
                        case 0:
                            CartEvent cartEvent = new CartEvent();
                            // The position value is read by whoever subscribes to CartEvent; the
                            // list itself is not redrawn.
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
                            ToastUtil.longTimeTextToast("加入购物车-用户不存在");
                            break;
                        case 4:
                            ToastUtil.longTimeTextToast("加入购物车-商品不存在");
                            break;
                        case 6:
                            ToastUtil.longTimeTextToast("加入购物车-验证错误");
                            break;
                        case 7:
                            // Code 7 shows the server's own error message instead of a fixed text.
                            ToastUtil.longTimeTextToast(response.getErrmsg());
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AddCartResultInfo errorResponse) {
                // Only a toast; nothing is posted and no row changes.
                ToastUtil.longTimeTextToast("加入购物车-数据异常");
            }

            @Override
            protected AddCartResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                LogUtils.d(TAG, " requestAddCart " + rawJsonData);
                return isFailure ? null : (AddCartResultInfo) JsonUtil.jsonToBean(rawJsonData, AddCartResultInfo.class);
            }
        });
    }

}
