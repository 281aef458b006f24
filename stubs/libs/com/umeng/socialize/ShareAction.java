// Stand-in for the umeng share service (com.umeng.socialize): open() shows the share board with
// the platforms to display; no share service is present, so a chosen platform reports onStart and
// then onError (nothing was sent). Closing the board reports nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] platforms = SHARE_MEDIA.values();
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        String[] names = new String[platforms.length];
        for (int i = 0; i < names.length; i++) names[i] = platforms[i].label;
        new AlertDialog.Builder(activity).setTitle(web != null && web.title != null ? web.title : "分享")
                .setItems(names, (dialog, which) -> {
                    if (listener == null) return;
                    listener.onStart(platforms[which]);
                    // Every choice ends in onError; umeng's ShareAction calls onResult once the
                    // platform reports the share done.
                    listener.onError(platforms[which], new UnsupportedOperationException(
                            "share stand-in: nothing sent to " + platforms[which]));
                }).show();
    }
}
