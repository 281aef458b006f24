/*
 * Tests the user's lists: notices, orders on both order screens, and reviews. Rows are seeded
 * straight into the stub store with WorkBase's helpers and `order`, the user logs in, and the
 * screens' text is compared as `|`-joined strings. `tapRow` clicks the first RecyclerView child
 * whose text holds a given string and returns the intent it started.
 */
package com.dravirix.supply.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.dravirix.supply.Activity2.AdsActivity2;
import com.dravirix.supply.Activity2.MyOrderAct;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.CommonWebActivity;
import com.dravirix.supply.activity.MyCommentActivity;
import com.dravirix.supply.activity.MyNoticeActivity;
import com.dravirix.supply.activity.MyOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

/** My notices, my orders (both screens), my reviews. */
public class ListsTest extends WorkBase {

    /** Taps the row of the list that shows this text. */
    private static Intent tapRow(Activity a, String text) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        shown(a);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (shown(rv.getChildAt(i)).contains(text)) {
                click(rv.getChildAt(i));
                return shadowOf(a).getNextStartedActivity();
            }
        // A missing row fails the test at once instead of returning a null intent.
        throw new AssertionError("no row " + text);
    }

    /**
     * Orders are inserted directly with a fixed add time, so status and both payments are chosen
     * by the test without going through the pay flow.
     */
    private Map<String, Object> order(Map<String, Object> u, Map<String, Object> n, String kind, String sn, double first, double fin, int status) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("user_id", u.get("id"));
        o.put("act_id", n.get("id"));
        o.put("kind", kind);
        o.put("order_sn", sn);
        o.put("first_pay", first);
        o.put("final_pay", fin);
        o.put("status", status);
        o.put("add_time", "2026-01-03 10:00:00");
        return server.store().insert("orders", o);
    }

    @Test
    public void myNoticesListTheEmployersOwnAndTheTalentsByTab() {
        Map<String, Object> boss = user("13800000001", "123456", 2), other = user("13800000009", "123456", 2), t = user("13800000002", "123456", 1);
        Map<String, Object> n1 = notice(boss, "礼仪招募"), n2 = notice(boss, "车展招募");
        notice(other, "平面拍摄");
        // The last argument is the application status: n1 stays unapproved (0) and n2 is hired
        // (1), which drives the talent's second tab.
        apply(n1, t, 0);
        apply(n2, t, 1);
        login(boss);
        MyNoticeActivity a = Robolectric.buildActivity(MyNoticeActivity.class).setup().get();
        // The employer sees only their own notices, with no tab group.
        await(() -> shown(a).contains("礼仪招募|通过|类型：礼仪模特|") && shown(a).contains("车展招募"));
        assertFalse(shown(a).contains("平面拍摄"));
        assertEquals(View.GONE, a.findViewById(R.id.rg_tab).getVisibility());
        Intent detail = tapRow(a, "车展招募");
        assertEquals(CommonWebActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping a row opens the web detail screen with type 14 and the notice id.
        assertEquals(14, detail.getIntExtra("intent_type", 0));
        assertEquals(id(n2), detail.getIntExtra("intent_id", 0));

        login(t);
        MyNoticeActivity b = Robolectric.buildActivity(MyNoticeActivity.class).setup().get();
        await(() -> shown(b).contains("礼仪招募") && shown(b).contains("车展招募"));
        assertTrue(shown(b).contains("|报名通告|录用通告|"));
        click(b, R.id.rb_tab2);
        // The talent's second tab keeps only the notice whose application has status 1.
        await(() -> !shown(b).contains("礼仪招募") && shown(b).contains("车展招募"));
    }

    @Test
    public void myOrdersListInProgressAndCompletedOrders() {
        Map<String, Object> boss = user("13800000001", "123456", 2), t = user("13800000002", "123456", 1);
        // n1 is given amount 2, so its row shows 2 people and a total of 300.00 against the 180.00
        // already paid.
        Map<String, Object> n1 = notice(boss, "礼仪招募", "amount", "2"), n2 = notice(boss, "车展招募");
        apply(n1, t, 1);
        order(boss, n1, "owner", "SN001", 180.0, 0.0, 1);
        order(boss, n2, "owner", "SN002", 180.0, 120.0, 2);
        order(t, n1, "enroll", "SN003", 50.0, 0.0, 1);
        login(boss);
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        await(() -> shown(a).contains("订单编号：SN001|类型：礼仪模特|合计：2人,共300.00元,已付：180.00元|"));
        // The first tab lists the employer's status-1 orders only; the status-2 order and the
        // talent's enroll order are left out.
        assertFalse(shown(a).contains("SN002") || shown(a).contains("SN003"));
        Intent detail = tapRow(a, "SN001");
        // A row tap starts type 7 with the notice id.
        assertEquals(7, detail.getIntExtra("intent_type", 0));
        assertEquals(id(n1), detail.getIntExtra("intent_id", 0));
        click(a, R.id.rb_tab2);
        await(() -> shown(a).contains("订单编号：SN002") && !shown(a).contains("SN001"));

        login(t);
        MyOrderActivity b = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        await(() -> shown(b).contains("订单编号：SN003|类型：礼仪模特|合计：1人,共50.00元,已付：50.00元|"));
        click(b, R.id.rb_tab2);
        // The talent has no completed order, so the second tab shows the no-more-data toast and an
        // empty list.
        awaitToast("暂无更多数据");
        assertFalse(shown(b).contains("SN003"));
    }

    @Test
    public void secondOrderScreenListsTheUsersOrdersAndOpensTheirPage() {
        Map<String, Object> boss = user("13800000001", "123456", 2);
        Map<String, Object> n1 = notice(boss, "礼仪招募"), n2 = notice(boss, "车展招募");
        // `require` is set on the notice map after it was created, and the list is expected to
        // show it.
        n2.put("require", "身高170以上");
        order(boss, n1, "owner", "SN001", 180.0, 0.0, 1);
        order(boss, n2, "owner", "SN002", 180.0, 0.0, 1);
        login(boss);
        MyOrderAct a = Robolectric.buildActivity(MyOrderAct.class).setup().get();
        ListView list = a.findViewById(R.id.lv_myorder);
        // The newest notice comes first in this ListView, which is why child 0 is n2.
        await(() -> list.getAdapter() != null && shown(a).contains("车展招募|2026-01-03 10:00:00|身高170以上|礼仪招募|"));
        click(list.getChildAt(0));
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(AdsActivity2.class.getName(), page.getComponent().getClassName());
        // This screen opens AdsActivity2 with a page URL that ends in the notice id.
        assertTrue(page.getStringExtra("ads_url").endsWith("/app_orderDetail/device/1/id/" + id(n2)));
    }

    @Test
    public void myReviewsShowWhatWasWrittenOnNoticesTheUserWorkedOn() {
        Map<String, Object> boss = user("13800000001", "123456", 2), t = user("13800000002", "123456", 1), u = user("13800000003", "123456", 1);
        Map<String, Object> n = notice(boss, "礼仪招募");
        apply(n, t, 1);
        // Only the hired talent (status 1) sees the review; the unapproved applicant gets an empty
        // list.
        apply(n, u, 0);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("act_id", n.get("id"));
        c.put("user_id", boss.get("id"));
        c.put("content", "准时专业");
        c.put("add_time", "2026-01-05 18:00:00");
        server.store().insert("reviews", c);
        login(t);
        MyCommentActivity a = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        // The row shows the writer's nickname, the time and the content.
        await(() -> shown(a).contains(boss.get("nickname") + "|2026-01-05 18:00:00|准时专业|"));

        login(u);
        MyCommentActivity b = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        awaitToast("暂无更多数据");
        assertFalse(shown(b).contains("准时专业"));
    }
}
