/*
 * Receives the start, parsed success or failure of a request sent through HttpHelper, with reqId
 * telling requests apart.
 */
package com.dravirix.supply.http;

import com.dravirix.supply.model.Result;

/**
 * @category 网络请求回掉接口
 */
public interface IRequestCallback {
    void onRequestStart(int reqId);

    void onRequestSuccess(int reqId, int code, Result<?> result);

    void onRequestFailure(int reqId, Throwable error);
}
