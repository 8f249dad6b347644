/*
 * Reads keywords from the search box and shows results for them in a SearchResultFragment in the
 * container. Each search builds a new fragment with "KeyWords" and "type" arguments and replaces
 * the previous one, so earlier results are not kept.
 */
package com.selronex.dxd.mainpage.recipes;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selronex.dxd.R;
import com.selronex.dxd.config.Config;
import com.selronex.dxd.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Search box over a SearchResultFragment. Each search replaces the results with a new fragment
 * for the typed keywords and the "recipe_type" extra (1 recipes, 2 ingredient packs).
 */
public class SearchActivity extends AppCompatActivity {

    private EditText keyWords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        keyWords = (EditText) findViewById(R.id.search_activity_keywords);
        findViewById(R.id.search_activity_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_activity_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        String words = keyWords.getText().toString().trim();
        // Blank or whitespace-only input only shows a toast.
        if (words.length() == 0) {
            ToastUtil.longTimeTextToast("请输入搜索内容");
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(keyWords.getWindowToken(), 0);
        Bundle args = new Bundle();
        args.putString("KeyWords", words);
        // Without the "recipe_type" extra, the type falls back to Config.RECIPE_TYPE.
        args.putInt("type", getIntent().getIntExtra("recipe_type", Config.RECIPE_TYPE));
        SearchResultFragment result = new SearchResultFragment();
        result.setArguments(args);
        // The replace is not added to the back stack, so back closes the activity instead of
        // returning to earlier results.
        getSupportFragmentManager().beginTransaction().replace(R.id.search_activity_container, result).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("搜索");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索");
        MobclickAgent.onPause(this);
    }
}
