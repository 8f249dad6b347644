/*
 * Drives the cart tab, settlement, coupon and payment screens under Robolectric against the test
 * shop server, checking both what the screens show and what the server then holds. Each test logs
 * in or registers a fresh number, seeds the cart through ask, opens DxdMain on the cart tab with
 * openCart, then walks the flow with settle, next and answer. Pages started from the settlement
 * page are taken from DxdMain's started-activity queue, so each next call pops one intent and must
 * follow the click that started it. Server state is read back with ask and picked apart by field;
 * money there is in cents, so ¥38 appears as 3800.
 */
package com.selronex.dxd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.pingplusplus.android.PaymentActivity;
import com.selronex.dxd.address.AddressManageAddAddressActivity;
import com.selronex.dxd.address.AddressManageChooseAddressActivity;
import com.selronex.dxd.events.CartEvent;
import com.selronex.dxd.mainpage.cart.CouponActivity;
import com.selronex.dxd.mainpage.cart.PayOrderActivity;
import com.selronex.dxd.mainpage.cart.RemarkActivity;
import com.selronex.dxd.mainpage.cart.SettlementCartActivity;
import com.selronex.dxd.mainpage.my.CouponWebViewActivity;
import com.selronex.dxd.mainpage.my.MyCouponActivity;
import com.selronex.dxd.mainpage.my.MyOrderDetailActivity;
import com.selronex.dxd.wxapi.WXPayEntryActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;
import shopserver.ShopServer;

/** The cart tab, settling an order, coupons and payment. */
public class CartJobsTest extends ShopTestBase {

