/*
 * Draws the 27 index letters in equal-height cells and turns touches into list jumps. Each DOWN or
 * MOVE event maps its y to a cell, bolds that letter and looks up a section of the same name in
 * the list's adapter. UP or CANCEL clears the highlight. setListView must be called first, or
 * touches only change the highlight.
 */
package com.selronex.dxd.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * The letter index beside the city list: "#" and A to Z top to bottom. Touching or sliding over a
 * letter scrolls the list to the section of that name, found through the list adapter's
 * SectionIndexer (getSections, getPositionForSection); a letter with no section does nothing.
 */
public class NewSideBar extends View {
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;
    /**
     * Index of the highlighted letter, -1 when there is no touch.
     */
    private int touchedIndex = -1;

    public NewSideBar(Context context) {
        super(context);
        init();
    }

    public NewSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setFakeBoldText(i == touchedIndex);
            // Centers each letter in its cell. With a height of 540 each cell is 20px; with 24px
            // text the letter "A" (i = 1) gets its baseline at 20 + (20 + 24) / 2 = 42.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A lifted or cancelled touch clears the bold letter and the grey background.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchedIndex = -1;
            setBackgroundColor(0);
            invalidate();
            return true;
        }
        setBackgroundColor(0x22000000);
        // Maps y to a cell by proportion: at y = 100 in a 540px bar, 100 / 540 × 27 = 5.0 gives
        // index 5, "E".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamps the index, since a finger sliding past the ends gives a y below 0 or above the
        // height.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // Scrolls only when the finger enters a new letter, so moving within one cell does not set
        // the selection again.
        if (index != touchedIndex) {
            touchedIndex = index;
            scrollToLetter(LETTERS[index]);
            invalidate();
        }
        return true;
    }

    private void scrollToLetter(String letter) {
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (!(adapter instanceof SectionIndexer)) {
            return;
        }
        SectionIndexer indexer = (SectionIndexer) adapter;
        Object[] sections = indexer.getSections();
        // Compares section names without case and stops at the first match.
        for (int i = 0; sections != null && i < sections.length; i++) {
            if (letter.equalsIgnoreCase(String.valueOf(sections[i]))) {
                // setSelection counts header rows, so the header count is added to the adapter
                // position of the section.
                listView.setSelection(indexer.getPositionForSection(i) + listView.getHeaderViewsCount());
                return;
            }
        }
    }
}
