/*
 * Drives the My tab of DxdMain under Robolectric against the HTTP server at server.baseUrl(),
 * checking both what the screens show and what the server then holds, read back through call().
 * Each test enters through myTab(), navigates by clicking view ids, and polls with waitFor until
 * asynchronous loads land. open() takes the next Intent an activity started and builds the target
 * Activity from it, so the click that starts a screen must come before open. order() places unpaid
 * orders straight through the API before the UI loads, so the lists already reflect them. rows,
 * cell and text read adapters and TextViews without depending on what is laid out on screen.
 */
package com.selronex.dxd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selronex.dxd.mainpage.cart.PayOrderActivity;
import com.selronex.dxd.mainpage.my.AboutActivity;
import com.selronex.dxd.mainpage.my.AfterSaslesActivity;
import com.selronex.dxd.mainpage.my.ComplainActivity;
import com.selronex.dxd.mainpage.ShowBigPhotoActivity;
import com.selronex.dxd.mainpage.my.LogisticsActivity;
import com.selronex.dxd.mainpage.my.MyOrderDetailActivity;
import com.selronex.dxd.mainpage.my.MyOrderPage;
import com.selronex.dxd.mainpage.my.MyRecipeListPage;
import com.selronex.dxd.mainpage.my.RefundActivity;
import com.selronex.dxd.mainpage.recipes.RecipeDetailActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** The My tab's rows for collected recipes, orders and what follows a purchase. */
public class OrdersJobsTest extends ShopTestBase {

    /** My → collections: two collected recipes; a cell's cart adds one, its heart uncollects, its picture opens the recipe. */
    @Test
    public void myCollectedRecipes() throws Exception {
        // Collects recipes 1 and 2 for user 1 through the API before the My tab loads, so the
        // collection grid opens with exactly two cells.
        call("/api/collect?userId=1&recipeId=1");
        call("/api/collect?userId=1&recipeId=2");
        final DxdMain main = myTab();
        main.findViewById(R.id.my_page_cook).performClick();
        // Both the page switch and the adapter count are polled, because the grid is filled only
        // after an asynchronous load that follows the click.
        waitFor(() -> current(main) instanceof MyRecipeListPage && rows(main, R.id.grid_view) == 2);
        // cell builds a fresh view from the adapter for position 0, so clicks on its children run
        // the adapter's listeners for the first recipe even though this view is not the one on
        // screen.
        View cell = cell(main, R.id.grid_view, 0);
        assertEquals("红烧肉", text(cell, R.id.myrecipe_list_item_title));
        cell.findViewById(R.id.myrecipe_list_item_shoppingnumber).performClick();
        // The trailing comma makes the match exact: a cart entry with id 1010 would not satisfy
        // "\"id\":101,".
        waitFor(() -> call("/api/v3/getCartList?userId=1").contains("\"id\":101,"));
        cell.findViewById(R.id.myrecipe_list_item_like).performClick();
        // For the same reason "\"id\":1," is not matched by ids such as 10 or 12, so this waits
        // until recipe 1 itself has left the collection.
        waitFor(() -> !call("/api/getMyRecipeList?userId=1").contains("\"id\":1,"));
        cell.findViewById(R.id.myrecipe_list_item_img).performClick();
        open(main, RecipeDetailActivity.class);
    }

