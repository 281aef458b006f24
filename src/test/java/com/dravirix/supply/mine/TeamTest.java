/*
 * Robolectric tests of the team screens against the stub server, where each test seeds users and
 * teams in the shared store, logs in, builds activities and checks toasts, started intents and
 * what the store holds afterwards. The `hub` overloads open MyTeamActivity and wait for its server
 * reply before any view is read. `clicked` taps a view and returns the intent it started, or null
 * when the tap started nothing. The test user maps are expected to be the rows the server reads
 * and writes, because tests change them and assert on them later.
 */
package com.dravirix.supply.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.EditTeamActivity;
import com.dravirix.supply.activity.MainActivity;
import com.dravirix.supply.activity.MyMemberActivity;
import com.dravirix.supply.activity.MyTeamActivity;
import com.dravirix.supply.activity.RecomendActivity;
import com.dravirix.supply.activity.TeamInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** The team hub, the team leader application, team info and members. */
public class TeamTest extends MineBase {

    /** A team the user applied to lead, in review state shenhe (1 approved, 3 under review). */
    static Map<String, Object> team(Store st, Map<String, Object> leader, int shenhe) {
        // The row is built by hand and inserted straight into the "teams" table, so no request is
        // made; a LinkedHashMap keeps the keys in insertion order.
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("uid", leader.get("id"));
        t.put("tuanname", "星光团");
        t.put("tuannum", 5);
        t.put("tuantese", "礼仪");
        t.put("tuanphoto", "/Uploads/t.png");
        t.put("shenhe", shenhe);
        return st.insert("teams", t);
    }

    /**
     * Login comes first so the activity's request is made as this user; `tuan` goes in as the
     * intent extra the hub reads.
     */
    private static MyTeamActivity hub(Map<String, Object> u, int tuan) {
        login(u);
        return hub(new Intent().putExtra("tuan", tuan));
    }

    private static MyTeamActivity hub(Intent i) {
        // `setup()` runs the activity through create, start and resume, and `awaitReply` then
        // blocks until its request has been answered, so callers can read views filled from the
        // response.
        MyTeamActivity act = Robolectric.buildActivity(MyTeamActivity.class, i).setup().get();
        awaitReply(act);
        return act;
    }

    private static Intent clicked(MyTeamActivity act, int id) {
        click(act.findViewById(id));
        // Returns null when the tap only showed a toast, which the review-state test relies on.
        return shadowOf(act).getNextStartedActivity();
    }

    /**
     * The first hub is opened with tuan 0, so the create row leads to the application form rather
     * than to team info.
     */
    @Test
    public void applyingToLeadHoldsTeamUnderReviewThenInfoAndMembersShowIt() throws Exception {
        Map<String, Object> u = user("13800000001", "123456", 1);
        MyTeamActivity hub = hub(u, 0);
        Intent edit = clicked(hub, R.id.ll_createTeam);
        assertEquals(EditTeamActivity.class.getName(), edit.getComponent().getClassName());

        EditTeamActivity act = Robolectric.buildActivity(EditTeamActivity.class, edit).setup().get();
        // The three EditTexts are taken in layout order inside `layout_content`: index 0 is the
        // team name, 1 the headcount and 2 the feature text.
        List<EditText> f = views(act.findViewById(R.id.layout_content), EditText.class);
        f.get(0).setText("星光团");
        f.get(1).setText("5");
        f.get(2).setText("礼仪迎宾");
        click(act.findViewById(R.id.iv_photo));
        // The photo is uploaded after picking, and `awaitReply` waits for that upload before
        // submitting, so the submit already carries a photo path.
        pick(act, "team.png");
        awaitReply(act);
        click(act.findViewById(R.id.bt_submit));
        awaitToast("提交成功，请等待审核");
        assertTrue(act.isFinishing());
        Map<String, Object> t = server.store().find("teams", "uid", u.get("id"));
        // A new application is stored with `shenhe` 3, the under-review value; `tuannum` comes
        // back as the int 5 parsed from the text "5".
        assertEquals(3, t.get("shenhe"));
        assertEquals("星光团", t.get("tuanname"));
        assertEquals(5, t.get("tuannum"));
        assertTrue(t.get("tuanphoto").toString().matches("/Uploads/.*\\.png"));
        // Submitting also writes the new team id into the login info under `tuan_id`, and
        // TeamInfoActivity reads that key without any intent extra.
        assertEquals(id(t), MyApplication.loginInfo.getInt("tuan_id", 0));

        TeamInfoActivity info = Robolectric.buildActivity(TeamInfoActivity.class).setup().get();
        await(() -> texts(info).contains("星光团"));
        assertTrue(texts(info).containsAll(List.of("5", "礼仪迎宾")));
        // The submit button is hidden on team info here, so the form cannot be sent again from
        // this screen.
        assertEquals(View.GONE, info.findViewById(R.id.bt_submit).getVisibility());

        // Setting `tid` to the leader's id makes this user a member; the extra user without `tid`
        // must not be listed, which gives the count of 1.
        Map<String, Object> friend = user("13800000002", "123456", 1);
        friend.put("tid", u.get("id"));
        user("13800000009", "123456", 1);
        MyMemberActivity members = Robolectric.buildActivity(MyMemberActivity.class).setup().get();
        RecyclerView list = members.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // The adapter can exist before its rows are bound, so frames are run before reading the
        // row texts.
        frames();
        assertTrue(texts(members).containsAll(List.of(friend.get("nickname").toString(), "13800000002")));
    }

