/*
 * Maps a JSON array of comment objects to Comment models holding the comment text and the
 * commenter's nickname. DynamicParser uses it for the comment array nested in each feed entry.
 */
package com.dravirix.supply.parser;

import com.dravirix.supply.model.Comment;
import com.dravirix.supply.parser.impl.AbstractResultParser;
import com.dravirix.supply.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentParser extends AbstractResultParser<List<Comment>> {

    @Override
    public List<Comment> parserData(Object data) {
        List<Comment> list = new ArrayList<>();
        // Non-array input gives an empty list.
        if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            for (int i = 0; i < array.length(); i++) {
                list.add(getComment(JsonUtils.getJSONObject(array, i)));
            }
        }
        return list;
    }

    private Comment getComment(JSONObject object) {
        Comment comment = new Comment();
        comment.setContent(JsonUtils.getString(object, "comment"));
        comment.setUserName(JsonUtils.getString(object, "nickname"));
        return comment;
    }

}
