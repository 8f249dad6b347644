/*
 * Backs a grid of the user's recipe entries. getView binds each RecipeListInfo in mData to a
 * recycled row view and wires three taps: the image, the like counter and the cart counter.
 * Tapping the image stores the entry as JSON in PreferenceManager and posts a
 * TransitionFragmentEvent chosen by the entry's type. The like and cart taps need a non-zero user
 * ID and otherwise open the login dialog. Collect, cancel-collect and add-cart requests go through
 * HttpInterfaces. When a collect or cancel-collect request succeeds, its handler changes the same
 * RecipeListInfo the row shows and calls notifyDataSetChanged, so the row redraws from the changed
 * entry.
 */
package com.selronex.dxd.mainpage.my;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.common.view.CustomDialog;
import com.selronex.dxd.common.view.ScaleImageView;
import com.selronex.dxd.events.CartEvent;
import com.selronex.dxd.events.TransitionFragmentEvent;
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
import com.selronex.dxd.util.http.resultobj.RecipeListInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.http.Header;

public class MyRecipeListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty and is filled only through getData, which returns this same list, so callers
     * add or clear rows in place and must call notifyDataSetChanged afterwards.
     */
    private ArrayList<RecipeListInfo> mData;
    /**
     * One set of ImageLoader display options, fetched once in the constructor and reused for every
     * row.
     */
    private DisplayImageOptions options;
    private static final String TAG = "MyRecipeListAdapter";
    /**
     * Read on every tap for the user ID and store number; a user ID of 0 is treated as not logged
     * in.
     */
    private PreferenceManager pm = PreferenceManager.getInstance();

    public MyRecipeListAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        mData = new ArrayList<RecipeListInfo>();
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
        // The position doubles as the ID, so an entry's ID changes when rows before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row inflates the layout and caches its child lookups in a ViewHolder set as the
        // tag; a recycled row reads that tag back, so findViewById runs once per row view.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.myrecipe_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RecipeListInfo temp = mData.get(position);
        holder.mTitle.setText(temp.getTitle());
        holder.mIntroduce.setText(temp.getIntroduction());
        holder.mLike.setText(String.format("%d", temp.getCollectCount()));
        holder.mShoppingNumber.setText(String.format("%d", temp.getCartCount()));

        // Without an image URL, the pending load for this recycled ImageView is cancelled and its
        // drawable cleared, so an image started for an earlier row cannot land here.
        if (temp.getRecipeImage() != null) {
            ImageLoader.getInstance().displayImage(temp.getRecipeImage(), holder.mImage, options);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.mImage);
            holder.mImage.setImageDrawable(null);
        }

        // Height and width are set on every bind so a recycled view does not keep the previous
        // entry's values.
        holder.mImage.setImageHeight(temp.getImg_height());
        holder.mImage.setImageWidth(temp.getImg_width());
        // Listeners are created anew on each bind so they capture this row's temp rather than the
        // entry the recycled view showed before.
        holder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is reset to -1 and the entry stored as JSON before the event is
                // posted, so the receiving page can read the chosen entry back; type 1 posts one
                // transition and any other type the other.
                PreferenceManager.getInstance().setCurrentRecipePostion(-1);
                PreferenceManager.getInstance().setCurrentRecipeInfo(JsonUtil.objectToJson(temp));
                if (temp.getType() == 1) {
                    goRecipeDetail();
                } else {
                    goSemiRecipeDetail();
                }
            }
        });
        // The same isCollect flag picks the icon here and the request on tap, so both stay in step
        // after notifyDataSetChanged.
        if (temp.getIsCollect() == 1) {
            holder.mLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_icon_hover, 0, 0, 0);
        } else {
            holder.mLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_icon, 0, 0, 0);
        }
        holder.mLike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pm.getUserID() == 0) {
                    goToLogin();
                } else {
                    // Nothing changes locally on tap; the flag and count are updated only when the
                    // server answers with success.
                    if (temp.getIsCollect() == 1) {
                        requestCancelCollect(temp);
                    } else {
                        requestCollect(temp);
                    }
                }
            }
        });
        holder.mShoppingNumber.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pm.getUserID() == 0) {
                    goToLogin();
                } else {
                    // 是否可以加入购物车：1-可以
                    if (temp.getIsCart() == 1) {
                        // Adds one unit of the entry's commodity for the store number held in
                        // preferences.
                        requestAddCart(temp.getCommodityId(), 1, pm.getStoreNo());
                    } else {
                        ToastUtil.longTimeTextToast("套餐已售罄");
                    }
                }
            }
        });
        return convertView;
    }


    /**
     * Holds the row's child views, found once when the row is inflated and reused each time the
     * view is recycled.
     */
    public final class ViewHolder {
        public ScaleImageView mImage;
        public TextView mTitle;
        public TextView mIntroduce;
        public TextView mLike;
        public TextView mShoppingNumber;

        public ViewHolder(View v) {
            mImage = (ScaleImageView) v.findViewById(R.id.myrecipe_list_item_img);
            mIntroduce = (TextView) v.findViewById(R.id.myrecipe_list_item_introduce);
            mTitle = (TextView) v.findViewById(R.id.myrecipe_list_item_title);
            mLike = (TextView) v.findViewById(R.id.myrecipe_list_item_like);
            mShoppingNumber = (TextView) v.findViewById(R.id.myrecipe_list_item_shoppingnumber);
        }

    }

    /**
     * Returns the live list, not a copy; changes show only after notifyDataSetChanged.
     */
    public ArrayList<RecipeListInfo> getData() {
        return mData;
    }

    private void goRecipeDetail() {
        // Only posts an event on the default EventBus; a subscriber receives the
        // TransitionFragmentEvent and acts on its type.
        EventBus eventBus = EventBus.getDefault();
        TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
        transitionFragmentEvent.setType(10);
        eventBus.post(transitionFragmentEvent);
    }

    private void goSemiRecipeDetail() {
        EventBus eventBus = EventBus.getDefault();
        TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
        transitionFragmentEvent.setType(45);
        eventBus.post(transitionFragmentEvent);
    }

    /**
     * 未登录处理：1、跳转到登录界面，2、取消操作
     */
    public void goToLogin() {
        // Confirm starts LoginActivity from mContext and closes the dialog; cancel only closes it.
        // Both starting the activity and showing the dialog need mContext to be an Activity
        // context.
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext, false);
        builder.setTitle("提示");
        builder.setMessage("未登录,请先登录再操作");
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //收藏食谱
    private void requestCollect(final RecipeListInfo temp) {
        // The request carries the current user ID and the entry's recipe ID; the handler holds
        // temp so it can update that row when the answer arrives.
        HttpInterfaces.requestCollect(new CollectParameters(pm.getUserID(),
                temp.getRecipeId()), new BaseJsonHttpResponseHandler<CollectResultInfo>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse, CollectResultInfo response) {
                if (response != null) {
                    // Return value 1 updates the row in place: isCollect becomes 1 and the count
                    // rises by one, for example from 7 to 8, followed by a redraw. Values 2, 3, 4
                    // and 6 show a toast. Any other value, or a null response, changes nothing.
                    switch (response.getReturnValue()) {
                        case 1:
                            LogUtils.d(TAG, response.toString());
                            temp.setIsCollect(1);
                            temp.setCollectCount(temp.getCollectCount() + 1);
                            notifyDataSetChanged();
                            break;
                        case 2:
                            ToastUtil.longTimeTextToast("收藏食谱-参数异常");
                            break;
                        case 3:
                            ToastUtil.longTimeTextToast("收藏食谱-服务器异常");
                            break;
                        case 4:
                            ToastUtil.longTimeTextToast("收藏食谱-服务器异常");
                            break;
                        case 6:
                            ToastUtil.longTimeTextToast("收藏食谱-验证错误");
                            break;

                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, String rawJsonData,
                                  CollectResultInfo errorResponse) {
                // Shows only a toast; the row keeps its previous state.
                ToastUtil.longTimeTextToast("收藏食谱-数据异常");
            }

            @Override
            protected CollectResultInfo parseResponse(String rawJsonData,
                                                      boolean isFailure) throws Throwable {
                // Runs before onSuccess or onFailure. On the failure path it returns null without
                // parsing, so errorResponse in onFailure is always null.
                LogUtils.d(TAG, " requestCollect " + rawJsonData);
                return isFailure ? null
                        : (CollectResultInfo) JsonUtil.jsonToBean(
                        rawJsonData, CollectResultInfo.class);
            }
        });
    }

    //取消收藏
    private void requestCancelCollect(final RecipeListInfo temp) {
        HttpInterfaces.requestCancelCollect(new CancelCollectParameters(pm.getUserID(),
                temp.getRecipeId()), new BaseJsonHttpResponseHandler<CancelCollectResultInfo>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse, CancelCollectResultInfo response) {
                if (response != null) {
                    // Return value 1 reverses a collect: isCollect becomes 0 and the count falls
                    // by one, for example from 8 to 7, then the row redraws and a success toast
                    // shows. The other codes are handled as in requestCollect.
                    switch (response.getReturnValue()) {
                        case 1:
                            LogUtils.d(TAG, response.toString());
                            temp.setIsCollect(0);
                            temp.setCollectCount(temp.getCollectCount() - 1);
                            notifyDataSetChanged();
                            ToastUtil.longTimeTextToast("取消收藏食谱-成功");
                            break;
                        case 2:
                            ToastUtil.longTimeTextToast("取消收藏食谱-参数异常");
                            break;
                        case 3:
                            ToastUtil.longTimeTextToast("取消收藏食谱-服务器异常");
                            break;
                        case 4:
                            ToastUtil.longTimeTextToast("取消收藏食谱-服务器异常");
                            break;
                        case 6:
                            ToastUtil.longTimeTextToast("取消收藏食谱-验证错误");
                            break;

                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, String rawJsonData,
                                  CancelCollectResultInfo errorResponse) {
                ToastUtil.longTimeTextToast("取消收藏食谱-数据异常");
            }

            @Override
            protected CancelCollectResultInfo parseResponse(String rawJsonData,
                                                            boolean isFailure) throws Throwable {
                LogUtils.d(TAG, " requestCancelCollect " + rawJsonData);
                return isFailure ? null
                        : (CancelCollectResultInfo) JsonUtil.jsonToBean(
                        rawJsonData, CancelCollectResultInfo.class);
            }
        });
    }

    //加入购物车
    private void requestAddCart(int commodityid, int commodityCount, String storeNo) {
        // Unlike the two collect requests, this one treats return value 0 as success.
        HttpInterfaces.requestAddCart(new AddCartParameters(pm.getUserID(), commodityid, commodityCount,
                storeNo), new BaseJsonHttpResponseHandler<AddCartResultInfo>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse, AddCartResultInfo response) {
                if (response != null) {
                    // On 0, a CartEvent with position 4 is posted on the default EventBus and a
                    // toast shows; no row data changes here. Codes 1 to 4 and 6 show a toast, and
                    // any other code does nothing.
                    switch (response.getReturnValue()) {
                        case 0:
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
                            ToastUtil.longTimeTextToast("加入购物车-用户不存在");
                            break;
                        case 4:
                            ToastUtil.longTimeTextToast("加入购物车-套餐不存在");
                            break;
                        case 6:
                            ToastUtil.longTimeTextToast("加入购物车-验证错误");
                            break;

                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, String rawJsonData,
                                  AddCartResultInfo errorResponse) {
                ToastUtil.longTimeTextToast("加入购物车-数据异常");
            }

            @Override
            protected AddCartResultInfo parseResponse(String rawJsonData,
                                                      boolean isFailure) throws Throwable {
                // As with the other requests, the raw JSON is logged and parsed only on the
                // success path.
                LogUtils.d(TAG, " requestAddCart " + rawJsonData);
                return isFailure ? null
                        : (AddCartResultInfo) JsonUtil.jsonToBean(
                        rawJsonData, AddCartResultInfo.class);
            }
        });
    }

}
