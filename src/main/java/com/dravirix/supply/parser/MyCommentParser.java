/*
 * Turns a JSON array of comment records into MyComment objects holding the nickname, a visibility
 * flag, the type name and the add time.
 */
package com.dravirix.supply.parser;

import com.dravirix.supply.model.MyComment;
import com.dravirix.supply.parser.impl.AbstractResultParser;
import com.dravirix.supply.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCommentParser extends AbstractResultParser<List<MyComment>> {

    @Override
    public List<MyComment> parserData(Object data) {
        List<MyComment> list = new ArrayList<>();
        // Non-array input yields an empty list.
        if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            for (int i = 0; i < array.length(); i++) {
                list.add(getComment(JsonUtils.getJSONObject(array, i)));
            }
        }
        return list;
    }

    private MyComment getComment(JSONObject object) {
        MyComment myComment = new MyComment();
        myComment.setName(JsonUtils.getString(object,"nickname"));
        // is_show is read as an int, while the other three fields stay strings.
        myComment.setIsShow(JsonUtils.getInt(object,"is_show"));
        myComment.setTypeName(JsonUtils.getString(object,"type_name"));
        myComment.setTime(JsonUtils.getString(object,"add_time"));
        return myComment;
    }

}
