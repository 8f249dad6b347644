/*
 * Robolectric tests of the receiving-address pages, driven through the pages themselves: clicks
 * open each page, text is typed into fields, and the checks read rows, texts and toasts. open
 * checks which activity the previous page started and builds it from that same intent. Each click
 * that starts a page must therefore be followed by exactly one open call. Changes are read back by
 * pausing and resuming the list activity and then waiting with showsRows. The helpers list, row,
 * text, press and type find views by id or by label.
 */
package com.selronex.dxd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.selronex.dxd.address.AddressManageActivity;
import com.selronex.dxd.address.AddressManageAddAddressActivity;
import com.selronex.dxd.address.AddressManageChooseAddressActivity;
import com.selronex.dxd.address.AddressManageChooseAreaActivity;
import com.selronex.dxd.address.AddressModifyActivity;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.mainpage.cart.SettlementCartActivity;
import com.selronex.dxd.mainpage.poisearch.PoiKeywordSearchActivity;
import com.selronex.dxd.util.db.DBManager;
import com.selronex.dxd.util.http.resultobj.AddressEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import de.greenrobot.event.EventBus;

/** Receiving addresses: list, add, modify/delete/default, choose for an order, choose an area. */
public class AddressJobsTest extends ShopTestBase {

    /**
     * The main page of the current test, kept so that open can read the activities it starts;
     * openList and the settlement test set it.
     */
    DxdMain main;

    /** My tab → 收货地址: the list activity, once the server's rows have arrived. */
    ActivityController<? extends Activity> openList(int rows) throws Exception {
        loggedIn();
        main = startToMainPage();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(4).performClick();
        pass(100);
        main.findViewById(R.id.my_page_addressmanage).performClick();
        // The address button starts the list from the main page, so open reads main's next started
        // activity.
        ActivityController<? extends Activity> list = open(main, AddressManageActivity.class);
        // Waiting for the row count makes sure the server's rows have arrived before any test
        // reads a row.
        showsRows(list.get(), rows);
        return list;
    }

    @Test
    public void myPageListsTheAddresses() throws Exception {
        Activity list = openList(1).get();
        // The default row starts with [默认] and runs the address parts together with no separators.
        assertEquals("[默认]浙江省杭州市西湖区文三路文三路90号3幢101", text(row(list, 0), R.id.address_manage_list_address));
        assertEquals("13800000001", text(row(list, 0), R.id.address_manage_list_phone));
    }

    @Test
    public void addsAnAddressPickedWithThePlaceSearch() throws Exception {
        ActivityController<? extends Activity> list = openList(1);
        list.get().findViewById(R.id.address_manage_list_add_address).performClick();
        Activity add = open(main, AddressManageAddAddressActivity.class).get();
        type(add, R.id.address_manage_addaddress_et_name, "王小二");
        type(add, R.id.address_manage_addaddress_et_number, "1390000123");
        // a ten-digit number is refused, and so is a form with no place picked; nothing is sent
        add.findViewById(R.id.app_right_ll).performClick();
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        // Eleven digits pass the phone check, so the next refusal is about the missing place.
        type(add, R.id.address_manage_addaddress_et_number, "13900001234");
        add.findViewById(R.id.app_right_ll).performClick();
        assertEquals("未选择小区/大厦/学校", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.address_manage_addaddress_area).performClick();
        // The search is started for a result; its intent is kept so the result can be handed back
        // to the add page.
        Intent search = shadowOf(add).peekNextStartedActivityForResult().intent;
        Activity poi = open(add, PoiKeywordSearchActivity.class).get();
        // The search page is built apart from add, so its calling activity is set by hand before
        // it returns a result.
        shadowOf(poi).setCallingActivity(add.getComponentName());
        type(poi, R.id.poi_keywords, "数娱");
        poi.findViewById(R.id.poi_search).performClick();
        ListView places = (ListView) poi.findViewById(R.id.poi_list);
        assertEquals(1, places.getAdapter().getCount());
        places.performItemClick(null, 0, 0);
        assertTrue(poi.isFinishing());
        // Picking the single place finishes the search page, and receiveResult hands its result
        // code and intent to the add page.
        shadowOf(add).receiveResult(search, shadowOf(poi).getResultCode(), shadowOf(poi).getResultIntent());
        assertEquals("文三路数娱大厦", text(add, R.id.address_manage_addaddress_area));
        type(add, R.id.address_manage_addaddress_et_address, "2号楼501");
        add.findViewById(R.id.app_right_ll).performClick();
        // Saving does not finish the page at once, so the test waits for it rather than checking
        // straight away.
        waitFor(add::isFinishing);

        // Resuming makes the list read again; the new address shows up as row 1, after the
        // default.
        list.pause().resume();
        showsRows(list.get(), 2);
        assertEquals("浙江省杭州市西湖区文三路数娱大厦2号楼501", text(row(list.get(), 1), R.id.address_manage_list_address));
        assertEquals("王小二", text(row(list.get(), 1), R.id.address_manage_list_name));
    }

