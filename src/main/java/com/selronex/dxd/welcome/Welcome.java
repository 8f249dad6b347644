/*
 * A first splash fragment that marks the app as past its first run, fetches system settings for a
 * filter flag, and checks the installed version against the server. After 3000 ms it posts
 * transition type 44. onCreateView fires the getSystemInfo request, and the filter preference
 * becomes true only when filterSwitch is "1". Each resume calls goPage, which queues MSG_GO_AD and
 * runs the version check on the first call only. If the latest version differs, a non-cancelable
 * dialog lets the user leave or open the download URL. onPause cancels any pending MSG_GO_AD.
 */
package com.selronex.dxd.welcome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.bean.SystemInfo;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.HttpUtil;
import com.selronex.dxd.util.http.requestobj.CheckVersionParameters;
import com.selronex.dxd.util.http.resultobj.CheckVersionResultInfo;
import com.selronex.dxd.util.http.resultobj.VersionInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;

public class Welcome extends BaseFragment {
    private static final int MSG_GO_AD = 11;
    private static final String TAG = "Welcome";
    /**
     * Milliseconds before MSG_GO_AD fires and the app moves on to the ad page.
     */
    private static final int MSG_DELAY_TIME = 3000;
    private ImageView background;
    /**
     * Kept as "1.0" if the package lookup fails, and that value is then sent to the server as the
     * installed version.
     */
    String versionName = "1.0";
    /**
     * Ensures the version check and its dialog happen at most once per fragment instance.
     */
    private boolean versionChecked;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index, null);
        ButterKnife.bind(this, view);

        // Written on every view creation, not only the first.
        pm.setFirst(false);

        // The result only writes the filter preference; on failure nothing is written and the
        // previous value stays.
        new AsyncHttpClient().get( HttpUtil.getAbsoluteUrl("/api/getSystemInfo"),  new BaseJsonHttpResponseHandler<SystemInfo>(){

            @Override
            protected SystemInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                SystemInfo info = JsonUtil.jsonToBean(rawJsonData, SystemInfo.class);
                return info;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SystemInfo response) {
                if (response != null) {
                    String filterSwitch = response.getFilterSwitch();
                    // Only the exact string "1" stores true; null or any other value stores false.
                    PreferenceManager.getInstance().setHasFilter("1".equals(filterSwitch));
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SystemInfo errorResponse) {
            }
        });

        initView(view);
        initEvent();
        initContent();
        return view;
    }

    @Override
    public void initContent() {

    }

    @Override
    public void initView() {

    }

    protected void goPage() {
        // Queued before the once-only guard, so every resume re-arms navigation even after the
        // check has run.
        mHandler.sendEmptyMessageDelayed(MSG_GO_AD, MSG_DELAY_TIME);
        if (versionChecked) {
            return;
        }
        versionChecked = true;
        // The dialog may open after the splash is gone, so it is built on the activity that
        // checked.
        final Activity activity = getActivity();
        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final CheckVersionParameters checkVersionParameters = new CheckVersionParameters(versionName);
        LogUtils.e("xx", checkVersionParameters.toString());
        HttpInterfaces.requestCheckVersion(checkVersionParameters, new BaseJsonHttpResponseHandler<CheckVersionResultInfo>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CheckVersionResultInfo response) {
                PreferenceManager.getInstance();
                LogUtils.e("xx", "Succ:>" + rawJsonResponse);
                if (response != null) {
                    // Only return value 4 can lead to the dialog; other values are just logged.
                    if (response.getReturnValue() == 4) {
                        final VersionInfo data = response.getData();
                        if (data == null) {
                            LogUtils.e("CheckVersion_Succ_But_Err", "Response_Data_Is_Null");
                        } else {
                            // Any string difference triggers the dialog, not only a newer version,
                            // e.g. installed "1.2" against latest "1.2.0".
                            if (!versionName.equals(data.getLatestVersion())) {
                                final AlertDialog dialog = new AlertDialog.Builder(activity).create();
                                View view = LayoutInflater.from(activity).inflate(R.layout.check_version_dialog, null);
                                // show() comes before setContentView because AlertDialog installs
                                // its own layout when first shown, which would replace a view set
                                // earlier.
                                dialog.show();
                                dialog.setCancelable(false);
                                dialog.setContentView(view);

                                // 250 dp is converted to pixels for the dialog width, e.g. 750 px
                                // at a density of 3.0.
                                float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, activity.getResources().getDisplayMetrics());

                                Window dialogWindow = dialog.getWindow();
                                dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                dialogWindow.setGravity(Gravity.CENTER);
                                dialogWindow.setLayout((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
                                TextView title = (TextView) view.findViewById(R.id.title);
                                TextView content = (TextView) view.findViewById(R.id.content);
                                title.setText(data.getTitle());
                                content.setText(data.getDetail());
                                view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Cancel closes the host activity while attached; when
                                        // detached it posts type 47 so a subscriber can handle it
                                        // instead.
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        } else {
                                            TransitionFragmentEvent event = new TransitionFragmentEvent();
                                            event.setType(47);//back
                                            EventBus.getDefault().post(event);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                view.findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // When attached, the URL opens through ACTION_VIEW and the
                                        // dialog is dismissed. When detached, type 48 carries the
                                        // URL in the event and the dialog stays up.
                                        if (getActivity() != null) {
                                            Uri uri = Uri.parse(data.getDownloadUrl());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        } else {
                                            TransitionFragmentEvent event = new TransitionFragmentEvent();
                                            event.setUri(data.getDownloadUrl());
                                            event.setType(48);//down
                                            EventBus.getDefault().post(event);
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        LogUtils.e("CheckVersion", "" + response.getReturnValue());
                    }
                }
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CheckVersionResultInfo errorResponse) {
                LogUtils.e("xx","Fail:>>" + rawJsonData);
                throwable.printStackTrace();
                initView();
            }

            @Override
            protected CheckVersionResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // A failure body is not parsed and null is returned, which the null check in
                // onSuccess relies on.
                return isFailure ? null : JsonUtil.jsonToBean(rawJsonData, CheckVersionResultInfo.class);
            }
        });
    }

    /**
     * Only MSG_GO_AD is handled; it fires the transition in go().
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GO_AD:
                    go();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void go(){
        // Transition type 44 is posted on the shared event, and the subscriber picks the next
        // page.
        transitionFragmentEvent.setType(44);
        eventBus.post(transitionFragmentEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("欢迎页面");
        MobclickAgent.onResume(getActivity());
        // Each resume queues MSG_GO_AD, which onPause removes while pending; the version check
        // runs on the first resume only.
        goPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("欢迎页面");
        MobclickAgent.onPause(getActivity());
        // Removes the pending MSG_GO_AD so a backgrounded splash does not move on; the next resume
        // queues a new one.
        mHandler.removeMessages(MSG_GO_AD);
    }

    @Override
    public void initView(View view) {
        background= (ImageView) view.findViewById(R.id.index_image);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The drawing cache is released only when it was enabled on the background view.
        if (background.isDrawingCacheEnabled()) {
            background.destroyDrawingCache();
        }
    }
}
