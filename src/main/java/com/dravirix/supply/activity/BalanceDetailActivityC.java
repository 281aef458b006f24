/*
 * The activity only sets activity_balance_detail2 as its content. initView sets no title and no
 * back button, and the request callbacks have empty bodies.
 */
package com.dravirix.supply.activity;

import android.os.Bundle;

import com.dravirix.supply.R;
import com.dravirix.supply.model.Result;

/**
 * Shows activity_balance_detail2 as its content.
 */
public class BalanceDetailActivityC extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_detail2);
    }

    @Override
    protected void initView() {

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
