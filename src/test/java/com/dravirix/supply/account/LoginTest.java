/*
 * Drives LoginActivity through its two tabs against StubServer: password login with a registered
 * user, SMS-code login that registers a new user, and the input and server errors of each. Each
 * test checks toasts, the saved login and which activity starts.
 */
package com.dravirix.supply.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.LoginActivity;
import com.dravirix.supply.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** LoginActivity: the password tab and the SMS-code tab. */
public class LoginTest extends AccountBase {

    private LoginActivity open(String phone) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        find(a, EditText.class, "请输入手机号").setText(phone);
        return a;
    }

    private void passwordLogin(LoginActivity a, String pass) {
        // login_ll_bt2 switches to the password tab before its field is looked up.
        a.findViewById(R.id.login_ll_bt2).performClick();
        find(a, EditText.class, "请输入密码").setText(pass);
        find(a, Button.class, "登录").performClick();
    }

    @Test
    public void passwordLoginSavesLoginAndOpensMain() {
        Map<String, Object> u = user("13800000002", "secret1", 2);
        // Set on the stored row so the login reply carries tuan_id 7, which the saved login must
        // keep.
        u.put("tuan_id", 7);
        LoginActivity a = open("13800000002");
        passwordLogin(a, "secret1");
        assertEquals(MainActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
        assertEquals(u.get("id"), MyApplication.loginInfo.getInt("user_id", 0));
        assertEquals(2, MyApplication.loginInfo.getInt("rose", 0));
        assertEquals(7, MyApplication.loginInfo.getInt("tuan_id", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void passwordErrorsShowMessageAndStay() {
        user("13800000002", "secret1", 1);
        // Empty phone, then ten digits, then a wrong password: the first two are rejected before
        // any request with an immediate toast, and the third only after the server answers, hence
        // awaitToast.
        LoginActivity a = open("");
        passwordLogin(a, "secret1");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        find(a, EditText.class, "请输入手机号").setText("1380000000");
        find(a, Button.class, "登录").performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        find(a, EditText.class, "请输入手机号").setText("13800000002");
        passwordLogin(a, "wrong");
        awaitToast("密码错误");
        // A wrong password must not also be reported as an unregistered mobile.
        assertFalse(ShadowToast.showedToast("该手机号未注册"));
        assertNull(shadowOf(a).getNextStartedActivity());
        // 0 is getInt's default here, so this shows nothing was saved.
        assertEquals(0, MyApplication.loginInfo.getInt("user_id", 0));
    }

    @Test
    public void codeLoginMakesNewEmployerAndOpensMain() {
        LoginActivity a = open("13900000003");
        // login_ll_cb2 switches to the code tab.
        a.findViewById(R.id.login_ll_cb2).performClick();
        TextView getCode = a.findViewById(R.id.login_captcha);
        getCode.performClick();
        awaitToast("验证码已发送");
        // After sending, the code button shows a countdown ending in 秒 and cannot be clicked
        // again.
        assertTrue(getCode.getText().toString().endsWith("秒"));
        assertFalse(getCode.isClickable());
        ((EditText) a.findViewById(R.id.login_et_captcha)).setText(code("13900000003"));
        find(a, Button.class, "登录").performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
        // No user existed before; the code login created one with lever 2, the same value saved as
        // rose.
        Map<String, Object> u = server.store().find("users", "mobile", "13900000003");
        assertEquals(2, u.get("lever"));
        assertEquals(u.get("id"), MyApplication.loginInfo.getInt("user_id", 0));
        assertEquals(2, MyApplication.loginInfo.getInt("rose", 0));
    }

    @Test
    public void codeErrorsShowMessageAndStay() {
        // Ten digits fail the format check before any request, so the button stays clickable.
        LoginActivity a = open("1390000000");
        TextView getCode = a.findViewById(R.id.login_captcha);
        getCode.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(getCode.isClickable());
        find(a, EditText.class, "请输入手机号").setText("13900000003");
        getCode.performClick();
        awaitToast("验证码已发送");
        ((EditText) a.findViewById(R.id.login_et_captcha)).setText(code("13900000003") + "0");
        // The code with an extra 0 appended cannot match, so the server rejects it and no user row
        // is created.
        find(a, Button.class, "登录").performClick();
        awaitToast("验证码错误");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(server.store().find("users", "mobile", "13900000003"));
    }
}
