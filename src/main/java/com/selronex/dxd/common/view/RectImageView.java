/*
 * Clips the image's drawing to a rounded rectangle the size of the view. The clip path is rebuilt
 * on every draw, so it follows size changes, while the radius is worked out once from screen
 * density when the view is built.
 */
package com.selronex.dxd.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image drawn inside a rounded rectangle (corner radius 4dp) for list thumbnails.
 */
public class RectImageView extends ImageView {
	private final Path clipPath = new Path();
	private final RectF bounds = new RectF();
	private float radius;

	public RectImageView(Context context) {
		super(context);
		init(context);
	}

	public RectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RectImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// At density 2.0 this is 8 px, used as both the x and y corner radius.
		radius = 4 * context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		bounds.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// The saved count lets restoreToCount drop the clip after the image is drawn, so later
		// drawing on this canvas is not clipped.
		int save = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
