/*
 * Lays out the children in rows for this view group. onMeasure and onLayout run the same walk over
 * the visible children: each child goes to the right of the last one, or a new row starts when it
 * would pass the inner width. onMeasure also measures each child and works out the group's size.
 * onLayout only places children at the sizes the last measure pass left them with. The two walks
 * must keep the same break rule and spacing, or the rows drawn will not match the height measured.
 */
package com.selronex.dxd.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (city buttons) out left to right, starting a new row when the next one does
 * not fit, with 10dp between them. A child whose layout width is 0 is measured at its own width.
 */
public class FlowLayoutForTextView extends ViewGroup {
    /**
     * Pixel gap between children in a row and between rows; with a density of 1.5 it is (int) 15.0
     * = 15px.
     */
    private int spacing;

    public FlowLayoutForTextView(Context context) {
        super(context);
        init(context);
    }

    public FlowLayoutForTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        spacing = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    public void removeAllChildViews() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width the limit is Integer.MAX_VALUE, so no row breaks and every
        // child stays on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureFlowChild(child);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > 0 test keeps the first child of a row on that row even when it is wider than
            // maxWidth. Example with maxWidth 300, spacing 20 and widths 120, 120, 120: x goes 0 →
            // 140 → 280, then 280 + 120 = 400 > 300 starts a second row.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += w + spacing;
            // x - spacing drops the gap after the row's last child, so usedWidth is the widest row
            // without a trailing gap.
            usedWidth = Math.max(usedWidth, x - spacing);
            rowHeight = Math.max(rowHeight, h);
        }
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // y is the top of the last row, so adding rowHeight gives the content height; with no
        // visible child only the padding is left.
        int height = resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private void measureFlowChild(View child) {
        LayoutParams lp = child.getLayoutParams();
        // Only a positive pixel width or height is forced. match_parent, wrap_content and 0 all
        // measure UNSPECIFIED, so a child takes its natural size and is never stretched to the
        // group.
        int childWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int childHeightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The limit comes from the final bounds, so rows break at the same children as in
        // onMeasure only when the group got the width it measured.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
