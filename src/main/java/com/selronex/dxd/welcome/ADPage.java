/*
 * A splash fragment that shows a cached start-up ad image, refreshes it from the server, records
 * the device location into Config, and after a delay posts a transition event. onCreateView starts
 * location monitoring; its callback fills Config's location fields, stops monitoring and posts a
 * LocationEvent. On the first resume it asks the server for an ad newer than the stored version. A
 * hit downloads the picture into Config.STRART_AD_PATH, stores the new version and messages
 * mHandler to redraw the background. Each resume also queues MSG_GO_MAINPAGE, which after 3000 ms
 * posts transition type 2 unless onPause removed it first.
 */
package com.selronex.dxd.welcome;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.selronex.dxd.config.Config;
import com.selronex.dxd.events.LocationEvent;
import com.selronex.dxd.util.CommonTextUtils;
import com.selronex.dxd.util.IOssMediaCallback;
import com.selronex.dxd.util.ImageUtilities;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LocationUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.OssModule;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.GetStartAdParameters;
import com.selronex.dxd.util.http.resultobj.GetStartAdResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;

import org.apache.http.Header;

public class ADPage  extends BaseFragment {
    /**
     * These are the what-codes for mHandler: MSG_GO_MAINPAGE leads to goHome, and MSG_BACKGOUND
     * reloads the ad image from disk into the background view.
     */
    private static final int MSG_GO_GUIDE = 2;
    private static final int MSG_GO_MAINPAGE = 1;
    private static final int MSG_BACKGOUND = 3;
    private static final String TAG = "ADPage";
    /**
     * Delay in milliseconds between a resume and the move to the next page.
     */
    private static final int MSG_DELAY_TIME = 3000;
    private ImageView background;
    /**
     * Per-instance flag, so the ad request is sent once even though onResume can run many times.
     */
    private boolean adRequested;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adlayout, null);
        ButterKnife.bind(this, view);

        // Location arrives asynchronously through the listener, so starting it here does not hold
        // up building the view.
        getLocation();

        initView(view);
        initEvent();
        initContent();
        return view;
    }
    private void getLocation() {
        LocationUtil.getInstance(getActivity()).startMonitorWithListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A null fix only clears isLocation; monitoring is not stopped in this branch, so
                // a later fix can still fill Config.
                if (bdLocation == null) {
                    Config.isLocation = false;
                } else {
                    // The address is plain concatenation with no separators, e.g. city "A",
                    // district "B", street "C", number "12" gives "ABC12", each part first passed
                    // through getHumanString.
                    String myCity = CommonTextUtils.getHumanString(bdLocation.getCity());
                    StringBuilder sb = new StringBuilder();
                    sb.append(CommonTextUtils.getHumanString(bdLocation.getCity()));
                    sb.append(CommonTextUtils.getHumanString(bdLocation.getDistrict()));
                    sb.append(CommonTextUtils.getHumanString(bdLocation.getStreet()));
                    sb.append(CommonTextUtils.getHumanString(bdLocation.getStreetNumber()));
                    Config.location = sb.toString();
                    Config.loCity = myCity;
                    Config.myCity = Config.loCity;
                    Config.isLocation = true;
                    // Both the current and the "loc" coordinate pairs get the same fix, narrowed
                    // from double to float.
                    Config.Latitude = (float) bdLocation.getLatitude();
                    Config.Longitude = (float) bdLocation.getLongitude();
                    Config.locLatitude = (float) bdLocation.getLatitude();
                    Config.locLongitude = (float) bdLocation.getLongitude();
                    Config.myProvince = bdLocation.getProvince();
                    Config.myArea = bdLocation.getAddrStr();
                    // Monitoring is stopped once a non-null fix has been stored, before the event
                    // is posted.
                    LocationUtil.getInstance(getActivity()).stopMonitor();
                    LocationEvent event = new LocationEvent();
                    event.setLocation(Config.location);
                    event.setCity(myCity);
                    // Subscribers on the default EventBus receive the composed address and the
                    // city.
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    @Override
    public void initContent() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initView(View view) {
        background = (ImageView) view.findViewById(R.id.adlayout_index_image);
        // The stored version is set only after a download completes, so a non-zero value means an
        // image was saved at STRART_AD_PATH earlier; it is decoded with 1080 and 1920 passed as
        // the target size.
        if (pm.getStartADLastestVersion() != 0) {
            background.setImageBitmap(ImageUtilities.decodeBitmap(Config.STRART_AD_PATH, 1080, 1920));
        }
    }

    @Override
    public void initDataSet() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initHandler() {

    }

    /**
     * Each call queues a fresh 3000 ms timer, so every resume restarts the full wait.
     */
    protected void goPage() {
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAINPAGE, MSG_DELAY_TIME);
        LogUtils.d(TAG, "调用启动");
    }

    /**
     * Built with the default constructor, so messages run on the looper of the thread that created
     * the fragment; the download callback goes through it instead of touching the ImageView
     * directly.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GO_MAINPAGE:
                    goHome();
                    break;
                case MSG_BACKGOUND:
                    Log.d(TAG, "===Config.STRART_AD_PATH===" + Config.STRART_AD_PATH);
                    background.setImageBitmap(ImageUtilities.decodeBitmap(Config.STRART_AD_PATH, 1080, 1920));
                    break;

            }
            super.handleMessage(msg);
        }
    };

    private void goHome() {
        // The shared transitionFragmentEvent is reused with type 2; the subscriber decides which
        // page that means.
        transitionFragmentEvent.setType(2);
        eventBus.post(transitionFragmentEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is sent on the first resume only. Each resume schedules MSG_GO_MAINPAGE,
        // and onPause removes any still pending.
        if (!adRequested) {
            adRequested = true;
            requestGetStartAd();
        }
        goPage();
        MobclickAgent.onPageStart("广告");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending message stops a backgrounded splash from navigating; the next
        // onResume queues a new one.
        mHandler.removeMessages(MSG_GO_MAINPAGE);
        MobclickAgent.onPageEnd("广告");
        MobclickAgent.onPause(getActivity());
    }

    /**
     * The stored version is sent with the request, so the server can answer relative to the image
     * already on disk.
     */
    public void requestGetStartAd() {
        HttpInterfaces.requestGetStartAd(new GetStartAdParameters(pm.getStartADLastestVersion()), new BaseJsonHttpResponseHandler<GetStartAdResultInfo>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetStartAdResultInfo response) {

                if (response != null) {
                    // Only return values 1 and 6 are acted on; any other value, and a null
                    // response, are ignored without a message.
                    switch (response.getReturnValue()) {
                        case 1:
                            LogUtils.d(TAG, response.toString());
                            Log.d(TAG, "===response.toString()===" + response.toString());
                            if (response.getPictureUrl() != null) {
                                // The version is captured here but saved only in the image
                                // callback, so if the download never completes the old version
                                // stays and the next request reports it again.
                                final int version = response.getLatestVersion();
                                String fName = response.getPictureUrl().trim();
                                // The file name is the text after the last File.separator, e.g.
                                // ".../ad/start.jpg" gives "start.jpg"; a URL ending in the
                                // separator yields "" and the download is skipped.
                                final String fileName = fName.substring(fName.lastIndexOf(File.separator) + 1);
                                Log.d(TAG, "===fileName===" + fileName);
                                LogUtils.d(TAG, " fileName " + fileName);
                               if(!"".equals(fileName)){
                                   //从阿里云下载图片
                                OssModule.getInstance().downloadPhotoToDir(fileName, Config.STRART_AD_PATH, new IOssMediaCallback() {
                                    @Override
                                    public void getAudioResult(String filePath, String fileName) {
                                    }

                                    @Override
                                    public void getImageResult(String filePath, String fileName) {
                                        pm.setStartADLastestVersion(version);
                                        mHandler.sendEmptyMessage(MSG_BACKGOUND);
                                    }
                                });
                               }
                            }
                            break;
                        case 6:
                            ToastUtil.longTimeTextToast("获取启动⻚广告-验证错误");
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetStartAdResultInfo errorResponse) {
                ToastUtil.longTimeTextToast("获取启动⻚广告-服务器出错了");
            }

            @Override
            protected GetStartAdResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                LogUtils.d(TAG, " requestGetStartAd " + rawJsonData);
                // On failure no body is parsed and null is returned, which is why onSuccess checks
                // for null as well.
                return isFailure ? null : JsonUtil.jsonToBean(rawJsonData, GetStartAdResultInfo.class);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing every pending message stops a queued navigation or image reload from running
        // after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (background.isDrawingCacheEnabled()) {
            background.destroyDrawingCache();
        }
    }

}
