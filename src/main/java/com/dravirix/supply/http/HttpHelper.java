/*
 * Wraps one shared AsyncHttpClient behind a lazily created singleton, so callers send requests by
 * path and receive a parsed Result through IRequestCallback. Each reqData call prefixes the path
 * with a host chosen by the debug flag and calls onRequestStart. It then builds a handler that
 * captures the request id, parser and callback, and on success turns the body into a string, runs
 * the parser and hands the result to onRequestSuccess. The first form sends RequestParams by get
 * or post, and the second posts a byte entity as application/json tied to a Context.
 */
package com.dravirix.supply.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.AbstractResultParser;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.URLConstant;

import cz.msebera.android.httpclient.entity.ByteArrayEntity;

import org.json.JSONObject;

/**
 * 网络请求封装帮助类
 */
public class HttpHelper  {
    private static HttpHelper instance = null;
    /**
     * One client serves every request; the static block gives it a 10000 ms timeout once.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Defaults to true, so URLConstant.HOST_SERVER is the host unless setDebug(false) is called;
     * the flag lives on the singleton and affects every later request.
     */
    private boolean debug = true;// 开启调试模型
    /**
     * Reassigned on each call; requests already in flight keep their own handler objects, so the
     * field only refers to the latest one.
     */
    private AsyncHttpResponseHandler mResponseHandler;
    private JsonHttpResponseHandler mResponseJson;



    static {
        client.setTimeout(10000);

    }

    /**
     * @return
     * @category 是否是调试地址
     */
    public boolean isDebug() {
        return debug;
    }

    /**
     * @param debug 是否开启调试地址
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    private HttpHelper() {
    }

    /**
     * @return
     * @category 获取单例对象
     */
    public static synchronized HttpHelper getInstance() {
        // The method is synchronized, so concurrent first calls still create a single instance.
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    /**
     * @param context
     * @category 取消发起的网络请求
     */
    public void cancel(Context context) {
        // The true flag also interrupts requests that are already running, not only queued ones.
        client.cancelRequests(context, true);
    }

    /**
     * @param requestId 请求Id
     * @param url       URL地址
     * @param reqType   请求方式 get/post
     * @param params    参数
     * @param parser    解析类
     * @param callback  回掉接口
     * @param <T>       范型
     * @category 网络请求方法
     */
    public <T> void reqData(final int requestId, final String url, String reqType, final RequestParams params,
                            final AbstractResultParser<T> parser, final IRequestCallback callback) {
        String summaryUrl = null;
        // Example: with debug on and url "/index.php/Api/Index/personal", the request goes to
        // URLConstant.HOST_SERVER followed by that path.
        if (debug) {
            summaryUrl = URLConstant.HOST_SERVER + url;
        } else {
            summaryUrl = "http://server.example" + url;
        }
        LogUtils.d("请求类型:" + reqType);
        LogUtils.d("URL:" + url);
        LogUtils.d("参数:" + params);
        if (params == null) {
            LogUtils.d(summaryUrl);
        } else {
            LogUtils.d(summaryUrl + params);
        }

        // onRequestStart runs on the calling thread before anything is sent, even when reqType
        // matches neither branch below and no request is made.
        if (callback != null){
            callback.onRequestStart(requestId);
        }
        mResponseHandler = new AsyncHttpResponseHandler() {
            @Override
            public void onStart(){
                super.onStart();
            }
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                if (callback != null) {
                    // Decoded with the platform default charset; the HTTP status goes to the
                    // callback as code, while the parsed Result carries the server's own code.
                    String data = new String(responseBody);
                    System.out.println("data:"+ data);
                    System.out.println(requestId + "  code:" + statusCode);
                    Result<T> result = parser.parser(data);
                    callback.onRequestSuccess(requestId, statusCode, result);
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                if (callback != null) {
                    callback.onRequestFailure(requestId,error);
                    // When a callback was given, every failure of this form also shows a toast of
                    // the HTTP status and error message, using the application context rather than
                    // the caller's.
                    DialogUtils.showToast(MyApplication.getContext(), statusCode+":"+error.getMessage());
                }
            }
        };

        // Matching is exact and case-sensitive: "GET" or any other value sends nothing, and a null
        // reqType throws NullPointerException from the switch.
        switch (reqType) { // 请求类型
            case "get":
                client.get(summaryUrl, params, mResponseHandler);
                break;
            case "post":
                client.post(summaryUrl, params, mResponseHandler);
                break;
        }
    }


    /**
     * @param context
     * @param requestId 请求Id
     * @param url       URL地址
     * @param reqType   请求方式 get/post
     * @param params    参数
     * @param parser    解析类
     * @param callback  回掉接口
     * @param <T>       范型
     * @category 网络请求方法
     */
    public <T> void reqData(final Context context ,final int requestId, final String url, String reqType, final ByteArrayEntity params,
                            final AbstractResultParser<T> parser, final IRequestCallback callback) {
        String summaryUrl = null;
        if (debug) {
            summaryUrl = URLConstant.HOST_SERVER + url;
        } else {
            summaryUrl = "http://server.example" + url;
        }
        LogUtils.d("请求类型:" + reqType);
        LogUtils.d("URL:" + url);
        LogUtils.d("参数:" + params);
        if (params == null) {
            LogUtils.d(summaryUrl);
        } else {
            LogUtils.d(summaryUrl + params);
        }

        if (callback != null){
            callback.onRequestStart(requestId);
        }
        // Unlike the first form, failures show no toast, and the handler parses the reply as JSON
        // before it is turned back into a string for the parser.
        mResponseJson = new JsonHttpResponseHandler() {
            @Override
            public void onStart(){
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (callback != null) {
                    String data = response.toString();
                    System.out.println("data:"+ data);
                    System.out.println(requestId + "  code:" + statusCode);
                    Result<T> result = parser.parser(data);
                    callback.onRequestSuccess(requestId, statusCode, result);

                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Reached when the error body parses as JSON; only the throwable is passed on.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (callback != null) {
                    callback.onRequestFailure(requestId, throwable);
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (callback != null) {
                    System.out.println("data:"+ responseString);
                    System.out.println(requestId + "  code:" + statusCode);
                    callback.onRequestFailure(requestId, throwable);
                }

            }
        };

        // Only "post" sends anything; "get" and other values return after onRequestStart with no
        // request and no further callback.
        switch (reqType) { // 请求类型
            case "get":
                break;
            case "post":
                client.post(context,summaryUrl, params, "application/json",mResponseJson);
                break;
        }
    }
}
