/*
 * Shows one user's shared posts: it reads the selected user from preferences as a ShareUserBean,
 * puts their avatar and name in a list header, and pages their shares from the server twenty at a
 * time into a ShareListByIDAdapter. Pull-to-refresh restarts from page one and reaching the list
 * end asks for the next page; both go through requestGetMyShareList, which shares pageIndex,
 * isLast and requestSerial with its response callbacks. A serial number taken per request lets
 * only the newest request's responses change the list, and the empty-state text follows whether
 * the adapter is empty after each parsed success response.
 */
package com.selronex.dxd.mainpage.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.CommonBarController;
import com.selronex.dxd.R;
import com.selronex.dxd.bean.ShareUserBean;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.common.nView.LoadMoreListView;
import com.selronex.dxd.common.nView.MyRefreshDrawable;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.GetMyShareListParameters;
import com.selronex.dxd.util.http.resultobj.GetMyShareListResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.http.Header;

public class ShareInfoPage extends BaseFragment {
    private static final String TAG = "ShareInfoPage";


    private CommonBarController barController;
    private ShareUserBean currentBean;
    CircleImageView headimg;
    TextView name;
    @Bind(R.id.listView)
    LoadMoreListView listView;
    @Bind(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    @Bind(R.id.empty)
    TextView empty;


    private ShareListByIDAdapter mAdapter;

    /**
     * Next page to request, starting at 1; advanced only after a response with return value 1, and
     * reset to 1 on refresh or failure.
     */
    private int pageIndex = 1;
    /**
     * Last-page flag copied from the server; while it is 1, load-more requests are not sent and
     * only end the loading state.
     */
    private int isLast = 0;
    /**
     * Incremented for each request actually sent; callbacks compare it with their own captured
     * serial to drop superseded responses.
     */
    private int requestSerial = 0;

    public ShareInfoPage() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_info_layout, null);
        // Binding has to come before initView, which uses listView and swipeRefreshLayout.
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

