/*
 * Shows the registration agreement in a WebView. initData sets the title and calls lodUrl, which
 * applies the WebView settings and then loads the page. The back icon only finishes the activity.
 */
package com.dravirix.supply.Activity2;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravirix.supply.R;

public class MIPRRActivity extends BaseActivity2 implements View.OnClickListener {
    private WebView wb_clothing_details;
    private TextView tv_colthing;
    private ImageView iv_clothing_details;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clothing_details;
    }

    @Override
    protected void findViewById() {
        iv_clothing_details = findViewById(R.id.iv_clothing_details);
        wb_clothing_details = findViewById(R.id.wb_clothing_details);
        tv_colthing = findViewById(R.id.tv_colthing);
    }

    @Override
    protected void initListener() {
        iv_clothing_details.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_colthing.setText("注册协议");
        lodUrl();
    }

    private void lodUrl() {
        // Settings are applied in order before loadUrl, so a later call to the same setter wins
        // over an earlier one.
        WebSettings webSettings = wb_clothing_details.getSettings();
        webSettings.setJavaScriptEnabled(true);

        //支持js调用window.open的方法
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //缓存
        webSettings.setAppCacheEnabled(true);

        //优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        //不使用缓存，覆盖上一行的设置
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置可以支持缩放
        webSettings.setSupportZoom(true);

        //设置可以自动调整适应网页
        webSettings.setUseWideViewPort(true);

        //设置显示方式为，单栏显示，H5网页默认为双栏显示
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //显示缩放工具栏
        webSettings.setDisplayZoomControls(true);

        //默认字体大小
        webSettings.setDefaultFontSize(12);

        //WebView在安卓5.0之前默认允许其加载混合网络协议内容
        webSettings.setJavaScriptEnabled(true);
        // 在安卓5.0之后，需要设置webSettings.setMixedContentMode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check. Compatibility
            // mode lets the WebView decide, by content type, whether to load http resources on an
            // https page.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Network images are not blocked, so pictures in the agreement page load.
        webSettings.setBlockNetworkImage(false);
        // The load comes last, so every setting above applies to this page.
        wb_clothing_details.loadUrl("http://app.example/index.php/Mobile/User/xieyi.html");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clothing_details:
                // Closes the agreement and returns to the screen that opened it.
                finish();
                break;
        }
    }
}
