/*
 * Tests the notice list's paging, including a failed page and a lost network, and the notice
 * detail page with its fields, applicants and join gates. It also covers the consultation and
 * dress screens reached from the detail page. The boss field is created lazily, so every notice in
 * one test has the same publisher. The lay helper forces a fixed 480x800 layout so RecyclerView
 * binds its rows. scrollToEnd lays out, scrolls far past the end and idles the main looper so that
 * a load-more request fires and its reply is handled.
 */
package com.dravirix.supply.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.dravirix.supply.Activity2.ClothingDetailsActivity;
import com.dravirix.supply.Activity2.PersonalInfoActivity2;
import com.dravirix.supply.R;
import com.dravirix.supply.ServerTestBase;
import com.dravirix.supply.activity.ConsultationActivity;
import com.dravirix.supply.activity.NoticeActivity;
import com.dravirix.supply.activity.NoticeDetailActivity;
import com.dravirix.supply.activity.PayActivity;
import com.dravirix.supply.activity.YaJinActivity;
import com.dravirix.supply.model.Notice;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Endpoint;
import stubserver.StubServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The notice list, a notice's detail page with its sign-up gates, and the consultation screen. */
public class NoticeTest extends ServerTestBase {

    /**
     * JUnit makes a new instance per test, so this publisher is created at most once per test, by
     * the first notice call.
     */
    private Map<String, Object> boss;

    private Map<String, Object> notice(String title) {
        if (boss == null) {
            boss = user("13800000002", "123456", 2);
            boss.put("nickname", "王老板");
        }
        return notice(boss, title);
    }

