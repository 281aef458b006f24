/*
 * Shows balance detail records in a ListView, one row per ResultBean, with its content, money and
 * time in three text views. Rows are recycled through a Holder kept in the view's tag, so view
 * lookups happen only when a row is first created.
 */
package com.dravirix.supply.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.supply.Bean.BalanceDetailBean;
import com.dravirix.supply.R;

import java.util.List;

public class BalanceDetailAdapter extends DefaultBaseAdapter<BalanceDetailBean.ResultBean> {
    public BalanceDetailAdapter(Context context, List<BalanceDetailBean.ResultBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder viewHolder = null;
        if (convertView == null) {
            viewHolder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.balancedetail_list, null);
            viewHolder.db_text1 = convertView.findViewById(R.id.db_text1);
            viewHolder.db_text2 = convertView.findViewById(R.id.db_text2);
            viewHolder.db_text3 = convertView.findViewById(R.id.db_text3);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Holder) convertView.getTag();
        }

        // Each bind overwrites all three texts, so a recycled row never shows values from the
        // record it held before.
        viewHolder.db_text1.setText(dataList.get(position).getContent());
        viewHolder.db_text2.setText(dataList.get(position).getMoney());
        viewHolder.db_text3.setText(dataList.get(position).getTime());

        return convertView;
    }

    /**
     * Fields are filled once in getView when a row is inflated and read back on every later bind
     * of that row.
     */
    class Holder {
        public TextView db_text1;
        public TextView db_text2;
        public TextView db_text3;

    }
}
