/*
 * Fetches data for the recipe home screen, the semi-finished recipe list, and the recipe and
 * commodity detail pages through HttpInterfaces, then binds each reply into views that the calling
 * fragment or activity passes in. Every request uses a BaseJsonHttpResponseHandler. Its
 * parseResponse turns the JSON body into a result bean with JsonUtil, and its onSuccess switches
 * on the bean's return value to fill adapters or show a toast. Paging counters, request serial
 * numbers, cart counts and a single MediaPlayer are fields shared across these calls. Step audio,
 * step countdowns and the finish chime all run on that one player until releaseMediaPlayer
 * discards it.
 */
package com.selronex.dxd.mainpage.recipes;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.selronex.dxd.DxdApplication;
import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.bean.CommodityBean;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.common.nView.LoadMoreStaggeredGridView;
import com.selronex.dxd.common.view.CustomDialog;
import com.selronex.dxd.common.view.DifficultLevelView;
import com.selronex.dxd.common.view.NoScrollListView;
import com.selronex.dxd.common.view.NumberChooseWidget;
import com.selronex.dxd.common.view.convenientbanner.CBViewHolderCreator;
import com.selronex.dxd.common.view.convenientbanner.ConvenientBanner;
import com.selronex.dxd.events.CartEvent;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.mainpage.MainPage;
import com.selronex.dxd.mainpage.my.LoginActivity;
import com.selronex.dxd.mainpage.recipes.autoPlay.RecipeDetailViewPagerAdapter;
import com.selronex.dxd.mainpage.recipes.autoPlay.SemiRecipeDetailViewPagerAdapter;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.AddCartParameters;
import com.selronex.dxd.util.http.requestobj.GetCommodityInfoParameters;
import com.selronex.dxd.util.http.requestobj.GetImageListParameters;
import com.selronex.dxd.util.http.requestobj.GetRecipeInfoParameters;
import com.selronex.dxd.util.http.requestobj.GetRecipeListParameters;
import com.selronex.dxd.util.http.requestobj.GetSemiRecipeInfoParameters;
import com.selronex.dxd.util.http.requestobj.GetSemiRecipeListParameters;
import com.selronex.dxd.util.http.requestobj.PurchaseParameters;
import com.selronex.dxd.util.http.resultobj.AddCartResultInfo;
import com.selronex.dxd.util.http.resultobj.CommentEntity;
import com.selronex.dxd.util.http.resultobj.GetCommodityInfoResultInfo;
import com.selronex.dxd.util.http.resultobj.GetImageListResultInfo;
import com.selronex.dxd.util.http.resultobj.GetRecipesInfoResultInfo;
import com.selronex.dxd.util.http.resultobj.GetRecipesListResultInfo;
import com.selronex.dxd.util.http.resultobj.GetSemiRecipesListResultInfo;
import com.selronex.dxd.util.http.resultobj.IngredientEntity;
import com.selronex.dxd.util.http.resultobj.Maker;
import com.selronex.dxd.util.http.resultobj.PurchaseResultInfo;
import com.selronex.dxd.util.http.resultobj.RecipeNewListInfo;
import com.selronex.dxd.util.http.resultobj.SemiRecipeListInfo;
import com.selronex.dxd.util.http.resultobj.StepEntity;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;

public class MainPageFirstPageController
{
    /**
     * Log tag handed to the LogUtils calls in this class, so filtering by this string shows the
     * raw request bodies and parsed result beans.
     */
    private static final String TAG = "MainPageForthPageController";
    
    /**
     * Toast prefixes that tell the user which request a message belongs to; each handler appends a
     * suffix such as 参数异常 (parameter error) or 服务器异常 (server error). The recipe-list prefix is
     * shared by the ordinary and the semi-finished list requests, so their toasts read the same.
     */
    private static final String GETIMAGEINFO_RESPONSE_STRING = "获取轮播详情-";
    
    private static final String GETADDTOCART_RESPONSE_STRING = "加入购物车-";
    
    private static final String GETCOMMODITY_RESPONSE_STRING = "获取套餐详情-";
    
    private static final String GETADS_RESPONSE_STRING = "获取广告列表-";
    
    private static final String GETRECIPES_RESPONSE_STRING = "获取食谱列表-";
    
    private static final String GETRECIPE_RESPONSE_STRING = "获取食谱详情-";
    
    /**
     * Preference singleton read for the user id and store number sent with requests. It is written
     * with the store number, current commodity id, H5 name and pending purchase bean. A user id of
     * 0 is treated as not logged in by the cart and buy handlers.
     */
    PreferenceManager pm = PreferenceManager.getInstance();
    
    /**
     * One player shared by step narration in playAudio and the finish chime in startTickTock. Each
     * reuse goes through reset(), so starting one replaces the other. It becomes null only in
     * releaseMediaPlayer.
     */
    private MediaPlayer mMediaPlayer;
    
    /**
     * Data source currently loaded into the player. playAudio compares it with the requested name:
     * equal and playing means pause, equal and paused means resume without reloading, and anything
     * else reloads. stopAudio and releaseMediaPlayer set it to null so the next play reloads.
     */
    private String currentPlayingAudioName;
    
    /**
     * Button of the step that last started playing. It is switched back to the play icon when its
     * audio stops, completes, errors, or is paused through the public pauseAudio.
     */
    private ImageView currentPlayingAudioBtn = null;
    
    /**
     * Timer of the most recently started step countdown. A play click on any step cancels it and
     * redraws that step's label back to its full duration.
     */
    private CountDownTimer lastCountDownTimer;
    
    /**
     * Index of the step whose play button was clicked last. It is set after the click handler has
     * reset the earlier step's label, and the chime's completion listener uses it to decide
     * whether a next page exists.
     */
    private int lastStepPosition;
    
    /**
     * List adapters created in the constructor and handed to the staggered grids. The refresh
     * methods append pages of results to their data lists, and the collect methods patch single
     * rows.
     */
    private RecipeListAdapter mRecipeAdapter;

    private SemiRecipeListAdapter mSemiRecipeListAdapter;

    /**
     * Read only by the purchase failure handler, which clears it when it is non-null.
     */
    private RecipeListAdapter_BackUp mAdapter;
    
    private Handler handler = new Handler();
    
    private boolean isfirst = true;
    
    /**
     * Kept in a field because the play callback passed to its own constructor refers to it, and
     * that callback can only run after the assignment.
     */
    RecipeDetailViewPagerAdapter recipeDetailViewPagerAdapter;
    
    /**
     * Next 1-based page of the recipe list to request, with a page size of 20. It grows by one
     * after each successful page and returns to 1 on refresh or on a failed request. Example:
     * after pages 1 and 2 load, the next load-more asks for page 3.
     */
    private int pageIndex = 1;
    
    /**
     * Last-page flag copied from the server: 1 stops further load-more requests until a refresh
     * resets it to 0. requestSerial numbers each list request so that only the newest reply is
     * applied.
     */
    private int isLast = 0;
    private int requestSerial = 0;
    
    /**
     * Same paging state for the semi-finished recipe list, with a page size of 10. It has its own
     * serial, so the two lists never discard each other's replies.
     */
    private int spageIndex = 1;
    
    private int sisLast = 0;
    private int srequestSerial = 0;
    
    /**
     * Badge count on the recipe detail page. It is seeded from the detail reply, then incremented
     * locally after each successful add, so the badge changes without a refetch. semiCartCount
     * plays the same role on the semi-finished detail page.
     */
    int cartCount = 0;

    int semiCartCount = 0;
    
    /**
     * Context used for the adapters and inflaters. initPopupWindow casts it to Activity, so the
     * quantity popup needs an Activity here.
     */
    private Context context = null;

    
    /**
     * True only after the banner request succeeded with images and the banner began turning;
     * refreshBannerViewData resets it to false first. Read and overridden through isCanrun and
     * setIsCanrun.
     */
    private boolean isCanrun;

    /**
     * Banner state for the commodity page. refreshCommodityDetailData sets it true when a request
     * starts and false when the reply has no commodity images.
     */
    private boolean isCommodityCanrun;
    
    private RecipeDetailHolderView holder;

    /**
     * Both list adapters and the player are created here, so one controller keeps its list data
     * and playback state for its whole life. The null check always passes at this point because
     * the field starts out null.
     */
    public MainPageFirstPageController(Context context)
    {
        this.context = context;
        mRecipeAdapter = new RecipeListAdapter(context);
        mSemiRecipeListAdapter = new SemiRecipeListAdapter(context);
        if (mMediaPlayer == null)
        {
            mMediaPlayer = new MediaPlayer();
        }
    }

    
    /**
     * Accessors for the list adapters. The refresh methods read data from the field, but install
     * it in the grid only when the grid has no adapter yet, so an adapter swapped in after the
     * first refresh is filled without being shown by that grid.
     */
    public RecipeListAdapter getmRecipeAdapter()
    {
        return mRecipeAdapter;
    }


    
    public void setmRecipeAdapter(RecipeListAdapter mRecipeAdapter)
    {
        this.mRecipeAdapter = mRecipeAdapter;
    }


