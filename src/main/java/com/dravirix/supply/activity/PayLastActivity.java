/*
 * Shows the final-payment details of the order whose id comes in the "intent_type" extra, and lets
 * the user pay it. onCreate binds the layout and requests the details with code 1. Only when they
 * arrive is the pay button given its listener. pay sends code 2 with the same id. A success closes
 * the page; a failure relabels the button so the user can try again.
 */
package com.dravirix.supply.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.dravirix.supply.R;
import com.dravirix.supply.databinding.ActivityPaylastLayoutBinding;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;

import org.json.JSONObject;

//支付
public class PayLastActivity extends BaseActivity {

    ActivityPaylastLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated first and then bound, so the binding and the content view share
        // one view tree.
        View view = getLayoutInflater().inflate(R.layout.activity_paylast_layout,null,false);
        binding = DataBindingUtil.bind(view);
        setContentView(view);
        setTitle("支付详情");
        showBackBtn(true);
        loadOrder();
    }

    private void loadOrder() {
        // The id defaults to 0 when the extra is missing; pay sends the same value.
        RequestParams params = RequestParameterFactory.getInstance().lastPay(getIntent().getIntExtra("intent_type",0));
        HttpHelper.getInstance().reqData(1,"/index.php/Api/Index/getFinalPayInfo","post",params,new ResultParser(),this);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onStart(int requestCode) {

    }

    @Override
    public void onSuccess(int requestCode, int responseCode, Result<?> result) {
        LogUtils.d(result);
        switch (result.getCode()){
            case -1:
                DialogUtils.showToast(mContext,result.getMessage());
                // Only a failed payment relabels the button; a failed detail load just shows the
                // message.
                if(requestCode == 2){
                    binding.btPay.setText("重新支付");
                }
                break;
            case 1:
                if(requestCode == 1){
                    if(result.getData() != null){
                        JSONObject jsonObject = (JSONObject) result.getData();
                        // Gives the layout this activity and the reply fields. accept_amount is
                        // read as an int and turned into text.
                        binding.setPayActivity(this);
                        binding.setType(JsonUtils.getString(jsonObject,"type_name"));
                        binding.setAmount(""+JsonUtils.getInt(jsonObject,"accept_amount"));
                        binding.setTime(JsonUtils.getString(jsonObject,"start_time")+"到"+JsonUtils.getString(jsonObject,"ming_time"));
                        binding.setPay(JsonUtils.getString(jsonObject,"first_pay"));
                        binding.setBalance(JsonUtils.getString(jsonObject,"balance"));
                        // The listener is attached only here, so the button does nothing until the
                        // details have loaded.
                        binding.btPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pay();
                            }
                        });
                    }
                }

                if(requestCode == 2){
                    DialogUtils.showToast(mContext,result.getMessage());
                    // A successful payment shows the server message and closes the page.
                    finish();
                }

                break;
        }
    }

    private void pay() {
        // lastPay1 builds the payment parameters from the same order id used for the details.
        RequestParams params = RequestParameterFactory.getInstance().lastPay1(getIntent().getIntExtra("intent_type",0));
        HttpHelper.getInstance().reqData(2,"/index.php/Api/Notice/do_order", "post",params,new ResultParser(),this);
    }

    @Override
    public void onFailure(int requestCode, Throwable error) {

    }
}
