/*
 * Runs the login screens and the My tab of DxdMain under Robolectric against the test shop server.
 * Login tests clear the stored user, ask for a code, read back the code the server recorded
 * through ShopServer.lastCode and type it in; the other tests start logged in. Pages shown inside
 * DxdMain are checked through current(main), while separate activities are checked by popping
 * DxdMain's started-activity queue with assertStarted, so each pop must follow the click that
 * started it. Server state is read with plain HTTP GETs through read and userInfo.
 */
package com.selronex.dxd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.selronex.dxd.mainpage.MainPage;
import com.selronex.dxd.mainpage.my.AboutActivity;
import com.selronex.dxd.mainpage.my.AfterSaslesActivity;
import com.selronex.dxd.mainpage.my.ComplainActivity;
import com.selronex.dxd.mainpage.my.LoginActivity;
import com.selronex.dxd.mainpage.my.LoginPage;
import com.selronex.dxd.mainpage.my.ModifyUserInfoPage;
import com.selronex.dxd.mainpage.my.ModifyUserNamePage;
import com.selronex.dxd.mainpage.my.MyCouponActivity;
import com.selronex.dxd.mainpage.my.MyOrderPage;
import com.selronex.dxd.mainpage.my.MyRecipeListPage;
import com.selronex.dxd.address.AddressManageActivity;
import com.selronex.dxd.mainpage.share.ShareInfoPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import shopserver.ShopServer;

/** Login by SMS / voice code, and the My tab: user info, badge, rows, log out, head picture and name. */
public class LoginMyJobsTest extends ShopTestBase {

    /**
     * The demo user's phone number: the info page shows it for the logged-in user, and codes sent
     * to it are looked up by it.
     */
    static final String PHONE = "13800000001";

    /** The My tab, logged out, opens the login page (route 39); the SMS code the server sent logs in. */
    @Test
    public void myTabLogsInBySmsCode() throws Exception {
        // With no stored user, tab 4 shows LoginPage in place of the My page.
        PreferenceManager.getInstance().clearUserInfo();
        final DxdMain main = startToMainPage();
        tabs(main).setCurrentTab(4);
        waitFor(() -> current(main) instanceof LoginPage);
        type(main, R.id.usercenter_login_phonenumber, PHONE);
        main.findViewById(R.id.getCheckCode).performClick();
        // ShopServer records each code it sends, so the test can read back the code the app asked
        // for.
        waitFor(() -> ShopServer.lastCode(PHONE) != null);
        type(main, R.id.usercenter_login_pwd, ShopServer.lastCode(PHONE));
        main.findViewById(R.id.usercenter_login_btn_login).performClick();
        waitFor(() -> current(main) instanceof MainPage);
        assertEquals(DEMO_USER, PreferenceManager.getInstance().getUserID());
        // back on the tabs, the My tab the user asked for opens with the user's name
        waitFor(() -> "小厨娘".equals(text(main, R.id.my_page_name)));
    }

