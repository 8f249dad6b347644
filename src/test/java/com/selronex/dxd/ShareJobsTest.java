/*
 * Drives the app's share feed end to end under Robolectric: each test logs in or seeds shares over
 * HTTP, opens the main screen, taps real views, and then checks both the screen and the test
 * server's JSON. Started activities are taken from the shadow's queue and built for real by open,
 * so each step must consume the intent it caused before the next one is read. Shared helpers find
 * views by id or text, fake touch gestures, write small PNGs, and read server responses as
 * strings. The waitFor conditions poll the views because the list data arrives asynchronously.
 */
package com.selronex.dxd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.alibaba.sdk.android.oss.OSSClient;
import com.selronex.dxd.common.nView.LoadMoreListView;
import com.selronex.dxd.config.Config;
import com.selronex.dxd.mainpage.ShowBigPhotoActivity;
import com.selronex.dxd.mainpage.share.ShareAddActivity;
import com.selronex.dxd.mainpage.share.ShareDetailActivity;
import com.selronex.dxd.mainpage.share.ShareInfoActivity;
import com.selronex.dxd.mainpage.share.ShareInfoPage;
import com.selronex.dxd.util.http.resultobj.ShareEntity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Scanner;

import javax.imageio.ImageIO;

/** The kitchen-share feed: feed, add a share, detail, a user's shares. */
public class ShareJobsTest extends ShopTestBase {

    /** Share tab → the seed's share; like, unlike, and an inline comment the server keeps. */
    @Test
    public void feedLikesAndComments() throws Exception {
        loggedIn();
        final DxdMain main = startToMainPage();
        final ListView list = feed(main);
        View row = list.getChildAt(0);
        assertEquals("第一次做宫保鸡丁，家人都说好吃！", text(row, R.id.share_listitem_text));
        row.findViewById(R.id.share_listitem_like).performClick();
        // The like button's text is the like count, so "1" means the tap reached the server and
        // the row was redrawn.
        waitFor(() -> "1".equals(text(list.getChildAt(0), R.id.share_listitem_like)));
        // The server's own view of the share must list the liker, so the count is not only a local
        // change.
        assertTrue(server("/api/getShareInfo?shareId=" + firstId(list)).contains("\"likesName\":[\"小厨娘\"]"));
        list.getChildAt(0).findViewById(R.id.share_listitem_like).performClick();
        waitFor(() -> "0".equals(text(list.getChildAt(0), R.id.share_listitem_like)));
        // The comment button opens an inline input instead of a new screen, so both the list and
        // the edit box must be on screen together.
        list.getChildAt(0).findViewById(R.id.share_listitem_comment).performClick();
        pass(100);
        assertTrue(onScreen(list) && onScreen(main.findViewById(R.id.comment_edit_text)));
        ((TextView) main.findViewById(R.id.comment_edit_text)).setText("看着真香");
        main.findViewById(R.id.share_list_view_send).performClick();
        // After sending, the row's comment count becomes 1 and the input row is hidden with GONE,
        // not just INVISIBLE.
        waitFor(() -> "1".equals(text(list.getChildAt(0), R.id.share_listitem_comment)));
        assertEquals(View.GONE, main.findViewById(R.id.share_list_view_edittext_withdel_ll).getVisibility());
        assertTrue(server("/api/getShareInfo?shareId=" + firstId(list)).contains("看着真香"));
    }

