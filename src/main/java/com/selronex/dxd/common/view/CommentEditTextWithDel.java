/*
 * Text field paired with a delete icon that clears it. The icon is shown only while the field is
 * focused and holds text. The text watcher and focus listener both apply that rule, so typing,
 * clearing and focus changes each update it.
 */
package com.selronex.dxd.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selronex.dxd.R;

public class CommentEditTextWithDel extends RelativeLayout{
	
	private EditText mEditText;
	private ImageView mImageView;
	public CommentEditTextWithDel(Context context) {
		      super(context);
	}
	/**
	 * Only this constructor inflates the layout and wires the listeners; the one-argument
	 * constructor leaves mEditText and mImageView unset.
	 */
	public CommentEditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		View tempview = LayoutInflater.from(context).inflate(R.layout.comment_editview_with_del, this, true);
		mEditText = (EditText) tempview.findViewById(R.id.comment_edit_text);
		mImageView= (ImageView) tempview.findViewById(R.id.comment_edit_del_image);
		mImageView.setVisibility(View.GONE);
		mImageView.setOnClickListener(clickListener);
		mEditText.addTextChangedListener(watcher);
		mEditText.setOnFocusChangeListener(focusChange);
	}
	
	
	
	
	/**
	 * Field initializers run right after super(), so these listeners exist by the time the
	 * constructor body registers them.
	 */
	private OnClickListener clickListener = new OnClickListener()    
	{

		@Override
		public void onClick(View v) {
			if(v==mImageView)
				mEditText.getText().clear();
		}

	};
	
	private TextWatcher watcher = new TextWatcher(){

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// With text, the icon follows focus; with none, it is hidden, e.g. right after the
			// icon clears the field.
			if(!"".equals(mEditText.getText().toString())&&mEditText.getText().toString()!= null )
			{	
				if(mEditText.isFocused())
				{
					mImageView.setVisibility(View.VISIBLE);
				}
				else
				{
					mImageView.setVisibility(View.GONE);
				}
			}
			else
			{
				mImageView.setVisibility(View.GONE);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}		
	}; 
	
	private OnFocusChangeListener focusChange = new OnFocusChangeListener(){

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(mEditText.isFocused())
			{
				if(!"".equals(mEditText.getText().toString())&&mEditText.getText().toString()!= null )
				{
					mImageView.setVisibility(View.VISIBLE);
				}
				else
				{
					mImageView.setVisibility(View.GONE);
				}
			}
			else
			{
				mImageView.setVisibility(View.GONE);
			}
		}
		
	};
	
	/**
	 * Takes a string resource id, not the hint text itself.
	 */
	public void setEditTextHint(int text)
	{
		mEditText.setHint(text);
	}
	
	public int getEditTextLength()
	{
        return mEditText.length();		
	}
	
	public String getText()
	{
		return mEditText.getText().toString();
	}
	
	/**
	 * Setting empty text fires the watcher, which hides the icon.
	 */
	public void cleanText()
	{
		mEditText.setText("");
	}
}
