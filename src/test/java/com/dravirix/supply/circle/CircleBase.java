/*
 * Shared setup for the circle tests. row() inserts a server row owned by a user, and tab() opens
 * MainActivity, taps a bottom tab and waits for that tab's fragment view. list() waits for a
 * RecyclerView to reach an item count, and laid() gives it a fixed size so its children exist. The
 * opened activity stays in main so tests can read the intents it starts.
 */
package com.dravirix.supply.circle;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravirix.supply.ServerTestBase;
import com.dravirix.supply.activity.MainActivity;

import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

/** Rows as the app's own calls leave them on the server, and MainActivity opened on a tab. */
abstract class CircleBase extends ServerTestBase {
    MainActivity main;

    /** A row of a server table, with user_id and add_time, from key/value pairs. */
    Map<String, Object> row(String table, Map<String, Object> user, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", user.get("id"));
        m.put("add_time", Store.now());
        // kv holds key, value pairs in turn; they are put after user_id and add_time, so a pair
        // can overwrite either.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return server.store().insert(table, m);
    }

    /** Opens MainActivity, taps the bottom tab and returns the view of its fragment of that class. */
    View tab(int tabId, Class<? extends Fragment> page) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tabId).performClick();
        // A one-element array lets the await lambda pass the found view out, since a lambda can
        // only capture effectively final locals.
        View[] v = new View[1];
        await(() -> {
            // Polled on every try because the fragment and its view may exist only after the tab
            // click has been processed.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (page.isInstance(f)) v[0] = f.getView();
            return v[0] != null;
        });
        return v[0];
    }

    /** Waits until the list holds n items and lays it out; returns it. */
    static RecyclerView list(View parent, int id, int n) {
        RecyclerView[] rv = new RecyclerView[1];
        // Waiting for the exact count n means the list is returned only once the expected rows
        // have loaded.
        await(() -> (rv[0] = parent.findViewById(id)) != null && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() == n);
        return laid(rv[0]);
    }

    static RecyclerView laid(RecyclerView rv) {
        // Measuring and laying out at 1000 by 4000 pixels makes the list create child views, which
        // getChildAt needs.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }
}
