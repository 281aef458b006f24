// Stand-in for OkGo 2.x (com.lzy.okgo): request builder; runs the call on OkHttp 3 and delivers
// the callbacks on the main thread, with an in-memory reply cache keyed by cacheKey.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    /**
     * Replies live only in memory for the life of the process. OkGo stores them in a database, so
     * they survive a restart.
     */
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();
    protected final String url;
    protected final HttpParams params = new HttpParams();
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R params(Map<String, String> map, boolean isReplace) {
        for (Map.Entry<String, String> e : map.entrySet()) params.put(e.getKey(), e.getValue(), isReplace);
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return (R) this;
    }

    public R params(String key, File file) {
        params.putFileParams(key, Collections.singletonList(file));
        return (R) this;
    }

    /** Builds the OkHttp request (method, url, body) of this request. */
    abstract Request.Builder build();

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        // Without a cacheKey, the bare url is the key and the params are left out, so one url sent
        // with different values shares one entry. OkGo keys on the url with its params.
        final String key = cacheKey != null ? cacheKey : url;
        Call call = OkGo.getInstance().getOkHttpClient().newCall(build().tag(tag).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final T data = callback.convertSuccess(response);
                    if (cacheMode != CacheMode.NO_CACHE && data != null) CACHE.put(key, data);
                    post(() -> callback.onSuccess(data, call, response));
                } catch (Exception e) {
                    failed(call, response, e);
                }
            }

            private void failed(final Call call, final Response response, final Exception e) {
                if (call.isCanceled()) return;
                post(() -> callback.onError(call, response, e));
                final T cached = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE ? (T) CACHE.get(key) : null;
                if (cached != null) post(() -> callback.onCacheSuccess(cached, call));
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
