/*
 * Binds Notice items into recycler rows in one of two layouts, chosen by the type given at
 * construction. Type 1 shows the title, a review status label, the add time and the notice type.
 * Any other type shows the title, the request text, the begin time and an image loaded from a URL.
 * The status label's visibility depends on the flag set through setFlag and on the stored login
 * value under "rose". Because flag is read at bind time, setFlag only affects rows bound after it
 * is called, unless the list is redrawn.
 */
package com.dravirix.supply.adapter;

import android.content.Context;
import android.view.View;

import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.model.Notice;
import com.dravirix.supply.utils2.LogUtils;

import java.util.List;

public class NoticeAdapter extends BaseRecycleViewAdapter<Notice> {
    private Context mContext;
    /**
     * Stays 0 unless the four-argument constructor is used; only 1 selects the status-row layout,
     * and every other value selects the image layout.
     */
    private int type = 0;
    private int flag = 0;

    public NoticeAdapter(Context context, List<Notice> datas, int layoutId) {
        super(context, datas, layoutId);
        mContext = context;
    }

    public NoticeAdapter(Context context, List<Notice> datas, int layoutId, int type) {
        super(context, datas, layoutId);
        this.type = type;
        mContext = context;
    }

    @Override
    protected void onBindData(BaseViewHolder holder, final Notice notice, int position) {
        if (type == 1) {
            holder.setText(R.id.tv_name, notice.getTitle());
            // Statuses 1 and 2 each have their own label; any other value, including 0 or a
            // negative number, gets the third label.
            if (notice.getStatus() == 1) {
                holder.setText(R.id.tv_status, "通过");
            } else if (notice.getStatus() == 2) {
                holder.setText(R.id.tv_status, "待审核");
            } else {
                holder.setText(R.id.tv_status, "未通过");
            }
            if (flag == 1) {
                holder.getView(R.id.tv_status).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
            }
            // This check runs after the flag check, so a stored "rose" value of 1 hides the label
            // even when flag is not 1.
            if (MyApplication.loginInfo.getInt("rose", 0) == 1) {
                holder.getView(R.id.tv_status).setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_time, "添加时间：" + notice.getAddTime());
            holder.setText(R.id.tv_type, "类型：" + notice.getType());
            LogUtils.e("时间A", notice.getAddTime());
            holder.getView(R.id.tv_status).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            holder.setText(R.id.tv_title, notice.getTitle());
            holder.setText(R.id.tv_content, notice.getRequest());
            holder.setText(R.id.tv_time, notice.getBeginTime());
            LogUtils.e("时间B", notice.getAddTime());
            // Passes the default image resource along with the URL, for the holder to use in place
            // of the remote image.
            holder.setImageByUrl(R.id.iv_logo, notice.getImgUrl(), R.drawable.ic_default_image);
        }
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