        // The bar gets an empty title first, so the back button works even when no user is stored;
        // it is set again below with the user name when one is.
        barController.CommonBar_CT_LISRC("", R.drawable.back_icon,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When hosted by ShareInfoActivity the whole activity closes; otherwise
                        // the base class's finish is used.
                        if (getActivity() instanceof ShareInfoActivity) {
                            getActivity().finish();
                        } else {
                            finish();
                        }
                    }
                });

        // Creating mAdapter, loading data and attaching the list listeners only happen when a
        // stored user JSON is present.
        if (!"".equals(pm.getCurrentShareUserInfo())) {
            currentBean = JsonUtil.jsonToBean(pm.getCurrentShareUserInfo(), ShareUserBean.class);

            barController.CommonBar_CT_LISRC(currentBean.getUserName(), R.drawable.back_icon,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActivity() instanceof ShareInfoActivity) {
                                getActivity().finish();
                            } else {
                                finish();
                            }
                        }
                    });

            // Inflated against listView without attaching, so it gets list layout params before
            // addHeaderView adds it.
            View headView = getActivity().getLayoutInflater().inflate(R.layout.share_info_head, listView, false);
            headimg = (CircleImageView) headView.findViewById(R.id.share_info_layout_headimage);
            name = (TextView) headView.findViewById(R.id.share_info_layout_name);
            String url = currentBean.getUserHeadPicture();
            // Only URLs starting with http go to the image loader; otherwise nothing is loaded
            // into headimg.
            if (url != null && url.startsWith("http")) {
                DisplayImageOptions options = CommonMethod
                        .getDefualtImageOptions(R.drawable.mr_photo,
                                R.drawable.mr_photo);
                ImageLoader.getInstance().displayImage(url, headimg, options);

            }
            name.setText(currentBean.getUserName());


            mAdapter = new ShareListByIDAdapter(mActivity);
            // The header is added before setAdapter, as ListView requires on older Android
            // versions.
            listView.addHeaderView(headView);
            listView.setAdapter(mAdapter);


            requestGetMyShareList(true);

            swipeRefreshLayout.setRefreshDrawable(new MyRefreshDrawable(getActivity(), swipeRefreshLayout));
            swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    requestGetMyShareList(true);
                }
            });


            // Load-more passes false, keeping the rows already loaded and the current pageIndex.
            listView.setListener(new LoadMoreListView.LoadDataListener() {

                @Override
                public void loadData() {
                    requestGetMyShareList(false);

                }
            });

        }
    }

    @Override
    public void initDataSet() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initHandler() {
    }

    @Override
    public void initContent() {
    }

    //获取我的的分享列表
    private void requestGetMyShareList(final boolean pageRefresh) {
        // A refresh empties the list at once and resets paging, so the request below asks for page
        // 1 even if later pages were loaded.
        if (pageRefresh) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            pageIndex = 1;
            isLast = 0;
        }
        // Once the last page has arrived, load-more only ends the loading state and sends nothing.
        if (isLast == 1) {
            listView.loadComplete();
        } else {
            // Example: a load-more sent with serial 2 is still pending when the user pulls to
            // refresh, which sends serial 3; when serial 2 answers, 2 != 3 and its rows are
            // discarded.
            final int serial = ++requestSerial;
            // Asks for page pageIndex, 20 items per page, of the stored user's shares.
            HttpInterfaces.requestGetMyShareList(
                    new GetMyShareListParameters(
                            currentBean.getUserId(), pageIndex, 20),
                    new BaseJsonHttpResponseHandler<GetMyShareListResultInfo>() {
                        @Override
                        protected GetMyShareListResultInfo parseResponse(
                                String rawJsonData, boolean isFailure) throws Throwable {
                            LogUtils.d(TAG, " requestGetMyShareList " + rawJsonData);
                            // On failure nothing is parsed, so onFailure receives a null
                            // errorResponse.
                            return isFailure ? null : JsonUtil.jsonToBean(rawJsonData,
                                    GetMyShareListResultInfo.class);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              String rawJsonResponse, GetMyShareListResultInfo response) {
                            if (serial != requestSerial) {
                                return;
                            }

                            if (response != null) {

                                // Return value 1 is success; 2, 3, 4 and 6 each show a toast, and
                                // other values only reach the empty-state check below.
                                switch (response.getReturnValue()) {
                                    case 1:
                                        LogUtils.d(TAG, response.toString());

                                        if (response.getShares() != null) {
                                            mAdapter.getData().addAll(response.getShares());
                                            mAdapter.notifyDataSetChanged();
                                        }
                                        // The page advances even when getShares is null, so the
                                        // next load-more asks for the following page.
                                        pageIndex = pageIndex + 1;
                                        isLast = response.getIsLastPage();
                                        break;
                                    case 2:
                                        ToastUtil.longTimeTextToast("获取我的的分享列表-参数异常");
                                        break;
                                    case 3:
                                        ToastUtil.longTimeTextToast("获取我的的分享列表-服务器异常");
                                        break;
                                    case 4:
                                        ToastUtil.longTimeTextToast("获取我的的分享列表-服务器异常");
                                        break;
                                    case 6:
                                        ToastUtil.longTimeTextToast("获取我的的分享列表-验证错误");
                                        break;
                                    default:
                                        break;
                                }
                                // Runs for every non-null response whatever its return value, so
                                // an error on the first page also shows the empty text.
                                if (mAdapter == null || mAdapter.isEmpty()) {

                                    if (empty != null) {
                                        empty.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (empty != null) {
                                        empty.setVisibility(View.GONE);
                                    }
                                }

                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();

                            // onFinish runs for superseded requests too, and only stops the
                            // spinners while the fragment is visible.
                            if (isVisible()) {
                                swipeRefreshLayout.setRefreshing(false);
                                listView.loadComplete();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              Throwable throwable, String rawJsonData,
                                              GetMyShareListResultInfo errorResponse) {
                            if (serial != requestSerial) {
                                return;
                            }

                            // A failed request drops everything loaded and resets to page 1, so
                            // the next load-more starts over from the first page.
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                            pageIndex = 1;
                            isLast = 0;
                            ToastUtil.longTimeTextToast("获取我的的分享列表-数据异常");
                        }

                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();//回调父类
        ButterKnife.unbind(this);
    }

}
