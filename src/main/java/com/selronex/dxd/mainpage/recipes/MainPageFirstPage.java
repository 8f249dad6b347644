/*
 * Runs the recipe home tab: a pull-to-refresh staggered grid with a banner header, a city label
 * that opens city selection, and a search button. onCreateView binds the views and then runs the
 * init steps in a fixed order. initContent must create bannerView and the controller before
 * initView hands them to the controller for loading. Static Config fields (myCity, loCity,
 * location, isLocation, isOpenUp) are read and written across the fragment and decide whether the
 * grid loads or the no-location panel shows. Navigation works by posting transitionFragmentEvent
 * on eventBus, and the default EventBus delivers Collect and LocationEvent back between onCreate
 * and onDestroy.
 */
package com.selronex.dxd.mainpage.recipes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.common.nView.LoadMoreStaggeredGridView;
import com.selronex.dxd.common.nView.MyRefreshDrawable;
import com.selronex.dxd.common.view.convenientbanner.ConvenientBanner;
import com.selronex.dxd.config.Config;
import com.selronex.dxd.events.Collect;
import com.selronex.dxd.events.LocationEvent;
import com.selronex.dxd.guide.GuidePageAdapter;
import com.selronex.dxd.util.CommonTextUtils;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.GetRecipeTypeParameters;
import com.selronex.dxd.util.http.resultobj.CityListInfo;
import com.selronex.dxd.util.http.resultobj.CityOpenUpResultInfo;
import com.selronex.dxd.util.http.resultobj.GetRecipeTypeResultInfo;
import com.selronex.dxd.util.http.resultobj.SubtypesEntity;
import com.selronex.dxd.util.http.resultobj.TypesEntity;
import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MainPageFirstPage extends BaseFragment {

    /**
     * Tag used by the LogUtils.d calls in requestGetRecipesType.
     */
    private static String TAG = "MainPageFirstPage";
    /**
     * Created in initContent, added as the grid's header in initView, and passed to the controller
     * on every banner or grid refresh.
     */
    private ConvenientBanner bannerView;
    /**
     * Created in initContent; all grid and banner loading and collect-state updates go through it,
     * so it must exist before initView or any event handler runs.
     */
    private MainPageFirstPageController controller;
    /**
     * The bound views are set by ButterKnife.bind in onCreateView and set back to null by unbind
     * in onDestroyView, which is why onResume and the LocationEvent handler check cityfl and
     * citytxt for null.
     */
    @Bind(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    @Bind(R.id.grid_view)
    LoadMoreStaggeredGridView staggeredGridView;
    @Bind(R.id.ll_no_location)
    LinearLayout llNoLocation;
    @Bind(R.id.search_recipes)
    ImageButton searchRecipesButton;
    @Bind(R.id.city_text)
    TextView citytxt;
    @Bind(R.id.city_fl)
    FrameLayout cityfl;
    @Bind(R.id.empty)
    TextView emptyView;
    @Bind(R.id.ll_city_open_up)
    LinearLayout city_view;
    @Bind(R.id.ll_no_city_open_up)
    LinearLayout no_city_view;
    FragmentManager fragmentManager;
    /**
     * Built by initDialog; showDialog and dimissDialog both tolerate it still being null.
     */
    private Dialog customDialog;
    private Button mConfirm, mCancel;
    private TextView mTip;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment life rather than the view's, so events can arrive
        // after onDestroyView; each handler therefore guards on getActivity or on the bound views
        // being non-null.
        EventBus.getDefault().register(this);
        fragmentManager = getFragmentManager();
        // Starts the selected city as the located city; refreshData loads the grid only when this
        // is non-empty.
        Config.myCity = Config.loCity;
    }

    @Override
    public void initContent() {
        // While the stored flag is true, a three-page guide dialog is shown; both the close button
        // and any other dismissal store false so it is not shown again.
        boolean guidePageFlag = PreferenceManager.getInstance()
                .getGuidePageFlag();
        if (guidePageFlag) {
            final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.show();
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.new_guide, null);
            View dialogCloseButtom = view.findViewById(R.id.closeButton);
            dialogCloseButtom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    PreferenceManager.getInstance().setGuidePageFlag(false);
                }
            });
            // Covers dismissals other than the close button, such as back press, so the flag is
            // cleared on every way out.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    PreferenceManager.getInstance().setGuidePageFlag(false);
                }
            });
            ViewPager vp = (ViewPager) view.findViewById(R.id.viewPager);
            List<View> views = new ArrayList<View>();
            views.add(inflater.inflate(R.layout.guide_page_one, null));
            views.add(inflater.inflate(R.layout.guide_page_two, null));
            views.add(inflater.inflate(R.layout.guide_page_three, null));
            // The adapter receives transitionFragmentEvent and eventBus, so the guide pages can
            // post navigation events themselves.
            GuidePageAdapter pagerAdapter = new GuidePageAdapter(views,
                    getActivity(), transitionFragmentEvent, eventBus);
            vp.setAdapter(pagerAdapter);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            // Sizes the dialog as 310 by 440 dp in pixels; at a density of 2.0 that gives a 620 by
            // 880 px window.
            float x = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    310, getResources().getDisplayMetrics());
            float y = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    440, getResources().getDisplayMetrics());
            window.setLayout((int) x, (int) y);
            window
                    .setBackgroundDrawableResource(R.drawable.trans_back);
        }
        bannerView = new ConvenientBanner(mActivity);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Banner height is 48% of screen width, truncated to an int; a 1080 px wide screen gives
        // 518 px. The params type is PLA_AbsListView's because the banner becomes a header of that
        // grid.
        PLA_AbsListView.LayoutParams layoutParams = new PLA_AbsListView.LayoutParams(PLA_AbsListView.LayoutParams.MATCH_PARENT, (int) (dm.widthPixels * 0.48));
        bannerView.setLayoutParams(layoutParams);
        // Must come after bannerView is built and before initView, which calls
        // refreshBannerViewData on startup.
        controller = new MainPageFirstPageController(mActivity);
    }

    @Override
    public void initDataSet() {
    }

    @Override
    public void initHandler() {
    }

    public void initHeadView(View view) {
        searchRecipesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goSearch();
            }
        });
    }


    public void initCity() {
    }


    /**
     * Opens the system details page for this app. API 9 and above use the application-details
     * settings action with a package URI; older levels name the InstalledAppDetails settings
     * component directly and pass the package name as an extra.
     */
    private void IntentgetAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(268435456);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(),
                    null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName",
                    getActivity().getPackageName());
        }
        startActivity(localIntent);
    }

    @Override
    public void initView(View view) {
        // A pull refreshes both the grid, through refreshData and its city check, and the banner.
        swipeRefreshLayout.setRefreshDrawable(
                new MyRefreshDrawable(getActivity(), swipeRefreshLayout));
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
                controller.refreshBannerViewData(bannerView);
            }
        });
        staggeredGridView.clearFocus();
        staggeredGridView.addHeaderView(bannerView, null, true);
        staggeredGridView.setCacheColorHint(0);
        staggeredGridView.setSelector(new ColorDrawable(0));
        staggeredGridView.setLoadMoreEnable(true);
        // The load-more call matches refreshData's call except that it passes false where
        // refreshData passes true, and it does not check Config.myCity for emptiness first.
        staggeredGridView
                .setListener(new LoadMoreStaggeredGridView.LoadDataListener() {
                    @Override
                    public void loadData() {
                        controller.refreshGridViewData(
                                bannerView, staggeredGridView, swipeRefreshLayout,
                                emptyView, null, null, pm.getCurrentTimeResult(),
                                MainPageFirstPage.this, false, Config.Longitude, Config.Latitude, Config.myCity);
                    }
                });
        // Initial load when the view is created; the grid part is skipped when no city is set yet.
        controller.refreshBannerViewData(bannerView);
        refreshData();
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding must run first so the @Bind fields are non-null for the init methods.
        // initContent must come before initView because initView uses bannerView and controller.
        View mView = inflater.inflate(R.layout.mainpagefragmentfirstlayout, container, false);
        ButterKnife.bind(this, mView);
        initCity();
        initHeadView(mView);
        initContent();
        initEvent();
        initView(mView);
        return mView;
    }


    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking, paired with onPageEnd and onPause in onPause.
        MobclickAgent.onPageStart("主页");
        MobclickAgent.onResume(getActivity());
        // The label and its click handler are set only when Config.location is non-empty. A click
        // opens city selection with the located city, or with the unable-to-locate text plus a
        // toast when Config.isLocation is false.
        if (cityfl != null && citytxt != null && !CommonTextUtils.isEmpty(Config.location)) {
            citytxt.setText(Config.location);
            cityfl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Config.isLocation) {
                        goCitySelect(Config.loCity, false);
                    } else {
                        goCitySelect("无法定位", false);
                        ToastUtil.longTimeTextToast("无法定位!");
                    }
                }
            });
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("主页");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Collect event) {
        // Skips the update once the fragment is detached; the position and collect state come
        // straight from the event.
        if (getActivity() != null) {
            controller.refreshCollectData(
                    event.getPosition(), event.getCollect());
        }
    }

    @Subscribe
    public void onEventMainThread(LocationEvent event) {
        // Installs the same click handler as onResume, so the city label becomes clickable even if
        // location was empty at resume. It then shows the event's location, adopts its city as
        // myCity, and reloads the grid.
        if (cityfl != null && citytxt != null) {
            cityfl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Config.isLocation) {
                        goCitySelect(Config.loCity, false);
                    } else {
                        goCitySelect("无法定位", false);
                        ToastUtil.longTimeTextToast("无法定位!");
                    }
                }
            });
            citytxt.setText(event.getLocation());
            Config.myCity = event.getCity();
            refreshData();
        }
    }

    /**
     * Last city list fetched by requestGetOpenupCity; replaced whole on each successful response.
     */
    private ArrayList<CityListInfo> mCityList = new ArrayList<>();

    /**
     * Config.isOpenUp is reset to false before scanning, so a previous true does not survive a
     * response without the city. Only an exact name match sets it true. A failed request or a
     * non-zero errno leaves it as it was.
     */
    private void requestGetOpenupCity(final String cityName) {
        HttpInterfaces.requestGetOpenupCity(
                new BaseJsonHttpResponseHandler<CityOpenUpResultInfo>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CityOpenUpResultInfo response) {
                        if (response != null && response.getErrno() == 0) {
                            mCityList.clear();
                            mCityList.addAll(response.getCityList());
                            Config.isOpenUp = false;
                            for (int i = 0; i < mCityList.size(); i++) {
                                if (mCityList.get(i).getName().equals(cityName)) {
                                    Config.isOpenUp = true;
                                    // Returning on the first match is harmless because the list is
                                    // already fully copied before the loop.
                                    return;
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CityOpenUpResultInfo errorResponse) {

                    }

                    @Override
                    protected CityOpenUpResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        // A failed body yields null, which the onSuccess null check then skips.
                        return !isFailure ? JsonUtil.jsonToBean(rawJsonData, CityOpenUpResultInfo.class) : null;
                    }
                }
        );
    }

    private void refreshData() {
        // With a city, the no-location panel is hidden and the first page is requested. With none,
        // only the panel is shown and no request is made.
        if (!CommonTextUtils.isEmpty(Config.myCity)) {
            llNoLocation.setVisibility(View.GONE);
            controller.refreshGridViewData(
                    bannerView, staggeredGridView, swipeRefreshLayout,
                    emptyView, null, null, pm.getCurrentTimeResult(),
                    MainPageFirstPage.this, true, Config.Longitude, Config.Latitude, Config.myCity);
        } else {
            llNoLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 搜索食谱
     */
    private void goSearch() {
        // Search navigation is a post of the event with type 12 and the configured recipe type;
        // the receiver is not in this fragment.
        transitionFragmentEvent.setType(12);
        transitionFragmentEvent.setRecipeType(Config.RECIPE_TYPE);
        eventBus.post(transitionFragmentEvent);
    }

    private void goCitySelect(String city, boolean isSemi) {
        // City selection uses type 49 with the city text and the semi flag. Both callers here pass
        // false.
        transitionFragmentEvent.setType(49);
        transitionFragmentEvent.setCity(city);
        transitionFragmentEvent.setIsSemi(isSemi);
        eventBus.post(transitionFragmentEvent);
    }

    /**
     * On return value 1, the first subtype of each type is marked selected and the whole response
     * is stored as JSON. Values 2 through 6 and any request failure store an empty string, while
     * other values leave the stored result unchanged.
     */
    private void requestGetRecipesType() {
        HttpInterfaces
                .requestGetRecipesType(
                        new GetRecipeTypeParameters(),
                        new BaseJsonHttpResponseHandler<GetRecipeTypeResultInfo>() {
                            @Override
                            public void onSuccess(int statusCode,
                                                  Header[] headers, String rawJsonResponse,
                                                  GetRecipeTypeResultInfo response) {
                                if (response == null) {
                                    return;
                                }
                                if (response.getReturnValue() == 1) {
                                    LogUtils.d(TAG, response.toString());
                                    for (TypesEntity temp : response.getTypes()) {
                                        // Types with no subtypes are skipped, so get(0) is never
                                        // called on an empty list.
                                        if (temp.getSubtypes().size() != 0) {
                                            temp.getSubtypes().get(0).setIsSelected(true);
                                        }
                                    }
                                    pm.setCurrentTypeResult(JsonUtil
                                            .objectToJson(response));

                                } else if (response.getReturnValue() == 2) {
                                    pm.setCurrentTypeResult("");
                                } else if (response.getReturnValue() == 3) {
                                    pm.setCurrentTypeResult("");
                                } else if (response.getReturnValue() == 4) {
                                    pm.setCurrentTypeResult("");
                                } else if (response.getReturnValue() == 5) {
                                    pm.setCurrentTypeResult("");
                                } else if (response.getReturnValue() == 6) {
                                    pm.setCurrentTypeResult("");
                                }
                            }

                            @Override
                            public void onFailure(int statusCode,
                                                  Header[] headers, Throwable throwable,
                                                  String rawJsonData,
                                                  GetRecipeTypeResultInfo errorResponse) {
                                pm.setCurrentTypeResult("");
                                ToastUtil.longTimeTextToast("获取食谱类型-服务器错误");
                            }

                            @Override
                            protected GetRecipeTypeResultInfo parseResponse(
                                    String rawJsonData, boolean isFailure)
                                    throws Throwable {
                                LogUtils.d(TAG, " requestGetRecipesType " + rawJsonData);
                                return !isFailure ? JsonUtil.jsonToBean(rawJsonData, GetRecipeTypeResultInfo.class)
                                        : null;
                            }
                        });
    }

    /**
     * The no-argument constructor ties the handler to the looper of the constructing thread; the
     * other takes an explicit Looper.
     */
    class MyHandler extends Handler {
        public MyHandler() {
        }

        public MyHandler(Looper L) {
            super(L);
        }

        @Override
        public void handleMessage(Message msg) {
            if (getActivity() != null) {
            }
        }
    }

    /**
     * Built when the fragment object is created, so it uses that thread's looper.
     */
    MyHandler handler = new MyHandler();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, matching the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * Asks whether to switch to the located city. Confirm shows city_view when Config.isOpenUp is
     * true and no_city_view otherwise, then sets myCity to loCity. Cancel only dismisses. The
     * dialog cannot be closed by an outside touch, and initCity runs on every dismissal.
     */
    public void initDialog() {
        View view = LayoutInflater.from(
                getActivity()).inflate(R.layout.dialog_city_dialog_layout, null);
        mConfirm = (Button) view.findViewById(R.id.positiveButton);
        mCancel = (Button) view.findViewById(R.id.negativeButton);
        mTip = (TextView) view.findViewById(R.id.coustom_dialog_message);
        mTip.setText("系统定位到您在" + Config.loCity + "是否切换城市?");
        mConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Config.isOpenUp) {
                    no_city_view.setVisibility(View.VISIBLE);
                    city_view.setVisibility(View.GONE);
                } else {
                    no_city_view.setVisibility(View.GONE);
                    city_view.setVisibility(View.VISIBLE);
                }
                // The grid is not reloaded here; myCity takes effect at the next refreshData call.
                Config.myCity = Config.loCity;
                dimissDialog();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dimissDialog();
            }
        });
        customDialog = new Dialog(getActivity(),
                R.style.Dialog);
        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                initCity();
            }
        });
        customDialog.setContentView(view);
        customDialog.setCanceledOnTouchOutside(false);
        showDialog();
    }

    private void showDialog() {
        if (customDialog != null) {
            customDialog.show();
        }
    }

    private void dimissDialog() {
        // The isShowing check lets either button call this without dismissing a dialog that is
        // already closed.
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }
}
