/*
 * Shows the wallet balance through data binding. Each onResume asks the mywallet endpoint for the
 * balance, so it refreshes whenever the screen returns to the front. onSuccess takes user_money
 * from the JSON response and pushes it into the binding. The layout reaches onViewClick through
 * the binding, and that method branches on each view's Integer tag to open other screens.
 */
package com.dravirix.supply.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.dravirix.supply.R;
import com.dravirix.supply.databinding.ActivityBalanceBinding;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.NetWorkUtil;

import org.json.JSONObject;

public class BalanceActivity extends BaseActivity {
    ActivityBalanceBinding binding;
    /**
     * Holds the last balance string read from the server response.
     */
    private String user_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        // The inflated view is bound and then set as content, replacing the view set on the line
        // before.
        View rootView = getLayoutInflater().inflate(R.layout.activity_balance,null,false);
        binding = DataBindingUtil.bind(rootView);
        setContentView(rootView);
        // Exposes this activity to the layout, so its click handlers can call onViewClick.
        binding.setBalance(this);
    }


    @Override
    protected void initView() {
        setTitle("余额");
        showBackBtn(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a network no request is made and the last shown balance stays.
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams requestParams = RequestParameterFactory.getInstance().userId();
            httpHelper.reqData(1, "/index.php/Api/Index/mywallet",
                    "post", requestParams, new ResultParser(), this);
        }
    }

    @Override
    public void onStart(int reqId) {

    }

    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> result) {
        switch (result.getCode()) {
            case -1:
                DialogUtils.showToast(mContext, result.getMessage());
                break;
            case 1:
                if (result.getData() != null) {
                    user_money = JsonUtils.getString(((JSONObject) result.getData()), "user_money");
                    binding.setMoney(user_money);
                }

                break;
        }
    }

    @Override
    public void onFailure(int reqId, Throwable error) {

    }
    public void onViewClick(View v){
        // Every view wired to this method must carry an Integer tag. Tag 1 opens the web page
        // screen with 16, tag 2 opens ExtraActivity, and any other tag does nothing.
        switch ((Integer) v.getTag()){

            case 1:
                ActivityUtils.toJumpActParamInt(mContext, CommonWebActivity.class, 16);
                break;
            case 2:
                ActivityUtils.toJumpAct(mContext,ExtraActivity.class);
                break;
        }
    }

}
