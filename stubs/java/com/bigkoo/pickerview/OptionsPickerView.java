// Stand-in for the Android-PickerView library's OptionsPickerView (com.bigkoo.pickerview, not served by
// any registry): a plain one-level list dialog; picking a row reports its index as options1.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context mContext;
    private ArrayList<T> mOptions = new ArrayList<>();
    private OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context) {
        mContext = context;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    public void setPicker(ArrayList<T> options) {
        mOptions = options;
    }

    /** A plain list has a first and a last row; it never wraps round, so only false is honoured. */
    public void setCyclic(boolean cyclic) {
    }

    public void show() {
        CharSequence[] items = new CharSequence[mOptions.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(mOptions.get(i));
        }
        new AlertDialog.Builder(mContext)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onOptionsSelect(which, 0, 0);
                        }
                    }
                })
                .show();
    }
}
