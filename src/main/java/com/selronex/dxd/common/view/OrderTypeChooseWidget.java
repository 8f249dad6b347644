/*
 * Shows four order-type tabs and keeps at most one of them highlighted. Each tab's click handler
 * calls changeState with its 1-based tab number. changeState recolours the parallel text and
 * indicator arrays, notifies the optional IOrderTypeChoosed listener and then stores the number in
 * the shared PreferenceManager. Calling changeState again with a saved number restores the same
 * look.
 */
package com.selronex.dxd.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.util.http.requestobj.PayOrderParameters;

/**
 * 我的订单 订单类型choose 1:全部订单 2：待付款 3：已完成 4 待点评
 */
public class OrderTypeChooseWidget extends LinearLayout {
	private Context context;
	private RelativeLayout rl1;
	private RelativeLayout rl2;
	private RelativeLayout rl3;
	private RelativeLayout rl4;
	
	private PayOrderParameters payInfoBean;

	private IOrderTypeChoosed callback;

	private PreferenceManager pm = PreferenceManager.getInstance();
	
	/**
	 * Holds the tabs at indexes 0 to 3 in tab order, parallel to imgs. changeState walks both
	 * arrays with one index, so they must stay the same length.
	 */
	private TextView[] tvs;
	
	private ImageView[] imgs;

	public OrderTypeChooseWidget(Context context) {
		super(context);
	}

	public OrderTypeChooseWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 初始化订单类型选择界面
		View tempview = LayoutInflater.from(context).inflate(
				R.layout.myorder_type_choose_layout, this, true);
		rl1 = (RelativeLayout) tempview.findViewById(R.id.myorder_typechoose_rl1);
		rl2 = (RelativeLayout) tempview.findViewById(R.id.myorder_typechoose_rl2);
		rl3 = (RelativeLayout) tempview.findViewById(R.id.myorder_typechoose_rl3);
		rl4 = (RelativeLayout) tempview.findViewById(R.id.myorder_typechoose_rl4);
		tvs = new TextView[]{(TextView) tempview.findViewById(R.id.myorder_typechoose_btn1),(TextView) tempview.findViewById(R.id.myorder_typechoose_btn2)
				,(TextView) tempview.findViewById(R.id.myorder_typechoose_btn3),(TextView) tempview.findViewById(R.id.myorder_typechoose_btn4)};
		imgs  = new ImageView[]{(ImageView) tempview.findViewById(R.id.myorder_typechoose_img1),(ImageView) tempview.findViewById(R.id.myorder_typechoose_img2)
				,(ImageView) tempview.findViewById(R.id.myorder_typechoose_img3),(ImageView) tempview.findViewById(R.id.myorder_typechoose_img4)};
		// Each listener passes a 1-based number: rl1 passes 1, which changeState maps to array
		// index 0.
		rl1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeState(1);
			}
		});
		rl2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeState(2);
			}
		});
		rl3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeState(3);
			}
		});
		rl4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeState(4);
			}
		});
		
	}
	
	/**
	 * 恢复订单类型列表当前状态
	 */
	public void changeState(int choose) {
		// Index i is highlighted when it equals choose minus one. For example, choose 3 makes
		// tvs[2] and imgs[2] yellow and gives the other three grey text on a white indicator. A
		// choose outside 1 to 4 matches no index, so every tab is left unhighlighted.
		for(int i=0;i<tvs.length;i++){
			if(i==choose -1){
				tvs[i].setTextColor(Color.parseColor("#ffcc02"));
				imgs[i].setBackgroundColor(Color.parseColor("#ffcc02"));
			}else{
				tvs[i].setTextColor(Color.parseColor("#888888"));
				imgs[i].setBackgroundColor(Color.parseColor("#ffffff"));
			}
		}
		// The listener is optional. The number is saved to preferences whether or not a listener
		// is set, and only after the listener has run.
		if(callback!=null){
			callback.onOrderTypeChoosed(choose);
		}
		pm.setOrderIndex(choose);
	}
	public IOrderTypeChoosed getCallback() {
		return callback;
	}
	public void setCallback(IOrderTypeChoosed callback) {
		this.callback = callback;
	}
	public interface IOrderTypeChoosed{
		public void onOrderTypeChoosed(int choose);
	}
}
