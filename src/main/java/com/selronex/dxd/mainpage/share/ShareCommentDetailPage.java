/*
 * Shows the comments on the current share in a paged list and lets the user post a new comment.
 * onCreateView binds the views, then initView wires the title bar, the send button,
 * pull-to-refresh and load-more. Every list load goes through requestGetCommentList, which keeps
 * pageIndex, isLast and requestSerial as shared paging state. A successful post reloads the list
 * from page 1. onDestroyView unbinds the views, so callbacks that arrive later check visibility or
 * null fields before touching them.
 */
package com.selronex.dxd.mainpage.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.CommonBarController;
import com.selronex.dxd.R;
import com.selronex.dxd.common.nView.LoadMoreListView;
import com.selronex.dxd.common.view.CommentEditTextWithDel;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.CommentShareParameters;
import com.selronex.dxd.util.http.requestobj.GetShareCommentListParameters;
import com.selronex.dxd.util.http.resultobj.CommentShareResultInfo;
import com.selronex.dxd.util.http.resultobj.GetShareCommentListResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

public class ShareCommentDetailPage extends BaseFragment {

    private static final String TAG = "ShareCommentDetailPage";

    @Bind(R.id.listView)
    LoadMoreListView listView;
    @Bind(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    @Bind(R.id.share_detail_edittext_withdel)
    CommentEditTextWithDel editText;
    @Bind(R.id.share_detail_send)
    TextView send;

    /**
     * Next page number to request. It is reset to 1 on refresh or on a failed current request, and
     * it goes up only after a page is returned with value 1.
     */
    private int pageIndex = 1;
    /**
     * Copy of the server's last-page flag. While it is 1, load-more finishes at once without
     * sending a request.
     */
    private int isLast = 0;
    /**
     * Incremented for every list request. A reply is applied only if the serial it captured still
     * matches this value. For example, load-more sends serial 3 and a pull-to-refresh then sends
     * 4, so the late reply for 3 is ignored.
     */
    private int requestSerial = 0;

    private CommentListAdapter mAdapter;
    private CommonBarController barController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.comment_detail_layout, container, false);
        // Binding must come before initView, which uses send, swipeRefreshLayout and listView.
        ButterKnife.bind(this, rootView);
        initView(rootView);
        initEvent();
        initContent();
        return rootView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initHandler() {

    }


