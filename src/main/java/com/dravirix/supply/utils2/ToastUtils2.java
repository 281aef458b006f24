/*
 * Shows messages through one shared MyToast2 built with the application context and reused, so a
 * new message replaces the current text; the String-only overload shows a standard toast instead.
 */
package com.dravirix.supply.utils2;

import android.content.Context;
import android.widget.Toast;

import com.dravirix.supply.MyApplication;

public class ToastUtils2 {

	private static MyToast2 toast = null;

	public static void showToast(Context ctx, String string) {
		if (null == toast) {
			toast = new MyToast2(ctx.getApplicationContext(), string);
		}
		toast.setText(string);
		toast.show();
	}

	public static void hindToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	public static void showToast(String str) {
		Toast.makeText(MyApplication.getInstance(), str,
				Toast.LENGTH_SHORT).show();
	}

}
