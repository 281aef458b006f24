/*
 * Drives the forgotten-password screen against the test server. submit() types the phone, asks for
 * a code and waits until the server holds one for that phone. It then enters that code with an
 * optional suffix, a new password, and presses reset. Appending a suffix turns the right code into
 * a wrong one, so one helper serves both success and rejection. The last test checks the loading
 * dialog shared through DialogUtils2.pdialog after a request the user backed out of.
 */
package com.dravirix.supply.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.dravirix.supply.Activity2.ForgetThePasswordActivity;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.MainActivity;
import com.dravirix.supply.utils2.DialogUtils2;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** ForgetThePasswordActivity: an SMS code sets a new password, then the screen logs in. */
public class ResetPasswordTest extends AccountBase {

    private ForgetThePasswordActivity submit(String wrongSuffix) {
        ForgetThePasswordActivity a = Robolectric.buildActivity(ForgetThePasswordActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.forget_phone)).setText("13600000005");
        a.findViewById(R.id.forget_captcha).performClick();
        // Waiting until code() is non-null keeps the next line's concatenation from typing the
        // text null into the field.
        await(() -> code("13600000005") != null);
        ((EditText) a.findViewById(R.id.forget_et_captcha)).setText(code("13600000005") + wrongSuffix);
        ((EditText) a.findViewById(R.id.forget_pass)).setText("new555");
        a.findViewById(R.id.btn_forget).performClick();
        return a;
    }

    @Test
    public void resetSetsNewPasswordAndLogsIn() {
        Map<String, Object> u = user("13600000005", "old555", 1);
        ForgetThePasswordActivity a = submit("");
        assertEquals(MainActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
        // The assertion reads the map user() returned, so it expects that server row to carry the
        // new password after the reset.
        assertEquals("new555", u.get("password"));
        // user_id in loginInfo must equal the row's id, which shows the screen logged in as that
        // user rather than only changing the password.
        assertEquals(u.get("id"), MyApplication.loginInfo.getInt("user_id", 0));
        assertEquals(1, MyApplication.loginInfo.getInt("rose", 0));
    }

    @Test
    public void wrongCodeShowsMessageAndKeepsPassword() {
        Map<String, Object> u = user("13600000005", "old555", 1);
        ForgetThePasswordActivity a = submit("0");
        awaitToast("验证码错误");
        assertEquals("old555", u.get("password"));
        // No started activity and a zero user_id show a wrong code neither navigates nor logs in.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(0, MyApplication.loginInfo.getInt("user_id", 0));
    }

    @Test
    public void loadingShowsOnTheNextScreenAfterTheUserBackedOutOfIt() {
        user("13600000005", "old555", 1);
        ForgetThePasswordActivity a = submit("0");
        // The dialog is captured before backing out, so assertNotSame can later show that the next
        // request built a fresh dialog instead of reusing the dismissed one.
        Dialog cancelled = DialogUtils2.pdialog;
        cancelled.onBackPressed();
        a.finish();
        // Waiting for the wrong-code toast lets the first request finish before the second screen
        // starts its own.
        awaitToast("验证码错误");
        ForgetThePasswordActivity b = Robolectric.buildActivity(ForgetThePasswordActivity.class).setup().get();
        ((EditText) b.findViewById(R.id.forget_phone)).setText("13600000005");
        b.findViewById(R.id.forget_captcha).performClick();
        Dialog loading = DialogUtils2.pdialog;
        assertNotSame(cancelled, loading);
        // Checked right after the click, while the code request is still pending; the final await
        // then expects the dialog to close once the reply arrives.
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing());
    }
}
