/*
 * Exercises RegisterActivity against the test server. openWithCode() types a phone into the field
 * found by its hint, requests a code and waits for the sent toast; a test then enters the code and
 * a password and submits. Fields and the submit button are found by their visible text with
 * find(), not by id. Checks cover the new user row and login state, the resend countdown, refusal
 * of a taken phone and of a wrong code, and the agreement page.
 */
package com.dravirix.supply.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravirix.supply.Activity2.MIPRRActivity;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.MainActivity;
import com.dravirix.supply.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Map;

/** RegisterActivity: code, password and role make a new account that is logged in. */
public class SignUpTest extends AccountBase {

    private RegisterActivity openWithCode(String phone) {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        find(a, EditText.class, "请输入手机号").setText(phone);
        a.findViewById(R.id.tv_getVerCode).performClick();
        awaitToast("验证码已发送");
        return a;
    }

    @Test
    public void signUpMakesEmployerAndLogsIn() {
        RegisterActivity a = openWithCode("13700000004");
        // After one simulated second on the main looper, the code button must show the resend
        // countdown text and refuse clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView getCode = a.findViewById(R.id.tv_getVerCode);
        assertEquals("60s后重发", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        find(a, EditText.class, "请输入验证码").setText(code("13700000004"));
        find(a, EditText.class, "请设置密码").setText("pass44");
        // register_ll_cb2 is tapped before submitting; the new row is then expected with lever 2
        // and loginInfo with rose 2.
        a.findViewById(R.id.register_ll_cb2).performClick();
        find(a, Button.class, "注册").performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
        // The server assigns the id, so the new user is looked up by mobile and its id compared
        // with loginInfo's user_id.
        Map<String, Object> u = server.store().find("users", "mobile", "13700000004");
        assertEquals("pass44", u.get("password"));
        assertEquals(2, u.get("lever"));
        assertEquals(u.get("id"), MyApplication.loginInfo.getInt("user_id", 0));
        assertEquals(2, MyApplication.loginInfo.getInt("rose", 0));
    }

    @Test
    public void wrongCodeAndTakenPhoneAreRefused() {
        user("13700000009", "x", 1);
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        find(a, EditText.class, "请输入手机号").setText("13700000009");
        a.findViewById(R.id.tv_getVerCode).performClick();
        // A phone already stored by user() is refused when the code is requested, before any code
        // is sent.
        awaitToast("该手机号已注册");
        // The same screen is reused with a fresh phone, so the refused request must leave it able
        // to send a code.
        find(a, EditText.class, "请输入手机号").setText("13700000004");
        a.findViewById(R.id.tv_getVerCode).performClick();
        awaitToast("验证码已发送");
        find(a, EditText.class, "请输入验证码").setText(code("13700000004") + "0");
        find(a, EditText.class, "请设置密码").setText("pass44");
        find(a, Button.class, "注册").performClick();
        awaitToast("验证码错误");
        // A null lookup shows the wrong code created no user row, and the null intent shows the
        // screen stayed put.
        assertNull(server.store().find("users", "mobile", "13700000004"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void agreementOpensItsPage() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        a.findViewById(R.id.ll_protocol).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MIPRRActivity.class.getName(), next.getComponent().getClassName());
        // The page is built from the captured intent, so whatever the intent carries decides which
        // URL the web view loads.
        MIPRRActivity page = Robolectric.buildActivity(MIPRRActivity.class, next).setup().get();
        WebView web = page.findViewById(R.id.wb_clothing_details);
        assertEquals("http://app.example/index.php/Mobile/User/xieyi.html", shadowOf(web).getLastLoadedUrl());
    }
}
