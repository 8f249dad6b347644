/*
 * Shows the user's head image, name and phone, and lets the user replace the head image or open
 * the name editor. onCreateView binds the views, sets the listeners and then has a controller
 * request user info to fill the three views. Tapping the image opens a photo popup, and the chosen
 * photo is uploaded to OSS. The returned url is then sent to the head picture request, and a
 * return value of 1 reloads the user info. Upload results are posted through a Handler so that
 * follow-up work and toasts run on the handler's thread.
 */
package com.selronex.dxd.mainpage.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.DxdMain;
import com.selronex.dxd.R;
import com.selronex.dxd.common.view.TakePhotoPopupWindows;
import com.selronex.dxd.util.IMediaCallback;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.MediaComponent;
import com.selronex.dxd.util.OssModule;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.ModifyHeadPictureParameters;
import com.selronex.dxd.util.http.resultobj.ModifyHeadPictureResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 用户信息修改界面
 */
public class ModifyUserInfoPage extends BaseFragment {

    private static final String TAG = "ModifyUserInfoPage";
    /**
     * Created in initContent and reused by requestModifyHeadPicture to reload user info after a
     * head picture change, so it is null until initContent has run.
     */
    private MainPageForthPageController controller;

    @Bind(R.id.usercenter_modifyuserinfo_headimg)
    ImageView mHeadImg;
    @Bind(R.id.usercenter_modifyuserinfo_name)
    TextView mName;
    @Bind(R.id.usercenter_modifyuserinfo_phone)
    TextView mPhone;
    @Bind(R.id.usercenter_modifyuserinfo_name_ll)
    LinearLayout mNamell;

    //创建handler  主线程中调用
    private Handler myHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root layout params from the XML are not resolved against the
        // container.
        View rootView = inflater.inflate(R.layout.usercenter_modifyuserinfo, null);
        // Binding must come before initView, which sets listeners on mHeadImg and mNamell, and
        // before initContent, which passes the bound views to the controller.
        ButterKnife.bind(this, rootView);
        initView(rootView);
        initEvent();
        initContent();
        return rootView;
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initDataSet() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initContent() {
        controller = new MainPageForthPageController(mActivity);
        controller.requestUserInfo(mHeadImg,mName,mPhone);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initView(View rootView) {
        // The title bar's left icon closes this page.
        initCommonBar(rootView).CommonBar_CT_LISRC(getString(R.string.usercenter_modify_title), R.drawable.back_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The cast throws ClassCastException if the hosting activity is not a DxdMain. The
                // callback is set on the component before the popup is built with it, so photo
                // results come back to this page.
                MediaComponent temp = ((DxdMain) mActivity).getMessageComponent();
                temp.setCallBack(new IMediaCallback() {
                    @Override
                    public void takePhotoResult(String path, String fileName) {
                        // 拿到返回来的path 再拿到文件名称
                        String imagePath = path + File.separator + fileName;
                        // File.separator is / on Android, so a path of a/b and a file name of
                        // 1.jpg give a/b/1.jpg.
                        dealImage(imagePath);
                    }

                    @Override
                    public void getPhotoResult(String path, String fileName) {

                    }

                    @Override
                    public void getRecordResult(String path, String fileName) {

                    }

                    @Override
                    public void onRecordComplete(String path, String fileName) {

                    }

                    @Override
                    public void getMultiPhotoResult(ArrayList<String> pathlist) {
                        // Only the first picked path is used, and an empty list does nothing.
                        if(pathlist.size()>0){
                            String path=pathlist.get(0);
                            dealImage(path);
                        }
                    }
                });
                new TakePhotoPopupWindows(mActivity,v,temp,1);
            }
        });

        mNamell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goModifyName();
            }
        });
    }

    /**
     * 上传图片到OSS，成功后提交新头像地址
     */
    private void dealImage(String path) {
        // Only a successful upload moves on to the head picture request; progress takes no action
        // and a failure is logged and shown to the user.
        OssModule.getInstance().uploadPhoto(path, ".jpg", new SaveCallback() {
            @Override
            public void onSuccess(final String url) {
                // Posting through myHandler runs the head picture request on the handler's thread
                // instead of the upload callback's thread.
                LogUtils.d(TAG,url);
                //异步主线程中运行
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //调用更改头像接口
                        requestModifyHeadPicture(url);
                    }
                });

            }

            @Override
            public void onProgress(String url, int total, int count) {

            }

            @Override
            public void onFailure(String url, OSSException ex) {
                LogUtils.d(TAG, " uploadPhoto failure " + ex);
                // The toast is posted as well, because a Toast must be shown from a thread with a
                // looper.
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.longTimeTextToast("修改头像-上传失败");
                    }
                });
            }
        });
    }


    /**
     * 修改姓名
     */
    public void goModifyName(){
        // ModifyUserNamePage fills its edit box from pm.getCurrentUserName(), so the current name
        // is stored before the transition event is posted.
        pm.setCurrentUserName(mName.getText().toString());
        // The shared transitionFragmentEvent is reused, so its type is set right before each post.
        transitionFragmentEvent.setType(20);
        eventBus.post(transitionFragmentEvent);
    }
    /**
     * 修改密码
     */
    public void goModifyPassword(){
        transitionFragmentEvent.setType(19);
        eventBus.post(transitionFragmentEvent);
    }

    /**
     * 修改头像
     */
    private void requestModifyHeadPicture(String url) {
        // The request pairs the user id held in pm with the url that the OSS upload returned.
        ModifyHeadPictureParameters params = new ModifyHeadPictureParameters(pm.getUserID(),url);
        HttpInterfaces.requestModifyHeadPicture(params, new BaseJsonHttpResponseHandler<ModifyHeadPictureResultInfo>() {

            @Override
            public void onSuccess(int i, Header[] headers, String s, ModifyHeadPictureResultInfo modifyHeadPictureResultInfo) {
                // A null result does nothing; parseResponse returns null for failed responses.
                // Return values other than 1, 2, 3, 4 and 6 also show nothing.
                if(modifyHeadPictureResultInfo!=null){
                    switch (modifyHeadPictureResultInfo.getReturnValue()){
                        case 1:
                            //加载头像
                            controller.requestUserInfo(mHeadImg,mName,mPhone);
                            break;
                        case 2:
                            ToastUtil.longTimeTextToast("修改头像-参数异常");
                            break;
                        case 3:
                            ToastUtil.longTimeTextToast("修改头像-服务器异常");
                            break;
                        case 4:
                            ToastUtil.longTimeTextToast("修改头像-服务器异常");
                            break;
                        case 6:
                            ToastUtil.longTimeTextToast("修改头像-验证错误");
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, String s, ModifyHeadPictureResultInfo modifyHeadPictureResultInfo) {
                    // Every transport or parse failure shows this same single toast.
                    ToastUtil.longTimeTextToast("修改头像-数据异常");
            }

            @Override
            protected ModifyHeadPictureResultInfo parseResponse(String s, boolean b) throws Throwable {
                LogUtils.d(TAG, " requestModifyHeadPicture "+ s);
                // Here b is loopj's failure flag: a failed response is not parsed and gives null,
                // and a successful body is mapped from JSON to ModifyHeadPictureResultInfo.
                return (b ? null : (ModifyHeadPictureResultInfo) JsonUtil
                        .jsonToBean(s, ModifyHeadPictureResultInfo.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one given to onPageEnd in onPause so the analytics can pair
        // the two calls.
        MobclickAgent.onPageStart("修改用户信息");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改用户信息");
        MobclickAgent.onPause(getActivity());
    }
}
