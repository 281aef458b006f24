// Stand-in for xUtils 2 (com.lidroid.xutils): callback of HttpUtils.send, called on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {
    /**
     * Unlike xUtils, there is no onStart, onLoading or onCancelled to override.
     */
    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    /** msg is the reply body of an HTTP error, or the cause of a failed connection. */
    public abstract void onFailure(HttpException error, String msg);
}
