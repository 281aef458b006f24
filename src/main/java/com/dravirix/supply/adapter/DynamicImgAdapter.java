/*
 * Feeds an image grid whose items are either image URLs (String) or drawable ids (Integer). When
 * there are fewer than 8 items, an uploading tile is appended as an extra entry. The constructor
 * keeps and modifies the caller's list, and onBindData picks how to load each item by its runtime
 * type.
 */
package com.dravirix.supply.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dravirix.supply.R;

import java.util.ArrayList;
import java.util.List;

public class DynamicImgAdapter extends BaseRecycleViewAdapter<Object> {
    private Context mContext;
    private List<Object> datas = new ArrayList<>();

    public DynamicImgAdapter(Context context, List<Object> datas, int layoutId) {
        super(context, datas, layoutId);
        mContext = context;
        this.datas = datas;
        // The caller's own list gains the tile. For example, 3 URLs become 4 items with
        // R.drawable.uploading at index 3, while 8 or more items get none.
        if (datas.size() < 8)
            this.datas.add(datas.size(), R.drawable.uploading);
    }

    @Override
    protected void onBindData(BaseViewHolder holder, Object s, int position) {
        ImageView img = holder.getView(R.id.iv_img);
        // Integer items are shown as local drawables. String items are loaded as URLs with the
        // uploading drawable as the placeholder.
        if (datas.get(position) instanceof Integer) {
            img.setImageResource((int) datas.get(position));
        }
        else if(datas.get(position) instanceof String){
            holder.setImageByUrl(R.id.iv_img, datas.get(position).toString(), R.drawable.uploading);
            Glide.with(mContext).load(datas.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
        }

    }

    public void notify(List<Object> list) {
        // The tile goes into datas at the index given by list's size, which is the end of datas
        // only when list is datas itself.
        if (list.size() < 8)
            datas.add(list.size(), R.drawable.uploading);
        notifyDataSetChanged();
    }
}