    /** A recipe's heart, logged out: the dialog opens LoginActivity; the voice code logs in and closes it. */
    @Test
    public void notLoggedInDialogLogsInByVoiceCode() throws Exception {
        PreferenceManager.getInstance().clearUserInfo();
        final DxdMain main = startToMainPage();
        waitFor(() -> recipes(main).getCount() > 0);
        // The first grid item's view is built straight from the adapter so its heart can be
        // clicked without layout; logged out, the heart raises a dialog whose 确认 starts
        // LoginActivity.
        recipes(main).getView(0, null, (ViewGroup) main.findViewById(R.id.grid_view))
                .findViewById(R.id.recipes_listitem_like).performClick();
        clickDialogButton("确认");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        final Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.usercenter_login_phonenumber, PHONE);
        // The voice-code button first disables the SMS code button and then asks for confirmation;
        // the code is looked up only after that dialog's 确认.
        login.findViewById(R.id.getUCheckCode).performClick();
        waitFor(() -> !login.findViewById(R.id.getCheckCode).isEnabled());
        clickDialogButton("确认");
        waitFor(() -> ShopServer.lastCode(PHONE) != null);
        type(login, R.id.usercenter_login_pwd, ShopServer.lastCode(PHONE));
        login.findViewById(R.id.usercenter_login_btn_login).performClick();
        // LoginActivity finishes itself once the code is accepted.
        waitFor(login::isFinishing);
        assertEquals(DEMO_USER, PreferenceManager.getInstance().getUserID());
    }

    /** Login errors: an empty number sends nothing; a wrong code is refused and the page stays. */
    @Test
    public void emptyPhoneAndWrongCodeAreRefused() throws Exception {
        PreferenceManager.getInstance().clearUserInfo();
        final DxdMain main = startToMainPage();
        tabs(main).setCurrentTab(4);
        waitFor(() -> current(main) instanceof LoginPage);
        main.findViewById(R.id.getCheckCode).performClick();
        // With the number empty the app only toasts, and no code is recorded for PHONE.
        assertEquals("未输入手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShopServer.lastCode(PHONE));
        type(main, R.id.usercenter_login_phonenumber, PHONE);
        main.findViewById(R.id.getCheckCode).performClick();
        waitFor(() -> ShopServer.lastCode(PHONE) != null);
        // Picks whichever of 0000 and 1111 differs from the real code, so the typed code never
        // matches.
        String wrong = ShopServer.lastCode(PHONE).equals("0000") ? "1111" : "0000";
        type(main, R.id.usercenter_login_pwd, wrong);
        main.findViewById(R.id.usercenter_login_btn_login).performClick();
        waitFor(() -> "登录-验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the stored user id at 0 and the login page in place.
        assertEquals(0, PreferenceManager.getInstance().getUserID());
        assertTrue(current(main) instanceof LoginPage);
    }

    /** User info, guess-you-like row, the unread coupon badge (cleared by the wallet row), the rows' routes. */
    @Test
    public void myTabShowsUserAndRoutesEachRow() throws Exception {
        loggedIn();
        PreferenceManager.getInstance().setUnreadHbCount(2); // as the coupon push leaves it
        final DxdMain main = startToMainPage();
        tabs(main).setCurrentTab(4);
        waitFor(() -> "小厨娘".equals(text(main, R.id.my_page_name)));
        // the seed user has collected no recipe, so all four "guess you like" items come back
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.my_page_like_list_view)).getAdapter().getItemCount());
        // The badge shows the unread count set above.
        assertEquals("2", text(main, R.id.msg_count));

        main.findViewById(R.id.my_page_wallet).performClick();
        assertStarted(main, MyCouponActivity.class);
        waitFor(() -> PreferenceManager.getInstance().getUnreadHbCount() == 0);
        // The badge is read from the tab bar's child 4, the My tab, and is hidden once the count
        // reaches 0.
        assertEquals(View.GONE, tabs(main).getTabWidget().getChildAt(4).findViewById(R.id.msg_count).getVisibility());

        // Parallel arrays: row i must start activity i; these rows start separate activities,
        // found on DxdMain's queue.
        int[] activityRows = {R.id.my_page_addressmanage, R.id.my_page_about, R.id.my_page_complain, R.id.afterSales};
        Class<?>[] activities = {AddressManageActivity.class, AboutActivity.class, ComplainActivity.class, AfterSaslesActivity.class};
        for (int i = 0; i < activityRows.length; i++) {
            main.findViewById(activityRows[i]).performClick();
            assertStarted(main, activities[i]);
        }
        // These rows instead swap the page shown inside DxdMain, so they are checked through
        // current(main) and left with back.
        int[] pageRows = {R.id.my_page_cook, R.id.my_page_orders, R.id.my_page_share, R.id.my_page_image};
        Class<?>[] pages = {MyRecipeListPage.class, MyOrderPage.class, ShareInfoPage.class, ModifyUserInfoPage.class};
        for (int i = 0; i < pageRows.length; i++) {
            main.findViewById(pageRows[i]).performClick();
            final Class<?> page = pages[i];
            waitFor(() -> page.isInstance(current(main)));
            main.onBackPressed();
            waitFor(() -> current(main) instanceof MainPage);
            assertEquals(4, tabs(main).getCurrentTab()); // back returns to the tab it left
            waitFor(() -> "小厨娘".equals(text(main, R.id.my_page_name))); // the share row answers once the user info is back
        }
    }

    /** Log out asks first, then clears the user and goes back to the recipes tab. */
    @Test
    public void logOutClearsUserAndShowsRecipes() throws Exception {
        loggedIn();
        final DxdMain main = startToMainPage();
        tabs(main).setCurrentTab(4);
        waitFor(() -> "小厨娘".equals(text(main, R.id.my_page_name)));
        main.findViewById(R.id.my_page_logout).performClick();
        clickDialogButton("确认");
        // Confirming clears the stored id and switches to tab 0.
        assertEquals(0, PreferenceManager.getInstance().getUserID());
        assertEquals(0, tabs(main).getCurrentTab());
    }

    /** My → avatar → photo → OSS upload → the server saves the uploaded URL; name row → route 20 → new name. */
    @Test
    public void modifyHeadPictureAndName() throws Exception {
        loggedIn();
        final DxdMain main = startToMainPage();
        tabs(main).setCurrentTab(4);
        waitFor(() -> main.findViewById(R.id.my_page_image) != null);
        main.findViewById(R.id.my_page_image).performClick();
        // Waiting for the phone number means the info page has loaded the user before the
        // head-image row is used.
        waitFor(() -> current(main) instanceof ModifyUserInfoPage && "13800000001".equals(text(main, R.id.usercenter_modifyuserinfo_phone)));

        main.findViewById(R.id.usercenter_modifyuserinfo_headimg).performClick();
        // The head-image row opens a popup; choosing the album item starts a picker for a result.
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册中选择");
        Intent album = shadowOf(main).getNextStartedActivityForResult().intent;
        File picked = new File(main.getCacheDir(), "me.jpg");
        // A real 40×40 JPEG is written to the cache dir so the upload has a file to send.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picked.getPath());
        // The picker's answer lists chosen paths under select_result; one path is given.
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        final String before = userInfo();
        // The server's user info changes only once the upload has finished and the new head
        // picture URL is saved.
        waitFor(() -> !userInfo().equals(before));
        // Cuts headPicture out of the JSON; the URL must lie under /oss/ with a name like
        // Android-<hex and dashes>.jpg, and reading it must give a non-empty body.
        String head = userInfo().replaceAll(".*\"headPicture\":\"([^\"]*)\".*", "$1");
        assertTrue(head, head.matches(".*/oss/.*/Android-[0-9a-f-]+\\.jpg"));
        assertTrue(read(head).length() > 0);

        main.findViewById(R.id.usercenter_modifyuserinfo_name_ll).performClick();
        waitFor(() -> current(main) instanceof ModifyUserNamePage);
        // The name page opens filled with the current name.
        assertEquals("小厨娘", text(main, R.id.usercenter_modifyusername));
        type(main, R.id.usercenter_modifyusername, "大厨");
        main.findViewById(R.id.usercenter_modifyusername_btn).performClick();
        // Saving returns to the info page, which shows the new name.
        waitFor(() -> current(main) instanceof ModifyUserInfoPage && "大厨".equals(text(main, R.id.usercenter_modifyuserinfo_name)));
    }

    // ---------------------------------------------------------------- helpers

    static TabHost tabs(DxdMain main) {
        return (TabHost) main.findViewById(R.id.tabhost);
    }

    static android.widget.Adapter recipes(DxdMain main) {
        // The grid's adapter is a wrapper, so the wrapped one is taken to reach the recipe items.
        return ((WrapperListAdapter) ((AdapterView<?>) main.findViewById(R.id.grid_view)).getAdapter()).getWrappedAdapter();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }


    static void assertStarted(DxdMain main, Class<?> cls) {
        // Pops one intent from DxdMain's started-activity queue; if nothing was started the pop
        // gives null and the call throws.
        assertEquals(cls.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    static void clickDialogButton(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        clickText(d.getWindow().getDecorView(), label);
    }

    /** Clicks the view showing exactly this text. */
    static void clickText(View root, String label) {
        // Unlike CartJobsTest.click, a match is clicked whether or not it has a listener, and a
        // missing label fails the test.
        View v = find(root, label);
        assertNotNull("no view " + label, v);
        v.performClick();
    }

    static View find(View v, String label) {
        // Depth-first in child order; returns the first view whose text equals label exactly, or
        // null.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    String userInfo() throws Exception {
        // The raw JSON string is compared whole by callers to notice any change.
        return read(server.baseUrl() + "/api/getUserInfo?userId=" + DEMO_USER);
    }

    static String read(String url) throws Exception {
        // The \A delimiter makes the whole response one token; an empty body has no token and
        // gives an empty string.
        try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