    /** My → orders: the tabs filter by status; an unpaid order is cancelled, another is paid again; a row opens its detail. */
    @Test
    public void myOrdersTabsCancelPayAgainAndDetail() throws Exception {
        // Two unpaid orders; second is placed later, and the assertions below expect it at index 0
        // of the unpaid tab and first at index 1.
        String first = order(), second = order();
        final DxdMain main = myTab();
        // Tab rl1 must list three orders, the two just placed plus one the server already held,
        // which is the row at index 2 shown as "已发货".
        orders(main, R.id.myorder_typechoose_rl1, 3);
        pass(100);
        assertTrue(((ViewGroup) main.findViewById(R.id.listView)).getChildCount() > 1); // rows laid out on screen, not only the footer
        assertEquals("已发货", text(cell(main, R.id.listView, 2), R.id.myorder_list_item_status));
        main.findViewById(R.id.myorder_typechoose_rl4).performClick();
        waitFor(() -> rows(main, R.id.listView) == 1);
        // Tab rl2 narrows the list to the two unpaid orders placed above.
        main.findViewById(R.id.myorder_typechoose_rl2).performClick();
        waitFor(() -> rows(main, R.id.listView) == 2);
        View newest = cell(main, R.id.listView, 0);
        assertEquals("待付款", text(newest, R.id.myorder_list_item_status));
        // Cancelling asks in a dialog first; the view whose text contains "确认" in the latest
        // dialog's decor view is the button pressed.
        newest.findViewById(R.id.myorder_list_item_rl_cancelorder).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        // The row is rebuilt from the adapter on each poll, so the wait ends only once the
        // refreshed data for index 0 reads "已取消".
        waitFor(() -> "已取消".equals(text(cell(main, R.id.listView, 0), R.id.myorder_list_item_status)));
        // The server's record of the cancelled order must carry status 10.
        assertTrue(call("/api/getOrderInfo?orderId=" + second).contains("\"status\":10"));
        // Index 1 is the first order, still unpaid; paying it again opens PayOrderActivity and
        // records its number as the current order in PreferenceManager.
        cell(main, R.id.listView, 1).findViewById(R.id.myorder_list_item_rl_payorder).performClick();
        open(main, PayOrderActivity.class);
        assertEquals(first, PreferenceManager.getInstance().getCurrentOrderId());
        // Row 0 is the cancelled second order, so its detail must show "已取消" and the number
        // "订单编号:" followed by second.
        cell(main, R.id.listView, 0).performClick();
        final Activity detail = open(main, MyOrderDetailActivity.class);
        waitFor(() -> "已取消".equals(text(detail, R.id.myorder_detail_status)));
        assertEquals("订单编号:" + second, text(detail, R.id.myorder_detail_orderid));
    }

    /** Paying from the order list and the payment answering success opens the detail with the coupon share. */
    @Test
    public void couponShareAfterPayment() throws Exception {
        String no = order();
        final DxdMain main = myTab();
        // The unpaid tab holds only the order just placed, so index 0 is that order.
        orders(main, R.id.myorder_typechoose_rl2, 1);
        cell(main, R.id.listView, 0).findViewById(R.id.myorder_list_item_rl_payorder).performClick();
        final Activity pay = open(main, PayOrderActivity.class);
        pay.findViewById(R.id.payorder_sure).performClick();
        // A one-element array carries the matched IntentForResult out of the lambda, which may
        // only capture effectively final locals; each getNextStartedActivityForResult call
        // consumes an entry, so non-matching starts are passed over while polling.
        final ShadowActivity.IntentForResult[] charge = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (charge[0] = shadowOf(pay).getNextStartedActivityForResult()) != null
                && charge[0].intent.getComponent().getClassName().endsWith(".wxapi.WXPayEntryActivity"));
        // The server marks the order paid before the result arrives, so the detail opened next
        // reads it back as "待发货".
        server.paid(no);
        // The result goes back against the very Intent that was started, with RESULT_OK and
        // pay_result set to "success".
        shadowOf(pay).receiveResult(charge[0].intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        final Activity detail = open(main, MyOrderDetailActivity.class);
        final View hb = detail.findViewById(R.id.myorder_detail_hb_fl);
        waitFor(() -> hb.getVisibility() == View.VISIBLE);
        assertEquals("待发货", text(detail, R.id.myorder_detail_status));
        // The send control hides the share frame at once and reports through a toast that sharing
        // is unavailable.
        detail.findViewById(R.id.myorder_detail_hb_send).performClick();
        assertEquals(View.GONE, hb.getVisibility());
        assertEquals("分享服务不可用", ShadowToast.getTextOfLatestToast());
    }

    /** The shipped order's detail → 查看物流 opens on top: company, number and the courier's steps; back returns to the detail. */
    @Test
    public void logistics() throws Exception {
        final DxdMain main = myTab();
        // Tab rl4 lists one order, the shipped one the server already holds.
        orders(main, R.id.myorder_typechoose_rl4, 1);
        cell(main, R.id.listView, 0).performClick();
        coverMain();
        final Activity detail = open(main, MyOrderDetailActivity.class);
        View button = detail.findViewById(R.id.myorder_detail_logistics);
        assertTrue(button.isShown());
        button.performClick();
        // LogisticsActivity is started by the detail, not by main, which is why the back control
        // should leave the detail running.
        final Activity logistics = open(detail, LogisticsActivity.class);
        waitFor(() -> "物流状态:签收".equals(text(logistics, R.id.logistics_layout_logistics_status)));
        assertEquals("顺丰速运", text(logistics, R.id.logistics_layout_logistics_name));
        assertTrue(text(logistics, R.id.logistics_layout_logistics_id).startsWith("SF"));
        // Four courier steps must be listed in the logistics list.
        assertEquals(4, rows(logistics, R.id.logistics_layout_img_logistics_listview));
        ArrayList<View> labels = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the label, so a count of 1 means
        // the status line is the only view carrying "物流状态".
        logistics.getWindow().getDecorView().findViewsWithText(labels, "物流状态", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, labels.size());
        pass(100);
        assertTrue(onScreen(((ViewGroup) logistics.findViewById(R.id.logistics_layout_img_logistics_listview)).getChildAt(0)));
        // The back control finishes only the logistics screen; the detail stays alive underneath.
        logistics.findViewById(R.id.app_left_ll).performClick();
        assertTrue(logistics.isFinishing() && !detail.isFinishing());
    }

