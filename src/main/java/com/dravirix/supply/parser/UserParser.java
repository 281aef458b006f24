/*
 * Maps a JSON array of user records to User objects with an id, a nickname and two image paths.
 * Each raw record is logged through LogUtils.e after it is parsed.
 */
package com.dravirix.supply.parser;

import com.dravirix.supply.model.User;
import com.dravirix.supply.parser.impl.AbstractResultParser;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.URLConstant;
import com.dravirix.supply.utils2.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserParser extends AbstractResultParser<List<User>> {

    @Override
    public List<User> parserData(Object data) {
        // Non-array input returns an empty list and logs nothing.
        List<User> users = new ArrayList<>();
        if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = JsonUtils.getJSONObject(array, i);
                users.add(getUser(object));
                LogUtils.e("全部数据", object.toString());
            }
        }
        return users;
    }

    private User getUser(JSONObject object) {
        User user = new User();
        user.setId(JsonUtils.getInt(object, "user_id"));
        user.setName(JsonUtils.getString(object, "nickname"));
        // Both p_url and head_pic get the base URL prepended; for example, base B and head_pic x
        // give Bx.
        user.setPicPath(URLConstant.getUrl() + JsonUtils.getString(object, "p_url"));
        user.setUserImg(URLConstant.getUrl() + JsonUtils.getString(object, "head_pic"));
        return user;
    }
}
