package com.selronex.dxd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.selronex.dxd.config.Config;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.mainpage.MainPage;
import com.selronex.dxd.mainpage.my.LoginPage;
import com.selronex.dxd.util.MyPushIntentService;
import com.selronex.dxd.util.UMSocialController;
import com.selronex.dxd.welcome.ADPage;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** Start-up and the program-wide handlers: splash, update, ad, location, guides, tabs, push, SSO, back. */
public class StartupJobsTest extends ShopTestBase {

    PreferenceManager pm;

    @Before
    public void preferences() {
        pm = PreferenceManager.getInstance();
    }

    /** Every DxdMain a test opens, closed after it so none stays on the bus for later tests. */
    final List<ActivityController<DxdMain>> opened = new ArrayList<>();

    /**
     * setup() takes the activity through create, start and resume. The controller is kept so the
     * activity can be destroyed after the test.
     */
    DxdMain launch() {
        opened.add(Robolectric.buildActivity(DxdMain.class).setup());
        return opened.get(opened.size() - 1).get();
    }

    /**
     * The first 3100 ms pass leaves Welcome for ADPage, and the second leaves ADPage for MainPage.
     * waitFor covers a page change that lands after the clock has moved. Unlike
     * ShopTestBase.startToMainPage, the controller goes into opened.
     */
    DxdMain toMainPage() throws Exception {
        final DxdMain main = launch();
        pass(3100);
        pass(3100);
        waitFor(() -> current(main) instanceof MainPage);
        return main;
    }

    /** Closes the test's pages and leaves the preferences as on a first run. */
    @After
    public void closeAndReset() {
        // Each controller is taken down in lifecycle order, pause then stop then destroy, before
        // the flags go back to first-run values: logged out, no unread coupons, and both guides
        // still due.
        for (ActivityController<DxdMain> controller : opened) controller.pause().stop().destroy();
        pm.setUserID(0);
        pm.setUnreadHbCount(0);
        pm.setGuidePageFlag(true);
        pm.setLoginGuide(true);
    }

    /**
     * The event goes on the default EventBus, which is this test's instance because the base class
     * cleared the previous one.
     */
    static void post(int type, String uri) {
        TransitionFragmentEvent event = new TransitionFragmentEvent();
        event.setType(type);
        event.setUri(uri);
        EventBus.getDefault().post(event);
    }

    /** The dialog shown after {@code before}, once one is up. */
    static Dialog nextDialog(final Dialog before) throws Exception {
        // ShadowDialog only keeps the latest dialog, so comparing against the one seen before
        // tells a new dialog from an old one. null accepts any dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void splashStoresTheServersFilterSwitch() throws Exception {
        pm.setHasFilter(false);
        launch();
        // The filter switch is stored only when the server's answer arrives, so the test waits for
        // it rather than asserting at once.
        waitFor(() -> pm.isHasFilter());
        // the server's latest version is this build's own: no update dialog
        waitFor(() -> ShadowLog.getLogsForTag("xx").stream().anyMatch(l -> l.msg.startsWith("Succ:")));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerServerVersionOffersTheUpdate() throws Exception {
        // Makes the server report a version above the build's, so the start-up check offers the
        // update.
        server.setLatestVersion("1.2.0");
        DxdMain main = launch();
        Dialog dialog = nextDialog(null);
        assertEquals("修复若干问题，提升稳定性。", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.commit).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.baseUrl() + "/download/dxd.apk", download.getDataString());
        assertFalse(dialog.isShowing());
        // route 48 (the dialog's way when its page is gone) opens the same link
        post(48, download.getDataString());
        assertEquals(download.getDataString(), shadowOf(main).getNextStartedActivity().getDataString());

        // nextDialog(dialog) skips the first test's dialog, which is still the latest one until
        // this launch shows its own.
        DxdMain second = launch();
        Dialog secondDialog = nextDialog(dialog);
        secondDialog.findViewById(R.id.cancel).performClick();
        assertTrue(second.isFinishing());
        // an answer that comes once the splash has gone still offers the update, through route 48
        DxdMain third = whileServerWaits(() -> { DxdMain m = launch(); pass(3100); return m; });
        nextDialog(secondDialog).findViewById(R.id.commit).performClick();
        assertEquals(download.getDataString(), shadowOf(third).getNextStartedActivity().getDataString());
    }

    @Test
    public void startAdIsFetchedAndShownOnTheNextStart() throws Exception {
        // Setting the stored version to 0 makes the server's ad version 1 count as new, which
        // triggers the download to Config.STRART_AD_PATH.
        pm.setStartADLastestVersion(0);
        toMainPage();
        waitFor(() -> pm.getStartADLastestVersion() == 1);
        assertTrue(new File(Config.STRART_AD_PATH).length() > 0);

        DxdMain next = launch();
        pass(3100);
        assertTrue(current(next) instanceof ADPage);
        assertNotNull(((ImageView) next.findViewById(R.id.adlayout_index_image)).getDrawable());
    }

    @Test
    public void locationReachesConfigAndTheRecipesTab() throws Exception {
        // The property chooses the located city. It is cleared in finally so later tests in the
        // same JVM don't inherit it.
        System.setProperty("location.city", "上海市");
        try {
            DxdMain main = toMainPage();
            assertEquals("上海市", Config.myCity);
            assertEquals("上海市西湖区文三路90号", ((TextView) main.findViewById(R.id.city_text)).getText().toString());
            // the recipe list is asked for the located city, whose store the server answers with
            waitFor(() -> "SH001".equals(pm.getStoreNo()));
        } finally {
            System.clearProperty("location.city");
        }
    }

