/*
 * Loads the share feed into a LoadMoreListView page by page, 20 items per request, through one
 * ShareListAdapter. The adapter is attached on the first refreshListData call. Each later call
 * either restarts from page 1 or asks for the next page, until the server marks a page as the last
 * one. A request serial lets only the newest request change the list and paging. When any request
 * finishes, the pull-to-refresh spinner and the load-more indicator are both stopped.
 */
package com.selronex.dxd.mainpage.share;

import android.content.Context;

import com.baoyz.widget.PullRefreshLayout;
import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.common.nView.LoadMoreListView;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.GetShareListParameters;
import com.selronex.dxd.util.http.resultobj.GetShareListResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

/**
 * 随心分享在信息流
 */
public class SharePagesController
{
    /**
     * 获取分享列表
     */
    private static final String GETSHARELIST_RESPONSE_STRING = "获取分享列表-";
    private static final String TAG           = "SharePagesController";
    /**
     * The next page to request, starting at 1; it advances only after a successful page that
     * contains a share list.
     */
    private int pageIndex = 1;
    /**
     * 1 once the server reports the last page, which stops further requests until a page refresh
     * resets it to 0.
     */
    private int isLast    = 0;
    /**
     * Incremented for each request sent, so a callback can tell whether a newer request has
     * replaced it.
     */
    private int requestSerial = 0;
    private ShareListAdapter    mAdapter;
    private Context             context       = null;
    private ShareAddImageAdapter            mAdapter2;

    public SharePagesController(Context context)
    {
        this.context = context;
        mAdapter = new ShareListAdapter(context);
    }

    /**
     * Callers pass pageRefresh true to reload from the start, or false to load the next page.
     */
    public void refreshListData(final LoadMoreListView mView,final PullRefreshLayout refreshLayout, ShareListAdapter.IonCommentCallback callback,boolean pageRefresh)
    {
        // The adapter and callback are set only while the list has no adapter, so a callback
        // passed on a later call is ignored.
        if (mView.getAdapter() == null)
        {
            mView.setAdapter(mAdapter);
            mAdapter.setCallback(callback);
        }
        if (pageRefresh)
        {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            pageIndex = 1;
            isLast = 0;
        }
        // Once the last page has loaded, no request is sent and only the load-more indicator is
        // ended; the refresh spinner is not touched here.
        if (isLast == 1)
        {
            mView.loadComplete();
        }
        else
        {
            // Example: call A gets serial 1 and call B gets serial 2; if A's response arrives
            // after B was sent, 1 != 2 and A's result is dropped.
            final int serial = ++requestSerial;
            HttpInterfaces.requestGetShareList(new GetShareListParameters(PreferenceManager.getInstance()
                    .getUserID(), pageIndex, 20), new BaseJsonHttpResponseHandler<GetShareListResultInfo>()
            {
                @Override
                protected GetShareListResultInfo parseResponse(String rawJsonData, boolean isFailureResponse) throws Throwable
                {
                    LogUtils.d(TAG, " requestGetShareList "+rawJsonData);
                    return !isFailureResponse ? (GetShareListResultInfo) JsonUtil.jsonToBean(rawJsonData, GetShareListResultInfo.class) : null;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetShareListResultInfo response)
                {
                    // A superseded request's result is dropped, so a page refresh is never mixed
                    // with an older page.
                    if (serial != requestSerial)
                    {
                        return;
                    }
                    if (response != null)
                    {
                        switch (response.getReturnValue())
                        {
                            case 1: // success
                                LogUtils.d(TAG, response.toString());
                                // A success without a share list neither advances pageIndex nor
                                // updates isLast, so the next call asks for the same page again.
                                if(response.getShares()!=null) {
                                    mAdapter.getData().addAll(response.getShares());
                                    mAdapter.notifyDataSetChanged();
                                    pageIndex++;
                                    // Taken straight from the response, so the next call requests
                                    // another page only while this value is not 1.
                                    isLast = response.getIsLastPage();
                                }
                                break;
                            case 2:
                                ToastUtil.longTimeTextToast(GETSHARELIST_RESPONSE_STRING + "参数异常");
                                break;
                            case 3:
                                ToastUtil.longTimeTextToast(GETSHARELIST_RESPONSE_STRING + "服务器异常");
                                break;
                            case 4:
                                ToastUtil.longTimeTextToast(GETSHARELIST_RESPONSE_STRING + "服务器异常");
                                break;
                            case 6:
                                ToastUtil.longTimeTextToast(GETSHARELIST_RESPONSE_STRING + "验证错误");
                                break;
                        }
                    }

                }

                @Override
                public void onFinish()
                {
                    // This runs without the serial check, so a superseded request also stops the
                    // spinner and the load-more indicator.
                    super.onFinish();
                    refreshLayout.setRefreshing(false);
                    mView.loadComplete();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetShareListResultInfo errorResponse)
                {
                    if (serial != requestSerial)
                    {
                        return;
                    }
                    // Failure discards every loaded item and resets paging, so the next call
                    // starts again from page 1.
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    pageIndex = 1;
                    isLast = 0;
                    ToastUtil.longTimeTextToast(GETSHARELIST_RESPONSE_STRING + "数据异常");
                }
            });
        }

    }

}
