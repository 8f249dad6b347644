/*
 * Drives a small state machine from raw touch events. Moves change offset and switch between INIT
 * and the two release states. A lift enters REFRESHING or LOADING, calls the listener, and then
 * settle animates offset toward the header, the footer or zero. onLayout stacks header, content
 * and footer, all shifted by offset, so each requestLayout during a pull or slide moves them. The
 * Pullable child decides through canPullDown and canPullUp when a pull may start.
 */
package com.selronex.dxd.common.view.pullableview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps one Pullable view (its child in the layout). Pulling it down past the header height and
 * letting go calls onRefresh; pulling it up past the footer height calls onLoadMore. The header
 * or footer then stays shown until refreshFinish / loadmoreFinish, which show the result for a
 * second and slide it away. The header and footer are text rows made in code.
 */
public class PullToRefreshLayout extends FrameLayout {
    /**
     * Any other value passed to refreshFinish or loadmoreFinish shows the failure text.
     */
    public static final int SUCCEED = 0;

    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    private int state = INIT;
    private OnRefreshListener mListener;
    private TextView headView;
    private TextView footView;
    private View pullableView;
    /**
     * 60dp in pixels: the height of both rows, and the distance a pull must reach to arm a refresh
     * or a load.
     */
    private int rowHeight;
    /**
     * How far the content is moved: above 0 shows the header, below 0 the footer.
     */
    private float offset;
    /**
     * The y of the previous event, so each move adds only its own step.
     */
    private float lastY;
    private ValueAnimator animator;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        rowHeight = (int) (60 * getResources().getDisplayMetrics().density);
        headView = createRow(context);
        footView = createRow(context);
    }

    private TextView createRow(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(0xFF666666);
        row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        return row;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If several children are Pullable, the last one wins; with none, the first child is used
        // and dispatchTouchEvent passes touches through without pulling.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                pullableView = getChildAt(i);
            }
        }
        if (pullableView == null && getChildCount() > 0) {
            pullableView = getChildAt(0);
        }
        // The header and footer come after the content in child order; their place on screen is
        // set in onLayout, not by FrameLayout gravity.
        addView(headView);
        addView(footView);
        // Sets the starting texts of both rows.
        setState(INIT);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (pullableView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int width = right - left;
        int shift = (int) offset;
        // With rowHeight 180 and offset 100, the header spans -80 to 100, the content starts at
        // 100, and the footer starts right under it; at offset 0 the header sits just above the
        // top edge.
        headView.layout(0, shift - rowHeight, width, shift);
        pullableView.layout(0, shift, width, shift + pullableView.getMeasuredHeight());
        footView.layout(0, shift + pullableView.getMeasuredHeight(), width,
                shift + pullableView.getMeasuredHeight() + rowHeight);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!(pullableView instanceof Pullable)) {
            // Without a Pullable content the layout behaves like a plain FrameLayout.
            return super.dispatchTouchEvent(ev);
        }
        Pullable pullable = (Pullable) pullableView;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // A finger down stops a running slide, so the pull continues from where the
                // content is.
                if (animator != null) {
                    animator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Half of the finger's move, so the pull feels heavier than a scroll.
                float dy = (ev.getY() - lastY) / 2;
                // A finger move of 40 px down gives dy 20.
                lastY = ev.getY();
                boolean pulling = false;
                // An open header keeps taking moves, even upward ones, until offset is back at 0;
                // a new pull down starts only when the content allows it and no load is running.
                if (offset > 0 || (dy > 0 && state != LOADING && pullable.canPullDown())) {
                    // Clamped to 0..height, so an upward move past 0 only closes the header; the
                    // footer can open on a later move.
                    offset = Math.min(Math.max(0, offset + dy), getHeight());
                    pulling = offset > 0;
                    // During REFRESHING or DONE the header follows the finger, but its state and
                    // text stay the same.
                    if (state == INIT || state == RELEASE_TO_REFRESH) {
                        // With rowHeight 180, offset 179 stays INIT and 180 arms the refresh;
                        // dropping back below 180 disarms it.
                        setState(offset >= rowHeight ? RELEASE_TO_REFRESH : INIT);
                    }
                } else if (offset < 0 || (dy < 0 && state != REFRESHING && pullable.canPullUp())) {
                    // The same as the header branch, mirrored: offset runs from 0 down to -height.
                    offset = Math.max(Math.min(0, offset + dy), -getHeight());
                    pulling = offset < 0;
                    if (state == INIT || state == RELEASE_TO_LOAD) {
                        setState(-offset >= rowHeight ? RELEASE_TO_LOAD : INIT);
                    }
                }
                if (pulling) {
                    // onLayout picks up the new offset.
                    requestLayout();
                    // The content neither scrolls nor takes a click while it is being pulled.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel from the system ends the pull the same way a lift does.
                if (state == RELEASE_TO_REFRESH) {
                    setState(REFRESHING);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    setState(LOADING);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                }
                // This runs after the state change, so settle sees REFRESHING or LOADING and stops
                // at the row; from any other state the content slides back to 0.
                settle();
                break;
            default:
                break;
        }
        super.dispatchTouchEvent(ev);
        // Children always get the event, and true keeps this layout receiving the rest of the
        // gesture even when no child handles it.
        return true;
    }

    /**
     * @param refreshResult SUCCEED or another value (failed)
     */
    public void refreshFinish(int refreshResult) {
        headView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        finish();
    }

    /**
     * @param loadmoreResult SUCCEED or another value (failed)
     */
    public void loadmoreFinish(int loadmoreResult) {
        footView.setText(loadmoreResult == SUCCEED ? "加载成功" : "加载失败");
        finish();
    }

    private void finish() {
        // state is set directly rather than through setState, so the result text set just before
        // stays on screen.
        state = DONE;
        // After 1000 ms both texts reset and the content slides back, since INIT gives settle a
        // target of 0; during that second a pull moves the row without changing state.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(INIT);
                settle();
            }
        }, 1000);
    }

    /**
     * Slides to the header or footer while refreshing or loading, else back to no offset.
     */
    private void settle() {
        float target = 0;
        // The offset checks mean that if the user pushed the row closed while it was busy, it is
        // not slid open again.
        if (state == REFRESHING && offset > 0) {
            target = rowHeight;
        } else if (state == LOADING && offset < 0) {
            target = -rowHeight;
        }
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current offset, so a slide begun mid-pull carries on smoothly; it takes
        // 200 ms whatever the distance.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.start();
    }

    private void setState(int newState) {
        // Only INIT resets both texts, which is how a result text is cleared; DONE changes no
        // text.
        state = newState;
        switch (newState) {
            case INIT:
                headView.setText("下拉刷新");
                footView.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                headView.setText("释放立即刷新");
                break;
            case REFRESHING:
                headView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                footView.setText("释放立即加载");
                break;
            case LOADING:
                footView.setText("正在加载...");
                break;
            default:
                break;
        }
    }
}
