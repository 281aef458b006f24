// Stand-in for pickerview (com.bigkoo.pickerview): the dialog shared by OptionsPickerView and
// TimePickerView: the wheels above a bar with the cancel and submit buttons.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

abstract class BasePickerView {
    final Context context;
    String submitText = "确定", cancelText = "取消";
    int submitColor, cancelColor, titleBgColor, bgColor, buttonTextSize; // 0: theme default
    boolean outSideCancelable = true, isDialog;

    BasePickerView(Context context) {
        this.context = context;
    }

    abstract View createWheels();

    abstract void submit(View wheels);

    public void show() {
        final View wheels = createWheels();
        if (bgColor != 0) wheels.setBackgroundColor(bgColor);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(wheels)
                .setPositiveButton(submitText, (d, which) -> submit(wheels))
                .setNegativeButton(cancelText, null).create();
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        // Not a dialog: shown as a panel at the bottom of the screen.
        if (!isDialog) dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        style(dialog.getButton(DialogInterface.BUTTON_POSITIVE), submitColor);
        style(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), cancelColor);
    }

    private void style(Button button, int color) {
        if (color != 0) button.setTextColor(color);
        if (buttonTextSize > 0) button.setTextSize(buttonTextSize);
        if (titleBgColor != 0) ((View) button.getParent()).setBackgroundColor(titleBgColor);
    }

    /** The builder calls both pickers share. */
    @SuppressWarnings("unchecked")
    abstract static class Builder<B extends Builder<B, V>, V extends BasePickerView> {
        final V view;

        Builder(V view) {
            this.view = view;
        }

        public B setSubmitColor(int color) {
            view.submitColor = color;
            return (B) this;
        }

        public B setCancelColor(int color) {
            view.cancelColor = color;
            return (B) this;
        }

        public B setTitleBgColor(int color) {
            view.titleBgColor = color;
            return (B) this;
        }

        public B setBgColor(int color) {
            view.bgColor = color;
            return (B) this;
        }

        public V build() {
            return view;
        }
    }
}
