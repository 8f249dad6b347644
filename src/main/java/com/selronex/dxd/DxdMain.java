/*
 * Hosts every screen of the app in one activity: it listens for TransitionFragmentEvent posts on
 * the default EventBus and, from each event's type, either swaps a fragment into
 * R.id.fragment_container or starts a separate activity with extras taken from the event. onCreate
 * enables push, then initContent sets the layout, registers on the bus, configures social sharing,
 * runs the update check and builds the MediaComponent, and only then does initView show the
 * Welcome fragment. Results from launched activities pass through onActivityResult to a payment
 * dialog, the social SSO handler and the MediaComponent in turn. The back key pops fragment
 * back-stack entries, or, at the task root with none left, needs two presses to exit.
 */
package com.selronex.dxd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.selronex.dxd.address.AddressManage;
import com.selronex.dxd.address.AddressManageActivity;
import com.selronex.dxd.address.AddressManageAddAddressActivity;
import com.selronex.dxd.address.AddressManageChooseAddressActivity;
import com.selronex.dxd.address.AddressManageChooseAreaActivity;
import com.selronex.dxd.address.AddressManageModifyAddress;
import com.selronex.dxd.address.AddressModifyActivity;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.guide.Guidepage;
import com.selronex.dxd.mainpage.MainPage;
import com.selronex.dxd.TPage;
import com.selronex.dxd.mainpage.ShowBigPhotoPage;
import com.selronex.dxd.mainpage.cart.CouponActivity;
import com.selronex.dxd.mainpage.cart.PayOrderActivity;
import com.selronex.dxd.mainpage.cart.SettlementCartActivity;
import com.selronex.dxd.mainpage.recipes.CitySelectActivity;
import com.selronex.dxd.mainpage.my.AboutActivity;
import com.selronex.dxd.mainpage.my.AboutPage;
import com.selronex.dxd.mainpage.my.AfterSaslesActivity;
import com.selronex.dxd.mainpage.my.AfterSaslesFragment;
import com.selronex.dxd.mainpage.my.ComplainActivity;
import com.selronex.dxd.mainpage.my.ComplainFragment;
import com.selronex.dxd.mainpage.my.CouponWebViewActivity;
import com.selronex.dxd.mainpage.my.ForgetPwdNewPwdPage;
import com.selronex.dxd.mainpage.my.LoginActivity;
import com.selronex.dxd.mainpage.my.LoginPage;
import com.selronex.dxd.mainpage.my.LogisticsPage;
import com.selronex.dxd.mainpage.my.ModifyUserInfoPage;
import com.selronex.dxd.mainpage.my.ModifyUserNamePage;
import com.selronex.dxd.mainpage.my.ModifyUserPasswordPage;
import com.selronex.dxd.mainpage.my.MyCouponActivity;
import com.selronex.dxd.mainpage.my.MyCouponPage;
import com.selronex.dxd.mainpage.my.MyOrderDetailActivity;
import com.selronex.dxd.mainpage.my.MyOrderPage;
import com.selronex.dxd.mainpage.my.MyRecipeListPage;
import com.selronex.dxd.mainpage.my.RefundActivity;
import com.selronex.dxd.mainpage.poisearch.PoiKeywordSearchActivity;
import com.selronex.dxd.mainpage.recipes.BannerDetailActivity;
import com.selronex.dxd.mainpage.recipes.CommodityDetailActivity;
import com.selronex.dxd.mainpage.recipes.RecipeDetailActivity;
import com.selronex.dxd.mainpage.recipes.RecipeMakerDetailActivity;
import com.selronex.dxd.mainpage.recipes.RecipeMakerDetailFragment;
import com.selronex.dxd.mainpage.recipes.SearchActivity;
import com.selronex.dxd.mainpage.recipes.SemiRecipeDetailActivity;
import com.selronex.dxd.mainpage.share.CommentDetailActivity;
import com.selronex.dxd.mainpage.share.ShareAddPage;
import com.selronex.dxd.mainpage.share.ShareCommentDetailPage;
import com.selronex.dxd.mainpage.share.ShareDetailPage;
import com.selronex.dxd.mainpage.share.ShareInfoPage;
import com.selronex.dxd.util.IRule;
import com.selronex.dxd.util.MediaComponent;
import com.selronex.dxd.util.MyPushIntentService;
import com.selronex.dxd.util.UMSocialController;
import com.selronex.dxd.welcome.ADPage;
import com.selronex.dxd.welcome.Welcome;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.Log;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * The IRule hooks initView(View), initDataSet, initHandler and initEvent have empty bodies here;
 * only initContent and initView() do work, both called from onCreate.
 */
