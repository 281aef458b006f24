/*
 * Tests the two profile forms: PersonalInfoActivity for role 2 and PersonalInfoActivity2 for role
 * 1. Each test fills the form through wheel pickers, chooser screens and uploads, submits it,
 * checks the fake server's user map, and then opens a fresh form to see the saved values come
 * back. The role-2 form signals finished replies by closing its loading dialog (awaitReply), while
 * the role-1 form clears DialogUtils2 (awaitReply2). Each form therefore has its own builder that
 * waits the right way before fields are read.
 */
package com.dravirix.supply.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dravirix.supply.Activity2.JobsActivity;
import com.dravirix.supply.Activity2.PInfoTagActivity;
import com.dravirix.supply.Activity2.PersonalInfoActivity2;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.PersonalInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The employer's and the talent's profile: load, pickers, uploads, save, reopen. */
public class ProfileTest extends MineBase {

    /**
     * Builds the role-2 form and waits for its profile load before any field is read.
     */
    private static PersonalInfoActivity employerForm() {
        PersonalInfoActivity act = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        awaitReply(act);
        return act;
    }

    @Test
    public void employerSavesProfileAndSeesItWhenReopened() throws Exception {
        Map<String, Object> u = user("13800000002", "123456", 2);
        login(u);
        PersonalInfoActivity act = employerForm();
        // Before editing, the nickname field shows the masked phone number from the load.
        assertEquals("138****0002", text(act, R.id.et_artNme));
        ((EditText) act.findViewById(R.id.et_artNme)).setText("王老板");
        click(act.findViewById(R.id.tv_sex));
        // Position 0 on the sex wheel is saved as "1" and is shown again as the first option after
        // reopening.
        choose(0);
        click(act.findViewById(R.id.tv_address));
        // Province wheel set to 0 and city wheel to 1; the field then shows both names separated
        // by two spaces.
        choose(0, 1);
        String place = text(act, R.id.tv_address);
        assertEquals("北京  海淀区", place);
        click(act.findViewById(R.id.tv_id1));
        pick(act, "id1.png");
        awaitReply(act);
        // The form finishes asynchronously after submitting, hence the wait; is_check then becomes
        // 1.
        click(act.findViewById(R.id.bt_submit));
        await(act::isFinishing);
        assertEquals("王老板", u.get("nickname"));
        assertEquals("1", u.get("sex"));
        assertTrue(u.get("zhengphoto").toString().matches("/Uploads/.*\\.png"));
        assertEquals(1, u.get("is_check"));

        PersonalInfoActivity again = employerForm();
        assertEquals("王老板", text(again, R.id.et_artNme));
        assertEquals("男", text(again, R.id.tv_sex));
        assertEquals(place, text(again, R.id.tv_address));
        // Once is_check is 1, the submit button shows the pending message and is not clickable.
        assertEquals("您已提交资料,请等待审核", text(again, R.id.bt_submit));
        assertFalse(again.findViewById(R.id.bt_submit).isClickable());
    }

