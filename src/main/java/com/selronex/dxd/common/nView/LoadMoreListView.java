/*
 * ListView that asks a listener for more rows when scrolled to its end, showing a footer while
 * loading. onScroll records the last visible position and the item count, and onScrollStateChanged
 * compares them once scrolling stops. isLoading then blocks further requests until the caller
 * calls loadComplete, which also hides the footer.
 */
package com.selronex.dxd.common.nView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.selronex.dxd.R;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
	private int lastVisableItem;
	private int tatalCount;
	private boolean isLoading;
	private LoadDataListener listener;
	private View footView;
	public LoadDataListener getListener() {
		return listener;
	}

	public void setListener(final LoadDataListener listener) {
		this.listener = listener;
		footView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!isLoading){							
					listener.loadData();				
				}
			}
		});
	}

	public LoadMoreListView(Context context) {
		super(context);
		addFooter(context);		
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addFooter(context);	

	}

	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addFooter(context);	
	}
	
	
	private void addFooter(Context context) {
		footView = LayoutInflater.from(context).inflate(R.layout.load_more_footer, null);
		footView.setVisibility(View.GONE);
		
		addFooterView(footView);
		setOnScrollListener(this);		
		setFooterDividersEnabled(false);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires only when the list comes to rest with the last counted item on screen: first 5
		// plus 10 visible gives 15, matching a total of 15.
		if(tatalCount == lastVisableItem && scrollState==SCROLL_STATE_IDLE && !isLoading){
			isLoading=true;
			footView.setVisibility(View.VISIBLE);
			if(listener!=null)
				listener.loadData();
			
		}
	}
	
	/**
	 * Must be called after each load, even a failed one, or no further loads are requested.
	 */
	public void loadComplete(){
		isLoading=false;
		footView.setVisibility(View.GONE);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		lastVisableItem=firstVisibleItem+visibleItemCount;
		tatalCount=totalItemCount;	
	}
	public interface LoadDataListener{
		public void loadData();
	}
}
