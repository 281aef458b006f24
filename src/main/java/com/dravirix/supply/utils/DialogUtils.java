/*
 * Builds a loading dialog and shows short toasts.
 */
package com.dravirix.supply.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.dravirix.supply.R;

public class DialogUtils {

    /** 网络请求时的加载框 */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.view_loading, null));
        // Only outside touches are blocked; the back key can still cancel it. The dialog comes
        // back unshown, so the caller must show and dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        // Looks up the string id through the context before showing it.
        showToast(context, context.getString(resId));
    }
}
