/*
 * Drives the employer's publishing screens against the test server. The job-type and notice-type
 * choosers route to the gig or full-time editor. The gig editor is filled through its pickers and
 * costume chooser and then hands off to payment, and the full-time editor's validation is checked
 * field by field. Each test logs in an employer (type 2), builds the activity directly and fills
 * fields by setText and WorkBase's picker helpers. It then checks both the started intents and the
 * rows the server stored in its notices table.
 */
package com.dravirix.supply.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravirix.supply.Activity2.ClothingActivity;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.AddNoticeActivity;
import com.dravirix.supply.activity.EditNoticeActivity;
import com.dravirix.supply.activity.EditNoticeFullWorkActivity;
import com.dravirix.supply.activity.JobTypeActivity;
import com.dravirix.supply.activity.MainActivity;
import com.dravirix.supply.activity.PayActivity;
import com.dravirix.supply.activity.ShowNoticeTypeActivity;
import com.dravirix.supply.model.Notice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Choosing what to publish, publishing a gig and a full-time job. */
public class PublishTest extends WorkBase {

    private static String next(Activity a) {
        // Reading the next started intent removes it from the shadow's queue, so each call sees
        // the next start; the call fails if nothing was started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void eachChoiceOpensTheEditorItNames() {
        login(user("13800000001", "123456", 2));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.bottom_activities);
        Intent jobTypeIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(JobTypeActivity.class.getName(), jobTypeIntent.getComponent().getClassName());
        JobTypeActivity jobType = Robolectric.buildActivity(JobTypeActivity.class, jobTypeIntent).setup().get();
        click(jobType, R.id.btn_next);
        // With no choice changed, next opens ShowNoticeTypeActivity; only after rb_job_full_work
        // does it open the full-time editor.
        assertEquals(ShowNoticeTypeActivity.class.getName(), next(jobType));
        click(jobType, R.id.rb_job_full_work);
        click(jobType, R.id.btn_next);
        assertEquals(EditNoticeFullWorkActivity.class.getName(), next(jobType));

        AddNoticeActivity add = Robolectric.buildActivity(AddNoticeActivity.class).setup().get();
        ViewPager banner = (ViewPager) add.<ViewGroup>findViewById(R.id.banner_viewpager).getChildAt(0);
        // The banner fills asynchronously, and the test waits for its single page before tapping.
        await(() -> banner.getAdapter().getCount() == 1);
        click(add, R.id.ll_noticeLay);
        assertEquals(ShowNoticeTypeActivity.class.getName(), next(add));

        ShowNoticeTypeActivity show = Robolectric.buildActivity(ShowNoticeTypeActivity.class).setup().get();
        click(show, R.id.bt_submit);
        // Submitting with no type picked passes intent_type 0; after ll_type_2 it passes 1 to
        // EditNoticeActivity.
        assertEquals(0, shadowOf(show).getNextStartedActivity().getIntExtra("intent_type", -1));
        click(show, R.id.ll_type_2);
        click(show, R.id.bt_submit);
        Intent editor = shadowOf(show).getNextStartedActivity();
        assertEquals(EditNoticeActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(1, editor.getIntExtra("intent_type", -1));
    }

