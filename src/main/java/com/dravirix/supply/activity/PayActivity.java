/*
 * Confirms payment for the notice passed in the "intent_obj" extra. The stored "rose" value picks
 * the path. Rose 1 requests the modelEnroll amount and balance (code 3) and shows the balance row.
 * Rose 2 requests owner_first_pay (code 1) and hides the payment-method choice. The pay button
 * writes act_id (and, for rose 1, the chosen type) into loginInfo before opening
 * CommonWebActivity. Amounts are fetched again on every onResume.
 */
package com.dravirix.supply.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Notice;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;

import org.json.JSONObject;

public class PayActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_request)
    TextView tvRequest;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.pay_cb1)
    CheckBox pay_cb1;
    @BindView(R.id.pay_cb2)
    CheckBox pay_cb2;
    @BindView(R.id.pay_ll_cb1)
    LinearLayout pay_ll_cb1;
    @BindView(R.id.pay_ll_cb2)
    LinearLayout pay_ll_cb2;
    @BindView(R.id.ll_userPay)
    LinearLayout llUserPay;
    @BindView(R.id.ll_pay_class)
    LinearLayout ll_pay_class;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    /**
     * Must be present in the intent, since initView dereferences it right away.
     */
    private Notice notice;
    /**
     * 1 or 2, set by the two option rows. Only the rose 1 pay path stores it, under "type".
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_layout);
        ButterKnife.bind(this);
        // Registered so that finishAllActivity from cancel, back or a paid result also closes this
        // page.
        MyApplication.addActivity(this);
    }

    @Override
    protected void initView() {
        setTitle("确认支付");
        showBackBtn(true);
        notice = (Notice) getIntent().getSerializableExtra("intent_obj");
        LogUtils.e(notice.getId() + "\\*****");
        setView();
    }


    private void loadPrice() {
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams params = RequestParameterFactory.getInstance().firstPrice(notice.getId());
            httpHelper.reqData(1, "/index.php/Api/Notice/owner_first_pay", "post", params, new ResultParser(), this);
        }
    }

    private void setView() {
        tvName.setText(notice.getTitle());
        tvTime.setText(notice.getBeginTime() + "到" + notice.getEndTime());
        tvType.setText(notice.getType());
        tvRequest.setText(notice.getRequest());

        // Rose 1 pays the 诚信金: no cancel button, and the balance row is shown.
        if (MyApplication.loginInfo.getInt("rose", 0) == 1) {
            setTitle("支付诚信金");
            btCancel.setVisibility(View.GONE);
            llBalance.setVisibility(View.VISIBLE);
        }
        // Rose 2 gets no payment-method choice.
        if (MyApplication.loginInfo.getInt("rose", 0) == 2) {
            ll_pay_class.setVisibility(View.GONE);
        }
    }

    private void loadModelPrice() {
        RequestParams params = RequestParameterFactory.getInstance().team(notice.getId());
        HttpHelper.getInstance().reqData(3, "/index.php/Api/Notice/modelEnroll", "post", params, new ResultParser(), PayActivity.this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Users with any other rose value send no request, so the amount stays blank.
        if (MyApplication.loginInfo.getInt("rose", 0) == 1) {
            loadModelPrice();
        } else if (MyApplication.loginInfo.getInt("rose", 0) == 2) {
            loadPrice();
        }
    }

    @Override
    public void onStart(int requestCode) {
    }

    @Override
    public void onSuccess(int requestCode, int responseCode, Result<?> result) {
        switch (result.getCode()) {
            case -1:
                DialogUtils.showToast(mContext, result.getMessage());
                break;
            case 1:
                // Code 1 is the owner price reply. It is kept in priceData, because the rose 2 pay
                // path later reads act_id from it.
                if (requestCode == 1 && result.getData() != null) {
                    priceData = ((JSONObject) result.getData());
                    tvMoney.setText("￥" + JsonUtils.getString(priceData, "price"));

                }
                // A code 2 reply shows its message; for rose 1 it also closes every registered
                // activity.
                if (requestCode == 2 && result.getData() != null) {
                    DialogUtils.showToast(mContext, result.getMessage());
                    if (MyApplication.loginInfo.getInt("rose", 0) == 1) {
                        MyApplication.finishAllActivity();
                    }
                }
                // Code 3 is the modelEnroll reply. It shows user_money as the balance and the
                // integer "cheng" as the amount.
                if (requestCode == 3) {
                    LogUtils.d(result);
                    if (result.getData() != null) {
                        modelPriceData = ((JSONObject) result.getData());
                        tvBalance.setText(JsonUtils.getString(modelPriceData, "user_money"));
                        tvMoney.setText("￥"+JsonUtils.getInt(modelPriceData,"cheng"));
                        LogUtils.e(JsonUtils.getString(modelPriceData,"istm")+"++++++");
                        // An istm of "1" hides the second option. type stays 1 unless that row was
                        // tapped before the reply.
                        if(JsonUtils.getString(modelPriceData, "istm").equals("1")){
                            pay_ll_cb2.setClickable(false);
                            pay_ll_cb2.setVisibility(View.GONE);
                        }
                    }
                }
        }
    }

    /**
     * Both stay null until their reply arrives.
     */
    JSONObject modelPriceData,priceData;
    @Override
    public void onFailure(int requestCode, Throwable error) {
    }

    @OnClick({R.id.bt_pay, R.id.bt_cancel, R.id.pay_ll_cb1, R.id.pay_ll_cb2, R.id.main_titlebar_backward_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_pay:
                if (MyApplication.loginInfo.getInt("rose", 0) == 1) {
                    // Rose 1 stores the notice id and the chosen type, then opens the web page
                    // with 21 and the notice id.
                    SharedPreferences.Editor edit = MyApplication.loginInfo.edit();
                    edit.putInt("act_id",notice.getId());
                    edit.putInt("type",type);
                    edit.commit();
                    ActivityUtils.toJumpActParamInt(mContext, CommonWebActivity.class, 21, notice.getId());
                } else if (MyApplication.loginInfo.getInt("rose", 0) == 2) {
                    // act_id comes with the price: until it has arrived the tap does nothing.
                    if (priceData == null) break;
                    SharedPreferences.Editor edit = MyApplication.loginInfo.edit();
                    // act_id arrives as a string and is parsed. A non-numeric value would throw
                    // NumberFormatException.
                    edit.putInt("act_id",Integer.parseInt(JsonUtils.getString(priceData, "act_id")));
                    edit.commit();
                    // Rose 2 opens the same web page with 22 instead of 21.
                    ActivityUtils.toJumpActParamInt(mContext, CommonWebActivity.class, 22, notice.getId());
                }
                break;
            case R.id.bt_cancel:
                // Closes every registered activity, not only this page; the title-bar back button
                // does the same.
                MyApplication.finishAllActivity();
                break;
            case R.id.main_titlebar_backward_button:
                MyApplication.finishAllActivity();
                break;
            case R.id.pay_ll_cb1:
                // Each row sets type and checks only its own box, so exactly one option appears
                // chosen.
                type = 1;
                pay_cb1.setChecked(true);
                pay_cb2.setChecked(false);
                break;

            case R.id.pay_ll_cb2:
                type = 2;
                pay_cb1.setChecked(false);
                pay_cb2.setChecked(true);
                break;
        }
    }
}
