package com.selronex.dxd.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image that takes its full given width and a height in the picture's width/height ratio, so
 * a row has its final size before the picture is loaded. Until both sizes are set (above 0) it
 * measures as a plain ImageView.
 */
public class ScaleImageView extends ImageView {
	private int imageWidth;
	private int imageHeight;

	public ScaleImageView(Context context) {
		super(context);
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
		requestLayout();
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (imageWidth <= 0 || imageHeight <= 0 || width == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// For example a 400 x 600 picture in a 300 px column is 450 px high.
		setMeasuredDimension(width, (int) ((long) width * imageHeight / imageWidth));
	}
}
