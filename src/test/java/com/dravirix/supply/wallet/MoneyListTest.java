/*
 * Tests the good-faith deposit list for both roles. Notices are published and paid through the
 * server endpoints, then MoneyListActivity is searched by text. Paid rows show a paid label that
 * starts nothing when tapped. Unpaid rows show a pay button that opens PayActivity with the Notice
 * passed as a serializable extra.
 */
package com.dravirix.supply.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravirix.supply.R;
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
        // Only the first notice is paid through `do_order`, so the list must show one paid and one
        // unpaid row.
        post("Notice/do_order", boss, "id", String.valueOf(paid));
        MoneyListActivity a = Robolectric.buildActivity(MoneyListActivity.class).setup().get();
        await(() -> shown(a, "车展B") != null);
        // The amounts shown for the two notices (amount 2 at price 500, amount 1 at 400) are
        // checked only as texts somewhere on the screen.
        assertNotNull(shown(a, "300.00"));
        assertNotNull(shown(a, "120.00"));
        assertNotNull(shown(a, "已支付"));
        shown(a, "去支付").performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), i.getComponent().getClassName());
        // The Notice handed on must be the unpaid one, found by its id.
        assertEquals(open, ((Notice) i.getSerializableExtra("intent_obj")).getId());
    }

    @Test
    public void aPaidRowInAViewReusedFromAnUnpaidOneOpensNoPayment() {
        int boss = id(loggedIn("13900000001", 2, 1000));
        // Two paid notices and six unpaid ones give more rows than fit, so views get recycled.
        for (int i = 1; i <= 2; i++) post("Notice/do_order", boss, "id", String.valueOf(publish(boss, "已付" + i, 1, 400, 0, 0)));
        for (int i = 1; i <= 6; i++) publish(boss, "未付" + i, 1, 400, 0, 0);
        MoneyListActivity a = Robolectric.buildActivity(MoneyListActivity.class).setup().get();
        await(() -> shown(a, "未付6") != null);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // A 480×150 measure and layout followed by a large scroll forces the RecyclerView to
        // rebind views that earlier held unpaid rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 150);
        rv.scrollBy(0, 100000);
        int paid = 0;
        for (TextView t : views(rv, TextView.class))
            if (t.isShown() && "已支付".contentEquals(t.getText())) {
                t.performClick();
                paid++;
            }
        assertTrue(paid > 0);
        // Every visible paid label was tapped, and none of them may start the pay screen, even in
        // a view that once held an unpaid row.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void talentSeesTheSignUpDepositsPaid() {
        // For a talent the list holds the sign-up deposits that the talent paid through `do_order`
        // on another user's notice.
        int notice = publish(id(user("13900000001", "123456", 2)), "车展A", 2, 500, 0, 0);
        int talent = id(loggedIn("13800000001", 1, 100));
        post("Notice/do_order", talent, "id", String.valueOf(notice));
        MoneyListActivity a = Robolectric.buildActivity(MoneyListActivity.class).setup().get();
        await(() -> shown(a, "车展A") != null);
        assertNotNull(shown(a, "50.00"));
        assertNotNull(shown(a, "已支付"));
    }
}
