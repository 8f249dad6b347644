/*
 * Draws the pull-to-refresh ring inside the bounds the layout gives it. setPercent grows the arc
 * while the list is dragged. start posts a spin loop on the main thread that turns the ring 10
 * degrees per frame, and stop ends the loop and resets the angle. The running flag, the angle and
 * the colour list are shared between draw and the loop.
 */
package com.selronex.dxd.common.nView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.baoyz.widget.PullRefreshLayout;
import com.baoyz.widget.RefreshDrawable;

/**
 * The app's pull-to-refresh indicator: a ring that fills as the list is dragged down and spins
 * while refreshing.
 */
public class MyRefreshDrawable extends RefreshDrawable {
    /**
     * A 16 ms delay between frames gives about 60 frames a second.
     */
    private static final int FRAME_MS = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The default single colour; a non-empty scheme from the layout replaces it.
     */
    private int[] colors = {Color.rgb(0xFF, 0xCC, 0x02)};
    private float percent;
    private float rotation;
    private boolean running;

    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            // Checks the flag on every frame so that a stop between posts ends the loop; otherwise
            // the runnable reposts itself. The angle wraps: 350 + 10 gives 0.
            if (running) {
                rotation = (rotation + 10) % 360;
                invalidateSelf();
                handler.postDelayed(this, FRAME_MS);
            }
        }
    };

    public MyRefreshDrawable(Context context, PullRefreshLayout layout) {
        super(context, layout);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setPercent(float percent) {
        this.percent = percent;
        invalidateSelf();
    }

    @Override
    public void setColorSchemeColors(int[] colorSchemeColors) {
        if (colorSchemeColors != null && colorSchemeColors.length > 0) {
            colors = colorSchemeColors;
        }
    }

    @Override
    public void offsetTopAndBottom(int offset) {
        // The layout moves the strip this drawable fills; only a redraw is needed.
        invalidateSelf();
    }

    @Override
    public void start() {
        // Guards against posting a second loop, which would double the spin speed.
        if (!running) {
            running = true;
            handler.post(spin);
        }
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(spin);
        rotation = 0;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // A quarter of the shorter side: bounds of 200 x 100 give a radius of 25.
        float radius = Math.min(bounds.width(), bounds.height()) / 4f;
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // The colour changes every 90 degrees: with four colours, 0..89 uses the first and 90..179
        // the second; with one colour the index is always 0.
        paint.setColor(colors[(int) (rotation / 90) % colors.length]);
        // While dragging, the arc covers that share of a full circle, so 0.5 gives 180 degrees;
        // while spinning it shows a fixed 270-degree arc.
        float sweep = running ? 270 : 360 * percent;
        // An angle of -90 is twelve o'clock, so the arc starts at the top and then moves round by
        // the current rotation.
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, rotation - 90, sweep, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
