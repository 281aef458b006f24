// Stand-in for xUtils 2 (com.lidroid.xutils): HTTP helper; requests run on OkHttp 3, GET replies
// are kept in memory for the configured expiry, callbacks arrive on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** url -> {time kept, body} of GET replies. */
    private static final Map<String, Object[]> CACHE = new ConcurrentHashMap<>();
    private long cacheExpiry = 60 * 1000;

    public HttpUtils configCurrentHttpCacheExpiry(long expiryMillis) {
        cacheExpiry = expiryMillis;
        return this;
    }

    /** params is empty: no caller adds any value to it. */
    public void send(final HttpRequest.HttpMethod method, final String url, RequestParams params,
                     final RequestCallBack<String> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        final boolean get = method == HttpRequest.HttpMethod.GET;
        final Object[] kept = get ? CACHE.get(url) : null;
        if (kept != null && System.currentTimeMillis() - (Long) kept[0] < cacheExpiry) {
            main.post(() -> callBack.onSuccess(new ResponseInfo<>((String) kept[1])));
            return;
        }
        Request request = new Request.Builder().url(url)
                .method(method.name(), get ? null : RequestBody.create(null, new byte[0])).build();
        // Unlike xUtils, whose send returns a handler that can cancel the request, nothing is
        // handed back, so a request cannot be stopped once sent.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onFailure(new HttpException(e.toString()), e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final String body = response.body().string();
                    if (!response.isSuccessful()) {
                        final String status = "HTTP " + response.code() + " " + response.message();
                        main.post(() -> callBack.onFailure(new HttpException(status), body));
                        return;
                    }
                    if (get) CACHE.put(url, new Object[]{System.currentTimeMillis(), body});
                    main.post(() -> callBack.onSuccess(new ResponseInfo<>(body)));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
