/*
 * Drives a notice's applicant screens against the test server's store. ManagerActivity is where an
 * employer moves applications from applied (status 0) to shortlisted (2) to hired (1) and then
 * settles pay. ManagerModelActivity is the same notice seen by a talent who applied, and
 * ManagerActivity2 shows the four states as tab pages. Each test seeds users, a notice and
 * application rows through WorkBase, logs in, then taps buttons found by integer tag and rows
 * found by nickname. Results are read back from the same application maps and the server's inbox,
 * and every tab switch reloads the list, so each is followed by an await on the shown texts.
 */
package com.dravirix.supply.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dravirix.supply.Activity2.ManagerActivity2;
import com.dravirix.supply.Fragment2.ApplyFragment;
import com.dravirix.supply.Fragment2.CloseFragment;
import com.dravirix.supply.Fragment2.HireFragment;
import com.dravirix.supply.Fragment2.TentativeFragment;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.CommonWebActivity;
import com.dravirix.supply.activity.MainActivity;
import com.dravirix.supply.activity.ManagerActivity;
import com.dravirix.supply.activity.ManagerModelActivity;
import com.dravirix.supply.activity.SendMessageActivity;
import com.dravirix.supply.fragment.MessageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

/** The employer's applicant manager, the talent's view of a notice, and the second manager's four tabs. */
public class ManageTest extends WorkBase {

    /**
     * Rows are matched by this nickname column of a seeded user.
     */
    private static String name(Map<String, Object> u) {
        return (String) u.get("nickname");
    }

    /** Taps the check box of the talent's row. */
    private static void check(android.app.Activity a, Map<String, Object> talent) {
        click(row(a, talent).findViewById(R.id.iv_check));
    }

    /** The talent's row, laid out. */
    private static View row(android.app.Activity a, Map<String, Object> talent) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Called for its layout side effect, so that the RecyclerView has child rows to search;
        // only rows created for the laid-out area are found.
        shown(a);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (name(talent).equals(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) return rv.getChildAt(i);
        // A talent whose row is not laid out fails the test here rather than returning null.
        throw new AssertionError("no row of " + name(talent));
    }

    private int status(Map<String, Object> apply) {
        // Read through Number so that the check works whatever numeric type the stored status ends
        // up as.
        return ((Number) apply.get("status")).intValue();
    }

