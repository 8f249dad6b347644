/*
 * Binds RecipeListInfo entries into recipe list rows showing title, introduction, collect count
 * and an image loaded through Universal Image Loader. Tapping the image stores the recipe id in
 * PreferenceManager and then posts a TransitionFragmentEvent on the default EventBus. Tapping the
 * like text shows a login dialog when the user id is 0. Otherwise it sends a collect or
 * cancel-collect request chosen by the item's isCollect flag. A return value of 1 updates that
 * item in place and redraws the list. Callers fill the list through getData() and must notify the
 * adapter themselves.
 */
package com.selronex.dxd.mainpage.recipes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.common.view.CustomDialog;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.mainpage.my.LoginActivity;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.CancelCollectParameters;
import com.selronex.dxd.util.http.requestobj.CollectParameters;
import com.selronex.dxd.util.http.resultobj.CancelCollectResultInfo;
import com.selronex.dxd.util.http.resultobj.CollectResultInfo;
import com.selronex.dxd.util.http.resultobj.RecipeListInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.http.Header;

public class RecipeListAdapter_BackUp extends RecyclerView.Adapter<RecipeListAdapter_BackUp.ViewHolder> {
    private static final String TAG = "RecipeListAdapter";
    private Context mContext;
    private ArrayList<RecipeListInfo> mData;
    private DisplayImageOptions options;
    /**
     * Shared singleton; the user id is read from it at click time, not at bind time, so logging in
     * while the list is open takes effect on the next tap.
     */
    private PreferenceManager pm = PreferenceManager.getInstance();

