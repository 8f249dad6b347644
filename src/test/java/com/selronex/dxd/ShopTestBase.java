package com.selronex.dxd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSSClient;
import com.selronex.dxd.config.Config;
import com.selronex.dxd.mainpage.MainPage;
import com.selronex.dxd.util.http.HttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import shopserver.ShopServer;

/** Starts the stand-in shop server in this JVM and points the app's settings at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected ShopServer server;
    private static ActivityController<DxdMain> started;

    @Before
    public void startServer() throws Exception {
        // Each test is a fresh start of the app: no singleton of the test before stays behind.
        for (Field field : new Field[] {PreferenceManager.class.getDeclaredField("instance"),
                EventBus.class.getDeclaredField("defaultInstance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        server = ShopServer.start(0);
        Config.CURRENT_MOBILE_REMOTE_SERVICE_URL = server.baseUrl();
        HttpUtil.KUAIDI_URL = server.baseUrl();
        OSSClient.endpoint = server.baseUrl() + "/oss";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The seed data's demo user (13800000001), left logged in as a finished login leaves it. */
    protected static final int DEMO_USER = 1;

    protected static void loggedIn() {
        PreferenceManager.getInstance().setUserID(DEMO_USER);
    }

    /** Opens DxdMain as the launcher does and lets the splash and the ad page pass to MainPage. */
    protected static DxdMain startToMainPage() throws Exception {
        started = Robolectric.buildActivity(DxdMain.class).setup();
        final DxdMain main = started.get();
        pass(3100);
        pass(3100);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MainPage);
        return main;
    }

    /** Leaves DxdMain as a phone does when another Activity covers it: paused, stopped, its state saved. */
    protected static void coverMain() {
        started.pause().stop().saveInstanceState(new Bundle());
    }

    /** Whether some of the view is on the screen: shown, and not inside a parent of no height. */
    protected static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The page in DxdMain's container. */
    protected static Fragment current(DxdMain main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The text a view of the activity shows, or null where it has no such view. */
    protected static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** Sends a form to the stand-in server, as the app does, to set up what another screen would hold; returns its answer. */
    protected String ask(String path, String form) throws Exception {
        return ask(path, form.getBytes(StandardCharsets.UTF_8));
    }

    /** Posts these bytes (a form, or a file for the stand-in's file store); returns the answer. */
    protected String ask(String path, byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper (and its delayed messages) until the condition holds or 30 s pass. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) return;
            } catch (RuntimeException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Runs the steps while the stand-in server keeps its answers back, as a slow network does. */
    protected <T> T whileServerWaits(Callable<T> steps) throws Exception {
        Field shop = ShopServer.class.getDeclaredField("shop");
        shop.setAccessible(true);
        synchronized (shop.get(server)) {
            return steps.call();
        }
    }

    /** Lets the main looper's clock run, as the phone's time passes. */
    protected static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
