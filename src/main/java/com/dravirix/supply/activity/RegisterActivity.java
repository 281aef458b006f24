/*
 * Phone-number registration screen where the user enters phone, SMS code and password through the
 * bound layout, picks one of two account types, and submits. Two requests share the onSuccess
 * callback and are told apart by reqCode: 1 sends the code and 2 registers. A successful code
 * request starts a one-second countdown that disables the resend button. A successful registration
 * stores the returned user id and level in loginInfo and moves to MainActivity.
 */
package com.dravirix.supply.activity;

import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import com.loopj.android.http.RequestParams;
import com.dravirix.supply.Activity2.MIPRRActivity;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.databinding.ActivityRegisterBinding;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;
import com.dravirix.supply.utils.StringUtils;
import com.dravirix.supply.utils.ValidateUtils;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    private ActivityRegisterBinding binding;
    /**
     * Account type sent with the registration, set to 1 or 2 by the two checkbox rows. It is 1
     * until a row is tapped.
     */
    private int type = 1;
    private CheckBox register_cb1, register_cb2;

    /**
     * The layout reads and writes these fields through the getters and setters below. They start
     * empty, so the blank checks in onViewClick reject an untouched form.
     */
    private String phone = "", code = "", password = "", rePassWord = "", verCode = "";
    /**
     * Seconds left on the resend countdown; 60 means no countdown is running.
     */
    private int time = 60;
    private Handler handler = new Handler();
    /**
     * Each run shows the current count, disables the button, re-posts itself one second later and
     * then decrements. Traced from 60, it shows 60s down to 1s over 60 runs; the 61st run sees 0,
     * restores the green clickable button and resets time to 60.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time <= 0) {
                time = 60;
                binding.tvGetVerCode.setClickable(true);
                binding.tvGetVerCode.setBackgroundResource(R.drawable.shape_btn_bg_green);
                binding.tvGetVerCode.setTextColor(mContext.getResources().getColor(R.color.color_59CF29));
                binding.tvGetVerCode.setText("获取验证码");
            } else {
                binding.tvGetVerCode.setClickable(false);
                binding.tvGetVerCode.setBackgroundResource(R.drawable.shape_btn_bg_gray);
                binding.tvGetVerCode.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                handler.postDelayed(this, 1000);
                binding.tvGetVerCode.setText(time + "s后重发");
                time--;
            }
        }
    };

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        // Assigns only when the value changes. The argument must not be null, since equals is
        // called on it; the same holds for setCode and setPassword.
        if (!phone.equals(this.phone)) {
            this.phone = phone;
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        if (!code.equals(this.code)) {
            this.code = code;
        }
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        if (!password.equals(this.password)) {
            this.password = password;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_register, null, false);
        register_cb1 = rootView.findViewById(R.id.register_cb1);
        register_cb2 = rootView.findViewById(R.id.register_cb2);
        binding = DataBindingUtil.bind(rootView);
        setContentView(rootView);
        binding.setRegister(this);
        findViewById(R.id.register_ll_cb1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 1;
                register_cb1.setChecked(true);
                register_cb2.setChecked(false);
                LogUtils.e(type + "/*1");
            }
        });
        findViewById(R.id.register_ll_cb2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;
                register_cb1.setChecked(false);
                register_cb2.setChecked(true);
                LogUtils.e(type + "/*2");

            }
        });
        findViewById(R.id.ll_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.toJumpAct(mContext, MIPRRActivity.class);
            }
        });
    }

    @Override
    protected void initView() {
        showBackBtn(true);
        setTitle("注册");
    }

    @Override
    public void onStart(int reqCode) {

    }

    @Override
    public void onSuccess(int reqCode, int statusCode, Result<?> result) {
        LogUtils.d(result);
        switch (result.getCode()) {
            case 1:
                DialogUtils.showToast(mContext, result.getMessage());
                // The time == 60 check keeps a success from starting a second countdown while one
                // is under way.
                if (reqCode == 1 && result.getData() != null && time == 60) {
                    binding.tvGetVerCode.setClickable(false);
                    handler.postDelayed(runnable, 1000);
                }
                if (reqCode == 2 && result.getData() != null) {
                    JSONObject data = (JSONObject) result.getData();
                    SharedPreferences.Editor edit = MyApplication.loginInfo.edit();
                    // The response's lever field is saved under the key rose, next to user_id.
                    // commit writes synchronously, so both values are stored before MainActivity
                    // starts.
                    edit.putInt("user_id", JsonUtils.getInt(data, "user_id"));
                    edit.putInt("rose", JsonUtils.getInt(data, "lever"));
                    edit.commit();
                    ActivityUtils.toJumpAct(mContext, MainActivity.class);
                    MyApplication.finishAllActivity();
                }
                break;
            // A -1 code only shows the server message; any other code is ignored.
            case -1:
                DialogUtils.showToast(mContext, result.getMessage());
                break;
        }
    }

    @Override
    public void onFailure(int reqCode, Throwable error) {

    }

    @Override
    protected void onDestroy() {
        // Removes a pending countdown run so it cannot touch the binding after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }


    /**
     * Sends request 1 with the current phone; the response comes back through onSuccess.
     */
    private void getVerCode() {
        HttpHelper httpHelper = HttpHelper.getInstance();
        RequestParams params = RequestParameterFactory.getInstance()
                .getCode(phone);
        httpHelper.reqData(1, "/index.php/Api/Index/sendCode", "post",
                params, new ResultParser(), this);
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register_ok:
                LogUtils.e(type + "/*3");
                // Checks run in a fixed order: phone present, phone format, code present, password
                // present. The first failure shows a toast and stops.
                if (StringUtils.isBlank(phone)) {
                    DialogUtils.showToast(mContext, "手机号不能为空");
                    return;
                }
                if (!StringUtils.isBlank(phone)) {
                    if (!ValidateUtils.isMobileNO(phone)) {
                        DialogUtils.showToast(mContext, "手机号格式不正确");
                        return;
                    }
                }
                if (StringUtils.isBlank(code)) {
                    DialogUtils.showToast(mContext, "验证码不能为空");
                    return;
                } if (StringUtils.isBlank(password)) {
                    DialogUtils.showToast(mContext, "密码不能为空");
                    return;
                }else{
                   // rePassWord has no setter, so the password itself is sent as its confirmation
                   // value.
                   rePassWord = password;
                }
                // Without a network, nothing is sent and this method shows no toast.
                if (NetWorkUtil.isAvailable(mContext)) {
                    RequestParams params = RequestParameterFactory.getInstance().register(phone, code, password, rePassWord, type);
                    HttpHelper.getInstance().reqData(2, "/index.php/Api/Index/regType", "post", params, new ResultParser(), this);
                }
                break;
            case R.id.tv_getVerCode:
                // Unlike registration, this path needs only a valid phone before requesting a
                // code.
                if (StringUtils.isBlank(phone)) {
                    DialogUtils.showToast(mContext, "手机号不能为空");
                    return;
                }
                if (!ValidateUtils.isMobileNO(phone)) {
                    DialogUtils.showToast(mContext, "请输入正确的手机号");
                    return;
                }
                if (NetWorkUtil.isAvailable(mContext)) {
                    getVerCode();
                }
                break;
        }

    }
}