    public RecipeListAdapter_BackUp(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
        // One options object is reused for every image load, with the default icon passed for both
        // drawable arguments.
        options = CommonMethod.getDefualtImageOptions(R.drawable.icon_default, R.drawable.icon_default);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent drops any layout params declared on the row's root, so
        // RecyclerView's layout manager supplies default ones.
        View view=View.inflate(mContext,R.layout.recipeslistitem,null);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // temp is captured by the click listeners below; since every bind sets new listeners, a
        // recycled row always acts on the item it currently shows.
        final RecipeListInfo temp = mData.get(position);
        holder.mTitle.setText(temp.getTitle());
        holder.mIntroduce.setText(temp.getIntroduction());
        // Concatenating with "" turns the int into text; passing the int to setText would treat it
        // as a string resource id.
        holder.mLike.setText("" + temp.getCollectCount());
        holder.mShoppingNumber.setText("   ");
        // For a null URL the pending load for this recycled ImageView is cancelled first, so an
        // earlier row's image cannot finish loading into it after the default icon is set.
        if (temp.getRecipeImage() != null) {
            ImageLoader.getInstance().displayImage(temp.getRecipeImage(), holder.mImage, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    ((ImageView) view).setImageBitmap(loadedImage);
                }
            });
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.mImage);
            holder.mImage.setImageResource(R.drawable.icon_default);
        }
        holder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recipe id is stored before the event is posted because the event itself
                // carries only a type.
                PreferenceManager.getInstance().setCurrentRecipeId(temp.getRecipeId());
                goRecipeDetail();
            }
        });
        // Only the value 1 counts as collected; any other value shows the plain icon.
        if (temp.getIsCollect() == 1) {
            holder.mLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_icon_hover, 0, 0, 0);
        } else {
            holder.mLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_icon, 0, 0, 0);
        }
        holder.mLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user id of 0 is treated as not logged in.
                if (pm.getUserID() == 0) {
                    goToLogin();
                } else {
                    // The decision reads temp's current flag, which the request callbacks update,
                    // so consecutive taps alternate between collect and cancel.
                    if (temp.getIsCollect() == 1) {
                        requestCancelCollect(temp);
                    } else {
                        requestCollect(temp);
                    }
                }
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // Returns the adapter position as the id.
        return position;
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the live backing list, not a copy; callers that change it must call a notify method
     * afterwards.
     */
    public ArrayList<RecipeListInfo> getData() {
        return mData;
    }

    private void goRecipeDetail() {
        EventBus eventBus = EventBus.getDefault();
        TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
        // Only the type 10 is sent; the target recipe is the one just stored in PreferenceManager.
        transitionFragmentEvent.setType(10);
        eventBus.post(transitionFragmentEvent);
    }

    public void goToLogin() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext, false);
        builder.setTitle("提示");
        builder.setMessage("未登录,请先登录再操作");
        builder.setPositiveButton("确认",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Login is started from the adapter's context, then the dialog is closed.
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Sends the user and recipe ids. On return value 1 the item is marked collected, its count
     * goes up by one (for example 7 to 8), and every row is rebound. Values 2, 3, 4 and 6 show a
     * long toast. Any other value, or a null parsed result, is ignored without feedback.
     */
    private void requestCollect(final RecipeListInfo temp) {
        CollectParameters parameters = new CollectParameters(pm.getUserID(), temp.getRecipeId());
        HttpInterfaces.requestCollect(parameters, new BaseJsonHttpResponseHandler<CollectResultInfo>() {
            @Override
            public void onSuccess(int i, Header[] headers, String s, CollectResultInfo collectResultInfo) {
                if (collectResultInfo != null) {
                    switch (collectResultInfo.getReturnValue()) {
                        case 1:
                            LogUtils.d(TAG, collectResultInfo.toString());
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
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, String s, CollectResultInfo collectResultInfo) {
                // Called on HTTP or parse failure; it only shows a toast, and the item is left
                // unchanged.
                ToastUtil.longTimeTextToast("收藏食谱-数据异常");
            }

            @Override
            protected CollectResultInfo parseResponse(String s, boolean b) throws Throwable {
                // The boolean flags a failed request; the body is parsed only on success, so the
                // failure path receives null.
                LogUtils.d(TAG, " requestCollect " + s);
                CollectResultInfo result = null;
                // 如果请求未失败
                if (!b)
                    result = JsonUtil.jsonToBean(s, CollectResultInfo.class);
                return result;
            }
        });
    }

    /**
     * Mirrors requestCollect. Return value 1 clears the collected flag, lowers the count by one
     * (for example 8 to 7), rebinds all rows and shows a success toast.
     */
    private void requestCancelCollect(final RecipeListInfo temp) {
        CancelCollectParameters parameters = new CancelCollectParameters(pm.getUserID(), temp.getRecipeId());
        HttpInterfaces.requestCancelCollect(parameters, new BaseJsonHttpResponseHandler<CancelCollectResultInfo>() {
            @Override
            public void onSuccess(int i, Header[] headers, String s, CancelCollectResultInfo cancelCollectResultInfo) {
                if (cancelCollectResultInfo != null) {
                    switch (cancelCollectResultInfo.getReturnValue()) {
                        case 1:
                            LogUtils.d(TAG, cancelCollectResultInfo.toString());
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
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, String s, CancelCollectResultInfo cancelCollectResultInfo) {
                // Only a toast is shown; the item keeps its collected state.
                ToastUtil.longTimeTextToast("取消收藏食谱-数据异常");
            }

            @Override
            protected CancelCollectResultInfo parseResponse(String s, boolean b) throws Throwable {
                LogUtils.d(TAG, " requestCancelCollect " + s);
                CancelCollectResultInfo result = null;
                // 如果请求未失败
                if (!b)
                    result = JsonUtil.jsonToBean(s, CancelCollectResultInfo.class);
                return result;
            }
        });
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView mImage;
        public TextView mIntroduce;
        public TextView mLike;
        public TextView mShoppingNumber;
        public TextView mTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.recipes_listitem_img);
            mIntroduce = (TextView) itemView.findViewById(R.id.recipes_listitem_introduce);
            mTitle = (TextView) itemView.findViewById(R.id.recipes_listitem_title);
            mLike = (TextView) itemView.findViewById(R.id.recipes_listitem_like);
            mShoppingNumber = (TextView) itemView.findViewById(R.id.recipes_listitem_shoppingnumber);

        }
    }

}
