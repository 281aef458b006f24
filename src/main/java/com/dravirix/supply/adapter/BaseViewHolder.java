/*
 * Row view holder that caches child view lookups by id and offers setters for text, drawable
 * resources and Glide-loaded URLs.
 */
package com.dravirix.supply.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps each view id to the view found for it, so findViewById runs once per id per holder.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = mViews.get(id);
        // A missing id stores null and is looked up again next time; the unchecked cast fails only
        // where the caller uses the view as the wrong type.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (V) view;
    }

    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
    }

    /** 网络图片，加载前与失败时显示 placeholder */
    public void setImageByUrl(int id, String url, int placeholder) {
        // The placeholder shows while loading and on failure; DiskCacheStrategy.ALL caches both
        // the source and the resized image.
        Glide.with(itemView.getContext()).load(url).placeholder(placeholder).error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) getView(id));
    }
}