public class DxdMain extends FragmentActivity implements IRule{
	private static final String TAG = "DxdMain";
	/**
	 * Assigned to this in initContent before the MediaComponent is built from it.
	 */
	private Context mContext;
	/**
	 * Built in initContent; onActivityResult hands every result to it, so it must exist before any
	 * launched activity returns, and the setter lets other code swap in another instance.
	 */
	private MediaComponent messageComponent;
	/**
	 * Singleton configured in initContent; onActivityResult uses it to look up the SSO handler for
	 * a request code.
	 */
	private UMSocialController contoller;
	
    /**
     * This and the fragment fields below keep only the most recent instance; apart from the main
     * page, every navigation method creates a new fragment and overwrites its field.
     */
    private MainPage mainPageFragment; // 首页fragment
    private Welcome welcomeFragment;
    private Guidepage guideFragment;
    private TPage testFragment;
    private LoginPage loginFragment;
    private ForgetPwdNewPwdPage forgetpwdnewFragment;
    private AddressManage addressManageFragment;
    private AddressManageModifyAddress addressManageModifyAddressFragment;
    private ModifyUserInfoPage modifyUserInfoPage;
    private ModifyUserPasswordPage modifyUserPasswordPage;
    private ModifyUserNamePage modifyUserNamePage;
    private MyRecipeListPage myRecipeListPage;
    private MyOrderPage myOrderPage;
    private MyCouponPage myCouponPage;
    private LogisticsPage logisticsPage; //物流页面
    private ShareAddPage addShareFragment;// 发布分享
    private ShareInfoPage shareInfoPage;//晒厨房
    private ShareDetailPage shareDetailPage;//晒厨房详细页面
    private ShareCommentDetailPage shareCommentDetailPage;//评论的详细
    private RecipeMakerDetailFragment makerDetailPage;//达人详细页面
    private ADPage adPage;//广告页面
    /**
     * Set after the first back press at the root shows the exit hint; cleared by every transition
     * event and every back-stack pop, so the hint must be shown again before an exit.
     */
    private boolean mCloseWarned;
    /**
     * Compared against the request code in onActivityResult to pick the payment result branch.
     */
    private final static int REQUEST_CODE_PAYMENT = 1;// 支付
    private final static int REQUEST_CODE_CITY_SELECT = 2;//城市选择
    /**
     * One manager shared by all transaction methods below.
     */
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Overwritten by each navigation method; each one begins, fills and commits its own
     * transaction before returning, so no transaction stays open between calls.
     */
    private FragmentTransaction ft;
    private ShowBigPhotoPage showBigPhotoPage;//显示图片页面
    private AboutPage aboutPage;
    
    private AfterSaslesFragment afterSaslesFragment;
    private ComplainFragment complainFragment;

    /**
     * Registered in initContent and unregistered in onDestroy, bounding the time this activity
     * receives events.
     */
    private EventBus eventBus = EventBus.getDefault();

	public MediaComponent getMessageComponent() {
		return messageComponent;
	}

