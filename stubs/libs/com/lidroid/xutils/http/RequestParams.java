// Stand-in for xUtils 2 (com.lidroid.xutils): request parameters; no caller adds any.
package com.lidroid.xutils.http;

/**
 * This is empty, while the xUtils class holds header, query and body values.
 */
public class RequestParams {
}
