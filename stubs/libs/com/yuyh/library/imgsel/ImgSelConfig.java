// Stand-in for imgsel (com.yuyh.library.imgsel): what ImgSelActivity lets the user pick.
package com.yuyh.library.imgsel;

import android.content.Context;

public class ImgSelConfig {
    final ImageLoader loader;
    boolean multiSelect = true;

    private ImgSelConfig(ImageLoader loader) {
        this.loader = loader;
    }

    public static class Builder {
        private final ImgSelConfig config;

        public Builder(Context context, ImageLoader loader) {
            config = new ImgSelConfig(loader);
        }

        /** false: one picture, returned as soon as it is tapped. */
        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        /** Most pictures a multiple pick may return; this stand-in sets no limit. */
        public Builder maxNum(int maxNum) {
            return this;
        }

        public ImgSelConfig build() {
            return config;
        }
    }
}
