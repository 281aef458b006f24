// Stand-in for OkGo 2.x (com.lzy.okgo): cache modes the callers choose from.
package com.lzy.okgo.cache;

/**
 * Only two of OkGo's modes; DEFAULT, IF_NONE_CACHE_REQUEST and FIRST_CACHE_THEN_REQUEST are
 * absent.
 */
public enum CacheMode {
    /** No cache read or written. */
    NO_CACHE,
    /** Replies are kept under the cache key; when the request fails the kept reply is delivered. */
    REQUEST_FAILED_READ_CACHE
}
