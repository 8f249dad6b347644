/*
 * Builds and sends a share post made of text, picked or photographed images and an optional place
 * name. The send button rejects a post with neither text nor images, shows a progress dialog and
 * starts a worker thread. That thread uploads each image on its own thread, waits for all of them,
 * and then posts the share request through the handler. The switch starts location monitoring that
 * fills the address text, and toasts report the server's return value. mDataList is shared: it is
 * appended through the handler, read by the worker thread and shown by the grid adapter.
 */
package com.selronex.dxd.mainpage.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.selronex.dxd.UploadImageThread;
import com.selronex.dxd.common.view.CustomDialog;
import com.selronex.dxd.common.view.ShSwitchView;
import com.selronex.dxd.common.view.TakePhotoPopupWindows;
import com.selronex.dxd.util.IMediaCallback;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LocationUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.MediaComponent;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.ShareParameters;
import com.selronex.dxd.util.http.resultobj.ShareResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.apache.http.Header;
import org.json.JSONArray;

public class ShareAddPage extends BaseFragment {

	private static final String TAG = "ShareAddPage";
	private Activity mActivity;
	private ShareAddImageAdapter mAdapter;
	/**
	 * Holds image paths; the adapter gets this same list, so appending to it and calling
	 * notifyDataSetChanged refreshes the grid.
	 */
	public ArrayList<String> mDataList = new ArrayList<>();
	private CustomDialog dialog;
	@Bind(R.id.share_addshare_gridview) GridView mGridView;
	@Bind(R.id.share_addshare_address)  TextView address;
	@Bind(R.id.share_addshare_editview) EditText editview;
	@Bind(R.id.share_addshare_address_slide_switch)  ShSwitchView mSwitch;
	private SharePagesController controller;
	/**
	 * Bound to the looper of the thread that constructs the fragment; results from the worker
	 * thread and the picker callback reach the views by posting here.
	 */
	private Handler myHandler = new Handler();   //创建消息处理器对象

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.share_addshare, null);
		// Binding must come before initView, which uses mGridView, mSwitch and address right away.
		ButterKnife.bind(this, view);
		initView(view);
		initEvent();
		initContent();
		return view;
	}

	@Override
	public void initContent() {
	}

	@Override public void initView() {
	}

	@Override  public void initView(View view) {
		initCommonBar(view).CommonBar_CT_LT_RT_ColorLT_ColorRT("", getString(R.string.share_addshare_cancel), getString(R.string.share_addshare_send),
				Color.parseColor("#555555"), Color.parseColor("#ffcc02"), new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						ShareAddPage.this.getActivity().finish();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Only a post with empty text and no images is refused; three images and
						// no text still goes to dealShare.
						if (editview.getText().toString().length() == 0 && mDataList.size() == 0) {
							ToastUtil.longTimeTextToast("请输入分享内容");
							return;
						}
						dealShare();
					}
				});
		// A transparent selector, so a tapped cell shows no highlight.
		mGridView.setSelector(new ColorDrawable(0));
		mAdapter = new ShareAddImageAdapter(mActivity, mDataList);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// Hides the soft keyboard before the picker opens, if a focused view has a window.
				InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive() && getActivity().getCurrentFocus() != null) {
					if (getActivity().getCurrentFocus().getWindowToken() != null) {
						imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
				// Only the position just past the last image path opens the picker; with two
				// images that is position 2, and taps on 0 or 1 do nothing here.
				if (position == getDataSize()) {
					// Kept in a field so onResult can forward the activity result to the same
					// component.
					temp = new MediaComponent(getActivity());
					temp.setCallBack(new IMediaCallback() {
						@Override public void onRecordComplete(String filePth, String shortName) {}
						@Override public void getRecordResult(String filePth, String shortName) {}
						@Override public void getPhotoResult(String filePth, String shortName) {}
						@Override public void takePhotoResult(String filePth, String shortName) {  
							ArrayList<String> templist = new ArrayList<String>();      
							// Rebuilds the full path from the directory and the short name.
							templist.add(filePth+File.separator+shortName);  
							dealImage(templist);
						}
						@Override
						public void getMultiPhotoResult(ArrayList<String> str) { dealImage(str);}
					});
					// The picker is given the slots left out of nine, e.g. 4 when five images are
					// chosen.
					new TakePhotoPopupWindows(getActivity(), view, temp, 9 - mDataList.size());
				}
			}
		});  

		mSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
			@Override
			public void onSwitchStateChange(boolean isOn) {
				if (isOn) {
					LocationUtil.getInstance(mActivity).startMonitorWithListener(new BDLocationListener(){
						@Override
						public void onReceiveLocation(BDLocation location){
							// Monitoring stops after the first location with at least one of
							// province, city or district set; nonNull keeps a missing part out of
							// the text, so province "A" and city "B" with no district give "AB".
							if (location != null && (location.getProvince() != null
									|| location.getCity() != null || location.getDistrict() != null)){   
								String tempcontent = nonNull(location.getProvince())+nonNull(location.getCity())+nonNull(location.getDistrict());
								if(address!=null){
									address.setText(tempcontent);
								}
								
								LocationUtil.getInstance(mActivity).stopMonitor();
							}
						}
					});
				} else {
					if(address!=null){
						address.setText(""); 
					}
					
					// Turning the switch off clears the address, so the share then sends an empty
					// address.
					LocationUtil.getInstance(mActivity).stopMonitor();
				}
			}
		});
		 // The dialog is built once here and reused by every send.
		 initDialog("提示", "内容分享中", mActivity);
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}

	@Override
	public void onDestroy() {
		// Stops any monitoring still running so the listener does not outlive the fragment.
		LocationUtil.getInstance(mActivity).stopMonitor();
		super.onDestroy();
	}
	MediaComponent temp ;

	public String getString(String str){
		if(str==null){
			return "";
		}
		for(int i=str.length()-1;i>0;i--){
			if(str.charAt(i)=='&'){
				
			}			
		}
		
		return null;
		
		
	}
	
	
	
	
	/**
	 * temp is set only after the picker cell has been tapped, so this must not be called before
	 * that.
	 */
	public void onResult(int requestCode, int resultCode, Intent data) {  
		temp.onCallBack(requestCode, resultCode, data); 
		super.onActivityResult(requestCode, resultCode, data); 
	}
	@Override public void initDataSet() {}
	@Override  public void initEvent() {	}	
	@Override  public void initHandler() {}

	/**
	 * 获取数据集合的大小
	 * 
	 * @return
	 */
	private int getDataSize() {
		return mDataList == null ? 0 : mDataList.size();
	}
	 
	private int getAvailableSize() {
		// Clamped at zero, e.g. eleven paths give 0 rather than -2.
		int availSize = 9 - mDataList.size();
		if (availSize < 0) {
			availSize = 0;
		}
		return availSize;
	}
	/**
	 * 处理图片选取或拍照的结果
	 * @param paths
	 */
	private void dealImage(final ArrayList<String> paths){
		// Callbacks may arrive off the handler's thread; appending and notifying together on it
		// keeps the adapter and the list in step.
		myHandler.post(new Runnable() {  
			@Override
			public void run() {
				mDataList.addAll(paths);
				mAdapter.notifyDataSetChanged(); 
			}     
		});  
	} 
	
	
	/**
	 * 处理图片上传和分享的事件
	 */
	private void dealShare(){
		// Shown only if not already showing, so a second tap does not show it twice.
		if (dialog!=null&&!dialog.isShowing()) {
			dialog.show();
		}
		// Runs off the handler's thread because requestShare blocks on the latch while uploads
		// finish.
		new Thread(new Runnable() {
			@Override public void run() { requestShare();     }
		}).start();  
	}
	
	
	
	/**
	 * 处理图片上传和分享的事件
	 */
	private void requestShare(){
		//1图片上传 
		final JSONArray temp = new JSONArray();
		// With no images the uploads are skipped and the share is sent with an empty JSON array.
		if (mDataList.size()!=0) {
			// The latch is handed to each upload thread, and its count is one per image.
			CountDownLatch latch = new CountDownLatch(mDataList.size()); 
			ArrayList<UploadImageThread> uploads = new ArrayList<UploadImageThread>();
			for (String str:mDataList ) {
				String fName = str.trim();
				// Keeps the part after the last separator, e.g. "/a/b/c.jpg" gives "c.jpg"; with
				// no separator, -1 + 1 gives 0 and the whole path is kept.
				String fileName = fName.substring(fName.lastIndexOf(File.separator) + 1);
				UploadImageThread mUploadImageThread =  new UploadImageThread(str,fileName,latch);
				mUploadImageThread.start(); 
				uploads.add(mUploadImageThread);
				// The share carries file names, not paths, in the same order as mDataList.
				temp.put(fileName);  
			} 	
			try {
				// If the wait is interrupted, an upload still running counts as failed.
				latch.await();
			} catch (InterruptedException e1) {e1.printStackTrace();}
			// A photo that didn't upload posts no share: the user is told, as when the share fails.
			for (UploadImageThread upload : uploads) {
				if (!upload.isUploaded()) {
					myHandler.post(new Runnable() {
						@Override public void run() {
							ToastUtil.longTimeTextToast("添加分享-数据异常");
							if (dialog!=null && dialog.isShowing()) {
								dialog.dismiss();	
							}
						}
					});
					// Leaving at the first failed upload posts one toast and sends no share
					// request.
					return;
				}
			}
		}
		//2 分享上传
		myHandler.post(new Runnable(){
			@Override public void run() {
				HttpInterfaces.requestShare(new ShareParameters(pm.getUserID(), temp,
						editview.getText().toString(), address.getText().toString()),
						new BaseJsonHttpResponseHandler<ShareResultInfo>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ShareResultInfo response) {
						if (response != null) {
							int value = response.getReturnValue();
							// Return value 1 sets the success flag and finishes the activity; 2,
							// 3, 4 and 6 each show a toast; any other value or a null response
							// only dismisses the dialog.
							switch (value) {
							case 1:
								ToastUtil.longTimeTextToast("添加分享-成功");
								pm.setIsShareSuccess(true);
								getActivity().finish();
								break;
							case 2:
								ToastUtil.longTimeTextToast("添加分享-参数异常"); break;
							case 3:
								ToastUtil.longTimeTextToast("添加分享-服务器异常"); break;
							case 4: 
								ToastUtil.longTimeTextToast("添加分享-服务器异常"); break;
							case 6:
								ToastUtil.longTimeTextToast("添加分享-验证错误"); break;
							}	
						}
						if (dialog!=null && dialog.isShowing()) {
							dialog.dismiss();	
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ShareResultInfo errorResponse) {
						// Any HTTP failure gets the same toast and closes the dialog, and the user
						// stays on the page.
						ToastUtil.longTimeTextToast("添加分享-数据异常");
						if (dialog!=null && dialog.isShowing()) {
							dialog.dismiss();	
						}
					}

					@Override
					protected ShareResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						LogUtils.d(TAG, " requestShare "+rawJsonData);
						ShareResultInfo  mShareResultInfo = null;
						// The body is parsed only on success, so the errorResponse passed to
						// onFailure is always null.
						if( !isFailure){
							mShareResultInfo= (ShareResultInfo) JsonUtil.jsonToBean(rawJsonData, ShareResultInfo.class);
						}
						return mShareResultInfo;
					}
				});  
			}
		});
	}

	/**
	 * 初始化对话框
	 * @param tipTile 提示标题
	 * @param tipMessage 提示信息
	 * @param context 上下文
	 */
	private void initDialog(String tipTile, String tipMessage, Context context) { 
		CustomDialog.Builder builder = new CustomDialog.Builder(context, false);
		builder.setTitle(tipTile);
		builder.setMessage(tipMessage);
		// Stored for dealShare to show and for the response callbacks to dismiss.
		dialog = builder.create();
	}
}
