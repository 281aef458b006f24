/*
 * Builds image-picker settings for the imgsel library, either multi-select up to 8 images or
 * single select.
 */
package com.dravirix.supply.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelConfig;

/**
 * 选图配置：多选最多 8 张，或单选
 */
public class SelImgConfig {
    /**
     * One loader with no fields is shared by both configs; it draws each path into its view with
     * Glide, using the context it is given.
     */
    private static final ImageLoader LOADER = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    public static ImgSelConfig getImgSelConfig(Context context) {
        return new ImgSelConfig.Builder(context, LOADER).multiSelect(true).maxNum(8).build();
    }

    public static ImgSelConfig getImgSelConfigSingle(Context context) {
        return new ImgSelConfig.Builder(context, LOADER).multiSelect(false).build();
    }
}
