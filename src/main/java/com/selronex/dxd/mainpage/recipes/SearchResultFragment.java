/*
 * Runs a recipe search for the keywords and type passed in its arguments and lists the results.
 * onCreate reads the arguments, and onCreateView binds views, attaches a fresh SearchListAdapter
 * and sends the request through HttpInterfaces. The response handler first parses the raw JSON in
 * parseResponse, then either appends the recipes and toggles the empty label in onSuccess or
 * clears the list in onFailure; error return codes show a toast instead.
 */
package com.selronex.dxd.mainpage.recipes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.R;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.SearchParameters;
import com.selronex.dxd.util.http.resultobj.SearchResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

/**
 * A simple {@link Fragment} subclass.
 */
public class SearchResultFragment extends Fragment {
    /**
     * Read from the "KeyWords" and "type" argument keys; both feed the request built in
     * onCreateView.
     */
    private String keyWords;
    private int type;
    private SearchListAdapter adapter;

    @Bind(R.id.listView)
    ListView listView;


    @Bind(R.id.empty)
    TextView empty;


    public SearchResultFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        keyWords = bundle.getString("KeyWords");
        type = bundle.getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        ButterKnife.bind(this, view);
        // A new adapter on each view creation means results start empty and the request runs again
        // whenever the view is recreated.
        adapter = new SearchListAdapter(getActivity());
        listView.setAdapter(adapter);
        // The request carries the keywords, the fixed values 1 and 50, and the type, in that
        // constructor order.
        HttpInterfaces.requestSearch(new SearchParameters(keyWords, 1, 50, type), new BaseJsonHttpResponseHandler<SearchResultInfo>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SearchResultInfo response) {
                if (response != null) {
                    // Only return value 1 changes the list; 2, 3, 4 and 6 show a toast, and any
                    // other value falls through with no toast.
                    switch (response.getReturnValue()) {
                        case 1:
                            // Recipes are appended, not replaced; this adapter starts empty, so a
                            // single reply fills it once.
                            adapter.getData().addAll(response.getRecipes());
                            adapter.notifyDataSetChanged();
                            break;
                        case 2:
                            ToastUtil.longTimeTextToast("参数异常");
                            break;
                        case 3:
                            ToastUtil.longTimeTextToast("服务器异常");
                            break;
                        case 4:
                            ToastUtil.longTimeTextToast("服务器异常");
                            break;
                        case 6:
                            ToastUtil.longTimeTextToast("验证错误");
                            break;


                    }

                    // Runs after every non-null reply while the view exists, so the empty label
                    // shows both after an error code and after a successful search with no recipes.
                    if (empty == null) {
                        return;
                    }
                    if (adapter == null || adapter.isEmpty()) {
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        empty.setVisibility(View.GONE);

                    }
                }
            }

            @Override
            protected SearchResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                SearchResultInfo searchResultInfo = null;
                // On failure no parse is attempted, so onFailure receives a null errorResponse; on
                // success the bean from JsonUtil becomes the response passed to onSuccess.
                if (!isFailure) {
                    searchResultInfo = (SearchResultInfo) JsonUtil.jsonToBean(rawJsonData, SearchResultInfo.class);

                }
                return searchResultInfo;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SearchResultInfo errorResponse) {
                // Clearing empties the list but leaves the empty label as it was.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                ToastUtil.longTimeTextToast("数据异常");
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

}
