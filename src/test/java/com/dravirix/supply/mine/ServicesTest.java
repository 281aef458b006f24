/*
 * Tests three screens reached from the mine area: MyNeedsActivity posting a need,
 * CustomNoticeActivity looking up notices by an employer's code, and EarningsActivity listing a
 * friend's paid work or showing no data. Data is put straight into the fake server's store
 * (notice, insert into applies) before logging in. Results are read back from the store tables, or
 * from list adapters after waiting for them to be set.
 */
package com.dravirix.supply.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravirix.supply.Activity2.EarningsActivity;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.CommonWebActivity;
import com.dravirix.supply.activity.CustomNoticeActivity;
import com.dravirix.supply.activity.MyMemberActivity;
import com.dravirix.supply.activity.MyNeedsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** My needs, notices by authorisation code, earnings. */
public class ServicesTest extends MineBase {

    @Test
    public void needIsSentAndAnEmptyOneIsRefused() {
        Map<String, Object> u = user("13800000002", "123456", 2);
        login(u);
        MyNeedsActivity act = Robolectric.buildActivity(MyNeedsActivity.class).setup().get();
        // Empty content is refused on the click, so the needs table stays empty.
        click(act.findViewById(R.id.bt_submit));
        assertEquals("请填写您的需求", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().table("needs").isEmpty());
        ((EditText) act.findViewById(R.id.et_content)).setText("需要10名礼仪模特");
        click(act.findViewById(R.id.bt_submit));
        awaitToast("提交成功，我们会尽快与您联系");
        assertTrue(act.isFinishing());
        // The single stored row carries the typed text and the poster's id.
        Map<String, Object> need = server.store().table("needs").get(0);
        assertEquals("需要10名礼仪模特", need.get("need"));
        assertEquals(u.get("id"), need.get("user_id"));
    }

    private static CustomNoticeActivity lookUp(String code) {
        CustomNoticeActivity act = Robolectric.buildActivity(CustomNoticeActivity.class).setup().get();
        // The code field and the search button are found by type, as the first EditText and the
        // first Button under layout_content.
        views(act.findViewById(R.id.layout_content), EditText.class).get(0).setText(code);
        click(views(act.findViewById(R.id.layout_content), Button.class).get(0));
        return act;
    }

    @Test
    public void authorisationCodeListsTheNoticesItCovers() {
        Map<String, Object> boss = user("13800000002", "123456", 2);
        Map<String, Object> n = notice(boss, "车展模特招募", "require", "身高165以上");
        // A second employer's notice must not be listed, because the code covers only its owner's
        // notices, hence an item count of 1.
        notice(user("13800000004", "123456", 2), "别家通告");
        login(user("13800000003", "123456", 2));
        CustomNoticeActivity act = lookUp(boss.get("code").toString());
        RecyclerView list = act.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        // Lets the RecyclerView lay out its rows so that getChildAt(0) and the shown texts exist.
        frames();
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(act).containsAll(List.of("车展模特招募", "身高165以上")));
        // Once results are shown, the code field is hidden.
        assertFalse(views(act.findViewById(R.id.layout_content), EditText.class).get(0).isShown());
        click(list.getChildAt(0));
        Intent web = shadowOf(act).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // A row opens the type 14 web page with the notice's id.
        assertEquals(14, web.getIntExtra("intent_type", 0));
        assertEquals(id(n), web.getIntExtra("intent_id", 0));
    }

    @Test
    public void emptyOrUnknownCodeShowsItsMessage() {
        login(user("13800000003", "123456", 2));
        // An empty code is refused at once; an unknown one only after the reply, hence awaitToast.
        lookUp("");
        assertEquals("授权码不能为空", ShadowToast.getTextOfLatestToast());
        lookUp("999999");
        awaitToast("授权码无效");
    }

    @Test
    public void friendsEarningsListTheirPaidWork() {
        Map<String, Object> me = user("13800000001", "123456", 1);
        Map<String, Object> friend = user("13800000002", "123456", 1);
        // tid links the friend to me, so the friend appears in my member list.
        friend.put("tid", me.get("id"));
        Map<String, Object> boss = user("13800000003", "123456", 2);
        // Two applies for the friend, one with pay 1 and one with pay 0; only the paid one must be
        // listed.
        for (int pay : new int[]{1, 0}) {
            Object n = notice(boss, pay == 1 ? "车展模特招募" : "未结算通告").get("id");
            // A mutable LinkedHashMap copy is used because Map.of returns an immutable map.
            server.store().insert("applies", new LinkedHashMap<>(Map.of("act_id", n, "user_id", friend.get("id"), "status", 1, "pay", pay)));
        }
        login(me);
        MyMemberActivity members = Robolectric.buildActivity(MyMemberActivity.class, new Intent().putExtra("tuan", 0)).setup().get();
        RecyclerView list = members.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        frames();
        // A member row's bt_look opens EarningsActivity, which is then built from that intent so
        // it gets the row's extras.
        click(list.getChildAt(0).findViewById(R.id.bt_look));
        Intent look = shadowOf(members).getNextStartedActivity();
        assertEquals(EarningsActivity.class.getName(), look.getComponent().getClassName());

        EarningsActivity act = Robolectric.buildActivity(EarningsActivity.class, look).setup().get();
        ListView rows = act.findViewById(R.id.lv_earnings);
        await(() -> rows.getAdapter() != null);
        assertEquals("好友收益", text(act, R.id.tv_tob_earnings));
        assertEquals(1, rows.getAdapter().getCount());
        // Row 0 is built straight from the adapter, without waiting for the ListView's layout.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(friend.get("nickname"), ((TextView) row.findViewById(R.id.tv_ealsit_name)).getText().toString());
        assertEquals("收益：300.00元", ((TextView) row.findViewById(R.id.tv_ealsit_ea)).getText().toString());
        assertEquals("车展模特招募", ((TextView) row.findViewById(R.id.tv_ealsit_type)).getText().toString());
    }

    @Test
    public void noEarningsShowsNoData() {
        Map<String, Object> u = user("13800000001", "123456", 1);
        login(u);
        // For the user's own earnings, user_id, name and lever are given directly; with no paid
        // applies the screen shows the no-data toast under the own-earnings title.
        Intent i = new Intent().putExtra("user_id", id(u)).putExtra("name", "我").putExtra("lever", 1);
        EarningsActivity act = Robolectric.buildActivity(EarningsActivity.class, i).setup().get();
        awaitToast("暂无数据");
        assertEquals("我的收益", text(act, R.id.tv_tob_earnings));
    }
}
