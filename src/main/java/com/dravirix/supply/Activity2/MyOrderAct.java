/*
 * Lists the logged-in user's orders. initData posts "sign", "user_id" and "lever" to the order
 * endpoint. onRequestSuccess parses the reply into MyordrBean and shows its result list through
 * MyorderAdapter. Each row loads its photo with Glide. Tapping a row opens AdsActivity2 with the
 * order's url and closes this screen. The back image also just closes it.
 */
package com.dravirix.supply.Activity2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dravirix.supply.Bean.MyordrBean;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.adapter2.DefaultBaseAdapter;
import com.dravirix.supply.utils2.ActivityUtils2;
import com.dravirix.supply.utils2.SPUtils2;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类：我的订单
 */
public class MyOrderAct extends BaseActivity2 implements View.OnClickListener {

    private ImageView iv_myorder_return;
    private ListView lv_myorder;
    private MyordrBean myordrBean;
    private MyorderAdapter myorderAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.act_my_order;
    }

    @Override
    protected void findViewById() {
        iv_myorder_return = findViewById(R.id.iv_myorder_return);
        lv_myorder = findViewById(R.id.lv_myorder); //listview
    }

    @Override
    protected void initListener() {
        iv_myorder_return.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // paramsMap is cleared first so that entries left from an earlier request are not sent
        // along.
        paramsMap.clear();
        paramsMap.put("sign", SPUtils2.sign);
        // Both values come from the stored login preferences, with 0 when a key is missing. The
        // "lever" value is read from the "rose" key.
        paramsMap.put("user_id", String.valueOf(MyApplication.loginInfo.getInt("user_id", 0)));
        paramsMap.put("lever", String.valueOf(MyApplication.loginInfo.getInt("rose", 0)));
        // Both string arguments are "myOrder", the key that onRequestSuccess matches to handle
        // this reply.
        loadNetDataPost("http://api.example/index.php/Api/UserInfo/myOrder", "myOrder", "myOrder", paramsMap);//我的订单列表

    }

    @Override
    public void onRequestSuccess(String finalCacheKey, String json, Call call, Response response) {
        super.onRequestSuccess(finalCacheKey, json, call, response);
        switch (finalCacheKey) {
            case "myOrder":

                try {
                    // The response JSON is parsed by gson into MyordrBean.
                    myordrBean = gson.fromJson(json, MyordrBean.class);
                    // A non-null bean always gets a fresh adapter built from getResult; a null one
                    // empties a list shown before.
                    if (myordrBean != null) {
                        myorderAdapter = new MyorderAdapter(mContext, myordrBean.getResult());
                        lv_myorder.setAdapter(myorderAdapter);
                    } else if (myorderAdapter != null) {
                        myorderAdapter.setDataList(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_myorder_return:

                finish();
                break;
        }
    }

    /**
     * Binds MyordrBean.ResultBean items to myorder_item rows, reusing inflated rows through the
     * ViewHolder kept in each row's tag.
     */
    class MyorderAdapter extends DefaultBaseAdapter<MyordrBean.ResultBean> {

        public MyorderAdapter(Context context, List<MyordrBean.ResultBean> dataList) {
            super(context, dataList);
            this.dataList = dataList;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.myorder_item, null);
                holder.ll_my_order_item = convertView.findViewById(R.id.ll_my_order_item);//点击事件ll
                holder.iv_myorder_item = convertView.findViewById(R.id.iv_myorder_item);
                holder.tv_myorder1 = convertView.findViewById(R.id.tv_myorder1);
                holder.tv_myorder2 = convertView.findViewById(R.id.tv_myorder2);
                holder.tv_myorder3 = convertView.findViewById(R.id.tv_myorder3);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The photo value is a path appended to the API host. The placeholder shows until the
            // image loads, and DiskCacheStrategy.ALL keeps both the source and the resized image
            // on disk.
            Glide.with(mContext) //图片
                    .load("http://api.example" + dataList.get(position).getPhoto())
                    .placeholder(R.drawable.ic_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.iv_myorder_item);
            // The three text views show activity, add_time and require, in that order.
            holder.tv_myorder1.setText(dataList.get(position).getActivity());
            holder.tv_myorder2.setText(dataList.get(position).getAdd_time());
            holder.tv_myorder3.setText(dataList.get(position).getRequire());
            holder.ll_my_order_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ads_url", dataList.get(position).getUrl());
                    ActivityUtils2.jumpToActivity(mContext, AdsActivity2.class, bundle);
                    // The order list is closed after the ad page starts, so going back from that
                    // page skips this screen.
                    finish();
                }
            });
            return convertView;
        }

        /**
         * Caches the row layout and its image and three text views, looked up once per inflated
         * row.
         */
        class ViewHolder {
            public LinearLayout ll_my_order_item;
            public ImageView iv_myorder_item;
            public TextView tv_myorder1;
            public TextView tv_myorder2;
            public TextView tv_myorder3;
        }
    }
}
