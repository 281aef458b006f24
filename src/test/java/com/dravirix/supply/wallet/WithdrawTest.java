/*
 * Tests withdrawal to an Alipay account on ExtraActivity. `fill` opens a fresh screen, types into
 * the three fields found by their hints and taps next. A granted withdrawal lowers the balance and
 * adds a ledger entry. The server refuses an amount past the balance, and the screen's own
 * empty-field checks run before any request.
 */
package com.dravirix.supply.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dravirix.supply.activity.ExtraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

/** Withdrawal to an Alipay account: granted from the balance into the ledger, refused past it. */
public class WithdrawTest extends MoneyTestBase {

    private ExtraActivity fill(String account, String money, String name) {
        ExtraActivity a = Robolectric.buildActivity(ExtraActivity.class).setup().get();
        // `shown` matches an empty field by its hint, so the fields are found through their hint
        // texts.
        shown(a, "请输入支付宝帐号").setText(account);
        shown(a, "请输入提现金额").setText(money);
        shown(a, "请输入真实姓名").setText(name);
        shown(a, "下一步").performClick();
        return a;
    }

    @Test
    public void grantedWithdrawalIsTakenFromTheBalanceIntoTheLedger() {
        Map<String, Object> u = loggedIn("13800000001", 1, 100);
        ExtraActivity a = fill("pay@example.com", "30", "张三");
        // Success is seen as the next button no longer being shown.
        await(() -> shown(a, "下一步") == null);
        assertEquals(70, balance(id(u)), 1e-9);
        List<Map<String, Object>> log = server.store().where("ledger", "user_id", id(u));
        // Entry 0 is the credit that `loggedIn` made, so the withdrawal is entry 1, stored as the
        // negative amount -30.0.
        assertEquals(-30.0, log.get(1).get("amount"));
        assertEquals("提现到支付宝：pay@example.com", log.get(1).get("title"));
    }

    @Test
    public void moreThanTheBalanceIsRefusedWithTheServersMessage() {
        Map<String, Object> u = loggedIn("13800000001", 2, 100);
        // 100.01 is just past the balance of 100, and the server's message is shown as a toast.
        ExtraActivity a = fill("pay@example.com", "100.01", "张三");
        awaitToast("余额不足，无法提现");
        assertNotNull(shown(a, "下一步"));
        assertEquals(100, balance(id(u)), 1e-9);
    }

    @Test
    public void anEmptyFieldShowsTheScreensOwnMessage() {
        Map<String, Object> u = loggedIn("13800000001", 1, 100);
        // Each call builds a new screen, so each check starts with the other two fields filled.
        fill("", "30", "张三");
        awaitToast("请输入支付宝帐号");
        fill("pay@example.com", "", "张三");
        awaitToast("请输入提现金额");
        // A name of a single space counts as empty.
        fill("pay@example.com", "30", " ");
        awaitToast("请输入真实姓名");
        assertEquals(100, balance(id(u)), 1e-9);
    }
}
