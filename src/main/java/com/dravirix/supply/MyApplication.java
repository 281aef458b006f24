/*
 * Keeps app-wide state in statics: the login preferences, the application instance, and two lists
 * of open activities that can be closed as a group. onCreate must run before loginInfo or
 * getInstance are read, since both stay null until then.
 */
package com.dravirix.supply;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    /** 登录信息：user_id、rose（1 艺人，2 雇主）、tuan_id 等 */
    public static SharedPreferences loginInfo;
    private static MyApplication instance;
    /** 主页面（addAct），退出登录时由 finishAct 关闭 */
    private static final List<Activity> mainActs = new ArrayList<>();
    /** 登录、发布、支付流程的页面（addActivity），由 finishAllActivity 一起关闭 */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        loginInfo = getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static void addAct(Activity activity) {
        mainActs.add(activity);
    }

    public static void finishAct() {
        finish(mainActs);
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void finishAllActivity() {
        finish(activities);
    }

    /**
     * Each activity not already finishing is finished, and then the list is cleared so closed
     * activities are no longer held. This is the only place where entries leave either list.
     */
    private static void finish(List<Activity> list) {
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        list.clear();
    }
}