	/**
	 * Replaces the component that onActivityResult forwards results to.
	 */
	public void setMessageComponent(MediaComponent messageComponent) {
		this.messageComponent = messageComponent;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /***开启推送，关闭Activity时长统计******/
    	PushAgent mPushAgent = PushAgent.getInstance(this);
		// Push is enabled before initContent so the service is on before any screen shows.
		mPushAgent.enable();
		// Turns off the analytics library's automatic per-activity duration tracking for this
		// activity.
		MobclickAgent.openActivityDurationTrack(false);
        /*********初始化*********/
        initContent();//初始化内容
        initView();

		/***************友盟推送 Start ****************/
		UmengRegistrar.getRegistrationId(this);
		// Fetches the same push agent again, marks app start and routes incoming push messages to
		// MyPushIntentService.
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);
		mPushAgent.getMessageHandler();
		/***************友盟推送 end  ****************/

    }

	@Override
	public void initContent() {
		// Layout goes first so later steps, including the default fragment transaction, can find
		// fragment_container.
		setContentView(R.layout.activity_main);
		mContext = this;
		// Registration lets the subscriber method below receive transition events; initContent
		// runs once per activity instance, from onCreate, which keeps it to a single registration.
		eventBus.register(this);
		// Turns on log output of the social library.
		Log.LOG = true;
		contoller = UMSocialController.getInstance();
		contoller.umSocialConfig(this);
		// Decides from the manifest channel whether to run the update check; see initSomeConfig.
		initSomeConfig();
		// Created only after mContext is assigned because it is built from that context.
		messageComponent = new MediaComponent(mContext);
	}

    // 重写initView()
    @Override
    public void initView() {
        // Starts every launch on the Welcome fragment; later screens arrive by transition events.
        setDefaultFragment();
    }

    @Override
    public void initView(View procedingView) {
    }

    @Override
    public void initDataSet() {
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here stops the bus from holding and calling this destroyed activity.
		eventBus.unregister(this);
	}

	@Override
    public void initHandler() {
    }

    @Override
    public void initEvent() {
    }

	@Subscribe
	public void onEventMainThread(TransitionFragmentEvent event) {
		// Any navigation cancels a pending exit confirmation, so after moving on the user again
		// needs two back presses to leave.
		mCloseWarned = false;
		// Each type value selects one destination; the case order is arbitrary and a type with no
		// case does nothing beyond the flag reset. For example, type 15 with storeNo "A1" starts
		// AddressManageAddAddressActivity carrying extra "storeNo" = "A1", while type 21 sends the
		// same store number to the settlement screen.
		switch (event.getType()) {
		case 46:
		    goToCitySelect(event.getCity());
			break;
		case 1:
			goToGuideFragment();
			break;
        case 2:
			goToMainFragment();
			break;
        case 13:
			goToAddShare();
			break;
        case 4:
        	goToLogin();
			break;
        case 14:
            goToAddressManage();
	        break;
        case 15:
            goToAddressManageAddNew(event.getStoreNo());
            break;
        case 16:
        	goToAddressManageChooseArea();
        	break;
        case 17:
        	goToAddressManageModifyAddress();
        	break;
        case 10:
        	goToRecipeDetail();
        	break;
        case 11:
        	goToCommodityDetail();
        	break;
        case 12:
        	goToSearch(event.getRecipeType());
        	break;
        case 18:
        	goToModifyUserInfoPage();
        	break;
        case 19:
        	goToModifyUserPasswordPage();
        	break;
        case 20:
        	goToModifyUserNamePage();
        	break;
        case 21:
        	goToSettlementCartPage(event.getStoreNo());
        	break;
        case 22:
        	goToMyRecipeListPage();
        	break;
        case 35:
        	goToRefundPage();
        	break;
        case 25:
        	goToPayOrder();
        	break;
        case 50:
        	goToAfterSale();
        	break;
        case 27:
        	goToMyOrder();
        	break;
        case 28:
        	goToMyOrderDetail();
        	break;
        case 36:
        	goToMyCouponPage();
        	break;
        case 29:
        	goToBannerDetail();
        	break;
        case 30:
        	goToAbout();
        	break;
        case 31://物流
        	goToLgisticsPage();
        	break;
        case 32://晒厨房
        	goToShareInfoPage();
        	break;    
        case 33://晒厨房详细
        	goToShareDetailPage();
        	break;
        case 34://评论详情
        	goToCommentDetailPage();
        	break;
        case 23://优惠券
        	goToCoupon();
        	break;
        case 39://登录
        	{
        		// Unlike type 4, which starts LoginActivity, this type shows the login screen as a
        		// fragment, passes IsFromTab = true in its arguments and pushes it on the back
        		// stack so back returns to the previous fragment.
        		ft = fm.beginTransaction();
        		loginFragment = new LoginPage();
                Bundle loginBundle = new Bundle();
                loginBundle.putBoolean("IsFromTab", true);
                loginFragment.setArguments(loginBundle);
                ft.replace(R.id.fragment_container, loginFragment);
        		ft.addToBackStack(null);
        		ft.commit();
        	}
        	break;
        case 37://晒厨房评论
        	goToShareComment();
        	break;
        case 38:
        	goToShowBig();
        	break;
        case 40:
        	goToCouponRule();
        	break;
        case 42:
        	goToMakerDetail();
        	break;
        case 43:
        	goToComplain();
        	break;
        case 44:
        	goToAD();//广告页面
        	break;
        case 45:
        	goToSemiRecipeDetail();
        	break;
        case 41:
        	goToAddressManageChooseAddress(event.getStoreNo());//选择地址的地址管理
        	break;
        case 48:
        	// The event's URI string goes to the system as a VIEW intent, so whichever app handles
        	// that URI opens it.
        	goToDownload(event.getUri());
        	break;
        case 49:
        	goToPoi(event.getCity(), event.isSemi());
        	break;
        case 47:
        	// Closes this activity directly, without the two-press back confirmation.
        	finish();
        	break;
        }
    }

    /** 设置默认界面 **/
    private void setDefaultFragment() {
		// No back-stack entry is added, so pressing back here goes straight to the exit logic in
		// onBackPressed.
		ft = fm.beginTransaction();
		welcomeFragment = new Welcome();
		ft.replace(R.id.fragment_container, welcomeFragment);
		ft.commit();
    }

    /** 到引导页面 **/
    private void goToGuideFragment() {
    	// Replaces the welcome screen without a back-stack entry, so back cannot return to the
    	// previous screen.
    	ft = fm.beginTransaction();
    	guideFragment = new Guidepage();
    	ft.replace(R.id.fragment_container,guideFragment);
    	ft.commit();
	}
    
    /** 到AD页面**/
    private void goToAD(){
    	// Same non-stacked replace as the guide page.
    	ft = fm.beginTransaction();
    	adPage = new ADPage();
    	ft.replace(R.id.fragment_container, adPage);
    	ft.commit();
    }
    
    /** 到下载页面**/
    private void goToDownload(String muri){
    	// The string is parsed as is; the system chooses the receiving app from the intent's
    	// action and data.
    	Uri uri = Uri.parse(muri);
    	Intent intent = new Intent(Intent.ACTION_VIEW,uri);
    	startActivity(intent);
    }
    
    /** 到城市选择页面**/
    private void goToCitySelect(String city){
    	// The city from the event is passed under extra key "city".
    	Intent intentToActivity = new Intent(DxdMain.this,CitySelectActivity.class);
    	intentToActivity.putExtra("city", city);
    	startActivity(intentToActivity);
    }

    /** 到地点搜索页面**/
    private void goToPoi(String city, boolean isSemi){
    	// Carries the city and the isSemi flag under keys "city" and "isSemi".
    	Intent intent = new Intent(DxdMain.this, PoiKeywordSearchActivity.class);
    	intent.putExtra("city", city);
    	intent.putExtra("isSemi", isSemi);
    	startActivity(intent);
    }

    /** 到主界面 **/
    private void goToMainFragment() {
        ft = fm.beginTransaction();
        // The main page is the one fragment reused across calls, so its instance and state survive
        // repeated navigation to it.
        if (mainPageFragment == null) {
            mainPageFragment = new MainPage();
        }
        // If the main page is already attached, the transaction stays empty and commits without
        // changing the screen, e.g. a second type-2 event while it is shown.
        if (!mainPageFragment.isAdded()) {
            ft.replace(R.id.fragment_container, mainPageFragment);
        }
        ft.commit();
    }

    /** 到登录界面 **/
    private void goToLogin() {
    	// Starts the login activity with no extras.
    	Intent intent = new Intent(DxdMain.this,LoginActivity.class);
    	startActivity(intent);
    }

    /** 到地址管理页面 **/
    private void goToAddressManage() {
    	Intent intent = new Intent(DxdMain.this,AddressManageActivity.class);
    	startActivity(intent);
    }
    
    /** 到地址管理 选择地址**/
    private void goToAddressManageChooseAddress(String storeNo){
		// The store number from the event is forwarded under "storeNo".
		Intent intent = new Intent(DxdMain.this,AddressManageChooseAddressActivity.class);
		intent.putExtra("storeNo", storeNo);
		startActivity(intent);
    }
    

    /** 到增加地址 **/
    private void goToAddressManageAddNew(String storeNo) {
    	// Forwards the event's store number under "storeNo".
    	Intent intent = new Intent(DxdMain.this, AddressManageAddAddressActivity.class);
    	intent.putExtra("storeNo", storeNo);
    	startActivity(intent);
    }
    
    private void goToAddressManageChooseArea(){
    	Intent intent = new Intent(DxdMain.this, AddressManageChooseAreaActivity.class);
    	startActivity(intent);
    }
    
    private void goToAddressManageModifyAddress(){
    	Intent intent = new Intent(DxdMain.this, AddressModifyActivity.class);
    	startActivity(intent);
    }
    
    /** 到食谱详情页面 **/
    private void goToRecipeDetail(){
    	// Starts the recipe detail activity with no extras.
    	Intent intentToRecipeDetail = new Intent(DxdMain.this,RecipeDetailActivity.class);
    	startActivity(intentToRecipeDetail);
    }
    
    /** 到商品详情页面 **/
    private void goToCommodityDetail(){
    	Intent intentToCommoditydetail = new Intent(DxdMain.this,CommodityDetailActivity.class);
    	startActivity(intentToCommoditydetail);
    }
    
    /** 到半成品详细页面 **/
    private void goToSemiRecipeDetail(){
    	Intent intent = new Intent(DxdMain.this,SemiRecipeDetailActivity.class);
    	startActivity(intent);
    }
    
    /** 到食谱达人详细页面 **/
    private void goToMakerDetail(){
    	Intent intent = new Intent(DxdMain.this,RecipeMakerDetailActivity.class);
    	startActivity(intent);
    }
    
    /** 到添加分享页面 **/
    private void goToAddShare() {
        // Back-stack pattern used by the fragment screens: replace the container and add the
        // transaction to the back stack, so onBackPressed finds an entry and pops back to the
        // previous fragment.
        ft = fm.beginTransaction();
        addShareFragment = new ShareAddPage();
        ft.replace(R.id.fragment_container, addShareFragment);
        ft.addToBackStack(null);
        ft.commit();
    }
    
    /** 到搜索页面 **/
    private void goToSearch(int Type){
    	// The recipe type int from the event goes under "recipe_type".
    	Intent intent = new Intent(DxdMain.this,SearchActivity.class);
    	intent.putExtra("recipe_type", Type);
    	startActivity(intent);
    }
    
    /** 到修改用户信息页面**/
    private void goToModifyUserInfoPage(){
        // Pushed fragment: each visit builds a new ModifyUserInfoPage and a back press returns to
        // the screen before it.
        ft = fm.beginTransaction();
        modifyUserInfoPage = new ModifyUserInfoPage();
        ft.replace(R.id.fragment_container, modifyUserInfoPage);
        ft.addToBackStack(null);
        ft.commit();
    }
    
    /** 到修改用户密码页面 **/
    private void goToModifyUserPasswordPage(){
        ft = fm.beginTransaction();
        modifyUserPasswordPage = new ModifyUserPasswordPage();
        ft.replace(R.id.fragment_container, modifyUserPasswordPage);
        ft.addToBackStack(null);
        ft.commit();
    }
    
    /** 到修改用户名页面 **/
    private void goToModifyUserNamePage(){
        ft = fm.beginTransaction();
        modifyUserNamePage = new ModifyUserNamePage();
        ft.replace(R.id.fragment_container, modifyUserNamePage);
        ft.addToBackStack(null);
        ft.commit();
    }
    
    /** 到购物车结算页面 **/
    private void goToSettlementCartPage(String storeNo){
    	// Forwards the store number under "storeNo" to the settlement activity.
    	Intent intent = new Intent(DxdMain.this,SettlementCartActivity.class);
    	intent.putExtra("storeNo", storeNo);
    	startActivity(intent);
    }
    
    /** 到我收藏的食谱页面 **/
    private void goToMyRecipeListPage(){
        ft = fm.beginTransaction();
        // A new list fragment on every visit, pushed on the back stack.
        myRecipeListPage = new MyRecipeListPage();
        ft.replace(R.id.fragment_container, myRecipeListPage);
        ft.addToBackStack(null);
        ft.commit();
    }
    
    /** 到我的订单页面 **/
    private void goToMyOrder(){
        ft = fm.beginTransaction();
        myOrderPage = new MyOrderPage();
        ft.replace(R.id.fragment_container, myOrderPage);
        ft.addToBackStack(null);
        ft.commit();
    }
    
    /**  到售后服务页面**/
    private void goToAfterSale(){
    	Intent intent = new Intent(DxdMain.this, AfterSaslesActivity.class);
    	startActivity(intent);
    }
    
    /**  到订单详情页面**/
    private void goToMyOrderDetail(){
    	Intent intent = new Intent(DxdMain.this, MyOrderDetailActivity.class);
    	startActivity(intent);
    }
    
    /** 到Banner页面**/
    private void goToBannerDetail(){
    	Intent intent = new Intent(DxdMain.this, BannerDetailActivity.class);
    	startActivity(intent);
    }
    
    /** 到物流信息**/
    private void goToLgisticsPage(){
        ft = fm.beginTransaction();
        // Pushed like the other user-area fragments, so back returns to the screen that sent the
        // event.
        logisticsPage = new LogisticsPage();
        ft.replace(R.id.fragment_container, logisticsPage);
        ft.addToBackStack(null);
        ft.commit();
    }
    
    /** 到晒厨房Fragment**/
    private void goToShareInfoPage(){
        ft = fm.beginTransaction();
        shareInfoPage = new ShareInfoPage();
        ft.replace(R.id.fragment_container, shareInfoPage);
        ft.addToBackStack(null);
        ft.commit();
    	
    }
    
    /** 到晒厨房详细信息**/
    private void goToShareDetailPage(){
        ft = fm.beginTransaction();
        shareDetailPage = new ShareDetailPage();
        ft.replace(R.id.fragment_container, shareDetailPage);
        ft.addToBackStack(null);
        ft.commit();
    }
    
    /** 到评论详情页面**/
    private void goToCommentDetailPage(){
    	//采用了Activity
    	Intent intent = new Intent(DxdMain.this,CommentDetailActivity.class);
    	startActivity(intent);
    }
    
    private void goToAbout(){
    	Intent intent = new Intent(DxdMain.this,AboutActivity.class);
    	startActivity(intent);
    }
    
    private void goToCoupon(){
    	Intent intent = new Intent(DxdMain.this,CouponActivity.class);
    	startActivity(intent);
    }
    
    private void goToPayOrder(){
    	Intent intent = new Intent(DxdMain.this,PayOrderActivity.class);
    	startActivity(intent);
    }
    
    private void goToRefundPage(){
    	Intent intent = new Intent(DxdMain.this,RefundActivity.class);
    	startActivity(intent);
    }
    
    /** 到 My优惠券**/
    private void goToMyCouponPage(){
    	Intent intent = new Intent(DxdMain.this,MyCouponActivity.class);
    	startActivity(intent);
    }
    
    /** 到晒厨房评论的详情**/
    private void goToShareComment(){
        ft = fm.beginTransaction();
        // Pushed fragment; a back press returns to the kitchen share screen that sent the event.
        shareCommentDetailPage = new ShareCommentDetailPage();
        ft.replace(R.id.fragment_container, shareCommentDetailPage);
        ft.addToBackStack(null);
        ft.commit();
    }
    
    /** 晒厨房图片展示**/
    private void goToShowBig(){
        ft = fm.beginTransaction();
        // Full-size photo view is pushed so back returns to the screen that opened it.
        showBigPhotoPage = new ShowBigPhotoPage();
        ft.replace(R.id.fragment_container, showBigPhotoPage);
        ft.addToBackStack(null);
        ft.commit();
    }
    
    /** 到 优惠券规则页面**/
    private void goToCouponRule(){
    	Intent intent = new Intent(DxdMain.this,CouponWebViewActivity.class);
    	startActivity(intent);
    }
    
    /**  到投诉页面**/
    private void goToComplain(){
    	Intent intent = new Intent(DxdMain.this,ComplainActivity.class);
    	startActivity(intent);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super first lets the activity's fragments receive the result as usual.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
			 case REQUEST_CODE_PAYMENT:
		            /**
		             * 处理支付控件返回的支付结果
		             */
		            if (requestCode == REQUEST_CODE_PAYMENT && resultCode == RESULT_OK) {
		                // The three extras "pay_result", "error_msg" and "extra_msg" become the
		                // lines of the message built by showMsg.
		                String str = data.getExtras().getString("pay_result");
		                String cardInfo = data.getExtras().getString("error_msg");
		                String verifcationSignature = data.getExtras()
		                        .getString("extra_msg");
		                showMsg(str, cardInfo, verifcationSignature);
		            }
		            break;
			 default:
		 }
        
        /** 使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = contoller.getUMSocialController().getConfig().getSsoHandler(requestCode);

		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

		// Every result, whatever its request code, is also handed to the MediaComponent.
		messageComponent.onCallBack(requestCode, resultCode, data);
    }
    /**
     * 对支付返回的消息 进行提示
     */
    public void showMsg(String str, String cardInfo, String verifcationSignature) {
        // Lines are joined with newlines and null or empty parts are skipped: for str "ok",
        // cardInfo "" and verifcationSignature "sig", the message is "ok\nsig".
        String msg = str;

        if (cardInfo != null ) {
            if (cardInfo.length() != 0) {
                msg += "\n" + cardInfo;
            }
        }

        if (verifcationSignature != null ) {
            if (verifcationSignature.length() != 0) {
                msg += "\n" + verifcationSignature;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setTitle("\u63d0\u793a");
        // A null listener means OK only dismisses the dialog.
        builder.setPositiveButton("OK", null);
        builder.create().show();

    }
    // 切换fragment
    public void switchContent(Fragment from, Fragment to) {
        // Hides the old fragment and adds or shows the new one instead of replacing it, so both
        // stay attached and keep their state; no back-stack entry is made, so back does not undo
        // this switch.
        ft = fm.beginTransaction();
        if (!to.isAdded()) {
            ft.hide(from).add(R.id.fragment_container, to).commit();
        } else {
            ft.hide(from).show(to).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 重写onBackPressed方法
     * 
     * 无存在的fragment, 且已经到了根Activity,就关闭了该Activity
     * 处理fragment,弹出fragment
     * */
    @Override
    public void onBackPressed() {
        // Back-stack entries come from the pushed fragment transactions above; non-stacked
        // replaces add none.
        int cnt = fm.getBackStackEntryCount();
        // Exit logic applies only with no pushed fragments and this activity at the bottom of its
        // task; otherwise the top fragment entry is popped.
        if (cnt < 1 && isTaskRoot()) {
            String closeWarningHint = "\u518d\u6309\u4e00\u6b21\u786e\u8ba4\u9000\u51fa";
            // Two-press exit: the first press shows the hint and sets mCloseWarned; a second press
            // before any event or pop finishes the activity.
            if (!mCloseWarned && !TextUtils.isEmpty(closeWarningHint)) {
                // 退出警告
                Toast toast = Toast.makeText(this, closeWarningHint, Toast.LENGTH_SHORT);
                toast.show();
                mCloseWarned = true;
            } else {
            	// The application-wide isFirst flag is set back to true before this activity
            	// finishes.
            	DxdApplication.isFirst = true;
                finish();
            }
        } else {
            mCloseWarned = false;
            // The pop runs at once rather than being queued, so the keyboard check below sees the
            // focus of the fragment now shown, and mCloseWarned is cleared first so a later root
            // press shows the hint again.
            fm.popBackStackImmediate();
            hintKbTwo();
        }
    }
    /** 
     * 隐藏软键盘 
     */  
    public void hintKbTwo() {  
            // Hides the soft keyboard only when the input method is active and a focused view with
            // a window token exists; HIDE_NOT_ALWAYS leaves a keyboard the user forced open.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
            if (imm.isActive() && getCurrentFocus() != null){  
                if (getCurrentFocus().getWindowToken() != null) {  
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),  
                    InputMethodManager.HIDE_NOT_ALWAYS);  
                }                     
            }  
    }  
    
    /** 非baidu渠道时检查更新 **/
    private void initSomeConfig(){
    	// Reads the UMENG_CHANNEL value from the application's manifest meta-data.
    	ApplicationInfo ai = null;
		try {
			ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			// On failure ai stays null and the else branch below still runs the update check.
			e.printStackTrace();
		}
		if(ai != null){
			String channelNumber= ai.metaData.getString("UMENG_CHANNEL");
			// Only the one channel literal skips the update check; any other value, including a
			// missing channel where getString returns null, calls UmengUpdateAgent.update.
			if("baidu".equals(channelNumber)){
			}else{
				UmengUpdateAgent.update(this);
			}
		}else{
			UmengUpdateAgent.update(this);
		}
    }
    
}
