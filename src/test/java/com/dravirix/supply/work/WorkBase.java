/*
 * Builds on ServerTestBase to seed application rows straight into the server's store and to drive
 * screens as a user would. Every click is followed by idling the main looper, so posted work and
 * toasts settle before the next assertion. Option and date pickers are taken as the latest dialog
 * and confirmed with its positive button. shown lays a root out at a fixed 1080 by 4000 size so
 * that list rows exist, then joins the texts of views that are visible up to that root.
 */
package com.dravirix.supply.work;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dravirix.supply.ServerTestBase;

import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/** Notices and applications as the server holds them, and the picker dialogs driven as a user does. */
abstract class WorkBase extends ServerTestBase {

    /** An application as the enroll endpoint stores it; status 0 applied, 2 shortlisted, 1 hired. */
    Map<String, Object> apply(Map<String, Object> n, Map<String, Object> talent, int status) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("act_id", n.get("id"));
        a.put("user_id", talent.get("id"));
        a.put("status", status);
        a.put("add_time", "2026-01-02 10:00:00");
        // The returned map is what tests later read status from and add columns such as pay or
        // apply_type to.
        return server.store().insert("applies", a);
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
        // Only the first NumberPicker in the dialog is set, so a dialog with several wheels has
        // the rest left as they are.
        views(d.getWindow().getDecorView(), NumberPicker.class).get(0).setValue(position);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Sets the shown date picker to the day (month 1-12) and confirms. */
    static void pickDate(int y, int m, int day) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 5 is passed as 4.
        views(d.getWindow().getDecorView(), DatePicker.class).get(0).updateDate(y, m - 1, day);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Lays the screen out (rows of lists included) and joins the texts of the views shown, "|" after each. */
    static String shown(View root) {
        // Exact specs force a full layout, and a RecyclerView creates rows only for this height,
        // so rows beyond it are not listed.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        StringBuilder b = new StringBuilder();
        for (TextView t : views(root, TextView.class)) if (visible(t, root)) b.append(t.getText()).append('|');
        return b.toString();
    }

    static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    /** The view and its parents up to root are all visible. */
    private static boolean visible(View v, View root) {
        // Walks parents up to root; any ancestor that is GONE or INVISIBLE hides the text.
        for (; v != root; v = (View) v.getParent()) if (v.getVisibility() != View.VISIBLE) return false;
        return root.getVisibility() == View.VISIBLE;
    }
}