    static void lay(View v) {
        // Without an exact measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    private static void scrollToEnd(RecyclerView rv) {
        lay(rv);
        // 100000 pixels is more than any list here, and the scroll stops at the end, which
        // triggers the next page.
        rv.scrollBy(0, 100000);
        // Idling the main looper for two seconds of clock time runs work posted with a delay as
        // well as the immediate work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void listPagesThroughNoticesAndOpensOne() {
        login(user("13800000001", "123456", 1));
        // Seventeen notices give a first page of 15 and a second page of 2. A third request finds
        // none and shows the "暂无数据" toast.
        for (int i = 1; i <= 17; i++) notice("通告" + i);
        NoticeActivity a = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 15);
        scrollToEnd(rv);
        await(() -> rv.getAdapter().getItemCount() == 17);
        scrollToEnd(rv);
        assertEquals("暂无数据", toastText());
        rv.scrollToPosition(0);
        lay(rv);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        // The newest notice, 通告17, comes first.
        assertEquals("通告17", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        first.performClick();
        Intent i = awaitStarted(a);
        assertEquals(NoticeDetailActivity.class.getName(), i.getComponent().getClassName());
        // intent_type carries the notice id, which is 17 here for the 17th notice inserted into
        // this test's store.
        assertEquals(17, i.getIntExtra("intent_type", 0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pageThatFailsOrFindsNoNetworkLoadsOnTheNextScroll() throws Exception {
        login(user("13800000001", "123456", 1));
        for (int i = 1; i <= 17; i++) notice("通告" + i);
        NoticeActivity a = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 15);
        // the server fails the next page request once
        Field f = StubServer.class.getDeclaredField("routes");
        f.setAccessible(true);
        String path = "/index.php/Api/Index/getActs";
        Endpoint acts = ((Map<String, Endpoint>) f.get(server)).get(path.toLowerCase());
        // The replacement restores the original route before throwing, so exactly one page request
        // fails.
        server.route(path, r -> {
            server.route(path, acts);
            throw new IllegalStateException("服务器出错");
        });
        scrollToEnd(rv);
        awaitReplies();
        // The failed page adds nothing and leaves the list at 15.
        assertEquals(15, rv.getAdapter().getItemCount());
        // then the phone is offline for one scroll
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network reports the phone as offline for the next scroll.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Scrolling back to the top first makes the next scrollToEnd a fresh scroll to the end, so
        // load-more is tried again.
        rv.scrollToPosition(0);
        scrollToEnd(rv);
        shadowOf(cm).setActiveNetworkInfo(online);
        rv.scrollToPosition(0);
        scrollToEnd(rv);
        // Reaching 17 shows that neither the failure nor the offline scroll marked the second page
        // as loaded.
        await(() -> rv.getAdapter().getItemCount() == 17);
    }

    private NoticeDetailActivity detail(Map<String, Object> n) {
        NoticeDetailActivity a = Robolectric.buildActivity(NoticeDetailActivity.class,
                new Intent().putExtra("intent_type", (int) n.get("id"))).setup().get();
        // A non-empty title means the detail reply has arrived and been bound.
        await(() -> !text(a, R.id.tv_title).isEmpty());
        return a;
    }

    /**
     * is_check and yajin are set on the logged-in user; 2 and 200 pass both join gates.
     */
    private Map<String, Object> talent(int isCheck, int deposit) {
        Map<String, Object> u = user("13800000001", "123456", 1);
        u.put("is_check", isCheck);
        u.put("yajin", deposit);
        login(u);
        return u;
    }

    @Test
    public void detailShowsNoticeAndApplicantsAndJoinGoesToPay() {
        Map<String, Object> n = notice("车展");
        Map<String, Object> other = user("13800000003", "123456", 1), apply = new HashMap<>();
        apply.put("act_id", n.get("id"));
        apply.put("user_id", other.get("id"));
        server.store().insert("applies", apply);
        talent(2, 200);
        NoticeDetailActivity a = detail(n);
        assertEquals("车展", text(a, R.id.tv_title));
        assertEquals("王老板", text(a, R.id.tv_name));
        assertEquals("2030-01-02 09:00", text(a, R.id.tv_begin));
        assertEquals("2030-01-02 18:00", text(a, R.id.tv_end));
        assertEquals("2030-01-01 12:00", text(a, R.id.tv_close));
        assertEquals("北京朝阳", text(a, R.id.tv_address));
        assertEquals("礼仪模特", text(a, R.id.tv_type));
        assertEquals("3", text(a, R.id.tv_count));
        assertEquals("300元", text(a, R.id.tv_price));
        assertEquals("车展的要求", text(a, R.id.et_request));
        assertEquals("否", text(a, R.id.tv_team));
        // One applicant, the other user, is listed in the member grid.
        assertEquals(1, ((GridView) a.findViewById(R.id.gv_member)).getAdapter().getCount());
        assertEquals(View.GONE, a.findViewById(R.id.ll_noticeinfo_clothing).getVisibility());

        a.findViewById(R.id.bt_join).performClick();
        Intent pay = awaitStarted(a);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the whole Notice as a serializable extra, with the same id.
        assertEquals(n.get("id"), ((Notice) pay.getSerializableExtra("intent_obj")).getId());

        a.findViewById(R.id.bt_question).performClick();
        Intent ask = awaitStarted(a);
        assertEquals(ConsultationActivity.class.getName(), ask.getComponent().getClassName());
        ConsultationActivity c = Robolectric.buildActivity(ConsultationActivity.class, ask).setup().get();
        // The consultation screen shows the notice id and the publisher's nickname.
        assertEquals("ID：" + n.get("id"), ((TextView) c.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("姓名：王老板", ((TextView) c.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void joinIsGatedByProfileReviewAndDeposit() {
        Map<String, Object> n = notice("车展");
        // The gates are checked in order on a fresh detail screen after each change: is_check 0
        // asks for a profile, 1 means under review, and 2 with no deposit asks for the deposit.
        Map<String, Object> u = talent(0, 0);
        NoticeDetailActivity a = detail(n);
        a.findViewById(R.id.bt_join).performClick();
        assertEquals("您还未编辑资料请先编辑资料", toastText());
        assertEquals(PersonalInfoActivity2.class.getName(), awaitStarted(a).getComponent().getClassName());

        u.put("is_check", 1);
        a = detail(n);
        a.findViewById(R.id.bt_join).performClick();
        assertEquals("正在审核,请耐心等待!", toastText());
        // While under review, nothing is started.
        assertNull(shadowOf(a).getNextStartedActivity());

        u.put("is_check", 2);
        a = detail(n);
        a.findViewById(R.id.bt_join).performClick();
        assertEquals("您还未缴押金!", toastText());
        assertEquals(YaJinActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
    }

    @Test
    public void appliedTeamAndDressNoticesAndEmployerView() {
        Map<String, Object> u = talent(2, 200), applied = notice("已报"), team = notice("团队"), apply = new HashMap<>();
        apply.put("act_id", applied.get("id"));
        apply.put("user_id", u.get("id"));
        server.store().insert("applies", apply);
        // The group and dress fields are set on the notice map after it is created, before its
        // detail screen loads.
        team.put("is_group", 1);
        team.put("is_dress", 1);
        team.put("dress_id", 2);

        NoticeDetailActivity a = detail(applied);
        // The applied label can arrive after the title, hence a separate wait; the button is then
        // not clickable.
        await(() -> "您已报名".equals(text(a, R.id.bt_join)));
        assertFalse(a.findViewById(R.id.bt_join).isClickable());

        NoticeDetailActivity b = detail(team);
        assertEquals("是", text(b, R.id.tv_team));
        // A group notice shows this label to a talent who is not a team leader.
        assertEquals("您不是团队长", ((Button) b.findViewById(R.id.bt_join)).getText().toString());
        assertEquals("服装ID:2", text(b, R.id.tv_noticeinfo_clothing));
        b.findViewById(R.id.ll_noticeinfo_clothing).performClick();
        Intent dress = awaitStarted(b);
        assertEquals(ClothingDetailsActivity.class.getName(), dress.getComponent().getClassName());
        String url = dress.getStringExtra("dress_url");
        assertEquals("http://app.example/index.php/Mobile/Index/dressDetail/id/2.html", url);
        ClothingDetailsActivity c = Robolectric.buildActivity(ClothingDetailsActivity.class, dress).setup().get();
        // The dress screen's WebView loads exactly the URL it was given.
        assertEquals(url, shadowOf((android.webkit.WebView) c.findViewById(R.id.wb_clothing_details)).getLastLoadedUrl());

        login(boss);
        // For the notice's own publisher, the bottom bar with the join and question buttons is
        // hidden.
        assertEquals(View.GONE, detail(team).findViewById(R.id.ll_bottomLay).getVisibility());
    }

    @Test
    public void missingNoticeShowsServerMessage() {
        talent(2, 200);
        // No notice has id 99, so the server's message is shown as a toast.
        Robolectric.buildActivity(NoticeDetailActivity.class, new Intent().putExtra("intent_type", 99)).setup();
        awaitToast("通告不存在");
    }
}
