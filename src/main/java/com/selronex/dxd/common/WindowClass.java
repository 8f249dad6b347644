/*
 * Static helpers that build popups and dialogs for a Context. The shorter confirm overloads narrow
 * to the seven-argument one, which adds the sure and cancel string labels, and info narrows to
 * confirm_ex. Every dialog here is non-cancelable, so only its buttons or the caller can close it.
 * confirm, confirm_ex and info show theirs at once, while the others return an unshown window.
 */
package com.selronex.dxd.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.selronex.dxd.R;

public class WindowClass {
	/**
	 * Starts at the full display size, then shrinks by 40 pixels wide and 190 high: a 1080 by 1920
	 * screen gives 1040 by 1730.
	 */
	public static PopupWindow createPopWindow(Context context, View view) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		PopupWindow popWindow = new PopupWindow(view, dm.widthPixels, dm.heightPixels);
		popWindow.setFocusable(true);
		// 设置允许在外点击消失
		popWindow.setOutsideTouchable(true);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int xPos = windowManager.getDefaultDisplay().getWidth() / 2 - popWindow.getWidth() / 2;
		popWindow.setWidth(dm.widthPixels - 40);
		popWindow.setHeight(dm.heightPixels - 190);
		return popWindow;
	}

	/**
	 * A non-null cancelBtn adds a negative button that only dismisses; with null there is none, so
	 * the caller must dismiss it.
	 */
	public static ProgressDialog progressDialog(Context context, String title, String message, String cancelBtn) {
		ProgressDialog progress = new ProgressDialog(context);
		progress.setCancelable(false);
		progress.setTitle(title);
		if (message != null) {
			progress.setMessage(message);
		}
		if (cancelBtn != null) {
			progress.setButton(progress.BUTTON_NEGATIVE, cancelBtn, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}

			});
		}
		return progress;
	}
	
	/**
	 * Like the four-argument form with no button; message is passed to setMessage even when null.
	 */
	public static ProgressDialog progressDialog(Context context, String title, String message) {
		ProgressDialog progress = new ProgressDialog(context);
		progress.setCancelable(false);
		progress.setTitle(title);
		progress.setMessage(message);
		return progress;
	}

	/**
	 * The cancel button still appears but only dismisses.
	 */
	public static void confirm(Context context, String title, String message, IWindowsCallback confirmCallback) {
		confirm(context, title, message, confirmCallback, null);
	}

	public static void confirm(Context context, String title, String message, IWindowsCallback confirmCallback,
			IWindowsCallback cancelCallback) {
		confirm(context, title, message, confirmCallback, cancelCallback, context.getString(R.string.sure), context.getString(R.string.cancel));
	}
	
	/**
	 * Its one button only dismisses; any failure is printed and swallowed, so the caller gets no
	 * sign of it.
	 */
	public static void confirm_ex(Context context, String title, String message, String confirmBtn
			){
		try {
			AlertDialog.Builder rebulider = new AlertDialog.Builder(context); // 设置不可取消,必须选择是OK
			rebulider.setCancelable(false);
			rebulider.setMessage(message);
			rebulider.setTitle(title);
			rebulider.setPositiveButton(confirmBtn, new DialogInterface.OnClickListener(){
	
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			AlertDialog alertdialog = rebulider.create();
			alertdialog.show();
		} catch (Throwable e) {
			e.printStackTrace();
			
		}
		
	}

	/**
	 * Returns the shown dialog, or null if building or showing threw. A null label omits that
	 * button; a null callback leaves a button that only dismisses.
	 */
	public static AlertDialog confirm(Context context, String title, String message,
			final IWindowsCallback confirmCallback, final IWindowsCallback cancelCallback, String confirmBtn,
			String cancelBtn) {
		AlertDialog alertdialog = null;
		try {
			AlertDialog.Builder rebulider = new AlertDialog.Builder(context); // 设置不可取消
			rebulider.setCancelable(false);

			rebulider.setMessage(message);
			rebulider.setTitle(title);

			if (confirmBtn != null) {
				rebulider.setPositiveButton(confirmBtn, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The callback gets which, the button constant, boxed as an Integer.
						dialog.dismiss();
						if (confirmCallback != null) {
							confirmCallback.handle(which);
						}
					}
				});
			}

			if (cancelBtn != null) {
				rebulider.setNegativeButton(cancelBtn, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (cancelCallback != null) {
							cancelCallback.handle(which);
						}
					}
				});
			}
			alertdialog = rebulider.create();
			alertdialog.show();
		} catch (Throwable e) {
			e.printStackTrace();
			alertdialog = null;
		}
		return alertdialog;
	}
	
	/**
	 * Title and button label both come from the sure string resource.
	 */
	public static void info(Context context, String msg) {
		confirm_ex(context, context.getString(R.string.sure), msg, context.getString(R.string.sure));
	}
	
	/**
	 * Returns the dialog unshown, or null on failure; having no buttons and being non-cancelable,
	 * it must be shown and dismissed by the caller.
	 */
	public static AlertDialog downloadWindow(Context context, String title,  String message,  View view){
		AlertDialog alertdialog = null;
		try {
			AlertDialog.Builder rebulider = new AlertDialog.Builder(context); // 设置不可取消
			rebulider.setCancelable(false);

			if (title != null) {
				rebulider.setTitle(title);
			}
			
			if (message != null) {
				rebulider.setMessage(message);
			}
			
			rebulider.setView(view);
			
			alertdialog = rebulider.create();
		} catch (Throwable e) {
			e.printStackTrace();
			alertdialog = null;
		}
		return alertdialog;
	}
}
