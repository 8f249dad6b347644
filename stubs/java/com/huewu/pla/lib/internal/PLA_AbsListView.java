// Stand-in for the PinterestLikeAdapterView library's PLA_AbsListView (com.huewu.pla, not served by any
// registry): only its LayoutParams is used, for a header view of a list.
package com.huewu.pla.lib.internal;

import android.widget.AbsListView;

public abstract class PLA_AbsListView {

    public static class LayoutParams extends AbsListView.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
