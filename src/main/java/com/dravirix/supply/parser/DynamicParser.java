/*
 * Converts a JSON array of feed entries into Dynamic models. For each entry, getDynamic copies the
 * scalar fields and prefixes the avatar and every image URL with the base URL. It hands the nested
 * comment array to a fresh CommentParser, so each entry carries its own image list and comment
 * list.
 */
package com.dravirix.supply.parser;

import com.dravirix.supply.model.Dynamic;
import com.dravirix.supply.parser.impl.AbstractResultParser;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.URLConstant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicParser extends AbstractResultParser<List<Dynamic>> {

    @Override
    public List<Dynamic> parserData(Object data) {
        List<Dynamic> list = new ArrayList<>();
        if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            for (int i = 0; i < array.length(); i++) {
                list.add(getDynamic(JsonUtils.getJSONObject(array, i)));
            }
        }
        return list;
    }

    private Dynamic getDynamic(JSONObject object) {
        Dynamic dynamic = new Dynamic();
        dynamic.setId(JsonUtils.getInt(object, "id"));
        dynamic.setAddTime(JsonUtils.getString(object, "add_time"));
        dynamic.setContent(JsonUtils.getString(object, "content"));
        dynamic.setUserPhotoUrl(URLConstant.getUrl() + JsonUtils.getString(object, "head_pic"));
        // getImgs walks the imgs array of objects and keeps only their img_url values, each
        // prefixed with the base URL.
        dynamic.setImgUrl(getImgs(JsonUtils.getJsonArray(object, "imgs")));
        // support_list and support_text are stored as raw strings and are not split into
        // individual users here.
        dynamic.setUsers(JsonUtils.getString(object, "support_list"));
        dynamic.setUserName(JsonUtils.getString(object, "nickname"));
        dynamic.setThumb(JsonUtils.getString(object, "support_text"));
        dynamic.setComment(new CommentParser().parserData(JsonUtils.getJsonArray(object, "comment")));
        return dynamic;
    }

    private ArrayList<String> getImgs(JSONArray jsonArray) {
        ArrayList<String> imgs = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            imgs.add(URLConstant.getUrl() + JsonUtils.getString(JsonUtils.getJSONObject(jsonArray, i), "img_url"));
        }
        return imgs;
    }
}
