/*
 * Shows a recipe's comments in a paged list with pull-to-refresh and load-more, plus an input box
 * for posting a new comment. requestGetCommentList fetches pages of 20 into the shared
 * CommentListAdapter list. A serial number and a loading flag keep stale or overlapping replies
 * from corrupting the page state. requestComment posts the text, then on success reloads from page
 * 1, hides the keyboard and clears the box. Views are bound with ButterKnife in onCreateView and
 * unbound in onDestroyView.
 */
package com.selronex.dxd.mainpage.share;

import android.content.Context;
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
import com.selronex.dxd.common.nView.MyRefreshDrawable;
import com.selronex.dxd.common.view.CommentEditTextWithDel;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.CommentParameters;
import com.selronex.dxd.util.http.requestobj.GetCommentListParameters;
import com.selronex.dxd.util.http.resultobj.CommentResultInfo;
import com.selronex.dxd.util.http.resultobj.GetCommentListResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

public class CommentDetailPage extends BaseFragment {
    private static final String TAG = "CommentDetailPage";

    private CommonBarController barController;
    private CommentListAdapter mAdapter;

    @Bind(R.id.listView)
    LoadMoreListView listView;
    @Bind(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    @Bind(R.id.share_detail_edittext_withdel)
    CommentEditTextWithDel editText;
    @Bind(R.id.share_detail_send)
    TextView send;

    /**
     * The next page to request. It starts at 1, is reset to 1 on refresh or failure, and goes up
     * by one after each page that loads successfully.
     */
    private int pageIndex = 1;
    /**
     * Set to 1 when the server reports the last page. After that, load-more sends nothing until a
     * refresh resets it.
     */
    private int isLast = 0;
    /**
     * Number of the latest list request. Replies from older requests are ignored.
     */
    private int requestSerial = 0;
    /**
     * True while the latest list request is pending.
     */
    private boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.comment_detail_layout, null);

        // Binding must happen before initView, which uses the bound fields right away.
        ButterKnife.bind(this, view);

        initView(view);
        initEvent();
        initContent();

