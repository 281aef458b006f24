/*
 * Shows an advertisement page in a WebView and then leads on to login. BaseActivity2.onCreate
 * calls findViewById, initListener and initData in that order, so the views exist before the click
 * listener is attached and before the page loads. The page address comes from the "ads_url" intent
 * extra. Tapping the image opens LoginActivity and finishes this screen.
 */
package com.dravirix.supply.Activity2;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dravirix.supply.R;
import com.dravirix.supply.activity.LoginActivity;
import com.dravirix.supply.utils2.ActivityUtils2;

/**
 * description：广告页Activity
 */
public class AdsActivity2 extends BaseActivity2 implements View.OnClickListener {

    /**
     * Tapping this image leaves the ad and moves on to login.
     */
    private ImageView ivAds;
    private WebView adsWeb;
    private String ads_url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ads;
    }

    @Override
    protected void findViewById() {
        ivAds = findViewById(R.id.iv_ads);
        adsWeb = findViewById(R.id.ads_web);
    }

    @Override
    protected void initListener() {
        ivAds.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // With no extras, ads_url stays null and lodUrl loads nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ads_url = bundle.getString("ads_url");
        }

        lodUrl();
    }

    private void lodUrl() {
        WebSettings webSettings = adsWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);

        // LOAD_NO_CACHE on the next line replaces this mode, so the WebView does not read its
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);//设置缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        webSettings.setDisplayZoomControls(true);
        webSettings.setDefaultFontSize(12);
        //设置js是否可用
        webSettings.setJavaScriptEnabled(true);
        //允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP content; the API exists only
            // from Lollipop on.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);
        // An empty or missing address leaves the WebView blank.
        if (!TextUtils.isEmpty(ads_url)) {
            adsWeb.loadUrl(ads_url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_ads:
                ActivityUtils2.jumpToActivity(mContext,LoginActivity.class,null);
                // Finishing removes the ad from the back stack, so pressing back from login does
                // not return here.
                finish();
                break;
        }
    }
}
