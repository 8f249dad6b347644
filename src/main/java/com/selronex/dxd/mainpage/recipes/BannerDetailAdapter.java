/*
 * Shows a list of recipes for a banner, one row per RecipeListInfo with image, title,
 * introduction, collect count and cart count. Rows are filled in getView, which also wires two
 * taps. Tapping the image stores the recipe in PreferenceManager and posts a fragment-transition
 * event. Tapping the like area either posts a login event or sends a collect or cancel-collect
 * request. The request callbacks change the same RecipeListInfo object held in mData and call
 * notifyDataSetChanged, so the row is redrawn from the updated object. The list starts empty and
 * is filled through getData.
 */
package com.selronex.dxd.mainpage.recipes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.common.CommonMethod;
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

/**
 * 轮播图片详情adapter
 */
public class BannerDetailAdapter extends BaseAdapter {
    /**
     * Tag passed to LogUtils.d for the raw and parsed responses of each request.
     */
    private static final String TAG = "BannerDetailAdapter";
    private Context mContext;
    /**
     * Backing list, created empty in the constructor. getCount, getItem and getView index into it
     * directly, so a position outside its size throws.
     */
    private ArrayList<RecipeListInfo> mData;
    /**
     * Display options from CommonMethod, shared by every image load in getView.
     */
    private DisplayImageOptions options;
    /**
     * Singleton read once here. Its user id decides between login and collect, and it is sent in
     * each request.
     */
    private PreferenceManager pm = PreferenceManager.getInstance();

