/*
 * Wraps AlertDialog.Builder in a fluent builder for a title, message and two buttons; each setter
 * forwards its value and returns this, and creat builds the dialog without showing it, leaving
 * show to the caller.
 */
package com.dravirix.supply.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 标题、内容和两个按钮的确认框
 */
public class MyDialog {

    public static class Builder {
        /**
         * The platform builder holds every setting and the wrapper keeps nothing of its own, so
         * calling a setter twice keeps the last value.
         */
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Dialog creat() {
            return builder.create();
        }
    }
}
