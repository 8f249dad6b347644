/*
 * Shows a recipe maker's profile header above a paged grid of that maker's recipes. onCreate reads
 * the maker id from the arguments. onCreateView binds the views, builds the header and requests
 * page 1. Each successful response fills the header fields, attaches the header and adapter on the
 * first response, and replaces or appends recipes before advancing pageIndex. Pull-to-refresh
 * starts again from page 1 with a cleared list. Load-more fetches the next page unless the last
 * response flagged the last page.
 */
package com.selronex.dxd.mainpage.recipes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.common.nView.LoadMoreStaggeredGridView;
import com.selronex.dxd.common.nView.MyRefreshDrawable;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.GetMakerInfoParameters;
import com.selronex.dxd.util.http.resultobj.GetMakerInfoResultInfo;
import com.selronex.dxd.util.http.resultobj.RecipeNewListInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.apache.http.Header;

public class RecipeMakerDetailFragment extends BaseFragment {
    private static final String ARG_MAKER_ID = "MakerID";
    private int makerId;




    @Bind(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    @Bind(R.id.grid_view)
    LoadMoreStaggeredGridView gridView;


    /**
     * Next page to request, starting at 1 and incremented after each success; for example, the
     * initial load fetches 1 and sets 2, scrolling fetches 2 and sets 3, and a refresh fetches 1
     * and sets 2.
     */
    private int pageIndex = 1;
    private RecipeListAdapter adapter;
    /**
     * Copied from each response; the value 1 stops load-more from sending further requests.
     */
    private int isLast;

    View header;
    TextView makerName;
    TextView makerResume;
    CircleImageView makerPhoto;
    public RecipeMakerDetailFragment() {
        // Required empty public constructor
    }


    public static RecipeMakerDetailFragment newInstance(int makerId) {
        RecipeMakerDetailFragment fragment = new RecipeMakerDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MAKER_ID, makerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to -1 when the argument is absent, and stays 0 when there are no
            // arguments at all.
            makerId = getArguments().getInt(ARG_MAKER_ID, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recipe_maker_detail,container, false);
        // Binding must come first because initView and initContent use the bound refresh layout
        // and grid view.
        ButterKnife.bind(this, view);
        initView(view);
        initContent();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initView(View view) {
        // getView() is still null during onCreateView, so the header is inflated without a parent
        // and is attached later as a grid header.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.maker_detail_header, (ViewGroup) getView(), false);
        makerName = (TextView) ButterKnife.findById(header, R.id.makerName);
        makerResume = (TextView) ButterKnife.findById(header, R.id.makerResume);
        makerPhoto = (CircleImageView) ButterKnife.findById(header, R.id.makerPhoto);

        initCommonBar(view).CommonBar_CT_LISRC("", R.drawable.back_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initContent() {
        // Requests 20 recipes per page. This single parameters object is shared by both listeners,
        // which change only its page index before each request.
        final GetMakerInfoParameters getMakerInfoParameters = new GetMakerInfoParameters(makerId,PreferenceManager.getInstance().getUserID(),pageIndex,20);
        LogUtils.d("Params",getMakerInfoParameters.toString());
        buildData(getMakerInfoParameters, true);
        swipeRefreshLayout.setRefreshDrawable(new MyRefreshDrawable(getActivity(), swipeRefreshLayout));
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1; the response handler clears the list because isRefresh is
                // true.
                pageIndex = 1;
                getMakerInfoParameters.setPageIndex(pageIndex);
                buildData(getMakerInfoParameters, true);
            }
        });
        gridView.setLoadMoreEnable(true);
        gridView.setListener(new LoadMoreStaggeredGridView.LoadDataListener() {
            @Override
            public void loadData() {
                // At the last page no request is sent, and the loading indicator is ended right
                // away.
                if (isLast == 1) {
                    gridView.loadComplete();
                    return;
                }
                getMakerInfoParameters.setPageIndex(pageIndex);
                buildData(getMakerInfoParameters, false);
            }
        });
    }

    private void buildData(final GetMakerInfoParameters getMakerInfoParameters, final boolean isRefresh) {
        HttpInterfaces.requestGetMakerInfo(getMakerInfoParameters,new BaseJsonHttpResponseHandler<GetMakerInfoResultInfo>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetMakerInfoResultInfo response) {
                LogUtils.e("成功:>>GetMakerInfo", rawJsonResponse);
                // gridView is null once the view has been unbound, so a response arriving after
                // the view is destroyed is dropped.
                if (gridView == null) {
                    return;
                }

                makerName.setText(response.getMakerName());
                makerResume.setText(response.getMakerResume());
                ImageLoader.getInstance().displayImage(response.getMakerPhoto(), makerPhoto);
                // The adapter is null only before the first success, so the header is added
                // exactly once, together with the adapter.
                if(adapter==null) {
                    gridView.addHeaderView(header, null, false);
                    adapter=new RecipeListAdapter(getActivity());
                    gridView.setAdapter(adapter);
                }

                ArrayList<RecipeNewListInfo> recipes =response.getRecipes();
                isLast = response.getIsLastPage();

                // A refresh clears the old rows before appending, leaving only the page just
                // fetched.
                if(isRefresh){
                    adapter.getData().clear();
                }
                // Also incremented on refresh, so the next load-more asks for page 2.
                pageIndex++;

                adapter.getData().addAll(recipes);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure; the isVisible check skips touching views
                // when the fragment is not shown.
                if (isVisible()) {
                    swipeRefreshLayout.setRefreshing(false);
                    gridView.loadComplete();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetMakerInfoResultInfo errorResponse) {
                // Only logs the failure; pageIndex is unchanged, so the next load-more retries the
                // same page.
                LogUtils.d("失败:>>GetMakerInfo", rawJsonData);
            }

            @Override
            protected GetMakerInfoResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

                GetMakerInfoResultInfo result = null;
                // 如果请求未失败
                if (!isFailure)
                    result = JsonUtil.jsonToBean(rawJsonData, GetMakerInfoResultInfo.class);
                return result;
            }
        });
    }

    @Override
    public void initDataSet() {

    }

    @Override
    public void initEvent() {

    }
}
