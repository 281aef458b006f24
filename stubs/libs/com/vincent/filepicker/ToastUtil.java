// Stand-in for filepicker (com.vincent.filepicker): shows a short toast.
package com.vincent.filepicker;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private final Context context;

    private ToastUtil(Context context) {
        this.context = context;
    }

    public static ToastUtil getInstance(Context context) {
        // Each call makes a new object here, while the library hands out one shared instance.
        return new ToastUtil(context.getApplicationContext());
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