    public SemiRecipeListAdapter getmSemiRecipeListAdapter() {
        return mSemiRecipeListAdapter;
    }

    public void setmSemiRecipeListAdapter(SemiRecipeListAdapter mSemiRecipeListAdapter) {
        this.mSemiRecipeListAdapter = mSemiRecipeListAdapter;
    }

    /**
     * Loads the home banner images. isCanrun drops to false before the request and becomes true
     * only in the success branch with a non-null image list; a failure, an error code or a reply
     * without images leaves it false.
     */
    public void refreshBannerViewData(final ConvenientBanner bannerView)
    {
        isCanrun = false;
        // The parameters object is built with no arguments, so every call asks for the same banner
        // list.
        HttpInterfaces.requestGetImageList(new GetImageListParameters(), new BaseJsonHttpResponseHandler<GetImageListResultInfo>()
        {
            
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetImageListResultInfo getADResultInfo)
            {
                if (getADResultInfo != null)
                {
                    // Banner replies use 1 for success and 2 or 3 for errors. Any other value, and
                    // a null bean, change nothing and show no toast.
                    switch (getADResultInfo.getReturnValue())
                    {
                        case 1:
                            LogUtils.d(TAG, getADResultInfo.toString());
                            if (getADResultInfo.getImages() != null)
                            {
                                // One RecipesImageHolderView page is created per image, with the
                                // two dot drawables as the page indicator; auto-turning then
                                // starts with 3000 as its interval argument.
                                bannerView
                                        .setPages(new CBViewHolderCreator<RecipesImageHolderView>()
                                        {
                                            
                                            @Override
                                            public RecipesImageHolderView createHolder()
                                            {
                                                return new RecipesImageHolderView();
                                            }
                                        }, getADResultInfo.getImages())
                                        .setPageIndicator(
                                                new int[] { R.drawable.dian_icon, R.drawable.dian_icon_hover })
                                        .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
                                bannerView.startTurning(3000);
                                isCanrun = true;
                            }
                            break;
                        case 2:
                            ToastUtil.longTimeTextToast(GETADS_RESPONSE_STRING + "参数异常");
                            break;
                        case 3:
                            ToastUtil.longTimeTextToast(GETADS_RESPONSE_STRING + "服务器异常");
                            break;
                    }
                }
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetImageListResultInfo getADResultInfo)
            {
                ToastUtil.longTimeTextToast(GETADS_RESPONSE_STRING + "数据异常");
            }
            
            // Parses only successful bodies. On the failure path it returns null, which is why
            // onFailure receives no bean and why onSuccess checks for null before switching.
            @Override
            protected GetImageListResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable
            {
                LogUtils.d(TAG, " requestGetImageList " + rawJsonData);
                GetImageListResultInfo getADResultInfo = null;
                if (!isFailure)
                {
                    getADResultInfo = (GetImageListResultInfo) JsonUtil.jsonToBean(rawJsonData, GetImageListResultInfo.class);
                }
                return getADResultInfo;
            }
        });
    }
    
    /**
     * Loads one page of recipes into the grid. With isRefresh the list is emptied and paging
     * returns to page 1; without it, the call is a load-more that requests pageIndex. Example: a
     * refresh asks for page 1 with 20 rows, and success raises pageIndex to 2 and copies isLast
     * from the reply, so the next scroll to the end asks for page 2.
     */
    public void refreshGridViewData(final View bannerView, final LoadMoreStaggeredGridView mStaggeredGridView, final PullRefreshLayout refreshLayout, final View emptyView,
            org.json.JSONArray typeid, org.json.JSONArray subtypeid, int hard, final MainPageFirstPage mainPageFirstPage,boolean isRefresh,float lon,float lat,String storeNo)
    {
       if(mStaggeredGridView.getAdapter()==null)
         mStaggeredGridView.setAdapter(mRecipeAdapter);
        if (isRefresh)
        {
            mRecipeAdapter.getData().clear();
            mRecipeAdapter.notifyDataSetChanged();
            pageIndex = 1;
            isLast = 0;
        }
        
        // Once the server has flagged the last page, a load-more only closes the grid's loading
        // state and sends nothing.
        if(isLast == 1){
          mStaggeredGridView.loadComplete();
          return;
        }
        
        // Each request takes a fresh serial, and its handlers ignore replies whose serial is no
        // longer the latest. Example: a load-more takes serial 3, then a pull-to-refresh takes 4
        // and clears the list. When the reply for 3 arrives, 3 != 4, so its rows are not appended
        // to the refreshed list.
        final int serial = ++requestSerial;
        // The type and subtype id arrays, difficulty, page, fixed size 20, user id, location and
        // store number all go into the list request.
        HttpInterfaces.requestGetRecipeList(new GetRecipeListParameters(typeid, subtypeid, hard, pageIndex, 20,pm.getUserID(),lon,lat,storeNo), new BaseJsonHttpResponseHandler<GetRecipesListResultInfo>()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetRecipesListResultInfo getRecipesListResultInfo)
            {
                if (serial != requestSerial)
                {
                    return;
                }
                // A null bean here means JsonUtil mapped the body to null, since failed responses
                // go to onFailure. It is reported as the area having no store yet (该区域暂未开通门店).
                if (getRecipesListResultInfo != null)
                {
                    switch (getRecipesListResultInfo.getReturnValue())
                    {
                        // For this request, 0 means success, unlike the banner and detail replies
                        // where success is 1. The store number in the reply is saved because the
                        // detail and add-cart requests later send pm.getStoreNo().
                        case 0:
                            LogUtils.d(TAG, getRecipesListResultInfo.toString());
                            mRecipeAdapter.getData().addAll(getRecipesListResultInfo.getData().getRecipes());
                            mRecipeAdapter.notifyDataSetChanged();
                            //存储门店编号
                            pm.setStoreNo(getRecipesListResultInfo.getData().getStoreNo());
                            pageIndex++;
                            isLast = getRecipesListResultInfo.getIsLastPage();
                            // Only the success branch stops the pull-to-refresh spinner and the
                            // load-more state; the error branches only show a toast.
                            refreshLayout.setRefreshing(false);
                            mStaggeredGridView.loadComplete();
                            break;
                        case 1:
                            ToastUtil.longTimeTextToast(GETRECIPES_RESPONSE_STRING + "参数异常");
                            break;
                        case 2:
                            ToastUtil.longTimeTextToast(GETRECIPES_RESPONSE_STRING + "服务器异常");
                            break;
                        case 3:
                            ToastUtil.longTimeTextToast(GETRECIPES_RESPONSE_STRING + "服务器异常");
                            break;
                        case 6:
                            ToastUtil.longTimeTextToast(GETRECIPES_RESPONSE_STRING + "验证错误");
                            break;
                     }
                }else{
                  //当前区域暂未开通门店
                  ToastUtil.shortTimeTextToast("该区域暂未开通门店");
                }
                
                // Runs after every non-stale reply, error codes included. An empty list shows
                // emptyView and hides the banner; otherwise the reverse happens. While the static
                // DxdApplication.isFirst flag is set, an empty result switches the parent
                // fragment, cast to MainPage, to its second page and clears the flag, so the jump
                // does not repeat unless other code sets the flag again.
                if (mRecipeAdapter != null && mRecipeAdapter.isEmpty())
                {
                    emptyView.setVisibility(View.VISIBLE);
                    bannerView.setVisibility(View.GONE);
                    if(DxdApplication.isFirst){
                        Log.i("TTTTT","isFirst:"+ DxdApplication.isFirst);
                        Log.i("TTTTT","准备========》");
                        DxdApplication.isFirst=false;
                        ((MainPage)mainPageFirstPage.getParentFragment()).goToSecond();
                    }

                }else{
                    bannerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
               
            }
            
            // A transport failure of the latest request empties the list and resets paging, so the
            // next call starts again from page 1.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetRecipesListResultInfo getRecipesListResultInfo)
            {
                if (serial != requestSerial)
                {
                    return;
                }
                mRecipeAdapter.getData().clear();
                mRecipeAdapter.notifyDataSetChanged();
                pageIndex = 1;
                isLast = 0;
                ToastUtil.longTimeTextToast(GETRECIPES_RESPONSE_STRING + "服务器连接不了");
            }
            
            @Override
            protected GetRecipesListResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable
            {
                LogUtils.d(TAG, " requestGetRecipeList " + rawJsonData);
                GetRecipesListResultInfo getRecipesListResultInfo = null;
                if (!isFailure)
                {
                    getRecipesListResultInfo = (GetRecipesListResultInfo) JsonUtil.jsonToBean(rawJsonData, GetRecipesListResultInfo.class);
                }
                return getRecipesListResultInfo;
            }
        });
    }

    /**
     * Updates the collect flag of one row in place and redraws the grid. position indexes the
     * adapter's data list and must lie within it, and the row must be a RecipeNewListInfo for the
     * cast.
     */
    public void refreshCollectData(int position,int isCollect){
        ((RecipeNewListInfo)mRecipeAdapter.getData().get(position)).setIsCollect(isCollect);
        mRecipeAdapter.notifyDataSetChanged();
    }

    /**
     * Same in-place collect update for the semi-finished list, whose rows are SemiRecipeListInfo.
     */
    public void refreshSemiCollectData(int position,int isCollect){
        ((SemiRecipeListInfo)mSemiRecipeListAdapter.getData().get(position)).setIsCollect(isCollect);
        mSemiRecipeListAdapter.notifyDataSetChanged();
    }

    /**
     * Paged loader for the semi-finished recipe list. It follows refreshGridViewData with
     * spageIndex, sisLast and srequestSerial, a page size of 10, no location or store number, and
     * no banner to toggle.
     */
    public void refreshSemiListViewData(final LoadMoreStaggeredGridView mStaggeredGridView, final PullRefreshLayout refreshLayout, final View emptyView,
                                    org.json.JSONArray typeid, org.json.JSONArray subtypeid, int hard, final MainPageSemiPage mainPageSemiPage,boolean isRefresh)
    {
        if(mStaggeredGridView.getAdapter()==null)
            mStaggeredGridView.setAdapter(mSemiRecipeListAdapter);
        if (isRefresh)
        {
            mSemiRecipeListAdapter.getData().clear();
            mSemiRecipeListAdapter.notifyDataSetChanged();
            spageIndex = 1;
            sisLast = 0;
        }

        if(sisLast == 1){
            mStaggeredGridView.loadComplete();
            return;
        }


        final int serial = ++srequestSerial;
        // The user id is read straight from the preference singleton rather than the pm field;
        // both come from getInstance().
        HttpInterfaces.requestGetSemiRecipeList(new GetSemiRecipeListParameters(typeid, subtypeid, hard, spageIndex, 10,PreferenceManager.getInstance().getUserID()), new BaseJsonHttpResponseHandler<GetSemiRecipesListResultInfo>()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetSemiRecipesListResultInfo getSemiRecipesListResultInfo)
            {
                if (serial != srequestSerial)
                {
                    return;
                }
                if (getSemiRecipesListResultInfo != null)
                {
                    // Success is 1 here. Return value 5 only closes the spinner and load-more
                    // state without touching the list or page index. Values 2, 3, 4 and 6 show a
                    // toast, and other values do nothing besides the empty-view check below.
                    switch (getSemiRecipesListResultInfo.getReturnValue())
                    {
                        case 1:
                            LogUtils.d(TAG, getSemiRecipesListResultInfo.toString());
                            mSemiRecipeListAdapter.getData().addAll(getSemiRecipesListResultInfo.getRecipes());
                            mSemiRecipeListAdapter.notifyDataSetChanged();
                            spageIndex++;
                            sisLast = getSemiRecipesListResultInfo.getIsLastPage();
                            refreshLayout.setRefreshing(false);
                            mStaggeredGridView.loadComplete();
                            break;
                        case 2:
                            ToastUtil.longTimeTextToast(GETRECIPES_RESPONSE_STRING + "参数异常");
                            break;
                        case 3:
                            ToastUtil.longTimeTextToast(GETRECIPES_RESPONSE_STRING + "服务器异常");
                            break;
                        case 4:
                            ToastUtil.longTimeTextToast(GETRECIPES_RESPONSE_STRING + "服务器异常");
                            break;
                        case 5:
                            refreshLayout.setRefreshing(false);
                            mStaggeredGridView.loadComplete();
                            break;
                        case 6:
                            ToastUtil.longTimeTextToast(GETRECIPES_RESPONSE_STRING + "验证错误");
                            break;
                    }
                }

                // The empty view follows the adapter after every non-stale reply. Unlike the
                // recipe list, a null bean adds no toast here.
                if (mSemiRecipeListAdapter != null && mSemiRecipeListAdapter.isEmpty())
                {
                    emptyView.setVisibility(View.VISIBLE);
                }else{
                    emptyView.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetSemiRecipesListResultInfo getSemiRecipesListResultInfo)
            {
                if (serial != srequestSerial)
                {
                    return;
                }
                mSemiRecipeListAdapter.getData().clear();
                mSemiRecipeListAdapter.notifyDataSetChanged();
                spageIndex = 1;
                sisLast = 0;
                ToastUtil.longTimeTextToast(GETRECIPES_RESPONSE_STRING + "服务器连接不了");
            }

            @Override
            protected GetSemiRecipesListResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable
            {
                LogUtils.d(TAG, " requestGetRecipeList " + rawJsonData);
                GetSemiRecipesListResultInfo getSemiRecipesListResultInfo = null;
                if (!isFailure)
                {
                    getSemiRecipesListResultInfo = (GetSemiRecipesListResultInfo) JsonUtil.jsonToBean(rawJsonData, GetSemiRecipesListResultInfo.class);
                }
                return getSemiRecipesListResultInfo;
            }
        });

    }


    SemiRecipeDetailViewPagerAdapter semiDetailViewPagerAdapter;
    SemiRecipeDetailViewPagerAdapter semirecipeDetailViewPagerAdapter;
    /**
     * Loads one recipe by id and binds it into the detail page in this order: title bar, cart
     * badge, step list and pager, maker fragment, text fields, sub-introductions, order button,
     * collect icon and first comment. If the fragment's view is gone during the step loop, the
     * method returns there, and none of the later parts are bound.
     */
    public void refreshRecipeDetailData(final RecipeDetailPage fragment, final View rootLayout, final ViewPager bannerView, final TextView name, final TextView introduction,
            final DifficultLevelView difficultyLevel, final TextView timeIntroduction, final LinearLayout sIntroductions, final TextView advice, final TextView goCommodity,
            final View collect, int id, final CircleImageView commentImage, final TextView commentName, final TextView commentTime, final TextView commentText,final View commentNoItem,final RelativeLayout commentItem,final LinearLayout stepLayout,final TextView cartCountTextView)
    {
        HttpInterfaces.requestGetRecipeInfo(new GetRecipeInfoParameters(id,pm.getUserID(),pm.getStoreNo()), new BaseJsonHttpResponseHandler<GetRecipesInfoResultInfo>()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, final GetRecipesInfoResultInfo getRecipesInfoResultInfo)
            {
                if (getRecipesInfoResultInfo != null)
                {
                    switch (getRecipesInfoResultInfo.getReturnValue())
                    {
                        // Detail replies use 1 for success and 2 or 3 for errors; other values are
                        // ignored.
                        case 1: 

                            LogUtils.d(TAG, getRecipesInfoResultInfo.toString());

                            final ArrayList<StepEntity> steps = getRecipesInfoResultInfo.getSteps();
                            final ArrayList<View> views = new ArrayList<View>();

                            // The title reads 外卖： followed by the recipe name, and its back icon
                            // finishes the hosting activity.
                            fragment.initCommonBar(rootLayout).CommonBar_CT_LISRC("外卖："+getRecipesInfoResultInfo.getName(), R.drawable.back_icon, new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    fragment.getActivity().finish();
                                }
                            });

                            cartCount = getRecipesInfoResultInfo.getCartCount();

                            // The badge is hidden for zero or negative counts and otherwise shows
                            // the number; a count of 3 shows 3.
                            if (cartCount <= 0)
                            {
                                cartCountTextView.setVisibility(View.GONE);
                            }
                            else
                            {
                                cartCountTextView.setVisibility(View.VISIBLE);
                                cartCountTextView.setText(String.format("%d", cartCount));
                            }


                            // Cleared first so that loading the page again does not append a
                            // second set of step rows.
                            stepLayout.removeAllViews();
                            for (StepEntity step : steps)
                            {
                                // getView() is null when the fragment has no view, for example
                                // after it was destroyed while the request was in flight.
                                // Returning avoids inflating against it and also skips every
                                // binding after this loop.
                                if (fragment.getView() != null)
                                {
                                    // Each step gets two views: a pager page collected into views
                                    // for the pager adapter, and a row added to stepLayout.
                                    // Passing the fragment's view as parent with attachToRoot
                                    // false supplies layout params without attaching the view
                                    // there.
                                    View bannerLayout = fragment.getActivity().getLayoutInflater().inflate(R.layout.recipe_detail_item, (ViewGroup) fragment.getView(), false);
                                    views.add(bannerLayout);

                                    //////////////////////////////  初始化步骤列表布局 //////////////////////////////
                                    View view1 = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.detail_step_item, (ViewGroup) fragment.getView(), false);

                                    ImageView stepImage = ButterKnife.findById(view1, R.id.stepImage);
                                    TextView stepContent = ButterKnife.findById(view1, R.id.stepContent);
                                    ImageLoader.getInstance().displayImage(step.getImageUrl(), stepImage);
                                    // Each row reads the step number, 、 and the words, so step 2
                                    // with the words Stir gives 2、Stir.
                                    stepContent.setText(String.format("%d、%s", step.getStep(), step.getWords()));
                                    stepLayout.addView(view1);
                                }
                                else
                                {
                                    return;
                                }
                            }

                            // The play callback starts or toggles audio for the clicked page. It
                            // then cancels any running countdown and redraws the previously
                            // clicked step's label as its duration followed by :00, so a countdown
                            // of 5 gives 5:00. lastStepPosition is updated last, so the reset
                            // targets the earlier step. The new countdown starts from playAudio's
                            // completion listener once the narration ends.
                            recipeDetailViewPagerAdapter = new RecipeDetailViewPagerAdapter(fragment.getActivity(), views, steps, new IPlayCallback()
                            {
                                @Override
                                public void onClickPlay(String name, ImageView btnPlay, int position)
                                {
                                    playAudio(fragment, name, btnPlay, position, steps.get(position).getCountdown(), bannerView);
                                    if (lastCountDownTimer != null)
                                    {
                                        lastCountDownTimer.cancel();
                                        recipeDetailViewPagerAdapter.updateCountDown(steps.get(lastStepPosition).getCountdown() + ":00", lastStepPosition);
                                    }
                                    lastStepPosition = position;
                                }
                            });
                            bannerView.setAdapter(recipeDetailViewPagerAdapter);

                            Maker maker = getRecipesInfoResultInfo.getMaker();

                            // The maker summary fragment is placed only when a maker exists with a
                            // non-zero id; otherwise the container keeps whatever it held.
                            if (maker != null && maker.getMakerId() != 0)
                            {
                                fragment.getChildFragmentManager().beginTransaction()
                                        .replace(R.id.makerFragment, RecipeMakerSummaryFragment.newInstance(maker.getMakerId(), maker.getMakerName(), maker.getMakerPhoto(), maker.getMakerResume()))
                                        .commit();
                            }

                            name.setText(getRecipesInfoResultInfo.getName());
                            introduction.setText(getRecipesInfoResultInfo.getIntroduction());
                            difficultyLevel.setDiffcultLevel(getRecipesInfoResultInfo.getDifficultyLevel());
                            // Time is shown as the server value followed by 分钟 (minutes), so 30
                            // gives 30分钟.
                            timeIntroduction.setText(String.format("%s分钟", getRecipesInfoResultInfo.getTimeIntroduction()));

                            // The H5 name is stored in preferences for later reads elsewhere in
                            // the app.
                            PreferenceManager.getInstance().setH5Name(getRecipesInfoResultInfo.getH5Name());


                            // One inflated row is created per sub-introduction string.
                            // sIntroductions is cleared first for the same reason as stepLayout,
                            // and tv only keeps references to the rows' text views.
                            TextView[] tv = new TextView[getRecipesInfoResultInfo.getsIntroduction().size()];
                            //动态布局
                            LayoutInflater inflater = LayoutInflater.from(context);
                            sIntroductions.removeAllViews();
                            for (int i1 = 0; i1 < getRecipesInfoResultInfo.getsIntroduction().size(); i1++)
                            {
                                View layout = inflater.inflate(R.layout.recipe_sintroductionitem, null);
                                tv[i1] = (TextView) layout.findViewById(R.id.recipe_detail_recipe_sintroduction);
                                tv[i1].setText(getRecipesInfoResultInfo.getsIntroduction().get(i1));
                                sIntroductions.addView(layout);
                            }

                            advice.setText(getRecipesInfoResultInfo.getAdvice());

                            // The order button adds one unit of the recipe's commodity to the
                            // cart. It proceeds only when isCart is the string 0; any other value,
                            // or null, shows the sold-out toast 此商品已售罄. The commodity id is stored
                            // before the login check, and a user id of 0 opens the login dialog
                            // instead of sending the request.
                            goCommodity.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(final View view)
                                {
                                    if(getRecipesInfoResultInfo.getIsCart()!=null&&"0".equals(getRecipesInfoResultInfo.getIsCart())){
                                        pm.setCurrentCommodityId(getRecipesInfoResultInfo.getCommodityId());
                                        if (pm.getUserID() == 0)
                                        {
                                            goLogin(fragment.getActivity());
                                        }
                                        else
                                        {
                                            HttpInterfaces.requestAddCart(new AddCartParameters(pm.getUserID(),getRecipesInfoResultInfo.getCommodityId(),1,pm.getStoreNo()), new  BaseJsonHttpResponseHandler<AddCartResultInfo>()
                                            {
                                                @Override
                                                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AddCartResultInfo addCartResultInfo)
                                                {
                                                    if (addCartResultInfo != null)
                                                    {
                                                        switch (addCartResultInfo.getReturnValue())
                                                        {
                                                            // Add-cart success is 0. A CartEvent with position 4
                                                            // is posted on the default EventBus for other
                                                            // subscribers, and the local count is incremented so
                                                            // the badge reads one more than before, for example
                                                            // 2 becomes 3.
                                                            case 0:
                                                                CartEvent event = new CartEvent();
                                                                event.setPosition(4);
                                                                EventBus.getDefault().post(event);
                                                                LogUtils.d(TAG, addCartResultInfo.toString());

                                                                cartCount++;

                                                                if (cartCount <= 0)
                                                                {
                                                                    cartCountTextView.setVisibility(View.GONE);
                                                                }
                                                                else
                                                                {
                                                                    cartCountTextView.setVisibility(View.VISIBLE);
                                                                    cartCountTextView.setText(String.format("%d", cartCount));
                                                                }

                                                                break;
                                                            case 1:
                                                                ToastUtil.longTimeTextToast(GETADDTOCART_RESPONSE_STRING + "参数异常");
                                                                break;
                                                            case 2:
                                                                ToastUtil.longTimeTextToast(GETADDTOCART_RESPONSE_STRING + "服务器异常");
                                                                break;
                                                            case 3:
                                                                ToastUtil.longTimeTextToast(GETADDTOCART_RESPONSE_STRING + "服务器异常");
                                                                break;
                                                            case 6:
                                                                ToastUtil.longTimeTextToast(GETADDTOCART_RESPONSE_STRING + "验证错误");
                                                                break;
                                                            case 7:
                                                                ToastUtil.longTimeTextToast(addCartResultInfo.getErrmsg());
                                                                break;
                                                        }
                                                    }
                                                }
                            
                                                @Override
                                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AddCartResultInfo addCartResultInfo)
                                                {
                                                    ToastUtil.longTimeTextToast(GETADDTOCART_RESPONSE_STRING + "数据异常");
                                                }
                            
                                                @Override
                                                protected AddCartResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable
                                                {
                                                    LogUtils.d(TAG, " requestAddCart " + rawJsonData);
                                                    AddCartResultInfo addCartResultInfo = null;
                                                    if (!isFailure)
                                                    {
                                                        addCartResultInfo = (AddCartResultInfo) JsonUtil.jsonToBean(rawJsonData, AddCartResultInfo.class);
                                                    }
                                                    return addCartResultInfo;
                                                }
                                            });
                                        }
                                    }
                                    else
                                    {
                                        ToastUtil.longTimeTextToast("此商品已售罄");
                                    }
                                }
                            });

                            // The collect icon shows the hover drawable only when isCollect is 1.
                            // The raw value is also stored as the view's tag for a click handler
                            // to read.
                            int isCurrent = getRecipesInfoResultInfo.getIsCollect();
                            ImageView icon2 = (ImageView) collect.findViewById(R.id.icon2);
                            if(isCurrent==1){
                                icon2.setImageResource(R.drawable.collection_icon_hover);
                            }else{
                                icon2.setImageResource(R.drawable.collection_icon);
                            }
                            collect.setTag(getRecipesInfoResultInfo.getIsCollect());
                            
                            // Only the first comment is shown; a null or empty list shows the
                            // no-comment view instead.
                            if(getRecipesInfoResultInfo.getComment()==null||getRecipesInfoResultInfo.getComment().size()==0){
                                commentItem.setVisibility(View.GONE);
                                commentNoItem.setVisibility(View.VISIBLE);
                            }else{
                                commentItem.setVisibility(View.VISIBLE);
                                commentNoItem.setVisibility(View.GONE);
                                CommentEntity comment = getRecipesInfoResultInfo.getComment().get(0);
                                String photo = comment.getUserHeadPicture();
                                DisplayImageOptions options = CommonMethod.getDefualtImageOptions(R.drawable.mr_photo, R.drawable.mr_photo);
                                commentName.setText(comment.getUsername());
                                commentText.setText(comment.getContent());
                                commentTime.setText(CommonMethod.getTime(comment.getTime()));
                                // The avatar is loaded only when the URL starts with http;
                                // otherwise the image view keeps what it already shows. The
                                // options use mr_photo for both of their default images.
                                if(photo!=null&&photo.startsWith("http"))
                                ImageLoader.getInstance().displayImage(photo, commentImage, options);
                            }
                            
                            break;
                        case 2:
                            ToastUtil.longTimeTextToast(GETRECIPE_RESPONSE_STRING + "参数异常");
                            break;
                        case 3:
                            ToastUtil.longTimeTextToast(GETRECIPE_RESPONSE_STRING + "服务器异常");
                            break;
                    }
                }
            }
            
            // A transport failure prints the stack trace, logs the raw body under the Twisty tag
            // and shows a toast; the page is left as it was.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetRecipesInfoResultInfo getRecipesInfoResultInfo)
            {
                throwable.printStackTrace();
                LogUtils.e("Twisty",rawJsonData);
                ToastUtil.longTimeTextToast(GETADDTOCART_RESPONSE_STRING + "数据异常");
            }
            
            @Override
            protected GetRecipesInfoResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable
            {
                LogUtils.d(TAG, " requestGetRecipeInfo " + rawJsonData);
                GetRecipesInfoResultInfo getRecipesInfoResultInfo = null;
                if (!isFailure)
                {
                    getRecipesInfoResultInfo = (GetRecipesInfoResultInfo) JsonUtil.jsonToBean(rawJsonData, GetRecipesInfoResultInfo.class);
                }
                return getRecipesInfoResultInfo;
            }
        });
    }


    /**
     * Semi-finished counterpart of refreshRecipeDetailData, using the semi-recipe info request. It
     * differs in the 食材包： title prefix, the semi layouts and the semiCartCount badge. It also
     * hides the difficulty and time views and fills a second pager, semibannerView, from the same
     * steps. Its add-cart call sends "" as the store number and posts no CartEvent.
     */
    public void refreshSemiRecipeDetailData(final SemiRecipeDetailPage fragment, final View rootLayout, final ViewPager bannerView, final TextView name, final TextView introduction,
                                        final DifficultLevelView difficultyLevel, final TextView timeIntroduction, final LinearLayout sIntroductions, final TextView advice, final TextView goCommodity,
                                        final View collect, int id, final CircleImageView commentImage, final TextView commentName, final TextView commentTime, final TextView commentText,final View commentNoItem,final RelativeLayout commentItem,final LinearLayout stepLayout,final TextView cartCountTextView,final ViewPager semibannerView)
    {
        HttpInterfaces.requestGetSemiRecipeInfo(new GetSemiRecipeInfoParameters(id,pm.getUserID(),pm.getStoreNo()), new BaseJsonHttpResponseHandler<GetRecipesInfoResultInfo>()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, final GetRecipesInfoResultInfo getRecipesInfoResultInfo)
            {
                if (getRecipesInfoResultInfo != null)
                {
                    switch (getRecipesInfoResultInfo.getReturnValue())
                    {
                        case 1:

                            LogUtils.d(TAG, getRecipesInfoResultInfo.toString());

                            final ArrayList<StepEntity> steps = getRecipesInfoResultInfo.getSteps();
                            final ArrayList<View> views = new ArrayList<View>();

                            fragment.initCommonBar(rootLayout).CommonBar_CT_LISRC("食材包："+getRecipesInfoResultInfo.getName(), R.drawable.back_icon, new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    fragment.getActivity().finish();
                                }
                            });

                            semiCartCount = getRecipesInfoResultInfo.getCartCount();

                            if (semiCartCount <= 0)
                            {
                                cartCountTextView.setVisibility(View.GONE);
                            }
                            else
                            {
                                cartCountTextView.setVisibility(View.VISIBLE);
                                cartCountTextView.setText(String.format("%d", semiCartCount));
                            }


                            stepLayout.removeAllViews();
                            for (StepEntity step : steps)
                            {
                                if (fragment.getView() != null)
                                {
                                    View bannerLayout = fragment.getActivity().getLayoutInflater().inflate(R.layout.semi_recipe_detail_item, (ViewGroup) fragment.getView(), false);
                                    views.add(bannerLayout);

                                    //////////////////////////////  初始化步骤列表布局 //////////////////////////////
                                    View view1 = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.detail_step_item, (ViewGroup) fragment.getView(), false);

                                    ImageView stepImage = ButterKnife.findById(view1, R.id.stepImage);
                                    TextView stepContent = ButterKnife.findById(view1, R.id.stepContent);
                                    ImageLoader.getInstance().displayImage(step.getImageUrl(), stepImage);
                                    stepContent.setText(String.format("%d、%s", step.getStep(), step.getWords()));
                                    stepLayout.addView(view1);
                                }
                                else
                                {
                                    return;
                                }
                            }

                            // The first pager gets its own adapter and play callback. All play
                            // callbacks share lastCountDownTimer and lastStepPosition, so a play
                            // click in either pager cancels a countdown started from the other.
                            semiDetailViewPagerAdapter = new SemiRecipeDetailViewPagerAdapter(fragment.getActivity(), views, steps, new IPlayCallback()
                            {
                                @Override
                                public void onClickPlay(String name, ImageView btnPlay, int position)
                                {
                                    playAudio(fragment, name, btnPlay, position, steps.get(position).getCountdown(), bannerView);
                                    if (lastCountDownTimer != null)
                                    {
                                        lastCountDownTimer.cancel();
                                        semiDetailViewPagerAdapter.updateCountDown(steps.get(lastStepPosition).getCountdown() + ":00", lastStepPosition);
                                    }
                                    lastStepPosition = position;
                                }
                            });
                            bannerView.setAdapter(semiDetailViewPagerAdapter);


                            // A second set of pages is inflated for semibannerView because a View
                            // can have only one parent, so the pages already handed to bannerView
                            // cannot be reused. The loop walks steps while semisteps feeds the
                            // adapter; both come from getSteps() on the same bean.
                            final ArrayList<StepEntity> semisteps = getRecipesInfoResultInfo.getSteps();
                            final ArrayList<View> semiviews = new ArrayList<View>();

                            for (StepEntity step : steps)
                            {
                                if (fragment.getView() != null)
                                {
                                    View bannerLayout = fragment.getActivity().getLayoutInflater().inflate(R.layout.semi_recipe_detail_item, (ViewGroup) fragment.getView(), false);
                                    semiviews.add(bannerLayout);
                                }
                                else
                                {
                                    return;
                                }
                            }

                            semirecipeDetailViewPagerAdapter = new SemiRecipeDetailViewPagerAdapter(fragment.getActivity(), semiviews, semisteps, new IPlayCallback()
                            {
                                @Override
                                public void onClickPlay(String name, ImageView btnPlay, int position)
                                {
                                    // This callback plays against semibannerView, so its
                                    // countdown, chime and automatic advance move that pager.
                                    playAudio(fragment, name, btnPlay, position, steps.get(position).getCountdown(), semibannerView);
                                    if (lastCountDownTimer != null)
                                    {
                                        lastCountDownTimer.cancel();
                                        semirecipeDetailViewPagerAdapter.updateCountDown(steps.get(lastStepPosition).getCountdown() + ":00", lastStepPosition);
                                    }
                                    lastStepPosition = position;
                                }
                            });
                            semibannerView.setAdapter(semirecipeDetailViewPagerAdapter);

                            Maker maker = getRecipesInfoResultInfo.getMaker();

                            if (maker != null && maker.getMakerId() != 0)
                            {
                                fragment.getChildFragmentManager().beginTransaction()
                                        .replace(R.id.makerFragment, RecipeMakerSummaryFragment.newInstance(maker.getMakerId(), maker.getMakerName(), maker.getMakerPhoto(), maker.getMakerResume()))
                                        .commit();
                            }

                            name.setText(getRecipesInfoResultInfo.getName());
                            introduction.setText(getRecipesInfoResultInfo.getIntroduction());
                            difficultyLevel.setDiffcultLevel(getRecipesInfoResultInfo.getDifficultyLevel());
                            // Difficulty and time are still bound but hidden on this page.
                            difficultyLevel.setVisibility(View.GONE);
                            timeIntroduction.setText(String.format("%s分钟", getRecipesInfoResultInfo.getTimeIntroduction()));
                            timeIntroduction.setVisibility(View.GONE);

                            PreferenceManager.getInstance().setH5Name(getRecipesInfoResultInfo.getH5Name());


                            TextView[] tv = new TextView[getRecipesInfoResultInfo.getsIntroduction().size()];
                            //动态布局
                            LayoutInflater inflater = LayoutInflater.from(context);
                            sIntroductions.removeAllViews();
                            for (int i1 = 0; i1 < getRecipesInfoResultInfo.getsIntroduction().size(); i1++)
                            {
                                View layout = inflater.inflate(R.layout.recipe_sintroductionitem, null);
                                tv[i1] = (TextView) layout.findViewById(R.id.recipe_detail_recipe_sintroduction);
                                tv[i1].setText(getRecipesInfoResultInfo.getsIntroduction().get(i1));
                                sIntroductions.addView(layout);
                            }

                            advice.setText(getRecipesInfoResultInfo.getAdvice());

                            // Same sold-out, login and add-one-unit flow as on the recipe page,
                            // with the badge counted in semiCartCount.
                            goCommodity.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(final View view)
                                {
                                    if(getRecipesInfoResultInfo.getIsCart()!=null&&"0".equals(getRecipesInfoResultInfo.getIsCart())){
                                        pm.setCurrentCommodityId(getRecipesInfoResultInfo.getCommodityId());
                                        if (pm.getUserID() == 0)
                                        {
                                            goLogin(fragment.getActivity());
                                        }
                                        else
                                        {
                                            HttpInterfaces.requestAddCart(new AddCartParameters(pm.getUserID(),getRecipesInfoResultInfo.getCommodityId(),1,""), new  BaseJsonHttpResponseHandler<AddCartResultInfo>()
                                            {
                                                @Override
                                                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AddCartResultInfo addCartResultInfo)
                                                {
                                                    if (addCartResultInfo != null)
                                                    {
                                                        switch (addCartResultInfo.getReturnValue())
                                                        {
                                                            case 0:

                                                                LogUtils.d(TAG, addCartResultInfo.toString());

                                                                semiCartCount++;

                                                                if (semiCartCount <= 0)
                                                                {
                                                                    cartCountTextView.setVisibility(View.GONE);
                                                                }
                                                                else
                                                                {
                                                                    cartCountTextView.setVisibility(View.VISIBLE);
                                                                    cartCountTextView.setText(String.format("%d", semiCartCount));
                                                                }

                                                                break;
                                                            case 1:
                                                                ToastUtil.longTimeTextToast(GETADDTOCART_RESPONSE_STRING + "参数异常");
                                                                break;
                                                            case 2:
                                                                ToastUtil.longTimeTextToast(GETADDTOCART_RESPONSE_STRING + "服务器异常");
                                                                break;
                                                            case 3:
                                                                ToastUtil.longTimeTextToast(GETADDTOCART_RESPONSE_STRING + "服务器异常");
                                                                break;
                                                            case 6:
                                                                ToastUtil.longTimeTextToast(GETADDTOCART_RESPONSE_STRING + "验证错误");
                                                                break;
                                                            case 7:
                                                                ToastUtil.longTimeTextToast(addCartResultInfo.getErrmsg());
                                                                break;
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AddCartResultInfo addCartResultInfo)
                                                {
                                                    ToastUtil.longTimeTextToast(GETADDTOCART_RESPONSE_STRING + "数据异常");
                                                }

                                                @Override
                                                protected AddCartResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable
                                                {
                                                    LogUtils.d(TAG, " requestAddCart " + rawJsonData);
                                                    AddCartResultInfo addCartResultInfo = null;
                                                    if (!isFailure)
                                                    {
                                                        addCartResultInfo = (AddCartResultInfo) JsonUtil.jsonToBean(rawJsonData, AddCartResultInfo.class);
                                                    }
                                                    return addCartResultInfo;
                                                }
                                            });
                                        }
                                    }
                                    else
                                    {
                                        ToastUtil.longTimeTextToast("此商品已售罄");
                                    }
                                }
                            });

                            int isCurrent = getRecipesInfoResultInfo.getIsCollect();
                            ImageView icon2 = (ImageView) collect.findViewById(R.id.icon2);
                            if(isCurrent==1){
                                icon2.setImageResource(R.drawable.collection_icon_hover);
                            }else{
                                icon2.setImageResource(R.drawable.collection_icon);
                            }
                            collect.setTag(getRecipesInfoResultInfo.getIsCollect());

                            if(getRecipesInfoResultInfo.getComment()==null||getRecipesInfoResultInfo.getComment().size()==0){
                                commentItem.setVisibility(View.GONE);
                                commentNoItem.setVisibility(View.VISIBLE);
                            }else{
                                commentItem.setVisibility(View.VISIBLE);
                                commentNoItem.setVisibility(View.GONE);
                                CommentEntity comment = getRecipesInfoResultInfo.getComment().get(0);
                                String photo = comment.getUserHeadPicture();
                                DisplayImageOptions options = CommonMethod.getDefualtImageOptions(R.drawable.mr_photo, R.drawable.mr_photo);
                                commentName.setText(comment.getUsername());
                                commentText.setText(comment.getContent());
                                commentTime.setText(CommonMethod.getTime(comment.getTime()));
                                if(photo!=null&&photo.startsWith("http"))
                                    ImageLoader.getInstance().displayImage(photo, commentImage, options);
                            }

                            break;
                        case 2:
                            ToastUtil.longTimeTextToast(GETRECIPE_RESPONSE_STRING + "参数异常");
                            break;
                        case 3:
                            ToastUtil.longTimeTextToast(GETRECIPE_RESPONSE_STRING + "服务器异常");
                            break;
                    }
                }
            }



            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetRecipesInfoResultInfo getRecipesInfoResultInfo)
            {
                throwable.printStackTrace();
                LogUtils.e("Twisty",rawJsonData);
                ToastUtil.longTimeTextToast(GETADDTOCART_RESPONSE_STRING + "数据异常");
            }

            @Override
            protected GetRecipesInfoResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable
            {
                LogUtils.d(TAG, " requestGetRecipeInfo " + rawJsonData);
                GetRecipesInfoResultInfo getRecipesInfoResultInfo = null;
                if (!isFailure)
                {
                    getRecipesInfoResultInfo = (GetRecipesInfoResultInfo) JsonUtil.jsonToBean(rawJsonData, GetRecipesInfoResultInfo.class);
                }
                return getRecipesInfoResultInfo;
            }
        });
    }


    /**
     * Loads a commodity by id and binds the image banner, ingredient rows, price, explanation and
     * extra pictures, then wires the add-to-cart and buy buttons to the quantity popup.
     * isCommodityCanrun is set true before the request, stays true when the reply has images, and
     * turns false when it has none; failures and error codes leave it true.
     */
    public void refreshCommodityDetailData(final Activity activity, final ConvenientBanner convenientBanner, final LinearLayout shiyongll, final TextView price, final TextView introduction,
            final NoScrollListView other_list, int id, final TextView addToCart, final TextView buy)
    {
        isCommodityCanrun = true;
        HttpInterfaces.requestGetCommodityInfo(new GetCommodityInfoParameters(id), new BaseJsonHttpResponseHandler<GetCommodityInfoResultInfo>()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, final GetCommodityInfoResultInfo getCommodityInfoResultInfo)
            {
                if (getCommodityInfoResultInfo != null)
                {
                    switch (getCommodityInfoResultInfo.getReturnValue())
                    {
                        case 1:
                            LogUtils.d(TAG, getCommodityInfoResultInfo.toString());
                            if (getCommodityInfoResultInfo.getCommodityImages() != null)
                            {
                                convenientBanner
                                        .setPages(new CBViewHolderCreator<CommodityDetailHolderView>()
                                        {
                                            
                                            @Override
                                            public CommodityDetailHolderView createHolder()
                                            {
                                                return new CommodityDetailHolderView();
                                            }
                                        }, getCommodityInfoResultInfo.getCommodityImages())
                                        .setPageIndicator(
                                                new int[] { R.drawable.dian_icon, R.drawable.dian_icon_hover })
                                        .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
                                // Auto-turning starts with 3000 as its interval argument. Focus
                                // then moves to the banner and is cleared from the picture list,
                                // since a focused child can make an enclosing scroll container
                                // scroll to it.
                                convenientBanner.startTurning(3000);
                                convenientBanner.setFocusable(true);
                                convenientBanner.setFocusableInTouchMode(true);
                                convenientBanner.requestFocus();
                                isCommodityCanrun = true;
                            }else{
                                isCommodityCanrun = false;
                            }
                          
                            
                            //动态添加配菜所需的布局
                            shiyongll.removeAllViews();// 先移除添加的子项，再添加
                            LayoutInflater inflater = LayoutInflater.from(context);
                            // Each ingredient becomes one row showing its name and weight.
                            // shiyongll was cleared just above, so reloading does not duplicate
                            // rows.
                            for (int i1 = 0; i1 < getCommodityInfoResultInfo.getIngredients().size(); i1++)
                            {
                                View layout = inflater.inflate(R.layout.commodity_sintroductionitem, null);
                                IngredientEntity temp = getCommodityInfoResultInfo.getIngredients().get(i1);
                                ((TextView) layout.findViewById(R.id.commodity_detail_recipe_name)).setText(temp.getName());
                                ((TextView) layout.findViewById(R.id.commodity_detail_recipe_weight)).setText(temp.getWeight());
                                shiyongll.addView(layout);
                            }
                            
                            // The price arrives as a string and must parse as an int, or parseInt
                            // throws inside onSuccess. For example, 1250 is handed to
                            // CommonMethod.showPrice as the int 1250 for display.
                            price.setText(CommonMethod.showPrice(Integer.parseInt(getCommodityInfoResultInfo.getCommodityPrice())));
                            introduction.setText(getCommodityInfoResultInfo.getExplain());
                            
                            // A new picture adapter is built on each load, so pictures from an
                            // earlier reply do not accumulate.
                            DetilInfoOtherPictureAdapter adapter = new DetilInfoOtherPictureAdapter(context);
                            adapter.getData().addAll(getCommodityInfoResultInfo.getAdImages());
                            other_list.setAdapter(adapter);
                            other_list.clearFocus();
                            addToCart.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(final View view)
                                {
                                    // A user id of 0 opens the login dialog. Otherwise each click
                                    // builds a fresh popup for this commodity.
                                    if (pm.getUserID() == 0)
                                    {
                                        goLogin(activity);
                                    }
                                    else
                                    {
                                        // Type 1 makes the popup add the chosen quantity to the
                                        // cart when it closes. The y offset is (getHeight() + 45)
                                        // * density. The window was created with MATCH_PARENT
                                        // height, so getHeight() returns -1 and the offset is 44
                                        // dp in pixels, for example 88 px at density 2.
                                        initPopupWindow(1, getCommodityInfoResultInfo.getCommodityId());
                                        mPopupWindow.showAtLocation((View) convenientBanner.getParent(), Gravity.BOTTOM, 0, (int) ((mPopupWindow.getHeight() + 45)
                                                * context.getResources().getDisplayMetrics().density));
                                    }
                                }
                            });
                            buy.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    if (pm.getUserID() == 0)
                                    {
                                        goLogin(activity);
                                    }
                                    else
                                    {
                                        // Type 2 makes the popup start a purchase of the chosen
                                        // quantity when it closes; placement matches the
                                        // add-to-cart popup.
                                        initPopupWindow(2, getCommodityInfoResultInfo.getCommodityId());
                                        mPopupWindow.showAtLocation((View) convenientBanner.getParent(), Gravity.BOTTOM, 0, (int) ((mPopupWindow.getHeight() + 45)
                                                * context.getResources().getDisplayMetrics().density));
                                    }
                                }
                            });
                            break;
                        case 2:
                            ToastUtil.longTimeTextToast(GETCOMMODITY_RESPONSE_STRING + "参数异常");
                            break;
                        case 3:
                            ToastUtil.longTimeTextToast(GETCOMMODITY_RESPONSE_STRING + "服务器异常");
                            break;
                    }
                }
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetCommodityInfoResultInfo getCommodityInfoResultInfo)
            {
                ToastUtil.longTimeTextToast(GETCOMMODITY_RESPONSE_STRING + "数据异常");
            }
            
            @Override
            protected GetCommodityInfoResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable
            {
                LogUtils.d(TAG, " requestGetRecipeInfo " + rawJsonData);
                GetCommodityInfoResultInfo getCommodityInfoResultInfo = null;
                if (!isFailure)
                {
                    getCommodityInfoResultInfo = (GetCommodityInfoResultInfo) JsonUtil.jsonToBean(rawJsonData, GetCommodityInfoResultInfo.class);
                }
                return getCommodityInfoResultInfo;
            }
        });
    }
    
    /**
     * Adds commodityCount units to the cart for the popup's type 1. Success is 0: it posts a
     * CartEvent with position 4 and shows the success toast (成功). Values 1, 2, 3 and 6 show a
     * prefixed error, and 7 shows the server's own error message.
     */
    private void requestAddCart(int commodityId, int commodityCount,String storeNo)
    {
        HttpInterfaces.requestAddCart(new AddCartParameters(pm.getUserID(),commodityId,commodityCount,storeNo), new BaseJsonHttpResponseHandler<AddCartResultInfo>()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AddCartResultInfo addCartResultInfo)
            {
                if (addCartResultInfo != null)
                {
                    switch (addCartResultInfo.getReturnValue())
                    {
                        case 0:
                            CartEvent event = new CartEvent();
                            event.setPosition(4);
                            EventBus.getDefault().post(event);
                            LogUtils.d(TAG, addCartResultInfo.toString());
                            ToastUtil.longTimeTextToast(GETADDTOCART_RESPONSE_STRING + "成功");
                            break;
                        case 1:
                            ToastUtil.longTimeTextToast(GETADDTOCART_RESPONSE_STRING + "参数异常");
                            break;
                        case 2:
                            ToastUtil.longTimeTextToast(GETADDTOCART_RESPONSE_STRING + "服务器异常");
                            break;
                        case 3:
                            ToastUtil.longTimeTextToast(GETADDTOCART_RESPONSE_STRING + "服务器异常");
                            break;
                        case 6:
                            ToastUtil.longTimeTextToast(GETADDTOCART_RESPONSE_STRING + "验证错误");
                            break;
                        case 7:
                            ToastUtil.longTimeTextToast(addCartResultInfo.getErrmsg());
                            break;
                    }
                }
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AddCartResultInfo addCartResultInfo)
            {
                ToastUtil.longTimeTextToast(GETADDTOCART_RESPONSE_STRING + "数据异常");
            }
            
            @Override
            protected AddCartResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable
            {
                LogUtils.d(TAG, " requestAddCart " + rawJsonData);
                AddCartResultInfo addCartResultInfo = null;
                if (!isFailure)
                {
                    addCartResultInfo = (AddCartResultInfo) JsonUtil.jsonToBean(rawJsonData, AddCartResultInfo.class);
                }
                return addCartResultInfo;
            }
        });
    }
    
    
    /**
     * Mirrors the banner state set by refreshBannerViewData; the setter lets callers override it.
     */
    public boolean isCanrun()
    {
        return isCanrun;
    }
    
    public void setIsCanrun(boolean isCanrun)
    {
        this.isCanrun = isCanrun;
    }
    
    /**
     * Mirrors the commodity banner state set by refreshCommodityDetailData; the setter lets
     * callers override it.
     */
    public boolean isCommodityCanrun()
    {
        return isCommodityCanrun;
    }
    
    public void setIsCommodityCanrun(boolean isCommodityCanrun)
    {
        this.isCommodityCanrun = isCommodityCanrun;
    }
    
    /**
     * Posts a TransitionFragmentEvent of type 11 on the default EventBus for whichever subscriber
     * handles fragment transitions.
     */
    private void goCommodity()
    {
        EventBus eventBus = EventBus.getDefault();
        TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
        transitionFragmentEvent.setType(11);
        eventBus.post(transitionFragmentEvent);
    }
    
    /**
     * Starts the countdown for one step after its narration ends and stores it in
     * lastCountDownTimer, so the next play click can cancel it. When the timer finishes, the chime
     * and its completion listener carry playback on to the next page.
     */
    private void startTickTock(final Fragment fragment, final ViewPager bannerView, final ArrayList<StepEntity> steps, int countDown, final int currentPosition)
    {
        // Duration is countDown minutes in milliseconds, ticking once a second. A countDown of 3
        // gives 3 * 60 * 1000 = 180000 ms, about 180 ticks. The product is an int, so it stays
        // exact only up to 35791 minutes.
        // The pager being played, on the recipe or the semi-finished detail, holds the labels to update.
        final RecipeDetailViewPagerAdapter stepAdapter = (RecipeDetailViewPagerAdapter) bannerView.getAdapter();
        lastCountDownTimer = new CountDownTimer(countDown * 60 * 1000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Remaining time is split into whole minutes and seconds: 125000 ms gives 2 and 5,
                // drawn as 02:05 on the step's label.
                long mins = millisUntilFinished / 1000 / 60;
                long seconds = (millisUntilFinished / 1000) % 60;
                stepAdapter.updateCountDown(String.format("%02d:%02d", mins, seconds), currentPosition);
            }
            
            @Override
            public void onFinish()
            {
                try
                {
                    
                    // The chime plays only while the fragment is visible, so a timer that finishes
                    // after the page is left makes no sound and does not advance the pager.
                    if (fragment != null && fragment.isVisible())
                    {
                        // reset() is needed before setDataSource because the shared player may
                        // still hold the narration. The asset descriptor is closed once
                        // setDataSource has returned, and prepare() runs synchronously before
                        // start().
                        mMediaPlayer.reset();
                        AssetFileDescriptor fileDescriptor = fragment.getActivity().getAssets().openFd("count_down_finish.wav");
                        mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                        fileDescriptor.close();
                        mMediaPlayer.prepare();
                        mMediaPlayer.start();
                        
                        // This listener replaces playAudio's completion listener on the shared
                        // player. After the chime the label shows 00:00, and if lastStepPosition
                        // is before the last page, the pager moves on and performClickPlay starts
                        // that page's play, chaining the steps. Example: with 4 pages and last
                        // step 2, the pager moves to page 3; at step 3, 3 < 3 fails and the chain
                        // stops.
                        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                        {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer)
                            {
                                stepAdapter.updateCountDown("00:00", currentPosition);
                                if (lastStepPosition < stepAdapter.getCount() - 1)
                                {
                                    bannerView.setCurrentItem(lastStepPosition + 1);
                                    stepAdapter.performClickPlay(bannerView.getCurrentItem());
                                }
                            }
                        });
                    }
                }
                catch (IOException e)
                {
                    // A missing or unreadable chime asset only prints the stack trace, and the
                    // pager does not advance.
                    e.printStackTrace();
                }
            }
        }.start();
    }
    
    /**
     * Toggles narration for one step; name is the source given to setDataSource and btn is that
     * step's button. With no player, it only clears the current name. If the same source is
     * playing, it pauses and returns; if another source is playing, it stops that one first.
     * Example: tap step 0 to play, tap it again to pause, and tap again to resume without
     * reloading. Tapping step 1 while step 0 plays resets step 0's button and loads step 1.
     */
    public void playAudio(final Fragment fragment, String name, final ImageView btn, final int currentPosition, final int countDown, final ViewPager bannerView)
    {
        if (mMediaPlayer == null)
        {
            currentPlayingAudioName = null;
        }
        else
        {
            if (mMediaPlayer.isPlaying())
            {
                if (currentPlayingAudioName != null && currentPlayingAudioName.equals(name))
                {
                    pauseAudio(btn);
                    return;
                }
                else
                {
                    stopAudio(currentPlayingAudioBtn);
                }
            }
            
            // A reload happens when nothing is loaded or a different source is requested. A paused
            // player with the same source skips this and resumes from where it paused. prepare()
            // blocks the calling thread until the source is ready.
            if (currentPlayingAudioName == null || (currentPlayingAudioName != null && !currentPlayingAudioName.equals(name)))
            {
                mMediaPlayer.reset();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Exceptions from setDataSource and prepare are printed, and execution continues
                // to start() whatever happened.
                try
                {
                    mMediaPlayer.setDataSource(name);
                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
                catch (SecurityException | IllegalStateException | IOException e)
                {
                    e.printStackTrace();
                }
                try
                {
                    mMediaPlayer.prepare();
                }
                catch (IllegalStateException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            
            mMediaPlayer.start();
            
            btn.setImageResource(R.drawable.stop_icon);
            
            // The name and button are recorded after start, so a later call can tell which source
            // is playing and which button to reset.
            currentPlayingAudioName = name;
            currentPlayingAudioBtn = btn;
            
            // When narration finishes, its button resets and the step's countdown of countDown
            // minutes begins.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer)
                {
                    stopAudio(currentPlayingAudioBtn);
                    startTickTock(fragment, bannerView, null, countDown, currentPosition);
                }
            });
            
            // On a playback error the button resets. Returning false leaves the error unhandled,
            // which makes MediaPlayer call the completion listener too, so the countdown still
            // starts.
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
            {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
                {
                    stopAudio(currentPlayingAudioBtn);
                    return false;
                }
            });
        }
    }
    
    /**
     * Pauses if playing and shows the play icon on the given button. currentPlayingAudioName stays
     * set, so the next playAudio with the same source resumes instead of reloading.
     */
    private void pauseAudio(ImageView btn)
    {
        if (mMediaPlayer.isPlaying())
        {
            mMediaPlayer.pause();
        }
        
        if (btn != null)
        {
            btn.setImageResource(R.drawable.play_icon);
        }
    }
    
    /**
     * Same pause for callers without a button reference; it resets the tracked button instead.
     */
    public void pauseAudio()
    {
        if (mMediaPlayer.isPlaying())
        {
            mMediaPlayer.pause();
        }
        
        if (currentPlayingAudioBtn != null)
        {
            currentPlayingAudioBtn.setImageResource(R.drawable.play_icon);
        }
    }
    
    /**
     * Stops playback and clears the loaded name. This forces the next playAudio to reset and
     * prepare again, since a stopped MediaPlayer cannot start without a new prepare.
     */
    private void stopAudio(ImageView btn)
    {
        if (mMediaPlayer.isPlaying())
        {
            mMediaPlayer.stop();
        }
        
        currentPlayingAudioName = null;
        
        if (btn != null)
            btn.setImageResource(R.drawable.play_icon);
    }
    
    /**
     * Releases the player and nulls it. Nothing else in this class creates a player, so after
     * this, playAudio only clears the name for the rest of the controller's life.
     */
    public void releaseMediaPlayer()
    {
        if (mMediaPlayer != null)
        {
            mMediaPlayer.release();
            currentPlayingAudioName = null;
            mMediaPlayer = null;
        }
    }
    
    /**
     * Quantity popup. Each initPopupWindow call replaces it, and the button handlers show it right
     * after creating it.
     */
    private PopupWindow mPopupWindow;
    
    /**
     * Builds the full-screen quantity popup for a commodity: type 1 adds it to the cart and type 2
     * starts a purchase. The action runs in the dismiss listener, so every dismissal commits it,
     * whether by the sure button, a touch outside or a back press on this focusable window. Only
     * the finish button removes the listener before dismissing, so closing with it sends nothing.
     */
    private void initPopupWindow(final int type, final int commodityId)
    {
        View popupView = ((Activity) context).getLayoutInflater().inflate(R.layout.numberchoose_layout, null);
        ImageView finish = (ImageView) popupView.findViewById(R.id.numberchoose_layout_finish);
        TextView sure = (TextView) popupView.findViewById(R.id.numberchoose_layout_sure);
        final NumberChooseWidget choose = (NumberChooseWidget) popupView.findViewById(R.id.numberchoose_layout_numberchoose);
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                switch (type)
                {
                    case 1:
                        // The quantity is read from the widget at the moment the popup closes, and
                        // the store number from preferences at that moment.
                        requestAddCart(commodityId, choose.getCurrentCount(),pm.getStoreNo());
                        break;
                    case 2:
                        // The chosen id and quantity are saved in preferences as JSON before the
                        // purchase request is sent.
                        CommodityBean bean = new CommodityBean(commodityId, choose.getCurrentCount());
                        pm.setCurrentCommodityBean(JsonUtil.objectToJson(bean));
                        HttpInterfaces.requestPurchase(new PurchaseParameters(pm.getUserID(), commodityId, choose.getCurrentCount()),
                                new BaseJsonHttpResponseHandler<PurchaseResultInfo>()
                                {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, PurchaseResultInfo purchaseInfo)
                                    {
                                        if (purchaseInfo != null)
                                        {
                                            // Purchase success is 1 and leads to settlement.
                                            // Values 2 to 6 show fixed messages, and 7 shows the
                                            // purchase limit from the reply: a goods number of 5
                                            // gives 最多只能购买5件.
                                            switch (purchaseInfo.getReturnValue())
                                            {
                                                case 1:
                                                    LogUtils.d(TAG, purchaseInfo.toString());
                                                    goSettlement();
                                                    break;
                                                case 2:
                                                    ToastUtil.longTimeTextToast("参数异常");
                                                    break;
                                                case 3:
                                                    ToastUtil.longTimeTextToast("服务器异常");
                                                    break;
                                                case 4:
                                                    ToastUtil.longTimeTextToast("用户不存在");
                                                    break;
                                                case 5:
                                                    ToastUtil.longTimeTextToast("套餐不存在");
                                                    break;
                                                case 6:
                                                    ToastUtil.longTimeTextToast("验证错误");
                                                    break;
                                                case 7:
                                                    ToastUtil.longTimeTextToast(String.format("最多只能购买%d件", purchaseInfo.getGoodsNumber()));
                                                    break;
                                            }
                                        }
                                    }
                
                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, PurchaseResultInfo purchaseInfo)
                                    {
                                        // A transport failure clears mAdapter's data when it is
                                        // non-null and shows a toast that the server cannot be
                                        // reached.
                                        if (mAdapter != null)
                                        {
                                            mAdapter.getData().clear();
                                            mAdapter.notifyDataSetChanged();
                                        }
                                        ToastUtil.longTimeTextToast("服务器连不了");
                                    }
                
                                    @Override
                                    protected PurchaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable
                                    {
                                        LogUtils.d(TAG, " requestSettlementCart " + rawJsonData);
                                        PurchaseResultInfo purchaseInfo = null;
                                        if (!isFailure)
                                        {
                                            purchaseInfo = (PurchaseResultInfo) JsonUtil.jsonToBean(rawJsonData, PurchaseResultInfo.class);
                                        }
                                        return purchaseInfo;
                                    }
                                });
                        break;
                }
            }
        });
        // Removing the dismiss listener first is what makes this button cancel: the dismissal that
        // follows no longer triggers the cart or purchase request.
        finish.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                mPopupWindow.setOnDismissListener(null);
                mPopupWindow.dismiss();
            }
        });
        // Dismissing through this button runs the dismiss listener above with the current
        // quantity.
        sure.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                mPopupWindow.dismiss();
            }
        });
    }
    
    /**
     * Overwrites the stored pay-order info with an empty string, then posts a
     * TransitionFragmentEvent of type 21 for the transition subscriber.
     */
    private void goSettlement()
    {
        PreferenceManager.getInstance().setCurrentPayOrderInfo("");
        EventBus eventBus = EventBus.getDefault();
        TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
        transitionFragmentEvent.setType(21);
        eventBus.post(transitionFragmentEvent);
    }
    
    /**
     * Shows a confirm dialog titled 提示 that says the user is not logged in. Confirm starts
     * LoginActivity from the given activity and dismisses the dialog; cancel only dismisses it.
     * Nothing here retries the original action after login.
     */
    private void goLogin(final Activity activity)
    {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity, false);
        builder.setTitle("提示");
        builder.setMessage("未登录,请先登录再操作");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    
}
