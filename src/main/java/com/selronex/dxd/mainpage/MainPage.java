/*
 * Hosts the app's bottom tab bar. initView builds a FragmentTabHost with five tabs, taking the
 * labels, icons and fragment classes from three parallel arrays at the same index. A change
 * listener sends guests (user ID 0) to login when they pick the page2 or page3 tab, returns them
 * to the last allowed tab, and posts a CartEvent when page2 is chosen. onAttach checks
 * connectivity on a background thread and shows a dialog through the handler when no network is
 * connected. goToFirst and goToSecond let other code switch tabs, and refresh updates the unread
 * badge on the last tab.
 */
package com.selronex.dxd.mainpage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.DxdApplication;
import com.selronex.dxd.R;
import com.selronex.dxd.common.view.CustomDialog;
import com.selronex.dxd.common.view.FragmentTabHost;
import com.selronex.dxd.config.Config;
import com.selronex.dxd.events.CartEvent;
import com.selronex.dxd.events.LocationEvent;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.mainpage.cart.MainPageThirdPage;
import com.selronex.dxd.mainpage.my.MainPageForthPage;
import com.selronex.dxd.mainpage.recipes.MainPageFirstPage;
import com.selronex.dxd.mainpage.recipes.MainPageSemiPage;
import com.selronex.dxd.mainpage.share.MainPageSecondPage;
import com.selronex.dxd.util.LocationUtil;

import de.greenrobot.event.EventBus;

public class MainPage extends BaseFragment {
    private LayoutInflater layoutInflater;