    /**
     * Pulls the first value for key out of a JSON string by pattern, not by parsing: an optional
     * opening quote, then everything up to the next quote, comma or closing brace. For
     * {"status":30,"name":"老王"} it gives "30" for status and "老王" for name; a value holding a
     * comma is cut there, and a key that never appears gives null.
     */
    static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\":\"?([^\",}]*)").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    /**
     * Fetches the server's record of the order whose id PreferenceManager holds as current; the
     * tests call it only after a submitted settlement page has finished.
     */
    String order() throws Exception {
        return ask("/api/getOrderInfo", "orderId=" + PreferenceManager.getInstance().getCurrentOrderId());
    }

    /** The user's cart holds these items (as added from the recipe pages); opens the cart tab. */
    DxdMain openCart(String... items) throws Exception {
        // Each item string is appended raw to the addCart query, so it must already read like
        // id=101&count=2; the adds reach the server before DxdMain starts, so the cart loads them
        // when it is first shown.
        for (String item : items) ask("/api/addCart", "userId=" + PreferenceManager.getInstance().getUserID() + "&" + item);
        final DxdMain main = startToMainPage();
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(3);
        // Tab 3 is the cart; the wait ends once one row is laid out per item given.
        waitFor(() -> rows(main, R.id.shopping_list_view).getChildCount() == items.length);
        return main;
    }

    static RecyclerView rows(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    /**
     * Position i must be laid out: findViewHolderForAdapterPosition gives null for a row not bound
     * on screen, and reading itemView then throws.
     */
    static View row(Activity a, int list, int i) {
        return rows(a, list).findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps the view under root that shows this text. */
    static boolean click(View root, String label) {
        // Depth-first search for a TextView with exactly this text; it returns what performClick
        // returns, which is false when the match has no click listener, so the search then goes on
        // to later siblings.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) return root.performClick();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), label)) return true;
        }
        return false;
    }

    /** Selects the whole cart, settles it and opens the order page that route 21 starts. */
    static ActivityController<SettlementCartActivity> settle(DxdMain main) throws Exception {
        // Selecting all first matters: pressing settle with nothing chosen raises a dialog instead
        // of starting the page.
        tap(main.findViewById(R.id.shopping_list_view_choose));
        main.findViewById(R.id.shopping_list_goto_settlementcart).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettlementCartActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is returned rather than the activity so tests can pause and resume the
        // page to make it re-read choices made on other screens.
        final ActivityController<SettlementCartActivity> c = Robolectric.buildActivity(SettlementCartActivity.class, intent).setup();
        // The page fills its totals after a load; an empty text or ￥0.00 means that load has not
        // landed, and reading prices or submitting before it would see stale figures.
        waitFor(() -> !text(c.get(), R.id.settlementcart_total_count).isEmpty() && !"￥0.00".equals(text(c.get(), R.id.settlementcart_total_count)));
        return c;
    }

    /** Opens the activity that the last route started from DxdMain. */
    static <T extends Activity> T next(DxdMain main, Class<T> cls) {
        // Pops one intent from DxdMain's started-activity queue, so calls must follow the order in
        // which activities were started; a different class fails the assert.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the activity that a page started for its result and hands the result back. */
    static void answer(Activity from, Class<? extends Activity> cls, Consumer<Activity> user) throws Exception {
        // A one-slot array because the waitFor lambda can only write through an effectively final
        // reference.
        final Intent[] sent = new Intent[1];
        waitFor(() -> {
            // Drains every for-result start recorded on from, keeping the last one aimed at cls
            // and dropping the rest; waitFor repeats this until such a start appears.
            for (IntentForResult n; (n = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                if (n.intent.getComponent().getClassName().equals(cls.getName())) sent[0] = n.intent;
            }
            return sent[0] != null;
        });
        Activity a = Robolectric.buildActivity(cls, sent[0]).setup().get();
        // The callback acts as the person on that screen, usually ending with a save that sets the
        // result.
        user.accept(a);
        // Feeds that activity's result code and intent back to from, as the system would when it
        // finishes.
        shadowOf(from).receiveResult(sent[0], shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
    }

    /** Taps a view and lets the screen redraw. */
    static void tap(View v) {
        v.performClick();
        // Lets the click's follow-up work run before callers read totals or rows.
        pass(10);
    }

    @Test
    public void cartTabListsSelectsAndTotals() throws Exception {
        loggedIn();
        final DxdMain main = openCart("id=101&count=2", "id=102&count=1");
        assertEquals("红烧肉套餐", ((TextView) row(main, R.id.shopping_list_view, 0).findViewById(R.id.shoppingcart_list_item_title)).getText());
        tap(main.findViewById(R.id.shopping_list_view_choose));
        // 101 costs ¥38 (3800 on the server), so two of it plus one 102 make ￥124.00, which puts
        // 102 at ¥48; unselecting row 0 leaves only 102's ￥48.00.
        assertEquals("￥124.00", text(main, R.id.shopping_list_total_price));
        tap(row(main, R.id.shopping_list_view, 0));
        assertEquals("￥48.00", text(main, R.id.shopping_list_total_price));
        TabHost tabs = (TabHost) main.findViewById(R.id.tabhost);
        tabs.setCurrentTab(0);
        pass(100);
        tabs.setCurrentTab(3); // the cart page's view is made again
        // Leaving and re-entering the tab rebuilds the cart page, so its rows must be waited for
        // again.
        waitFor(() -> rows(main, R.id.shopping_list_view).getChildCount() == 2);
        ask("/api/addCart", "userId=1&id=203&count=1"); // an add from a recipe page, which posts a CartEvent
        CartEvent added = new CartEvent();
        added.setPosition(4);
        // The cart reloads on the posted CartEvent, which is how the third row from the server add
        // shows up.
        EventBus.getDefault().post(added);
        waitFor(() -> rows(main, R.id.shopping_list_view).getAdapter().getItemCount() == 3);
    }

    @Test
    public void cartRowChangesCountAndDeletesAfterConfirm() throws Exception {
        loggedIn();
        final DxdMain main = openCart("id=101&count=2", "id=203&count=20");
        View first = row(main, R.id.shopping_list_view, 0);
        // The editor opens the row's count controls; increase takes 2 to 3 and sure sends it, so
        // both the row label and the server's cart then show 3.
        first.findViewById(R.id.shoppingcart_list_item_editor).performClick();
        first.findViewById(R.id.number_choose_increase).performClick();
        first.findViewById(R.id.shoppingcart_list_item_sure).performClick();
        waitFor(() -> "x3".equals(((TextView) row(main, R.id.shopping_list_view, 0).findViewById(R.id.shoppingcart_list_item_shownumber)).getText().toString()));
        assertTrue(ask("/api/v3/getCartList", "userId=1").contains("\"id\":101,\"name\":\"红烧肉套餐\",\"price\":3800,\"count\":3"));

        View second = row(main, R.id.shopping_list_view, 1);
        second.findViewById(R.id.shoppingcart_list_item_editor).performClick();
        second.findViewById(R.id.number_choose_increase).performClick();
        second.findViewById(R.id.shoppingcart_list_item_sure).performClick();
        // Row 203 holds 20 and stock allows at most 20, so going to 21 is refused with a toast
        // instead of a server update.
        waitFor(() -> "库存不足，最多可购买20件".equals(ShadowToast.getTextOfLatestToast()));

        row(main, R.id.shopping_list_view, 1).findViewById(R.id.shoppingcart_list_item_del).performClick();
        // Delete only asks first: until 确认 is clicked the server still holds 203.
        assertTrue(ask("/api/v3/getCartList", "userId=1").contains("\"id\":203"));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        waitFor(() -> rows(main, R.id.shopping_list_view).getAdapter().getItemCount() == 1);
        assertFalse(ask("/api/v3/getCartList", "userId=1").contains("\"id\":203"));
    }

    @Test
    public void settlingSendsAddressDateSlotAndRemarkAndTheServerHoldsTheOrderUnpaid() throws Exception {
        loggedIn();
        // Gives the user a second address; the seed address with receiver 小厨娘 is still the one the
        // settlement page shows first.
        ask("/api/addReceiveAddress", "userId=1&name=老王&mobilephone=13800000009&province=浙江省&city=杭州市&area=西湖区&address=古墩路1号");
        DxdMain main = openCart("id=101&count=2");
        ActivityController<SettlementCartActivity> c = settle(main);
        SettlementCartActivity page = c.get();
        assertEquals("收货人:小厨娘", text(page, R.id.settlementcart_address_name));
        assertEquals("￥84.00", text(page, R.id.settlementcart_total_price));

        page.findViewById(R.id.settlementcart_address_rl1).performClick();
        final Activity choose = next(main, AddressManageChooseAddressActivity.class);
        waitFor(() -> rows(choose, R.id.address_manage_choose_list_view).getChildCount() == 2);
        row(choose, R.id.address_manage_choose_list_view, 1).performClick();
        // The test delivers no activity result from the chooser, so the picked receiver 老王 appears
        // only after the page is paused and resumed.
        c.pause().resume();
        assertEquals("收货人:老王", text(page, R.id.settlementcart_address_name));

        page.findViewById(R.id.sendDateLayout).performClick();
        pass(100);
        // The date picker is a fragment tagged DatePicker; choosing tomorrow and pressing OK
        // writes it into sendDate in yyyy-MM-dd form.
        DatePickerDialog picker = (DatePickerDialog) page.getFragmentManager().findFragmentByTag("DatePicker");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        picker.onDayOfMonthSelected(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getDialog().findViewById(R.id.ok).performClick();
        String day = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
        assertEquals(day, text(page, R.id.sendDate));
        // The slot starts at 10:00 - 10:30, and choosing list item 2 changes it to 11:00 - 11:30.
        assertEquals("10:00 - 10:30", text(page, R.id.sendTime));
        page.findViewById(R.id.sendTimeLayout).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("11:00 - 11:30", text(page, R.id.sendTime));

        page.findViewById(R.id.remarkLayout).performClick();
        // The remark page is started for a result, so answer runs it and hands the saved text
        // back.
        answer(page, RemarkActivity.class, a -> {
            ((EditText) a.findViewById(R.id.remark_text)).setText("少放辣");
            a.findViewById(R.id.remark_save).performClick();
        });
        assertEquals("少放辣", text(page, R.id.remark));

        // Submitting closes the settlement page and starts PayOrderActivity; the server then holds
        // the order at status 30 with the chosen receiver, date, slot and remark, and the settled
        // item has left the cart.
        page.findViewById(R.id.settlementcart_payorder).performClick();
        waitFor(() -> page.isFinishing());
        assertEquals(PayOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        String order = order();
        assertEquals("30", field(order, "status"));
        assertEquals("老王", field(order, "name"));
        assertEquals(day, field(order, "expectDate"));
        assertEquals("11:00 - 11:30", field(order, "expectTime"));
        assertEquals("少放辣", field(order, "remark"));
        assertFalse(ask("/api/v3/getCartList", "userId=1").contains("\"id\":101"));
    }

    @Test
    public void couponIsChosenAgainstTheOrderPriceAndTakenOffTheOrder() throws Exception {
        loggedIn();
        DxdMain main = openCart("id=202&count=1");
        ActivityController<SettlementCartActivity> c = settle(main);
        SettlementCartActivity page = c.get();
        assertEquals("￥20.00", text(page, R.id.settlementcart_total_price));
        page.findViewById(R.id.settlementcart_use_discount).performClick();
        final Activity coupons = next(main, CouponActivity.class);
        waitFor(() -> rows(coupons, R.id.coupon_list_recycleview).getChildCount() == 2);
        // ¥5 off from ¥30 can't be had on a ¥12 order; ¥3 off has no minimum
        assertFalse(row(coupons, R.id.coupon_list_recycleview, 0).isClickable());
        assertTrue(row(coupons, R.id.coupon_list_recycleview, 1).isClickable());
        row(coupons, R.id.coupon_list_recycleview, 1).performClick();
        assertEquals("使用3.00元支付红包", text(coupons, R.id.coupon_list_couponinfo));
        // Confirming the ¥3 coupon closes the list; resuming the settlement page applies it, so
        // ￥20.00 becomes ￥17.00.
        coupons.findViewById(R.id.coupon_list_sure).performClick();
        assertTrue(coupons.isFinishing());
        c.pause().resume();
        assertEquals("￥17.00", text(page, R.id.settlementcart_total_price));
        page.findViewById(R.id.settlementcart_payorder).performClick();
        waitFor(() -> page.isFinishing());
        // The server stores money in cents: the coupon's ¥3 as discount 300 and the ¥17 due as
        // total 1700.
        assertEquals("300", field(order(), "discount"));
        assertTrue(order().contains("\"total\":1700"));
    }

    @Test
    public void payHandsTheChargeToThePaymentServiceWhichAnswersUnpaid() throws Exception {
        loggedIn();
        DxdMain main = openCart("id=102&count=1");
        SettlementCartActivity settlement = settle(main).get();
        settlement.findViewById(R.id.settlementcart_payorder).performClick();
        waitFor(() -> settlement.isFinishing());
        final PayOrderActivity pay = next(main, PayOrderActivity.class);
        assertEquals("56.00元", text(pay, R.id.payorder_needpay));
        // The third pay-type button picks the wx channel, which the charge handed to
        // WXPayEntryActivity must carry.
        pay.findViewById(R.id.paytype_radio_btn3).performClick();
        pay.findViewById(R.id.payorder_sure).performClick();
        final Intent[] answer = new Intent[1];
        // The payment activity's result intent is kept so the same answer can be fed to DxdMain's
        // handler below.
        answer(pay, WXPayEntryActivity.class, a -> {
            assertTrue(a.getIntent().getStringExtra(PaymentActivity.EXTRA_CHARGE).contains("\"channel\":\"wx\""));
            answer[0] = shadowOf(a).getResultIntent();
        });
        // The service answers cancel; the payment page then clears the need-pop flag, finishes and
        // opens the order detail, which shows 待付款 while the server keeps status 30.
        assertEquals("cancel", answer[0].getStringExtra("pay_result"));
        assertFalse(PreferenceManager.getInstance().isNeedPop());
        assertTrue(pay.isFinishing());
        final Activity detail = next(main, MyOrderDetailActivity.class);
        waitFor(() -> "待付款".equals(text(detail, R.id.myorder_detail_status)));
        assertEquals("30", field(order(), "status"));
        assertEquals("30", field(order(), "channel"));

        // DxdMain's payment-result handler shows the service's answer
        main.onActivityResult(1, Activity.RESULT_OK, answer[0]);
        // The dialog shows pay_result and, on the next line, a second value from the answer: here
        // cancel and user_cancelled.
        assertEquals("cancel\nuser_cancelled", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void myCouponsAreListedAndMarkedReadAndShowTheirRules() throws Exception {
        loggedIn();
        PreferenceManager.getInstance().setUnreadHbCount(2); // as the push message leaves it
        final DxdMain main = startToMainPage();
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(4);
        // Waiting for the user info means the My page has loaded before the wallet row is clicked.
        waitFor(() -> PreferenceManager.getInstance().getCurrentUserInfo() != null);
        main.findViewById(R.id.my_page_wallet).performClick();
        final Activity mine = next(main, MyCouponActivity.class);
        waitFor(() -> rows(mine, R.id.my_coupon_list_recycleview).getChildCount() == 2);
        // Opening the coupon list brings the unread count to 0 both in PreferenceManager and on
        // the server, which is checked by phone number.
        waitFor(() -> PreferenceManager.getInstance().getUnreadHbCount() == 0);
        assertEquals("0", field(ask("/api/v3/getUnreadHbCount", "mobilephone=13800000001"), "count"));

        // The header's right button opens the coupon rules in CouponWebViewActivity, which loads a
        // fixed page into its WebView.
        mine.findViewById(R.id.app_right_ll).performClick();
        Activity rules = next(main, CouponWebViewActivity.class);
        assertEquals("http://admin.example/public/privacy.html",
                shadowOf((android.webkit.WebView) rules.findViewById(R.id.common_webview)).getLastLoadedUrl());
    }

    @Test
    public void settleRefusesNoSelectionMixedKindsAndAnOrderWithoutAddress() throws Exception {
        // Logs in a number other than the seed user's with the code the test server recorded,
        // giving a user id with no saved address.
        ask("/api/sendLoginVerificationCode", "mobilephone=13900000002");
        String login = ask("/api/login", "mobilephone=13900000002&code=" + ShopServer.lastCode("13900000002"));
        PreferenceManager.getInstance().setUserID(Integer.parseInt(field(login, "userId")));
        DxdMain main = openCart("id=101&count=1", "id=201&count=1");
        main.findViewById(R.id.shopping_list_goto_settlementcart).performClick();
        // Nothing selected: settle raises a dialog instead of starting a page.
        assertEquals("请选择结算的商品", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(main.isFinishing());
        tap(main.findViewById(R.id.shopping_list_view_choose));
        main.findViewById(R.id.shopping_list_goto_settlementcart).performClick();
        // 101 and 201 are of different kinds, so settling both at once is refused.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("不能同时结算外卖和食材类型"));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(main.isFinishing()); // the cart tab's dialogs leave the app open
        // Neither refusal started an activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // Unselecting row 1 leaves only 101, which settles to ￥46.00; like 84 for two 101s and 20
        // for one 202, the settlement total runs ¥8 above the goods (38 + 8).
        tap(row(main, R.id.shopping_list_view, 1));
        main.findViewById(R.id.shopping_list_goto_settlementcart).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        final SettlementCartActivity page = Robolectric.buildActivity(SettlementCartActivity.class, intent).setup().get();
        waitFor(() -> "￥46.00".equals(text(page, R.id.settlementcart_total_price)));
        // With no saved address the page shows the new-address button, and submitting only toasts
        // and keeps the page open.
        assertEquals(View.VISIBLE, page.findViewById(R.id.settlementcart_list_newaddress).getVisibility());
        page.findViewById(R.id.settlementcart_payorder).performClick();
        assertEquals("请先新增收货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // The new-address button starts AddressManageAddAddressActivity, again recorded on
        // DxdMain's queue.
        page.findViewById(R.id.settlementcart_list_newaddress).performClick();
        assertEquals(AddressManageAddAddressActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
