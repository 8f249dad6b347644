/*
 * Shows a list of ShareEntity items, one inflated share_listitem row per entry, filled through a
 * ViewHolder whose fields ButterKnife binds. Callers fill the list returned by getData() and then
 * call notifyDataSetChanged. Clicking the comment area or the whole row stores the share id in
 * PreferenceManager and opens ShareDetailActivity. Clicking the like count opens a login dialog
 * when the stored user id is 0. Otherwise it sends a like request, and on a success code it flips
 * the entity's like flag and count locally and redraws.
 */
package com.selronex.dxd.mainpage.share;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.common.view.CustomDialog;
import com.selronex.dxd.common.view.NoScrollGridView;
import com.selronex.dxd.mainpage.my.LoginActivity;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.DoLikeParameters;
import com.selronex.dxd.util.http.resultobj.DoLikeResultInfo;
import com.selronex.dxd.util.http.resultobj.ShareEntity;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 随心分享在信息流
 */
public class ShareListByIDAdapter extends BaseAdapter {

    private static final String TAG = "ShareListByIDAdapter";

    private Context mContext;
    /**
     * The adapter's only data; getData hands out this same list, so outside changes show up after
     * notifyDataSetChanged.
     */
    private ArrayList<ShareEntity> mData;

    private DisplayImageOptions options;
    /**
     * Supplies the user id for the like check and for the like request.
     */
    private PreferenceManager pm = PreferenceManager.getInstance();

    public ShareListByIDAdapter(Context c) {
        this.mContext = c;
        this.mData = new ArrayList<>();
        // Display options for avatar images, built with the mr_photo drawable for both arguments.
        this.options = CommonMethod.getDefualtImageOptions(R.drawable.mr_photo, R.drawable.mr_photo);
    }

    public int getCount() {
        return this.mData.size();
    }

