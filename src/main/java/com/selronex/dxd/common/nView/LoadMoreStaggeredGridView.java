/*
 * StaggeredGridView variant of the load-more list: a footer shown while a listener loads more
 * items, and an isLoading flag that loadComplete clears. Unlike the list, scroll tracking is
 * installed only by setLoadMoreEnable(true), so until then scrolling never triggers a load.
 */
package com.selronex.dxd.common.nView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.selronex.dxd.R;
import com.etsy.android.grid.StaggeredGridView;

public class LoadMoreStaggeredGridView extends StaggeredGridView {
	private int lastVisableItem;
	private int totalCount;
	private boolean isLoading;
	private LoadDataListener listener;
	private View footView;

	

	public LoadMoreStaggeredGridView(Context context) {
		super(context);
		addFooter(context);
	}
	
	public LoadMoreStaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addFooter(context);

	}

	public LoadMoreStaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addFooter(context);
	}
	


	/**
	 * Passing false does nothing; it doesn't remove a listener already installed, and each true
	 * call installs a fresh one.
	 */
	public void setLoadMoreEnable(boolean enable) {
		if (enable) {
			this.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					// Requires the grid to be idle with its last counted item visible, e.g. first
					// 8 plus 4 visible equals a total of 12.
					if (totalCount == lastVisableItem && scrollState == SCROLL_STATE_IDLE && !isLoading) {
						isLoading = true;
						footView.setVisibility(View.VISIBLE);
						if (listener != null)
							listener.loadData();
					}
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					lastVisableItem = firstVisibleItem + visibleItemCount;
					totalCount = totalItemCount;
				}
			});
		}
		
	}

	public void loadComplete() {
		isLoading = false;
		footView.setVisibility(View.GONE);
	}

	public void setListener(final LoadDataListener listener) {
		this.listener = listener;
		footView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isLoading) {
					listener.loadData();
				}
			}
		});
	}

	private void addFooter(Context context) {
		// Inflated against this view without attaching, so the footer gets layout params suited to
		// the grid before addFooterView adds it.
		footView = LayoutInflater.from(context).inflate(R.layout.load_more_footer, this, false);
		footView.setVisibility(View.GONE);

		addFooterView(footView);
	}

	protected void setSelectionInt(int position) {
		throw new AbstractMethodError();
	}

	public interface LoadDataListener {
		public void loadData();
	}
}
