package com.dravirix.supply.account;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.supply.ServerTestBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Helpers of the account tests: bound views without ids, SMS codes. */
abstract class AccountBase extends ServerTestBase {

    /** The view of this type whose text or hint is s (data-bound views carry no id). */
    static <T extends TextView> T find(Activity a, Class<T> type, String s) {
        List<View> todo = new ArrayList<>();
        todo.add(a.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View v = todo.remove(0);
            if (type.isInstance(v) && (s.equals(String.valueOf(((TextView) v).getText())) || s.equals(String.valueOf(((TextView) v).getHint())))) return type.cast(v);
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + s);
    }

    /** The newest SMS code the server issued to the mobile, or null. */
    String code(String mobile) {
        List<Map<String, Object>> sent = server.store().where("codes", "mobile", mobile);
        return sent.isEmpty() ? null : (String) sent.get(sent.size() - 1).get("code");
    }
}
