/*
 * Recharge screen that binds its layout to the activity, and any click routed to onViewClick opens
 * CommonWebActivity. It sends no requests, so the three network callbacks stay empty.
 */
package com.dravirix.supply.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.dravirix.supply.R;
import com.dravirix.supply.databinding.ActivityRechangeBinding;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.utils.ActivityUtils;

public class RechangeActivity extends BaseActivity {
    private ActivityRechangeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_rechange, null, false);
        binding = DataBindingUtil.bind(rootView);
        setContentView(rootView);
        // Exposes this activity to the layout as its change variable, which is how bound click
        // handlers reach onViewClick.
        binding.setChange(this);
    }

    @Override
    protected void initView() {
        setTitle("充值");
        showBackBtn(true);
    }


    @Override
    public void onStart(int reqCode) {

    }

    @Override
    public void onSuccess(int reqCode, int statusCode, Result<?> result) {

    }

    @Override
    public void onFailure(int reqCode, Throwable error) {

    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            // No case is listed, so every view id lands in this default branch.
            default:ActivityUtils.toJumpAct(mContext,CommonWebActivity.class);break;
        }
    }

}
