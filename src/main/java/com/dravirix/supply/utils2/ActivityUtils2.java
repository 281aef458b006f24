/*
 * Remembers activities through weak references so exitAll can finish them together, and opens
 * activities with optional extras; the weak references let a destroyed activity be collected while
 * still listed.
 */
package com.dravirix.supply.utils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity 管理与跳转
 */
public class ActivityUtils2 {
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public static void jumpToActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    //关闭所有已记录的 Activity
    public static void exitAll() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            // Collected or already finishing activities are skipped.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, since removing inside the for-each would throw
        // ConcurrentModificationException.
        activities.clear();
    }
}
