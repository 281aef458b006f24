// Stand-in for the umeng share service (com.umeng.socialize): an image (url) to share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final String url;

    /**
     * URL form only; umeng's UMImage also takes a File, Bitmap or resource id.
     */
    public UMImage(Context context, String url) {
        this.url = url;
    }
}
