/*
 * Runs a four-stage address picker: province, then city, then area, then street. Each stage is a
 * LinearLayout panel holding a ListView, and one panel is visible at a time. Choices come from a
 * local database through CityQueryOperator. Each pick fills the next stage's backing list in
 * place, refreshes its adapter and stores the picked name in a static string. Picking a street
 * packs the four names into an AddressEntity, stores it in PreferenceManager as the current chosen
 * address and finishes the activity, while breadcrumb labels let the user step back a stage.
 */
package com.selronex.dxd.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.bean.AreaBean;
import com.selronex.dxd.bean.CityBean;
import com.selronex.dxd.bean.ProvinceBean;
import com.selronex.dxd.bean.StreetBean;
import com.selronex.dxd.mainpage.my.MainPageForthPageController;
import com.selronex.dxd.util.db.CityQueryOperator;
import com.selronex.dxd.util.http.resultobj.AddressEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class AddressManageChooseAreaPage extends BaseFragment {

    private CityQueryOperator cityQueryOperator;

    private MainPageForthPageController controller;
    @Bind(R.id.addresschooselayout_sheng_2)
    TextView shengTxt2;
    @Bind(R.id.addresschooselayout_sheng_3)
    TextView shengTxt3;
    @Bind(R.id.addresschooselayout_sheng_4)
    TextView shengTxt4;

    @Bind(R.id.addresschooselayout_shi_3)
    TextView shiTxt3;
    @Bind(R.id.addresschooselayout_shi_4)
    TextView shiTxt4;
    @Bind(R.id.addresschooselayout_area_4)
    TextView area4;
    /**
     * Static, so the last picked names are shared by every instance of this page. Each one is
     * written only by its own stage's item click, and read by the later stages and by the street
     * click.
     */
    private static String strProvince;
    private static String strCity;
    private static String strArea;
    private static String strStreet;


    @Bind(R.id.addresschooselayout_listview_1)
    ListView mListViewProvince;
    @Bind(R.id.addresschooselayout_listview_2)
    ListView mListViewCity;
    @Bind(R.id.addresschooselayout_listview_3)
    ListView mListViewArea;
    @Bind(R.id.addresschooselayout_listview_4)
    ListView mListViewStreet;
    @Bind(R.id.addresschooselayout_textview_3)
    TextView topView3;
    @Bind(R.id.addresschooselayout_textview_4)
    TextView topView4;
    @Bind(R.id.adresschooselayout_1)
    LinearLayout mLinearLayout1;
    @Bind(R.id.adresschooselayout_2)
    LinearLayout mLinearLayout2;
    @Bind(R.id.adresschooselayout_3)
    LinearLayout mLinearLayout3;
    @Bind(R.id.adresschooselayout_4)
    LinearLayout mLinearLayout4;
    /**
     * Each adapter wraps one of the lists below. The lists are cleared and refilled in place,
     * never replaced, so after notifyDataSetChanged the adapter shows the new contents of the same
     * object.
     */
    private AreaAdapter areaAdapter;
    private CityAdapter cityAdapter;
    private ProvinceAdapter provinceAdapter;
    private StreetAdapter streetAdapter;
    private ArrayList<ProvinceBean> province = new ArrayList<ProvinceBean>();
    private ArrayList<CityBean> city = new ArrayList<CityBean>();
    private ArrayList<AreaBean> area = new ArrayList<AreaBean>();
    private ArrayList<StreetBean> street = new ArrayList<StreetBean>();


    /**
     * The order matters: ButterKnife.bind must set the view fields before initView touches them,
     * and initContent must open the database before initView queries the provinces.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.address_manage_chooselayout, null);
        ButterKnife.bind(this, view);
        initContent();
        initView(view);
        initEvent();

        return view;
    }

    @Override
    public void initContent() {
        controller = new MainPageForthPageController(mActivity);

        // Opens the database and takes its query object before any list is filled; onResume
        // repeats both steps.
        dbManager.openDatabase();
        cityQueryOperator = dbManager.getCityQueryOperator();
        // Resets the shared result, so a reader of PreferenceManager sees null unless a street is
        // picked on this visit.
        PreferenceManager.getInstance().setCurrentChooseAddress(null);
    }

    @Override
    public void initView() {

    }

    /**
     * Starts on the province panel with the other three hidden and loads all provinces at once.
     * The city, area and street lists get adapters over empty lists, which the item clicks fill
     * later.
     */
    @Override
    public void initView(View view) {
        mLinearLayout1.setVisibility(View.VISIBLE);
        mLinearLayout2.setVisibility(View.GONE);
        mLinearLayout3.setVisibility(View.GONE);
        mLinearLayout4.setVisibility(View.GONE);
        province.clear();
        province.addAll(cityQueryOperator.queryAllProvince());
        provinceAdapter = new ProvinceAdapter(mActivity, province);
        cityAdapter = new CityAdapter(mActivity, city);
        areaAdapter = new AreaAdapter(mActivity, area);
        streetAdapter = new StreetAdapter(mActivity, street);
        mListViewProvince.setAdapter(provinceAdapter);
        mListViewCity.setAdapter(cityAdapter);
        mListViewArea.setAdapter(areaAdapter);
        mListViewStreet.setAdapter(streetAdapter);

        // These six breadcrumb labels share one click listener; topView3 only has its text changed
        // by the city click.
        shengTxt2.setOnClickListener(click);
        shengTxt3.setOnClickListener(click);
        shiTxt3.setOnClickListener(click);
        shengTxt4.setOnClickListener(click);
        shiTxt4.setOnClickListener(click);
        area4.setOnClickListener(click);


    }

    /**
     * Maps a breadcrumb click to the panel to go back to: a province label opens the province
     * list, a city label the city list, the area label the area list. The lists keep their
     * contents, so going back shows the earlier results without a new query.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.addresschooselayout_sheng_2:
                case R.id.addresschooselayout_sheng_3:
                case R.id.addresschooselayout_sheng_4:
                    mLinearLayout1.setVisibility(View.VISIBLE);
                    mLinearLayout2.setVisibility(View.GONE);
                    mLinearLayout3.setVisibility(View.GONE);
                    mLinearLayout4.setVisibility(View.GONE);

                    break;
                case R.id.addresschooselayout_shi_3:
                case R.id.addresschooselayout_shi_4:
                    mLinearLayout1.setVisibility(View.GONE);
                    mLinearLayout2.setVisibility(View.VISIBLE);
                    mLinearLayout3.setVisibility(View.GONE);
                    mLinearLayout4.setVisibility(View.GONE);

                    break;
                case R.id.addresschooselayout_area_4:
                    mLinearLayout1.setVisibility(View.GONE);
                    mLinearLayout2.setVisibility(View.GONE);
                    mLinearLayout3.setVisibility(View.VISIBLE);
                    mLinearLayout4.setVisibility(View.GONE);

                    break;

            }


        }
    };

    @Override
    public void initDataSet() {

    }

    @Override
    public void initEvent() {
        // Province pick: shows the city panel, records and displays the province name, and loads
        // its cities. It also empties the area list, so areas of a city under the earlier province
        // do not show.
        mListViewProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mLinearLayout1.setVisibility(View.GONE);
                mLinearLayout2.setVisibility(View.VISIBLE);
                mLinearLayout3.setVisibility(View.GONE);
                city.clear();
                String s = province.get(position).getProvinceName();
                strProvince = s;
                shengTxt2.setText(s);
                ArrayList<CityBean> cities = cityQueryOperator.queryCitiesByProvinceInfo(province.get(position));

                // A null query result counts as no cities, which leaves the city list empty.
                if (cities != null) {
                    city.addAll(cities);
                }
                cityAdapter.notifyDataSetChanged();

                area.clear();
                areaAdapter.notifyDataSetChanged();

            }
        });

        // City pick: loads the city's areas and moves on to the area panel only if there are any.
        mListViewCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                area.clear();
                String s = city.get(position).getCityName();
                strCity = s;
                // The area panel's breadcrumb repeats the province name saved by the province
                // click.
                shengTxt3.setText(strProvince);
                shiTxt3.setText(s);
                ArrayList<AreaBean> areas = cityQueryOperator.queryCountriesByCityInfo(city.get(position));

                if (areas != null) {
                    area.addAll(areas);
                }
                areaAdapter.notifyDataSetChanged();
                // With no areas, the city panel stays visible, so a city whose query returns null
                // or an empty list cannot reach the street stage. For example, two areas give a
                // size of 2, and the page switches to the area panel.
                if (area.size() < 1) {
                    mLinearLayout1.setVisibility(View.GONE);
                    mLinearLayout2.setVisibility(View.VISIBLE);
                    mLinearLayout3.setVisibility(View.GONE);

                } else {
                    mLinearLayout1.setVisibility(View.GONE);
                    mLinearLayout2.setVisibility(View.GONE);
                    mLinearLayout3.setVisibility(View.VISIBLE);

                    // Also makes sure the area list itself is visible and sets the area panel's
                    // prompt text.
                    mListViewArea.setVisibility(View.VISIBLE);
                    topView3.setText("请选择  区/其他...");
                }

            }
        });

        // Area pick: unlike the city click, this always shows the street panel, even when the
        // street query finds nothing and the list stays empty.
        mListViewArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                street.clear();
                String s = area.get(position).getAreaName();
                strArea = s;
                // The labels come from the static names, so the street panel shows the province
                // and city saved by the earlier clicks.
                shengTxt4.setText(strProvince);
                shiTxt4.setText(strCity);
                area4.setText(s);
                ArrayList<StreetBean> streets = cityQueryOperator.queryStreetsByAreaInfo(area.get(position));
                if (streets != null) {
                    street.addAll(streets);
                }
                streetAdapter.notifyDataSetChanged();
                mLinearLayout1.setVisibility(View.GONE);
                mLinearLayout2.setVisibility(View.GONE);
                mLinearLayout3.setVisibility(View.GONE);
                mLinearLayout4.setVisibility(View.VISIBLE);


            }
        });

        // Street pick ends the flow: it builds the address from all four static names and closes
        // the activity.
        mListViewStreet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                String s = street.get(position).getStreetName();
                strStreet = s;
                // Province, city and area are whatever the earlier clicks last stored; this step
                // does not read those lists again.
                AddressEntity ae = new AddressEntity();
                ae.setProvince(strProvince);
                ae.setCity(strCity);
                ae.setArea(strArea);
                ae.setStreet(strStreet);
                // The result passes through PreferenceManager's current chosen address. Since
                // initContent set that to null, this click is the only place on this page that
                // leaves a value.
                PreferenceManager.getInstance().setCurrentChooseAddress(ae);

                // Finishing closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    public void initHandler() {

    }


    /**
     * Reopens the database after onPause closed it and refreshes cityQueryOperator, because every
     * list click queries through that field.
     */
    @Override
    public void onResume() {
        super.onResume();
        // onPause closes the database, so a page that comes back opens it again.
        dbManager.openDatabase();
        cityQueryOperator = dbManager.getCityQueryOperator();
        //统计页面
        MobclickAgent.onPageStart("选择地区");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the database on every pause, so no query may run between this call and the next
        // onResume.
        dbManager.closeDatabase();
        MobclickAgent.onPageEnd("选择地区");
        MobclickAgent.onPause(getActivity());
    }
}
