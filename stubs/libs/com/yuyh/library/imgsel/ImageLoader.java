// Stand-in for imgsel (com.yuyh.library.imgsel): draws a picture file into the picker's thumbnails.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
