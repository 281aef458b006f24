/*
 * Shows one user's sales earnings as a list. initData reads user_id, name and lever from the
 * intent extras, changes the title when lever is 0, fills the shared paramsMap with the sign and
 * user_id, and posts it under the cache key "earnings". onRequestSuccess parses the reply into
 * EarningsBean and binds its result list through the inner EarningsAdapter, or shows a toast when
 * the list is null or empty. Each row shows the name passed in the intent, not a value taken from
 * the reply.
 */
package com.dravirix.supply.Activity2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravirix.supply.Bean.EarningsBean;
import com.dravirix.supply.R;
import com.dravirix.supply.adapter2.DefaultBaseAdapter;
import com.dravirix.supply.utils2.SPUtils2;
import com.dravirix.supply.utils2.ToastUtils2;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的收益
 */

public class EarningsActivity extends BaseActivity2 implements View.OnClickListener{

    private TextView tvTobEarnings;
    private ImageView ivEarnings;
    private ListView lvEarnings;
    /**
     * Stays 0 when the intent has no extras, and that 0 is then sent in the request.
     */
    private int user_id;
    private EarningsBean earningsBean;
    private EarningsAdapter earningsAdapter;
    private String name;
    /**
     * Only the value 0 is tested, and it switches the title text.
     */
    private int lever;

    @Override
    public int getLayoutId() {
        return R.layout.activity_earnings;
    }

    @Override
    protected void findViewById() {
        tvTobEarnings = findViewById(R.id.tv_tob_earnings);
        ivEarnings = findViewById(R.id.iv_earnings);
        lvEarnings = findViewById(R.id.lv_earnings);
    }

    @Override
    protected void initListener() {
        ivEarnings.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 for a missing key, so an absent lever also counts as 0 below.
            user_id = bundle.getInt("user_id");
            name = bundle.getString("name");
            lever = bundle.getInt("lever");
        }
        if (lever==0){
            tvTobEarnings.setText("好友收益");
        }
        // The static map is shared across screens, so it is cleared before this request's keys are
        // added.
        paramsMap.clear();

        paramsMap.put("sign", SPUtils2.sign);
        paramsMap.put("user_id", String.valueOf(user_id));

        loadNetDataPost("http://api.example/index.php/Api/Notice/show_sales_info", "earnings", "earnings", paramsMap);
    }

    @Override
    public void onRequestSuccess(String finalCacheKey, String s, Call call, Response response) {
        super.onRequestSuccess(finalCacheKey, s, call, response);
        switch (finalCacheKey) {
            case "earnings":
                // This runs for both live and cached replies; response is null in the cached case.
                earningsBean = gson.fromJson(s, EarningsBean.class);
                // A null or empty result list shows the no-data toast and leaves any earlier rows
                // on screen.
                if (earningsBean.getResult()!=null&&earningsBean.getResult().size()!=0){
                    try {
                        // The adapter is created on the first non-empty reply; later replies only
                        // swap its list, and an exception while binding is dropped.
                        if (earningsAdapter==null){
                            earningsAdapter = new EarningsAdapter(mContext, earningsBean.getResult());
                            lvEarnings.setAdapter(earningsAdapter);
                        }else {
                            earningsAdapter.setDataList(earningsBean.getResult());
                        }
                    } catch (Exception e) {
                        // 数据异常时忽略
                    }
                }else {
                    ToastUtils2.showToast(mContext,"暂无数据");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_earnings:
                finish();
                break;
        }
    }


    /**
     * Row adapter over EarningsBean.ResultBean items; it uses mContext and dataList from
     * DefaultBaseAdapter.
     */
    class EarningsAdapter extends DefaultBaseAdapter<EarningsBean.ResultBean> {

        public EarningsAdapter(Context mContext, List<EarningsBean.ResultBean> dataList) {
            super(mContext, dataList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Rows are recycled: a new view and Holder are made only when convertView is null, and
            // otherwise the Holder stored in the tag is reused.
            if (convertView == null) {
                holder = new Holder();
                // Inflating with a null parent means the layout params on the root of
                // earnings_list are not applied.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.earnings_list, null);
                holder.tvEalsitName = convertView.findViewById(R.id.tv_ealsit_name);
                holder.tvEalsitEa = convertView.findViewById(R.id.tv_ealsit_ea);
                holder.tvEalsitType = convertView.findViewById(R.id.tv_ealsit_type);
                holder.tvEalsitTime = convertView.findViewById(R.id.tv_ealsit_time);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Every row shows the same name, taken from the intent rather than from the item.
            holder.tvEalsitName.setText(EarningsActivity.this.name);
            // For example, a sales_revenue of 12.5 shows as "收益：12.5元".
            holder.tvEalsitEa.setText("收益："+(dataList.get(position).getSales_revenue())+"元");
            holder.tvEalsitType.setText((dataList.get(position).getAct_name()));
            holder.tvEalsitTime.setText("活动时间："+(dataList.get(position).getAdd_time()));
            return convertView;
        }

        /**
         * Caches the four text views so that getView skips the view lookups on recycled rows.
         */
        class Holder {
            public TextView tvEalsitName;
            public TextView tvEalsitEa;
            public TextView tvEalsitType;
            public TextView tvEalsitTime;
        }
    }
}
