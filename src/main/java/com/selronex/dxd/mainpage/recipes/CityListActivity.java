/*
 * Presents a searchable, letter-indexed city picker. onCreate reads the current city and a
 * result-mode flag from the intent. It then builds a header with current, all-cities, related and
 * hot sections, and passes a JSON object to setCities. setCities groups valid cities under
 * upper-cased letter keys, sorts the groups and fills the header's button flows. Every pick,
 * whether a list row, a header button or the all-cities button, goes through onCityRefresh. That
 * method returns the city to the caller only in result mode, then finishes.
 */
package com.selronex.dxd.mainpage.recipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.R;
import com.selronex.dxd.bean.City;
import com.selronex.dxd.util.CommonTextUtils;
import com.selronex.dxd.util.FlowLayoutForTextView;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.MyStickyListHeadersListView;
import com.selronex.dxd.util.NewSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityListActivity extends Activity implements View.OnClickListener, TextWatcher,
        CityListAdapter.OnCityClickListener {

    @Bind(R.id.list_view)
    MyStickyListHeadersListView listView;
    @Bind(R.id.sideBar)
    NewSideBar sideBar;
    @Bind(R.id.search)
    EditText searchView;
    @Bind(R.id.side_layout)
    FrameLayout sideLayout;
    /**
     * Header sections: cityLayout hides while search text is present. relativeLayout and hotLayout
     * show only when their lists hold cities.
     */
    private View cityLayout, relativeLayout, hotLayout;
    private FlowLayoutForTextView relativeCitiesLayout, hotCitiesLayout;
    private CityListAdapter adapter;
    /**
     * Letter groups sorted by key; each entry pairs an upper-case letter with its cities and is
     * handed to the adapter.
     */
    private ArrayList<Map.Entry<String, ArrayList<City>>> cities;
    private ArrayList<City> relativeCites, hotCities;
    /**
     * City passed in the intent under "city"; its id decides whether the current-city button
     * appears.
     */
    private City city;
    /**
     * True when the caller wants the chosen city back as an activity result; it also hides the
     * all-cities button.
     */
    private boolean resultCity;
    /**
     * Size given to each header city button; height is 30dp rounded to pixels, so density 1.5
     * gives 45.
     */
    private int width, height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        height = Math.round(30 * dm.density);
        relativeCites = new ArrayList<City>();
        hotCities = new ArrayList<City>();
        cities = new ArrayList<Map.Entry<String, ArrayList<City>>>();
        city = (City) getIntent().getSerializableExtra("city");
        resultCity = getIntent().getBooleanExtra("resultCity", false);

        if (city == null) {
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        // Binding has to happen before the adapter and listeners below, which use sideBar,
        // listView and searchView.
        ButterKnife.bind(this);

        // The adapter receives this activity as its click listener, so list row taps arrive in
        // onCityClick.
        adapter = new CityListAdapter(this, sideBar, this);
        searchView.addTextChangedListener(this);
        sideBar.setListView(listView);
        View header = View.inflate(this, R.layout.city_list_header, null);
        cityLayout = header.findViewById(R.id.city_layout);
        relativeLayout = header.findViewById(R.id.relative_layout);
        hotLayout = header.findViewById(R.id.hot_layout);
        // 当前城市
        Button currentCity = (Button) header.findViewById(R.id.current_city);
        Button all_city = (Button) header.findViewById(R.id.all_city);
        // In result mode the all-cities button is hidden. Otherwise it gets its label and sends
        // clicks to onClick.
        if (!resultCity) {
            all_city.setText("全国");
            all_city.setOnClickListener(this);
        } else {
            all_city.setVisibility(View.GONE);
        }
        currentCity.setOnClickListener(this);
        // 相关城市
        relativeCitiesLayout = (FlowLayoutForTextView) header.findViewById(R.id.relative_cities);
        // 热门城市
        hotCitiesLayout = (FlowLayoutForTextView) header.findViewById(R.id.hot_cities);
        // An id above zero counts as a real current city and shows a button with its name. An id
        // of 0 or below hides the button.
        if (city.getId() > 0) {
            currentCity.setVisibility(View.VISIBLE);
            currentCity.setText(city.getName());
        } else {
            currentCity.setVisibility(View.GONE);
        }
        setTitle("城市");

        // The header is added before setAdapter so it scrolls as the first item of the list.
        listView.addHeaderView(header);
        listView.setAdapter(adapter);
        setCities(getCitiesFile());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the current city only closes the screen and sets no result.
            case R.id.current_city:
                onBackPressed();
                break;
            case R.id.all_city:
                // The all-cities choice is a new City that only has the label name set.
                City city = new City();
                city.setName("全国");
                onCityRefresh(city);
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text hides the header city sections and the side index, and clearing the
        // text shows them again. The adapter filters its rows by the same text.
        cityLayout.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
        sideLayout.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
        adapter.setSearchText(s.toString());
    }

    @Override
    public void onCityClick(City city) {
        if (city != null) {
            onCityRefresh(city);
        }
    }

    private JSONObject getCitiesFile() {
        return null;
    }

    /**
     * 设置城市
     *
     * @param jsonObject
     */
    private void setCities(JSONObject jsonObject) {
        // Expects "list", which maps letter keys to arrays of city JSON, plus "hot_city" and
        // "relative_city" arrays. Each part is optional and is skipped when missing.
        if (jsonObject != null) {
            // 城市列表
            JSONObject listObject = jsonObject.optJSONObject("list");
            if (listObject != null) {
                HashMap<String, ArrayList<City>> hashMap = new HashMap<String, ArrayList<City>>();
                Iterator<String> iterator = listObject.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // Keys whose value is not an array, or is an empty array, produce no group.
                    if (listObject.optJSONArray(key) != null) {
                        JSONArray array = listObject.optJSONArray(key);
                        int size = array.length();
                        if (size > 0) {
                            ArrayList<City> cityList = new ArrayList<City>();
                            for (int i = 0; i < size; i++) {
                                City city = JsonUtil.jsonToBean(array.optString(i), City.class);
                                // Cities with an id of 0 or below, or an empty name, are dropped.
                                // Kept cities record the key as their letter, in its original
                                // case.
                                if (city.getId() > 0
                                        && !CommonTextUtils.isEmpty(city.getName())) {
                                    city.setLetter(key);
                                    cityList.add(city);
                                }
                            }
                            if (!cityList.isEmpty()) {
                                // Groups are keyed by the upper-cased letter, so keys "a" and "A"
                                // share one slot, and whichever the iterator reaches later
                                // replaces the other.
                                hashMap.put(key.toUpperCase(), cityList);
                            }
                        }
                    }
                }
                cities.clear();
                // The old list is replaced by a fresh copy of the map's entries; HashMap order is
                // arbitrary, which is why the sort follows.
                cities = new ArrayList<Map.Entry<String, ArrayList<City>>>(hashMap.entrySet());
                if (!cities.isEmpty()) {
                    Collections.sort(cities, new Comparator<Map.Entry<String, ArrayList<City>>>() {

                        @Override
                        public int compare(Map.Entry<String, ArrayList<City>> lhs,
                                           Map.Entry<String, ArrayList<City>> rhs) {
                            // Plain string order on the keys, for example A, B, C, so the adapter
                            // receives its groups already sorted.
                            return lhs.getKey().compareTo(rhs.getKey());
                        }
                    });
                    adapter.setCities(cities);
                    if (listView.getEmptyView() == null) {
                        listView.setEmptyView(findViewById(R.id.search_empty));
                    }
                }
            }

            // Hot cities are rebuilt only when "hot_city" is present. If it is absent, the
            // previous hot list stays and still decides whether the section shows.
            JSONArray hotObject = jsonObject.optJSONArray("hot_city");
            if (hotObject != null) {
                hotCities.clear();
                int size = hotObject.length();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        City city = JsonUtil.jsonToBean(hotObject.optString(i), City.class);
                        if (city.getId() > 0 && !CommonTextUtils.isEmpty(city.getName())) {
                            hotCities.add(city);
                        }
                    }
                }
            }
            if (!hotCities.isEmpty()) {
                hotLayout.setVisibility(View.VISIBLE);
                // Old buttons are removed first so that repeated calls do not duplicate them.
                hotCitiesLayout.removeAllChildViews();
                for (City city : hotCities) {
                    Button hotCity = (Button) getLayoutInflater()
                            .inflate(R.layout.city_item_view, null);
                    // The City rides on the button tag, so a single listener body can recover
                    // which city was tapped.
                    hotCity.setTag(city);
                    hotCity.setText(city.getName());
                    hotCity.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            City city = (City) arg0.getTag();
                            onCityRefresh(city);
                        }
                    });
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
                    hotCitiesLayout.addView(hotCity, params);
                }
            } else {
                hotLayout.setVisibility(View.GONE);
            }

            // Related cities follow the hot-city rules: filtered by id and name, rebuilt only when
            // the array is present, with the section hidden when none remain.
            JSONArray relativeObject = jsonObject.optJSONArray("relative_city");
            if (relativeObject != null) {
                relativeCites.clear();
                int size = relativeObject.length();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        City city = JsonUtil.jsonToBean(relativeObject.optString(i), City.class);
                        if (city.getId() > 0 && !CommonTextUtils.isEmpty(city.getName())) {
                            relativeCites.add(city);
                        }
                    }
                }
            }
            if (!relativeCites.isEmpty()) {
                relativeLayout.setVisibility(View.VISIBLE);
                relativeCitiesLayout.removeAllChildViews();
                for (City city : relativeCites) {
                    Button relativeCity = (Button) getLayoutInflater()
                            .inflate(R.layout.city_item_view, null);
                    relativeCity.setTag(city);
                    relativeCity.setText(city.getName());
                    relativeCity.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            City city = (City) view.getTag();
                            onCityRefresh(city);

                        }
                    });
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
                    relativeCitiesLayout.addView(relativeCity, params);
                }
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新城市
     *
     * @param city
     */
    private void onCityRefresh(City city) {
        // RESULT_OK is set only in result mode, and the launching intent, carrying the chosen city
        // under "city", is returned as the data.
        if (resultCity) {
            // Because getIntent is reused, the caller also gets back its own extras, including
            // resultCity.
            Intent intent = getIntent();
            intent.putExtra("city", city);
            setResult(RESULT_OK, intent);
        }
        // Outside result mode no result is set, so the caller receives the default cancelled
        // result.
        onBackPressed();

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
