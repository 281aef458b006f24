/*
 * Base activity that fixes the startup order for each screen and routes its network requests into
 * two overridable hooks. onCreate sets the layout from getLayoutId, then calls init, findViewById,
 * initListener and initData in turn. Requests go through OkGo in loadNetDataGet and the
 * loadNetDataPost overloads. Each request shows or dismisses a progress dialog and reports back
 * through onRequestSuccess or onRequestError, passing the cache key that subclasses switch on to
 * tell replies apart. paramsMap is one static map shared by all subclasses, so callers clear it
 * before filling it.
 */
package com.dravirix.supply.Activity2;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.dravirix.supply.utils2.ActivityUtils2;
import com.dravirix.supply.utils2.DialogUtils2;
import com.dravirix.supply.utils2.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description：BaseActivity
 */

public abstract class BaseActivity2 extends AppCompatActivity {
    /**
     * Set to this in onCreate before init runs; dialogs and adapters receive it.
     */
    public Context mContext;

    //定义Gson对象
    public Gson gson = new Gson();
    /**
     * Tag of the most recently started request.
     */
    private String tag;
    /**
     * Because the map is static, every subclass instance reads and writes this same map.
     */
    public static Map<String, String> paramsMap = new HashMap<>();
    /**
     * Built anew by the seven-argument post to carry its file parts.
     */
    HttpParams httpParams;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById runs, or the view lookups return null.
        setContentView(getLayoutId());
        mContext = this;
        // The activity is handed to ActivityUtils2 before any subclass hook runs.
        ActivityUtils2.add(this);
        init();
        findViewById();
        initListener();
        // initData comes last, so the requests it starts can rely on views and listeners being in
        // place.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void init() {
    }

    protected abstract void findViewById();

    protected abstract void initListener();

    protected abstract void initData();


    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showMsg(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 使用xUtils进行网络访问
     */
    public void loadData(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
        //创建httputils 类
        HttpUtils http = new HttpUtils();
        //设置缓存过期时间，30秒
        http.configCurrentHttpCacheExpiry(30 * 1000);
        // A null params is replaced with an empty RequestParams before sending.
        if (params == null) {
            params = new RequestParams();
        }
        http.send(method, url, params, callBack);
    }

    protected void hideSoftInput(IBinder token) {
        // Does nothing when the token is null. HIDE_NOT_ALWAYS hides the keyboard only if it was
        // not opened with a forced show.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void loadNetDataGet(String url, String tag, final String cacheKey) {
        // Defaults: read the cache when the request fails, and show the loading dialog.
        loadNetDataGet(url, tag, cacheKey, true, true);
    }

    /**
     * 使用Get方式加载网络数据
     * @param url           文件访问网络地址
     * @param tag           文件访问请求标签
     * @param cacheKey      文件缓存的key
     * @param isReadCache   是否读取缓存
     * @param isShowLoading 是否加载进度值
     */
    public void loadNetDataGet(String url, String tag, final String cacheKey, boolean isReadCache, final boolean isShowLoading) {
        // cancleLoadNetData cancels requests by this same tag value.
        this.tag = tag;
        // Kept in a final local so the anonymous callback can pass it back.
        final String finalCacheKey = cacheKey;
        // 请求失败时读取缓存
        CacheMode cacheMode = isReadCache ? CacheMode.REQUEST_FAILED_READ_CACHE : CacheMode.NO_CACHE;
        // With REQUEST_FAILED_READ_CACHE the network is tried first; on failure, the reply stored
        // under cacheKey arrives through onCacheSuccess.
        OkGo.get(url).tag(tag)
                .cacheKey(cacheKey)
                .cacheMode(cacheMode).execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Inside the anonymous class, getClass() names the callback class, not the
                // activity.
                Log.e("上下文：", ",context:" + getClass().getSimpleName());
                // The dialog is shown only when isShowLoading is true, yet each result callback
                // dismisses it either way.
                if (isShowLoading) {
                    DialogUtils2.showDialog_p(BaseActivity2.this.mContext, "请求网络中...");
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // response is non-null here, unlike in the cache callbacks below.
                Log.e("请求结果：", "s:" + s + ",response:" + response.toString());
                DialogUtils2.dismssDialog_p();
                onRequestSuccess(finalCacheKey, s, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DialogUtils2.dismssDialog_p();
                onRequestError(finalCacheKey, call, response, e);
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                DialogUtils2.dismssDialog_p();
                Log.e("加载缓存成功：", "s:" + s);
                // Cached replies pass a null Response, so onRequestSuccess overrides must not
                // dereference it.
                onRequestSuccess(finalCacheKey, s, call, null);
            }

            @Override
            public void onCacheError(Call call, Exception e) {
                super.onCacheError(call, e);
                DialogUtils2.dismssDialog_p();
                Log.e("加载缓存失败：", "" + e.getMessage());
                // Both the call and the exception are passed on, but the response is null on this
                // path.
                onRequestError(finalCacheKey, call, null, e);
            }
        });
    }

    /**
     * 使用Post方式加载网络数据
     * @param url      文件访问网络地址
     * @param tag      文件访问请求标签
     * @param cacheKey 文件缓存的key
     * @param params   文件访问的参数值
     */
    public void loadNetDataPost(String url, String tag, final String cacheKey, Map<String, String> params) {
        // Defaults: read the cache on failure, show the dialog, and attach no files.
        loadNetDataPost(url, tag, cacheKey, params, true, true,null);
    }

    public void loadNetDataPost(String url, String tag, final String cacheKey, Map<String, String> params, boolean isReadCache, final boolean isShowLoading, ArrayList paths) {
        this.tag = tag;
        final String finalCacheKey = cacheKey;
        // A fresh HttpParams per call keeps file parts from an earlier request from being sent
        // again.
        httpParams = new HttpParams();
        // Files go under "url_img" only when the list is non-null and non-empty.
        if (paths!=null){
            if (paths.size()>0){
                httpParams.putFileParams("url_img",paths);
            }
        }

        CacheMode cacheMode = isReadCache ? CacheMode.REQUEST_FAILED_READ_CACHE : CacheMode.NO_CACHE;
        // params must be non-null, because it is logged through toString before the request is
        // built.
        LogUtils.e("请求的参数：",params.toString());
        OkGo.post(url).tag(tag)
                .cacheKey(cacheKey)
                .params(params,false)
                .params(httpParams)
                .cacheMode(cacheMode).execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                Log.e("上下文：", ",context:" + getClass().getSimpleName());
                if (isShowLoading) {
                    DialogUtils2.showDialog_p(BaseActivity2.this.mContext, "请求网络中...");
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("请求结果：", "s:" + s + ",response:" + response.toString());
                DialogUtils2.dismssDialog_p();
                onRequestSuccess(finalCacheKey, s, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DialogUtils2.dismssDialog_p();
                onRequestError(finalCacheKey, call, response, e);
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                DialogUtils2.dismssDialog_p();
                Log.e("加载缓存成功：", "s:" + s);
                onRequestSuccess(finalCacheKey, s, call, null);
            }

            @Override
            public void onCacheError(Call call, Exception e) {
                super.onCacheError(call, e);
                DialogUtils2.dismssDialog_p();
                Log.e("加载缓存失败：", "" + e.getMessage());
                onRequestError(finalCacheKey, call, null, e);
            }
        });
    }

    /**
     * 访问网络，请求异常数据回调处理
     */
    public void onRequestError(String finalCacheKey, Call call, Response response, Exception e) {

    }

    /**
     * 网络访问成功，回调该方法，请在子类中进行处理
     */
    public void onRequestSuccess(String finalCacheKey, String s, Call call, Response response) {

    }

    /**
     * A null or empty tag is ignored, so nothing is cancelled.
     */
    public void cancleLoadNetData(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            OkGo.getInstance().cancelTag(tag);
        }
    }


    /**
     * Single-file upload: it never reads the cache and always shows the dialog.
     */
    public void loadNetDataPost(String url, String tag, final String cacheKey, Map<String, String> params, String path) {
        this.tag = tag;
        final String finalCacheKey = cacheKey;
        CacheMode cacheMode = CacheMode.NO_CACHE;
        LogUtils.e("请求的参数：",params.toString());
        // path must be non-null, since a File is built from it and sent under "img_url" next to
        // the map fields.
        OkGo.post(url).tag(tag)
                .cacheKey(cacheKey)
                .params(params,false)
                .params("img_url",new File(path))
                .cacheMode(cacheMode).execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                Log.e("上下文：", ",context:" + getClass().getSimpleName());
                DialogUtils2.showDialog_p(BaseActivity2.this.mContext, "请求网络中...");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("请求结果333：", "s:" + s + ",response:" + response.toString());
                DialogUtils2.dismssDialog_p();
                onRequestSuccess(finalCacheKey, s, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DialogUtils2.dismssDialog_p();
                onRequestError(finalCacheKey, call, response, e);
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                // Upload progress goes only to the base callback; nothing is shown on screen.
                super.upProgress(currentSize, totalSize, progress, networkSpeed);
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                DialogUtils2.dismssDialog_p();
                Log.e("加载缓存成功：", "s:" + s);
                onRequestSuccess(finalCacheKey, s, call, null);
            }

            @Override
            public void onCacheError(Call call, Exception e) {
                super.onCacheError(call, e);
                DialogUtils2.dismssDialog_p();
                Log.e("加载缓存失败：", "" + e.getMessage());
                onRequestError(finalCacheKey, call, null, e);
            }
        });
    }
}
