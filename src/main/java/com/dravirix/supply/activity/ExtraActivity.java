/*
 * Handles a withdrawal request made of an Alipay account, an amount and the holder's real name.
 * The data-bound layout gets this activity and a showType value; it starts at 1, and a code-1
 * reply to the withdraw request switches it to 2. Code -1 shows the server's message, and other
 * codes are ignored.
 */
package com.dravirix.supply.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.dravirix.supply.R;
import com.dravirix.supply.databinding.ActivityExtraBinding;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.NetWorkUtil;
import com.dravirix.supply.utils.StringUtils;
import com.dravirix.supply.utils2.ToastUtils2;

public class ExtraActivity extends BaseActivity {
    private ActivityExtraBinding binding;
    private String name;
    private String money;
    private String account;

    public String getName() {
        return name;
    }


    public void setName(String name) {
        // The new value is compared with equals, so it must be non-null or this throws. While the
        // field is still null, the first call always assigns. The same guard is used in setMoney
        // and setAccount.
        if (!name.equals(this.name))
            this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        if (!money.equals(this.money))
            this.money = money;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        if (!account.equals(this.account))
            this.account = account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_extra, null, false);
        binding = DataBindingUtil.bind(rootView);
        setContentView(rootView);
        binding.setExtra(this);
        binding.setShowType(1);
    }

    @Override
    protected void initView() {
        setTitle("申请提现");
        showBackBtn(true);
    }

    @Override
    public void onStart(int reqId) {

    }

    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> result) {
        // onSuccess does not check reqId, since withdraw (id 1) is the only request this screen
        // sends.
        switch (result.getCode()) {
            case 1:
                binding.setShowType(2);
                break;
            case -1:
                ToastUtils2.showToast(result.getMessage());
                break;

        }
    }

    @Override
    public void onFailure(int reqId, Throwable error) {

    }

    public void onViewClick(View v) {
        // Clickable views must carry an Integer tag, or this unboxing cast throws. Tag 1 marks the
        // next-step button.
        int id = (int) v.getTag();
        switch (id) {
            case 1:// 下一步
                // Fields are checked in the order account, amount, name, and only the first blank
                // one is reported. The amount is sent as text and is not parsed here.
                if (StringUtils.isBlank(account)) {
                    DialogUtils.showToast(mContext, "请输入支付宝帐号");
                    break;
                }
                if (StringUtils.isBlank(money)) {//没有钱
                    DialogUtils.showToast(mContext, "请输入提现金额");
                    break;
                }
                if (StringUtils.isBlank(name)) {
                    DialogUtils.showToast(mContext, "请输入真实姓名");
                    break;
                }

                // Without a network, nothing is sent and no message is shown.
                if (NetWorkUtil.isAvailable(mContext)) {
                    RequestParams params = RequestParameterFactory.getInstance().extra(account, money, name);
                    HttpHelper.getInstance().reqData(1, "/index.php/Api/Notice/withdraw", "post", params, new ResultParser(), this);
                }
                break;
        }

    }
}
