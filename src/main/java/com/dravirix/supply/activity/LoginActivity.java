/*
 * Runs a login screen with two modes, SMS-code quick login and phone-plus-password login, chosen
 * by two tabs that swap which input rows are visible and set login_tag. Phone and password reach
 * the activity through its getters and setters, and the data binding is given this activity.
 * sendcode asks for a code and starts a 60-second countdown on the code button; onViewClick checks
 * the input and sends either the quick-login or the password-login request. Every request goes
 * through HttpHelper with this activity as callback, and onSuccess tells them apart by request id
 * (1 password login, 2 send code, 3 quick login). A successful login writes the returned ids into
 * MyApplication.loginInfo, which onCreate checks to skip straight to MainActivity.
 */
package com.dravirix.supply.activity;

import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.dravirix.supply.Activity2.ForgetThePasswordActivity;
import com.dravirix.supply.Activity2.MIPRRActivity;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.databinding.ActivityLoginBinding;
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

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each tab is a label and an underline; the tab handlers recolour both of a pair together so
     * one tab shows as active.
     */
    private TextView login_tv_bt1;
    private View login_view_bt1;
    private TextView login_tv_bt2;
    private View login_view_bt2;

    /**
     * The two checkboxes behave as one choice, and login_cb mirrors which one is ticked.
     */
    private CheckBox login_cb1;
    private CheckBox login_cb2;
    private TextView login_captcha;
    private EditText login_et_captcha;
    private TextView tv_forget_the_password;
    ActivityLoginBinding binding;


    /**
     * Held in a field so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer timer;
    /**
     * phone and pass are assigned only through the setters below and are read when validating and
     * when building requests.
     */
    private String phone;
    private String pass;

    public String getPhone() {
        return phone;
    }

    /**
     * Assigns only when the value changes; the argument must not be null because equals is called
     * on it.
     */
    public void setPhone(String phone) {
        if (!phone.equals(this.phone)) {
            this.phone = phone;
        }
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        if (!pass.equals(this.pass)) {
            this.pass = pass;
        }
    }

    /**
     * 0 selects quick login by SMS code and 1 selects password login; onViewClick branches on this
     * value.
     */
    private int login_tag = 0;
    /**
     * Either 1 or 2, set by the checkbox rows and sent as the third argument of the quick-login
     * parameters.
     */
    private int login_cb = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.addActivity(this);
        // Inflated by hand so the same view tree can be searched for widgets, bound, and set as
        // content.
        View contentView = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        login_tv_bt1 = contentView.findViewById(R.id.login_tv_bt1);
        login_view_bt1 = contentView.findViewById(R.id.login_view_bt1);
        login_tv_bt2 = contentView.findViewById(R.id.login_tv_bt2);
        login_view_bt2 = contentView.findViewById(R.id.login_view_bt2);

        login_cb1 = contentView.findViewById(R.id.login_cb1);
        login_cb2 = contentView.findViewById(R.id.login_cb2);
        login_captcha = contentView.findViewById(R.id.login_captcha);
        login_et_captcha = contentView.findViewById(R.id.login_et_captcha);
        tv_forget_the_password = contentView.findViewById(R.id.tv_forget_the_password);
        binding = DataBindingUtil.bind(contentView);
        setContentView(contentView);

        // Makes this activity the binding's login variable.
        binding.setLogin(this);
        findViewById(R.id.main_title_bar_view).setVisibility(View.GONE);

        // A stored user_id above 0 comes from an earlier successful login, so the screen jumps to
        // MainActivity and finishes; the listener setup below still runs on the finishing
        // activity.
        if (MyApplication.loginInfo.getInt("user_id", 0) > 0) {
            ActivityUtils.toJumpAct(this, MainActivity.class);
            finish();
        }

        // Quick-login tab: marks tab 1 active, hides the password row, register button and
        // forgot-password link, and shows the captcha, identity and register-text rows.
        findViewById(R.id.login_ll_bt1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_tag = 0;

                login_tv_bt1.setTextColor(getResources().getColor(R.color.color_title_bg));
                login_view_bt1.setBackgroundColor(getResources().getColor(R.color.color_title_bg));
                login_tv_bt2.setTextColor(getResources().getColor(R.color.color_616161));
                login_view_bt2.setBackgroundColor(getResources().getColor(R.color.color_616161));

                findViewById(R.id.ll_loginPass).setVisibility(View.GONE);
                findViewById(R.id.login_btn_register).setVisibility(View.GONE);
                tv_forget_the_password.setVisibility(View.GONE);

                findViewById(R.id.ll_captcha).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_identity).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_register).setVisibility(View.VISIBLE);
            }
        });

        // Password tab: the mirror of the handler above, showing the password controls and hiding
        // the captcha ones.
        findViewById(R.id.login_ll_bt2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_tag = 1;

                login_tv_bt2.setTextColor(getResources().getColor(R.color.color_title_bg));
                login_view_bt2.setBackgroundColor(getResources().getColor(R.color.color_title_bg));
                login_tv_bt1.setTextColor(getResources().getColor(R.color.color_616161));
                login_view_bt1.setBackgroundColor(getResources().getColor(R.color.color_616161));

                findViewById(R.id.ll_loginPass).setVisibility(View.VISIBLE);
                findViewById(R.id.login_btn_register).setVisibility(View.VISIBLE);
                tv_forget_the_password.setVisibility(View.VISIBLE);

                findViewById(R.id.ll_captcha).setVisibility(View.GONE);
                findViewById(R.id.ll_identity).setVisibility(View.GONE);
                findViewById(R.id.tv_register).setVisibility(View.GONE);
            }
        });

        // Ticks this box, unticks the other and records the choice as 1.
        findViewById(R.id.login_ll_cb1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_cb = 1;

                login_cb1.setChecked(true);
                login_cb2.setChecked(false);
            }
        });

        findViewById(R.id.login_ll_cb2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_cb = 2;

                login_cb1.setChecked(false);
                login_cb2.setChecked(true);
            }
        });

        findViewById(R.id.login_btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.toJumpAct(mContext, RegisterActivity.class);
            }
        });

        //协议
        findViewById(R.id.ll_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.toJumpAct(mContext, MIPRRActivity.class);
            }
        });

        //发送验证码
        login_captcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendcode();
            }
        });


        //忘记密码
        tv_forget_the_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.toJumpAct(mContext, ForgetThePasswordActivity.class);
            }
        });

    }

    /**
     * 获取验证码
     */
    private void sendcode() {
        // Checked in order: blank phone, then a malformed number; a code is requested only when
        // both checks pass.
        if (StringUtils.isBlank(getPhone())) {
            DialogUtils.showToast(mContext, "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        } else if (!StringUtils.isBlank(getPhone()) && !ValidateUtils.isMobileNO(getPhone())) {
            DialogUtils.showToast(mContext, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
        } else {
            // The countdown starts before the request is sent and runs whether or not the request
            // succeeds.
            sendCountDownTimer();
            HttpHelper mHttpHelper = HttpHelper.getInstance();
            RequestParams params = RequestParameterFactory.getInstance().getCode(phone);
            // Request id 2 lets onSuccess tell this reply apart from the two login replies.
            mHttpHelper.reqData(2, "/index.php/Api/Index/sendCode_q", "post", params,
                    new ResultParser(), this);
        }


    }

    //	短信验证码的发送，创建计时器倒计时
    private void sendCountDownTimer() {
        // The button stays unclickable until onFinish, so no second code can be requested during
        // the countdown.
        login_captcha.setClickable(false);
        if (timer != null) {
            timer = null;
        }
        // Runs for 60 seconds and ticks once a second.
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Whole seconds below 10 get a leading zero, e.g. 9500 ms left gives 9 and shows "
                // 09" plus the suffix; 42000 ms shows " 42".
                if ((int) (millisUntilFinished / 1000) < 10) {
                    login_captcha.setText(" " + "0"
                            + (int) (millisUntilFinished / 1000) + "\u79d2");
                } else {
                    login_captcha.setText(" "
                            + (int) (millisUntilFinished / 1000) + "\u79d2");
                }
            }

            @Override
            public void onFinish() {

                // Restores the button text and makes it clickable again for another request.
                login_captcha.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                timer.cancel();
                login_captcha.setClickable(true);
            }
        };
        timer.start();
    }

    @Override
    protected void initView() {
        setTitle("\u767b\u5f55");
    }

    @Override
    public void onStart(int reqId) {

    }


    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> result) {
        LogUtils.d(result);
        // Only codes -1 and 1 are handled; any other code is ignored without a message.
        switch (result.getCode()) {
            case -1:
                DialogUtils.showToast(mContext, result.getMessage());
                break;
            case 1:
                DialogUtils.showToast(mContext, result.getMessage());
                //密码登录
                if (reqId == 1 && result.getData() != null) {

                    // 保存登录信息
                    JSONObject data = (JSONObject) result.getData();
                    SharedPreferences.Editor edit = MyApplication.loginInfo.edit();
                    edit.putInt("user_id", JsonUtils.getInt(data, "user_id"));
                    edit.putInt("rose", JsonUtils.getInt(data, "lever"));
                    edit.putInt("tuan_id", JsonUtils.getInt(data, "tuan_id"));
                    // commit writes synchronously, so the values are in place before MainActivity
                    // opens.
                    edit.commit();

                    ActivityUtils.toJumpAct(mContext, MainActivity.class);
                    finish();
                }
                // A successful code send needs nothing beyond the toast shown above.
                if (reqId == 2 && result.getData() != null) {

                }
                //验证码快捷登录
                if (reqId == 3 && result.getData() != null) {

                    // Quick login stores user_id and rose but not tuan_id, so any tuan_id already
                    // saved stays unchanged.
                    JSONObject data = (JSONObject) result.getData();
                    SharedPreferences.Editor edit = MyApplication.loginInfo.edit();
                    edit.putInt("user_id", JsonUtils.getInt(data, "user_id"));
                    edit.putInt("rose", JsonUtils.getInt(data, "lever"));

                    edit.commit();
                    ActivityUtils.toJumpAct(mContext, MainActivity.class);
                    finish();
                }


                break;


        }
    }

    /**
     * Failures are not reported to the user, and the countdown keeps running.
     */
    @Override
    public void onFailure(int reqId, Throwable error) {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer touch the button after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Submits the login for the active tab.
     */
    public void onViewClick(View v) {
        // Quick-login mode checks only that the captcha field is non-empty before sending.
        if (login_tag == 0) {
            if (TextUtils.isEmpty(login_et_captcha.getText().toString().trim())) {
                Toast.makeText(mContext, "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801\uff01", Toast.LENGTH_SHORT).show();
                return;
            }
            HttpHelper mHttpHelper = HttpHelper.getInstance();
            // Sends the phone, the trimmed captcha and login_cb as a string; the reply arrives as
            // request id 3.
            RequestParams params = RequestParameterFactory.getInstance().getLongCaptcha(phone, login_et_captcha.getText().toString().trim(), String.valueOf(login_cb));
            mHttpHelper.reqData(3, "/index.php/Api/Index/quickLogin"
                    , "post", params, new ResultParser(), this);
            LogUtils.e(phone + "\u624b\u673a\u53f7");
            LogUtils.e(login_cb + "\u7c7b\u578b");
        }
        // Password mode checks for a blank phone, a malformed phone and a blank password, in that
        // order.
        if (login_tag == 1) {

            if (StringUtils.isBlank(getPhone())) {
                DialogUtils.showToast(mContext, "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            } else if (!StringUtils.isBlank(getPhone()) && !ValidateUtils.isMobileNO(getPhone())) {
                DialogUtils.showToast(mContext, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            } else if (StringUtils.isBlank(getPass())) {
                DialogUtils.showToast(mContext, "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            } else if (!StringUtils.isBlank(getPhone()) && !StringUtils.isBlank(getPass())) {
                // With no network available, no request is sent and no message is shown.
                if (NetWorkUtil.isAvailable(mContext)) {
                    RequestParams params = RequestParameterFactory.getInstance().login(phone, pass);
                    HttpHelper.getInstance().reqData(1, "/index.php/Api/Index/login", "post", params,
                            new ResultParser(), this);
                }
            }
        }

    }
}