    //Tab选项卡的文字
    private int mtextviewArray[] = {R.string.page0, R.string.page4, R.string.page1, R.string.page2, R.string.page3};
    private FragmentTabHost mTabHost;
    //定义数组来存放Fragment界面
    private Class fragmentArray[] = {MainPageFirstPage.class, MainPageSemiPage.class, MainPageSecondPage.class, MainPageThirdPage.class,
            MainPageForthPage.class};
    //Tab选项卡的图片
    private int mImageViewArray[] = {R.drawable.sp_icon_selector, R.drawable.semi_icon_selector, R.drawable.share_icon_selector,
            R.drawable.shopping_icon_selector, R.drawable.user_icon_selector};
    /**
     * Tag of the last tab a guest may stay on. onAttach starts it at page0, and the listener
     * returns a guest here after they pick page2 or page3.
     */
    private String preTag;
    /**
     * -1 at first, 1 after a guest was sent to login, 0 once initView has switched a logged-in
     * user to curTag. Any nonzero value triggers that switch, so the first build with a user ID
     * also posts it while curTag may still be null.
     */
    private int userIdChanged = -1;
    /**
     * Bound to the thread that constructs the fragment, so the background network check can post
     * the dialog back to that thread.
     */
    private Handler handler = new Handler();
    /**
     * The tab a guest asked for before being sent to login. initView selects it once a user ID is
     * present.
     */
    private String curTag;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        preTag = getString(R.string.page0);
        // getAllNetworkInfo is queried on a new thread, but the dialog has to be shown from the
        // handler's thread, so it is posted there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isNetConnected()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showNetWorkDialog("提示", "似乎与网络断开连接，请检查网络", mActivity);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mainpage, container, false);
        initView(view);
        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 给Tab按钮设置图标和文字
     */
    private View getTabItemView(int index) {
        View view = layoutInflater.inflate(R.layout.tab_item_view, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(mImageViewArray[index]);


        TextView unread_msg_image = (TextView) view.findViewById(R.id.unread_msg_image); //小红点



        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(mtextviewArray[index]);

        // While point is true, only index 1 shows the red dot. Once point is false, each newly
        // inflated item keeps the visibility set in its layout.
        if (point) {
            if (index == 1) {
                unread_msg_image.setVisibility(View.VISIBLE);
            } else {
                unread_msg_image.setVisibility(View.GONE);
            }
        }
        // Only the last tab's badge is stored in msgView for refresh to update. For example, 3
        // unread shows "3", and 0 hides the badge.
        if (index == mImageViewArray.length - 1) {
            msgView = (TextView) view.findViewById(R.id.msg_count);
            if (pm.getUnreadHbCount() != 0) {
                msgView.setVisibility(View.VISIBLE);
                msgView.setText(pm.getUnreadHbCount() + "");
            } else {
                msgView.setVisibility(View.GONE);
            }
        }
        return view;
    }

    TextView msgView;
    /**
     * Stays true until the 食材包 tab is first selected; after that the dot on tab 1 remains hidden.
     */
    private boolean point = true;

    /**
     * Repeats getTabItemView's badge logic so callers can update the count after the tabs exist.
     * It returns without doing anything before initView has run.
     */
    public void refresh() {
        if (msgView == null) {
            return;
        }
        if (pm.getUnreadHbCount() != 0) {
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(pm.getUnreadHbCount() + "");
        } else {
            msgView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initContent() {

    }

    @Override
    public void initView(View view) {
        layoutInflater = LayoutInflater.from(DxdApplication.getAppContext());
        mTabHost = (FragmentTabHost) view.findViewById(R.id.tabhost);
        mTabHost.setup(DxdApplication.getAppContext(), getChildFragmentManager(), R.id.realtabcontent);

        TabWidget mTabWidget = (TabWidget) view.findViewById(android.R.id.tabs);
        mTabWidget.setBackgroundColor(Color.WHITE);
        mTabWidget.setDividerDrawable(null);
        mTabWidget.setGravity(Gravity.CENTER_VERTICAL);

        int count = fragmentArray.length;

        // The loop runs over fragmentArray, and the label and icon arrays are read with the same
        // i. All three arrays must therefore keep the same length and order, and each label string
        // becomes its tab's tag.
        for (int i = 0; i < count; i++) {
            //给每个Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getString(mtextviewArray[i])).setIndicator(getTabItemView(i));
            //将Tab按钮添加进Tab选项卡中
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
            //设置Tab按钮的背景
            mTabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.bottom_bar);

        }

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {

                // Matches the tab by its literal label text and clears the dot on child 1, which
                // is the page4 tab in the arrays.
                if (tabId.equals("食材包") && point) {
                    point = false;
                    mTabHost.getTabWidget().getChildAt(1).findViewById(R.id.unread_msg_image).setVisibility(View.GONE);
                }

                // For guests, page2 and page3 redirect: login is requested, the bar goes back to
                // preTag and the requested tag is kept in curTag. Any other tab becomes the new
                // preTag. Logged-in users skip this step, so preTag keeps its value.
                if (pm.getUserID() == 0) {
                    if (getString(R.string.page2).equals(tabId) || getString(R.string.page3).equals(tabId)) {
                        goLogin();
                        // Switching back runs this listener again with preTag, which takes the
                        // else branch and leaves preTag unchanged.
                        mTabHost.setCurrentTabByTag(preTag);
                        userIdChanged = 1;
                        curTag = tabId;
                    } else {
                        preTag = tabId;
                    }
                }

                // This check comes after the redirect, so a guest who picks page2 still triggers
                // the post, with position 4.
                if (getString(R.string.page2).equals(tabId)) {
                    CartEvent cartEvent = new CartEvent();
                    cartEvent.setPosition(4);
                    EventBus.getDefault().post(cartEvent);
                }
            }
        });

        // The post puts the switch in a later message on this thread, so it runs after initView
        // returns.
        if (pm.getUserID() != 0) {
            if (userIdChanged != 0) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mTabHost.setCurrentTabByTag(curTag);
                    }
                });
                userIdChanged = 0;
            }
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

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the first tab, stops LocationUtil's monitoring, and posts the Config location and city
     * as a LocationEvent of type 1.
     */
    public void goToFirst() {
        mTabHost.setCurrentTabByTag(getString(R.string.page0));
        LocationUtil.getInstance(getActivity()).stopMonitor();
        LocationEvent locationEvent = new LocationEvent();
        locationEvent.setLocation(Config.location);
        locationEvent.setCity(Config.myCity);
        locationEvent.setType(1);
        EventBus.getDefault().post(locationEvent);
    }

    public void goToSecond() {
        mTabHost.setCurrentTabByTag(getString(R.string.page4));
    }


    private void showNetWorkDialog(String tipTile, String tipMessage, Context context) {
        final CustomDialog.Builder builder = new CustomDialog.Builder(context, false);
        builder.setTitle(tipTile);
        builder.setMessage(tipMessage);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //检查网络
    private boolean isNetConnected() {
        // Returns true at the first connected entry from getAllNetworkInfo. It returns false when
        // the service or the array is null, or when no entry is connected.
        boolean isNetConnected = false;
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] infos = cm.getAllNetworkInfo();
            if (infos != null) {
                for (NetworkInfo ni : infos) {
                    if (ni.isConnected()) {
                        return true;
                    }
                }
            }
        }

        return isNetConnected;
    }

    /**
     * Overwrites the type on the inherited transitionFragmentEvent before posting it on eventBus.
     * That object therefore keeps this type until something sets another.
     */
    public void goLogin() {
        transitionFragmentEvent.setType(TransitionFragmentEvent.MSG_GOTO_LOGINWHITOUTDIALOG);
        eventBus.post(transitionFragmentEvent);
    }

}
