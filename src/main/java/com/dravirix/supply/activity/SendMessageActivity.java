/*
 * Shows a fixed layout and nothing else. initView and all three network callbacks are empty, so
 * the screen sets no title, binds no data and sends no requests.
 */
package com.dravirix.supply.activity;

import android.os.Bundle;

import com.dravirix.supply.R;
import com.dravirix.supply.model.Result;

public class SendMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendmessage_layout);
    }

    @Override
    protected void initView() {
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


}
