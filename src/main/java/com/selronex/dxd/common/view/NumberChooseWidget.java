/*
 * Counter with minus and plus buttons that keeps a whole number between 1 and 999 and shows it in
 * a text view. Both buttons go through setCurrentCount, which rejects out-of-range values and
 * notifies the listener. The listener is installed only by the two-argument setter, which itself
 * stays silent.
 */
package com.selronex.dxd.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selronex.dxd.R;

public class NumberChooseWidget extends LinearLayout {
    private TextView decrease;
    private TextView increase;
    private TextView show;
    private int currentCount=1;

    private INumberChanged numberChanged;

    public NumberChooseWidget(Context context) {
		super(context);
	}

    public NumberChooseWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
        View tempview = LayoutInflater.from(context).inflate(R.layout.common_number_choose, this, true);
        decrease = (TextView) tempview.findViewById(R.id.number_choose_decrease);
        increase=(TextView) tempview.findViewById(R.id.number_choose_increase);
        show=(TextView) tempview.findViewById(R.id.number_choose_show);
        decrease.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // Decrements the field before the setter runs, so the setter re-stores the same
                // value, refreshes the text and notifies: 2 becomes 1, and at 1 the click is
                // ignored.
                if(currentCount>1){
                    NumberChooseWidget.this.setCurrentCount(--currentCount);
                }
			}
		});

        increase.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
                if(currentCount<999){
                    NumberChooseWidget.this.setCurrentCount(++currentCount);
                }
			}
		});

        show.setText(""+currentCount);
	}
    public int getCurrentCount() {
        return currentCount;
    }
    public void setCurrentCount(int currentCount) {
        if(currentCount>0&&currentCount<1000){
            this.currentCount=currentCount;
            show.setText(""+currentCount);
            if(numberChanged!=null){
                numberChanged.numberChanged(currentCount);
               
            }
        }
    }
    /**
     * The listener is replaced only when currentCount is valid; 0 or 1000 leaves both count and
     * listener unchanged.
     */
    public void setCurrentCount(int currentCount, INumberChanged temp) {
        if(currentCount>0&&currentCount<1000){
            this.currentCount=currentCount;
            show.setText(""+currentCount);
            numberChanged=temp;
        }
    }
}
