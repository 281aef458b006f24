/*
 * Binds each Model into a row showing its name and head image, with ic_default_image passed as the
 * default image.
 */
package com.dravirix.supply.adapter;

import android.content.Context;

import com.dravirix.supply.R;
import com.dravirix.supply.model.Model;

import java.util.List;

public class ModelAdapter extends BaseRecycleViewAdapter<Model> {

    private List<String> imgs;

    public ModelAdapter(Context context, List<Model> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void onBindData(final BaseViewHolder holder, final Model model, final int position) {

        holder.setText(R.id.tv_title, model.getName());
        holder.setImageByUrl(R.id.iv_img, model.getHeadUrl(), R.drawable.ic_default_image);
    }
}
