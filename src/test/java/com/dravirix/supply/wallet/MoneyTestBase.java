/*
 * Shared helpers for the wallet tests, built on ServerTestBase. `loggedIn` creates a user of a
 * role, credits the stub store and logs in. `publish` creates a notice through the same endpoint
 * the app uses and returns the new id. `balance` reads the stored money. `shown` finds a visible
 * TextView by its text or hint.
 */
package com.dravirix.supply.wallet;

import android.app.Activity;
import android.widget.TextView;

import com.dravirix.supply.ServerTestBase;

import java.util.Map;

/** Logs in a user whose balance a test credits, and finds what a screen shows by its text. */
abstract class MoneyTestBase extends ServerTestBase {

    /** A logged-in user of the role, credited with the amount (0: nothing credited). */
    protected Map<String, Object> loggedIn(String mobile, int rose, double credit) {
        Map<String, Object> u = user(mobile, "123456", rose);
        // A credit of 0 or less skips the store, so the user starts with no ledger entry.
        if (credit > 0) server.store().credit(id(u), credit);
        login(u);
        return u;
    }

    /** A notice the employer publishes through the publishing endpoint, with the keys EditNoticeActivity sends; its id. */
    protected static int publish(int employer, String title, int amount, int price, int fee, int group) {
        String r = post("Notice/publishAct", employer, "activity", title, "type_name", "车展模特", "start_time", "2030-05-01 09:00",
                "ming_time", "2030-05-01 18:00", "end_time", "2030-04-30", "amount", String.valueOf(amount), "price", String.valueOf(price),
                "huoress", "上海", "require", "身高170", "is_group", String.valueOf(group), "jiajifei", String.valueOf(fee));
        // The greedy leading `.*` makes the capture take the last `"id":` digits in the reply; for
        // a reply such as `{"data":{"id":7}}` the result is 7. A reply with no id is left
        // unchanged by `replaceAll`, so `parseInt` throws.
        return Integer.parseInt(r.replaceAll(".*\"id\":(\\d+).*", "$1"));
    }

    protected double balance(int userId) {
        // The column is parsed through its string form, so an int or a double in the store both
        // read as a double.
        return Double.parseDouble(String.valueOf(server.store().find("users", "id", userId).get("money")));
    }

    /** The shown TextView (or EditText) whose text or hint is s, or null. */
    protected static TextView shown(Activity a, String s) {
        // The first match in view-tree order is returned; `isShown` skips views that are hidden
        // themselves or under a hidden parent.
        for (TextView t : views(a.getWindow().getDecorView(), TextView.class))
            if (t.isShown() && (s.contentEquals(t.getText()) || s.contentEquals(String.valueOf(t.getHint())))) return t;
        return null;
    }
}
