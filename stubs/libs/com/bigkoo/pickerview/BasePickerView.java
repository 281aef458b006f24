// Stand-in for pickerview (com.bigkoo.pickerview): the dialog shared by OptionsPickerView and
// TimePickerView: the wheels above a bar with the cancel and submit buttons.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

abstract class BasePickerView {
    final Context context;
    String submitText = "确定", cancelText = "取消";
    boolean outSideCancelable = true;

    BasePickerView(Context context) {
        this.context = context;
    }

    abstract View createWheels();

    abstract void submit(View wheels);

    public void show() {
        final View wheels = createWheels();
        AlertDialog dialog = new AlertDialog.Builder(context).setView(wheels)
                .setPositiveButton(submitText, (d, which) -> submit(wheels))
                .setNegativeButton(cancelText, null).create();
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }

    /** The builder calls both pickers share; the colours are looks with no counterpart here. */
    @SuppressWarnings("unchecked")
    abstract static class Builder<B extends Builder<B, V>, V extends BasePickerView> {
        final V view;

        Builder(V view) {
            this.view = view;
        }

        public B setSubmitColor(int color) {
            return (B) this;
        }

        public B setCancelColor(int color) {
            return (B) this;
        }

        public B setTitleBgColor(int color) {
            return (B) this;
        }

        public B setBgColor(int color) {
            return (B) this;
        }

        public V build() {
            return view;
        }
    }
}
