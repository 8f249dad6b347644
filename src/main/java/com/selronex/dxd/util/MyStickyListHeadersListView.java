/*
 * Paints a section bar over the top of the list on each draw. After the rows are drawn, it finds
 * the first adapter item on screen, asks the adapter's SectionIndexer for that item's section, and
 * writes that section's name on a flat 24dp bar.
 */
package com.selronex.dxd.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A list whose current section name stays pinned at its top while the rows scroll under it. The
 * sections come from the adapter's SectionIndexer (getSections, getSectionForPosition); with
 * another adapter, or while the list's header views are at the top, nothing is pinned.
 */
public class MyStickyListHeadersListView extends ListView {
    private final Paint barPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int barHeight;

    public MyStickyListHeadersListView(Context context) {
        super(context);
        init();
    }

    public MyStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        barHeight = (int) (24 * density);
        barPaint.setColor(0xFFEEEEEE);
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The bar is drawn after the children, so it lies on top of the rows.
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            // Unwraps the adapter that addHeaderView puts around the real one, so its
            // SectionIndexer can still be used.
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // Turns the list position into an adapter position. The result is negative while a header
        // view is the first visible row.
        int position = getFirstVisiblePosition() - getHeaderViewsCount();
        if (!(adapter instanceof SectionIndexer) || position < 0 || position >= adapter.getCount()) {
            return;
        }
        SectionIndexer indexer = (SectionIndexer) adapter;
        Object[] sections = indexer.getSections();
        int section = indexer.getSectionForPosition(position);
        if (sections == null || section < 0 || section >= sections.length) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), barHeight, barPaint);
        // The text starts half a bar height from the left. The baseline is (barHeight + textSize)
        // / 2 less half the descent; with a 48px bar and 28px text that is 38px less half the
        // descent.
        canvas.drawText(String.valueOf(sections[section]), barHeight / 2f,
                (barHeight + textPaint.getTextSize()) / 2 - textPaint.descent() / 2, textPaint);
    }
}
