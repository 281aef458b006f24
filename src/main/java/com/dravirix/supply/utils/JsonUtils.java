/*
 * Reads fields from org.json values without throwing: a null container or an absent or mistyped
 * field gives "", 0, a fresh empty array or object, or null for an array element, so callers can
 * chain lookups without null checks.
 */
package com.dravirix.supply.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 取 JSON 字段；缺少的字段得到 ""、0 或空的 JSONArray / JSONObject
 */
public class JsonUtils {

    public static String getString(JSONObject object, String name) {
        return object == null ? "" : object.optString(name);
    }

    public static int getInt(JSONObject object, String name) {
        return object == null ? 0 : object.optInt(name);
    }

    /** 数字以字符串给出时，如 "12" */
    public static int getStringInt(JSONObject object, String name) {
        try {
            // Trims first, so " 12 " gives 12; empty, non-numeric or out-of-int-range text falls
            // to the catch and gives 0.
            return Integer.parseInt(getString(object, name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static JSONObject getJSONObject(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    public static JSONArray getJsonArray(JSONObject object, String name) {
        JSONArray array = object == null ? null : object.optJSONArray(name);
        return array == null ? new JSONArray() : array;
    }

    public static JSONObject getJsonObject(JSONObject object, String name) {
        JSONObject obj = object == null ? null : object.optJSONObject(name);
        return obj == null ? new JSONObject() : obj;
    }
}
