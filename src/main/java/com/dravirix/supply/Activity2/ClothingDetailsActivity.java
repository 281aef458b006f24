/*
 * Shows an outfit detail page in a WebView. initData reads the address from the "dress_url" intent
 * extra. lodUrl then turns on JavaScript, zoom, a single-column layout and, from Lollipop on,
 * mixed content, turns off cache reads, and loads the page. A missing or empty address leaves the
 * view blank, and the back image closes the screen.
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

/**
 * description：套装详情
 */

public class ClothingDetailsActivity extends BaseActivity2 implements View.OnClickListener {

    private ImageView iv_clothing_details;
    private WebView wb_clothing_details;
    private String dress_url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clothing_details;
    }

    @Override
    protected void findViewById() {
        iv_clothing_details = findViewById(R.id.iv_clothing_details);
        wb_clothing_details = findViewById(R.id.wb_clothing_details);
    }

    @Override
    protected void initListener() {
        iv_clothing_details.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, dress_url stays null and nothing is loaded.
            dress_url = bundle.getString("dress_url");
        }
        lodUrl();
    }
    private void lodUrl() {
        WebSettings webSettings = wb_clothing_details.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setAppCacheEnabled(true);//是否使用缓存

        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // This call replaces the mode set on the line above, so the WebView does not read its
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setSupportZoom(true);//设置缩放
        // The wide viewport lets the page's viewport meta tag set the layout width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        // These controls have an effect because zoom support is turned on above.
        webSettings.setDisplayZoomControls(true);
        webSettings.setDefaultFontSize(12);
        //设置js是否可用
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page pull in some HTTP content; the API exists only
            // from Lollipop on.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//允许混合内容
        }
        // Network images load as soon as the page requests them.
        webSettings.setBlockNetworkImage(false);
        if (!TextUtils.isEmpty(dress_url)) {
            wb_clothing_details.loadUrl(dress_url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clothing_details:
                finish();
                break;
        }
    }
}
