/*
 * Tests MyMessageActivity against rows in the server's inbox table. message() inserts a row for a
 * user with a title, content derived from that title, and a read flag. inbox() waits until the
 * list holds n rows and lays it out. Rows owned by another user show the list keeps only the
 * logged-in user's messages. Tests check row texts and the unread marker, opening the detail and
 * marking the row read, deleting only on confirm, and the empty-inbox toast.
 */
package com.dravirix.supply.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dravirix.supply.Activity2.MyMessageActivity;
import com.dravirix.supply.Activity2.MyMessageDetailActivity;
import com.dravirix.supply.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** MyMessageActivity: the user's messages, their detail, and deleting one. */
public class InboxTest extends CircleBase {

    private Map<String, Object> message(Map<String, Object> to, String title, int read) {
        // The content is the title plus a fixed suffix, so tests can predict both texts from the
        // title alone.
        return row("inbox", to, "title", title, "content", title + "的内容", "is_read", read);
    }

    private static ListView inbox(MyMessageActivity screen, int n) {
        ListView lv = screen.findViewById(R.id.lv_message);
        // Waiting for exactly n rows also shows other users' rows were left out.
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == n);
        // An exact size and layout make ListView create child views, so getChildAt returns rows.
        lv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1000, 4000);
        return lv;
    }

    @Test
    public void rowOpensDetailAndIsMarkedRead() {
        Map<String, Object> me = user("13800000001", "123456", 1);
        message(me, "报名成功", 1);
        Map<String, Object> hired = message(me, "您已被录用", 0);
        message(user("13900000002", "123456", 1), "别人的消息", 0);
        login(me);
        MyMessageActivity screen = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        // Two rows although three were inserted: the third belongs to another user.
        ListView lv = inbox(screen, 2);
        View first = lv.getChildAt(0), second = lv.getChildAt(1);
        // The unread message, inserted second, is shown first, so the later row is on top.
        assertEquals("您已被录用", text(first, R.id.tv_message));
        assertEquals("您已被录用的内容", text(first, R.id.tv_message2));
        assertEquals(hired.get("add_time"), text(first, R.id.tv_message3));
        // The new marker shows on the unread row (is_read 0) and is hidden on the read one.
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_message_new).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.img_message_new).getVisibility());

        first.findViewById(R.id.ll_my_order_item).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyMessageDetailActivity.class.getName(), open.getComponent().getClassName());
        // Opening the row must also mark it read on the server; the test polls the map until
        // is_read reads 1, whether stored as a number or a string.
        await(() -> "1".equals(String.valueOf(hired.get("is_read"))));
        MyMessageDetailActivity detail = Robolectric.buildActivity(MyMessageDetailActivity.class, open).setup().get();
        assertEquals("您已被录用", text(detail.getWindow().getDecorView(), R.id.tv_message_detail_title));
        assertEquals(hired.get("add_time"), text(detail.getWindow().getDecorView(), R.id.tv_message_detail_time));
        // The detail screen prefixes the content with four tab characters.
        assertEquals("\t\t\t\t您已被录用的内容", text(detail.getWindow().getDecorView(), R.id.tv_message_detail_content));
    }

    @Test
    public void longPressDeletesOnlyOnConfirm() {
        Map<String, Object> me = user("13800000001", "123456", 1);
        message(me, "旧消息", 0);
        message(me, "新消息", 1);
        login(me);
        MyMessageActivity screen = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        ListView lv = inbox(screen, 2);
        lv.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        lv.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting position 0, the newer message, must leave only the first inserted row.
        await(() -> server.store().table("inbox").size() == 1);
        assertEquals("旧消息", server.store().table("inbox").get(0).get("title"));
        View left = inbox(screen, 1).getChildAt(0);
        assertEquals("旧消息", text(left, R.id.tv_message));
        // The remaining row keeps its unread marker because its is_read is 0.
        assertEquals(View.VISIBLE, left.findViewById(R.id.img_message_new).getVisibility());
    }

    @Test
    public void emptyInboxSaysSo() {
        login(user("13800000001", "123456", 1));
        // The only message belongs to another user, so this user's inbox is empty even though the
        // table is not.
        message(user("13900000002", "123456", 1), "别人的消息", 0);
        Robolectric.buildActivity(MyMessageActivity.class).setup();
        awaitToast("收件箱空空如也");
    }
}