    public BannerDetailAdapter(Context context) {
        mContext = context;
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
        // The position serves as the id, so ids follow list order rather than recipe identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and binds a new ViewHolder to it, so the holder fields
        // always refer to this row's views.
        View v = View.inflate(mContext, R.layout.banner_list_item, null);
        ViewHolder holder = new ViewHolder(v);
        // Final so the click listeners and request callbacks below keep this exact object, which
        // the callbacks update in place.
        final RecipeListInfo temp = mData.get(position);
        holder.mTitle.setText(temp.getTitle());
        holder.mIntroduce.setText(temp.getIntroduction());
        // Appending "" turns the int into text. Passing the bare int to setText would make
        // TextView treat it as a string resource id.
        holder.mLike.setText(temp.getCollectCount()+"");
        holder.mShoppingNumber.setText(temp.getCartCount()+"");
        // With no image name the ImageView keeps what the layout gives it. Otherwise ImageLoader
        // loads the image asynchronously using the shared options.
        if (temp.getObjectName() != null) {
            ImageLoader.getInstance().displayImage(temp.getObjectName(), holder.mImage, options);
        }
        holder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is set to -1 and the recipe JSON is saved before the event is
                // posted, so whatever handles the event can read this recipe from preferences.
                PreferenceManager.getInstance().setCurrentRecipePostion(-1);
                PreferenceManager.getInstance().setCurrentRecipeInfo(JsonUtil.objectToJson(temp));
                goRecipeDetail();
            }
        });
        // Only 1 counts as collected; any other value shows the plain icon. Example: isCollect 1
        // puts like_icon2_hover on the left of the count.
        if(temp.getIsCollect() == 1){
            holder.mLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_icon2_hover, 0, 0, 0);
        } else {
            holder.mLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_icon_bannerview, 0, 0, 0);
        }
        holder.mLikefl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user id of 0 is treated as not logged in, so the tap posts the login event
                // instead of sending a request.
                if(pm.getUserID() == 0){
                    goToLogin();
                } else {
                    // The current flag picks the request: 1 sends cancel-collect and anything else
                    // sends collect. The flag itself changes only when the server answers 1.
                    if(temp.getIsCollect() == 1){
                        requestCancelCollect(temp);
                    } else {
                        requestCollect(temp);
                    }
                }
            }
        });


        return v;
    }


    /**
     * Returns the list itself, not a copy, so callers fill or clear it and then call
     * notifyDataSetChanged to show the change.
     */
    public ArrayList<RecipeListInfo> getData() {
        return this.mData;
    }

    /**
     * Holds one row's views. ButterKnife.bind in the constructor fills the fields through
     * BannerDetailAdapter$ViewHolder$$ViewBinder, which throws if a view is missing.
     */
    public final class ViewHolder {
        @Bind(R.id.banner_list_item_img)
        ImageView mImage;
        @Bind(R.id.banner_list_item_title)
        TextView mTitle;
        @Bind(R.id.banner_list_item_introduce)
        TextView mIntroduce;
        @Bind(R.id.banner_list_item_img_like)
        TextView mLike;
        @Bind(R.id.banner_list_item_shoppingnumber)
        TextView mShoppingNumber;
        @Bind(R.id.banner_list_item_img_like_fl)
        FrameLayout mLikefl;
        @Bind(R.id.banner_list_item_shoppingnumber_fl)
        FrameLayout mShoppingNumberfl;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * 跳转到食谱详情界面
     */
    private void goRecipeDetail() {
        // The event carries only its type, so the recipe to show must already be stored in
        // PreferenceManager when this is posted.
        EventBus eventBus = EventBus.getDefault();
        TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
        transitionFragmentEvent.setType(10);
        eventBus.post(transitionFragmentEvent);
    }
    //----------------------请求网络-------------------//

    /**
     * 收藏
     */
    private void requestCollect(final RecipeListInfo temp) {
        // Sends the user id and recipe id. temp is captured so the success case updates the row's
        // own object.
        CollectParameters params = new CollectParameters(pm.getUserID(), temp.getRecipeId());
        HttpInterfaces.requestCollect(params, new BaseJsonHttpResponseHandler<CollectResultInfo>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CollectResultInfo response) {
                // A null parse result is ignored without any toast.
                if (response != null) {
                    switch (response.getReturnValue()) {
                        // Return value 1 is success: the flag becomes 1 and the count rises by
                        // one, for example 5 becomes 6. notifyDataSetChanged then redraws the row
                        // with the hover icon. Codes 2 to 6 only show a toast, and any other code
                        // does nothing.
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
                        case 5:
                            ToastUtil.longTimeTextToast("收藏食谱-无数据");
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
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CollectResultInfo errorResponse) {
                // Network or HTTP failures only show a toast and leave the row unchanged.
                ToastUtil.longTimeTextToast("收藏食谱-数据异常");
            }

            @Override
            protected CollectResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Logs every raw body, then maps it to CollectResultInfo only on the success path.
                // On failure it returns null, so onFailure receives a null errorResponse.
                LogUtils.d(TAG, " requestCollect " + rawJsonData);
                if (!isFailure)
                    return (CollectResultInfo) JsonUtil.jsonToBean(rawJsonData, CollectResultInfo.class);
                return null;
            }
        });
    }

    /**
     * 取消收藏
     */
    private void requestCancelCollect(final RecipeListInfo temp) {
        // Same flow as requestCollect but against the cancel endpoint.
        CancelCollectParameters params = new CancelCollectParameters(pm.getUserID(), temp.getRecipeId());
        HttpInterfaces.requestCancelCollect(params, new BaseJsonHttpResponseHandler<CancelCollectResultInfo>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CancelCollectResultInfo response) {
                if (response != null) {
                    switch (response.getReturnValue()) {
                        // On 1 the flag goes to 0 and the count drops by one, for example 6
                        // becomes 5. The row is then redrawn and a success toast is shown;
                        // collecting shows no toast on success.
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
                        case 5:
                            ToastUtil.longTimeTextToast("取消收藏食谱-无数据");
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
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CancelCollectResultInfo errorResponse) {
                ToastUtil.longTimeTextToast("取消收藏食谱-数据异常");
            }

            @Override
            protected CancelCollectResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                LogUtils.d(TAG, " requestCancelCollect " + rawJsonData);
                if (!isFailure)
                    return (CancelCollectResultInfo) JsonUtil.jsonToBean(rawJsonData, CancelCollectResultInfo.class);
                return null;
            }
        });
    }

    /**
     * 跳转到登陆界面
     */
    public void goToLogin() {
        // Type 4 is posted on the default bus with no other data. Unlike goRecipeDetail, this
        // method is public.
        EventBus eventBus = EventBus.getDefault();
        TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
        transitionFragmentEvent.setType(4);
        eventBus.post(transitionFragmentEvent);
    }
    /**
     * 添加购物车商品
     */
    private void requestAddCart(int commodityid, int commodityCount) {
        // Sends the user id, commodity id and count. The result only produces a log line and a
        // toast; no row data is changed.
        AddCartParameters params = new AddCartParameters(pm.getUserID(), commodityid, commodityCount);
        HttpInterfaces.requestAddCart(params, new BaseJsonHttpResponseHandler<AddCartResultInfo>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AddCartResultInfo response) {
                if (response != null) {
                    switch (response.getReturnValue()) {
                        // 1 shows a success toast and 2 to 6 show error toasts. Other codes are
                        // ignored, as is a null response.
                        case 1:
                            LogUtils.d(TAG, response.toString());
                            ToastUtil.longTimeTextToast("加入购物车-成功");
                            break;
                        case 2:
                            ToastUtil.longTimeTextToast("加入购物车-参数异常");
                            break;
                        case 3:
                            ToastUtil.longTimeTextToast("加入购物车-服务器异常");
                            break;
                        case 4:
                            ToastUtil.longTimeTextToast("加入购物车-服务器异常");
                            break;
                        case 5:
                            ToastUtil.longTimeTextToast("加入购物车-无数据");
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
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AddCartResultInfo errorResponse) {
                ToastUtil.longTimeTextToast("加入购物车-数据异常");
            }

            @Override
            protected AddCartResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Same parse rule as the other requests: the body is mapped only when the call did
                // not fail, otherwise null is returned.
                LogUtils.d(TAG, " requestAddCart " + rawJsonData);
                if (!isFailure)
                    return (AddCartResultInfo) JsonUtil.jsonToBean(rawJsonData, AddCartResultInfo.class);
                return null;
            }
        });
    }
}
