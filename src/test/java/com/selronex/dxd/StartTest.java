package com.selronex.dxd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import android.widget.WrapperListAdapter;

import com.selronex.dxd.mainpage.MainPage;
import com.selronex.dxd.welcome.ADPage;
import com.selronex.dxd.welcome.Welcome;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The program's start: DxdMain → Welcome → ad page → MainPage's recipe tab with the server's recipes. */
public class StartTest extends ShopTestBase {

    @Test
    public void startShowsTheServersRecipes() throws Exception {
        final DxdMain main = Robolectric.buildActivity(DxdMain.class).setup().get();
        assertTrue(current(main) instanceof Welcome);
        pass(3100);
        assertTrue(current(main) instanceof ADPage);
        pass(3100);
        assertTrue(current(main) instanceof MainPage);
        waitFor(() -> {
            AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.grid_view);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
        });
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.grid_view);
        // the seed data has three recipes (the rest are semi-finished ones); the grid wraps its header and footer
        assertEquals(3, ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter().getCount());
    }
}
