/*
 * Account-test helpers that locate text views by text or hint and read SMS codes from the server's
 * store.
 */
package com.dravirix.supply.account;

import android.app.Activity;
import android.widget.TextView;

import com.dravirix.supply.ServerTestBase;

import java.util.List;
import java.util.Map;

/** Helpers of the account tests: bound views without ids, SMS codes. */
abstract class AccountBase extends ServerTestBase {

    /** The view of this type whose text or hint is s (data-bound views carry no id). */
    static <T extends TextView> T find(Activity a, Class<T> type, String s) {
        // Text is tried before hint, the first match in layout order wins, and no match fails the
        // test.
        for (T v : views(a.getWindow().getDecorView(), type))
            if (s.equals(String.valueOf(v.getText())) || s.equals(String.valueOf(v.getHint()))) return v;
        throw new AssertionError("no " + type.getSimpleName() + " " + s);
    }

    /** The newest SMS code the server issued to the mobile, or null. */
    String code(String mobile) {
        List<Map<String, Object>> sent = server.store().where("codes", "mobile", mobile);
        // The last matching row is taken; an empty result gives null instead of an index error.
        return sent.isEmpty() ? null : (String) sent.get(sent.size() - 1).get("code");
    }
}
