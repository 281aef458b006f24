/*
 * Extends RecyclerView with only the Context constructor and no overrides, so it behaves as
 * RecyclerView.
 */
package com.dravirix.supply.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewForScrollView extends RecyclerView {

    public RecyclerViewForScrollView(Context context) {
        super(context);
    }
}
