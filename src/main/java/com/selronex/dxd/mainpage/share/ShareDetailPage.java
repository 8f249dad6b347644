/*
 * Shows one shared post with its author, text, pictures, time, address, likers and comments, and
 * lets the user comment on the post, report it or share it out through UMSocialController.
 * onCreateView binds the views first. initView then attaches the comment adapter and listeners and
 * fires requestGetShareInfo, whose success callback fills the views and wires the avatar and share
 * buttons. No post is passed in: each request reads pm.getCurrentShareID(), so that ID must be set
 * before this page is shown. A successful comment reloads the whole post, and a report is sent
 * only after a confirmation dialog.
 */
package com.selronex.dxd.mainpage.share;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.bean.ShareUserBean;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.common.view.CommentEditTextWithDel;
import com.selronex.dxd.common.view.CustomDialog;
import com.selronex.dxd.common.view.NoScrollGridView;
import com.selronex.dxd.common.view.NoScrollListView;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.UMSocialController;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.CommentShareParameters;
import com.selronex.dxd.util.http.requestobj.GetShareInfoParameters;
import com.selronex.dxd.util.http.requestobj.ReportShareParameters;
import com.selronex.dxd.util.http.resultobj.CommentShareResultInfo;
import com.selronex.dxd.util.http.resultobj.GetShareInfoResultInfo;
import com.selronex.dxd.util.http.resultobj.ReportShareResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.apache.http.Header;

public class ShareDetailPage extends BaseFragment {

    /**
     * Tag for every LogUtils.d call in this class, including the raw JSON logged by each
     * parseResponse.
     */
    private static final String TAG = "ShareDetailPage";

    /**
     * Author avatar. It shows the head picture from the loaded post, and once a load has
     * succeeded, clicking it stores the author info and opens the author's page.
     */
    @Bind(R.id.share_detail_layout_image)
    CircleImageView image;

    /**
     * Grid of the post's pictures. It is hidden when the post has none, and a long press on any
     * item asks to report the post.
     */
    @Bind(R.id.share_detail_layout_gridview)
    NoScrollGridView images;

    @Bind(R.id.share_detail_layout_name)
    TextView name;

    @Bind(R.id.share_detail_layout_text)
    TextView text;

    @Bind(R.id.share_detail_layout_time)
    TextView time;

    @Bind(R.id.share_detail_layout_address)
    TextView address;

    /**
     * Comment list fed by mAdapter. Its rows are replaced wholesale on each successful load that
     * carries a comment list.
     */
    @Bind(R.id.share_detail_layout_listview)
    NoScrollListView listView;

    /**
     * Comment input. Its text is the comment body sent by requestCommentShare, and it is cleared
     * after a successful comment.
     */
    @Bind(R.id.share_detail_layout_edittext_withdel)
    CommentEditTextWithDel editText;

    @Bind(R.id.share_detail_layout_send)
    TextView send;

    /**
     * Shown after each load answer when the comment adapter holds no rows, and hidden otherwise.
     */
    @Bind(R.id.empty)
    TextView empty;

    /**
     * Comma-joined names of the users who liked the post. It is left unchanged when that list is
     * empty.
     */
    @Bind(R.id.likesName)
    TextView likesName;

    @Bind(R.id.app_left_img) ImageView appLeftImg;
    @Bind(R.id.app_title_textview) TextView appTitleTextview;

    /**
     * Share buttons. Their click listeners are set only inside a successful load, so before that
     * no click handler from this class is attached to them.
     */
    @Bind(R.id.weixin) ImageView weixin;
    @Bind(R.id.circle) ImageView circle;

    /**
     * Holds the comment rows. It is created in initView before the first request, so the
     * asynchronous answer always finds an adapter to fill.
     */
    private CommentsListAdapter mAdapter;
    /**
     * Image-loading options for the avatar, built from the same placeholder drawable passed for
     * both arguments.
     */
    private DisplayImageOptions options;

    /**
     * The generated binder routes only the back image here, and that click finishes the host
     * activity, which leaves the page.
     */
    @OnClick({
            R.id.app_left_img,
    })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_left_img:
                getActivity().finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout is inflated without a parent, so its root's layout attributes are not
        // resolved against a container. ButterKnife.bind must run before initView, which uses the
        // bound views straight away.
        View view = inflater.inflate(R.layout.share_detail_layout, null);
        ButterKnife.bind(this, view);