    @Test
    public void employerShortlistsHiresAndSettlesApplicants() {
        Map<String, Object> boss = user("13800000001", "123456", 2), t1 = user("13800000002", "123456", 1), t2 = user("13800000003", "123456", 1);
        Map<String, Object> t3 = user("13800000004", "123456", 1), n = notice(boss, "礼仪招募"), a1 = apply(n, t1, 0);
        apply(n, t2, 0);
        // t3 is already hired and marked paid, so it belongs only on the settle list, where its
        // row shows the paid icon.
        apply(n, t3, 1).put("pay", 1);
        login(boss);
        // the way in: the messages tab lists the employer's running notices, "manage" opens the manager
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.bottom_surround);
        View[] tab = new View[1];
        await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MessageFragment) tab[0] = f.getView();
            return tab[0] != null && shown(tab[0]).contains("礼仪招募");
        });
        click(tab[0].findViewById(R.id.ll_manager));
        Intent manage = shadowOf(main).getNextStartedActivity();
        assertEquals(ManagerActivity.class.getName(), manage.getComponent().getClassName());
        ManagerActivity a = Robolectric.buildActivity(ManagerActivity.class, manage).setup().get();
        await(() -> shown(a).contains(name(t1)) && shown(a).contains(name(t2)));

        // With nothing checked, tags 6, 7 and 5 only toast a request to select; tag 5 gives the
        // same text as tag 6.
        click(tagged(a, 6));
        assertEquals("请选择暂定模特", toastText());
        click(tagged(a, 7));
        assertEquals("请选择录用模特", toastText());
        click(tagged(a, 5));
        assertEquals("请选择暂定模特", toastText());

        check(a, t1);
        click(tagged(a, 6));
        awaitToast("已加入暂定名单");
        // a1 is the map the store was seeded with, and after the request it reads 2, shortlisted;
        // t1 then leaves the applied list while t2 stays.
        assertEquals(2, status(a1));
        assertFalse(shown(a).contains(name(t1)));
        assertTrue(shown(a).contains(name(t2)));

        // Tag 2 switches to the shortlist tab, which reloads and shows only t1.
        click(tagged(a, 2));
        await(() -> shown(a).contains(name(t1)) && !shown(a).contains(name(t2)));
        check(a, t1);
        click(tagged(a, 5));
        // Tag 5 opens SendMessageActivity for the checked row instead of changing its status.
        assertEquals(SendMessageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(tagged(a, 7));
        awaitToast("录用成功");
        assertEquals(1, status(a1));
        // Hiring also writes an inbox row for the talent, found by its user_id.
        assertEquals("录用通知", server.store().where("inbox", "user_id", t1.get("id")).get(0).get("title"));

        click(tagged(a, 3));
        await(() -> shown(a).contains(name(t1)));
        // The tag 3 tab shows hired t1 but not paid t3, and the message button is hidden there.
        assertFalse(shown(a).contains(name(t3)) || tagged(a, 5).isShown());
        click(tagged(a, 4));
        await(() -> shown(a).contains(name(t1)) && shown(a).contains(name(t3)) && tagged(a, 8).isShown());
        // A paid row's check area shows the payed drawable in place of a box.
        assertEquals(R.drawable.payed, shadowOf(row(a, t3).findViewById(R.id.iv_check).getBackground()).getCreatedFromResId());
        click(tagged(a, 8));
        assertEquals("请选择结算人员!", toastText());
        check(a, t3);
        click(tagged(a, 8));
        // Checking only the paid t3 is refused as already settled.
        assertEquals("您已经结算，无需重复支付", toastText());
        // The second tap unchecks t3, so only unpaid t1 remains selected for settling.
        check(a, t3);
        check(a, t1);
        click(tagged(a, 8));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定结算则需要支付全部模特的费用，是否确定？", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // Confirming settlement opens the web page with intent_type 20 and stores the notice id as
        // act_id on MyApplication.loginInfo for it.
        assertEquals(20, web.getIntExtra("intent_type", 0));
        assertEquals(id(n), MyApplication.loginInfo.getInt("act_id", 0));
    }

    @Test
    public void theSelectionIsTheRowsCheckedOnTheTabShown() {
        Map<String, Object> boss = user("13800000001", "123456", 2), t1 = user("13800000002", "123456", 1), t2 = user("13800000003", "123456", 1);
        Map<String, Object> t3 = user("13800000004", "123456", 1), n = notice(boss, "礼仪招募"), a1 = apply(n, t1, 0), a2 = apply(n, t2, 0), a3 = apply(n, t3, 0);
        // apply_type 2 marks a1 as the row the later comment calls the team leader's.
        a1.put("apply_type", 2);
        login(boss);
        ManagerActivity a = Robolectric.buildActivity(ManagerActivity.class, new Intent().putExtra("intent_type", id(n))).setup().get();
        await(() -> shown(a).contains(name(t3)));
        // select all, then uncheck one: the others stay selected
        click(tagged(a, 9));
        check(a, t3);
        click(tagged(a, 6));
        awaitToast("已加入暂定名单");
        assertEquals(2, status(a1));
        assertEquals(2, status(a2));
        assertEquals(0, status(a3));
        // the ordinary row left, bound where the team leader's row was, shows its measurements
        assertTrue(shown(a).contains(name(t3)) && shown(a).contains("鞋码："));
        // a row checked on one tab is not sent from another
        check(a, t3);
        click(tagged(a, 2));
        await(() -> shown(a).contains(name(t1)) && !shown(a).contains(name(t3)));
        check(a, t1);
        click(tagged(a, 7));
        awaitToast("录用成功");
        assertEquals(1, status(a1));
        assertEquals(0, status(a3));
    }

    @Test
    public void selectAllWithoutANetworkChangesNothing() {
        Map<String, Object> boss = user("13800000001", "123456", 2), n = notice(boss, "礼仪招募");
        login(boss);
        // Clears the shadow ConnectivityManager's active network, so the screen sees no network.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ManagerActivity a = Robolectric.buildActivity(ManagerActivity.class, new Intent().putExtra("intent_type", id(n))).setup().get();
        click(tagged(a, 9));
        // Neither the initial load nor select-all fills the list without a network.
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void talentSeesTheApplicantsAndTheHiredOfANoticeItAppliedTo() {
        Map<String, Object> boss = user("13800000001", "123456", 2), t1 = user("13800000002", "123456", 1), t2 = user("13800000003", "123456", 1);
        Map<String, Object> n = notice(boss, "礼仪招募");
        apply(n, t1, 0);
        // t2 is already hired, so the talent's first tab lists only t1.
        apply(n, t2, 1);
        login(t1);
        ManagerModelActivity a = Robolectric.buildActivity(ManagerModelActivity.class, new Intent().putExtra("intent_type", id(n))).setup().get();
        await(() -> shown(a).contains(name(t1)));
        assertFalse(shown(a).contains(name(t2)));
        click(tagged(a, 7));
        assertEquals("请选择模特", toastText());
        click(tagged(a, 2));
        await(() -> shown(a).contains(name(t2)) && !shown(a).contains(name(t1)));
        // On the hired tab the talent sees buttons 5 and 8 but not 6.
        assertTrue(tagged(a, 5).isShown() && tagged(a, 8).isShown() && !tagged(a, 6).isShown());
    }

    @Test
    public void secondManagerListsEachStateInItsTab() {
        Map<String, Object> boss = user("13800000001", "123456", 2);
        Map<String, Object> n = notice(boss, "礼仪招募");
        String[] names = new String[4];
        // One talent per state: applied, shortlisted, hired, and hired with pay set on the last.
        int[] states = {0, 2, 1, 1};
        for (int i = 0; i < 4; i++) {
            // Phones end in 10 to 13, so each seeded user is distinct.
            Map<String, Object> t = user("1380000001" + i, "123456", 1);
            names[i] = name(t);
            Map<String, Object> ap = apply(n, t, states[i]);
            if (i == 3) ap.put("pay", 1);
        }
        login(boss);
        ManagerActivity2 a = Robolectric.buildActivity(ManagerActivity2.class, new Intent().putExtra("id", id(n))).setup().get();
        ViewGroup strip = a.findViewById(R.id.pagerSlidingTabStrip);
        Class<?>[] pages = {ApplyFragment.class, TentativeFragment.class, HireFragment.class, CloseFragment.class};
        // Hired-and-paid shows only on the close tab, while hired-unpaid shows on both the hire
        // and close tabs.
        String[][] expected = {{names[0]}, {names[1]}, {names[2]}, {names[2], names[3]}};
        for (int tab = 0; tab < 4; tab++) {
            click(strip.getChildAt(tab));
            View page = null;
            // The page is found by the fragment class expected for this tab.
            for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.getClass() == pages[tab]) page = f.getView();
            int t = tab;
            View p = page;
            await(() -> {
                String s = shown(p);
                // Each name must appear exactly when it is expected, so a name shown on the wrong
                // tab fails as well as a missing one.
                for (int i = 0; i < 4; i++) if (s.contains(names[i]) != java.util.Arrays.asList(expected[t]).contains(names[i])) return false;
                return true;
            });
            if (tab == 0) {
                // a tap on the row's check area toggles its box
                click(p.findViewById(R.id.ll_applyad2));
                assertTrue(((CheckBox) p.findViewById(R.id.iv_check_ad2)).isChecked());
                click(p.findViewById(R.id.ll_applyad2));
                assertFalse(((CheckBox) p.findViewById(R.id.iv_check_ad2)).isChecked());
            }
        }
    }
}