    @Test
    public void modifiesSetsDefaultAndDeletes() throws Exception {
        // A second address is added first, so the list opens with two rows and row 1 is not the
        // default.
        ask("/api/addReceiveAddress", "userId=1&name=B&mobilephone=13900001235&province=浙江省&city=杭州市&area=西湖区&address=西溪诚园小区&houseNumber=5幢");
        ActivityController<? extends Activity> list = openList(2);
        row(list.get(), 1).performClick();
        Activity modify = open(main, AddressModifyActivity.class).get();
        // The modify page shows the houseNumber sent above, 5幢, in its address field.
        assertEquals("5幢", text(modify, R.id.address_manage_modifyaddress_et_address));
        modify.findViewById(R.id.address_manage_modify_default_address).performClick();
        // Setting the default answers with a toast, so the test waits for that text rather than
        // for a page change.
        waitFor(() -> "设置默认地址成功".equals(ShadowToast.getTextOfLatestToast()));
        type(modify, R.id.address_manage_modifyaddress_et_name, "大厨");
        modify.findViewById(R.id.app_right_ll).performClick();
        waitFor(modify::isFinishing);
        list.pause().resume();
        showsRows(list.get(), 2);
        // The edited address, now the default, is listed as row 0 with the [默认] prefix.
        assertEquals("大厨", text(row(list.get(), 0), R.id.address_manage_list_name));
        assertTrue(text(row(list.get(), 0), R.id.address_manage_list_address).startsWith("[默认]"));

        // deleting the default hands the mark to the address left
        row(list.get(), 0).performClick();
        Activity again = open(main, AddressModifyActivity.class).get();
        again.findViewById(R.id.address_manage_modify_delete_address).performClick();
        // Deleting asks for confirmation first; press clicks the dialog view labelled 确认.
        press(ShadowDialog.getLatestDialog(), "确认");
        waitFor(again::isFinishing);
        assertEquals("删除地址成功", ShadowToast.getTextOfLatestToast());
        list.pause().resume();
        showsRows(list.get(), 1);
        assertEquals("[默认]浙江省杭州市西湖区文三路文三路90号3幢101", text(row(list.get(), 0), R.id.address_manage_list_address));
    }

