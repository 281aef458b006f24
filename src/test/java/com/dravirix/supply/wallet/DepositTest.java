/*
 * Tests the deposit screen against the user's balance. The pay button is refused while the balance
 * is short, then takes 200 once a test has credited 250, which leaves 50. The refund returns 200,
 * giving a balance of 250. `open` waits until the named button is shown, and `deposit` reads the
 * `yajin` column through its string form.
 */
package com.dravirix.supply.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravirix.supply.activity.YaJinActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** The deposit: paid from the balance only once a test has credited it, and refunded into it. */
public class DepositTest extends MoneyTestBase {

    private static YaJinActivity open(String button) {
        YaJinActivity a = Robolectric.buildActivity(YaJinActivity.class).setup().get();
        // Buttons appear only after the server reply, so the wait is on the button itself rather
        // than on setup.
        await(() -> shown(a, button) != null);
        return a;
    }

    private double deposit(Map<String, Object> u) {
        return Double.parseDouble(String.valueOf(server.store().find("users", "id", id(u)).get("yajin")));
    }

    @Test
    public void payIsRefusedWhileShortThenPaidOnceCreditedAndRefunded() {
        Map<String, Object> u = loggedIn("13800000001", 1, 0);
        YaJinActivity a = open("押金充值");
        shown(a, "押金充值").performClick();
        // With a zero balance the refusal is seen only as the loading dialog closing while the
        // screen stays open.
        await(() -> !a.mLoadingDialog.isShowing());
        assertFalse(a.isFinishing());
        assertEquals(0, deposit(u), 1e-9);

        server.store().credit(id(u), 250);
        shown(a, "押金充值").performClick();
        awaitToast("押金缴纳成功");
        assertTrue(a.isFinishing());
        assertEquals(200, deposit(u), 1e-9);
        assertEquals(50, balance(id(u)), 1e-9);

        // A new screen is opened because the paying one has finished; now the refund button is
        // offered instead of the pay button.
        YaJinActivity b = open("押金退款");
        shown(b, "押金退款").performClick();
        awaitToast("押金已退回");
        assertEquals(0, deposit(u), 1e-9);
        assertEquals(250, balance(id(u)), 1e-9);
    }
}
