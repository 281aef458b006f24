// Stand-in for pickerview (com.bigkoo.pickerview): a dialog with one wheel (NumberPicker) per
// option list; submit reports the chosen positions.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private boolean linkage = true;
    private List<?> options1;
    private List<? extends List<?>> options2;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null);
    }

    /** options2.get(i) are the second-wheel items for first-wheel item i. */
    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    @Override
    View createWheels() {
        LinearLayout row = new LinearLayout(context);
        final NumberPicker first = new NumberPicker(context);
        fill(first, options1);
        row.addView(first, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (options2 != null && !options2.isEmpty()) {
            final NumberPicker second = new NumberPicker(context);
            fill(second, options2.get(0));
            if (linkage) first.setOnValueChangedListener((p, old, now) -> fill(second, options2.get(now)));
            row.addView(second, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    @Override
    void submit(View wheels) {
        LinearLayout row = (LinearLayout) wheels;
        int second = row.getChildCount() > 1 ? ((NumberPicker) row.getChildAt(1)).getValue() : 0;
        // There is no third wheel, so the third position is always 0. The view passed is the wheel
        // row, where the library passes the clicked submit view.
        listener.onOptionsSelect(((NumberPicker) row.getChildAt(0)).getValue(), second, 0, wheels);
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] names = items.isEmpty() ? new String[]{""} : new String[items.size()];
        for (int i = 0; i < items.size(); i++) names[i] = String.valueOf(items.get(i));
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    public static class Builder extends BasePickerView.Builder<Builder, OptionsPickerView> {
        public Builder(Context context, OnOptionsSelectListener listener) {
            super(new OptionsPickerView(context, listener));
        }

        /** The buttons' text size, a look with no counterpart here. */
        public Builder setSubCalSize(int size) {
            return this;
        }

        /** Whether the second wheel follows the item chosen on the first. */
        public Builder setLinkage(boolean linkage) {
            view.linkage = linkage;
            return this;
        }
    }
}
