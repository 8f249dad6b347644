/*
 * Interface with two callbacks, for the top and the bottom edge while scrolling is idle, each
 * given the RecyclerView concerned.
 */
package com.selronex.dxd.util.listener;

import android.support.v7.widget.RecyclerView;

public interface OnRecyclerViewScrollLocationListener {
    void onTopWhenScrollIdle(RecyclerView recyclerView);

    void onBottomWhenScrollIdle(RecyclerView recyclerView);
}
