/*
 * Interface that mirrors RecyclerView's two scroll callbacks: scroll deltas in onScrolled and
 * state changes in onScrollStateChanged.
 */
package com.selronex.dxd.util.listener;

import android.support.v7.widget.RecyclerView;

public interface OnRecyclerViewScrollListener {
    public abstract void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onScrollStateChanged(RecyclerView recyclerView, int newState);
}
