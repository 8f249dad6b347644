/*
 * Lays out a full-size ViewPager with an indicator row over its bottom centre, and keeps the dots
 * in step through a page-selected listener. setPages installs a new adapter over the given list
 * and rebuilds the dots if dot drawables were set before. setPageIndicator builds one dot per list
 * item, so it must come after setPages to show any dots. Auto-turning is one Runnable on a Handler
 * of the creating thread, which reposts itself while the turning flag is set; touch, attach and
 * detach remove or repost it.
 */
package com.selronex.dxd.common.view.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selronex.dxd.common.view.convenientbanner.transforms.CubeInTransformer;
import com.selronex.dxd.common.view.convenientbanner.transforms.CubeOutTransformer;
import com.selronex.dxd.common.view.convenientbanner.transforms.FlipVerticalTransformer;
import com.selronex.dxd.common.view.convenientbanner.transforms.RotateDownTransformer;
import com.selronex.dxd.common.view.convenientbanner.transforms.RotateUpTransformer;
import com.selronex.dxd.common.view.convenientbanner.transforms.StackTransformer;
import com.selronex.dxd.common.view.convenientbanner.transforms.ZoomInTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a pager of pages built by CBPageAdapter holders, with a row of indicator dots at the
 * bottom centre. startTurning moves to the next page at a fixed interval, from the last page back
 * to the first; a finger on the banner holds the turning until it is lifted.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Page animation; DefaultTransformer is the pager's plain slide.
     */
    public enum Transformer {
        /**
         * Each name except DefaultTransformer maps in setPageTransformer to the transformer class
         * with the same name.
         */
        DefaultTransformer, CubeInTransformer, CubeOutTransformer, FlipVerticalTransformer,
        RotateDownTransformer, RotateUpTransformer, StackTransformer, ZoomInTransformer
    }

    private ViewPager viewPager;
    private LinearLayout indicatorGroup;
    private final ArrayList<ImageView> dots = new ArrayList<ImageView>();
    /**
     * While this is null, dots is empty, so updateIndicator reads nothing from it.
     */
    private int[] pageIndicatorId;
    private List<T> mDatas;
    /**
     * Milliseconds between turns, and also the pause after a finger is lifted.
     */
    private long autoTurningTime;
    private boolean turning;
    private final Handler handler = new Handler();
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            // With no adapter, or with 0 or 1 page, nothing moves, but the task still reschedules
            // itself while turning.
            if (turning && count > 1) {
                // With 4 pages, item 3 leads to 0, and that jump back is made without smooth
                // scrolling, so the pager does not slide back across every page.
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
            }
            // The flag is checked again so that a stopTurning call ends the loop instead of a
            // repost.
            if (turning) {
                handler.postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        super(context);
        init(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        viewPager = new ViewPager(context);
        // The pager is added first, so the indicator row added later is drawn over it.
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorGroup = new LinearLayout(context);
        indicatorGroup.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicatorGroup, params);
        // This fires for both swipes and the timer's setCurrentItem, so the dots follow either
        // one.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends CBPageAdapter.Holder<T>> holderCreator, List<T> datas) {
        // The dot count is read from this list only when the dots are rebuilt; items added to it
        // later get no dot until setPages or setPageIndicator runs again.
        mDatas = datas;
        viewPager.setAdapter(new CBPageAdapter<T>(holderCreator, datas));
        if (pageIndicatorId != null) {
            setPageIndicator(pageIndicatorId);
        }
        return this;
    }

    /**
     * @param page_indicatorId the dot drawables: [0] for other pages, [1] for the current page
     */
    public ConvenientBanner<T> setPageIndicator(int[] page_indicatorId) {
        pageIndicatorId = page_indicatorId;
        // Clearing first makes a repeated call replace the dots instead of adding more.
        indicatorGroup.removeAllViews();
        dots.clear();
        int count = mDatas == null ? 0 : mDatas.size();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(4), 0, dp(4), 0);
            indicatorGroup.addView(dot);
            dots.add(dot);
        }
        // Marks the pager's current item, so the new dots do not all show as unselected.
        updateIndicator(viewPager.getCurrentItem());
        return this;
    }

    private void updateIndicator(int current) {
        for (int i = 0; i < dots.size(); i++) {
            // Index 1 is for the current page and index 0 for the rest, so the array needs at
            // least two entries.
            dots.get(i).setImageResource(pageIndicatorId[i == current ? 1 : 0]);
        }
    }

    public ConvenientBanner<T> setPageTransformer(Transformer transformer) {
        ViewPager.PageTransformer pageTransformer = null;
        switch (transformer) {
            case CubeInTransformer:
                pageTransformer = new CubeInTransformer();
                break;
            case CubeOutTransformer:
                pageTransformer = new CubeOutTransformer();
                break;
            case FlipVerticalTransformer:
                pageTransformer = new FlipVerticalTransformer();
                break;
            case RotateDownTransformer:
                pageTransformer = new RotateDownTransformer();
                break;
            case RotateUpTransformer:
                pageTransformer = new RotateUpTransformer();
                break;
            case StackTransformer:
                pageTransformer = new StackTransformer();
                break;
            case ZoomInTransformer:
                pageTransformer = new ZoomInTransformer();
                break;
            // DefaultTransformer leaves null, which clears any earlier transformer and gives the
            // pager's plain slide.
            default:
                break;
        }
        // true draws the pages in reverse order, so a page on the left is drawn over the one to
        // its right.
        viewPager.setPageTransformer(true, pageTransformer);
        return this;
    }

    /**
     * Turns to the next page every autoTurningTime ms; a second call restarts with the new time.
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        // Removing first keeps a single pending task, so repeated calls do not stack up into
        // faster turning.
        handler.removeCallbacks(turnTask);
        this.autoTurningTime = autoTurningTime;
        turning = true;
        handler.postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        // Clearing the flag as well as the queue stops a run that is already under way from
        // reposting.
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A finger down drops the pending turn so the page does not move under the finger; the
            // flag stays set, so turning resumes when the finger lifts.
            handler.removeCallbacks(turnTask);
        } else if (turning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            handler.removeCallbacks(turnTask);
            // The full interval is counted again from the lift; when turning is false nothing is
            // reposted.
            handler.postDelayed(turnTask, autoTurningTime);
        }
        // The touch still goes on to the pager, so swipes work as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reposts after the view is attached again, since onDetachedFromWindow removed the task
        // but kept the flag.
        if (turning) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, autoTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the queue is cleared; turning stays set so that onAttachedToWindow can resume.
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Truncates to whole pixels: 8dp at density 1.5 is 12 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
