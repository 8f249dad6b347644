/*
 * Lets the user choose the working city, which is shared through static Config fields. The located
 * city is shown at the top when location succeeded. The list below fills asynchronously from the
 * open-cities request. Picking a listed city or the located city writes Config.myCity and
 * Config.isOpenUp, sets RESULT_OK with isChanged=true only when the name differs from the previous
 * myCity, and then finishes. Cancel finishes with no result.
 */
package com.selronex.dxd.mainpage.recipes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.address.CityOpenUpAdapter;
import com.selronex.dxd.config.Config;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.resultobj.CityListInfo;
import com.selronex.dxd.util.http.resultobj.CityOpenUpResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.http.Header;

public class CitySelectActivity extends AppCompatActivity {


    @Bind(R.id.current_city_text)
    TextView current_city;
    @Bind(R.id.city_select_list)
    ListView city_select_list;
    @Bind(R.id.city_cancel)
    ImageButton city_cancel;

    protected PreferenceManager pm = PreferenceManager.getInstance();
    /**
     * Backs the adapter; this same list object is cleared and refilled so the adapter sees new
     * cities after notifyDataSetChanged.
     */
    private ArrayList<CityListInfo> mCityList = new ArrayList<>();
    private CityOpenUpAdapter mCityOpenUpAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        ButterKnife.bind(this);
        // initView must run before the request so that the adapter exists when the reply arrives.
        initView();

        requestGetOpenupCity();

    }

    private void initView() {
        // Without a location fix, placeholder text is shown and the tap listener below does
        // nothing.
        if (Config.isLocation) {
            current_city.setText(Config.loCity);
        } else {
            current_city.setText("无法定位");
        }
        mCityOpenUpAdapter = new CityOpenUpAdapter(this, mCityList);
        city_select_list.setAdapter(mCityOpenUpAdapter);
        city_select_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A result is set only when the city really changes. Choosing the city already in
                // myCity finishes with no result, which the caller sees as cancelled.
                if (!Config.myCity.equals(mCityList.get(i).getName())) {
                    Intent intent = new Intent();
                    intent.putExtra("isChanged", true);
                    setResult(RESULT_OK, intent);
                }
                Config.myCity = mCityList.get(i).getName();
                // Any city picked from the loaded list counts as opened up.
                Config.isOpenUp = true;
                finish();
            }
        });
        city_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        current_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Config.isLocation) {
                    if (!Config.myCity.equals(Config.loCity)) {
                        Intent intent = new Intent();
                        intent.putExtra("isChanged", true);
                        setResult(RESULT_OK, intent);
                    }
                    Config.myCity = Config.loCity;
                    // The located city counts as opened up only if its name appears in the loaded
                    // list, so it stays false if the list has not arrived yet.
                    Config.isOpenUp = false;
                    for (int i = 0; i < mCityList.size(); i++) {
                        if (mCityList.get(i).getName().equals(Config.loCity)) {
                            Config.isOpenUp = true;
                            break;
                        }
                    }
                    finish();
                }
            }
        });
    }

    private void requestGetOpenupCity() {
        HttpInterfaces.requestGetOpenupCity(new BaseJsonHttpResponseHandler<CityOpenUpResultInfo>() {
            @Override
            protected CityOpenUpResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                CityOpenUpResultInfo cityOpenUpResult = (CityOpenUpResultInfo) (isFailure ? null : JsonUtil.jsonToBean(rawJsonData, CityOpenUpResultInfo.class));
                return cityOpenUpResult;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CityOpenUpResultInfo response) {
                // A null parse from a failed response, or a non-zero errno, leaves the list as it
                // was.
                if (response == null || response.getErrno() != 0) return;

                mCityList.clear();
                mCityList.addAll(response.getCityList());
                mCityOpenUpAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CityOpenUpResultInfo errorResponse) {

            }
        });
    }

    public void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause so analytics records the time
        // spent on this screen.
        MobclickAgent.onPageStart("城市选择");
        //友盟统计
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("城市选择");
        MobclickAgent.onPause(this);

    }

}
