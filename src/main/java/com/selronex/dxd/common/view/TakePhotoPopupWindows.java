/*
 * Builds a popup in code that fills the window: a dim layer with a grey panel of three white rows
 * pinned to its bottom. The popup shows itself at once. Each row's click runs its action and then
 * dismisses the popup. The createItem and dp helpers size the rows in density pixels.
 */
package com.selronex.dxd.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selronex.dxd.util.MediaComponent;

/**
 * A bottom sheet with "take photo", "choose from album" and "cancel". It shows itself at the bottom
 * of the parent's window as soon as it is built. Camera and album go through the given
 * MediaComponent, whose callback gets the result; the album picks at most maxCount pictures.
 * Tapping the dimmed area closes it.
 */
public class TakePhotoPopupWindows extends PopupWindow {

	public TakePhotoPopupWindows(Context context, View parent, final MediaComponent mediaComponent, final int maxCount) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.BOTTOM);
		// 0x80000000 is black at half alpha, drawn over the caller's screen.
		root.setBackgroundColor(0x80000000);
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(0xFFEEEEEE);
		panel.addView(createItem(context, "拍照", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup closes right after the request; it keeps no link to the photo result.
				mediaComponent.messageTackPhoto();
				dismiss();
			}
		}));
		panel.addView(createItem(context, "从相册中选择", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mediaComponent.messageGetMultiPhoto(maxCount);
				dismiss();
			}
		}));
		// The cancel row gets a 6dp gap above it; the cast works only because createItem has
		// already set LinearLayout params on the row.
		TextView cancel = createItem(context, "取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = dp(context, 6);
		panel.addView(cancel);
		root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// A background drawable, even a transparent one, is set so the PopupWindow handles outside
		// touches and the back key; the visible dimming comes from root.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The parent must already be attached to a window, since showAtLocation uses its window
		// token.
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	private static TextView createItem(Context context, String text, View.OnClickListener listener) {
		TextView item = new TextView(context);
		item.setText(text);
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		item.setTextColor(0xFF333333);
		item.setBackgroundColor(Color.WHITE);
		item.setGravity(Gravity.CENTER);
		item.setClickable(true);
		item.setOnClickListener(listener);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				dp(context, 48));
		// Each row is 48dp high, and this 1 px raw-pixel margin lets the panel's grey show as a
		// divider line between rows.
		params.bottomMargin = 1;
		item.setLayoutParams(params);
		return item;
	}

	private static int dp(Context context, int value) {
		// Truncates to whole pixels: 6dp at density 1.5 is 9 px, and 48dp at 2.75 is 132 px.
		return (int) (value * context.getResources().getDisplayMetrics().density);
	}
}
