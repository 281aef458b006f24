/*
 * Tests the wallet and balance screens. Each shows the stored balance with two decimals once the
 * server replies, and each row starts its own screen. `opens` taps a view and checks the target
 * class and the `intent_type` extra, where 0 also stands for the extra being absent.
 */
package com.dravirix.supply.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dravirix.supply.Activity2.BalanceDetailActivity2;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.BalanceActivity;
import com.dravirix.supply.activity.CommonWebActivity;
import com.dravirix.supply.activity.ExtraActivity;
import com.dravirix.supply.activity.MoneyListActivity;
import com.dravirix.supply.activity.RechangeActivity;
import com.dravirix.supply.activity.WalletActivity;
import com.dravirix.supply.activity.YaJinActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The wallet and the balance screen: the balance the server's ledger holds, and where their rows lead. */
public class WalletTest extends MoneyTestBase {

    private static void opens(Activity a, int viewId, Class<?> target, int type) {
        a.findViewById(viewId).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(target.getName(), i.getComponent().getClassName());
        // `getIntExtra` returns the default 0 when the extra is missing, so a 0 here cannot tell a
        // missing extra from a 0.
        assertEquals(type, i.getIntExtra("intent_type", 0));
    }

    @Test
    public void walletShowsTheBalanceAndOpensItsScreens() {
        loggedIn("13800000001", 1, 120.5);
        WalletActivity w = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // A credit of 120.5 must be shown as 120.50.
        await(() -> shown(w, "120.50") != null);
        opens(w, R.id.tv_balance, BalanceActivity.class, 0);
        opens(w, R.id.tv_money, MoneyListActivity.class, 0);
        opens(w, R.id.tv_yajin, YaJinActivity.class, 0);
        // Recharge opens the web screen with type 16, the same value the balance screen's recharge
        // button sends.
        opens(w, R.id.bt_rechange, CommonWebActivity.class, 16);
        opens(w, R.id.bt_detail, BalanceDetailActivity2.class, 0);
        // The wallet shows no visible text exactly equal to the deposit label.
        assertNull(shown(w, "押金"));
    }

    @Test
    public void balanceShowsTheBalanceAndItsButtonsRechargeOrWithdraw() {
        // Role 2 is used here, so the balance screen is tested for that role too.
        loggedIn("13800000001", 2, 35);
        BalanceActivity b = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        await(() -> shown(b, "35.00") != null);
        shown(b, "充值").performClick();
        Intent i = shadowOf(b).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(16, i.getIntExtra("intent_type", 0));
        shown(b, "提现").performClick();
        assertEquals(ExtraActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeButtonOpensTheWebScreen() {
        loggedIn("13800000001", 1, 0);
        RechangeActivity r = Robolectric.buildActivity(RechangeActivity.class).setup().get();
        // No wait is needed: the button is found right after setup.
        shown(r, "去充值").performClick();
        assertEquals(CommonWebActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
    }
}
