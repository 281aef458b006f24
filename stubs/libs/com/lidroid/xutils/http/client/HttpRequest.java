// Stand-in for xUtils 2 (com.lidroid.xutils): holds the HTTP methods HttpUtils.send takes.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        /**
         * Only GET and POST; the xUtils enum also has PUT, DELETE, HEAD and others.
         */
        GET, POST
    }
}