    @Override
    public void initView(View rootView) {
        barController = initCommonBar(rootView);
        // Sets a plain title first; a successful page load replaces it with one that includes the
        // comment count.
        barController.CommonBar_CT_LISRC("评论", R.drawable.back_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is created here but only attached to listView on the first
        // requestGetCommentList call.
        mAdapter = new CommentListAdapter(mActivity);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast and sends nothing.
                if (editText.getText().length() == 0) {
                    ToastUtil.longTimeTextToast("请输入评论内容");
                } else {
                    requestCommentShare();
                }
            }
        });
        // The first page is loaded straight away as a refresh.
        requestGetCommentList(true);
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestGetCommentList(true);
            }
        });
        // Load-more appends the next page and does not clear what is already loaded.
        listView.setListener(new LoadMoreListView.LoadDataListener() {
            @Override
            public void loadData() {
                requestGetCommentList(false);
            }
        });
    }

    @Override
    public void initDataSet() {

    }

    @Override
    public void initContent() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * With pageRefresh true, the loaded comments are cleared and paging is reset before the
     * request, so page 1 is fetched again. With false, the next page is appended.
     */
    private void requestGetCommentList(boolean pageRefresh) {
        if (listView.getAdapter() == null) {
            listView.setAdapter(mAdapter);
        }
        if (pageRefresh) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            pageIndex = 1;
            isLast = 0;
        }
        // isLast == 1: the server reported the last page, nothing more to load
        if (isLast == 1) {
            listView.loadComplete();

        } else {
            // The serial is captured here so that every callback of this request can tell whether
            // a newer request has started.
            final int serial = ++requestSerial;
            // Asks for pageIndex of the current share, 20 comments per page, for the current user.
            HttpInterfaces.requestGetShareCommentList(new GetShareCommentListParameters(pm.getCurrentShareID(), pageIndex, 20, pm.getUserID()), new BaseJsonHttpResponseHandler<GetShareCommentListResultInfo>() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetShareCommentListResultInfo response) {
                    // A null response comes from parseResponse on failure. Both null and stale
                    // replies are skipped.
                    if (response != null && serial == requestSerial) {
                        switch (response.getReturnValue()) {
                            case 1:
                                LogUtils.d(TAG, response.toString());
                                barController.CommonBar_CT_LISRC("评论("+response.getCommentCount()+")", R.drawable.back_icon, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });
                                mAdapter.getData().addAll(response.getComments());
                                mAdapter.notifyDataSetChanged();
                                // After page 1 succeeds, pageIndex becomes 2, so the next
                                // load-more asks for page 2.
                                pageIndex++;
                                isLast = response.getIsLastPage();
                                break;
                            // Error codes only show a toast and leave pageIndex unchanged, so the
                            // next load-more asks for the same page again.
                            case 2:
                                ToastUtil.longTimeTextToast("获取食谱评论列表-参数异常");
                                break;
                            case 3:
                                ToastUtil.longTimeTextToast("获取食谱评论列表-服务器异常");
                                break;
                            case 4:
                                ToastUtil.longTimeTextToast("获取食谱评论列表-服务器异常");
                                break;
                            case 6:
                                ToastUtil.longTimeTextToast("获取食谱评论列表-验证错误");
                                break;
                            default:
                                break;
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish runs for stale requests too. The isVisible check keeps it from
                    // touching views once the page is no longer shown.
                    if (isVisible()) {
                        swipeRefreshLayout.setRefreshing(false);
                        listView.loadComplete();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetShareCommentListResultInfo errorResponse) {
                    // Failures of stale requests are dropped so that they cannot wipe a newer
                    // list.
                    if (serial != requestSerial) {
                        return;
                    }
                    // A failed current request drops every loaded page and resets paging, so the next load
                    // starts again at page 1.
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    pageIndex = 1;
                    isLast = 0;
                    ToastUtil.longTimeTextToast("获取食谱评论列表-数据异常");
                }

                @Override
                protected GetShareCommentListResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                    LogUtils.d(TAG, " requestGetCommentList " + rawJsonData);
                    // A failure body is not parsed. It yields null, which onSuccess skips.
                    return isFailure ? null : (GetShareCommentListResultInfo) JsonUtil.jsonToBean(rawJsonData, GetShareCommentListResultInfo.class);
                }
            });
        }
    }

    private void requestCommentShare() {
        // Posts the edit text as a comment by the current user on the current share.
        HttpInterfaces.requestCommentShare(new CommentShareParameters(pm.getUserID(), pm.getCurrentShareID(), editText.getText().toString()), new BaseJsonHttpResponseHandler<CommentShareResultInfo>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CommentShareResultInfo response) {
                if (response != null) {
                    switch (response.getReturnValue()) {
                        case 1:
                            LogUtils.d(TAG, response.toString());
                            // By the time the reply arrives, the views may be unbound (editText is
                            // then null) or the fragment may be detached.
                            if (editText == null || getActivity() == null) {
                                break;
                            }
                            // Reloads from page 1 so that the new comment and the updated count
                            // appear.
                            requestGetCommentList(true);
                            editText.cleanText();
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                            // The keyboard is hidden only when the input method is active and a
                            // focused view with a window token exists.
                            if (imm.isActive() && getActivity().getCurrentFocus() != null) {
                                if (getActivity().getCurrentFocus().getWindowToken() != null) {
                                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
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
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CommentShareResultInfo errorResponse) {
                // The typed text is left in place on failure, so the user can send it again.
                ToastUtil.longTimeTextToast("评论分享-数据异常");
            }

            @Override
            protected CommentShareResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                LogUtils.d(TAG, " requestGetCommentList " + rawJsonData);
                return isFailure ? null : (CommentShareResultInfo) JsonUtil.jsonToBean(rawJsonData, CommentShareResultInfo.class);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the four view fields. This is why the post callback checks editText for
        // null and onFinish checks visibility.
        ButterKnife.unbind(this);
    }
}
