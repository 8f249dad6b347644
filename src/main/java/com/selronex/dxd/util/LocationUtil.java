package com.selronex.dxd.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Runs the Baidu location client for the whole app and hands each fix it makes to the listener of
 * the last startMonitorWithListener call, until stopMonitor.
 */
public class LocationUtil {

    /** Milliseconds between fixes while monitoring. */
    private static final int SCAN_SPAN = 5000;
    private static LocationUtil instance;

    private LocationClient mLocationClient;
    private BDLocationListener mListener;

    private LocationUtil(Context context) {
        mLocationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(SCAN_SPAN);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                BDLocationListener listener = mListener;
                if (listener != null) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public static synchronized LocationUtil getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new LocationUtil(app != null ? app : context);
        }
        return instance;
    }

    /**
     * Starts (or restarts, for a fresh fix) locating; fixes go to listener from now on.
     */
    public void startMonitorWithListener(BDLocationListener listener) {
        mListener = listener;
        mLocationClient.stop();
        mLocationClient.start();
    }

    public void stopMonitor() {
        mLocationClient.stop();
        mListener = null;
    }
}
