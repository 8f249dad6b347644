package com.selronex.dxd;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AdapterView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): does the phone's part. Opens the manifest's launcher activity with the
 * stand-in shop server, lets the splash and the ad page pass as their timers say, and writes a PNG
 * of each screen it reaches under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun extends ShopTestBase {

    @Test
    public void start() throws Exception {
        final DxdMain main = Robolectric.buildActivity(DxdMain.class).setup().get();
        shot(main, "start-1-welcome.png");
        pass(3100);
        shot(main, "start-2-ad.png");
        pass(3100);
        waitFor(() -> {
            AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.grid_view);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
        });
        pass(500);
        shot(main, "start-3-mainpage.png");
    }

    static void shot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/" + name);
    }
}
