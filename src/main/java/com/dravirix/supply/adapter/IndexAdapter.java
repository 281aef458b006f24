/*
 * Binds each Notice's title into a list row; no other field of the notice is shown.
 */
package com.dravirix.supply.adapter;

import android.content.Context;

import com.dravirix.supply.R;
import com.dravirix.supply.model.Notice;

import java.util.List;

public class IndexAdapter extends BaseRecycleViewAdapter<Notice> {

    public IndexAdapter(Context context, List<Notice> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void onBindData(BaseViewHolder holder, Notice notice, int position) {
        holder.setText(R.id.tv_title, notice.getTitle());
    }
}
