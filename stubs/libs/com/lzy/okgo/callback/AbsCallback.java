// Stand-in for OkGo 2.x (com.lzy.okgo): request callbacks; all but onBefore arrive on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OkGo's onAfter and downloadProgress have no counterpart here and are never called.
 */
public abstract class AbsCallback<T> {
    /** Called on the calling thread before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    /** Turns a successful reply into the result (runs on the network thread). */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** The request failed; response is null when no reply came. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** A reply kept under the cache key, delivered after a failed request. */
    public void onCacheSuccess(T t, Call call) {
    }

    /** Reading the cache failed (the in-memory cache never fails). */
    public void onCacheError(Call call, Exception e) {
    }

    /** Upload progress of a request body; this stand-in reports none. */
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