    /** A paid order's item → refund: no reason is refused; a reason, a remark and a photo go to the server. */
    @Test
    public void refundWithPhoto() throws Exception {
        String no = order();
        // Marking the order paid before the UI loads puts it in tab rl3, which must list just this
        // one order.
        server.paid(no);
        final DxdMain main = myTab();
        orders(main, R.id.myorder_typechoose_rl3, 1);
        cell(main, R.id.listView, 0).performClick();
        coverMain();
        final Activity detail = open(main, MyOrderDetailActivity.class);
        waitFor(() -> rows(detail, R.id.myorder_detail_list) == 1);
        cell(detail, R.id.myorder_detail_list, 0).findViewById(R.id.settlementcart_list_item_refund).performClick();
        // The refund screen's Intent is recorded on main's shadow, so it is taken from main
        // although the tap was on the detail's item.
        final Activity refund = open(main, RefundActivity.class);
        final RadioGroup kinds = (RadioGroup) refund.findViewById(R.id.refund_kinds);
        waitFor(() -> kinds.getChildCount() == 3);
        // The refund amount is the single item's price, "38.00元".
        assertEquals("38.00元", text(refund, R.id.refund_money));
        refund.findViewById(R.id.refund_submit).performClick();
        // Submitting with no reason checked is refused with a toast.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        // Checks the second reason by the id of the radio group's child at index 1.
        kinds.check(kinds.getChildAt(1).getId());
        ((EditText) refund.findViewById(R.id.refund_remark)).setText("送晚了");
        final AdapterView<?> images = (AdapterView<?>) refund.findViewById(R.id.refund_images);
        // At first the image grid holds only the adder cell at position 0; tapping it opens the
        // popup that offers choosing from the album.
        images.performItemClick(cell(refund, R.id.refund_images, 0), 0, 0);
        popupItem("从相册中选择").performClick();
        // A real 40 by 40 JPEG is written to the cache dir so the path handed back as the picker's
        // result names a readable file.
        File picked = new File(refund.getCacheDir(), "late.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picked.getPath());
        // The result answers the request the album item started, carrying the file's path in the
        // "select_result" list.
        shadowOf(refund).receiveResult(shadowOf(refund).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));
        assertEquals(1, images.getAdapter().getCount()); // the screen isn't held while the photo is made smaller
        // The count becomes 2, the chosen photo at position 0 with the adder cell after it.
        waitFor(() -> images.getAdapter().getCount() == 2);
        pass(100);
        images.getChildAt(0).findViewById(R.id.item_grid_image).performClick(); // the chosen photo, on top
        final Activity big = open(refund, ShowBigPhotoActivity.class);
        // The index text "1/1" shows that the big-photo viewer got exactly one photo.
        assertEquals("1/1", text(big, R.id.download_img_index_text));
        final ViewGroup pager = (ViewGroup) big.findViewById(R.id.view_pager);
        waitFor(() -> ((ImageView) pager.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        // This second submit carries the checked reason, the remark "送晚了" and the photo, and the
        // refund screen finishes once it is accepted.
        refund.findViewById(R.id.refund_submit).performClick();
        waitFor(refund::isFinishing);
        // A pause and resume of the detail is what the test expects to bring the item's refund
        // control to "退款中".
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        waitFor(() -> "退款中".equals(text(cell(detail, R.id.myorder_detail_list, 0), R.id.settlementcart_list_item_refund)));
        // Reads the first commodity of the first order in the status 40 list back from the server.
        JsonObject line = JsonParser.parseString(call("/api/getOrderList?userId=1&status=40")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("orders").get(0).getAsJsonObject().getAsJsonArray("commoditys").get(0).getAsJsonObject();
        // refundImages is a string holding a JSON array of URLs; its first entry is the uploaded
        // photo.
        String photo = JsonParser.parseString(line.get("refundImages").getAsString()).getAsJsonArray().get(0).getAsString();
        // Fetching that URL's path from the same server must give a non-empty body, proving the
        // photo was stored.
        assertTrue(call(new URL(photo).getPath()).length() > 0);
    }

    /** My → after-sales shows the service phone; complain sends advice; about shows the app and version. */
    @Test
    public void afterSalesComplainAbout() throws Exception {
        final DxdMain main = myTab();
        main.findViewById(R.id.afterSales).performClick();
        final Activity sales = open(main, AfterSaslesActivity.class);
        waitFor(() -> "400-820-1234".equals(text(sales, R.id.after_sasles_phone)));
        sales.findViewById(R.id.after_sasles_phone).performClick();
        // Tapping the phone number starts an Intent whose data is the number with the "tel:"
        // scheme.
        assertEquals("tel:400-820-1234", shadowOf(sales).getNextStartedActivity().getDataString());

        main.findViewById(R.id.my_page_complain).performClick();
        final Activity complain = open(main, ComplainActivity.class);
        ((EditText) complain.findViewById(R.id.complain_content)).setText("配送很快，点赞");
        complain.findViewById(R.id.complain_send).performClick();
        // The complaint screen finishes after sending, and a thank-you toast is the last one
        // shown.
        waitFor(complain::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.my_page_about).performClick();
        Activity about = open(main, AboutActivity.class);
        assertEquals(main.getString(R.string.app_name), text(about, R.id.about_app_name));
        // The about screen shows the app_name string and a version line starting with "版本 ".
        assertTrue(text(about, R.id.about_version).startsWith("版本 "));
    }

    // ---------------------------------------------------------------- helpers

    /** Opens DxdMain with the demo user logged in and shows the My tab. */
    static DxdMain myTab() throws Exception {
        // The user must be logged in before DxdMain starts, so the My tab opens on the logged-in
        // layout.
        loggedIn();
        final DxdMain main = startToMainPage();
        ((TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(4).performClick();
        waitFor(() -> main.findViewById(R.id.my_page_cook) != null);
        return main;
    }

    /** My → orders, then the tab: waits for its rows. */
    static void orders(final DxdMain main, int tab, final int count) throws Exception {
        // Waits until the order page has either rows or its empty view shown, so a user with no
        // orders still gets past the first load before the tab is chosen.
        main.findViewById(R.id.my_page_orders).performClick();
        waitFor(() -> current(main) instanceof MyOrderPage
                && (rows(main, R.id.listView) > 0 || main.findViewById(R.id.empty).getVisibility() == View.VISIBLE));
        main.findViewById(tab).performClick();
        // The exact count is awaited, so a tab whose rows differ in number makes the test time
        // out.
        waitFor(() -> rows(main, R.id.listView) == count);
    }

    /** An unpaid order of one 红烧肉套餐 to the demo user's address, placed as buy-now and submit do; its number. */
    String order() throws Exception {
        // Buy-now answers with the receiveAddressId that submitOrder then needs; the order number
        // is read from data.orderNo.
        JsonObject bought = JsonParser.parseString(call("/api/purchase?userId=1&commodityId=101&count=1")).getAsJsonObject();
        String submitted = call("/api/v3/submitOrder?userId=1&receiveAddressId=" + bought.get("receiveAddressId").getAsInt());
        return JsonParser.parseString(submitted).getAsJsonObject().getAsJsonObject("data").get("orderNo").getAsString();
    }

    /**
     * Polls with peek so the Intent is not consumed until it exists, then consumes it, checks its
     * component, and runs the Activity through setup(), meaning create, start and resume.
     */
    static <T extends Activity> T open(Activity from, Class<T> cls) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static View popupItem(String label) {
        // Takes the popup most recently shown on the application and finds the first view in it
        // whose text contains label.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return withText(popup.getContentView(), label);
    }

    static View withText(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Matching is by contained text, and with no match found.get(0) throws
        // IndexOutOfBoundsException, failing the test at that point.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    static int rows(Activity a, int id) {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(id);
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        // Unwrapping a header or footer wrapper means a loading footer is not counted; for example
        // three orders plus a footer give 3, not 4.
        if (adapter instanceof WrapperListAdapter) adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        // -1 stands for an adapter not yet set, so waits such as rows(...) == 2 keep polling
        // instead of failing.
        return adapter == null ? -1 : adapter.getCount();
    }

    static View cell(Activity a, int id, int position) {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(id);
        // A null convertView makes the adapter inflate a new, unattached view bound to that
        // position's data.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    String call(String pathAndQuery) throws Exception {
        // Plain GET; an HTTP error status makes openStream throw IOException, and the whole body
        // is read as UTF-8.
        try (InputStream in = new URL(server.baseUrl() + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
