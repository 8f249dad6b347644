/*
 * Fragment showing the shared-food feed: a pull-to-refresh, load-more list filled through
 * SharePagesController, with a bottom comment editor that opens when a row's comment callback
 * fires. Opening the editor needs a logged-in user, where a user id of 0 counts as logged out, and
 * the send button posts the text as a comment, then bumps that row's comment counter on success. A
 * touch on the list, pausing the page, or a second comment tap hides the editor, closes the
 * keyboard and clears the text. A title-bar button opens ShareAddActivity, and onResume reloads
 * the list when the share-success flag is set.
 */
package com.selronex.dxd.mainpage.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.DxdMain;
import com.selronex.dxd.R;
import com.selronex.dxd.common.nView.LoadMoreListView;
import com.selronex.dxd.common.nView.MyRefreshDrawable;
import com.selronex.dxd.common.view.CommentEditTextWithDel;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.CommentShareParameters;
import com.selronex.dxd.util.http.resultobj.CommentShareResultInfo;
import com.selronex.dxd.util.http.resultobj.ShareEntity;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class MainPageSecondPage extends BaseFragment {

	@Bind(R.id.listView)
	LoadMoreListView listView;

	@Bind(R.id.swipeRefreshLayout)
	PullRefreshLayout swipeRefreshLayout;

	@Bind(R.id.share_list_view_edittext_withdel_ll)
	protected LinearLayout editll;
	@Bind(R.id.share_list_view_edittext_withdel)
	protected CommentEditTextWithDel editview;
	@Bind(R.id.share_list_view_send)
	protected TextView send;

	private View mView;

	private SharePagesController controller;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view re-creations, so binding, first load and listener
		// setup happen once per fragment instance.
		if (mView == null) {
			mView = inflater.inflate(R.layout.mainpagefragmentsecondlayout, container, false);
			ButterKnife.bind(this, mView);
			initContent();
			initEvent();
			initView(mView);
		}
		// A cached view may still be attached to the previous container, and a view can have only
		// one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			parent.removeView(mView);
		}

		// Bound again on every call because onDestroyView unbinds the fields, which the
		// cached-view path would otherwise leave null.
		ButterKnife.bind(this, mView);
		return mView;
	}

	@Override
	public void initContent() {
		controller = new SharePagesController(mActivity);
		// Only this first load and the reload in onResume pass a callback that opens the comment
		// editor; the last argument is true here and on pull-to-refresh, false for load-more.
		controller.refreshListData(listView, swipeRefreshLayout, new ShareListAdapter.IonCommentCallback() {
			@Override
			public void onCommentCallback(ShareEntity temp, final TextView show) {
				initEditVIew(temp,show);
			}
		}, true);
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (editll.getVisibility() == View.VISIBLE){
					editll.setVisibility(View.GONE);
					((DxdMain)mActivity).hintKbTwo();
					editview.cleanText();
				}
				// Returning false leaves the touch to the list, so scrolling and clicks still work
				// while the editor is dismissed.
				return false;
			}
		});
	}

	private void initEditVIew(final ShareEntity temp, final TextView show){
		if (pm.getUserID() == 0){
			needLogin();
			return;
		}
		// Acts as a toggle: a comment tap while the editor is open closes it instead of
		// retargeting it.
		if (editll.getVisibility() == View.VISIBLE){
			mActivity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					if (editll.getVisibility() == View.VISIBLE) {
						editll.setVisibility(View.GONE);
						((DxdMain) mActivity).hintKbTwo();
						editview.cleanText();
					}
				}
			});
		}else {
			editll.setVisibility(View.VISIBLE);
			editview.requestFocus();
			InputMethodManager imm=(InputMethodManager) editview.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			// The listener is replaced each time the editor opens, so send acts on the row that
			// opened it most recently.
			send.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (pm.getUserID() == 0){
						needLogin();
					}else if(editview.getText().length() == 0){
						ToastUtil.longTimeTextToast("请输入评论内容");
					}else {
						requestCommentShare(temp, show);
					}
				}
			});
		}
	}

	@Override
	public void initView() {

	}

	@Override
	public void initView(View view) {
		// The right-hand icon opens the add-share screen for logged-in users only.
		initCommonBar(view).CommonBar_CT_RI_RL(getString(R.string.page1), R.drawable.share_icon01,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (pm.getUserID() != 0) {
							goAddShare();
						} else {
							needLogin();
						}
					}
				});
		swipeRefreshLayout.setRefreshDrawable(
				new MyRefreshDrawable(getActivity(), swipeRefreshLayout));
		swipeRefreshLayout.setOnRefreshListener(
				new PullRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						controller.refreshListData(
								listView, swipeRefreshLayout, new ShareListAdapter.IonCommentCallback() {
							@Override
							public void onCommentCallback(ShareEntity temp, TextView show) {

							}
						}, true);
					}
				});
		listView.setListener(
				new LoadMoreListView.LoadDataListener() {
					@Override
					public void loadData() {
						controller.refreshListData(
								listView, swipeRefreshLayout, new ShareListAdapter.IonCommentCallback() {
							@Override
							public void onCommentCallback(ShareEntity temp, TextView show) {

							}
						}, false);
					}
				});
	}

	@Override
	public void initDataSet() {

	}

	@Override
	public void initEvent() {

	}

	@Override
	public void initHandler() {

	}

	private void goAddShare() {
		Intent intent = new Intent(getActivity(), ShareAddActivity.class);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("美食圈");
		MobclickAgent.onResume(getActivity());
		// The flag is cleared straight after, so one successful share causes one reload.
		if (pm.isShareSuccess()) {
			controller.refreshListData(listView, swipeRefreshLayout, new ShareListAdapter.IonCommentCallback() {
				@Override
				public void onCommentCallback(ShareEntity temp, TextView show) {
					initEditVIew(temp,show);
				}
			}, true);
			pm.setIsShareSuccess(false);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("美食圈");
		MobclickAgent.onPause(getActivity());
		// Hides the editor and keyboard when the page leaves the screen, so it is closed on
		// return.
		mActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				if (editll.getVisibility() == View.VISIBLE) {
					editll.setVisibility(View.GONE);
					((DxdMain) mActivity).hintKbTwo();
					editview.cleanText();
				}
			}
		});
	}

	@Override
	public void onDestroyView () {
		super.onDestroyView();
		// Pairs with the bind in onCreateView; the cached view survives but the field references
		// are dropped.
		ButterKnife.unbind(this);
	}


	private void requestCommentShare(final ShareEntity temp, final TextView show) {
		// The comment is addressed by the user id and current share id held in the preferences,
		// with the editor's text as content.
		HttpInterfaces.requestCommentShare(
				new CommentShareParameters(pm.getUserID(), pm.getCurrentShareID(), editview.getText()),
				new BaseJsonHttpResponseHandler<CommentShareResultInfo>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CommentShareResultInfo response) {
						if(response !=null){
							switch (response.getReturnValue()){
								case 1:
									// The null check covers a response arriving after the views
									// were unbound.
									if (editll != null && editll.getVisibility() == View.VISIBLE) {
										editll.setVisibility(View.GONE);
										editview.cleanText();
										((DxdMain) mActivity).hintKbTwo();
									}
									// Assumes the counter text is a plain integer, otherwise
									// parseInt throws; for example "3" becomes 4, shown as "4" and
									// stored on the entity as "4".
									int count = Integer.parseInt(show.getText().toString())+1;
									show.setText(String.format("%d",count));
									show.invalidate();
									temp.setCommentCount(count + "");
									break;
								case 2:
									ToastUtil.longTimeTextToast("评论分享-参数异常");
									break;
								case 3:
									ToastUtil.longTimeTextToast("评论分享-服务器异常");
									break;
								case 4:
									ToastUtil.longTimeTextToast("评论分享-服务器异常");
									break;
								case 6:
									ToastUtil.longTimeTextToast("评论分享-验证错误");
									break;
								// Other codes, including 5, are ignored without a message.
								default:
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CommentShareResultInfo errorResponse) {
						// Shown for any failed request, whatever its status code.
						ToastUtil.longTimeTextToast("评论分享-数据异常");
					}

					@Override
					protected CommentShareResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						CommentShareResultInfo resultInfo = null;
						// Failed responses are not parsed, so onFailure receives a null
						// errorResponse.
						if (!isFailure){
							resultInfo = (CommentShareResultInfo) JsonUtil.jsonToBean(rawJsonData, CommentShareResultInfo.class);
						}
						return resultInfo;
					}
				});
	}
}
