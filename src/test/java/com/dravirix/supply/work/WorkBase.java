package com.dravirix.supply.work;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dravirix.supply.ServerTestBase;

import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/** Notices and applications as the server holds them, and the picker dialogs driven as a user does. */
abstract class WorkBase extends ServerTestBase {

    Map<String, Object> notice(Map<String, Object> owner, String title) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("user_id", owner.get("id"));
        n.put("activity", title);
        n.put("type_name", "礼仪模特");
        n.put("price", "300");
        n.put("amount", "2");
        n.put("status", 1);
        n.put("add_time", "2026-01-01 10:00:00");
        return server.store().insert("notices", n);
    }

    /** An application as the enroll endpoint stores it; status 0 applied, 2 shortlisted, 1 hired. */
    Map<String, Object> apply(Map<String, Object> n, Map<String, Object> talent, int status) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("act_id", n.get("id"));
        a.put("user_id", talent.get("id"));
        a.put("status", status);
        a.put("add_time", "2026-01-02 10:00:00");
        return server.store().insert("applies", a);
    }

    static int id(Map<String, Object> row) {
        return ((Number) row.get("id")).intValue();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view and lets the main looper run (as between two taps of a user). */
    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this Integer tag (the data-binding layouts tell their buttons apart by tag). */
    static View tagged(Activity a, int tag) {
        return a.getWindow().getDecorView().findViewWithTag(tag);
    }

    /** Turns the wheel of the shown option picker to the position and confirms. */
    static void pickOption(int position) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) first(d.getWindow().getDecorView(), NumberPicker.class)).setValue(position);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Sets the shown date picker to the day (month 1-12) and confirms. */
    static void pickDate(int y, int m, int day) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) first(d.getWindow().getDecorView(), DatePicker.class)).updateDate(y, m - 1, day);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Lays the screen out (rows of lists included) and joins the texts of the views shown, "|" after each. */
    static String shown(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        StringBuilder b = new StringBuilder();
        collect(root, b);
        return b.toString();
    }

    static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    static View first(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = first(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        return null;
    }
}