    @Test
    public void employerProfileNeedsNicknameAndPlace() {
        Map<String, Object> u = user("13800000002", "123456", 2);
        login(u);
        PersonalInfoActivity act = employerForm();
        ((EditText) act.findViewById(R.id.et_artNme)).setText("");
        // The nickname is checked before the place; neither failure posts anything, so is_check
        // stays 0.
        click(act.findViewById(R.id.bt_submit));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.et_artNme)).setText("王老板");
        click(act.findViewById(R.id.bt_submit));
        assertEquals("请选择居住地", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        assertEquals(0, u.get("is_check"));
        // the profile post takes the profile's keys only: a posted balance changes nothing
        Object balance = u.get("money");
        // Posts straight to the server: only profile keys are applied, so the nickname changes and
        // money does not.
        post("Notice/personInfo", id(u), "nickname", "王老板", "money", "1000");
        assertEquals("王老板", u.get("nickname"));
        assertEquals(balance, u.get("money"));
    }

    private static PersonalInfoActivity2 talentForm() {
        // Builds the role-1 form and waits for its DialogUtils2 dialog to clear.
        PersonalInfoActivity2 act = Robolectric.buildActivity(PersonalInfoActivity2.class).setup().get();
        awaitReply2();
        return act;
    }

    /** Opens a chooser screen from the profile, taps items (list id, position, ...), confirms and returns. */
    private static void chooseIn(PersonalInfoActivity2 act, int entry, Class<? extends Activity> screen, int ok, int... items) {
        // items are pairs of (AdapterView id, position): R.id.lv_jobs1, 0, R.id.lv_jobs1, 2 taps
        // positions 0 and 2 of the same list; an odd count throws.
        click(act.findViewById(entry));
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The child is built from the exact intent the profile started, so it gets those extras,
        // and its result goes back through returnTo.
        Activity child = Robolectric.buildActivity(screen, started).setup().get();
        awaitReply2();
        for (int i = 0; i < items.length; i += 2) ((AdapterView<?>) child.findViewById(items[i])).performItemClick(null, items[i + 1], 0);
        child.findViewById(ok).performClick();
        returnTo(act, started, child);
    }

    private static void type(PersonalInfoActivity2 act, Object... idsAndTexts) {
        // Arguments alternate between a view id and its text; an odd count or a wrong type throws.
        for (int i = 0; i < idsAndTexts.length; i += 2)
            ((EditText) act.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
    }

    /** Picks and uploads the video and the three photos. */
    private static void uploads(PersonalInfoActivity2 act) throws Exception {
        // Video first, then the three photo slots in order, each waited for; the slot order fixes
        // the order of the comma-joined files value checked later.
        click(act.findViewById(R.id.btn_revalue));
        pickVideo(act, "me.mp4");
        awaitReply2();
        int[] slots = {R.id.iv_mz1, R.id.iv_mz2, R.id.iv_mz3};
        for (int i = 0; i < 3; i++) {
            click(act.findViewById(slots[i]));
            pick(act, "p" + i + ".png");
            awaitReply2();
        }
    }

    @Test
    public void talentSavesProfileWithVideoPhotosJobsAndTags() throws Exception {
        Map<String, Object> u = user("13800000001", "123456", 1);
        login(u);
        PersonalInfoActivity2 act = talentForm();
        uploads(act);
        // Positions 0 and 2 of the job list become the comma-joined text shown on the form.
        chooseIn(act, R.id.ll_info_jobs, JobsActivity.class, R.id.tv_jobs_ok, R.id.lv_jobs1, 0, R.id.lv_jobs1, 2);
        assertEquals("月嫂,保姆", text(act, R.id.tv_info_jobs));
        chooseIn(act, R.id.ll_info_individuality, PInfoTagActivity.class, R.id.tv_tag_ok, R.id.myGridView1, 0, R.id.myGridView2, 1);
        assertEquals("阳光,英语流利", text(act, R.id.tv_info_individuality));
        // Tapping ll_cb2 checks cb2, which is saved as nature "2" and shown checked again after
        // reopening.
        click(act.findViewById(R.id.ll_cb2));
        type(act, R.id.et_xinzi, "6000", R.id.et_carers_name, "李阿姨", R.id.et_age, "45", R.id.et_dizhi, "北京朝阳",
                R.id.et_sg, "160", R.id.et_tz, "55", R.id.et_xw, "90", R.id.et_yw, "70", R.id.et_tw, "92", R.id.et_xm, "37",
                R.id.et_xx, "护理学校", R.id.et_zy, "护理", R.id.et_xl, "中专", R.id.et_zwjs, "细心负责");
        click(act.findViewById(R.id.btn_ok));
        // The button shows the pending text right after the click, before the reply has arrived.
        assertEquals("信息审核中", text(act, R.id.btn_ok));
        awaitReply2();
        assertEquals(1, u.get("is_check"));
        assertEquals("李阿姨", u.get("nickname"));
        assertEquals("2", u.get("nature"));
        assertTrue(u.get("video").toString().matches("/Uploads/.*\\.mp4"));
        // files holds the three uploads as one comma-joined string of /Uploads/ .png paths.
        assertTrue(u.get("files").toString().matches("/Uploads/[^,]*\\.png(,/Uploads/[^,]*\\.png){2}"));

        PersonalInfoActivity2 again = talentForm();
        assertEquals("李阿姨", text(again, R.id.et_carers_name));
        assertEquals("月嫂,保姆", text(again, R.id.tv_info_jobs));
        assertEquals("阳光,英语流利", text(again, R.id.tv_info_individuality));
        assertEquals("细心负责", text(again, R.id.et_zwjs));
        assertTrue(((CheckBox) again.findViewById(R.id.cb2)).isChecked());
        assertEquals("信息审核中", text(again, R.id.btn_ok));
        // With a saved video, the preview tap shows the video view; a second submit is refused
        // while the review is pending.
        click(again.findViewById(R.id.iv_info_vv));
        assertEquals(View.VISIBLE, again.findViewById(R.id.vv_info_vv).getVisibility());
        click(again.findViewById(R.id.btn_ok));
        assertEquals("信息审核中，请耐心等候", ShadowToast.getTextOfLatestToast());

        // the review sends it back: sent again with the boxes as loaded, it stays hourly
        u.put("is_check", 0);
        PersonalInfoActivity2 third = talentForm();
        uploads(third);
        click(third.findViewById(R.id.btn_ok));
        awaitReply2();
        assertEquals(1, u.get("is_check"));
        assertEquals("2", u.get("nature"));
    }

    @Test
    public void talentFormWhoseProfileDoesNotLoadStaysOpenAndSendsNothing() throws Exception {
        Map<String, Object> u = user("13800000001", "123456", 1);
        login(u);
        // Removing the user row makes the profile load fail, so the form has no video and a submit
        // sends nothing.
        server.store().table("users").remove(u); // Notice/myInfo answers 用户不存在, without a profile
        PersonalInfoActivity2 act = talentForm();
        click(act.findViewById(R.id.btn_ok));
        click(act.findViewById(R.id.iv_info_vv));
        assertEquals("请先上传个人视频", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }

    @Test
    public void talentProfileIsNotSentWithoutVideoOrPhotos() throws Exception {
        Map<String, Object> u = user("13800000001", "123456", 1);
        login(u);
        PersonalInfoActivity2 act = talentForm();
        // The preview refuses without a video; submit checks for the video before the first photo,
        // and because nothing is posted, is_check stays 0 and video stays null.
        click(act.findViewById(R.id.iv_info_vv));
        assertEquals("请先上传个人视频", ShadowToast.getTextOfLatestToast());
        click(act.findViewById(R.id.btn_ok));
        assertEquals("请上传短视频", ShadowToast.getTextOfLatestToast());
        click(act.findViewById(R.id.btn_revalue));
        pickVideo(act, "me.mp4");
        awaitReply2();
        click(act.findViewById(R.id.btn_ok));
        assertEquals("请上传第一张照片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, u.get("is_check"));
        assertEquals(null, u.get("video"));
    }
}
