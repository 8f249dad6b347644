/*
 * Fragment that searches recipes by keyword and shows the results page by page in a pull-to-load
 * list. Tapping the search text starts a fresh search, and pulling up loads the next page through
 * the same refreshListData method. pageIndex, isLast and currentKeyWord are shared between the
 * click handler, the load-more listener and the HTTP callbacks. The root view is inflated and set
 * up once, then reused on later onCreateView calls.
 */
package com.selronex.dxd.mainpage.recipes;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.DxdMain;
import com.selronex.dxd.R;
import com.selronex.dxd.common.view.CustomDialog;
import com.selronex.dxd.common.view.EditTextWithDel;
import com.selronex.dxd.common.view.pullableview.PullToRefreshLayout;
import com.selronex.dxd.common.view.pullableview.PullableListView;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.SearchParameters;
import com.selronex.dxd.util.http.resultobj.SearchResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

public class SearchPage extends BaseFragment {
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.search_list_view)
    PullableListView searchListView;
    @Bind(R.id.search_edittext_withdel)
    EditTextWithDel editText;
    @Bind(R.id.search_text_beside_search)
    TextView searchText;
    @Bind(R.id.search_edittext_img)
    ImageView back;
    /**
     * Root view kept across onCreateView calls so the widgets, adapter and listeners are built
     * only once.
     */
    private View mView;
    private CustomDialog dialog;

    private SearchListAdapter mAdapter;// Adapter of the search result list.
    /**
     * Next page number to request; starts at 1 and grows by one after each successful page.
     */
    private int pageIndex = 1;
    /**
     * Set from the server's last-page flag; when it equals 1, refreshListData sends no further
     * requests until a fresh search resets it to 0.
     */
    private int isLast = 0;
    /**
     * Keyword of the last search tap, reused by onLoadMore so later pages query the same text.
     */
    private String currentKeyWord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflating, binding and wiring happen only on the first call; initContent must run before
        // initView and initEvent because they rely on the adapter and bound fields.
        if (null == mView) {
            mView = inflater.inflate(R.layout.recipe_search, container, false);
            ButterKnife.bind(this, mView);
            initContent();
            initView(mView);
            initEvent();
        }
        // A reused view may still belong to an earlier container, and Android rejects adding a
        // view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }


    @Override
    public void initContent() {
        mAdapter = new SearchListAdapter(mActivity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void initView() {


    }

    @Override
    public void initView(View view) {
        searchListView.canPullUp();
        refreshLayout.setOnRefreshListener(new MyListener());
        // The dialog built here is what refreshListData shows while a request is running.
        initDialog("提示", "搜索中", mActivity);
    }

    @Override
    public void initDataSet() {
    }

    @Override
    public void initEvent() {
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentKeyWord = editText.getText().toString();
                // An empty box only shows a toast; no request is made and the old results stay.
                if (currentKeyWord.length() == 0) {
                    ToastUtil.longTimeTextToast("请输入搜索内容");
                } else {
                    refreshListData(editText.getText(), true);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initHandler() {
    }

    /**
     * Fetches one page of 20 results for keyWord; pageRefresh true clears the list and restarts at
     * page 1, false appends the next page. For example, a search requests page 1, success moves
     * pageIndex to 2, and the next load-more asks for page 2.
     */
    public void refreshListData(String keyWord, boolean pageRefresh) {
        // The adapter is attached lazily on the first search.
        if (searchListView.getAdapter() == null) {
            searchListView.setAdapter(mAdapter);
        }
        //刷新Adapter.
        if (pageRefresh) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            pageIndex = 1;
            isLast = 0;
        }
        // Once the last page has been received, calls with pageRefresh false do nothing.
        if (isLast != 1) {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            HttpInterfaces.requestSearch(new SearchParameters(keyWord, pageIndex, 20), new BaseJsonHttpResponseHandler<SearchResultInfo>() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SearchResultInfo response) {
                    if (null != response) {
                        // Only return value 1 carries recipes; the other known codes just show an
                        // error toast and leave the paging state unchanged.
                        switch (response.getReturnValue()) {
                            case 1:
                                LogUtils.d(TAG, response.toString());
                                mAdapter.getData().addAll(response.getRecipes());
                                mAdapter.notifyDataSetChanged();
                                // Paging advances only after a page actually arrived, so a failed
                                // or rejected request repeats the same page next time.
                                pageIndex += 1;
                                isLast = response.getIsLastPage();
                                ((DxdMain) mActivity).hintKbTwo();
                                break;
                            case 2:
                                ToastUtil.longTimeTextToast(GETRECIPESEARCH_RESPONSE_STRING + "参数异常");
                                break;
                            case 3:
                                ToastUtil.longTimeTextToast(GETRECIPESEARCH_RESPONSE_STRING + "服务器异常");
                                break;
                            case 4:
                                ToastUtil.longTimeTextToast(GETRECIPESEARCH_RESPONSE_STRING + "服务器异常");
                                break;
                            case 5:
                                ToastUtil.longTimeTextToast(GETRECIPESEARCH_RESPONSE_STRING + "无数据");
                                break;
                            case 6:
                                ToastUtil.longTimeTextToast(GETRECIPESEARCH_RESPONSE_STRING + "验证错误");
                                break;
                            default:
                                break;
                        }
                    }
                    // The dialog is closed on every success callback, whatever the return value.
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SearchResultInfo errorResponse) {
                    // A failed request clears the list and resets paging, so the next load starts
                    // again from page 1.
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    pageIndex = 1;
                    isLast = 0;
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    ToastUtil.longTimeTextToast(GETRECIPESEARCH_RESPONSE_STRING + "数据异常");
                }

                @Override
                protected SearchResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                    LogUtils.d(TAG, " requestSearch " + rawJsonData);
                    // Only non-failure bodies are parsed; a failure yields null as errorResponse.
                    return !isFailure ? JsonUtil.jsonToBean(rawJsonData, SearchResultInfo.class) : null;
                }
            });
        }


    }


    /**
     * Builds the dialog once through its builder; its title and message are the arguments given in
     * initView.
     */
    private void initDialog(String tipTile, String tipMessage, Context context) {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(
                context, false);
        customBuilder.setTitle(tipTile).setMessage(
                tipMessage);
        dialog = customBuilder.create();

    }

    private static final String GETRECIPESEARCH_RESPONSE_STRING = "获取搜索列表-";
    private static final String TAG = "SearchPage";


    /**
     * Handles the pull gestures of refreshLayout.
     */
    private class MyListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作


            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 千万别忘了告诉控件刷新完毕了哦！
                    pullToRefreshLayout.refreshFinish(0);
                }
            }.sendEmptyMessageDelayed(0, 2000);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // 加载操作
            refreshListData(currentKeyWord, false);

            // A Handler made with no Looper argument uses the current thread's looper, so
            // refreshLayout is updated on the thread that called onLoadMore.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 千万别忘了告诉控件加载完毕了哦！
                    pullToRefreshLayout.loadmoreFinish(0);
                }
            }.sendEmptyMessageDelayed(0, 2000);

        }

    }

}
