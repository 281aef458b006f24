/*
 * Wraps a short-duration Toast whose view is inflated from a custom layout; the inflated TextView
 * is kept so setText can change the message without rebuilding the toast.
 */
package com.dravirix.supply.utils2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dravirix.supply.R;

public class MyToast2 {
	Toast toast;

	TextView text_to;
/**
 * 自定义view的toast
 */
	public MyToast2(Context context, String prompt) {
		toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);
		View view = View.inflate(context, R.layout.toast, null);
		text_to = view.findViewById(R.id.text_to);
		text_to.setText(prompt);
		toast.setView(view);
	}

	public void setText(String str) {
		text_to.setText(str);
	}

	public void show() {
		toast.show();
	}
	public void cancel(){
		toast.cancel();
	}

}
