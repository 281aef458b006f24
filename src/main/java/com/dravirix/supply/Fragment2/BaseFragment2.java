/*
 * Base for the app's fragments. It fixes the order of view setup and loads data lazily, only once
 * a fragment is both created and visible. onCreateView runs the subclass steps and then tries a
 * lazy load; visibility changes from a pager or from hide/show also try it. Three flags make
 * lazyLoadData run once per created view. The class wraps OkGo GET and POST calls, shares
 * paramsMap and gson with subclasses and shows a loading dialog if asked. Each reply body goes to
 * onRequestSuccess with its cache key, which subclasses switch on.
 */
package com.dravirix.supply.Fragment2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.dravirix.supply.utils2.DialogUtils2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 依赖的第三方库OkGo
 */
public abstract class BaseFragment2 extends Fragment {
    protected String fragmentTitle;
    /**
     * isPrepared means the view is built, isVisible that the last visibility callback said shown,
     * and isFirstLoad that lazyLoadData has not yet run for this view; all three must hold to
     * load.
     */
    private boolean isPrepared;
    private boolean isVisible;
    private boolean isFirstLoad = true;
    public Context mContext;
    protected LayoutInflater inflater;
    /**
     * Shared request parameters; subclasses clear and refill the map before each request.
     */
    public Map<String, String> paramsMap = new HashMap<>();
    public Gson gson = new Gson();
    /**
     * Last tag passed to a load method; each new request overwrites it.
     */
    private String tag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        mContext = getActivity();
        // Reset on each new view, so a fragment whose view is recreated loads its data again.
        isFirstLoad = true;
        // The subclass hooks run in this order, so the views found in initView already exist when
        // loadData and initListener use them.
        View contentView = initContentView(inflater, container, savedInstanceState);
        initView(contentView);
        loadData();
        initListener();

        // Marked prepared only after setup. A visibility callback that arrived earlier found this
        // false and did nothing, so the lazyLoad here performs that deferred load.
        isPrepared = true;
        lazyLoad();

