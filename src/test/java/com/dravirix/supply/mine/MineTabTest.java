/*
 * Opens the main screen's mine tab for a logged-in user and checks what it shows from the
 * Index/personal reply, the avatar upload, and which screen each entry opens for role 1 and role
 * 2. mineTab is shared with AuthInviteTest, which uses it to read the review status after
 * submitting.
 */
package com.dravirix.supply.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dravirix.supply.Activity2.MyMessageActivity;
import com.dravirix.supply.Activity2.MyOrderAct;
import com.dravirix.supply.Activity2.OptionsActivity2;
import com.dravirix.supply.Activity2.PersonalInfoActivity2;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.MainActivity;
import com.dravirix.supply.activity.MyTeamActivity;
import com.dravirix.supply.activity.PersonalInfoActivity;
import com.dravirix.supply.activity.RecomendActivity;
import com.dravirix.supply.activity.WalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** The mine tab: what Index/personal answers, the avatar, the entries by role. */
public class MineTabTest extends MineBase {

    /** Logs the user in, opens the main screen and its mine tab, and waits for Index/personal. */
    static MainActivity mineTab(Map<String, Object> u) {
        login(u);
        MainActivity act = mainScreen();
        // Clears the intents started while the main screen opened, so opened() sees only those
        // from the taps below.
        shadowOf(act).clearNextStartedActivities();
        act.findViewById(R.id.bottom_center).performClick();
        // The tab counts as loaded once tv_name shows the nickname from the server's user map,
        // meaning the personal reply has been applied.
        await(() -> act.findViewById(R.id.tv_name) != null && u.get("nickname").equals(text(act, R.id.tv_name)));
        return act;
    }

    /**
     * Clicks the entry and returns the class name of the next started intent; the opened screen
     * itself is never run.
     */
    private static String opened(MainActivity act, int id) {
        click(act.findViewById(id));
        return shadowOf(act).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void talentSeesProfileSavesPickedAvatarAndOpensEntries() throws Exception {
        Map<String, Object> u = user("13800000001", "123456", 1);
        MainActivity act = mineTab(u);
        // A fresh role-1 user sees the unverified status, the team label, the ID prefix, and no
        // order row.
        assertEquals("未验证", text(act, R.id.tv_status));
        assertEquals("我的好友", text(act, R.id.mine_tv_tiem));
        assertEquals("ID:" + u.get("id"), text(act, R.id.tv_fa_id));
        assertEquals(View.GONE, act.findViewById(R.id.ll_order).getVisibility());

        click(act.findViewById(R.id.iv_headImg));
        pick(act, "face.png");
        // Two waits: first the picked image is shown locally, then the server stores the uploaded
        // path, which must be an /Uploads/ .png path.
        await(() -> ((ImageView) act.findViewById(R.id.iv_headImg)).getDrawable() != null);
        await(() -> String.valueOf(u.get("head_pic")).endsWith(".png"));
        assertTrue(u.get("head_pic").toString().startsWith("/Uploads/"));

        assertEquals(PersonalInfoActivity2.class.getName(), opened(act, R.id.ll_personInfo));
        assertEquals(WalletActivity.class.getName(), opened(act, R.id.ll_wallet));
        assertEquals(OptionsActivity2.class.getName(), opened(act, R.id.ll_auth));
        assertEquals(RecomendActivity.class.getName(), opened(act, R.id.ll_comment));
        assertEquals(MyOrderAct.class.getName(), opened(act, R.id.ll_my_order));
        assertEquals(MyMessageActivity.class.getName(), opened(act, R.id.ll_message));
        click(act.findViewById(R.id.ll_team));
        Intent team = shadowOf(act).getNextStartedActivity();
        assertEquals(MyTeamActivity.class.getName(), team.getComponent().getClassName());
        // The team screen is opened with tuan 0 for this user.
        assertEquals(0, team.getIntExtra("tuan", -1));
    }

    @Test
    public void employerSeesOrdersInsteadOfTeamAndOwnProfileScreen() {
        Map<String, Object> u = user("13800000002", "123456", 2);
        // is_check 2 is set before the tab opens, so it shows the verified status.
        u.put("is_check", 2);
        MainActivity act = mineTab(u);
        assertEquals("已认证", text(act, R.id.tv_status));
        assertEquals(View.GONE, act.findViewById(R.id.ll_team).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_order).getVisibility());
        assertEquals(PersonalInfoActivity.class.getName(), opened(act, R.id.ll_personInfo));
        click(act.findViewById(R.id.ll_order));
        // The order row switches the main pager to page 2 instead of starting a screen.
        assertEquals(2, MainActivity.mViewPager.getCurrentItem());
    }
}