    public Object getItem(int position) {
        return this.mData.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so it is not stable when items are added or removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so every call inflates and binds a new row; no view state
        // carries over from an earlier item.
        View v = View.inflate(mContext, R.layout.share_listitem, null);
        ViewHolder holder = new ViewHolder(v);

        final ShareEntity temp = mData.get(position);

        // The avatar loads only for non-null URLs starting with "http"; otherwise the fresh row
        // keeps the layout's image.
        if (temp.getUserHeadPicture() != null && temp.getUserHeadPicture().startsWith("http")) {
            ImageLoader.getInstance().displayImage(temp.getUserHeadPicture(), holder.image, options);
        }
        holder.name.setText(temp.getName());
        // Prefixing with an empty string passes text to setText, since an int argument would be
        // read as a string resource id.
        holder.like.setText("" + temp.getLikeCount());
        holder.comment.setText(temp.getCommentCount());

        holder.text.setText(temp.getContent());
        holder.images.setAdapter(new NoScrollGridAdapter(mContext, temp.getIamges(), temp.getContent()));

        holder.time.setText(CommonMethod.getTime(temp.getTime()));
        // Only a flag of exactly 1 shows the highlighted like icon; any other value shows the
        // plain one.
        if (temp.getIsLike() == 1) {
            holder.like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_icon_hover, 0, 0, 0);
        } else {
            holder.like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_icon, 0, 0, 0);
        }

        holder.like.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A user id of 0 counts as not logged in, so the user is asked to log in instead
                // of sending the request.
                if (pm.getUserID() == 0) {
                    goToLogin();
                } else {
                    // temp is the entity for this position, so the request callback updates that
                    // same object in mData.
                    requestDoLike(temp);
                }
            }
        });

        holder.comment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The share id goes through the PreferenceManager singleton because the Intent
                // built in goShareDetail carries no extras.
                PreferenceManager.getInstance().setCurrentShareID(temp.getShareId());
                goShareDetail();
            }
        });

        // The address view is made visible only for a non-null address; with null it keeps the
        // visibility set in the layout.
        if (temp.getAddress() != null) {
            holder.address.setVisibility(View.VISIBLE);
            holder.address.setText(temp.getAddress());
        }

        // A click anywhere on the row has the same effect as clicking the comment count.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceManager.getInstance().setCurrentShareID(temp.getShareId());
                goShareDetail();
            }
        });

        return v;
    }

    public ArrayList<ShareEntity> getData() {
        return mData;
    }

    private void goShareDetail(){
        mContext.startActivity(new Intent(mContext, ShareDetailActivity.class));
    }

    /**
     * On confirm, the dialog starts LoginActivity and then dismisses itself; cancel only
     * dismisses.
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
        builder.create().show();
    }

    private void goComment() {
        mContext.startActivity(new Intent(mContext, ShareCommentDetailActivity.class));
    }

    /**
     * 点赞及取消点赞
     */
    private void requestDoLike(final ShareEntity temp){
        HttpInterfaces.requestDoLike(new DoLikeParameters(pm.getUserID(), temp.getShareId()),
                new BaseJsonHttpResponseHandler<DoLikeResultInfo>() {
                    @Override
                    protected DoLikeResultInfo parseResponse(String rawJsonData, boolean isFailureResponse) throws Throwable {
                        LogUtils.d(TAG, " requestCollect " + rawJsonData);
                        // Failure responses are not parsed and yield null, so onSuccess gets a
                        // null result only for bodies that parse to nothing.
                        return !isFailureResponse ? (DoLikeResultInfo) JsonUtil.jsonToBean(rawJsonData, DoLikeResultInfo.class) : null;
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, DoLikeResultInfo response) {
                        if (response != null) {
                            // Code 1 applies the toggle, and codes 2, 3, 4 and 6 show a toast; any
                            // other code, or a null response, changes nothing.
                            switch (response.getReturnValue()) {
                                case 1: // success
                                    LogUtils.d(TAG, response.toString());
                                    // Example: with flag 0 and count 5 the entity becomes flag 1
                                    // and count 6; with flag 1 and count 5 it becomes flag 0 and
                                    // count 4.
                                    if (temp.getIsLike() == 0) {
                                        temp.setIsLike(1);
                                        temp.setLikeCount(temp.getLikeCount() + 1);
                                    } else {
                                        temp.setIsLike(0);
                                        temp.setLikeCount(temp.getLikeCount() - 1);
                                    }

                                    // The visible rows are rebuilt from the changed entity, which
                                    // updates the icon and count text.
                                    notifyDataSetChanged();
                                    break;
                                case 2:
                                    ToastUtil.longTimeTextToast("点赞-参数异常");
                                    break;
                                case 3:
                                    ToastUtil.longTimeTextToast("点赞-服务器异常");
                                    break;
                                case 4:
                                    ToastUtil.longTimeTextToast("点赞-服务器异常");
                                    break;
                                case 6:
                                    ToastUtil.longTimeTextToast("点赞-验证错误");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, DoLikeResultInfo errorResponse) {
                        // A failed request leaves the entity unchanged, so the row keeps its
                        // previous like state.
                        ToastUtil.longTimeTextToast("点赞-数据异常");
                    }
                });
    }

    /**
     * The fields have package access with no modifier, so the binder in the same package can
     * assign them.
     */
    public final class ViewHolder {
        @Bind(R.id.style_share_list_item_gridview)
        NoScrollGridView images;
        @Bind(R.id.share_listitem_name)
        TextView                       name;
        @Bind(R.id.share_listitem_text)
        TextView                       text;
        @Bind(R.id.share_listitem_image)
        CircleImageView image;

        @Bind(R.id.share_listitem_comment)
        TextView                    comment;
        @Bind(R.id.share_listitem_time)
        TextView                    time;
        @Bind(R.id.share_listitem_like)
        TextView                    like;
        @Bind(R.id.share_listitem_address)
        TextView                    address;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
