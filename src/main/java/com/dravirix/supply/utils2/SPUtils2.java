/*
 * Saves and reads values in one private preferences file, choosing the typed call from the runtime
 * type of the value or default: Integer and Boolean keep their type, and anything else, null
 * included, is stored as String.valueOf text.
 */
package com.dravirix.supply.utils2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具；sign 为 OkGo 请求的签名参数
 */
public class SPUtils2 {
    /**
     * Hashed once, when the class is first used.
     */
    public static String sign = MD5Utils2.getMD5Str("YOUR_SIGN_KEY");
    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // get already sees the value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // Defaults other than Integer or Boolean read strings, so a key put as an int and read
        // with a string default throws ClassCastException.
        return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }
}
