/*
 * Checks the main screen after login against the stub server. It covers the four pager tabs and
 * their bottom buttons, and entries that change with the role number passed to user: 1 for a
 * talent, 2 for an employer. It also covers the start-up dialogs driven by the store's app_version
 * and redpackets entries, the update download, and the home tab's banner, talents, notices and
 * categories. The home helper finds the IndexFragment among the support fragments, and next
 * returns the class name of the next started activity through awaitStarted.
 */
package com.dravirix.supply.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dravirix.supply.Activity2.AdsActivity2;
import com.dravirix.supply.R;
import com.dravirix.supply.ServerTestBase;
import com.dravirix.supply.activity.CommonWebActivity;
import com.dravirix.supply.activity.JobTypeActivity;
import com.dravirix.supply.activity.MainActivity;
import com.dravirix.supply.activity.ModelListActivity;
import com.dravirix.supply.activity.NoticeActivity;
import com.dravirix.supply.activity.NoticeDetailActivity;
import com.dravirix.supply.fragment.DynamicFragment;
import com.dravirix.supply.fragment.IndexFragment;
import com.dravirix.supply.fragment.MessageFragment;
import com.dravirix.supply.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.Upload;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** The main screen (tabs, role entries, start-up dialogs) and its home tab. */
public class MainScreenTest extends ServerTestBase {

    private MainActivity main() {
        return mainScreen();
    }

    private IndexFragment home(MainActivity a) {
        // The home tab is looked up by type among the attached fragments, and an AssertionError
        // fails the test when none is attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof IndexFragment) return (IndexFragment) f;
        throw new AssertionError("no home tab");
    }

    private String next(MainActivity a) {
        return awaitStarted(a).getComponent().getClassName();
    }

