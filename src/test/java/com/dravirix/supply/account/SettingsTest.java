/*
 * Checks the entries of OptionsActivity2 for a logged-in user. open() stores a user, logs it in
 * and builds the screen, so every test starts signed in. Help and about are checked in one loop
 * that pairs each view id with the page its CommonWebActivity must load. The phone entry is
 * checked before and after the call permission is granted, and logout is checked through
 * loginInfo.
 */
package com.dravirix.supply.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.dravirix.supply.Activity2.OptionsActivity2;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.CommonWebActivity;
import com.dravirix.supply.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** OptionsActivity2: help and about pages, the phone entry, logout. */
public class SettingsTest extends AccountBase {

    private OptionsActivity2 open() {
        login(user("13400000007", "pw", 1));
        return Robolectric.buildActivity(OptionsActivity2.class).setup().get();
    }

    @Test
    public void helpAndAboutOpenTheirPages() {
        OptionsActivity2 a = open();
        // entries[i] and urls[i] are paired by index, so both arrays must keep the same order and
        // a length of 2.
        int[] entries = {R.id.help, R.id.prep};
        String[] urls = {"http://app.example/index.php/Mobile/User/feedback", "http://app.example/index.php/Mobile/User/aboutUs"};
        for (int i = 0; i < 2; i++) {
            a.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own click started.
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
            CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, next).setup().get();
            assertEquals(urls[i], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void phoneEntryAsksPermissionThenDials() {
        OptionsActivity2 a = open();
        a.findViewById(R.id.contact).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request is recorded as a started activity with this action; reading it
        // here drains it, so the second click's intent is the next one returned.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        shadowOf(a).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.contact).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Once the permission is granted, the same click places the call instead of asking again.
        assertEquals("tel:01234567890", call.getDataString());
    }

    @Test
    public void logoutClearsLoginAndOpensLogin() {
        OptionsActivity2 a = open();
        a.findViewById(R.id.bt_exit).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // With -1 as the default, reading 0 shows logout stored 0 under each key rather than
        // leaving it unset.
        assertEquals(0, MyApplication.loginInfo.getInt("user_id", -1));
        assertEquals(0, MyApplication.loginInfo.getInt("rose", -1));
        assertEquals(0, MyApplication.loginInfo.getInt("tuan_id", -1));
    }
}
