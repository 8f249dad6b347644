/*
 * Shows a difficulty rating as three icons plus a one-character label, driven by a level string.
 * setDiffcultLevel maps the string to how many icons use the highlighted drawable and which label
 * is shown. The constructor starts at the easiest level.
 */
package com.selronex.dxd.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selronex.dxd.R;

public class DifficultLevelView extends LinearLayout{
	private ImageView one;
	private ImageView two;
	private ImageView three;
	private TextView difficulttext;
	private String diffcultLevel;
	public DifficultLevelView(Context context) {
		      super(context);
	}
	public DifficultLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		View tempview = LayoutInflater.from(context).inflate(R.layout.common_difficult_level, this, true);
		one = (ImageView) tempview.findViewById(R.id.difficult_levl_one);
		two = (ImageView) tempview.findViewById(R.id.difficult_levl_two);
		three= (ImageView) tempview.findViewById(R.id.difficult_levl_three);
		difficulttext=(TextView) tempview.findViewById(R.id.difficult_levl_text);	
		// Starts at "3", with one highlighted icon.
		setDiffcultLevel("3");
	}
	public String getDiffcultLevel() {
		return diffcultLevel;
	}
	/**
	 * Lower numbers are harder: "3" lights one icon and shows 易, "2" lights two and shows 中, "1"
	 * lights all three and shows 难. Any other value, including null, is stored but leaves icons
	 * and label as they were.
	 */
	public void setDiffcultLevel(String diffcultLevel) {
		this.diffcultLevel = diffcultLevel;
		if("3".equals(diffcultLevel))
		{
			one.setImageResource(R.drawable.difficulty_icon_hover);
			two.setImageResource(R.drawable.difficulty_icon);
			three.setImageResource(R.drawable.difficulty_icon);
			difficulttext.setText("易");
		}
		else if("2".equals(diffcultLevel))
		{
			one.setImageResource(R.drawable.difficulty_icon_hover);
			two.setImageResource(R.drawable.difficulty_icon_hover);
			three.setImageResource(R.drawable.difficulty_icon);
			difficulttext.setText("中");
		}
		else if("1".equals(diffcultLevel))
		{
			one.setImageResource(R.drawable.difficulty_icon_hover);
			two.setImageResource(R.drawable.difficulty_icon_hover);
			three.setImageResource(R.drawable.difficulty_icon_hover);
			difficulttext.setText("难");
		}
	}
	
}
