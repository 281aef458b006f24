/*
 * Payment confirmation screen that loads a price and the user's balance, lets the user pick a
 * payment way, and submits the payment. Both requests read intent_type from the starting intent,
 * and intent_id chooses the endpoint pair: 1 selects one pair, any other value the other. Request
 * 1 fills the price and balance labels. Request 2 opens CommonWebActivity and closes the
 * activities on success; on a -1 code it swaps in the error layout and relabels the pay button for
 * a retry.
 */
package com.dravirix.supply.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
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

public class SurePayActivity extends BaseActivity {


    @BindView(R.id.rb_money)
    RadioButton rbMoney;
    @BindView(R.id.rg_way)
    RadioGroup rgWay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.ll_payLay)
    LinearLayout llPayLay;
    @BindView(R.id.bt_pay)
    Button btPay;

    /**
     * Payment way sent with request 2: 1 for rb_money, 2 for rb_way2. It starts at 1 because
     * rb_money is checked before the listener is attached, so the listener never fires for that
     * first check.
     */
    private int payWay = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_layout);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
    }

    @Override
    protected void initView() {
        setTitle("确认支付");
        showBackBtn(true);
        rgWay.check(R.id.rb_money);
        rgWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_money:
                        payWay = 1;
                        break;
                    case R.id.rb_way2:
                        payWay = 2;
                        break;
                }
            }
        });
        // Starts on the pay layout; only a failed payment switches to the error layout.
        llPayLay.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        loadPrice();
    }


    @Override
    public void onStart(int reqCode) {

    }

    @Override
    public void onSuccess(int reqCode, int statusCode, Result<?> result) {
        LogUtils.d(result);
        switch (result.getCode()) {
            case 1:
                if (reqCode == 1 && result.getData() != null) {
                    // The price goes into the title view after a currency sign, and the balance
                    // into the first radio button's label.
                    JSONObject jsonObject = (JSONObject) result.getData();
                    tvTitle.setText("￥" + JsonUtils.getString(jsonObject, "price"));
                    rbMoney.setText("余额支付（您的余额：" + JsonUtils.getString(jsonObject, "money") + "）");
                }
                if (reqCode == 2) {
                    // Passes 4 and the incoming intent_type on to the web screen before closing
                    // the activities.
                    ActivityUtils.toJumpActParamInt(mContext, CommonWebActivity.class, 4, getIntent().getIntExtra("intent_type", 0));
                    MyApplication.finishAllActivity();
                }
                break;
            case -1:
                // Only a failed payment changes the layout; a failed price load just shows the
                // toast. Codes other than 1 and -1 are ignored.
                if (reqCode == 2) {
                    llPayLay.setVisibility(View.GONE);
                    llError.setVisibility(View.VISIBLE);
                    btPay.setText("重新支付");
                }
                DialogUtils.showToast(mContext, result.getMessage());
                break;
        }
    }

    @Override
    public void onFailure(int reqCode, Throwable error) {

    }

    @Override
    @OnClick({R.id.bt_pay, R.id.tv_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                // Clicking the price title does nothing.
                break;
            case R.id.bt_pay:
                pay();
                break;
        }
    }

    /**
     * Sends request 2 only when a network is available. The pay button stays wired to this method
     * after a failure, so pressing the relabeled button sends the payment again.
     */
    private void pay() {
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams params = RequestParameterFactory.getInstance()
                    .firstPrice(getIntent().getIntExtra("intent_type", 0), payWay);
            String url;
            // intent_id defaults to 0 when absent, which picks the else endpoint.
            if (getIntent().getIntExtra("intent_id", 0) == 1) {
                url = "/index.php/Api/Notice/do_order";
            } else {
                url = "/index.php/Api/Notice/dd_leaderzhifu";
            }
            httpHelper.reqData(2, url, "post",
                    params, new ResultParser(), this);
        }
    }

    /**
     * Request 1; unlike pay, it sends intent_type without a payment way.
     */
    private void loadPrice() {
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams params = RequestParameterFactory.getInstance()
                    .firstPrice(getIntent().getIntExtra("intent_type", 0));
            LogUtils.d(getIntent().getIntExtra("intent_id", 0) + "");
            String url;
            if (getIntent().getIntExtra("intent_id", 0) == 1) {
                url = "/index.php/Api/Notice/app_pay_do_order";
            } else {
                url = "/index.php/Api/Notice/dd_leaderpayType";
            }
            httpHelper.reqData(1, url, "post",
                    params, new ResultParser(), this);
        }
    }
}
