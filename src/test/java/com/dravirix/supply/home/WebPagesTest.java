/*
 * Drives CommonWebActivity under Robolectric with different intent_type extras and checks which
 * URL its WebView loaded last, then checks the title-bar back button, the share dialog and two
 * Activity2 web screens. Each test logs a user in through the ServerTestBase helpers (user, login)
 * and builds the activity with setup(), so it has reached the resumed state. The loaded URL is
 * read through the WebView's shadow. Every expected URL starts with the shared M prefix, so a new
 * base address means changing only that constant.
 */
package com.dravirix.supply.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dravirix.supply.Activity2.AdsActivity2;
import com.dravirix.supply.Activity2.MIPRRActivity;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.ServerTestBase;
import com.dravirix.supply.activity.CommonWebActivity;
import com.dravirix.supply.activity.LoginActivity;
import com.dravirix.supply.activity.MyOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

/** CommonWebActivity's pages by intent_type, its share button, and the Activity2 web screens. */
public class WebPagesTest extends ServerTestBase {
    /**
     * Prefix of every expected URL; the page paths in the tests are appended to it unchanged.
     */
    private static final String M = "http://app.example/index.php/Mobile/";

    /**
     * Reads the URL last loaded by the WebView with this id, through its Robolectric shadow; the
     * cast fails if the view is not a WebView.
     */
    private static String loaded(Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
    }

    /**
     * Builds, creates, starts and resumes the activity with the given intent, so its page has been
     * requested by the time it is returned.
     */
    private CommonWebActivity web(Intent i) {
        return Robolectric.buildActivity(CommonWebActivity.class, i).setup().get();
    }

    @Test
    public void eachTypeLoadsItsPage() {
        Map<String, Object> u = user("13800000001", "123456", 1);
        login(u);
        // act_id and type go into the login preferences before the loop because the intent never
        // carries them, yet the doPay pages (types 20 to 22) expect act_id/7 and type/2 in their
        // URLs.
        MyApplication.loginInfo.edit().putInt("act_id", 7).putInt("type", 2).apply();
        // Each entry is "<intent_type> <path>", split on its single space; {u} is replaced by the
        // logged-in user's id, so "16 User/dopay/user_id/{u}.html" expects M +
        // "User/dopay/user_id/" + id + ".html".
        String[] pages = {
                "3 Index/modelDetail/device/1/id/5/app_user_id/{u}.html", "4 User/dd_orderDetail/device/1/id/5",
                "6 Index/merchant/device/1", "7 User/app_orderDetail/device/1/id/5", "8 User/app_payBalance/device/1/id/5",
                "9 Index/dd_sy_list/type/2", "10 Index/dd_sy_list/type/1", "11 Index/fishGuide", "13 Index/mylesson",
                "14 User/list_content/id/5/app_user_id/{u}.html", "16 User/dopay/user_id/{u}.html", "17 User/feedback",
                "18 User/aboutUs", "20 Userdopay/doPay/act_id/7/user_id/{u}/type/2/act_type/3.html",
                "21 Userdopay/doPay/act_id/7/user_id/{u}/type/2/act_type/1.html", "22 Userdopay/doPay/act_id/7/user_id/{u}/act_type/2.html"};
        for (String p : pages) {
            String[] tp = p.split(" ");
            // Every page gets intent_id 5, which is why id/5 appears in the paths that carry an
            // id.
            CommonWebActivity a = web(new Intent().putExtra("intent_type", Integer.parseInt(tp[0])).putExtra("intent_id", 5));
            // The entry itself is the assertion message, so a mismatch names the intent_type that
            // failed.
            assertEquals(p, M + tp[1].replace("{u}", String.valueOf(u.get("id"))), loaded(a, R.id.webview));
        }
        // Type 2 loads the URL passed in intent_url as is and hides the title bar, unlike the
        // numbered pages above.
        String banner = M + "Index/timeJob";
        CommonWebActivity a = web(new Intent().putExtra("intent_type", 2).putExtra("intent_url", banner));
        assertEquals(banner, loaded(a, R.id.webview));
        assertEquals(View.GONE, a.findViewById(R.id.main_title_bar_view).getVisibility());
    }

    @Test
    public void titleBackLeavesOrOpensOrders() {
        login(user("13800000001", "123456", 1));
        // On the order detail page (type 7), back starts MyOrderActivity and leaves the web screen
        // open; on the type 11 page, back only finishes the screen.
        CommonWebActivity orders = web(new Intent().putExtra("intent_type", 7).putExtra("intent_id", 5));
        orders.findViewById(R.id.main_titlebar_backward_button).performClick();
        assertEquals(MyOrderActivity.class.getName(), awaitStarted(orders).getComponent().getClassName());
        assertFalse(orders.isFinishing());
        CommonWebActivity guide = web(new Intent().putExtra("intent_type", 11));
        guide.findViewById(R.id.main_titlebar_backward_button).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void talentPageSharesWhatTheServerGives() {
        // A role-2 user opens a role-1 user's page (type 3); the share dialog title must contain
        // the nickname the server returns for that user.
        login(user("13800000001", "123456", 2));
        Map<String, Object> t = user("13800000003", "123456", 1);
        t.put("nickname", "小美");
        CommonWebActivity a = web(new Intent().putExtra("intent_type", 3).putExtra("intent_id", (int) t.get("id")));
        View share = a.findViewById(R.id.bt_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        // Waits for the loading dialog to close so the server reply has been handled before the
        // share button is pressed.
        await(() -> !a.mLoadingDialog.isShowing());
        share.performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("小美的个人主页", shadowOf(board).getTitle().toString());
        // Choosing the first share target in the test environment ends in the failure toast, which
        // is the expected outcome here.
        shadowOf(board).clickOnItem(0);
        assertEquals(" 分享失败啦!", toastText());
    }

    @Test
    public void activity2PagesLoadTheirAddresses() {
        // MIPRRActivity needs no extras and loads a fixed page; AdsActivity2 loads ads_url, and a
        // tap on iv_ads starts LoginActivity and finishes the ad screen.
        MIPRRActivity terms = Robolectric.buildActivity(MIPRRActivity.class).setup().get();
        assertEquals(M + "User/xieyi.html", loaded(terms, R.id.wb_clothing_details));
        String url = M + "Index/merchant/device/1";
        AdsActivity2 ad = Robolectric.buildActivity(AdsActivity2.class, new Intent().putExtra("ads_url", url)).setup().get();
        assertEquals(url, loaded(ad, R.id.ads_web));
        ad.findViewById(R.id.iv_ads).performClick();
        assertEquals(LoginActivity.class.getName(), awaitStarted(ad).getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }
}
