/*
 * Holds one banner's image path and the url linked to it, as plain strings with no checks.
 */
package com.dravirix.supply.model;

public class Banner {
    private String imgPath;
    private String url;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