        // initEvent and initContent are empty in this class, so all setup happens in initView.
        initView(view);
        initEvent();
        initContent();

        return view;
    }

    /**
     * The no-argument overload is left empty; onCreateView calls the overload that takes the View.
     */
    @Override
    public void initView() {
    }

    @Override
    public void initView(View view) {

        // The adapter is attached before the request is sent, so the load callback can fill it
        // whenever the answer arrives.
        mAdapter = new CommentsListAdapter(mActivity);
        listView.setAdapter(mAdapter);
        requestGetShareInfo();
        options = CommonMethod.getDefualtImageOptions(R.drawable.mr_photo, R.drawable.mr_photo);

        // A user ID of 0 counts as not logged in and goes to needLogin(). Otherwise, empty input
        // only shows a toast asking for text, and any non-empty text is sent as a comment.
        send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pm.getUserID() == 0) {
                    needLogin();
                } else {
                    if (editText.getText().length() == 0) {
                        ToastUtil.longTimeTextToast("请输入评论内容");
                    } else {
                        requestCommentShare();
                    }
                }
            }
        });

        // Long-pressing the post text or any picture opens the same report confirmation. Returning
        // true consumes the long press, so no ordinary click follows it.
        text.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                showDialog("举报", "确认要举报这条消息?", getActivity());
                return true;
            }
        });

        images.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                showDialog("举报", "确认要举报这条消息?", getActivity());
                return true;
            }
        });
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initContent() {
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initDataSet() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed to onPageStart here matches the one passed to onPageEnd in onPause,
        // so the two calls bracket the time the page is visible.
        MobclickAgent.onPageStart("分享详情");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("分享详情");
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Sends the input text as a comment on the current post by the logged-in user. Return value 1
     * reloads the whole post, which brings in the new comment, and then clears the input and hides
     * the keyboard. Values 2, 3, 4 and 6 each show an error toast, and any other value does
     * nothing. A transport failure shows a generic data-error toast.
     */
    private void requestCommentShare() {
        HttpInterfaces.requestCommentShare(new CommentShareParameters(pm.getUserID(), pm.getCurrentShareID(), editText.getText()),
                new BaseJsonHttpResponseHandler<CommentShareResultInfo>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                          CommentShareResultInfo response) {
                        if (response != null) {
                            switch (response.getReturnValue()) {
                                case 1:
                                    LogUtils.d(TAG, response.toString());

                                    // The reload is issued before the view check, so it is always
                                    // sent. The load callback has its own guard for unbound views.
                                    requestGetShareInfo();

                                    // editText is null once onDestroyView has unbound the views,
                                    // and getActivity() is null once the fragment is detached.
                                    // Either case stops here, which skips clearing the input and
                                    // hiding the keyboard.
                                    if (editText == null || getActivity() == null) break;
                                    editText.cleanText();
                                    //隐藏键盘
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    // The keyboard is hidden through the window token of the
                                    // focused view, so both a focused view and its token must
                                    // exist. HIDE_NOT_ALWAYS keeps a keyboard that was shown with
                                    // SHOW_FORCED.
                                    if(imm.isActive() && getActivity().getCurrentFocus() != null){
                                        if(getActivity().getCurrentFocus().getWindowToken()!=null){
                                            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                                    .getWindowToken(),
                                                    InputMethodManager.HIDE_NOT_ALWAYS );
                                        }
                                    }
                                    break;
                                case 2:
                                    ToastUtil.longTimeTextToast("评论分享-参数异常");
                                    break;
                                case 3:
                                    ToastUtil.longTimeTextToast("评论分享-服务器异常");
                                    break;
                                case 4:
                                    ToastUtil.longTimeTextToast("评论分享-服务器异常");
                                    break;
                                case 6:
                                    ToastUtil.longTimeTextToast("评论分享-验证错误");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          String rawJsonData, CommentShareResultInfo errorResponse) {
                        ToastUtil.longTimeTextToast("评论分享-数据异常");
                    }

                    // Only a non-failure body is parsed into the result bean. On failure, null is
                    // passed on, so onFailure receives a null errorResponse.
                    @Override
                    protected CommentShareResultInfo parseResponse(String rawJsonData, boolean isFailure)
                            throws Throwable {
                        LogUtils.d(TAG, " requestGetCommentList " + rawJsonData);
                        return !isFailure ? JsonUtil.jsonToBean(rawJsonData, CommentShareResultInfo.class) : null;
                    }
                });
    }

    /**
     * Loads the current post and, on return value 1, fills every view from it. It also replaces
     * the comment rows, re-creates the avatar listener and re-creates both share listeners. Values
     * 2, 3, 4 and 6 show error toasts. After any answer that passes the guard, the empty view is
     * updated. It is called once from initView and again after each successful comment.
     */
    private void requestGetShareInfo() {
        HttpInterfaces.requestGetShareInfo(new GetShareInfoParameters(pm.getCurrentShareID()),
                new BaseJsonHttpResponseHandler<GetShareInfoResultInfo>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                          final GetShareInfoResultInfo response) {
                        // A null name means onDestroyView has already unbound the views. In that
                        // case the whole answer is dropped, including the empty-view update.
                        if (response != null && name != null) {
                            switch (response.getReturnValue()) {
                                case 1:
                                    LogUtils.d(TAG, response.toString());

                                    // A null comment list keeps the existing rows. A non-null
                                    // list, even an empty one, replaces all of them.
                                    if (response.getComments() != null){
                                        mAdapter.getData().clear();
                                        mAdapter.getData().addAll(response.getComments());
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    final GetShareInfoResultInfo temp = response;
                                    // Only a head picture string that starts with "http" is
                                    // loaded; any other value leaves the avatar image as it is.
                                    if (temp.getUserHeadPicture() != null && temp.getUserHeadPicture().startsWith("http") && image != null) {
                                        ImageLoader.getInstance().displayImage(temp.getUserHeadPicture(), image, options);
                                    }

                                    // The listener captures temp, so each successful load installs
                                    // a new listener pointing at the newest answer.
                                    if (image != null){
                                        image.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // The author info must be stored before the
                                                // user's page opens, because it is the only
                                                // data handed to the next page.
                                                PreferenceManager.getInstance().setCurrentShareUserInfo(JsonUtil.objectToJson(
                                                        new ShareUserBean(temp.getUserId(), temp.getName(), temp.getUserHeadPicture())));
                                                goShareInfo();
                                            }
                                        });
                                    }

                                    name.setText(temp.getName());
                                    // The text view and the grid are shown only when their data is
                                    // non-null and non-empty. The text and the grid adapter are
                                    // still set from the same values either way.
                                    if (temp.getContent() != null && !temp.getContent().isEmpty()) {
                                        text.setVisibility(View.VISIBLE);
                                    } else {
                                        text.setVisibility(View.GONE);
                                    }
                                    if (temp.getImages() != null && !temp.getImages().isEmpty()) {
                                        images.setVisibility(View.VISIBLE);
                                    } else {
                                        images.setVisibility(View.GONE);
                                    }
                                    text.setText(temp.getContent());
                                    images.setAdapter(new NoScrollGridAdapter(mActivity, temp.getImages(), temp.getContent()));
                                    time.setText(CommonMethod.getTime(temp.getTime()));
                                    // Only a non-null address makes the address view visible.
                                    // Otherwise that view keeps whatever visibility it already
                                    // had.
                                    if (temp.getAddress() != null) {
                                        address.setVisibility(View.VISIBLE);
                                        address.setText(temp.getAddress());
                                    }

                                    ArrayList<String> likesNameStr = response.getLikesName();
                                    // Each name gets a trailing comma, and the last one is cut
                                    // off. For example, ["A","B"] builds "A,B," and is trimmed to
                                    // "A,B". The length check always passes here, because the list
                                    // is non-empty.
                                    if (!likesNameStr.isEmpty()) {
                                        String names = "";
                                        for (String likeName : likesNameStr)
                                            names += (likeName + ",");
                                        if (names.length() > 0) {
                                            names = names.substring(0, names.length() - 1);
                                            likesName.setText(names);
                                        }
                                    }

                                    // This local list shadows the grid-view field of the same name
                                    // until the end of the case. Its first picture, or null when
                                    // there are no pictures, becomes the cover image for both
                                    // share calls.
                                    ArrayList<String> images = response.getImages();
                                    String coverImage = null;
                                    if (images != null && !images.isEmpty())
                                        coverImage = images.get(0);
                                    final String finalCoverImage = coverImage;

                                    // Both share listeners read response when clicked, so they
                                    // send this load's share ID and content together with the
                                    // cover image chosen above.
                                    weixin.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UMSocialController.getInstance().shareToWeiXin(getActivity(), response.getShareId(),
                                                    "分享", finalCoverImage, response.getContent());
                                        }
                                    });

                                    circle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UMSocialController.getInstance().shareToCircle(getActivity(), response.getShareId(),
                                                    "分享", finalCoverImage, response.getContent());
                                        }
                                    });
                                    break;
                                case 2:
                                    ToastUtil.longTimeTextToast("获取分享详情-参数异常");
                                    break;
                                case 3:
                                    ToastUtil.longTimeTextToast("获取分享详情-服务器异常");
                                    break;
                                case 4:
                                    ToastUtil.longTimeTextToast("获取分享详情-服务器异常");
                                    break;
                                case 6:
                                    ToastUtil.longTimeTextToast("获取分享详情-验证错误");
                                    break;
                            }
                            // This runs for every return value, not only 1. After an error answer,
                            // the empty view therefore reflects whatever rows the adapter still
                            // holds.
                            if (mAdapter == null || mAdapter.isEmpty())
                                empty.setVisibility(View.VISIBLE);
                            else
                                empty.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          String rawJsonData, GetShareInfoResultInfo errorResponse) {
                        ToastUtil.longTimeTextToast("获取分享详情-数据异常");
                    }

                    // As with the comment request, only a non-failure body is parsed; a failure
                    // yields null.
                    @Override
                    protected GetShareInfoResultInfo parseResponse(String rawJsonData, boolean isFailure)
                            throws Throwable {
                        LogUtils.d(TAG, " requestGetShareInfo " + rawJsonData);
                        return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
                                GetShareInfoResultInfo.class) : null;
                    }
                });
    }

    /**
     * Reports the current post using only pm.getCurrentShareID(); no user ID is sent. Return value
     * 1 shows a success toast, 2, 3, 4 and 6 show error toasts, and any other value does nothing.
     */
    private void requestReportShare() {
        HttpInterfaces.requestReportShare(new ReportShareParameters(pm.getCurrentShareID()),
                new BaseJsonHttpResponseHandler<ReportShareResultInfo>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                          ReportShareResultInfo response) {
                        if (response != null) {
                            switch (response.getReturnValue()) {
                                case 1:
                                    LogUtils.d(TAG, response.toString());
                                    ToastUtil.longTimeTextToast("举报分享信息-举报成功");
                                    break;
                                case 2:
                                    ToastUtil.longTimeTextToast("举报分享信息-参数异常");
                                    break;
                                case 3:
                                    ToastUtil.longTimeTextToast("举报分享信息-服务器异常");
                                    break;
                                case 4:
                                    ToastUtil.longTimeTextToast("举报分享信息-服务器异常");
                                    break;
                                case 6:
                                    ToastUtil.longTimeTextToast("举报分享信息-验证错误");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          String rawJsonData, ReportShareResultInfo errorResponse) {
                        ToastUtil.longTimeTextToast("举报分享信息-数据异常");
                    }

                    @Override
                    protected ReportShareResultInfo parseResponse(String rawJsonData, boolean isFailure)
                            throws Throwable {
                        LogUtils.d(TAG, " requestGetShareInfo " + rawJsonData);
                        return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
                                ReportShareResultInfo.class) : null;
                    }
                });
    }

    /**
     * 进入分享用户信息页
     */
    private void goShareInfo(){
        // Opened on top of the screen the user is on, as the feed's avatar does.
        startActivity(new Intent(mActivity, ShareInfoActivity.class));
    }

    /**
     * Builds a two-button confirmation using the context passed by the long-press handlers. The
     * report request is sent only from the positive button, and both buttons dismiss the dialog.
     */
    private void showDialog(String tipTile, String tipMessage, Context context) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context, false);
        builder.setTitle(tipTile);
        builder.setMessage(tipMessage);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The request is started before the dialog is dismissed. Its answer arrives later
                // as a toast, independent of the dialog.
                requestReportShare();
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

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Unbinding sets every bound field to null, which is what the null checks in the request
        // callbacks test for when an answer arrives after the view is gone.
        ButterKnife.unbind(this);
    }
}
