/*
 * Tests paying for a notice through PayActivity, the web pay page and SurePayActivity, and the
 * settlement through PayLastActivity. Amounts come from the stub server, and tests credit the
 * store to turn a refused balance payment into a granted one. `payPage` follows the app's own
 * path: the pay button opens CommonWebActivity, whose JavaScript bridge opens SurePayActivity.
 * `surePay` opens SurePayActivity directly, and `order` looks up the stored order of one kind for
 * a notice.
 */
package com.dravirix.supply.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.CommonWebActivity;
import com.dravirix.supply.activity.PayActivity;
import com.dravirix.supply.activity.PayLastActivity;
import com.dravirix.supply.activity.SurePayActivity;
import com.dravirix.supply.model.Notice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.Map;

/** Paying for a notice: the amounts the server computes, and balance payments refused while short. */
public class PayTest extends MoneyTestBase {

    private static Intent to(Class<?> c) {
        // The application context is used as the intent's context, so the screens can be opened
        // without a parent activity.
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** PayActivity for the notice as a list hands it on; returns the doPay page its pay button loads, whose balance bridge opens SurePayActivity for that notice. */
    private static String payPage(int act, String money) throws Exception {
        Notice n = new Notice();
        n.setId(act);
        n.setTitle("车展A");
        // Only the id and title are set, the same way a list hands a Notice on.
        PayActivity p = Robolectric.buildActivity(PayActivity.class, to(PayActivity.class).putExtra("intent_obj", n)).setup().get();
        await(() -> shown(p, money) != null);
        p.findViewById(R.id.bt_pay).performClick();
        Intent i = shadowOf(p).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), i.getComponent().getClassName());
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, i).setup().get();
        // The bridge object is fetched by the name it was registered under on the WebView, and its
        // `paybalance` method is called as page script would call it.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("wx");
        Method paybalance = bridge.getClass().getMethod("paybalance");
        // `getMethod` finds only public methods, but the bridge's class itself may not be public,
        // so access is opened before invoking.
        paybalance.setAccessible(true);
        paybalance.invoke(bridge);
        // The bridge starts SurePayActivity with the notice id as `intent_type`.
        assertEquals(act, shadowOf(web).getNextStartedActivity().getIntExtra("intent_type", 0));
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** SurePayActivity as the web page's balance bridge opens it (order id, 1), showing the price. */
    private static SurePayActivity surePay(int act, String price) {
        // `intent_id` 1 matches what the bridge passes, so this screen is the one reached from the
        // page.
        Intent i = to(SurePayActivity.class).putExtra("intent_type", act).putExtra("intent_id", 1);
        SurePayActivity s = Robolectric.buildActivity(SurePayActivity.class, i).setup().get();
        await(() -> shown(s, price) != null);
        return s;
    }

    private Map<String, Object> order(int act, String kind) {
        // The first order row with this `act_id` and `kind` is returned, or null when none has
        // been made yet.
        for (Map<String, Object> o : server.store().where("orders", "act_id", act)) if (kind.equals(o.get("kind"))) return o;
        return null;
    }

    @Test
    public void employerPaysTheFirstPaymentOnceCredited() throws Exception {
        int boss = id(loggedIn("13900000001", 2, 0));
        // With a zero balance, the pay page path for an employer carries act type 2, and the price
        // is shown as 400.00.
        int act = publish(boss, "车展A", 2, 500, 50, 1);
        assertEquals("http://app.example/index.php/Mobile/Userdopay/doPay/act_id/" + act + "/user_id/" + boss + "/act_type/2.html",
                payPage(act, "￥400.00"));

        SurePayActivity s = surePay(act, "￥400.00");
        assertNotNull(shown(s, "余额支付（您的余额：0.00）"));
        s.findViewById(R.id.bt_pay).performClick();
        awaitToast("余额不足，请先充值");
        // A refused payment creates no owner order.
        assertNull(order(act, "owner"));

        server.store().credit(boss, 500);
        shown(s, "重新支付").performClick();
        // The retry button reuses the same screen after crediting 500; success opens the web
        // detail screen with type 4 and the notice id.
        Intent detail = awaitStarted(s);
        assertEquals(CommonWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("intent_type", 0));
        assertEquals(act, detail.getIntExtra("intent_id", 0));
        assertEquals(400.0, order(act, "owner").get("first_pay"));
        // 500 credited minus the 400 first payment leaves 100.
        assertEquals(100, balance(boss), 1e-9);
    }

    @Test
    public void employerPayTapWaitsForThePriceSentOnceOnline() {
        int act = publish(id(loggedIn("13900000001", 2, 0)), "车展A", 2, 500, 50, 1);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The saved network info is put back later; with none active, the pay tap starts nothing
        // because no price has arrived.
        shadowOf(cm).setActiveNetworkInfo(null);
        Notice n = new Notice();
        n.setId(act);
        ActivityController<PayActivity> c = Robolectric.buildActivity(PayActivity.class, to(PayActivity.class).putExtra("intent_obj", n)).setup();
        c.get().findViewById(R.id.bt_pay).performClick();
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Pausing and resuming makes the screen request the price again now that it is online.
        c.pause().resume();
        await(() -> shown(c.get(), "￥400.00") != null);
        c.get().findViewById(R.id.bt_pay).performClick();
        // After the price arrives, the tap goes on to the web page, whose intent carries type 22.
        assertEquals(22, shadowOf(c.get()).getNextStartedActivity().getIntExtra("intent_type", 0));
    }

    @Test
    public void talentPaysTheSignUpDepositOnceAndIsSignedUp() throws Exception {
        int act = publish(id(user("13900000001", "123456", 2)), "车展A", 2, 500, 0, 0);
        Map<String, Object> t = loggedIn("13800000001", 1, 80);
        // For a talent the page path adds type 1 and act type 1, and PayActivity shows the deposit
        // as 50 without decimals while SurePayActivity shows 50.00.
        assertEquals("http://app.example/index.php/Mobile/Userdopay/doPay/act_id/" + act + "/user_id/" + id(t) + "/type/1/act_type/1.html",
                payPage(act, "￥50"));

        SurePayActivity s = surePay(act, "￥50.00");
        assertNotNull(shown(s, "余额支付（您的余额：80.00）"));
        // Picking online payment is refused with a message to use the balance, and no enroll order
        // is made.
        shown(s, "在线支付").performClick();
        s.findViewById(R.id.bt_pay).performClick();
        awaitToast("暂不支持该支付方式，请使用余额支付");
        assertNull(order(act, "enroll"));
        // A new screen is opened for the retry because the balance option is selected by default
        // there.
        SurePayActivity again = surePay(act, "￥50.00");
        again.findViewById(R.id.bt_pay).performClick();
        awaitStarted(again);
        assertEquals(50.0, order(act, "enroll").get("first_pay"));
        assertEquals(1, server.store().where("applies", "act_id", act).size());
        // 80 minus the 50 deposit leaves 30, and exactly one application is stored.
        assertEquals(30, balance(id(t)), 1e-9);

        // Opening the screen once more after signing up shows only the already-signed-up toast.
        Robolectric.buildActivity(SurePayActivity.class, to(SurePayActivity.class).putExtra("intent_type", act).putExtra("intent_id", 1)).setup();
        awaitToast("您已报名该通告");
    }

    @Test
    public void settlementShowsWhatIsDueAndIsRefusedWhileShort() {
        int boss = id(loggedIn("13900000001", 2, 400));
        int act = publish(boss, "车展A", 2, 500, 50, 1);
        // `do_order` takes the first payment: 400 is credited and the asserts below leave 50 after
        // 300 more and a final 250, so it spent the full 400.
        post("Notice/do_order", boss, "id", String.valueOf(act));
        // `Map.of` is immutable, so the row is copied into a LinkedHashMap before it is inserted;
        // status 1 counts as hired, which gives the headcount of 1.
        Map<String, Object> hire = new java.util.LinkedHashMap<>(Map.of("act_id", act, "user_id", id(user("13800000001", "123456", 1)), "status", 1));
        server.store().insert("applies", hire);

        PayLastActivity p = Robolectric.buildActivity(PayLastActivity.class, to(PayLastActivity.class).putExtra("intent_type", act)).setup().get();
        await(() -> shown(p, "250.00") != null);
        assertNotNull(shown(p, "车展模特"));
        assertNotNull(shown(p, "2030-05-01 09:00到2030-05-01 18:00"));
        assertNotNull(shown(p, "1"));
        assertNotNull(shown(p, "400.00"));
        shown(p, "支付").performClick();
        awaitToast("余额不足，请先充值");
        // When refused, the pay button turns into a retry button on the same screen.
        assertNotNull(shown(p, "重新支付"));

        server.store().credit(boss, 300);
        shown(p, "重新支付").performClick();
        awaitToast("支付成功");
        assertTrue(p.isFinishing());
        assertEquals(250.0, order(act, "owner").get("final_pay"));
        // A paid settlement stores `final_pay` 250 and sets the notice status to 2.
        assertEquals(2, server.store().find("notices", "id", act).get("status"));
        assertEquals(50, balance(boss), 1e-9);
    }
}
