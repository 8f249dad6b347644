/*
 * Exercises the recipe, semi-finished recipe, share and cart tabs of DxdMain, with search, recipe
 * makers, city choice and banners, checking the effect of taps on the server through ask(). Most
 * tests start at recipesTab(), which waits until the recipe grid has rows, then switch tabs with
 * tab() and follow navigation with opened(). opened() consumes the next started Intent without
 * waiting, so the starting click must already have run, or the test polls first. rows() unwraps
 * header and footer adapters, and title() builds a row to read one of its texts. Login state is
 * set through loggedIn() or PreferenceManager's user id before the taps that depend on it.
 */
package com.selronex.dxd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.selronex.dxd.common.view.CustomDialog;
import com.selronex.dxd.config.Config;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.mainpage.ShowBigPhotoActivity;
import com.selronex.dxd.mainpage.cart.MainPageThirdActivity;
import com.selronex.dxd.mainpage.cart.SettlementCartActivity;
import com.selronex.dxd.mainpage.my.LoginActivity;
import com.selronex.dxd.mainpage.poisearch.PoiKeywordSearchActivity;
import com.selronex.dxd.mainpage.recipes.BannerDetailActivity;
import com.selronex.dxd.mainpage.recipes.CitySelectActivity;
import com.selronex.dxd.mainpage.recipes.CommodityDetailActivity;
import com.selronex.dxd.mainpage.recipes.RecipeDetailActivity;
import com.selronex.dxd.mainpage.recipes.RecipeMakerDetailActivity;
import com.selronex.dxd.mainpage.recipes.SearchActivity;
import com.selronex.dxd.mainpage.recipes.SemiRecipeDetailActivity;
import com.selronex.dxd.mainpage.share.CommentDetailActivity;

import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import de.greenrobot.event.EventBus;