    /** 25 shares: the first page holds 20, loading more adds the last 5, and nothing after the last page. */
    @Test
    public void feedPagesAndRefreshes() throws Exception {
        // Adds 24 shares, so with the seed's one share the feed holds 25, which is one full page
        // of 20 and a second page of 5.
        for (int i = 1; i < 25; i++) server("/api/share?userId=1&content=share" + i);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a phone worked by finger
        final ListView list = feed(startToMainPage());
        assertEquals(21, list.getAdapter().getCount()); // 20 rows and the load-more footer
        final LoadMoreListView more = (LoadMoreListView) list;
        // The load-more listener is called directly rather than by scrolling to the footer. 25
        // shares plus the footer gives 26.
        more.getListener().loadData();
        waitFor(() -> list.getAdapter().getCount() == 26);
        more.getListener().loadData();
        // A second load finds no third page, so after the wait the count must still be 26.
        pass(500);
        assertEquals(26, list.getAdapter().getCount());
        server("/api/share?userId=1&content=newest");
        list.setSelection(0); // back at the top
        pass(100);
        // The refresh layout is found on the page that holds the list. A refresh reloads only the
        // first page, so the count drops back to 20 rows plus footer, with the newest share on
        // top.
        pullDown(page(list).findViewById(R.id.swipeRefreshLayout));
        waitFor(() -> list.getAdapter().getCount() == 21 && "newest".equals(text(list.getChildAt(0), R.id.share_listitem_text)));
    }

