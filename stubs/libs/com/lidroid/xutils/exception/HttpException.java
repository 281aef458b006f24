// Stand-in for xUtils 2 (com.lidroid.xutils): failure of HttpUtils.send.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    /**
     * Unlike xUtils, no exception code is kept, only the message.
     */
    public HttpException(String message) {
        super(message);
    }
}
