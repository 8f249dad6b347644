/*
 * Text field with a delete icon, like the comment variant but exposing its EditText, a setText
 * method and an optional listener told after each delete. The icon shows only while the field has
 * focus and text; the text watcher and focus listener both apply that rule.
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

public class EditTextWithDel extends RelativeLayout{
    /**
     * Optional; null means the delete icon only clears the field.
     */
    private DeleteOnClickListener deleteOnClickListener;

    public void setDeleteOnClickListener(DeleteOnClickListener deleteOnClickListener) {
        this.deleteOnClickListener = deleteOnClickListener;
    }

    private EditText mEditText;

    /**
     * Hands out the inner EditText itself, so callers can add their own listeners or change input
     * settings directly.
     */
    public EditText getmEditText() {
        return mEditText;
    }

    /**
     * Goes through the text watcher, so the icon shows if the field is focused and str is
     * non-empty.
     */
    public void setText(String str) {
        mEditText.setText(str);
    }

    private ImageView mImageView;
	public EditTextWithDel(Context context) {
		      super(context);
	}
	/**
	 * Only this constructor inflates the layout and wires the listeners; the one-argument form
	 * leaves both child fields unset.
	 */
	public EditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		View tempview = LayoutInflater.from(context).inflate(R.layout.common_editview_with_del, this, true);
		mEditText = (EditText) tempview.findViewById(R.id.common_edit_text);
		mImageView= (ImageView) tempview.findViewById(R.id.common_edit_del_image);
		mImageView.setVisibility(View.GONE);
		mImageView.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(v==mImageView){
                    // Clearing fires the watcher, which hides the icon before onDelClick runs.
                    mEditText.getText().clear();
                    if(deleteOnClickListener!=null){
                        deleteOnClickListener.onDelClick();
                    }
                }
			}});
		
		mEditText.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if(!"".equals(mEditText.getText().toString()))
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
		}); 
		
		mEditText.setOnFocusChangeListener(new OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Uses the field's own focus state rather than hasFocus, matching the check in the
				// watcher.
				if(mEditText.isFocused())
				{
					if(!"".equals(mEditText.getText().toString()))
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
			
		});
	}
	
	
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


    public interface DeleteOnClickListener {
	    void onDelClick();
    }
	
}
