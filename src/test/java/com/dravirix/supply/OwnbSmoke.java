package com.dravirix.supply;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravirix.supply.Activity2.ClothingActivity;
import com.dravirix.supply.Activity2.ManagerActivity2;
import com.dravirix.supply.Fragment2.MessageFragment2;
import com.dravirix.supply.activity.ManagerModelActivity;
import com.dravirix.supply.activity.ViewPagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

public class OwnbSmoke extends ServerTestBase {
    private Map<String, Object> setup() {
        Map<String, Object> boss = user("13800000001", "123456", 2);
        Map<String, Object> model = user("13800000002", "123456", 1);
        login(boss);
        Map<String, Object> n = new HashMap<>();
        n.put("user_id", boss.get("id")); n.put("title", "T1"); n.put("activity", "T1"); n.put("status", 1);
        n = server.store().insert("notices", n);
        Map<String, Object> a = new HashMap<>();
        a.put("act_id", n.get("id")); a.put("user_id", model.get("id")); a.put("status", 0);
        server.store().insert("applies", a);
        Map<String, Object> m = new HashMap<>();
        m.put("user_id", boss.get("id")); m.put("title", "hello"); m.put("content", "c"); m.put("add_time", "2024"); m.put("is_read", 0);
        server.store().insert("inbox", m);
        return n;
    }

    @Test
    public void manager2() {
        Map<String, Object> n = setup();
        Intent i = new Intent().putExtra("id", ((Number) n.get("id")).intValue());
        ManagerActivity2 act = Robolectric.buildActivity(ManagerActivity2.class, i).setup().get();
        ViewGroup strip = act.findViewById(R.id.pagerSlidingTabStrip);
        assertEquals(4, strip.getChildCount());
        assertEquals("待录用", ((TextView) strip.getChildAt(1)).getText().toString());
        strip.getChildAt(2).performClick();
        ViewPager vp = act.findViewById(R.id.diagongse_viewpager);
        assertEquals(2, vp.getCurrentItem());
        await(() -> { ListView lv = act.findViewById(R.id.apply_lv_tuan); return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() == 1; });
        System.out.println("manager2 ok");
    }

    @Test
    public void managerModel() {
        Map<String, Object> n = setup();
        ManagerModelActivity act = Robolectric.buildActivity(ManagerModelActivity.class, new Intent().putExtra("intent_type", ((Number) n.get("id")).intValue())).setup().get();
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(1000, 1000); rv.layout(0, 0, 1000, 1000);
        View row = rv.getChildAt(0);
        row.findViewById(R.id.iv_check).performClick();
        View bt6 = null;
        ViewGroup bottom = act.findViewById(R.id.ll_botton);
        for (int k = 0; k < bottom.getChildCount(); k++) if (Integer.valueOf(6).equals(bottom.getChildAt(k).getTag())) bt6 = bottom.getChildAt(k);
        assertEquals(View.VISIBLE, bt6.getVisibility());
        bt6.performClick();
        try { awaitToast("已加入暂定名单"); } catch (Throwable t) { System.out.println("TOAST=" + ShadowToast.getTextOfLatestToast()); }
        awaitToast("已加入暂定名单");
        await(() -> rv.getAdapter().getItemCount() == 0);
        System.out.println("managerModel ok");
    }

    @Test
    public void clothing() {
        ClothingActivity act = Robolectric.buildActivity(ClothingActivity.class).setup().get();
        GridView gv = act.findViewById(R.id.gv_clothing);
        await(() -> gv.getAdapter() != null && gv.getAdapter().getCount() > 0);
        gv.performItemClick(null, 0, 0);
        assertEquals(1, shadowOf(act).getResultCode());
        assertEquals("1", shadowOf(act).getResultIntent().getStringExtra("change01"));
        System.out.println("clothing ok");
    }

    @Test
    public void viewer() {
        Intent i = new Intent().putStringArrayListExtra("img_list", new ArrayList<>(Arrays.asList("http://api.example/a.jpg", "http://api.example/b.jpg"))).putExtra("position", 1);
        ViewPagerActivity act = Robolectric.buildActivity(ViewPagerActivity.class, i).setup().get();
        ViewPager vp = (ViewPager) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, vp.getAdapter().getCount());
        assertEquals(1, vp.getCurrentItem());
        System.out.println("viewer ok");
    }

    @Test
    public void message2() {
        setup();
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment2()).commitNow();
        await(() -> { RecyclerView rv = act.findViewById(R.id.rv_fragment2); return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1; });
        ((ViewGroup) act.findViewById(R.id.pagerSlidingTabStrip)).getChildAt(1).performClick();
        await(() -> { ListView lv = act.findViewById(R.id.lv_fragment2); return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() == 1; });
        ListView lv = act.findViewById(R.id.lv_fragment2);
        View row = lv.getAdapter().getView(0, null, lv);
        row.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("MyMessageDetailActivity"));
        System.out.println("message2 ok");
    }
}
