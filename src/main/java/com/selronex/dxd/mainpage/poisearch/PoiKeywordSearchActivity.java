/*
 * Searches places by keyword and hands the chosen one on. search reads the typed words and limits
 * the search to the "city" extra unless "isSemi" is set. It refills places and the list adapter
 * with one row per item in the same order, so a tapped row position indexes places directly.
 * choose writes the place into Config, then either returns it as a result or posts a
 * LocationEvent, depending on whether a caller waits for a result.
 */
package com.selronex.dxd.mainpage.poisearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.selronex.dxd.R;
import com.selronex.dxd.config.Config;
import com.selronex.dxd.events.LocationEvent;
import com.selronex.dxd.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import poisearch.PoiSearch;

/**
 * Keyword place search. Extras: "city" (the located city) and "isSemi"; takeaway (isSemi false)
 * only finds places in that city, ingredient packs are delivered anywhere. The chosen place goes
 * into Config (province, city, area, coordinates), and back to a caller that waits for a result
 * as the "location" extra; opened from the recipes title it becomes the browsing location and a
 * LocationEvent reloads the lists.
 */
public class PoiKeywordSearchActivity extends AppCompatActivity {

    private EditText keyWords;
    /**
     * Kept in step with the adapter rows by position and replaced on each search.
     */
    private List<PoiSearch.PoiItem> places = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_keyword_search);
        keyWords = (EditText) findViewById(R.id.poi_keywords);
        ListView list = (ListView) findViewById(R.id.poi_list);
        // The empty view shows while there are no rows, including before the first search.
        list.setEmptyView(findViewById(R.id.poi_empty));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(places.get(position));
            }
        });
        findViewById(R.id.poi_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.poi_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        String words = keyWords.getText().toString().trim();
        if (words.length() == 0) {
            ToastUtil.longTimeTextToast("请输入小区/大厦/学校");
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden so the results list is not covered.
        imm.hideSoftInputFromWindow(keyWords.getWindowToken(), 0);
        boolean isSemi = getIntent().getBooleanExtra("isSemi", false);
        // With isSemi set, null is passed instead of the located city.
        places = PoiSearch.search(words, isSemi ? null : getIntent().getStringExtra("city"));
        adapter.clear();
        for (PoiSearch.PoiItem item : places) {
            // Each row shows the title, with the city and district on a second line.
            adapter.add(item.getTitle() + "\n" + item.getCity() + item.getDistrict());
        }
        adapter.notifyDataSetChanged();
    }

    private void choose(PoiSearch.PoiItem item) {
        // Config is updated in both branches, so the rest of the app sees the new place even when
        // the caller only reads the result.
        Config.myProvince = item.getProvince();
        Config.myCity = item.getCity();
        Config.myArea = item.getDistrict();
        Config.Latitude = (float) item.getLatitude();
        Config.Longitude = (float) item.getLongitude();
        // getCallingActivity is non-null only when this activity was started for a result.
        if (getCallingActivity() != null) {
            Intent data = new Intent();
            data.putExtra("location", item.getTitle());
            setResult(RESULT_OK, data);
        } else {
            Config.location = item.getTitle();
            // Type 1 so that both the recipes and the ingredient-pack tabs reload.
            LocationEvent event = new LocationEvent();
            event.setLocation(Config.location);
            event.setCity(Config.myCity);
            event.setType(1);
            EventBus.getDefault().post(event);
        }
        // The activity finishes in both branches. Leaving with back instead changes nothing in
        // Config.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("地点搜索");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("地点搜索");
        MobclickAgent.onPause(this);
    }
}