    @Test
    public void tabsSwitchAndTalentOpensSchool() {
        login(user("13800000001", "123456", 1));
        MainActivity a = main();
        // The pager is a static field, so it is read through the class rather than the activity.
        assertEquals(4, MainActivity.mViewPager.getAdapter().getCount());
        Class<?>[] tabs = {IndexFragment.class, DynamicFragment.class, MessageFragment.class, MineFragment.class};
        int[] buttons = {R.id.bottom_index, R.id.bottom_shop, R.id.bottom_surround, R.id.bottom_center};
        for (int i = 0; i < 4; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(i, MainActivity.mViewPager.getCurrentItem());
            Fragment shown = null;
            // The shown tab is the fragment in the viewpager container whose user-visible hint is
            // set; a later match overwrites an earlier one.
            for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.getId() == R.id.viewpager && f.getUserVisibleHint()) shown = f;
            assertTrue(tabs[i].isInstance(shown));
        }
        // For role 1, bottom_activities is hidden and bottom_activities2 is the entry; the
        // employer test below checks the reverse.
        assertEquals(View.GONE, a.findViewById(R.id.bottom_activities).getVisibility());
        a.findViewById(R.id.bottom_activities2).performClick();
        Intent web = awaitStarted(a);
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // The talent entry opens the web screen with intent_type 13, while the pager stays on tab
        // 3, the last one clicked, so launching does not switch tabs.
        assertEquals(13, web.getIntExtra("intent_type", 0));
        assertEquals(3, MainActivity.mViewPager.getCurrentItem());
    }

    @Test
    public void employerOpensJobTypeAndStaysOnItsTab() {
        login(user("13800000002", "123456", 2));
        main().findViewById(R.id.bottom_center).performClick();
        MainActivity a = main();
        // For role 2 the talent entry is hidden, and bottom_activities opens the job type screen
        // without moving the pager off item 0.
        assertEquals(View.GONE, a.findViewById(R.id.bottom_activities2).getVisibility());
        a.findViewById(R.id.bottom_activities).performClick();
        assertEquals(JobTypeActivity.class.getName(), next(a));
        assertEquals(0, MainActivity.mViewPager.getCurrentItem());
    }

    @Test
    public void noRedPacketShowsAdAndNoUpdateForSameVersion() {
        login(user("13800000001", "123456", 1));
        MainActivity a = main();
        // With no red packet and an unchanged version, the advertisement dialog is the only
        // start-up dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof MainActivity.MyAdvertisementView);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Exactly one shown dialog, together with no alert dialog, proves that no update prompt
        // appeared.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_advertisement).performClick();
        Intent ad = awaitStarted(a);
        assertEquals(AdsActivity2.class.getName(), ad.getComponent().getClassName());
        // The advertisement opens its page with device/1 in the URL.
        assertEquals("http://app.example/index.php/Mobile/Index/merchant/device/1", ad.getStringExtra("ads_url"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newerVersionAndRedPacketShowTheirDialogs() {
        Map<String, Object> u = user("13800000001", "123456", 1);
        login(u);
        ((Map<String, Object>) server.store().data.get("app_version")).put("id", 2);
        Map<String, Object> p = new HashMap<>();
        p.put("user_id", u.get("id"));
        p.put("money", 5);
        p.put("status", 0);
        // An unopened packet (status 0) for this user makes the red packet dialog appear at start.
        server.store().insert("redpackets", p);
        main();
        Dialog[] red = new Dialog[1];
        // The red dialog is captured inside the lambda through a one-element array, because a
        // lambda cannot assign a local variable; both dialogs must be present before the await
        // ends.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && (red[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MainActivity.RedDialog).findFirst().orElse(null)) != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复已知问题", shadowOf(update).getMessage().toString());
        assertEquals("版本升级", shadowOf(update).getTitle().toString());
        red[0].findViewById(R.id.iv_advertisement).performClick();
        // A money value of 5 is shown with two decimals and the currency sign, as "5.00元".
        assertEquals("5.00元", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_money)).getText().toString());
        // Opening the packet sets its status to 1 on the server, so it is not offered again.
        assertEquals(1, server.store().find("redpackets", "user_id", u.get("id")).get("status"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void updateDownloadsIntoTheAppsOwnFilesAndDropsAForeignArchive() {
        login(user("13800000001", "123456", 1));
        Upload apk = new Upload();
        apk.fileName = "app.apk";
        // The data is 4096 zero bytes, so it is not a real archive.
        apk.data = new byte[4096];
        Map<String, Object> version = (Map<String, Object>) server.store().data.get("app_version");
        version.put("id", 2);
        // The version's url points at the stub server's stored copy of that upload.
        version.put("url", "http://api.example" + server.store().saveUpload(apk));
        // External storage is reported as mounted before the screen starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity a = main();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test expects the download at getFilesDir()/apk, first to appear and then to be
        // deleted, as the test name says a foreign archive is dropped.
        File file = new File(a.getFilesDir(), "apk");
        await(file::exists);
        await(() -> !file.exists());
    }

    @Test
    public void homeShowsBannerTalentsAndNotices() {
        Map<String, Object> boss = user("13800000002", "123456", 2);
        Map<String, Object> talent = user("13800000003", "123456", 1);
        // The nickname is set on the returned map before the screen loads, and row 1 of the talent
        // grid is expected to show it.
        talent.put("nickname", "小美");
        notice(boss, "车展");
        // The later notice is kept to check that the newest notice is listed first.
        Map<String, Object> latest = notice(boss, "婚礼");
        login(user("13800000001", "123456", 1));
        MainActivity a = main();
        View v = home(a).getView();
        AdapterView<?> people = v.findViewById(R.id.gv_people), list = v.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("婚礼", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("婚礼的要求", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // Two role-1 users exist, the logged-in one and the talent; position 1 is the talent.
        assertEquals(2, people.getAdapter().getCount());
        assertEquals("小美", ((TextView) people.getAdapter().getView(1, null, people).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, v.findViewById(R.id.gv_topCategory).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.ll_right2).getVisibility());

        // Tapping a talent opens the web screen with intent_type 3 and the user's id in intent_id.
        people.performItemClick(null, 1, 1);
        Intent i = awaitStarted(a);
        assertEquals(CommonWebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, i.getIntExtra("intent_type", 0));
        assertEquals(talent.get("id"), i.getIntExtra("intent_id", 0));
        list.performItemClick(null, 0, 0);
        i = awaitStarted(a);
        assertEquals(NoticeDetailActivity.class.getName(), i.getComponent().getClassName());
        // The notice detail screen receives the notice id under intent_type, not under an id
        // extra.
        assertEquals(latest.get("id"), i.getIntExtra("intent_type", 0));
        // The banner's first child is an inner pager whose pages arrive asynchronously, hence the
        // wait for children.
        ViewGroup pager = (ViewGroup) ((ViewGroup) v.findViewById(R.id.banner_viewpager)).getChildAt(0);
        await(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        i = awaitStarted(a);
        // A banner page opens the web screen with intent_type 2 and its own URL.
        assertEquals(2, i.getIntExtra("intent_type", 0));
        assertEquals("http://app.example/index.php/Mobile/Index/fishGuide", i.getStringExtra("intent_url"));
        v.findViewById(R.id.ll_moreNotice).performClick();
        assertEquals(NoticeActivity.class.getName(), next(a));
        v.findViewById(R.id.ll_morePeople).performClick();
        assertEquals(ModelListActivity.class.getName(), next(a));
    }

    @Test
    public void employerHomeRenamesEntryAndOpensCategories() {
        login(user("13800000002", "123456", 2));
        MainActivity a = main();
        View v = home(a).getView();
        AdapterView<?> cats = v.findViewById(R.id.gv_topCategory);
        assertEquals("合作咨询", ((TextView) v.findViewById(R.id.tv_right1Title)).getText().toString());
        // For role 2 the category grid is shown, and the right entry is retitled "合作咨询".
        assertEquals(View.VISIBLE, cats.getVisibility());
        assertEquals(2, cats.getAdapter().getCount());
        a.findViewById(R.id.bottom_shop).performClick();
        a.findViewById(R.id.bottom_index).performClick();
        // Leaving the tab and coming back still shows two categories, so revisiting does not add
        // them again.
        assertEquals(2, cats.getAdapter().getCount());
        cats.performItemClick(null, 0, 0);
        assertEquals(ModelListActivity.class.getName(), next(a));
        cats.performItemClick(null, 1, 1);
        // The second category opens intent_type 9, the retitled entry opens 6, and the guide opens
        // 11.
        assertEquals(9, awaitStarted(a).getIntExtra("intent_type", 0));
        v.findViewById(R.id.ll_right1).performClick();
        assertEquals(6, awaitStarted(a).getIntExtra("intent_type", 0));
        v.findViewById(R.id.ll_guide).performClick();
        assertEquals(11, awaitStarted(a).getIntExtra("intent_type", 0));
    }
}
