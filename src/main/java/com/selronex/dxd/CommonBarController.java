package com.selronex.dxd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sets up the common title bar of a page. Method names tell what they show: CT center title,
 * LI/LISRC left image, LT left text, RI right image, RT right text, RL right listener, Color*
 * the text colour of that side.
 */
public class CommonBarController {
    private ImageView leftImg;
    private TextView leftTxt;
    private TextView centerTxt;
    private ImageView rightImg;
    private TextView rightTxt;
    private LinearLayout leftLL;
    private LinearLayout rightLL;

    public CommonBarController(ImageView leftImg, TextView leftTxt, TextView centerTxt,
                               ImageView rightImg, TextView rightTxt, LinearLayout leftLL, LinearLayout rightLL) {
        this.leftImg = leftImg;
        this.leftTxt = leftTxt;
        this.centerTxt = centerTxt;
        this.rightImg = rightImg;
        this.rightTxt = rightTxt;
        this.leftLL = leftLL;
        this.rightLL = rightLL;
    }

    /** Title only. */
    public void CommonBar_CT(String title) {
        centerTxt.setText(title);
        show(leftImg, false);
        show(leftTxt, false);
        show(rightImg, false);
        show(rightTxt, false);
    }

    /** Title and a left image that calls leftListener. */
    public void CommonBar_CT_LISRC(String title, int leftImgRes, View.OnClickListener leftListener) {
        CommonBar_CT(title);
        setLeftImage(leftImgRes, leftListener);
    }

    /** Title, a left image and a coloured right text, each with its listener. */
    public void CommonBar_CT_LISRC_RT_ColorRT(String title, int leftImgRes, View.OnClickListener leftListener,
                                              String rightText, int rightColorRes, View.OnClickListener rightListener) {
        CommonBar_CT(title);
        setLeftImage(leftImgRes, leftListener);
        rightTxt.setText(rightText);
        rightTxt.setTextColor(rightTxt.getResources().getColor(rightColorRes));
        show(rightTxt, true);
        setRightListener(rightListener);
    }

    /** Title and left and right texts in the given colours, each with its listener. */
    public void CommonBar_CT_LT_RT_ColorLT_ColorRT(String title, String leftText, String rightText,
                                                   int leftColor, int rightColor,
                                                   View.OnClickListener leftListener, View.OnClickListener rightListener) {
        CommonBar_CT(title);
        leftTxt.setText(leftText);
        leftTxt.setTextColor(leftColor);
        show(leftTxt, true);
        setLeftListener(leftListener);
        rightTxt.setText(rightText);
        rightTxt.setTextColor(rightColor);
        show(rightTxt, true);
        setRightListener(rightListener);
    }

    /** Title and a right image that calls rightListener. */
    public void CommonBar_CT_RI_RL(String title, int rightImgRes, View.OnClickListener rightListener) {
        CommonBar_CT(title);
        rightImg.setImageResource(rightImgRes);
        show(rightImg, true);
        setRightListener(rightListener);
    }

    private void setLeftImage(int leftImgRes, View.OnClickListener leftListener) {
        leftImg.setImageResource(leftImgRes);
        show(leftImg, true);
        setLeftListener(leftListener);
    }

    private void setLeftListener(View.OnClickListener listener) {
        show(leftLL, true);
        leftLL.setOnClickListener(listener);
    }

    private void setRightListener(View.OnClickListener listener) {
        show(rightLL, true);
        rightLL.setOnClickListener(listener);
    }

    private static void show(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
