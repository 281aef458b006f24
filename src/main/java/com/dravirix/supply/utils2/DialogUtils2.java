/*
 * Shows and hides one loading dialog kept in static fields. showDialog_p builds it on first use
 * and afterwards only updates its text; dismssDialog_p hides it and clears both fields so the next
 * show rebuilds it.
 */
package com.dravirix.supply.utils2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravirix.supply.R;

public class DialogUtils2 {


	private static TextView tv_loading;

	private static Dialog dialog;
	private static AlertDialog.Builder alertDialog;
	public static Dialog pdialog = null;
		public static void showDialog_p(Context context, String msg) {
		try {

			// The dialog is built only when absent, so a context passed on later calls is ignored
			// until a dismiss clears pdialog.
			if (pdialog == null) {
				View v = LayoutInflater.from(context).inflate(R.layout.view_loading,null);
				tv_loading=v.findViewById(R.id.tv_loading);
				tv_loading.setTextColor(Color.BLACK);
				pdialog = new Dialog(context, R.style.loading_dialog);
				pdialog.setCanceledOnTouchOutside(false);
				pdialog.setContentView(v);
			}
			// An empty or null msg keeps the text already shown.
			if (!TextUtils.isEmpty(msg)) {
				tv_loading.setText(msg);
			}
			if (!pdialog.isShowing()) {
				pdialog.show();
			}
		} catch (Exception e) {
		}
	}


	public static void dismssDialog_p() {
		try {
			if (pdialog != null) {
				if (pdialog.isShowing()) {
					pdialog.dismiss();
				}
			}
		} catch (Exception e) {
		} finally {
			// Both fields are cleared in finally, so they reset together even if dismiss throws.
			pdialog = null;
			tv_loading = null;
		}
	}


}