    @Test
    public void leaderOfApprovedTeamOpensTeamInfoMembersAndInvitation() {
        Map<String, Object> u = user("13800000001", "123456", 1);
        // With `shenhe` 1 the team counts as approved and the hub, opened with tuan 1, shows the
        // leader title.
        Map<String, Object> t = team(server.store(), u, 1);
        MyTeamActivity act = hub(u, 1);
        assertEquals("我的团队", text(act, R.id.tv_teamTitle));
        assertEquals(id(t), MyApplication.loginInfo.getInt("tuan_id", 0));
        // On an approved team the create row opens team info instead of the form, and both the
        // members and invite rows pass tuan 1 on.
        assertEquals(TeamInfoActivity.class.getName(), clicked(act, R.id.ll_createTeam).getComponent().getClassName());
        Intent members = clicked(act, R.id.ll_myMember);
        assertEquals(MyMemberActivity.class.getName(), members.getComponent().getClassName());
        assertEquals(1, members.getIntExtra("tuan", -1));
        Intent invite = clicked(act, R.id.ll_recomendMember);
        assertEquals(RecomendActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(1, invite.getIntExtra("tuan", -1));
    }

    @Test
    public void memberOpensTeamFromMineTabAndLeavesIt() {
        Map<String, Object> t = team(server.store(), user("13800000003", "123456", 1), 1);
        Map<String, Object> u = user("13800000001", "123456", 1);
        // The member is tied to the team through `tuan_id` on the user map alone, and the team's
        // leader is a different user.
        u.put("tuan_id", t.get("id"));
        MainActivity main = MineTabTest.mineTab(u);
        assertEquals("我的团队", text(main, R.id.mine_tv_tiem));
        click(main.findViewById(R.id.ll_team));
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(1, i.getIntExtra("tuan", -1));
        MyTeamActivity act = hub(i);
        await(() -> "星光团".equals(text(act, R.id.tv_title)));
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_showInfo).getVisibility());
        // For a member the team details are shown and the leader actions are hidden; the submit
        // button here leaves the team.
        assertEquals(View.GONE, act.findViewById(R.id.ll_op).getVisibility());
        click(act.findViewById(R.id.bt_submit));
        awaitToast("已退出团队");
        assertTrue(act.isFinishing());
        // After leaving, the server has reset `tuan_id` on this same user map to 0.
        assertEquals(0, u.get("tuan_id"));
    }

    @Test
    public void createTeamFollowsReviewStateAndApplicationChecksFields() throws Exception {
        Map<String, Object> u = user("13800000001", "123456", 1);
        Map<String, Object> t = team(server.store(), u, 3);
        MyTeamActivity act = hub(u, 0);
        // While the team is under review (3), the tap starts nothing and only shows the
        // under-review toast.
        assertEquals(null, clicked(act, R.id.ll_createTeam));
        assertEquals("您的团队资料正在审核...", ShadowToast.getTextOfLatestToast());
        // The pending team is removed so the form can be tested on an empty table.
        server.store().table("teams").remove(t);

        EditTeamActivity edit = Robolectric.buildActivity(EditTeamActivity.class).setup().get();
        List<EditText> f = views(edit.findViewById(R.id.layout_content), EditText.class);
        f.get(0).setText("星光团");
        f.get(1).setText("2");
        f.get(2).setText("礼仪");
        click(edit.findViewById(R.id.bt_submit));
        // With every text filled but no photo, the photo message is shown first.
        assertEquals("请上传团队照片", ShadowToast.getTextOfLatestToast());
        click(edit.findViewById(R.id.iv_photo));
        pick(edit, "team.png");
        awaitReply(edit);
        click(edit.findViewById(R.id.bt_submit));
        // A headcount of 2 is refused once a photo exists, because at least 3 is required; nothing
        // reaches the table.
        assertEquals("输入的团队人数需大于等于3", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().table("teams").isEmpty());
    }
}