    @Test
    public void publishingAGigStoresItShowsItHomeAndGoesToPayment() {
        Map<String, Object> boss = user("13800000001", "123456", 2);
        login(boss);
        EditNoticeActivity a = Robolectric.buildActivity(EditNoticeActivity.class, new Intent().putExtra("intent_type", 1)).setup().get();
        // Waits for the editor's loaded tv_ed_dzmoney text before filling any fields.
        await(() -> "100元".equals(text(a, R.id.tv_ed_dzmoney)));
        type(a, R.id.tv_name, "车展招募");
        click(a, R.id.tv_type);
        // Position 1 is the second option, which this form shows as 车展模特.
        pickOption(1);
        assertEquals("车展模特", text(a, R.id.tv_type));
        click(a, R.id.tv_recommendPrice);
        // Recommended price fills et_price asynchronously once a type is chosen, and that 500 is
        // what the server later stores as price.
        await(() -> "500".equals(text(a, R.id.et_price)));
        click(a, R.id.tv_begin);
        pickDate(2030, 5, 1);
        click(a, R.id.tv_end);
        pickDate(2030, 5, 2);
        click(a, R.id.tv_close);
        // A sign-up close date earlier than the start date is accepted and sent as end_time
        // unchanged.
        pickDate(2030, 4, 25);
        assertEquals("2030-05-01", text(a, R.id.tv_begin));
        type(a, R.id.et_count, "3");
        click(a, R.id.rb_noFace);
        type(a, R.id.et_price1, "50");
        type(a, R.id.et_address, "国展中心");
        type(a, R.id.et_request, "身高170以上");

        // the costume: ClothingActivity lists the server's costumes and returns the one tapped
        click(a, R.id.edinotice_ll_cb2);
        ShadowActivity.IntentForResult forResult = shadowOf(a).getNextStartedActivityForResult();
        // Clears the queue so the clothing intent is not mistaken for the payment start that
        // awaitStarted waits for later.
        shadowOf(a).clearNextStartedActivities();
        assertEquals(ClothingActivity.class.getName(), forResult.intent.getComponent().getClassName());
        ClothingActivity clothing = Robolectric.buildActivity(ClothingActivity.class, forResult.intent).setup().get();
        GridView grid = clothing.findViewById(R.id.gv_clothing);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // Item 1 is the second costume, which the editor then shows as number 2 and sends as
        // dress_id 2.
        grid.performItemClick(null, 1, 1);
        // The clothing screen's result is handed back to the editor by the test, since the two
        // activities are built separately.
        shadowOf(a).receiveResult(forResult.intent, shadowOf(clothing).getResultCode(), shadowOf(clothing).getResultIntent());
        assertEquals("服装编号:2", text(a, R.id.tv_ed_clothing));

        click(a, R.id.bt_submit);
        Intent pay = awaitStarted(a);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        Map<String, Object> n = server.store().find("notices", "activity", "车展招募");
        assertEquals(id(n), ((Notice) pay.getSerializableExtra("intent_obj")).getId());
        assertEquals(boss.get("id"), n.get("user_id"));
        String[] sent = {"type_name", "车展模特", "price", "500", "amount", "3", "interview", "0", "start_time", "2030-05-01",
                "ming_time", "2030-05-02", "end_time", "2030-04-25", "huoress", "国展中心", "require", "身高170以上",
                "is_group", "1", "jiajifei", "50", "is_dress", "1", "dress_id", "2"};
        // Each pair is a column name and its expected value, and the name is the assertion message
        // so a failure names the field; interview 0 follows from rb_noFace and jiajifei from
        // et_price1.
        for (int i = 0; i < sent.length; i += 2) assertEquals(sent[i], sent[i + 1], n.get(sent[i]));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView home = main.findViewById(R.id.recyclerView);
        // The home list holds only the notice just published, so its count is 1.
        await(() -> home.getAdapter() != null && home.getAdapter().getCount() == 1);
        assertEquals("车展招募", ((Notice) home.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void gigRulesCostumeNeedsAChoiceTypeComesBeforePriceAndTheServerRefusesGaps() {
        login(user("13800000001", "123456", 2));
        EditNoticeActivity a = Robolectric.buildActivity(EditNoticeActivity.class, new Intent().putExtra("intent_type", 0)).setup().get();
        // With intent_type 0, ll_ed_tuan becomes GONE once the form is ready.
        await(() -> a.findViewById(R.id.ll_ed_tuan).getVisibility() == View.GONE);
        click(a, R.id.tv_recommendPrice);
        // Asking for a recommended price before choosing a type only toasts.
        assertEquals("请选择活动类型", toastText());

        click(a, R.id.edinotice_ll_cb2);
        // Consumes the unanswered clothing start so that the final check for no started activity
        // holds.
        shadowOf(a).getNextStartedActivity();
        click(a, R.id.bt_submit);
        assertEquals("请选择服装!", toastText());
        // Switching to cb1 lifts the costume rule, so the incomplete form reaches the server and
        // is refused there.
        click(a, R.id.edinotice_ll_cb1);
        click(a, R.id.bt_submit);
        awaitToast("请完善通告信息");
        assertTrue(server.store().table("notices").isEmpty());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    private EditNoticeFullWorkActivity fullWorkForm(String title) {
        EditNoticeFullWorkActivity a = Robolectric.buildActivity(EditNoticeFullWorkActivity.class).setup().get();
        type(a, R.id.tv_name, title);
        // The tap is retried inside await until a showing AlertDialog appears, since the type list
        // may not be ready at the first tap.
        await(() -> {
            click(a, R.id.tv_type);
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        // Option 3 is the type this form shows as 月嫂.
        pickOption(3);
        click(a, R.id.tv_close);
        pickDate(2030, 6, 30);
        type(a, R.id.et_salary, "6000");
        type(a, R.id.et_count, "2");
        type(a, R.id.et_work_address, "朝阳区");
        type(a, R.id.et_request, "有证书");
        return a;
    }

    @Test
    public void publishingAFullTimeJobStoresItAndCloses() {
        Map<String, Object> boss = user("13800000001", "123456", 2);
        login(boss);
        EditNoticeFullWorkActivity a = fullWorkForm("招聘月嫂");
        assertEquals("月嫂", text(a, R.id.tv_type));
        click(a, R.id.rb_noFace);
        click(a, R.id.bt_submit);
        // On success the editor finishes itself, and that is the signal the request completed.
        await(a::isFinishing);
        assertEquals("提交成功", toastText());
        Map<String, Object> n = server.store().find("notices", "title", "招聘月嫂");
        String[] sent = {"user_id", String.valueOf(boss.get("id")), "type_name", "月嫂", "end_time", "2030-06-30", "price", "6000",
                "amount", "2", "address", "朝阳区", "interview", "0", "require", "有证书"};
        // Both sides go through String.valueOf because stored values may be numbers.
        for (int i = 0; i < sent.length; i += 2) assertEquals(sent[i], sent[i + 1], String.valueOf(n.get(sent[i])));
    }

    @Test
    public void fullTimeFormRefusesEachMissingFieldInOrderAndSendsNothing() {
        login(user("13800000001", "123456", 2));
        EditNoticeFullWorkActivity a = fullWorkForm("招聘月嫂");
        int[] fields = {R.id.tv_name, R.id.tv_type, R.id.tv_close, R.id.et_salary, R.id.et_count, R.id.et_work_address, R.id.et_request};
        String[] msgs = {"请填写标题", "请选择工作类型", "请选择报名截止时间", "请填写薪资", "请填写所需人数", "请填写工作地址", "请填写工作要求"};
        // Fields are cleared from last to first, so every earlier field is still filled and the
        // toast names the field just cleared. For example, after et_request is emptied, emptying
        // et_work_address gives the address message, which proves the address is checked before
        // the request.
        for (int i = fields.length - 1; i >= 0; i--) {
            ((TextView) a.findViewById(fields[i])).setText("");
            click(a, R.id.bt_submit);
            assertEquals(msgs[i], toastText());
        }
        // Runs any posted work so that a request, had one been made, would have reached the store
        // before it is checked for emptiness.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.store().table("notices").isEmpty());
    }
}
