/*
 * Every helper builds an Intent for the target class, adds its extras and hands it to start. The
 * receiving screen must read each extra with the matching type and key.
 */
package com.dravirix.supply.utils;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 页面跳转；参数名：intent_type(int)、intent_id(int)、intent_url(String)、intent_obj(Serializable)
 */
public class ActivityUtils {

    public static void toJumpAct(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public static void toJumpActParamInt(Context context, Class<?> cls, int type) {
        start(context, new Intent(context, cls).putExtra("intent_type", type));
    }

    public static void toJumpActParamInt(Context context, Class<?> cls, int type, int id) {
        start(context, new Intent(context, cls).putExtra("intent_type", type).putExtra("intent_id", id));
    }

    public static void toJumpActParamInt(Context context, Class<?> cls, int type, String url) {
        start(context, new Intent(context, cls).putExtra("intent_type", type).putExtra("intent_url", url));
    }

    public static void toJumpActParamSerializable(Context context, Class<?> cls, Serializable obj) {
        start(context, new Intent(context, cls).putExtra("intent_obj", obj));
    }

    /** 查看大图：img_list 为图片地址，position 为点击的序号 */
    public static void toJumpActImgView(Context context, Class<?> cls, ArrayList<String> imgs, int position) {
        // The receiver reads img_list with getStringArrayListExtra; position is not checked
        // against the list size.
        start(context, new Intent(context, cls).putStringArrayListExtra("img_list", imgs).putExtra("position", position));
    }

    private static void start(Context context, Intent intent) {
        // No new-task flag is added, so context is expected to be an Activity; startActivity from
        // other kinds of context requires that flag.
        context.startActivity(intent);
    }
}
