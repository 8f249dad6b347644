/*
 * Shows a refreshable, load-more staggered grid of recipes with up to three filter dropdowns. Each
 * dropdown lists one group of subtypes from a recipe-type result that is kept as JSON in pm.
 * requestGetRecipesType fetches that result and marks the first subtype of each type as the
 * default selection. The popups built by initPopupWindow change the selection and write it back to
 * pm. refreshData turns the stored selection into arrays of type and subtype ids and asks the
 * controller to reload the grid; the types and subtypes fields carry the same selection to later
 * load-more calls. EventBus events from elsewhere trigger a reload or update an item's collected
 * state.
 */
package com.selronex.dxd.mainpage.recipes;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.common.nView.LoadMoreStaggeredGridView;
import com.selronex.dxd.common.nView.MyRefreshDrawable;
import com.selronex.dxd.config.Config;
import com.selronex.dxd.events.LocationEvent;
import com.selronex.dxd.events.SemiCollect;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.GetRecipeTypeParameters;
import com.selronex.dxd.util.http.resultobj.GetRecipeTypeResultInfo;
import com.selronex.dxd.util.http.resultobj.SubtypesEntity;
import com.selronex.dxd.util.http.resultobj.TypesEntity;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;

public class MainPageSemiPage extends BaseFragment {

    private static String TAG = "MainPageSemiPage";

    @Bind(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    @Bind(R.id.grid_view)
    LoadMoreStaggeredGridView staggeredGridView;

    @Bind(R.id.searchrecipes)
    ImageButton searchRecipesButton;

    @Bind(R.id.filterbyscene_text)
    TextView       filterbyscenetxt;
    @Bind(R.id.filterbyfood_text)
    TextView       filterbyfoodtxt;
    @Bind(R.id.filterbygroup_text)
    TextView       filterbygrouptxt;
    @Bind(R.id.filterbyscene_fl)
    FrameLayout    filterbyscenefl;
    @Bind(R.id.filterbyfood_fl)
    FrameLayout    filterbyfoodfl;
    @Bind(R.id.filterbygroup_fl)
    FrameLayout    filterbygroupfl;
    @Bind(R.id.textfilterbytime_fl)
    FrameLayout    textfilterbytimefl;

    @Bind(R.id.filterlinearlayout)
    LinearLayout   filterLinearlayout;
    @Bind(R.id.empty) TextView emptyView;


    /**
     * Replaced with a new window on every filter tap. The click handlers show it right after
     * initPopupWindow returns, so it must be built before showAsDropDown runs.
     */
    private PopupWindow mPopupWindow;

    /**
     * Created in initContent, which onCreateView runs before initView. This order means the grid
     * listeners and the first load in initView find it set.
     */
    private MainPageFirstPageController controller;

    /**
     * Type ids and subtype ids of the current selection, rebuilt by refreshData and passed again
     * by each load-more call. They stay null until refreshData first runs, so a load-more call
     * before that passes null, just as the first load does.
     */
    JSONArray types;
    JSONArray subtypes;

    FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so both @Subscribe handlers receive
        // events between those two calls.
        EventBus.getDefault().register(this);
        fragmentManager = getFragmentManager();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initContent and initView, because both use the annotated view
        // fields. initContent must come before initView, because it creates the controller that
        // initView calls.
        View mView = inflater.inflate(R.layout.mainpagefragmentsemilayout, container, false);
        ButterKnife.bind(this, mView);
        initContent();
        initEvent();
        initView(mView);
        return mView;
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initContent() {
        controller = new MainPageFirstPageController(mActivity);
        // Starts fetching the recipe types. The grid's first load in initView does not wait for
        // this and passes no filter.
        requestGetRecipesType();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initView(View view) {
        swipeRefreshLayout.setRefreshDrawable(new MyRefreshDrawable(getActivity(), swipeRefreshLayout));
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The type request answers through a response callback. refreshData, called right
                // after, therefore works from the result already stored in pm, not the one being
                // fetched.
                requestGetRecipesType();
                refreshData();
            }
        });

        searchRecipesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSearch();
            }
        });

        // When the preference reports no filter, the three dropdown frames are hidden, so none of
        // the popups below can be opened.
        if(!PreferenceManager.getInstance().isHasFilter()) {
            filterbyfoodfl.setVisibility(View.GONE);
            filterbyscenefl.setVisibility(View.GONE);
            filterbygroupfl.setVisibility(View.GONE);
        }

        // Each frame builds a new popup for its type number and drops it below the filter bar. It
        // then switches its label to the hover colour and hover arrow; the popup's dismiss
        // listener restores the normal look.
        filterbyscenefl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopupWindow(1);
                mPopupWindow.showAsDropDown(filterLinearlayout);
                filterbyscenetxt.setTextColor(mActivity.getResources().getColor(R.color.top_bar_text_color_hover));
                Drawable image = mActivity.getResources().getDrawable(R.drawable.arrow_icon_hover);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to the drawable's minimum size first.
                image.setBounds(0,0,image.getMinimumWidth(),image.getMinimumHeight());
                filterbyscenetxt.setCompoundDrawables(null,null,image,null);
            }
        });
        filterbyfoodfl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopupWindow(2);
                mPopupWindow.showAsDropDown(filterLinearlayout);
                filterbyfoodtxt.setTextColor(mActivity.getResources().getColor(R.color.top_bar_text_color_hover));
                Drawable image = mActivity.getResources().getDrawable(R.drawable.arrow_icon_hover);
                image.setBounds(0,0,image.getMinimumWidth(),image.getMinimumHeight());
                filterbyfoodtxt.setCompoundDrawables(null,null,image,null);

            }
        });
        filterbygroupfl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopupWindow(3);
                mPopupWindow.showAsDropDown(filterLinearlayout);
                filterbygrouptxt.setTextColor(mActivity.getResources().getColor(R.color.top_bar_text_color_hover));
                Drawable image = mActivity.getResources().getDrawable(R.drawable.arrow_icon_hover);
                image.setBounds(0,0,image.getMinimumWidth(),image.getMinimumHeight());
                filterbygrouptxt.setCompoundDrawables(null,null,image,null);

            }
        });

        staggeredGridView.clearFocus();
        // A zero cache colour hint and a fully transparent selector keep the grid from painting a
        // colour behind pressed or scrolled items.
        staggeredGridView.setCacheColorHint(0);
        staggeredGridView.setSelector(new ColorDrawable(0));
        staggeredGridView.setLoadMoreEnable(true);
        // Load-more passes the current types and subtypes, so further pages keep the filter
        // selection.
        staggeredGridView.setListener(new LoadMoreStaggeredGridView.LoadDataListener() {
            @Override
            public void loadData() {
                controller.refreshSemiListViewData(staggeredGridView,swipeRefreshLayout,
                        emptyView,types,subtypes, pm.getCurrentTimeResult(),MainPageSemiPage.this,false);

            }
        });

        // First load, with null types and subtypes and true as the last flag. refreshData also
        // passes true, while load-more passes false.
        controller.refreshSemiListViewData(staggeredGridView,swipeRefreshLayout,
                emptyView,null,null, pm.getCurrentTimeResult(),MainPageSemiPage.this,true);
    }

    @Override
    public void initDataSet() {

    }

    @Override
    public void initEvent() {

    }

    @Subscribe
    public void onEventMainThread(LocationEvent event) {
        // Only location events of type 1 reload the grid; events of any other type are ignored
        // here.
        if(event.getType() == 1) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageStart("食材");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        MobclickAgent.onPageEnd("食材");
        MobclickAgent.onPause(getActivity());
    }

    @Subscribe
    public void onEventMainThread(SemiCollect event) {
        // Hands the position and collect state carried by the event to the controller, which holds
        // the grid data.
        controller.refreshSemiCollectData(event.getPosition(),event.getCollect());
    }

    /**
     * Builds a new popup that lists the subtypes of one type: 1, 2 and 3 use index 0, 1 and 2 of
     * the stored types. Type 4 builds nothing. Any other value builds a popup with an empty list
     * and no item handler. The list also stays empty when pm holds an empty string.
     */
    private void initPopupWindow(final int type) {
        if(type != 4) {
            View popupView = mActivity.getLayoutInflater().inflate(
                    R.layout.common_popupwindow_list, null);
            ListView recyclerView = (ListView) popupView.findViewById(R.id.type_choose_list);
            // The list is filled in the switch below and followed by notifyDataSetChanged, so the
            // adapter shows the entries of the chosen type.
            final ArrayList<SubtypesEntity> mData = new ArrayList<SubtypesEntity>();
            final TypeChooseAdapter typeChooseAdapter = new TypeChooseAdapter(mActivity, mData);
            recyclerView.setAdapter(typeChooseAdapter);

            mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            //点击外围隐藏
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true);
            // A background, even one made from a null bitmap, lets the outside-touch setting
            // dismiss the popup when the user touches outside it.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            // The stored JSON is parsed into a new temp object for each popup. Its subtypes are
            // replaced with the adapter's list and the whole object is written back to pm, which
            // is how a selection persists.
            if(!"".equals(pm.getCurrentTypeResult())) {
                final GetRecipeTypeResultInfo temp = JsonUtil.jsonToBean(pm.getCurrentTypeResult(),
                        GetRecipeTypeResultInfo.class);
                mData.clear();
                switch (type) {
                    case 1:
                        // Needs the stored result to hold at least one type; cases 2 and 3 need at
                        // least two and three.
                        mData.addAll(temp.getTypes().get(0).getSubtypes());
                        typeChooseAdapter.notifyDataSetChanged();

                        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                filterbyscenetxt.setTextColor(
                                        mActivity.getResources().getColor(R.color.top_bar_text_color_normal));
                                Drawable image = mActivity.getResources().getDrawable(R.drawable.arrow_icon);
                                image.setBounds(0,0,image.getMinimumWidth(),image.getMinimumHeight());
                                filterbyscenetxt.setCompoundDrawables(null,null,image,null);
                            }
                        });
                        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Single choice: the tapped entry and any entry equal to it are
                                // flagged selected, and all others are cleared. For example,
                                // tapping position 2 of three entries leaves only the third entry
                                // selected.
                                SubtypesEntity srcEntity = mData.get(position);
                                for (SubtypesEntity entity : mData) {
                                    if (srcEntity.equals(entity)) {
                                        entity.setIsSelected(true);
                                    } else {
                                        entity.setIsSelected(false);
                                    }
                                }
                                typeChooseAdapter.notifyDataSetChanged();
                                mPopupWindow.dismiss();
                                // For the scene filter, the selection is written to pm here,
                                // before refreshData reads it. Its dismiss listener only restores
                                // the label.
                                temp.getTypes().get(0).setSubtypes(typeChooseAdapter.getSubTypes());
                                pm.setCurrentTypeResult(JsonUtil.objectToJson(temp));

                                refreshData();
                            }
                        });
                        break;
                    case 2:
                        mData.addAll(temp.getTypes().get(1).getSubtypes());
                        typeChooseAdapter.notifyDataSetChanged();
                        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // For the food and group filters, the selection is saved when the
                                // popup closes. Closing it by touching outside therefore saves the
                                // list unchanged.
                                temp.getTypes().get(1).setSubtypes(typeChooseAdapter.getSubTypes());
                                pm.setCurrentTypeResult(JsonUtil.objectToJson(temp));
                                filterbyfoodtxt.setTextColor(mActivity.getResources().getColor(R.color.top_bar_text_color_normal));
                                Drawable image = mActivity.getResources().getDrawable(R.drawable.arrow_icon);
                                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                                filterbyfoodtxt.setCompoundDrawables(null, null, image, null);
                            }
                        });
                        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                SubtypesEntity srcEntity = mData.get(position);
                                for (SubtypesEntity entity : mData) {
                                    if (srcEntity.equals(entity)) {
                                        entity.setIsSelected(true);
                                    } else {
                                        entity.setIsSelected(false);
                                    }
                                }
                                typeChooseAdapter.notifyDataSetChanged();

                                // dismiss() fires the dismiss listener above, which stores the new
                                // selection in pm; refreshData then reads it from there.
                                mPopupWindow.dismiss();

                                refreshData();
                            }
                        });
                        break;
                    case 3:
                        mData.addAll(temp.getTypes().get(2).getSubtypes());
                        typeChooseAdapter.notifyDataSetChanged();
                        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                temp.getTypes().get(2).setSubtypes(typeChooseAdapter.getSubTypes());
                                pm.setCurrentTypeResult(JsonUtil.objectToJson(temp));
                                filterbygrouptxt.setTextColor(mActivity.getResources().getColor(R.color.top_bar_text_color_normal));
                                Drawable image = mActivity.getResources().getDrawable(R.drawable.arrow_icon);
                                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                                filterbygrouptxt.setCompoundDrawables(null, null, image, null);
                            }
                        });
                        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                SubtypesEntity srcEntity = mData.get(position);
                                for (SubtypesEntity entity : mData) {
                                    if (srcEntity.equals(entity)) {
                                        entity.setIsSelected(true);
                                    } else {
                                        entity.setIsSelected(false);
                                    }
                                }
                                typeChooseAdapter.notifyDataSetChanged();

                                // As with the food filter, the dismiss listener saves the
                                // selection before refreshData reads it.
                                mPopupWindow.dismiss();

                                refreshData();
                            }
                        });
                        break;
                }
            }

        }
    }

    /**
     * Rebuilds the filter arrays from the stored selection and reloads the grid from the start.
     * Selected subtypes with id 0 are left out. Example: types with ids 10, 20 and 30 whose
     * selected subtypes have ids 5, 0 and 7 give subtypes [5,7] and types [10,null,30]. When the
     * stored result is empty, the arrays are emptied but no reload is made.
     */
    private void refreshData() {
        types = new JSONArray();
        subtypes = new JSONArray();
        if(!"".equals(pm.getCurrentTypeResult())) {
            GetRecipeTypeResultInfo temp = JsonUtil.jsonToBean(pm.getCurrentTypeResult(), GetRecipeTypeResultInfo.class);
            ArrayList<TypesEntity> typeList = temp.getTypes();
            for(int i = 0; i < typeList.size(); i++) {
                for(SubtypesEntity subType : typeList.get(i).getSubtypes()) {
                    if(subType.isSelected() && subType.getId() != 0) {
                        subtypes.put(subType.getId());
                        try {
                            // Writing at index i keeps each type id at its type's position, and
                            // JSONArray pads skipped indexes with null. Several selected subtypes
                            // in one type write the same slot but add several subtype ids.
                            types.put(i,typeList.get(i).getId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            controller.refreshSemiListViewData(staggeredGridView,swipeRefreshLayout,
                    emptyView,types,subtypes,pm.getCurrentTimeResult(),MainPageSemiPage.this,true);
        }
    }

    private void goSearch() {
        // Both values are set on the event object inherited from the base fragment before it is
        // posted on the event bus.
        transitionFragmentEvent.setType(12);
        transitionFragmentEvent.setRecipeType(Config.SEMI_RECIPE_TYPE);
        eventBus.post(transitionFragmentEvent);
    }

    /**
     * Fetches the recipe types and stores them in pm as JSON. On return value 1, the result is
     * stored with a default selection. Return values 2 to 6 and any request failure store an empty
     * string, which initPopupWindow and refreshData treat as no types.
     */
    private void requestGetRecipesType(){
        HttpInterfaces
                .requestGetRecipesType(new GetRecipeTypeParameters(),
                        new BaseJsonHttpResponseHandler<GetRecipeTypeResultInfo>() {
                            @Override
                            protected GetRecipeTypeResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                                LogUtils.d(TAG, " requestGetRecipesType " + rawJsonData);
                                // No bean is built for a failure body, so onFailure receives null
                                // as errorResponse.
                                return !isFailure ? JsonUtil.jsonToBean(rawJsonData, GetRecipeTypeResultInfo.class) : null;
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetRecipeTypeResultInfo response) {
                                if (response != null) {
                                    switch (response.getReturnValue()) {
                                        case 1:
                                            LogUtils.d(TAG, response.toString());
                                            for(TypesEntity temp : response.getTypes()) {
                                                if(temp.getSubtypes().size() != 0) {
                                                    // Only the first subtype of each non-empty type is
                                                    // flagged, giving one default selection per type.
                                                    // refreshData leaves it out of the filter if its id
                                                    // is 0.
                                                    temp.getSubtypes().get(0).setIsSelected(true);
                                                }
                                            }
                                            pm.setCurrentTypeResult(JsonUtil.objectToJson(response));
                                            break;
                                        case 2:
                                            pm.setCurrentTypeResult("");
                                            break;
                                        case 3:
                                            pm.setCurrentTypeResult("");
                                        case 4:
                                            pm.setCurrentTypeResult("");

                                            break;
                                        case 5:
                                            pm.setCurrentTypeResult("");
                                            break;
                                        case 6:
                                            pm.setCurrentTypeResult("");
                                            break;
                                        // Return values not listed above leave the previously
                                        // stored result in place.
                                        default:
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetRecipeTypeResultInfo errorResponse) {
                                // A failed request also clears the stored types, so the popups
                                // open empty until a later request succeeds.
                                pm.setCurrentTypeResult("");
                                ToastUtil.longTimeTextToast("获取食谱类型-服务器错误");
                            }
                        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields back to null after the fragment's view is gone.
        ButterKnife.unbind(this);
    }
}
