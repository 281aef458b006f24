/*
 * Shows the user's wallet balance and links to related screens. onCreate binds the layout with a
 * starting balance of "0.00", wires the detail button and hides the rlYajin row depending on the
 * stored rose value. Each onResume then posts the user id to the mywallet endpoint, and onSuccess
 * replaces the balance with user_money. Taps on the bound views arrive in onViewClick, which opens
 * a screen chosen by the tapped view's id.
 */
package com.dravirix.supply.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dravirix.supply.Activity2.BalanceDetailActivity2;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.databinding.ActivityWalletLayoutBinding;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;

import org.json.JSONObject;

/**
 * 我的钱包
 */

public class WalletActivity extends BaseActivity {
    private ActivityWalletLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_wallet_layout, null, false);
        binding = DataBindingUtil.bind(rootView);
        setContentView(rootView);
        binding.setWallet(this);
        // This placeholder stays until the first mywallet reply arrives. It stays for good if the
        // network is unavailable or the request fails.
        binding.setMoney("0.00");
        Button button = findViewById(R.id.bt_detail);
        button.setVisibility(View.VISIBLE);
        // Tapping the detail button opens BalanceDetailActivity2.
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ActivityUtils.toJumpAct(mContext,BalanceDetailActivity2.class);
            }
        });

        // rlYajin is hidden when rose is 1 or 2 and stays visible for any other value, including
        // the 0 that getInt returns as its default here.
        if(MyApplication.loginInfo.getInt("rose",0)==2)
        {
            binding.rlYajin.setVisibility(View.GONE);
        }
        else if(MyApplication.loginInfo.getInt("rose",0)==1)
        {
            binding.rlYajin.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        setTitle("我的钱包");
        showBackBtn(true);
        findViewById(R.id.bt_detail).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the balance reflects changes made in the screens
        // opened from here.
        loadInfo();
    }

    private void loadInfo() {
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper.getInstance().reqData(1, "/index.php/Api/Index/mywallet", "post", RequestParameterFactory.getInstance().userId(), new ResultParser(), this);
        }
    }

    @Override
    public void onStart(int reqId) {

    }

    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> result) {
        LogUtils.d(result);
        // Code 1 updates the balance, code -1 shows the server message as a toast, and other codes
        // are ignored.
        switch (result.getCode()) {
            case 1:
                if (result.getData() != null) {
                    if (result.getData() != null) {
                        JSONObject object = (JSONObject) result.getData();
                        // user_money is shown as JsonUtils.getString returns it, with no
                        // formatting applied here.
                        binding.setMoney(JsonUtils.getString(object, "user_money"));
                    }
                }
                break;
            case -1:
                DialogUtils.showToast(mContext, result.getMessage());
                break;
        }
    }

    @Override
    public void onFailure(int reqId, Throwable error) {

    }

    public void onViewClick(View v) {
        // Each listed id opens one target screen; taps on views whose id is not listed do nothing.
        switch (v.getId()) {
            case R.id.tv_balance:
                ActivityUtils.toJumpAct(mContext, BalanceActivity.class);
                break;
            case R.id.tv_money:
                ActivityUtils.toJumpAct(mContext, MoneyListActivity.class);
                break;
            case R.id.tv_yajin:
                ActivityUtils.toJumpAct(mContext, YaJinActivity.class);
                break;
            case  R.id.bt_rechange:
                ActivityUtils.toJumpActParamInt(mContext, CommonWebActivity.class, 16);

                break;
        }
    }
}
