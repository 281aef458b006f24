// Stand-in for the umeng share service (com.umeng.socialize): share platforms, with the names
// the share board shows.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Three platforms only; umeng's enum also has SINA, QZONE and others.
     */
    WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), QQ("QQ");

    public final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }
}
