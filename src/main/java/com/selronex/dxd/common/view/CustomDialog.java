/*
 * Builds the app's prompt dialogs in code, with no layout file. The Builder collects the title,
 * message, button texts and listeners, and create lays them out in a vertical white panel, adding
 * each part only when its text is set. A button click calls the given listener with the dialog and
 * the platform's button constant. When no listener was given, the click dismisses the dialog.
 */
package com.selronex.dxd.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's prompt: a title, a message and up to two buttons (cancel left, confirm right).
 * Without buttons it serves as a "please wait" note that the code dismisses.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        // Must run before setContentView in create, because window features cannot be requested
        // once content is set; it removes the platform title bar so only the built views show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Each setter returns the builder for chaining and overwrites any earlier value. create can be
     * called more than once, and each call makes a new dialog.
     */
    public static class Builder {
        private final Context context;
        private final boolean cancelable;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        /** cancelable: whether Back and a touch outside close the dialog. */
        public Builder(Context context, boolean cancelable) {
            this.context = context;
            this.cancelable = cancelable;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // 16dp in pixels, used for the panel padding and the message padding; pad * 16 gives a
            // minimum width of 256dp, which is 512 px at density 2.0.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(pad, pad, pad, pad);
            root.setMinimumWidth(pad * 16);

            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextColor(Color.BLACK);
                // setTextSize with one argument takes sp, so this is 18sp, and the message below
                // is 16sp.
                titleView.setTextSize(18);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setGravity(Gravity.CENTER);
                root.addView(titleView);
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextColor(Color.DKGRAY);
                messageView.setTextSize(16);
                messageView.setGravity(Gravity.CENTER);
                messageView.setPadding(0, pad, 0, pad);
                root.addView(messageView);
            }
            // The button row is added only when at least one button text is set. A dialog built
            // with neither button and with cancelable false stays up until the caller dismisses
            // it.
            if (positiveText != null || negativeText != null) {
                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                // The negative button is added first so it sits on the left; when it is the only
                // button, it fills the whole row.
                if (negativeText != null) {
                    buttons.addView(button(dialog, negativeText, Color.DKGRAY,
                            DialogInterface.BUTTON_NEGATIVE, negativeListener));
                }
                if (positiveText != null) {
                    buttons.addView(button(dialog, positiveText, Color.rgb(0xE0, 0x60, 0x00),
                            DialogInterface.BUTTON_POSITIVE, positiveListener));
                }
                root.addView(buttons);
            }
            dialog.setContentView(root);
            // Both calls follow the same flag, so cancelable false blocks Back and touches outside
            // alike.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }

        private Button button(final CustomDialog dialog, String text, int color, final int which,
                              final DialogInterface.OnClickListener listener) {
            Button button = new Button(context);
            button.setText(text);
            button.setTextColor(color);
            // Zero width with weight 1 splits the row evenly between the buttons present.
            button.setLayoutParams(new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A given listener takes over closing, and the dialog stays open unless that
                    // listener dismisses it. The which value is BUTTON_POSITIVE or
                    // BUTTON_NEGATIVE, as on platform dialogs.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return button;
        }
    }
}
