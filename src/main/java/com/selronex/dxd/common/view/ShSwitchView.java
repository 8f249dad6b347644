package com.selronex.dxd.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn in code: a rounded track, green when on and grey when off, with a white
 * knob at the right or left end. A tap flips it and tells the listener the new state. It starts
 * off.
 */
public class ShSwitchView extends View {
	private static final int COLOR_ON = 0xFF4CD964;
	private static final int COLOR_OFF = 0xFFCCCCCC;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();
	private boolean on;
	private OnSwitchStateChangeListener onSwitchStateChangeListener;

	public interface OnSwitchStateChangeListener {
		void onSwitchStateChange(boolean isOn);
	}

	public ShSwitchView(Context context) {
		super(context);
		setClickable(true);
	}

	public ShSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
		this.onSwitchStateChangeListener = listener;
	}

	@Override
	public boolean performClick() {
		on = !on;
		invalidate();
		if (onSwitchStateChangeListener != null) {
			onSwitchStateChangeListener.onSwitchStateChange(on);
		}
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 51 x 31 dp unless the layout gives a size.
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec),
				resolveSize((int) (31 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		float radius = height / 2;
		track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(on ? COLOR_ON : COLOR_OFF);
		canvas.drawRoundRect(track, radius, radius, paint);

		float margin = 2 * getResources().getDisplayMetrics().density;
		float knobX = on ? track.right - radius : track.left + radius;
		paint.setColor(0xFFFFFFFF);
		canvas.drawCircle(knobX, track.centerY(), radius - margin, paint);
	}
}
