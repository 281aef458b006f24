/*
 * Holds the API server's base address; getUrl returns it for prefixing media paths.
 */
package com.dravirix.supply.utils;

public class URLConstant {
    /** 接口服务器 */
    public static final String HOST_SERVER = "http://api.example";

    /** 图片、视频等路径（以 "/" 开头）的前缀 */
    public static String getUrl() {
        return HOST_SERVER;
    }
}
