/*
 * Shows the detail page of one package. onCreateView inflates commodity_detail, binds the
 * annotated views and sets the title bar. It then asks MainPageFirstPageController to load the
 * current commodity into the banner, text views, buttons and picture list. onResume and onPause
 * start and stop the banner's auto-turning and report the page to MobclickAgent. onResume relies
 * on the controller created in initContent, which onCreateView reaches earlier in the fragment
 * lifecycle.
 */
package com.selronex.dxd.mainpage.recipes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.selronex.dxd.common.view.NoScrollListView;
import com.selronex.dxd.common.view.convenientbanner.ConvenientBanner;
import com.umeng.analytics.MobclickAgent;

/**套餐详情页面*/
public class CommodityDetailPage extends BaseFragment{
    private static final String TAG = "RecipeDetailPage";
    /**
     * Created in initContent; null until onCreateView has run.
     */
    private MainPageFirstPageController controller;
    // 利用ButterKnife框架，添加数据绑定
    @Bind(R.id.commodity_scollview)  ScrollView scrollView;
    @Bind(R.id.commodity_detail_banner) ConvenientBanner convenientBanner;
    @Bind(R.id.commodity_detail_ll) LinearLayout shiyongll;
    @Bind(R.id.commodity_detail_price) TextView price;
    @Bind(R.id.commodity_detail_introduction) TextView introduction;
    @Bind(R.id.commodity_detail_addtocart) TextView addToCart;
    @Bind(R.id.commodity_detail_buy) TextView buy;
    @Bind(R.id.commodity_other_picture) NoScrollListView other_list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commodity_detail, container, false);
        // Binding must come before initContent, which hands these fields to the controller.
        ButterKnife.bind(this, view);//绑定界面
        initView(view);
        initEvent();//初始化监听器
        initContent();//初始化界面内容
        return view;
    }

    public void initContent(){
        controller = new MainPageFirstPageController(mActivity);
        // An id of 0 skips loading, leaving the views as inflated.
        if (pm.getCurrentCommodityId() != 0) {
            controller.refreshCommodityDetailData(getActivity(), convenientBanner, shiyongll, price, introduction, other_list, pm.getCurrentCommodityId(),addToCart,buy);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void initEvent(){

    }

    @Override
    public void initHandler() {

    }

    public void initDataSet(){
    }

    public void initView(){
    }

    public void initView(View view){
        // Sets the bar title and a back icon whose click finishes the hosting activity.
        initCommonBar(view).CommonBar_CT_LISRC(getString(R.string.commodity_detail_title), R.drawable.back_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(controller.isCommodityCanrun()) {
            // 3000 is the turning interval passed to the banner; turning starts only when the
            // controller reports that the commodity can run.
            convenientBanner.startTurning(3000);
        }
        MobclickAgent.onPageStart("套餐详情"); //统计页面
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops only a banner that is turning, pairing with the conditional start in onResume.
        if(convenientBanner.isTurning()) {
            convenientBanner.stopTurning();
        }
        MobclickAgent.onPageEnd("套餐详情"); //统计页面
        MobclickAgent.onPause(getActivity());
    }
}