        return contentView;
    }

    protected abstract View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(View view);

    public abstract void initListener();

    public abstract void loadData();

    /**
     * 父布局滑动的时候回调
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after the super call; a true hint marks the fragment visible and
        // may trigger the first load.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /**
     * Example: a pager hint of true before the view exists sets isVisible but does not load.
     * onCreateView then sets isPrepared and loads, clearing isFirstLoad, so later hint changes do
     * not reload. A fragment that never gets a hint or hidden callback keeps isVisible false and
     * never loads.
     */
    protected void lazyLoad() {
        //这里进行双重标记判断,是因为setUserVisibleHint会多次加载。
        if (isPrepared && isVisible && isFirstLoad) {
            isFirstLoad = false;
            lazyLoadData();
        }
    }

    protected abstract void lazyLoadData();

    public String getTitle() {
        // A null title and an empty title both come back as an empty string.
        return TextUtils.isEmpty(fragmentTitle) ? "" : fragmentTitle;
    }

    public void setTitle(String title) {
        this.fragmentTitle = title;
    }

    /**************************************
     * 以上：处理初始化相关逻辑
     * 以下：网络请求相关逻辑
     *****************************************/
    public void loadNetDataGet(String url, final String tag, final String cacheKey) {
        // Shortcut that reads the cache when the network fails and shows the loading dialog.
        loadNetDataGet(url, tag, cacheKey, true, true);
    }

    public void loadNetDataGet(String url, final String tag, final String cacheKey, boolean isReadCache, final boolean isShowLoading) {
        this.tag = tag;
        final String finalCacheKey = cacheKey;
        CacheMode mode;
        // With isReadCache the request goes to the network and falls back to the cache stored
        // under cacheKey when it fails; otherwise no cache is used.
        if (isReadCache) {
            mode = CacheMode.REQUEST_FAILED_READ_CACHE;
        } else {
            mode = CacheMode.NO_CACHE;
        }

        OkGo.<String>get(url)
                .tag(tag)
                .cacheKey(cacheKey)
                .cacheMode(mode)
                .execute(new StringCallback() {


                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        Log.e("\u4e0a\u4e0b\u6587\uff1a", ",context:" + getClass().getSimpleName());
                        if (isShowLoading) {
                            DialogUtils2.showDialog_p(mContext, "\u8bf7\u6c42\u7f51\u7edc\u4e2d...");
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("\u8bf7\u6c42\u7ed3\u679c\uff1a", "s:" + s + ",response:" + response.toString());
                        DialogUtils2.dismssDialog_p();
                        // Network replies are forwarded with the cache key, not the tag, so
                        // subclasses must switch on the cacheKey they passed.
                        BaseFragment2.this.onRequestSuccess(finalCacheKey, s, call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        DialogUtils2.dismssDialog_p();
                        BaseFragment2.this.onRequestError(finalCacheKey, call, response, e);

                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        DialogUtils2.dismssDialog_p();
                        Log.e("\u52a0\u8f7d\u7f13\u5b58\u6210\u529f\uff1a", "s:" + s);
                        // Cached bodies reach the same hook with a null Response, so overrides
                        // must not rely on it.
                        BaseFragment2.this.onRequestSuccess(finalCacheKey, s, call, null);
                    }

                    @Override
                    public void onCacheError(Call call, Exception e) {
                        super.onCacheError(call, e);
                        DialogUtils2.dismssDialog_p();
                        Log.e("\u52a0\u8f7d\u7f13\u5b58\u5931\u8d25\uff1a", "" + e.getMessage());
                        // Cache failures are reported through onRequestError with a null Response.
                        BaseFragment2.this.onRequestError(finalCacheKey, call, null, e);
                    }
                });
    }


    public void loadNetDataPost(String url, final String tag, final String cacheKey, Map<String, String> params) {
        // Same defaults as the GET shortcut, with the given params attached to the request.
        loadNetDataPost(url, tag, cacheKey, params, true, true);
    }

    public void loadNetDataPost(String url, final String tag, final String cacheKey, Map<String, String> params, boolean isReadCache, final boolean isShowLoading) {
        this.tag = tag;
        final String finalCacheKey = cacheKey;
        CacheMode mode;
        if (isReadCache) {
            mode = CacheMode.REQUEST_FAILED_READ_CACHE;
        } else {
            mode = CacheMode.NO_CACHE;
        }
        OkGo.<String>post(url)             // 请求方式和请求url
                .tag(tag)                   // 请求的 tag, 主要用于取消对应的请求
                .cacheKey(cacheKey)         // 设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(mode)
                .params(params, false)
                .execute(new StringCallback() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        Log.e("\u4e0a\u4e0b\u6587\uff1a", ",context:" + getClass().getSimpleName());
                        if (isShowLoading) {
                            DialogUtils2.showDialog_p(mContext, "\u8bf7\u6c42\u7f51\u7edc\u4e2d...");
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("\u8bf7\u6c42\u7ed3\u679c\uff1a", "s:" + s + ",response:" + response.toString());
                        DialogUtils2.dismssDialog_p();
                        BaseFragment2.this.onRequestSuccess(finalCacheKey, s, call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.e("qingqiu", "cuowu");
                        super.onError(call, response, e);
                        DialogUtils2.dismssDialog_p();
                        BaseFragment2.this.onRequestError(finalCacheKey, call, response, e);
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        DialogUtils2.dismssDialog_p();
                        Log.e("\u52a0\u8f7d\u7f13\u5b58\u6210\u529f\uff1a", "s:" + s);
                        BaseFragment2.this.onRequestSuccess(finalCacheKey, s, call, null);
                    }

                    @Override
                    public void onCacheError(Call call, Exception e) {
                        super.onCacheError(call, e);
                        DialogUtils2.dismssDialog_p();
                        Log.e("\u52a0\u8f7d\u7f13\u5b58\u5931\u8d25\uff1a", "" + e.getMessage());
                        BaseFragment2.this.onRequestError(finalCacheKey, call, null, e);
                    }
                });
    }


    /**
     * Empty by default; subclasses override it and switch on finalCacheKey. It is called for both
     * network and cached bodies.
     */
    public void onRequestSuccess(String finalCacheKey, String s, Call call, Response response) {
    }

    public void onRequestError(String finalCacheKey, Call call, Response response, Exception e) {
    }

    /**
     * Cancels every OkGo request carrying this tag; a null or empty tag is ignored.
     */
    public void cancleLoadNetData(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            //根据Tag取消请求
            OkGo.getInstance().cancelTag(tag);
        }
    }

}
