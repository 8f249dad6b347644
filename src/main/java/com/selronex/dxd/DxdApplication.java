package com.selronex.dxd;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selronex.dxd.config.Config;

/**
 * The application: holds the application context, picks the server environment and sets up the
 * image loader before any screen starts.
 */
public class DxdApplication extends Application {
    private static Context appContext;

    /** True until the recipes tab has once switched to the second tab on an empty list. */
    public static boolean isFirst = true;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Config.initEnvironmentInfo("test");
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static Context getAppContext() {
        return appContext;
    }
}
