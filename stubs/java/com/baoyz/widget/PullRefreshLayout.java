// Stand-in for the pull-to-refresh library's PullRefreshLayout (com.baoyz.widget, not served by any registry):
// hosts one child; a downward drag while that child is at its top calls OnRefreshListener.onRefresh().
package com.baoyz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Lays out one content child below an image strip that holds the refresh drawable. A downward drag
 * while the content is at its top offsets the content by half the finger's travel, capped at twice
 * the 64dp refresh distance. Releasing at or past that distance turns refreshing on and calls the
 * listener; otherwise the content drops back. In this stub each change of offset takes effect at
 * once, unlike the library, which animates the content back into place.
 */
public class PullRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ImageView mRefreshView;
    private final int mTotalDragDistance;
    private final int mTouchSlop;
    private View mTarget;
    private RefreshDrawable mRefreshDrawable;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mInitialMotionY;
    private int mCurrentOffset;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTotalDragDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshView = new ImageView(context);
        mRefreshView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mRefreshView, 0);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** The drawable is drawn in a strip as wide as the layout and one refresh distance high, at its top. */
    public void setRefreshDrawable(RefreshDrawable drawable) {
        mRefreshDrawable = drawable;
        mRefreshView.setImageDrawable(drawable);
    }

    public void setRefreshing(boolean refreshing) {
        if (mRefreshing == refreshing) {
            return;
        }
        mRefreshing = refreshing;
        if (refreshing) {
            setTargetOffset(mTotalDragDistance);
            if (mRefreshDrawable != null) {
                mRefreshDrawable.start();
            }
        } else {
            if (mRefreshDrawable != null) {
                mRefreshDrawable.stop();
            }
            setTargetOffset(0);
        }
    }

    private View getTarget() {
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != mRefreshView) {
                    mTarget = getChildAt(i);
                    break;
                }
            }
        }
        return mTarget;
    }

    private void setTargetOffset(int offset) {
        int delta = offset - mCurrentOffset;
        mCurrentOffset = offset;
        if (getTarget() != null) {
            mTarget.offsetTopAndBottom(delta);
        }
        if (mRefreshDrawable != null) {
            mRefreshDrawable.offsetTopAndBottom(delta);
            mRefreshDrawable.setPercent(Math.min(1f, offset / (float) mTotalDragDistance));
        }
        mRefreshView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (getTarget() != null) {
            mTarget.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        mRefreshView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mTotalDragDistance, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        mRefreshView.layout(left, top, left + width, top + mTotalDragDistance);
        if (getTarget() != null) {
            mTarget.layout(left, top + mCurrentOffset, left + width, top + mCurrentOffset + height);
        }
    }

    private boolean canChildScrollUp() {
        return getTarget() != null && mTarget.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotionY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mInitialMotionY > mTouchSlop) {
                    mBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child takes the touch; the drag is tracked here then.
                mInitialMotionY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && ev.getY() - mInitialMotionY > mTouchSlop && !canChildScrollUp()) {
                    mBeingDragged = true;
                }
                if (mBeingDragged) {
                    float dragged = (ev.getY() - mInitialMotionY) / 2;
                    setTargetOffset((int) Math.max(0, Math.min(dragged, 2 * mTotalDragDistance)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = mBeingDragged && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && mCurrentOffset >= mTotalDragDistance;
                mBeingDragged = false;
                if (release) {
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else {
                    setTargetOffset(0);
                }
                break;
        }
        return true;
    }
}
