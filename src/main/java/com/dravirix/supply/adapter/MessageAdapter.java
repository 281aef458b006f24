/*
 * Binds Notice rows with a logo, title, request text and time, and makes the manager area open a
 * management screen for that notice. Which screen opens depends on the rose value in
 * MyApplication.loginInfo. A value of 1 opens ManagerModelActivity and 2 opens ManagerActivity,
 * each given the notice id through toJumpActParamInt.
 */
package com.dravirix.supply.adapter;

import android.content.Context;
import android.view.View;

import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.ManagerActivity;
import com.dravirix.supply.activity.ManagerModelActivity;
import com.dravirix.supply.model.Notice;
import com.dravirix.supply.utils.ActivityUtils;

import java.util.List;

public class MessageAdapter extends BaseRecycleViewAdapter<Notice> {
    private Context mContext;
    public MessageAdapter(Context context, List<Notice> datas, int layoutId) {
        super(context, datas, layoutId);
        mContext=context;
    }

    @Override
    protected void onBindData(BaseViewHolder holder, final Notice notice, int position) {
        // tv_manager is made visible on every row, whatever the rose value.
        holder.getView(R.id.tv_manager).setVisibility(View.VISIBLE);
        holder.setImageByUrl(R.id.iv_logo, notice.getImgUrl(), R.drawable.ic_default_image);
        holder.setText(R.id.tv_title, notice.getTitle());
        holder.setText(R.id.tv_content, notice.getRequest());
        holder.setText(R.id.tv_time, notice.getAddTime());
        // For any rose value other than 1 or 2, this bind sets no listener on the manager area.
        if(MyApplication.loginInfo.getInt("rose",0)==1) {
            holder.getView(R.id.ll_manager).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.toJumpActParamInt(mContext, ManagerModelActivity.class, notice.getId());
                }
            });
        }else if(MyApplication.loginInfo.getInt("rose",0)==2){
            holder.getView(R.id.ll_manager).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.toJumpActParamInt(mContext, ManagerActivity.class, notice.getId());
                }
            });
        }
    }
}
