/*
 * onCreate inflates activity_balance_detail, binds it, sets it as content and exposes this
 * activity to the layout as balanceDetail. initView gives the screen the title "明细" and a back
 * button. onViewClick has an empty body.
 */
package com.dravirix.supply.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.dravirix.supply.R;
import com.dravirix.supply.databinding.ActivityBalanceDetailBinding;
import com.dravirix.supply.model.Result;

/**
 * Detail screen bound to activity_balance_detail. It makes no requests, so the callbacks stay
 * empty.
 */
public class BalanceDetailActivity extends BaseActivity {


    private ActivityBalanceDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_balance_detail,null,false);
        binding = DataBindingUtil.bind(rootView);
        setContentView(rootView);
        binding.setBalanceDetail(this);
    }

    @Override
    protected void initView() {
        setTitle("明细");
        showBackBtn(true);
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
    /**
     * Layout clicks routed here have no effect.
     */
    public void onViewClick(View v){

    }
}