        return view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initView(View view) {

        barController = initCommonBar(view);
        // The initial title has no count. It is replaced with a title that includes the count once
        // the list loads.
        barController.CommonBar_CT_LISRC("评论", R.drawable.back_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        mAdapter = new CommentListAdapter(mActivity);
        listView.setAdapter(mAdapter);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user id of 0 is treated as not logged in.
                if (pm.getUserID() == 0) {
                    needLogin();
                } else {
                    // Empty text only shows a toast, and no request is sent.
                    if (editText.getText().length() == 0) {
                        ToastUtil.longTimeTextToast("请输入评论内容");
                    } else {
                        requestComment();
                    }
                }
            }
        });

        // Loads the first page before the refresh and load-more listeners are attached.
        requestGetCommentList(true);

        swipeRefreshLayout.setRefreshDrawable(new MyRefreshDrawable(getActivity(), swipeRefreshLayout));
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestGetCommentList(true);
            }
        });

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
    public void initEvent() {

    }

    @Override
    public void initContent() {

    }

    @Override
    public void initHandler() {

    }

    private void requestGetCommentList(boolean pageRefresh) {
        // Load-more is dropped while a request is pending. A refresh always goes ahead, and its
        // higher serial makes the earlier reply stale.
        if (!pageRefresh && loading) {
            return;
        }

        if (listView.getAdapter() == null) {
            listView.setAdapter(mAdapter);
        }

        // Clearing the list and resetting paging before the request means the reply is appended to
        // an empty list.
        if (pageRefresh) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            pageIndex = 1;
            isLast = 0;
        }

        if (isLast != 1) {
            // Each callback below compares its captured serial with the current one. Example: a
            // load-more takes serial 3, then a refresh takes 4. The replies for 3 are ignored, and
            // only 4 updates the list, the paging state and loading.
            final int serial = ++requestSerial;
            loading = true;
            HttpInterfaces.requestGetCommentList(new GetCommentListParameters(pm.getCurrentRecipeId(), pageIndex, 20, pm.getUserID()), new BaseJsonHttpResponseHandler<GetCommentListResultInfo>() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, final GetCommentListResultInfo response) {
                    // response is null when parseResponse skipped parsing, so nothing is applied
                    // in that case.
                    if (response != null && serial == requestSerial) {
                        switch (response.getReturnValue()) {
                            case 1:
                                LogUtils.d(TAG, response.toString());

                                barController.CommonBar_CT_LISRC("评论(" + response.getCommentCount() + ")", R.drawable.back_icon, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getActivity().finish();
                                    }
                                });

                                // Appends the page, then advances pageIndex, e.g. from 1 to 2
                                // after the first page.
                                mAdapter.getData().addAll(response.getComments());
                                mAdapter.notifyDataSetChanged();
                                pageIndex++;
                                isLast = response.getIsLastPage();
                                break;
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
                    // A stale finish leaves loading alone because a newer request is still
                    // pending.
                    if (serial != requestSerial) {
                        return;
                    }
                    loading = false;
                    // Spinner and footer are updated only while the fragment is visible.
                    if (isVisible()) {
                        swipeRefreshLayout.setRefreshing(false);
                        listView.loadComplete();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetCommentListResultInfo errorResponse) {
                    if (serial != requestSerial) {
                        return;
                    }
                    // A failure drops everything loaded so far and resets paging, so the next load
                    // starts again from page 1.
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    pageIndex = 1;
                    isLast = 0;
                    ToastUtil.longTimeTextToast("获取食谱评论列表-数据异常");
                }

                @Override
                protected GetCommentListResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                    LogUtils.d(TAG, " requestGetCommentList " + rawJsonData);
                    // Parses the JSON only for non-failure replies. A failure yields null.
                    return !isFailure ? JsonUtil.<GetCommentListResultInfo>jsonToBean(rawJsonData, GetCommentListResultInfo.class) : null;
                }

            });
        }
    }

    private void requestComment() {
        // There is no in-flight guard here, so quick repeated taps can post the same text more
        // than once.
        HttpInterfaces.requestComment(new CommentParameters(pm.getUserID(), pm.getCurrentRecipeId(), editText.getText().toString()), new BaseJsonHttpResponseHandler<CommentResultInfo>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, final CommentResultInfo response) {
                if (response != null) {
                    switch (response.getReturnValue()) {
                        case 1:
                            LogUtils.d(TAG, response.toString());
                            // The reply can arrive after onDestroyView has unbound the views or
                            // after the fragment has left its activity. In that case the refresh
                            // and the UI updates are skipped.
                            if (listView == null || getActivity() == null) {
                                break;
                            }
                            // Reloads from page 1 so the new comment and updated count appear.
                            requestGetCommentList(true);
                            InputMethodManager imm = (InputMethodManager) getActivity()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            // The keyboard is hidden only when a focused view with a window token
                            // exists.
                            if (imm.isActive() && getActivity().getCurrentFocus() != null) {
                                if (getActivity().getCurrentFocus().getWindowToken() != null) {
                                    imm.hideSoftInputFromWindow(getActivity()
                                            .getCurrentFocus().getWindowToken(),
                                            InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                            }
                            // The input is cleared only after the server has accepted the comment.
                            editText.cleanText();
                            break;
                        case 2:
                            ToastUtil.longTimeTextToast("评论食谱-参数异常");
                            break;
                        case 3:
                            ToastUtil.longTimeTextToast("评论食谱-服务器异常");
                            break;
                        case 4:
                            ToastUtil.longTimeTextToast("评论食谱-服务器异常");
                            break;
                        case 6:
                            ToastUtil.longTimeTextToast("评论食谱-验证错误");
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CommentResultInfo errorResponse) {
                ToastUtil.longTimeTextToast("评论食谱-数据异常");
            }

            @Override
            protected CommentResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                LogUtils.d(TAG, " requestGetCommentList " + rawJsonData);
                return !isFailure ? JsonUtil.<CommentResultInfo>jsonToBean(rawJsonData, CommentResultInfo.class) : null;
            }

        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, which is what the null check on listView in
        // requestComment depends on.
        ButterKnife.unbind(this);
    }
}
