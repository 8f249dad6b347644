/*
 * Feeds a fixed list of prebuilt views to a ViewPager and uses each view as its own page key. The
 * last page becomes a tap target that sets the caller's transition event to type 2 and posts it on
 * the caller's bus; neither is touched anywhere else.
 */
package com.selronex.dxd.guide;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.selronex.dxd.events.TransitionFragmentEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Pages through the given guide views. Tapping the last one posts transition 2, to the main
 * page.
 */
public class GuidePageAdapter extends PagerAdapter {

    /**
     * Owned by the caller. The count and positions are read straight from it, so it must not
     * change while the pager is using it.
     */
    private List<View> views;
    private TransitionFragmentEvent transitionFragmentEvent;
    private EventBus eventBus;

    public GuidePageAdapter(List<View> views, Activity activity, TransitionFragmentEvent transitionFragmentEvent, EventBus eventBus) {
        this.views = views;
        this.transitionFragmentEvent = transitionFragmentEvent;
        this.eventBus = eventBus;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // Only the last page gets a listener; with three views that is position 2.
        if (position == views.size() - 1) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    transitionFragmentEvent.setType(2);
                    eventBus.post(transitionFragmentEvent);
                }
            });
        }
        // The same view object is added again whenever its page comes back, so destroyItem must
        // have removed it first; a view that still has a parent cannot be added.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
