/*
 * Lists search results in a ListView, showing each user's nickname and head picture. Tapping a row
 * opens the common web screen for that user's id. Rows are recycled through a Holder stored in the
 * view tag. The click listener is reattached on every bind, so it always matches the row's current
 * position.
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
import com.dravirix.supply.Bean.SearchBean;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.CommonWebActivity;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils2.LogUtils;

import java.util.List;

public class SearchListViewAdapter extends DefaultBaseAdapter<SearchBean.ResultBean>{
    public SearchListViewAdapter(Context context, List<SearchBean.ResultBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder viewHolder=null;
        if (convertView ==null){
           viewHolder=new Holder();
           convertView= LayoutInflater.from(mContext).inflate(R.layout.search_list,null);
           viewHolder.search_list_name=convertView.findViewById(R.id.search_list_name);
            viewHolder.iv_search_list_avatar=convertView.findViewById(R.id.iv_search_list_avatar);
            viewHolder.ll_search_list=convertView.findViewById(R.id.ll_search_list);
           convertView.setTag(viewHolder);
        }else {
            viewHolder= (Holder) convertView.getTag();
        }
        viewHolder.search_list_name.setText(dataList.get(position).getNickname());
        // As in the applicant list, the head picture path is appended to a fixed host prefix, and
        // the launcher icon stands in while the image loads.
        Glide.with(mContext).load("http://media.example" + dataList.get(position).getHead_pic()).fitCenter().placeholder(R.mipmap.ic_launcher).into(viewHolder.iv_search_list_avatar);

        // A new listener replaces the one from the row's previous position. Position is final so
        // the anonymous class can read it, and the entry is looked up by position at click time
        // rather than at bind time.
        viewHolder.ll_search_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e(mContext,"点击了123");
                // The integer 3 and the user id go to the jump helper together with the target
                // activity class.
                ActivityUtils.toJumpActParamInt(mContext, CommonWebActivity.class, 3, dataList.get(position).getUser_id());
            }
        });

        return convertView;
    }
    class Holder{
        public TextView search_list_name;
        public ImageView iv_search_list_avatar;
        public LinearLayout ll_search_list;
    }
}
