/*
 * Lets the user pick one of three payment methods and writes the matching channel code into a
 * shared PayOrderParameters. setPayInfoBean must be called before any checkbox is clicked, because
 * every click handler writes to that object. Setting the object also preselects code "10".
 */
package com.selronex.dxd.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.selronex.dxd.R;
import com.selronex.dxd.util.http.requestobj.PayOrderParameters;

/**
 * 展示支付方式 支付宝 微信支付 网银支付
 */
public class PayTypeChooseWidget extends LinearLayout {
	private Context context;
	CheckBox rbtn1;
	CheckBox rbtn2;
	CheckBox rbtn3;
	
	private PayOrderParameters payInfoBean;

	public PayTypeChooseWidget(Context context) {
		super(context);
	}

	public PayTypeChooseWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 初始化支付方式选择界面
		View tempview = LayoutInflater.from(context).inflate(
				R.layout.pay_type_choose_layout, this, true);
		rbtn1 = (CheckBox) tempview.findViewById(R.id.paytype_radio_btn1);
		rbtn2 = (CheckBox) tempview.findViewById(R.id.paytype_radio_btn2);
		rbtn3 = (CheckBox) tempview.findViewById(R.id.paytype_radio_btn3);
		
		// Each handler sets its own code and checks only its own box, so the three checkboxes
		// behave like a radio group.
		rbtn1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				payInfoBean.setChannel("20");
				rbtn1.setChecked(true);
				rbtn2.setChecked(false);
				rbtn3.setChecked(false);
			}
		});
		rbtn2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				payInfoBean.setChannel("10");
				rbtn1.setChecked(false);
				rbtn2.setChecked(true);
				rbtn3.setChecked(false);
			}
		});
		rbtn3.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						payInfoBean.setChannel("30");
						rbtn1.setChecked(false);
						rbtn2.setChecked(false);
						rbtn3.setChecked(true);
					}
				});
	}

	public PayOrderParameters getPayInfoBean() {
		return payInfoBean;
	}

	/**
	 * Assigning the bean resets its channel to "10", the code used by the second checkbox, and
	 * overwrites any channel the bean already held.
	 */
	public void setPayInfoBean(PayOrderParameters payInfoBean) {
		this.payInfoBean = payInfoBean;
		payInfoBean.setChannel("10");
	}
}
