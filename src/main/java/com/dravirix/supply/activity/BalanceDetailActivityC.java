package com.dravirix.supply.activity;

import android.os.Bundle;

import com.dravirix.supply.R;
import com.dravirix.supply.model.Result;

/**
 * This class sets no content view.
 */
public class BalanceDetailActivityC extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated view is neither kept nor attached, so this layout never reaches the screen.
        getLayoutInflater().inflate(R.layout.activity_balance_detail2,null,false);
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
