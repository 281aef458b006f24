/*
 * Adds up measured item heights plus gaps and padding, then writes the total into the view's
 * layout params so that every item is shown.
 */
package com.dravirix.supply.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 嵌套在滚动视图里的 ListView / GridView 按内容设置高度
 */
public class DynaSetListViewHeight {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            height += measure(adapter.getView(i, null, listView));
        }
        // Dividers go only between items: 3 items of 100 px with a 2 px divider give 300 + 4 = 304
        // before padding. An empty adapter gives 0.
        setHeight(listView, height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0));
    }

    public static void setListViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        // getNumColumns can report a non-positive value before layout, so at least one column is
        // assumed.
        int columns = Math.max(gridView.getNumColumns(), 1);
        // Rounds up: 7 items in 3 columns give (7 + 2) / 3 = 3 rows.
        int rows = (adapter.getCount() + columns - 1) / columns;
        int height = 0;
        for (int r = 0; r < rows; r++) {
            int rowHeight = 0;
            for (int i = r * columns; i < Math.min((r + 1) * columns, adapter.getCount()); i++) {
                // A row is as tall as its tallest item.
                rowHeight = Math.max(rowHeight, measure(adapter.getView(i, null, gridView)));
            }
            height += rowHeight;
        }
        setHeight(gridView, height + gridView.getVerticalSpacing() * Math.max(rows - 1, 0));
    }

    private static int measure(View item) {
        // Unspecified width and height let each item take its own wanted size, so text that would
        // wrap at the real width measures shorter.
        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return item.getMeasuredHeight();
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Padding is added on top. The view must already have layout params, which means it must
        // sit in a parent.
        params.height = height + view.getPaddingTop() + view.getPaddingBottom();
        view.setLayoutParams(params);
    }
}
