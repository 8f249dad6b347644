/*
 * Full-screen photo viewer. initView parses the current image bean from pm as JSON, which gives a
 * list of local paths or http URLs, a start index and an optional caption, and hands the list to a
 * HackyViewPager through SamplePagerAdapter. The index label shows position+1 over the list size
 * and follows page changes. Taps close the viewer. The download button saves the image currently
 * shown into Config.DOWNLOAD_PATH and asks the media scanner to index it. The pager's locked state
 * survives recreation through the saved-instance bundle.
 */
package com.selronex.dxd.mainpage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.selronex.dxd.bean.ShowImageBean;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.common.view.HackyViewPager;
import com.selronex.dxd.config.Config;
import com.selronex.dxd.mainpage.my.MainPageForthPageController;
import com.selronex.dxd.util.IOssMediaCallback;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.OssModule;
import com.selronex.dxd.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowBigPhotoPage extends BaseFragment {

    @Bind(R.id.view_pager)
    HackyViewPager mViewPager;
    @Bind(R.id.download_img_fl)
    RelativeLayout imagefl;
    @Bind(R.id.download_img_index_text)
    TextView text;
    @Bind(R.id.download_img_bottom_text)
    TextView bottomText;
    @Bind(R.id.download_img)
    ImageView img;
    /**
     * Bundle key for the pager's locked flag, written in onSaveInstanceState and read back in
     * onCreateView.
     */
    private static final String ISLOCKED_ARG = "isLocked";
    private MainPageForthPageController controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.showbigphoto,null);
        ButterKnife.bind(this, view);

        // Binding has to happen first, because initView uses the bound pager and labels.
        // initContent then creates the controller.
        initView(view);
        initEvent();
        initContent();

        // Applied after initView, so a saved lock overrides the pager's initial state. A missing
        // key leaves the pager unlocked.
        if (savedInstanceState != null) {
            boolean isLocked = savedInstanceState.getBoolean(ISLOCKED_ARG, false);
            mViewPager.setLocked(isLocked);
        }
        return view;
    }

    @Override
    public void initContent() {
        controller = new MainPageForthPageController(mActivity);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page start here pairs with the page end in onPause, under the same page name.
        MobclickAgent.onPageStart("显示大图");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("显示大图");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void initView(View view) {
        // An empty stored bean closes the page at once; otherwise the bean is parsed as a
        // ShowImageBean.
        if(!"".equals(pm.getCurrentImageBean())){
            final ShowImageBean temp = (ShowImageBean)JsonUtil.jsonToBean(pm.getCurrentImageBean(), ShowImageBean.class);
            mViewPager.setAdapter(new SamplePagerAdapter(temp.getList()));
            // For example, index 2 in a list of 5 opens on the third page and shows 3/5.
            mViewPager.setCurrentItem(temp.getIndex());
            text.setText(String.format("%d/%d", temp.getIndex()+1, temp.getList().size()));
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    text.setText(String.format("%d/%d", position+1, temp.getList().size()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The caption is only ever made visible here; when there is no text, the view keeps
            // its layout visibility.
            if(temp.getText()!=null&&!"".equals(temp.getText())){
                bottomText.setVisibility(View.VISIBLE);
                bottomText.setText(temp.getText());
            }
        }else{
            finish();
        }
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

    /**
     * The pager field is null until ButterKnife binds it.
     */
    private boolean isViewPagerActive() {
        return (mViewPager != null);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (isViewPagerActive()) {
            outState.putBoolean(ISLOCKED_ARG, mViewPager.isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds one PhotoView for each entry in the list. instantiateItem adds the view to the
     * container and returns it as the page key, isViewFromObject compares keys by identity, and
     * destroyItem removes the view.
     */
    class SamplePagerAdapter extends PagerAdapter {

        private ArrayList<String> mData;

        public SamplePagerAdapter(ArrayList<String> data) {
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            final String filename = mData.get(position);
            DisplayImageOptions options = CommonMethod.getDefualtImageOptions();
            if(!filename.startsWith("http")&&!filename.startsWith("https")){
                //本地图片
                String imageUrl = ImageDownloader.Scheme.FILE.wrap(filename);
                ImageLoader.getInstance().displayImage(imageUrl, photoView, options);
                // Local pages call the fragment's finish when the photo is tapped.
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        finish();
                    }
                });
                // ViewPager also builds neighbouring pages, so this setting can be overwritten;
                // setPrimaryItem decides the button's visibility for the page actually shown.
                img.setVisibility(View.GONE);

            }else{
                ImageLoader.getInstance().displayImage(filename, photoView, options);
                photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        if (getActivity() instanceof ShowBigPhotoActivity) {
                            getActivity().finish();
                        } else {
                            finish();
                        }
                    }
                });
                img.setVisibility(View.VISIBLE);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The photo being shown: this listener is set again by each page the pager builds.
                        String fName = mData.get(mViewPager.getCurrentItem()).trim();
                        // Keeps only the text after the last separator; for example, a value
                        // ending in /a/b.jpg gives b.jpg. That name serves as both the remote name
                        // and the local file name.
                        final String fileName = fName.substring(fName.lastIndexOf(File.separator) + 1);
                        // The result callback may arrive off the UI thread, so the toast and the
                        // broadcast run through runOnUiThread.
                        OssModule.getInstance().downloadPhotoToDir(fileName, Config.DOWNLOAD_PATH+fileName, new IOssMediaCallback() {
                            @Override
                            public void getImageResult(String filePath, String resultFileName) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.longTimeTextToast("保存图片成功");
                                        // The path is rebuilt from Config and the file name
                                        // instead of using the callback's filePath. The scan
                                        // broadcast lets media apps see the saved file.
                                        Uri uri = Uri.fromFile(new File(Config.DOWNLOAD_PATH+fileName) );
                                        if (uri != null) {
                                            mActivity.sendBroadcast(new Intent (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                                        }
                                    }
                                });

                            }

                            @Override
                            public void getAudioResult(String filePath, String resultFileName) {

                            }
                        });
                    }
                });
            }

            // Now just add PhotoView to ViewPager and return it

            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The download button follows the page being shown, not the last page built.
            img.setVisibility(mData.get(position).startsWith("http") ? View.VISIBLE : View.GONE);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
