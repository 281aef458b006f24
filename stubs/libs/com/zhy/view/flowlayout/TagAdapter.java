// Stand-in for flowlayout (com.zhy.view.flowlayout): gives TagFlowLayout one view per item.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    /**
     * List only; the library's TagAdapter also offers notifyDataChanged and setSelectedList.
     */
    final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
