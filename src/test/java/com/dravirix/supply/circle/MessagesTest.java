/*
 * Tests the messages tab for both roles, and MessageFragment2 hosted in a bare FragmentActivity.
 * notices() builds the shared data: an employer with two running notices and one with status 2, a
 * talent with an application to each running notice at status 0 and 1, and one unread inbox row
 * for the employer. opens() taps a view, takes the activity it started and checks its class, its
 * intent_type and, when id is positive, its intent_id. Tests compare list rows, tab labels per
 * role, and the intents rows start.
 */
package com.dravirix.supply.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravirix.supply.Activity2.MyMessageDetailActivity;
import com.dravirix.supply.Bean.MyMessageBean;
import com.dravirix.supply.Fragment2.MessageFragment2;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.CommonWebActivity;
import com.dravirix.supply.activity.ManagerActivity;
import com.dravirix.supply.fragment.MessageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** The messages tab of MainActivity (by role) and the second message tab host. */
public class MessagesTest extends CircleBase {
    /**
     * Filled only by notices(), so a test must call it before reading them.
     */
    private Map<String, Object> boss, talent, applied, hired, news;

    private void notices() {
        boss = user("13800000001", "123456", 2);
        talent = user("13900000002", "123456", 1);
        applied = row("notices", boss, "activity", "平面拍摄", "status", 1);
        hired = row("notices", boss, "activity", "展会礼仪", "status", 1);
        // The third notice has status 2; lists counting only 2 rows show it is left out.
        row("notices", boss, "activity", "已结束的", "status", 2);
        row("applies", talent, "act_id", applied.get("id"), "status", 0);
        // Apply status 0 on the first notice and 1 on the second: the applied tab lists both, the
        // hired tab only the second.
        row("applies", talent, "act_id", hired.get("id"), "status", 1);
        news = row("inbox", boss, "title", "新的报名", "content", "有人报名了", "is_read", 0);
    }

    /** Taps the view and checks it opens the activity with intent_type (and intent_id when given). */
    private static Intent opens(Activity from, View v, Class<?> cls, int type, int id) {
        v.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getIntExtra("intent_type", -1));
        // An id of 0 or less skips the intent_id check, for intents that carry no id or carry it
        // as intent_type.
        if (id > 0) assertEquals(id, next.getIntExtra("intent_id", -1));
        return next;
    }

    @Test
    public void talentSeesAppliedAndHiredNotices() {
        notices();
        login(talent);
        View page = tab(R.id.bottom_surround, MessageFragment.class);
        assertEquals("我的通告", text(page, R.id.main_titlebar_title));
        assertEquals("已报名已录用", text(page, R.id.rb_tab1) + text(page, R.id.rb_tab2));
        RecyclerView rv = list(page, R.id.recyclerView, 2);
        assertEquals("展会礼仪", text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("平面拍摄", text(rv.getChildAt(1), R.id.tv_name));
        // A talent's row opens the web page with intent_type 14 and the notice id; the loaded URL
        // also carries the talent's user id.
        Intent web = opens(main, rv.getChildAt(1), CommonWebActivity.class, 14, id(applied));
        CommonWebActivity detail = Robolectric.buildActivity(CommonWebActivity.class, web).setup().get();
        assertEquals("http://app.example/index.php/Mobile/User/list_content/id/" + (id(applied)) + "/app_user_id/" + id(talent) + ".html",
                shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());

        page.findViewById(R.id.rb_tab2).performClick();
        // The second tab reloads into the same RecyclerView, so the test waits on its adapter
        // count and lays it out again.
        await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("展会礼仪", text(laid(rv).getChildAt(0), R.id.tv_name));
    }

    @Test
    public void talentWithoutApplicationsIsTold() {
        login(user("13900000002", "123456", 1));
        tab(R.id.bottom_surround, MessageFragment.class);
        awaitToast("暂无更多数据");
    }

    @Test
    public void employerSeesRunningNoticesAndLoadsMessages() {
        notices();
        // A running notice owned by the talent must not appear in the employer's list, which still
        // counts 2.
        row("notices", talent, "activity", "别人的通告", "status", 1);
        login(boss);
        View page = tab(R.id.bottom_surround, MessageFragment.class);
        assertEquals("通告通知", text(page, R.id.rb_tab1) + text(page, R.id.rb_tab2));
        RecyclerView rv = list(page, R.id.recyclerView, 2);
        View first = rv.getChildAt(0);
        assertEquals("展会礼仪", text(first, R.id.tv_title));
        assertEquals("平面拍摄", text(rv.getChildAt(1), R.id.tv_title));
        opens(main, first, CommonWebActivity.class, 14, id(hired));
        // The manager entry passes the notice id as intent_type, so id is 0 to skip the intent_id
        // check.
        opens(main, first.findViewById(R.id.ll_manager), ManagerActivity.class, id(hired), 0);

        page.findViewById(R.id.rb_tab2).performClick();
        View message = list(page, R.id.recyclerView, 1).getChildAt(0);
        assertEquals("新的报名有人报名了" + news.get("add_time"), text(message, R.id.tv_message) + text(message, R.id.tv_message2) + text(message, R.id.tv_message3));
        assertEquals(View.VISIBLE, message.findViewById(R.id.img_message_new).getVisibility());
        // -1 expects no intent_type extra at all, since getIntExtra returns its default in that
        // case.
        Intent detail = opens(main, message, MyMessageDetailActivity.class, -1, 0);
        assertEquals("新的报名", ((MyMessageBean.Message) detail.getSerializableExtra("data")).getTitle());
    }

    @Test
    public void secondHostShowsNoticesAndInboxTabs() {
        notices();
        login(boss);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment2 messages = new MessageFragment2();
        // commitNow attaches the fragment at once, so its views exist for the lookups that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, messages).commitNow();
        ViewGroup tabs = host.findViewById(R.id.pagerSlidingTabStrip);
        assertEquals("消息", text(host.getWindow().getDecorView(), R.id.main_titlebar_title));
        // Exactly two tab views in the strip, labelled in the same order as the employer's tabs in
        // MainActivity.
        assertEquals(2, tabs.getChildCount());
        assertEquals("通告通知", ((TextView) tabs.getChildAt(0)).getText() + "" + ((TextView) tabs.getChildAt(1)).getText());
        RecyclerView rv = list(host.getWindow().getDecorView(), R.id.rv_fragment2, 2);
        assertEquals("展会礼仪", text(rv.getChildAt(0), R.id.tv_title));
        opens(host, rv.getChildAt(0), CommonWebActivity.class, 14, id(hired));

        tabs.getChildAt(1).performClick();
        await(() -> {
            ListView lv = host.findViewById(R.id.lv_fragment2);
            return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() == 1;
        });
        ListView lv = host.findViewById(R.id.lv_fragment2);
        // The row is built from the adapter instead of taken from the ListView's children, so no
        // layout pass is needed.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("新的报名", text(row, R.id.tv_message));
        row.performClick();
        assertEquals(MyMessageDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Opening the message must also mark it read on the server.
        await(() -> "1".equals(String.valueOf(news.get("is_read"))));

        // its view made again (as on leaving and coming back to its tab) shows its pages again
        host.getSupportFragmentManager().beginTransaction().detach(messages).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(messages).commitNow();
        ((ViewGroup) host.findViewById(R.id.pagerSlidingTabStrip)).getChildAt(0).performClick();
        // The rebuilt view must list the notices again, with the same first row as before.
        assertEquals("展会礼仪", text(list(host.getWindow().getDecorView(), R.id.rv_fragment2, 2).getChildAt(0), R.id.tv_title));
    }
}
