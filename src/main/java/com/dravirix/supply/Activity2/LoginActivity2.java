/*
 * Signs a user in with phone and password. The login button validates the phone, requires a
 * non-empty password, and posts the credentials under the key "login". If the response message
 * equals the exact success text, the user's level goes as "lever" in a Bundle to MainActivity2 and
 * this screen closes. The file also declares the callback interface GuideActivity uses, and a
 * back-press handler that exits the app only on two presses within two seconds.
 */
package com.dravirix.supply.Activity2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravirix.supply.Bean.LoginBean;
import com.dravirix.supply.R;
import com.dravirix.supply.utils2.ActivityUtils2;
import com.dravirix.supply.utils2.MD5Utils2;
import com.dravirix.supply.utils2.MatchUtils2;
import com.dravirix.supply.utils2.SPUtils2;
import com.dravirix.supply.utils2.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity2 extends BaseActivity2 implements View.OnClickListener {
    private EditText met_phone;
    private EditText etPwd;
    private Button mbtn_login;

    private TextView tv_servant;
    private TextView tv_talent;
    private String phone;
    private String pwd;
    private String password;


    private LoginBean loginBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login2;
    }

    @Override
    protected void findViewById() {
        met_phone = findViewById(R.id.et_phone);
        etPwd = findViewById(R.id.et_pwd);
        mbtn_login = findViewById(R.id.btn_login);
    }

    @Override
    protected void initListener() {
        mbtn_login.setOnClickListener(this);
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
        }
    }


    //登录
    private void login() {

        // isPhoneNumber also stores the trimmed phone in the field sent below, so it must run
        // before the request is built.
        if (isPhoneNumber()) {
            if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                ToastUtils2.showToast(mContext, "请输入密码");
            } else {
                pwd = MD5Utils2.getMD5Str(etPwd.getText().toString().trim());
                // paramsMap is shared through BaseActivity2, so it is cleared to keep entries from
                // other requests out of the login call.
                paramsMap.clear();

                paramsMap.put("username", phone);
                paramsMap.put("password", etPwd.getText().toString().trim());
                paramsMap.put("sign", SPUtils2.sign);
                loadNetDataPost("http://app.example/index.php/Api/Index/login", "login", "login", paramsMap);

            }
        }

    }


    private boolean isPhoneNumber() {
        boolean valid = false;
        phone = met_phone.getText().toString().trim();
        password = etPwd.getText().toString().trim();

        // Empty is checked before format, and only input passing both returns true; each failure
        // shows its own toast.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showToast(mContext, "请输入手机号");
        } else if (!MatchUtils2.isMobileNO(phone)) {
            ToastUtils2.showToast(mContext, "请检查输入的手机号码");
        } else {
            valid = true;
        }
        return valid;
    }


    @Override
    public void onRequestSuccess(String finalCacheKey, String json, Call call, Response response) {
        super.onRequestSuccess(finalCacheKey, json, call, response);
        switch (finalCacheKey) {
            case "login":
                loginBean = gson.fromJson(json, LoginBean.class);
                // Any non-empty server message is shown, whether login succeeded or not.
                if (!TextUtils.isEmpty(loginBean.getMsg())) {
                    ToastUtils2.showToast(mContext, loginBean.getMsg());
                }
                // Success is decided only by an exact match on the message text; any other message
                // leaves the user on this screen.
                if (loginBean.getMsg().equals("登录成功！")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("lever", String.valueOf(loginBean.getResult().getLever()));


                    ActivityUtils2.jumpToActivity(mContext, MainActivity2.class, bundle);
                    finish();
                }
                break;
        }
    }

    //回调接口
    interface callback {
        /**
         * One-method hook taking a position; GuideActivity implements it to receive image taps
         * from its pager.
         */
        void callback(int position);
    }

    //再次点击退出
    long preTime;

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms closes all tracked activities and ends the process;
        // otherwise the toast shows and the two-second window restarts.
        if (System.currentTimeMillis() - preTime > 2000) {
            ToastUtils2.showToast(mContext, "\u8bf7\u5728\u70b9\u4e00\u6b21\u9000\u51fa\u5a84\u7ea6\uff01");
            preTime = System.currentTimeMillis();
        } else {
            ActivityUtils2.exitAll();
            System.exit(0);
        }
    }
}
