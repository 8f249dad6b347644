package com.selronex.dxd;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.util.db.DBManager;

import de.greenrobot.event.EventBus;

/**
 * Base of every page: the host activity, the shared preferences, the event bus with a navigation
 * event to post on it, the local area database, and the common title bar.
 */
public abstract class BaseFragment extends Fragment {
    protected FragmentActivity mActivity;
    protected PreferenceManager pm = PreferenceManager.getInstance();
    protected EventBus eventBus = EventBus.getDefault();
    protected TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
    protected DBManager dbManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (FragmentActivity) activity;
        dbManager = new DBManager(activity);
    }

    public abstract void initContent();

    public abstract void initView();

    public abstract void initView(View view);

    public abstract void initDataSet();

    public abstract void initEvent();

    public abstract void initHandler();

    /** Wraps the common title bar views (app_*) inside the page's view. */
    public CommonBarController initCommonBar(View view) {
        return new CommonBarController(
                (ImageView) view.findViewById(R.id.app_left_img),
                (TextView) view.findViewById(R.id.app_left_textview),
                (TextView) view.findViewById(R.id.app_title_textview),
                (ImageView) view.findViewById(R.id.app_right_img),
                (TextView) view.findViewById(R.id.app_right_textview),
                (LinearLayout) view.findViewById(R.id.app_left_ll),
                (LinearLayout) view.findViewById(R.id.app_right_ll));
    }

    /**
     * Closes this page: pops it when it sits on the back stack, otherwise finishes the activity
     * that hosts it. A page inside another page (one of MainPage's tabs) closes nothing.
     */
    public void finish() {
        FragmentManager fm = getFragmentManager();
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else if (getParentFragment() == null && mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    /** Sends the user to the login screen. */
    public void needLogin() {
        TransitionFragmentEvent event = new TransitionFragmentEvent();
        event.setType(TransitionFragmentEvent.MSG_GOTO_LOGIN);
        eventBus.post(event);
    }
}
