// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location, a device service not served by
// any registry). It has no positioning: after start() it reports a fixed location read from System
// properties (location.province, location.city, location.district, location.street,
// location.streetNumber, location.latitude, location.longitude; by default a Hangzhou address), on the
// main thread, once, or every scanSpan ms while started when scanSpan >= 1000.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.scanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mReport);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    private BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(System.getProperty("location.latitude", "30.2592")));
        location.setLongitude(Double.parseDouble(System.getProperty("location.longitude", "120.1300")));
        if (mOption.isNeedAddress) {
            location.setProvince(System.getProperty("location.province", "浙江省"));
            location.setCity(System.getProperty("location.city", "杭州市"));
            location.setDistrict(System.getProperty("location.district", "西湖区"));
            location.setStreet(System.getProperty("location.street", "文三路"));
            location.setStreetNumber(System.getProperty("location.streetNumber", "90号"));
        }
        return location;
    }
}
