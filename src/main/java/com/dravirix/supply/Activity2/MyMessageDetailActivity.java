/*
 * Shows one inbox message's title, time and content, taken from the Message that the inbox list
 * puts in the launch extras under "data". It sends no requests, so its request callbacks are left
 * empty.
 */
package com.dravirix.supply.Activity2;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.supply.Bean.MyMessageBean;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.BaseActivity;
import com.dravirix.supply.model.Result;

/**
 * 说明:我的信箱详情页
 */
public class MyMessageDetailActivity extends BaseActivity {
    @BindView(R.id.tv_message_detail_title)
    TextView tv_title;
    @BindView(R.id.tv_message_detail_time)
    TextView tv_time;
    @BindView(R.id.tv_message_detail_content)
    TextView tv_content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
    }
    @Override
    protected void initView() {
        setTitle("详情");
        showBackBtn(true);
        Bundle extras = getIntent().getExtras();
        // Needs extras holding a MyMessageBean.Message under "data", as the inbox row click
        // supplies.
        MyMessageBean.Message data = (MyMessageBean.Message)extras.getSerializable("data");
    tv_title.setText(data.getTitle());
    tv_time.setText(data.getAdd_time());
    // Four tab characters are put before the content to indent its first line.
    tv_content.setText("\t\t\t\t"+data.getContent());
    }

    @Override
    public void onStart(int reqId) {

    }

    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> result) {

    }

    @Override
    public void onFailure(int reqId, Throwable error) {

    }


}
