/*
 * Logs in through LoginActivity2 with a stored user and checks where the app goes. submit() fills
 * phone and password and taps login; each test then reads the started intent, or its absence. The
 * role given to user() travels as the string extra lever, and a MainActivity2 built from that same
 * intent chooses which bottom bar to show.
 */
package com.dravirix.supply.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dravirix.supply.Activity2.LoginActivity2;
import com.dravirix.supply.Activity2.MainActivity2;
import com.dravirix.supply.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** LoginActivity2: phone and password open MainActivity2 with the menu of the user's role. */
public class SecondLoginTest extends AccountBase {

    private LoginActivity2 submit(String pass) {
        LoginActivity2 a = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText("13500000006");
        ((EditText) a.findViewById(R.id.et_pwd)).setText(pass);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    @Test
    public void loginOpensMainWithEmployerMenu() {
        user("13500000006", "pw6666", 2);
        Intent next = awaitStarted(submit("pw6666"));
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        // The role arrives as a String, so the integer 2 given to user() is expected back as "2".
        assertEquals("2", next.getStringExtra("lever"));
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, next).setup().get();
        // With role 2, the first bottom bar must be visible and the second gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_activities).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bottom_activities2).getVisibility());
    }

    @Test
    public void wrongPasswordShowsMessageAndStays() {
        user("13500000006", "pw6666", 1);
        LoginActivity2 a = submit("wrong");
        awaitToast("密码错误");
        // No started intent after the toast means a wrong password leaves the user on the login
        // screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
