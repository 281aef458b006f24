/*
 * Lets a user reset a forgotten password by phone number. Requesting a code checks the phone,
 * starts a 60-second countdown that locks the code button, and posts the phone under the key
 * "forget1". Submitting checks phone, code and password and posts them under "forget2".
 * BaseActivity2 routes responses to onRequestSuccess by that key. On success, the returned user id
 * and level are written to MyApplication.loginInfo, then MainActivity opens and this screen
 * closes. Both request methods share paramsMap, so each clears it before filling it.
 */
package com.dravirix.supply.Activity2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravirix.supply.Bean.ForgetBean;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.MainActivity;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.StringUtils;
import com.dravirix.supply.utils.ValidateUtils;
import com.dravirix.supply.utils2.LogUtils;
import com.dravirix.supply.utils2.SPUtils2;
import com.dravirix.supply.utils2.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetThePasswordActivity extends BaseActivity2 implements View.OnClickListener {
    private ImageView ivForget;
    private EditText forgetPhone;
    private EditText forgetEtCaptcha;
    private TextView forgetCaptcha;
    private EditText forgetPass;
    private Button btnForget;
    /**
     * The running countdown; a new one is built on each code request, and onDestroy cancels
     * whichever is current.
     */
    private CountDownTimer timer;
    /**
     * Last phone read from the input; both sendcode and resetPassword overwrite it before use.
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_the_password;
    }

    @Override
    protected void findViewById() {
        ivForget = findViewById(R.id.iv_forget);
        forgetPhone = findViewById(R.id.forget_phone);
        forgetEtCaptcha = findViewById(R.id.forget_et_captcha);
        forgetCaptcha = findViewById(R.id.forget_captcha);
        forgetPass = findViewById(R.id.forget_pass);
        btnForget = findViewById(R.id.btn_forget);

    }

    @Override
    protected void initListener() {
        ivForget.setOnClickListener(this);
        forgetCaptcha.setOnClickListener(this);
        btnForget.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRequestSuccess(String finalCacheKey, String json, Call call, Response response) {
        super.onRequestSuccess(finalCacheKey, json, call, response);
        // There is no case for "forget1", so the code-request response is ignored here and only
        // the reset response is acted on.
        switch (finalCacheKey) {
            case "forget2":
                ForgetBean forgetBean = gson.fromJson(json, ForgetBean.class);

                // Status 1 means the reset worked and -1 shows the server message; any other
                // status does nothing and the screen stays open.
                if (forgetBean.getStatus() == 1) {
                    LogUtils.e(mContext, Integer.parseInt(forgetBean.getResult().getUser_id()) + "++++");
                    LogUtils.e(mContext, Integer.parseInt(forgetBean.getResult().getLever()) + "++++");
                    ToastUtils2.showToast(mContext, forgetBean.getMsg());

                    // user_id and lever arrive as strings and are parsed to int; lever is stored
                    // under the key "rose". A non-numeric value throws NumberFormatException
                    // before anything is committed.
                    SharedPreferences.Editor editor = MyApplication.loginInfo.edit();
                    editor.putInt("user_id", Integer.parseInt(forgetBean.getResult().getUser_id()));
                    editor.putInt("rose", Integer.parseInt(forgetBean.getResult().getLever()));

                    // commit writes synchronously, so the values are stored before the jump below
                    // runs.
                    editor.commit();

                    ActivityUtils.toJumpAct(mContext, MainActivity.class);
                    finish();
                } else if (forgetBean.getStatus() == -1) {
                    ToastUtils2.showToast(mContext, forgetBean.getMsg());

                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_forget:
                finish();
                break;
            //获取验证码点击事件
            case R.id.forget_captcha:
                sendcode();

                break;
            //提交
            case R.id.btn_forget:

                resetPassword();

                break;
        }
    }

    private void sendcode() {
        phone = forgetPhone.getText().toString().trim();
        //判断输入手机号是否合法
        if (StringUtils.isBlank(phone)) {
            DialogUtils.showToast(mContext, "手机号不能为空");
            return;
        } else if (!StringUtils.isBlank(phone) && !ValidateUtils.isMobileNO(phone)) {
            DialogUtils.showToast(mContext, "请输入正确的手机号");
            return;
        }

        // The countdown starts before the request is sent and does not depend on its result, so
        // the button stays locked for 60 s even if sending fails.
        sendCountDownTimer();

        // paramsMap also carries code and password from resetPassword, so it is cleared first to
        // send only sign and mobile.
        paramsMap.clear();
        paramsMap.put("sign", SPUtils2.sign);
        paramsMap.put("mobile",phone);

        loadNetDataPost("http://app.example/index.php/Api/Index/sendCode_q", "forget1", "forget1", paramsMap);
    }


    //获取短信验证码倒计时
    private void sendCountDownTimer() {
        //倒计时期间不可再次点击
        forgetCaptcha.setClickable(false);
        if (timer != null) {
            timer = null;
        }
        // 60000 ms total with a tick every 1000 ms, so the label counts down about once per second
        // for a minute.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division truncates, e.g. 9500 ms left gives 9, shown as " 09秒"; values
                // under 10 get a leading zero to keep two digits.
                int countdown = (int) (millisUntilFinished / 1000);
                if (countdown < 10) {
                    forgetCaptcha.setText(" " + "0" + countdown + "秒");
                } else {
                    forgetCaptcha.setText(" " + countdown + "秒");
                }
            }

            @Override
            public void onFinish() {
                // Restores the label and re-enables the button that sendCountDownTimer disabled.
                forgetCaptcha.setText("获取验证码");
                timer.cancel();
                forgetCaptcha.setClickable(true);
            }

        };
        timer.start();
    }

    private void resetPassword() {
        phone = forgetPhone.getText().toString().trim();
        //判断输入手机号是否合法
        if (StringUtils.isBlank(phone)) {
            DialogUtils.showToast(mContext, "手机号不能为空");
            return;
        } else if (!StringUtils.isBlank(phone) && !ValidateUtils.isMobileNO(phone)) {
            DialogUtils.showToast(mContext, "请输入正确的手机号");
            return;
        }
        //判断验证码是否为空
        if (TextUtils.isEmpty(forgetEtCaptcha.getText().toString().trim())) {
            Toast.makeText(mContext, "请输入验证码！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The new password is only checked for being non-blank; no length or format rule is
        // applied here.
        if (StringUtils.isBlank(forgetPass.getText().toString().trim())) {
            DialogUtils.showToast(mContext, "密码不能为空");
            return;
        }


        // Code and password are read again from their fields and trimmed, so what is sent matches
        // what was validated above.
        paramsMap.clear();
        paramsMap.put("sign", SPUtils2.sign);
        paramsMap.put("mobile", phone);
        paramsMap.put("code", forgetEtCaptcha.getText().toString().trim());
        paramsMap.put("password", forgetPass.getText().toString().trim());
        loadNetDataPost("http://app.example/index.php/Api/Index/resetPassWord", "forget2", "forget2", paramsMap);

    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callbacks do not update the label after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


}
