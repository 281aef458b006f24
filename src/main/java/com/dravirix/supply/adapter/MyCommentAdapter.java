/*
 * Binds each MyComment into a row of three text views. getName goes to tv_commentContent, getTime
 * to tv_commentTime and getTypeName to tv_commentName.
 */
package com.dravirix.supply.adapter;

import android.content.Context;

import com.dravirix.supply.R;
import com.dravirix.supply.model.MyComment;

import java.util.List;

public class MyCommentAdapter extends BaseRecycleViewAdapter<MyComment> {
    public MyCommentAdapter(Context context, List<MyComment> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void onBindData(BaseViewHolder holder, MyComment myComment, int position) {
        holder.setText(R.id.tv_commentContent,myComment.getName());
        holder.setText(R.id.tv_commentTime,myComment.getTime());
        holder.setText(R.id.tv_commentName,myComment.getTypeName());
    }
}