    @Test
    public void guidesShowWhileTheirFlagsAreSet() throws Exception {
        // userID 0 means logged out, so both guides are due.
        pm.setGuidePageFlag(true);
        pm.setLoginGuide(true);
        pm.setUserID(0);
        DxdMain main = toMainPage();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.viewPager)).getAdapter().getCount());
        guide.findViewById(R.id.closeButton).performClick();
        assertFalse(guide.isShowing());
        assertFalse(pm.getGuidePageFlag());

        // Index 4 is the "我的" tab. Opening it while logged out leads to LoginPage, which shows the
        // login guide.
        tab(main, 4).performClick();
        waitFor(() -> current(main) instanceof LoginPage);
        ViewGroup frame = (ViewGroup) current(main).getView().findViewById(R.id.container).getParent();
        // The guide overlay is the second child of the frame that holds the page's container.
        View overlay = frame.getChildAt(1);
        overlay.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(pm.getLoginGuide());
    }

    @Test
    public void mainPageTabsGateCartAndMyBehindLogin() throws Exception {
        // The guide flag is cleared so no guide dialog appears over the tabs.
        pm.setGuidePageFlag(false);
        pm.setUserID(0);
        final DxdMain main = toMainPage();
        TabWidget tabs = (TabWidget) main.findViewById(android.R.id.tabs);
        String[] labels = {"菜谱", "食材包", "分享", "购物车", "我的"};
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(labels[i], ((TextView) tab(main, i).findViewById(R.id.textview)).getText().toString());
        }
        // The dot on tab 1, "食材包", shows at first and hides once that tab is clicked.
        View dot = tab(main, 1).findViewById(R.id.unread_msg_image);
        assertEquals(View.VISIBLE, dot.getVisibility());
        tab(main, 1).performClick();
        assertEquals(View.GONE, dot.getVisibility());

        // Tab 3, "购物车", opens LoginPage with IsFromTab set for a logged-out user. That flag lets
        // back return to the cart tab.
        tab(main, 3).performClick();
        waitFor(() -> current(main) instanceof LoginPage);
        assertTrue(current(main).getArguments().getBoolean("IsFromTab"));
        // logged in, back returns to MainPage, which opens the cart tab that was asked for
        loggedIn();
        main.onBackPressed();
        waitFor(() -> current(main) instanceof MainPage
                && "购物车".equals(((TabHost) main.findViewById(R.id.tabhost)).getCurrentTabTag()));
    }

    @Test
    public void noNetworkShowsTheWarning() throws Exception {
        pm.setGuidePageFlag(false);
        DxdMain main = launch();
        // Every network is cut after launch but before the clock moves, so the check after the
        // splash sees no connection.
        for (NetworkInfo network : ((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        pass(3100);
        pass(3100);
        // The warning text is the second child of the dialog's first content view.
        ViewGroup root = (ViewGroup) ((ViewGroup) nextDialog(null).findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("似乎与网络断开连接，请检查网络", ((TextView) root.getChildAt(1)).getText().toString());
    }

    @Test
    public void pushMessageStoresTheUnreadCouponCount() throws Exception {
        pm.setUnreadHbCount(0);
        DxdMain main = launch();
        PushAgent agent = PushAgent.getInstance(main);
        // a message that is no JSON object is only logged
        assertTrue(agent.deliver("hello"));
        handlePush(main);
        assertEquals(0, pm.getUnreadHbCount());
        agent.deliver("{\"extra\":{\"hbCount\":\"2\"}}");
        handlePush(main);
        waitFor(() -> pm.getUnreadHbCount() == 2);
    }

    /**
     * Runs the push service the way the system would: takes the next started service's intent,
     * checks that it targets MyPushIntentService, and starts it with startId 1. The log is cleared
     * afterwards so the next call waits for a fresh entry, not an old one.
     */
    static void handlePush(DxdMain main) throws Exception {
        Intent intent = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(MyPushIntentService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(MyPushIntentService.class, intent).create().startCommand(0, 1).get();
        waitFor(() -> !ShadowLog.getLogsForTag("MyPushIntentService").isEmpty());
        ShadowLog.clear();
    }

    @Test
    public void ssoResultReachesTheSocialHandler() throws Exception {
        DxdMain main = launch();
        // 77 isn't the SSO request code, so nothing reaches UMSsoHandler.
        main.onActivityResult(77, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(ShadowLog.getLogsForTag("UMSsoHandler").isEmpty());
        main.onActivityResult(UMSocialController.SSO_REQUEST_CODE, android.app.Activity.RESULT_OK, new Intent());
        // -1 is Activity.RESULT_OK passed through unchanged.
        assertEquals("sign-in result -1 for 5650", ShadowLog.getLogsForTag("UMSsoHandler").get(0).msg);
    }

    @Test
    public void backWarnsAtTheRootAndLeavesOnTheSecondPress() throws Exception {
        // The flag is cleared first so the assertion at the end shows that leaving set it back to
        // true.
        DxdApplication.isFirst = false;
        DxdMain main = toMainPage();
        main.onBackPressed();
        assertEquals("再按一次确认退出", ShadowToast.getTextOfLatestToast());
        // a page change in between starts the count again
        post(2, null);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(DxdApplication.isFirst);

        DxdMain other = launch();
        // Route 47 finishes DxdMain directly, without any back presses.
        post(47, null);
        assertTrue(other.isFinishing());
    }

    /**
     * Indexes 0 to 4 follow the tab labels' order: 菜谱, 食材包, 分享, 购物车, 我的.
     */
    static View tab(DxdMain main, int index) {
        return ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(index);
    }
}