/** Recipes, semi-finished recipes, commodities, search, makers, city. */
public class RecipesJobsTest extends ShopTestBase {
    /** What the stand-in server answers to a GET, as the app would see it. */
    private String ask(String pathAndQuery) throws Exception {
        // Plain GET to the server; the whole body is read as UTF-8, and an HTTP error status makes
        // openStream throw IOException.
        try (InputStream in = new URL(server.baseUrl() + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Returns the adapter with any header or footer wrapper removed, so counts exclude footers; it
     * is null while the view has no adapter yet.
     */
    private static ListAdapter rows(View root, int gridId) {
        ListAdapter a = (ListAdapter) ((AdapterView<?>) root.findViewById(gridId)).getAdapter();
        return a instanceof WrapperListAdapter ? ((WrapperListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * Builds a fresh row with neither a convertView nor a parent, which is enough to read one
     * TextView's text for that position.
     */
    private static String title(ListAdapter rows, int position, int titleId) {
        return ((TextView) rows.getView(position, null, null).findViewById(titleId)).getText().toString();
    }

    /**
     * As the tests use it, index 1 shows the semi-finished list, index 2 the share list and index
     * 3 the cart.
     */
    private static void tab(DxdMain main, int index) {
        ((TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildAt(index).performClick();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The last shown CustomDialog's message; its last button (confirm) is tapped. */
    private static String confirmDialog() {
        // The last CustomDialog in shown order wins; when none was shown, the last shown dialog of
        // any kind is used.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog dialog = shown.get(shown.size() - 1);
        for (Dialog d : shown) if (d instanceof CustomDialog) dialog = d;
        ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        // Relies on the dialog's layout: the root's last child is the button row and its child at
        // index 1 is the message text.
        ViewGroup buttons = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        // The button is pressed before the message is read, so a caller can check both the prompt
        // and what the press started.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        return ((TextView) root.getChildAt(1)).getText().toString();
    }

    /** Drags a view by hand from one height to another, slowly enough not to fling, and lets go. */
    private static void drag(View view, int fromY, int toY) {
        // Example: fromY 300 and toY 20 give step -20, and the test y * step <= toY * step sends
        // moves at 280, 260 and so on down to 20, fourteen in all; multiplying by step lets one
        // test serve both directions.
        long t = SystemClock.uptimeMillis();
        int step = toY > fromY ? 20 : -20;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Each move is stamped 100 ms after the previous one, a slow drag that should not count as
        // a fling.
        for (int y = fromY + step; y * step <= toY * step; y += step) view.dispatchTouchEvent(MotionEvent.obtain(t, t += 100, MotionEvent.ACTION_MOVE, 100, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, toY, 0));
        // The up event comes 500 ms after the last move, and pass(100) then lets the resulting
        // work run.
        pass(100);
    }

    /** Opens the Activity the last route started, with the Intent DxdMain made, as the phone would. */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> A opened(Activity from, Class<A> cls) {
        // getNextStartedActivity returns null when nothing was started, so the following line then
        // fails with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return (A) Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static DxdMain recipesTab() throws Exception {
        final DxdMain main = startToMainPage();
        // Both checks are needed: the adapter is absent until the list is set up, and empty until
        // the first page arrives.
        waitFor(() -> rows(main.getWindow().getDecorView(), R.id.grid_view) != null
                && rows(main.getWindow().getDecorView(), R.id.grid_view).getCount() > 0);
        return main;
    }

    /** From the start, taps the first recipe of the list and opens its detail page. */
    private static RecipeDetailActivity firstRecipe() throws Exception {
        DxdMain main = recipesTab();
        // Taps the picture of a freshly built row 0 rather than the row itself, which is what
        // starts the recipe detail.
        rows(main.getWindow().getDecorView(), R.id.grid_view).getView(0, null, null)
                .findViewById(R.id.recipes_listitem_img).performClick();
        coverMain();
        final RecipeDetailActivity detail = opened(main, RecipeDetailActivity.class);
        // The detail loads its data after it opens, so the name is polled rather than read at
        // once.
        waitFor(() -> "红烧肉".equals(text(detail, R.id.recipe_detail_recipe_name)));
        return detail;
    }

    @Test
    public void recipeListShowsBannersAndLoadsMore() throws Exception {
        DxdMain main = recipesTab();
        final View root = main.getWindow().getDecorView();
        // The first recipe in the grid is "红烧肉".
        assertEquals("红烧肉", title(rows(root, R.id.grid_view), 0, R.id.recipes_listitem_title));
        // Once the banner pages exist, the banner image's parent is a page whose own parent is the
        // ViewPager.
        waitFor(() -> ((View) root.findViewById(R.id.recipe_banner_img).getParent()).getParent() instanceof ViewPager);
        ViewPager banners = (ViewPager) ((View) root.findViewById(R.id.recipe_banner_img).getParent()).getParent();
        // The banner pager holds two pages.
        assertEquals(2, banners.getAdapter().getCount());
        // the first page of 20 was the last: asking for more adds nothing twice
        AdapterView<?> grid = (AdapterView<?>) root.findViewById(R.id.grid_view);
        ListAdapter wrapped = (ListAdapter) grid.getAdapter();
        // The wrapped adapter's last position is the footer, so this click asks for the next page.
        wrapped.getView(wrapped.getCount() - 1, null, grid).performClick();
        pass(500);
        // Three recipes remain after the request for more.
        assertEquals(3, rows(root, R.id.grid_view).getCount());
    }

    @Test
    public void collectAndAddToCartFromTheList() throws Exception {
        // With user id 0 the like tap brings up the login prompt instead of collecting.
        PreferenceManager.getInstance().setUserID(0);
        DxdMain main = recipesTab();
        final ListAdapter recipes = rows(main.getWindow().getDecorView(), R.id.grid_view);
        // Each step builds row 0 anew from the same adapter, so the listeners act on the recipe's
        // current data.
        recipes.getView(0, null, null).findViewById(R.id.recipes_listitem_like).performClick();
        assertEquals("未登录,请先登录再操作", confirmDialog());
        // Confirming the prompt must have started LoginActivity from main.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        loggedIn();
        recipes.getView(0, null, null).findViewById(R.id.recipes_listitem_like).performClick();
        // A like tap after logging in collects the recipe, and the server's collection list then
        // includes it.
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ask("/api/getMyRecipeList?userId=1").contains("红烧肉"));
        recipes.getView(0, null, null).findViewById(R.id.recipes_listitem_shoppingnumber).performClick();
        // The cart tap reports success in a toast and the server's cart then holds the recipe.
        waitFor(() -> "加入购物车-成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ask("/api/v3/getCartList?userId=1").contains("红烧肉"));
        // A third like tap on the now-collected recipe uncollects it.
        recipes.getView(0, null, null).findViewById(R.id.recipes_listitem_like).performClick();
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ask("/api/getMyRecipeList?userId=1").contains("红烧肉"));
        // 番茄炒蛋's set meal is sold out: nothing is sent
        recipes.getView(2, null, null).findViewById(R.id.recipes_listitem_shoppingnumber).performClick();
        // The refusal toast is shown at once, without waiting on any answer.
        assertEquals("套餐已售罄", ShadowToast.getTextOfLatestToast());
        assertFalse(ask("/api/v3/getCartList?userId=1").contains("番茄炒蛋"));
    }

    @Test
    public void recipeDetailShowsStepsAndOpensItsMaker() throws Exception {
        final RecipeDetailActivity detail = firstRecipe();
        // The detail shows a time of "90分钟".
        assertEquals("90分钟", text(detail, R.id.recipe_detail_recipe_timeintroduction));
        // The step pager and the step layout both hold three entries for this recipe.
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.recipe_detail_list)).getAdapter().getCount());
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.recipe_detail_step_layout)).getChildCount());
        // The maker's name arrives later than the recipe, so it is polled.
        waitFor(() -> "王师傅".equals(text(detail, R.id.makerName)));
        detail.findViewById(R.id.makerPhoto).performClick();
        // Tapping the maker's photo starts RecipeMakerDetailActivity from the detail.
        final RecipeMakerDetailActivity maker = opened(detail, RecipeMakerDetailActivity.class);
        // the maker's three recipes, one of them semi-finished
        waitFor(() -> rows(maker.getWindow().getDecorView(), R.id.grid_view).getCount() == 3);
        // The maker page shows the same maker name as the recipe detail.
        assertEquals("王师傅", text(maker, R.id.makerName));
    }

    @Test
    public void recipeDetailCollectsCommentsAndAddsToCart() throws Exception {
        loggedIn();
        final RecipeDetailActivity detail = firstRecipe();
        // The collect control in the detail adds the recipe to the server's collection and reports
        // it in a toast.
        detail.findViewById(R.id.recipe_detail_collect).performClick();
        waitFor(() -> "收藏食谱-成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ask("/api/getMyRecipeList?userId=1").contains("红烧肉"));
        detail.findViewById(R.id.recipe_detail_recipe_write).performClick();
        // Sending with an empty comment box is refused with a toast.
        detail.findViewById(R.id.recipe_detail_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.comment_edit_text)).setText("很好吃");
        detail.findViewById(R.id.recipe_detail_send).performClick();
        // A posted comment shows as the detail's comment text and is stored on the server for
        // recipe 1.
        waitFor(() -> "很好吃".equals(text(detail, R.id.recipe_detail_text)));
        assertTrue(ask("/api/getCommentList?recipeId=1").contains("很好吃"));
        detail.findViewById(R.id.recipe_detail_gocommodity).performClick();
        // Adding to the cart updates the cart count badge to "1" and the server's cart.
        waitFor(() -> "1".equals(text(detail, R.id.cartCount)));
        assertTrue(ask("/api/v3/getCartList?userId=1").contains("红烧肉"));
        detail.findViewById(R.id.cartLayout).performClick();
        // The cart screen is started by the detail; its back image must be set, as this cart is
        // opened on top of another screen.
        final MainPageThirdActivity cart = opened(detail, MainPageThirdActivity.class);
        assertNotNull(((ImageView) cart.findViewById(R.id.app_left_img)).getDrawable()); // its back control shows
        waitFor(() -> ((ViewGroup) cart.findViewById(R.id.shopping_list_view)).getChildCount() == 1);
        // Settling with nothing chosen raises an alert; pressing its positive button finishes the
        // cart screen.
        cart.findViewById(R.id.shopping_list_goto_settlementcart).performClick(); // nothing chosen
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(10);
        assertTrue(cart.isFinishing());
        // uncollecting and leaving before the answer
        detail.findViewById(R.id.recipe_detail_collect).performClick();
        // The detail is destroyed straight after the uncollect tap, so the answer arrives after
        // teardown; the server must still drop the recipe.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(detail);
        waitFor(() -> !ask("/api/getMyRecipeList?userId=1").contains("红烧肉"));
        // The extra 500 ms lets any callback that arrives after the destroy run within the test.
        pass(500);
    }

    @Test
    public void commentListPagesAndPosts() throws Exception {
        // Twenty-one comments c1 to c21 are posted through the API for recipe 1 before the detail
        // opens.
        for (int i = 1; i <= 21; i++) ask("/api/comment?userId=1&recipeId=1&content=c" + i);
        loggedIn();
        RecipeDetailActivity detail = firstRecipe();
        // the pager's step pages hold views of the same id, so the page's own "more" is taken from its column
        ViewGroup column = (ViewGroup) detail.findViewById(R.id.recipe_detail_item).getParent();
        // The view right after the recipe_detail_item in its parent is the control that opens the
        // full comment list.
        column.getChildAt(column.indexOfChild(detail.findViewById(R.id.recipe_detail_item)) + 1).performClick();
        final CommentDetailActivity comments = opened(detail, CommentDetailActivity.class);
        final View root = comments.getWindow().getDecorView();
        // The first page shows 20 of the 21 comments.
        waitFor(() -> rows(root, R.id.listView).getCount() == 20);
        pass(100);
        assertTrue(((ListView) comments.findViewById(R.id.listView)).getChildCount() > 1); // rows laid out on screen, not only the footer
        // The title counts every comment, 21, not just the 20 loaded.
        assertEquals("评论(21)", text(comments, R.id.app_title_textview));
        ((ListView) comments.findViewById(R.id.listView)).getAdapter().getView(20, null, null).performClick();
        waitFor(() -> rows(root, R.id.listView).getCount() == 21);
        ((EditText) comments.findViewById(R.id.comment_edit_text)).setText("再来一份");
        comments.findViewById(R.id.share_detail_send).performClick();
        // Posting raises the count in the title to 22, and the new comment appears at index 0 with
        // the name "小厨娘".
        waitFor(() -> "评论(22)".equals(text(comments, R.id.app_title_textview)));
        assertEquals("再来一份", title(rows(root, R.id.listView), 0, R.id.comment_listitem_text));
        assertEquals("小厨娘", title(rows(root, R.id.listView), 0, R.id.comment_listitem_name));
    }

    @Test
    public void semiListFiltersByType() throws Exception {
        final DxdMain main = recipesTab();
        tab(main, 1);
        final View root = main.getWindow().getDecorView();
        // The semi-finished tab's first page has 10 kits, starting with "宫保鸡丁".
        waitFor(() -> rows(root, R.id.grid_view).getCount() == 10
                && "宫保鸡丁".equals(title(rows(root, R.id.grid_view), 0, R.id.semirecipes_listitem_title)));
        // the filter lists come with the types the server answers
        waitFor(() -> PreferenceManager.getInstance().getCurrentTypeResult().contains("早餐"));
        main.findViewById(R.id.filterbyscene_fl).performClick();
        // the scene types: 全部, 早餐, 晚餐; eleven kits are 晚餐 ones, the last 小炒黄牛肉
        ((ListView) popup().getContentView().findViewById(R.id.type_choose_list)).performItemClick(null, 2, 2);
        // The filtered first page again holds 10 kits, with "红烧排骨" at index 1.
        waitFor(() -> rows(root, R.id.grid_view).getCount() == 10 && "红烧排骨".equals(title(rows(root, R.id.grid_view), 1, R.id.semirecipes_listitem_title)));
        // Drags up at most ten times, each from 300 to 20, stopping as soon as the count leaves
        // 10, meaning the next page has arrived.
        for (int i = 0; i < 10 && rows(root, R.id.grid_view).getCount() == 10; i++) drag(main.findViewById(R.id.grid_view), 300, 20);
        waitFor(() -> rows(root, R.id.grid_view).getCount() != 10);
        assertEquals(11, rows(root, R.id.grid_view).getCount()); // page 2 of 晚餐 only
        assertEquals("小炒黄牛肉", title(rows(root, R.id.grid_view), 10, R.id.semirecipes_listitem_title));
        // Reopening the scene filter and picking position 1 leaves two kits, "清炒时蔬" first.
        main.findViewById(R.id.filterbyscene_fl).performClick();
        ListView types = (ListView) popup().getContentView().findViewById(R.id.type_choose_list);
        types.performItemClick(null, 1, 1);
        waitFor(() -> rows(root, R.id.grid_view).getCount() == 2);
        assertEquals("清炒时蔬", title(rows(root, R.id.grid_view), 0, R.id.semirecipes_listitem_title));
    }

    @Test
    public void semiDetailNarratesStepsCollectsAndAddsToCart() throws Exception {
        // the phone's player: every sound lasts two seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        loggedIn();
        final DxdMain main = recipesTab();
        tab(main, 1);
        final View root = main.getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.grid_view).getCount() == 10);
        // The picture of row 2 in the semi-finished grid opens SemiRecipeDetailActivity from main.
        rows(root, R.id.grid_view).getView(2, null, null).findViewById(R.id.semirecipes_listitem_img).performClick();
        final SemiRecipeDetailActivity detail = opened(main, SemiRecipeDetailActivity.class);
        waitFor(() -> "鲜虾蒸蛋".equals(text(detail, R.id.semirecipe_detail_recipe_name)));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.semirecipe_detail_step_layout)).getChildCount()); // each step once
        // the first step: narration, then its one-minute countdown, the chime, and on to step two
        final ViewPager steps = (ViewPager) detail.findViewById(R.id.semirecipe_detail_list);
        // Tapping play on the pager's first step page starts the narration.
        steps.getChildAt(0).findViewById(R.id.recipe_detail_step_play).performClick();
        // 2100 ms covers the two-second narration, and a further 1000 ms puts the countdown in its
        // first seconds, so it reads 00:5 followed by one digit.
        pass(2100);
        pass(1000);
        assertTrue(((TextView) steps.getChildAt(0).findViewById(R.id.recipe_countdown)).getText().toString().matches("00:5\\d"));
        // 60000 ms runs out the countdown and another 2100 ms the closing sound, after which the
        // pager must be on step index 1.
        pass(60000);
        pass(2100);
        assertEquals(1, steps.getCurrentItem());
        detail.findViewById(R.id.semirecipe_detail_collect).performClick();
        // The collect control in this detail adds the kit to the server's collection list.
        waitFor(() -> ask("/api/getMyRecipeList?userId=1").contains("鲜虾蒸蛋"));
        detail.findViewById(R.id.semirecipe_detail_gocommodity).performClick();
        // Adding to the cart sets the cart badge to "1" and the server's cart holds the kit.
        waitFor(() -> "1".equals(text(detail, R.id.cartCount)));
        assertTrue(ask("/api/v3/getCartList?userId=1").contains("鲜虾蒸蛋"));
    }

    @Test
    public void commodityFromTheCartAddsAndBuys() throws Exception {
        loggedIn();
        // Seeds the server's cart with one unit of commodity 101 before the cart tab loads, so it
        // shows one row.
        ask("/api/addCart?userId=1&id=101&count=1");
        final DxdMain main = recipesTab();
        tab(main, 3);
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.shopping_list_view)).getChildCount() == 1);
        View row = ((RecyclerView) main.findViewById(R.id.shopping_list_view)).getChildAt(0);
        // Opens the row's edit mode and confirms it before tapping the row itself.
        row.findViewById(R.id.shoppingcart_list_item_editor).performClick();
        row.findViewById(R.id.shoppingcart_list_item_sure).performClick();
        row.performClick();
        // Tapping the row opens CommodityDetailActivity, whose price must include "38".
        final CommodityDetailActivity commodity = opened(main, CommodityDetailActivity.class);
        waitFor(() -> text(commodity, R.id.commodity_detail_price).contains("38"));
        commodity.findViewById(R.id.commodity_detail_addtocart).performClick();
        // Raises the number chooser in the popup once and confirms; the server cart must then show
        // count 3 for the entry that held 1.
        popup().getContentView().findViewById(R.id.number_choose_increase).performClick();
        popup().getContentView().findViewById(R.id.numberchoose_layout_sure).performClick();
        waitFor(() -> ask("/api/v3/getCartList?userId=1").contains("\"count\":3"));
        commodity.findViewById(R.id.commodity_detail_buy).performClick();
        popup().getContentView().findViewById(R.id.numberchoose_layout_sure).performClick();
        // The settlement screen may start only after an asynchronous step, so the start is awaited
        // before opened() consumes it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        opened(main, SettlementCartActivity.class);
    }

    @Test
    public void searchFindsSemiRecipesAndOpensOne() throws Exception {
        final DxdMain main = recipesTab();
        tab(main, 1);
        waitFor(() -> main.findViewById(R.id.searchrecipes) != null);
        main.findViewById(R.id.searchrecipes).performClick();
        final SearchActivity search = opened(main, SearchActivity.class);
        search.findViewById(R.id.search_activity_go).performClick();
        // An empty keyword is refused with a toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Both searches are sent while the server holds back its answers; the single row awaited
        // below must come from the later "蛋" search.
        whileServerWaits(() -> { // a second search before the first one's answer
            ((EditText) search.findViewById(R.id.search_activity_keywords)).setText("肉");
            search.findViewById(R.id.search_activity_go).performClick();
            pass(10);
            ((EditText) search.findViewById(R.id.search_activity_keywords)).setText("蛋");
            search.findViewById(R.id.search_activity_go).performClick();
            pass(10);
            return null;
        });
        // The results list itself appears only after a search returns, so its presence is checked
        // before its adapter.
        waitFor(() -> search.findViewById(R.id.listView) != null && rows(search.getWindow().getDecorView(), R.id.listView).getCount() == 1);
        ListAdapter found = rows(search.getWindow().getDecorView(), R.id.listView);
        assertEquals("鲜虾蒸蛋", title(found, 0, R.id.search_list_item_title));
        found.getView(0, null, null).performClick();
        // A result row starts RecipeDetailActivity from main, not from the search screen, and the
        // detail shows the same kit's name.
        final RecipeDetailActivity detail = opened(main, RecipeDetailActivity.class);
        waitFor(() -> "鲜虾蒸蛋".equals(text(detail, R.id.recipe_detail_recipe_name)));
    }

    @Test
    public void cityLabelSearchesAPlaceAndReloads() throws Exception {
        DxdMain main = recipesTab();
        main.findViewById(R.id.city_fl).performClick();
        PoiKeywordSearchActivity poi = opened(main, PoiKeywordSearchActivity.class);
        ((EditText) poi.findViewById(R.id.poi_keywords)).setText("数娱");
        // The place search for "数娱" answers at once with exactly one place.
        poi.findViewById(R.id.poi_search).performClick();
        ListView places = (ListView) poi.findViewById(R.id.poi_list);
        assertEquals(1, places.getAdapter().getCount());
        // Choosing the place finishes the search screen and writes its name into main's city
        // label.
        places.performItemClick(null, 0, 0);
        assertTrue(poi.isFinishing());
        assertEquals("文三路数娱大厦", text(main, R.id.city_text));
        final View root = main.getWindow().getDecorView();
        // The recipe grid then reloads, with three rows.
        waitFor(() -> rows(root, R.id.grid_view).getCount() == 3);
    }

    @Test
    public void citySelectShowsOpenCitiesAndTheChoiceReloads() throws Exception {
        final DxdMain main = recipesTab();
        TransitionFragmentEvent route = new TransitionFragmentEvent();
        // Posting this event on the default EventBus makes main start CitySelectActivity.
        route.setType(46);
        route.setCity(Config.loCity);
        EventBus.getDefault().post(route);
        final CitySelectActivity select = opened(main, CitySelectActivity.class);
        final ListView cities = (ListView) select.findViewById(R.id.city_select_list);
        // The list of open cities fills asynchronously with two entries.
        waitFor(() -> cities.getAdapter().getCount() == 2);
        // Choosing position 1 finishes the screen and sets Config.myCity to "上海市".
        cities.performItemClick(null, 1, 1);
        assertTrue(select.isFinishing());
        assertEquals("上海市", Config.myCity);
        // A drag from 10 to 600 pulls the refresh layout down; after the refresh PreferenceManager
        // must hold the store number "SH001".
        drag(main.findViewById(R.id.swipeRefreshLayout), 10, 600);
        waitFor(() -> "SH001".equals(PreferenceManager.getInstance().getStoreNo()));
    }

    @Test
    public void bannerOpensItsPageAndItsRecipeLink() throws Exception {
        DxdMain main = recipesTab();
        waitFor(() -> main.findViewById(R.id.recipe_banner_img) != null);
        // Tapping the banner image opens BannerDetailActivity from main.
        main.findViewById(R.id.recipe_banner_img).performClick();
        final BannerDetailActivity banner = opened(main, BannerDetailActivity.class);
        // The banner page shows its title and loads the server's /banner/1 page in its WebView.
        waitFor(() -> "本周主推：红烧肉".equals(text(banner, R.id.title)));
        WebView web = (WebView) banner.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/banner/1", page);
        // the user taps the page's recipe link
        String html = ask("/banner/1");
        // indexOf("href=\"") + 6 skips the six characters of href=" and lands on the link's first
        // character; the link runs to the next quote.
        int at = html.indexOf("href=\"") + 6;
        // Calling the WebViewClient's shouldOverrideUrlLoading with that link stands in for the
        // tap and must start the recipe detail from main.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, html.substring(at, html.indexOf('"', at)));
        final RecipeDetailActivity detail = opened(main, RecipeDetailActivity.class);
        waitFor(() -> "红烧肉".equals(text(detail, R.id.recipe_detail_recipe_name)));
    }

    @Test
    public void bigPhotoShowsAndSavesASharedPicture() throws Exception {
        // a share whose picture lies in the stand-in's file store
        ask("/api/share?userId=1&images=start-ad.png&content=" + URLEncoder.encode("看大图", "UTF-8"));
        final DxdMain main = recipesTab();
        tab(main, 2);
        final View root = main.getWindow().getDecorView();
        // The share tab then lists two shares, the newest first with this caption.
        waitFor(() -> rows(root, R.id.listView).getCount() == 2);
        View row = rows(root, R.id.listView).getView(0, null, null);
        assertEquals("看大图", ((TextView) row.findViewById(R.id.share_listitem_text)).getText().toString());
        ((AdapterView<?>) row.findViewById(R.id.style_share_list_item_gridview)).getAdapter().getView(0, null, null).performClick();
        final ShowBigPhotoActivity big = opened(main, ShowBigPhotoActivity.class);
        // The viewer shows one picture, "1/1", under the share's caption.
        assertEquals("1/1", text(big, R.id.download_img_index_text));
        assertEquals("看大图", text(big, R.id.download_img_bottom_text));
        // The download control saves the picture to Config.DOWNLOAD_PATH under its file name and
        // confirms with a toast.
        big.findViewById(R.id.download_img).performClick();
        waitFor(() -> "保存图片成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(Config.DOWNLOAD_PATH + "start-ad.png").length() > 0);
    }
}