    /** A user's drag down from the top of a list. */
    static void pullDown(View layout) {
        // Every event shares one down time and event time. Only the action and the y value change:
        // down at 10, moves to 60 and 900, and up at 900, all at x 100, which is a drag of 890
        // pixels.
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}};
        for (int[] m : moves) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 100, m[1], 0));
    }

    /** Feed's add icon → text, a photo from the album, the place; send uploads and posts. */
    @Test
    public void addShareWithPhotosAndPlace() throws Exception {
        loggedIn();
        DxdMain main = startToMainPage();
        final ListView list = feed(main);
        page(list).findViewById(R.id.app_right_ll).performClick();
        final ShareAddActivity add = open(main, ShareAddActivity.class);
        // Pausing the main screen here lets the resume call further down act like a return from
        // the add screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        final GridView grid = (GridView) add.findViewById(R.id.share_addshare_gridview);
        ((EditText) add.findViewById(R.id.share_addshare_editview)).setText("今天的红烧肉");
        // Cell 0 is the add tile while no photo is chosen, and tapping it opens the photo-source
        // popup.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        popupItem("从相册中选择").performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(image(new File(add.getCacheDir(), "album.png")).getPath());
        // The album picker's result is handed back by hand under the key select_result, with the
        // path of one PNG written to the cache dir.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        // Two entries means the one picked photo plus the add tile.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        pass(100);
        grid.getChildAt(0).findViewById(R.id.item_grid_image).performClick(); // preview
        assertEquals("1/1", text(open(add, ShowBigPhotoActivity.class).getWindow().getDecorView(), R.id.download_img_index_text));
        add.findViewById(R.id.share_addshare_address_slide_switch).performClick();
        waitFor(() -> text(add.getWindow().getDecorView(), R.id.share_addshare_address).equals("浙江省杭州市西湖区"));
        // The endpoint is a static field, so the real value is kept and put back before the second
        // send.
        String store = OSSClient.endpoint;
        OSSClient.endpoint = server.baseUrl() + "/down"; // the file store fails the upload: nothing is posted
        add.findViewById(R.id.app_right_ll).performClick();
        waitFor(() -> "添加分享-数据异常".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // Splitting on the quoted key gives one more piece than there are shares, so 1 means only
        // the seed's share exists and the failed upload posted nothing.
        assertEquals(1, server("/api/getShareList?pageIndex=1").split("\"shareId\"").length - 1);
        OSSClient.endpoint = store;
        add.findViewById(R.id.app_right_ll).performClick();
        waitFor(add::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // A count above 2 needs at least two shares plus the footer. Item 0 must then be the new
        // share.
        waitFor(() -> list.getAdapter().getCount() > 2 && ((ShareEntity) list.getAdapter().getItem(0)).getContent().equals("今天的红烧肉"));
        ShareEntity shared = (ShareEntity) list.getAdapter().getItem(0);
        assertEquals("浙江省杭州市西湖区", shared.getAddress());
        assertEquals(1, shared.getIamges().size());
        // The image URL's path is fetched from the test server, which proves the photo was really
        // uploaded and is not empty.
        assertTrue(server(new URL(shared.getIamges().get(0)).getPath()).length() > 0);
    }

    /** Feed row → detail: posting a comment, reporting by long press, sharing out, the author's avatar → that user's page on top. */
    @Test
    public void detailCommentsReportsAndSharesOut() throws Exception {
        loggedIn();
        DxdMain main = startToMainPage();
        feed(main).getChildAt(0).performClick();
        coverMain();
        ShareDetailActivity detailActivity = open(main, ShareDetailActivity.class);
        final View detail = detailActivity.getWindow().getDecorView();
        waitFor(() -> text(detail, R.id.share_detail_layout_name).equals("小厨娘"));
        assertTrue(onScreen(detail.findViewById(R.id.share_detail_layout_name)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.empty).getVisibility());
        ((TextView) detail.findViewById(R.id.comment_edit_text)).setText("看着真香");
        detail.findViewById(R.id.share_detail_layout_send).performClick();
        final ListView comments = (ListView) detail.findViewById(R.id.share_detail_layout_listview);
        waitFor(() -> comments.getAdapter().getCount() == 1);
        pass(100);
        assertEquals("看着真香", text(comments.getChildAt(0), R.id.comment_listitem_text));
        assertEquals(View.GONE, detail.findViewById(R.id.empty).getVisibility());
        detail.findViewById(R.id.share_detail_layout_text).performLongClick();
        // The long press on the text opens a report dialog, and its confirm button must lead to
        // the report-success toast.
        button(ShadowDialog.getLatestDialog(), "确认").performClick();
        waitFor(() -> "举报分享信息-举报成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.weixin).performClick();
        waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast())); // the stand-in has no WeChat installed
        // Tapping the author's avatar in the detail opens that user's share page on top of the
        // detail.
        detail.findViewById(R.id.share_detail_layout_image).performClick();
        ShareInfoActivity infoActivity = open(detailActivity, ShareInfoActivity.class);
        final View info = infoActivity.getWindow().getDecorView();
        // Three entries are the header, the user's one share and the footer.
        waitFor(() -> ((ListView) info.findViewById(R.id.listView)).getAdapter().getCount() == 3);
        assertEquals("小厨娘", text(info, R.id.share_info_layout_name));
        info.findViewById(R.id.app_left_ll).performClick();
        // Back on the user page closes only that page, and the detail stays open beneath it.
        assertTrue(infoActivity.isFinishing() && !detailActivity.isFinishing());
    }

    /** Detail of a three-photo share: a long press on a photo reports; a tap opens it big, and save stores the photo shown. */
    @Test
    public void detailPhotosReportOnLongPressAndSaveTheOneShown() throws Exception {
        loggedIn();
        byte[][] pictures = new byte[3][];
        // Widths 8, 9 and 10 give each PNG different bytes, so the later byte comparison can tell
        // which photo was saved.
        for (int i = 0; i < 3; i++) { // three pictures of their own sizes in the stand-in's file store
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(8 + i, 8, BufferedImage.TYPE_INT_RGB), "png", png);
            ask("/oss/selronex-pictures/p" + (i + 1) + ".png", pictures[i] = png.toByteArray());
        }
        server("/api/share?userId=1&images=p1.png,p2.png,p3.png&content=three");
        DxdMain main = startToMainPage();
        ListView list = feed(main);
        list.setSelection(0); // the newest share, at the top
        pass(100);
        list.getChildAt(0).performClick();
        coverMain();
        ShareDetailActivity detailActivity = open(main, ShareDetailActivity.class);
        final GridView photos = (GridView) detailActivity.findViewById(R.id.share_detail_layout_gridview);
        // Each cell must show a decoded bitmap before the gestures, or a tap could act on an empty
        // cell.
        waitFor(() -> photos.getChildCount() == 3 && loaded(photos, 0) && loaded(photos, 1) && loaded(photos, 2));
        pass(100);
        longPress(photos.getChildAt(0));
        ArrayList<View> report = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(report, "确认要举报这条消息?", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, report.size());
        // The long press must only open the report dialog, with no photo viewer started as well.
        assertEquals(null, shadowOf(detailActivity).getNextStartedActivity());
        photos.getChildAt(1).performClick();
        ShowBigPhotoActivity big = open(detailActivity, ShowBigPhotoActivity.class);
        // Cell 1 is the second photo, so the viewer's index reads 2 of 3.
        assertEquals("2/3", text(big.getWindow().getDecorView(), R.id.download_img_index_text));
        big.findViewById(R.id.download_img).performClick();
        waitFor(() -> "保存图片成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved file must match the second PNG byte for byte, and the third must not be saved,
        // so save stores only the photo shown.
        assertArrayEquals(pictures[1], Files.readAllBytes(new File(Config.DOWNLOAD_PATH + "p2.png").toPath()));
        assertFalse(new File(Config.DOWNLOAD_PATH + "p3.png").exists());
    }

    /**
     * Treats each grid child as an ImageView and reports whether it already holds a
     * BitmapDrawable. A child of another type throws ClassCastException.
     */
    static boolean loaded(GridView grid, int cell) {
        return ((ImageView) grid.getChildAt(cell)).getDrawable() instanceof BitmapDrawable;
    }

    /** A user's finger held on a view past the long-press time. */
    static void longPress(View view) {
        long t = SystemClock.uptimeMillis();
        // Down and up use the same point, so no move cancels the press. The up event is stamped
        // 1200 ms after the down, past the long-press timeout.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pass(1200);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Feed avatar → that user's shares, liked there; My → share → route 32 → one's own shares. */
    @Test
    public void aUsersShares() throws Exception {
        loggedIn();
        DxdMain main = startToMainPage();
        ListView feed = feed(main);
        feed.getChildAt(0).findViewById(R.id.share_listitem_image).performClick();
        ShareInfoActivity infoActivity = open(main, ShareInfoActivity.class);
        final View info = infoActivity.getWindow().getDecorView();
        final ListView list = (ListView) info.findViewById(R.id.listView);
        // Opened from a feed avatar, this user page must show that user's one share.
        waitFor(() -> list.getAdapter().getCount() == 3); // header, the one share, footer
        pass(100);
        assertEquals("小厨娘", text(info, R.id.share_info_layout_name));
        // Row 1 is the first share, because row 0 is the header.
        list.getChildAt(1).findViewById(R.id.share_listitem_like).performClick();
        waitFor(() -> "1".equals(text(list.getChildAt(1), R.id.share_listitem_like)));
        list.getChildAt(1).performClick();
        open(infoActivity, ShareDetailActivity.class);
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(4).performClick();
        // The share entry is tapped only after it has a click listener, which the comment ties to
        // the user info loading.
        waitFor(() -> main.findViewById(R.id.my_page_share).hasOnClickListeners()); // once the user info is in
        main.findViewById(R.id.my_page_share).performClick();
        // The share page must open inside the main screen itself, as its current page, not as a
        // new activity.
        waitFor(() -> StartTest.current(main) instanceof ShareInfoPage
                && ((ListView) main.findViewById(R.id.listView)).getAdapter().getCount() == 3);
    }

    /** At most nine photos: with nine the add tile goes; after deleting one the picker may add one more. */
    @Test
    public void photosAreCappedAtNine() throws Exception {
        loggedIn();
        DxdMain main = startToMainPage();
        page(feed(main)).findViewById(R.id.app_right_ll).performClick();
        ShareAddActivity add = open(main, ShareAddActivity.class);
        final GridView grid = (GridView) add.findViewById(R.id.share_addshare_gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        popupItem("从相册中选择").performClick();
        ArrayList<String> picked = new ArrayList<>();
        // Picks as many photos as the cap allows in one result.
        for (int i = 0; i < Config.MAX_IMAGE_SIZE; i++) picked.add(image(new File(add.getCacheDir(), i + ".png")).getPath());
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        // Nine entries with nine photos means the add tile is gone at the cap.
        waitFor(() -> grid.getAdapter().getCount() == 9);
        pass(100);
        grid.getChildAt(0).findViewById(R.id.item_grid_image_del).performClick();
        pass(100);
        assertEquals(9, grid.getAdapter().getCount()); // eight photos and the add tile
        // After one delete the add tile comes back as cell 8, after the eight photos.
        grid.performItemClick(grid.getChildAt(8), 8, 8);
        popupItem("从相册中选择").performClick();
        // The picker is asked for 1 more photo: the cap of 9 minus the 8 kept.
        assertEquals(1, shadowOf(add).getNextStartedActivityForResult().intent.getIntExtra("max_select_count", 0));
    }

    /** Sending an empty share only asks for content; sending text alone with the place switched off posts no place. */
    @Test
    public void emptyShareIsRefusedAndNoPlaceIsSentWhenOff() throws Exception {
        loggedIn();
        DxdMain main = startToMainPage();
        page(feed(main)).findViewById(R.id.app_right_ll).performClick();
        ShareAddActivity add = open(main, ShareAddActivity.class);
        // Sending with no text and no photo only shows the content toast and does not finish the
        // screen.
        add.findViewById(R.id.app_right_ll).performClick();
        assertEquals("请输入分享内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server("/api/getShareList?pageIndex=1").split("\"shareId\"").length - 1); // still only the seed's
        ((EditText) add.findViewById(R.id.share_addshare_editview)).setText("only words");
        add.findViewById(R.id.app_right_ll).performClick();
        waitFor(add::isFinishing);
        String shares = server("/api/getShareList?pageIndex=1");
        // The posted list must hold the text, and the place text must be absent because the place
        // switch was never turned on.
        assertTrue(shares.contains("only words") && !shares.contains("显示位置"));
    }

    static View button(Dialog dialog, String label) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Takes the last match so that a message holding the same word is passed over in favour of
        // the button below it.
        return found.get(found.size() - 1); // the message above may hold the word too
    }

    static <T extends Activity> T open(Activity from, Class<T> cls) {
        // Takes, and so uses up, the next started intent. If none was started the intent is null
        // and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume with the app's own intent, so
        // its extras reach it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static View page(ListView list) {
        // The list's grandparent is the page view, which holds the title bar's right button and
        // the refresh layout that the tests reach through it.
        return (View) list.getParent().getParent();
    }

    static View popupItem(String label) {
        // Reads the latest popup window the app showed and returns the first view whose text
        // contains the label. It throws if nothing matches.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ArrayList<View> found = new ArrayList<>();
        popup.getContentView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    static File image(File file) throws Exception {
        // Makes the parent folder first, because ImageIO writes only into an existing folder. Each
        // file is a plain 8 by 8 PNG.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    static ListView feed(DxdMain main) throws Exception {
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        pass(100);
        final ListView list = (ListView) main.findViewById(R.id.listView);
        // The list's adapter wraps the share adapter with its footer, so the wrapped count is used
        // to wait until at least one share has really loaded.
        waitFor(() -> ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0);
        pass(100);
        return list;
    }

    static int firstId(ListView list) {
        // The feed has no header, so adapter item 0 is the first share's entity.
        return ((ShareEntity) list.getAdapter().getItem(0)).getShareId();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The method shares its name with the inherited server field and builds the URL from that
     * field's base URL.
     */
    String server(String path) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            // With the start-of-input delimiter, a single next() returns the whole UTF-8 body, and
            // an empty body throws NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
