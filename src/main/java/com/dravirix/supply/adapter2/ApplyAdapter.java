/*
 * Fills a ListView with applicant rows built from ApplyBeanT entries: head picture, name, user id,
 * height, the three body measurements joined with dashes, weight and shoe size, each after a
 * label. Views are inflated once per recycled row and cached in a Holder stored as the row's tag.
 * Later calls therefore only rebind text and image. The call section of every row is hidden on
 * each bind.
 */
package com.dravirix.supply.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravirix.supply.Bean.ApplyBean;
import com.dravirix.supply.R;

import java.util.List;

public class ApplyAdapter extends DefaultBaseAdapter<ApplyBean.ResultBean.ApplyBeanT> {
    public ApplyAdapter(Context context, List<ApplyBean.ResultBean.ApplyBeanT> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A null convertView means the list has no recycled row to offer, so a new one is inflated
        // and its children looked up once; otherwise the Holder saved in the tag is reused.
        if (convertView == null) {
            holder = new Holder();
            // Inflated with a null parent, so the root's XML layout parameters are not resolved
            // against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.apply_adapter_list1, null);
            holder.modelItem1_ad=convertView.findViewById(R.id.model_item_1_ad);
            holder.ivCheck_ad=convertView.findViewById(R.id.iv_check_ad);
            holder.ivHead_ad=convertView.findViewById(R.id.iv_head_ad);
            holder.lay1_ad=convertView.findViewById(R.id.lay1_ad);
            holder.tvName_ad=convertView.findViewById(R.id.tv_name_ad);
            holder.tvId_ad=convertView.findViewById(R.id.tv_id_ad);
            holder.lay2_ad=convertView.findViewById(R.id.lay2_ad);
            holder.tvHeight_ad=convertView.findViewById(R.id.tv_height_ad);
            holder.tvSanwei_ad=convertView.findViewById(R.id.tv_sanwei_ad);
            holder.tvWeight_ad=convertView.findViewById(R.id.tv_weight_ad);
            holder.tvShoes_ad=convertView.findViewById(R.id.tv_shoes_ad);
            holder.llCall_ad=convertView.findViewById(R.id.ll_call_ad);
            holder.btCall_ad=convertView.findViewById(R.id.bt_call_ad);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // head_pic is appended to a fixed host prefix, so it must be a path. Glide scales the
        // image to fit centre and shows the launcher icon until it loads.
        Glide.with(mContext).load("http://media.example" + dataList.get(position).getHead_pic()).fitCenter().placeholder(R.mipmap.ic_launcher).into(holder.ivHead_ad);
        holder.tvName_ad.setText("名字:" + dataList.get(position).getNickname());
        holder.tvId_ad.setText("ID:" + dataList.get(position).getUser_id());
        holder.tvHeight_ad.setText("身高:" + dataList.get(position).getHeight());
        // Example: chest 86, waist 62 and hipline 90 give the label followed by 86-62-90.
        holder.tvSanwei_ad.setText("三围:" + dataList.get(position).getChest() + "-" + dataList.get(position).getWaist() + "-" + dataList.get(position).getHipline());
        holder.tvWeight_ad.setText("体重:" + dataList.get(position).getWeight());
        holder.tvShoes_ad.setText("鞋码:" + dataList.get(position).getShoesize());
        // Hidden on every bind, so the call button cached in the Holder never shows through this
        // adapter.
        holder.llCall_ad.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class Holder {
        private LinearLayout modelItem1_ad;
        private ImageView ivCheck_ad;
        private ImageView ivHead_ad;
        private LinearLayout lay1_ad;
        private TextView tvName_ad;
        private TextView tvId_ad;
        private LinearLayout lay2_ad;
        private TextView tvHeight_ad;
        private TextView tvSanwei_ad;
        private TextView tvWeight_ad;
        private TextView tvShoes_ad;
        private LinearLayout llCall_ad;
        private ImageView btCall_ad;


    }


}
