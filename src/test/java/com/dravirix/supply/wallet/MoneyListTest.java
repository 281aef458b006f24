package com.dravirix.supply.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dravirix.supply.activity.MoneyListActivity;
import com.dravirix.supply.activity.PayActivity;
import com.dravirix.supply.model.Notice;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Good-faith deposits: an employer's first payments per notice, a talent's sign-up deposits. */
public class MoneyListTest extends MoneyTestBase {

    @Test
    public void employerSeesPaidAndUnpaidNoticesAndGoesToPay() {
        int boss = id(loggedIn("13900000001", 2, 1000));
        int paid = publish(boss, "车展A", 2, 500, 0, 0), open = publish(boss, "车展B", 1, 400, 0, 0);
        post("Notice/do_order", boss, "id", String.valueOf(paid));
        MoneyListActivity a = Robolectric.buildActivity(MoneyListActivity.class).setup().get();
        await(() -> shown(a, "车展B") != null);
        assertNotNull(shown(a, "300.00"));
        assertNotNull(shown(a, "120.00"));
        assertNotNull(shown(a, "已支付"));
        shown(a, "去支付").performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(open, ((Notice) i.getSerializableExtra("intent_obj")).getId());
    }

    @Test
    public void talentSeesTheSignUpDepositsPaid() {
        int notice = publish(id(user("13900000001", "123456", 2)), "车展A", 2, 500, 0, 0);
        int talent = id(loggedIn("13800000001", 1, 100));
        post("Notice/do_order", talent, "id", String.valueOf(notice));
        MoneyListActivity a = Robolectric.buildActivity(MoneyListActivity.class).setup().get();
        await(() -> shown(a, "车展A") != null);
        assertNotNull(shown(a, "50.00"));
        assertNotNull(shown(a, "已支付"));
    }
}
