// Stand-in for the pull-to-refresh library's RefreshDrawable (com.baoyz.widget, not served by any registry):
// the base an app drawable extends to draw the refresh indicator of a PullRefreshLayout.
package com.baoyz.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class RefreshDrawable extends Drawable implements Animatable {

    public RefreshDrawable(Context context, PullRefreshLayout layout) {
    }

    /** How far the drag has gone, 0..1 of the refresh distance. */
    public abstract void setPercent(float percent);

    public abstract void setColorSchemeColors(int[] colorSchemeColors);

    /** Moves the indicator with the dragged content. */
    public abstract void offsetTopAndBottom(int offset);
}
