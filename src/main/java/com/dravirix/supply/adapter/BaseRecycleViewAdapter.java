/*
 * Generic RecyclerView adapter for a single row layout. onCreateViewHolder inflates layoutId into
 * a BaseViewHolder. onBindViewHolder passes the item at that position to the subclass's onBindData
 * and sets a row click listener that reports the position to the registered OnItemClickListener.
 */
package com.dravirix.supply.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器；子类在 onBindData 里填数据，点击整行回调 OnItemClickListener
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    /**
     * The list is kept by reference, so callers add to their own list and then call
     * notifyDataSetChanged; a null list shows zero rows.
     */
    private List<T> mDatas;
    private int mLayoutId;
    private OnItemClickListener mListener;

    public BaseRecycleViewAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while the parent
        // still supplies layout params.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        onBindData(holder, mDatas.get(position), position);
        // mListener is read when the click happens, so a listener set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClickListener(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    protected abstract void onBindData(BaseViewHolder holder, T item, int position);

    public void setOnItemClickListner(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View v, int position);
    }
}
