/*
 * Shows a banner's web page. The banner id and image saved in PreferenceManager drive a
 * GetImageInfo request. Only a reply whose return value is 1 sets the title, loads the returned
 * URL into the WebView and makes sharing work. Links inside the page stay in the same WebView. The
 * exception is links with the custom scheme, which store a recipe id and post an EventBus event
 * instead. Views are bound before the request starts because its callbacks write to them.
 */
package com.selronex.dxd.mainpage.recipes;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.UMSocialController;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.GetImageInfoParameters;
import com.selronex.dxd.util.http.resultobj.GetImageInfoResultInfo;
import com.selronex.dxd.util.http.resultobj.RecipeListInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;

public class BannerDetailActivity extends AppCompatActivity {

    @Bind(R.id.back)
    View backView;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.share)
    View shareView;
    /**
     * Banner image read in onCreate and later used as the picture attached to the shared link.
     */
    String imageUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_detail);
        ButterKnife.bind(this);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String currentBannerId = PreferenceManager.getInstance().getCurrentBannerId();
        imageUrl=PreferenceManager.getInstance().getCurrentBannerImage();
        // The stored banner id must be a decimal string; otherwise Integer.valueOf throws and
        // onCreate ends before any request is sent.
        GetImageInfoParameters getImageInfoParameters = new GetImageInfoParameters(Integer.valueOf(currentBannerId),PreferenceManager.getInstance().getUserID());
        HttpInterfaces.requestGetImageInfo(getImageInfoParameters, new BaseJsonHttpResponseHandler<GetImageInfoResultInfo>() {
            @Override
            protected GetImageInfoResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // A failed response yields null here instead of a parsed object.
                GetImageInfoResultInfo getImageInfoResultInfo = (GetImageInfoResultInfo) (isFailure ? null : JsonUtil.jsonToBean(rawJsonData, GetImageInfoResultInfo.class));
                return getImageInfoResultInfo;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetImageInfoResultInfo response) {
                LogUtils.e("xx", rawJsonResponse);
                // Any return value other than 1 leaves the page blank, the title unset and the
                // share button without a listener.
                if (response.getReturnValue()==1){
                    final String h5Name=response.getSubject();
                    final String url= response.getUrl();
                    title.setText(response.getSubject());

                    shareView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Subject and URL are captured from this reply, and sharing is skipped
                            // if either is null; the subject serves as both title and text.
                            if(h5Name!=null&&url!=null){
                                UMSocialController.getInstance().shareUrlToFriend(BannerDetailActivity.this,h5Name,h5Name,url,imageUrl);
                            }
                        }
                    });
                    webView.loadUrl(response.getUrl());
                    //获取webSettings
                    WebSettings wSet = webView.getSettings();
                   wSet.setJavaScriptEnabled(true);
                    //设置webView的客户端，以保证所有的链接都在当前webView中打开
                    webView.setWebViewClient(new WebViewClient(){
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            Uri uri = Uri.parse(url);
                        // For a link of this scheme with query recipeId=42, recipe id 42 is
                        // stored. A missing or non-numeric id falls back to 0.
                        if(uri.getScheme().equals("com.dahiti.dahiti")){
                            String recipeId=uri.getQueryParameter("recipeId");
                            RecipeListInfo recipeListInfo=new RecipeListInfo();
                            try{
                                recipeListInfo.setRecipeId(Integer.valueOf(recipeId));
                            }catch (Exception e){
                                recipeListInfo.setRecipeId(0);
                            }

                            PreferenceManager.getInstance().setCurrentRecipeInfo(JsonUtil.objectToJson(recipeListInfo));
                            goRecipeDetail();

                        }else{
                            view.loadUrl(url);
                        }
                            return true;
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetImageInfoResultInfo errorResponse) {
                // Failures are only logged, so the page stays empty and share does nothing.
                LogUtils.e("xx", rawJsonData);
            }
        });
    }
    /**
     * Posts a TransitionFragmentEvent of type 10 on the default EventBus. This activity does not
     * navigate or finish by itself.
     */
    private void goRecipeDetail(){
        EventBus eventBus = EventBus.getDefault();
        TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
        transitionFragmentEvent.setType(10);
        eventBus.post(transitionFragmentEvent);
    }
}