    /** Cart → settle → choose address (route 41 with the store): a row outside the store's reach can't be taken. */
    @Test
    public void settlementTakesOnlyADeliverableAddress() throws Exception {
        loggedIn();
        // One cart item and two addresses are added: A in Shanghai and B in Hangzhou, which gives
        // the choose list three rows.
        ask("/api/addCart", "userId=1&id=101&count=1");
        ask("/api/addReceiveAddress", "userId=1&name=A&mobilephone=13900001234&province=上海市&city=上海市&area=浦东新区&address=陆家嘴金融中心");
        ask("/api/addReceiveAddress", "userId=1&name=B&mobilephone=13900001235&province=浙江省&city=杭州市&area=西湖区&address=西溪诚园小区");
        main = startToMainPage();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.shopping_list_view)).getAdapter().getItemCount() == 1);
        main.findViewById(R.id.shopping_list_view_choose).performClick();
        main.findViewById(R.id.shopping_list_goto_settlementcart).performClick();
        ActivityController<? extends Activity> settle = open(main, SettlementCartActivity.class);
        // Settlement first shows the default address, whose contact name is 小厨娘.
        waitFor(() -> text(settle.get(), R.id.settlementcart_address_name).equals("收货人:小厨娘"));
        settle.get().findViewById(R.id.settlementcart_list_chooseaddress).performClick();
        Activity choose = open(main, AddressManageChooseAddressActivity.class).get();
        waitFor(() -> list(choose).getAdapter().getItemCount() == 3);
        pass(100);
        // Row 1 is A, marked with the iv_address_out icon; clicking it leaves the choose page
        // open.
        assertEquals(View.VISIBLE, row(choose, 1).findViewById(R.id.iv_address_out).getVisibility());
        row(choose, 1).performClick();
        assertFalse(choose.isFinishing());
        // nor through a row view that showed a deliverable address before the list recycled it
        RecyclerView.Adapter rows = list(choose).getAdapter();
        // A fresh holder is bound to row 2 and then to row 1, as a recycled view would be; its
        // click has to act on row 1, the last binding.
        RecyclerView.ViewHolder recycled = rows.createViewHolder(list(choose), 0);
        rows.bindViewHolder(recycled, 2);
        rows.bindViewHolder(recycled, 1);
        recycled.itemView.performClick();
        assertFalse(choose.isFinishing());
        // Row 2 is B in Hangzhou, which can be taken, so clicking it finishes the choose page.
        row(choose, 2).performClick();
        assertTrue(choose.isFinishing());
        settle.pause().resume();
        assertEquals("收货地址:浙江省杭州市西湖区西溪诚园小区", text(settle.get(), R.id.settlementcart_address_address));
    }

    /** Route 16, which only the add-address pages left out of the build post, as DxdMain opens it. */
    @Test
    public void choosesAnAreaFromTheLocalData() throws Exception {
        // DxdMain is built directly with no login, and the event posted below makes it start the
        // area page.
        main = Robolectric.buildActivity(DxdMain.class).setup().get();
        DBManager data = new DBManager(main);
        // The direct open below uses OPEN_READWRITE without a create flag, so city.db must already
        // exist; DBManager is opened and closed once first.
        data.openDatabase();
        data.closeDatabase();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("city.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO city VALUES ('710000','台湾省',1,'0'), ('330110','余杭区',3,'330100')"); // no cities, no streets
        db.close();
        TransitionFragmentEvent event = new TransitionFragmentEvent();
        event.setType(16);
        EventBus.getDefault().post(event);
        ActivityController<? extends Activity> area = open(main, AddressManageChooseAreaActivity.class);
        // The area page is paused and resumed before any check, so every check below runs on a
        // page that has come back.
        area.pause().resume(); // a page that comes back after a pause still reads the area data
        Activity choose = area.get();
        ListView provinces = (ListView) choose.findViewById(R.id.addresschooselayout_listview_1);
        // The first province in the list is 浙江省.
        assertEquals("浙江省", ((com.selronex.dxd.bean.ProvinceBean) provinces.getAdapter().getItem(0)).getProvinceName());
        ListView cities = (ListView) choose.findViewById(R.id.addresschooselayout_listview_2);
        ListView areas = (ListView) choose.findViewById(R.id.addresschooselayout_listview_3);
        ListView streets = (ListView) choose.findViewById(R.id.addresschooselayout_listview_4);
        // Each pick fills the next column; pass(100) lets that list lay out its rows before
        // getChildCount counts them.
        provinces.performItemClick(null, 0, 0);
        pass(100);
        assertEquals(2, cities.getChildCount());
        // Clicking addresschooselayout_sheng_2 goes back before another province is picked.
        choose.findViewById(R.id.addresschooselayout_sheng_2).performClick();
        provinces.performItemClick(null, 3, 0); // a province without cities shows an empty city list
        pass(100);
        assertEquals(0, cities.getChildCount());
        choose.findViewById(R.id.addresschooselayout_sheng_2).performClick();
        provinces.performItemClick(null, 0, 0);
        cities.performItemClick(null, 0, 0);
        areas.performItemClick(null, 0, 0);
        pass(100);
        assertEquals(3, streets.getChildCount());
        // addresschooselayout_area_4 likewise goes back so that another area can be picked.
        choose.findViewById(R.id.addresschooselayout_area_4).performClick();
        areas.performItemClick(null, 3, 0); // and an area without streets an empty street list
        pass(100);
        assertEquals(0, streets.getChildCount());
        choose.findViewById(R.id.addresschooselayout_area_4).performClick();
        areas.performItemClick(null, 0, 0);
        streets.performItemClick(null, 0, 0);
        // Picking a street finishes the page; the full choice is then read back from
        // PreferenceManager.
        assertTrue(choose.isFinishing());
        AddressEntity chosen = PreferenceManager.getInstance().getCurrentChooseAddress();
        assertEquals("浙江省杭州市|西湖区北山街道", chosen.getProvince() + chosen.getCity() + "|" + chosen.getArea() + chosen.getStreet());
    }

    /**
     * Asserts that from's next started activity is cls, then builds cls from that same intent and
     * runs setup. getNextStartedActivity takes the intent off the queue, so two calls after a
     * single click read different intents.
     */
    static ActivityController<? extends Activity> open(Activity from, Class<? extends Activity> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * Waits until the address list holds n rows, then calls pass(100) before any row is read.
     */
    static void showsRows(final Activity a, final int n) throws Exception {
        waitFor(() -> list(a).getAdapter().getItemCount() == n);
        pass(100);
    }

    /**
     * The manage page and the choose page use different ids for their list; the manage id is tried
     * first, and the choose id is used when it is absent.
     */
    static RecyclerView list(Activity a) {
        View v = a.findViewById(R.id.address_manage_list_view);
        return (RecyclerView) (v != null ? v : a.findViewById(R.id.address_manage_choose_list_view));
    }

    /**
     * getChildAt counts only the views laid out on screen and returns null past the last one.
     */
    static View row(Activity a, int i) {
        return list(a).getChildAt(i);
    }

    /**
     * Works on an activity or a row view alike; an id that is absent or not a TextView makes it
     * throw.
     */
    static String text(Object in, int id) {
        return ((TextView) (in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id))).getText().toString();
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case; get(0)
     * throws when no view matches.
     */
    static void press(Dialog dialog, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Sets the text directly, with no key events or focus change.
     */
    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }
}
