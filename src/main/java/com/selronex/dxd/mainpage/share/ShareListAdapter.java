/*
 * Binds a list of ShareEntity posts to rows showing avatar, name, text, image grid, time, like
 * count, comment count and address, reusing row views through ViewHolder. Taps lead elsewhere
 * through preferences: the avatar stores the author as ShareUserBean JSON and opens
 * ShareInfoActivity, the row stores the share ID and opens ShareDetailActivity, and the comment
 * count stores the share ID and hands off to an IonCommentCallback. Liking and commenting need a
 * non-zero user ID from PreferenceManager, otherwise a login prompt appears. A like request flips
 * the post's liked state and count locally once the server answers with return value 1.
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
import com.selronex.dxd.bean.ShareUserBean;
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

public class ShareListAdapter extends BaseAdapter {

    private static final String TAG = "ShareInfoPage";
    private Context mContext;
    // 存数据的集合
    private ArrayList<ShareEntity> mData;

    private DisplayImageOptions options;


    //偏好设置
    private PreferenceManager pm = PreferenceManager.getInstance();


    public ShareListAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
        // Built once and reused for every row's avatar.
        options = CommonMethod.getDefualtImageOptions(R.drawable.mr_photo,
                R.drawable.mr_photo);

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
        // IDs are positions, so they stop matching a post once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated only when no reused view is offered; a reused one carries its
        // holder in its tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.share_listitem, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ShareEntity temp = mData.get(position);

        if (temp.getUserHeadPicture() != null && temp.getUserHeadPicture().startsWith("http")) {


            ImageLoader.getInstance().displayImage(temp.getUserHeadPicture(), holder.image,
                    options);
        } else {
            // Cancelling the pending load keeps an image started for the row's previous post from
            // landing on this reused view.
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageResource(R.drawable.mr_photo);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the author as ShareUserBean JSON, the value ShareInfoPage parses back
                // from getCurrentShareUserInfo before showing that user's shares.
                PreferenceManager.getInstance().setCurrentShareUserInfo(JsonUtil.objectToJson(new ShareUserBean(
                        temp.getUserId(), temp.getName(), temp.getUserHeadPicture())));
                goShareInfo();
            }
        });

        holder.name.setText(temp.getName());
        holder.like.setText(String.format("%d", temp.getLikeCount()));
        holder.comment.setText(temp.getCommentCount());


        // Visibility is set in both branches because reused rows keep the state of the post they
        // showed before.
        if (temp.getContent() != null && !temp.getContent().isEmpty()) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(temp.getContent());
        } else {
            holder.text.setVisibility(View.GONE);
        }


        if (temp.getIamges() != null && !temp.getIamges().isEmpty()) {
            holder.images.setVisibility(View.VISIBLE);
            // A new grid adapter is made on every bind, holding the post's images and its text.
            NoScrollGridAdapter selectedAdapter = new NoScrollGridAdapter(mContext, temp.getIamges(), temp.getContent());
            holder.images.setAdapter(selectedAdapter);
        } else {
            holder.images.setVisibility(View.GONE);
        }

        holder.time.setText(CommonMethod.getTime(temp.getTime()));


        // An isLike of 1 selects the highlighted icon; any other value shows the plain one.
        if (temp.getIsLike() == 1) {
            holder.like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_icon_hover, 0, 0, 0);
        } else {
            holder.like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_icon, 0, 0, 0);
        }


        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user ID of 0 counts as not logged in.
                if (pm.getUserID() == 0) {
                    goToLogin();
                } else {//点赞
                    requestDoLike(temp);
                }
            }
        });

        //评论列表
        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pm.getUserID() == 0) {
                    goToLogin();
                } else {//评论列表
                    // The share ID is stored before the callback, which gets the post and the
                    // tapped comment TextView; with no callback set, only the ID is stored.
                    pm.setCurrentShareID(temp.getShareId());
                    if (callback != null) {
                        callback.onCommentCallback(temp, (TextView) v);
                    }
                }
            }
        });

        // Any non-null address is shown, an empty one included.
        if (temp.getAddress() != null) {
            holder.address.setVisibility(View.VISIBLE);
            holder.address.setText(temp.getAddress());
        } else {
            holder.address.setVisibility(View.GONE);
        }

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceManager.getInstance().setCurrentShareID(temp.getShareId());
                goShareDetail();
            }
        });
        return convertView;
    }


    /**
     * Set by the hosting screen through setCallback; may stay null, in which case comment taps
     * only store the share ID.
     */
    private IonCommentCallback callback;

    //评论回调
    public interface IonCommentCallback {
        void onCommentCallback(ShareEntity share, TextView comment);
    }

    public IonCommentCallback getCallback() {
        return callback;
    }

    public void setCallback(IonCommentCallback callback) {
        this.callback = callback;
    }

    public ArrayList<ShareEntity> getData() {
        return mData;
    }


    // 找到需要优化的控件并放起来
    public final class ViewHolder {
        @Bind(R.id.style_share_list_item_gridview)
        NoScrollGridView images;
        @Bind(R.id.share_listitem_name)
        TextView name;
        @Bind(R.id.share_listitem_text)
        TextView text;
        @Bind(R.id.share_listitem_image)
        CircleImageView image;
        @Bind(R.id.share_listitem_comment)
        TextView comment;
        @Bind(R.id.share_listitem_time)
        TextView time;
        @Bind(R.id.share_listitem_like)
        TextView like;
        @Bind(R.id.share_listitem_address)
        TextView address;
        /**
         * The row's root view, kept so getView can attach the row click listener.
         */
        View view;

        /**
         * Fills the bound fields from itemView; the view must hold all eight IDs or binding
         * throws.
         */
        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }

    private void goShareInfo() {
        mContext.startActivity(new Intent(mContext, ShareInfoActivity.class));
    }

    private void goShareDetail() {
        mContext.startActivity(new Intent(mContext, ShareDetailActivity.class));
    }


    //未登录请登录
    public void goToLogin() {
        // Confirm opens LoginActivity and closes the dialog; cancel only closes it.
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext, false);
        builder.setTitle("提示");
        builder.setMessage("未登录,请先登录再操作");
        builder.setPositiveButton("确认",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * 点赞
     */
    private void requestDoLike(final ShareEntity temp) {

        // Sends the current user's ID with the share ID; the callbacks change temp, the same
        // object held in mData.
        HttpInterfaces.requestDoLike(
                new DoLikeParameters(pm.getUserID(), temp.getShareId()),
                new BaseJsonHttpResponseHandler<DoLikeResultInfo>() {
                    @Override
                    protected DoLikeResultInfo parseResponse(String rawJsonData,
                                                             boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " requestCollect " + rawJsonData);
                        return isFailure ? null : JsonUtil.jsonToBean(rawJsonData,
                                DoLikeResultInfo.class);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String rawJsonResponse, DoLikeResultInfo response) {

                        if (response != null) {

                            switch (response.getReturnValue()) {
                                case 1:
                                    LogUtils.d(TAG, response.toString());
                                    // The local state is flipped rather than read from the reply:
                                    // isLike 0 with 5 likes becomes isLike 1 with 6, and a second
                                    // success takes it back to 0 with 5.
                                    if (temp.getIsLike() == 0) {
                                        temp.setIsLike(1);
                                        temp.setLikeCount(temp.getLikeCount() + 1);
                                    } else {
                                        temp.setIsLike(0);
                                        temp.setLikeCount(temp.getLikeCount() - 1);
                                    }
                                    // Redraws the visible rows so the changed icon and count
                                    // appear.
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
                                default:
                                    break;
                            }

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, String rawJsonData,
                                          DoLikeResultInfo errorResponse) {

                        // A failed request leaves the post's like state unchanged.
                        ToastUtil.longTimeTextToast("点赞-数据异常");
                    }

                });
    }


}
