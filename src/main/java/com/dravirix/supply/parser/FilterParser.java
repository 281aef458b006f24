/*
 * Reads filter option data from JSON. parserData takes one object whose keys (country, city, sex,
 * weight, height, shoesize, type_name, tag) each hold an array of objects. It returns a map from
 * the same key to the list of label strings. parserDataTag turns an array of type entries into Tag
 * objects that carry only id and title.
 */
package com.dravirix.supply.parser;

import com.dravirix.supply.model.Tag;
import com.dravirix.supply.parser.impl.AbstractResultParser;
import com.dravirix.supply.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilterParser extends AbstractResultParser<Map<String, List<String>>> {
    @Override
    public Map<String, List<String>> parserData(Object data) {
        Map<String, List<String>> map = new HashMap<>();
        // Input that is not a JSONObject returns an empty map, so map.get then returns null for
        // every key instead of an empty list.
        if (data instanceof JSONObject) {
            JSONObject object = (JSONObject) data;

            JSONArray country = JsonUtils.getJsonArray(object, "country");
            map.put("country", getFilterList(country));

            JSONArray city = JsonUtils.getJsonArray(object, "city");
            map.put("city", getFilterList(city));

            JSONArray sex = JsonUtils.getJsonArray(object, "sex");
            map.put("sex", getFilterList(sex));

            JSONArray weight = JsonUtils.getJsonArray(object, "weight");
            map.put("weight", getFilterList(weight));

            JSONArray height = JsonUtils.getJsonArray(object, "height");
            map.put("height", getFilterList(height));

            JSONArray shoesize = JsonUtils.getJsonArray(object, "shoesize");
            map.put("shoesize", getFilterList(shoesize));

            // type_name entries hold their label under type_name rather than tag, so they go
            // through getTypeNameList while every other key uses getFilterList.
            JSONArray type_name = JsonUtils.getJsonArray(object, "type_name");
            map.put("type_name", getTypeNameList(type_name));

            JSONArray tag = JsonUtils.getJsonArray(object, "tag");
            map.put("tag", getFilterList(tag));
        }
        return map;
    }

    public List<Tag> parserDataTag(Object data) {
        List<Tag> tags = new ArrayList<>();
        if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            for (int i = 0; i < array.length(); i++) {
                tags.add(getTag(JsonUtils.getJSONObject(array, i)));
            }
        }
        return tags;
    }

    private Tag getTag(JSONObject jsonObject) {
        Tag tag = new Tag();
        // Only id and title are set here; checked stays false and type stays 0.
        tag.setId(JsonUtils.getInt(jsonObject, "type_id"));
        tag.setTitle(JsonUtils.getString(jsonObject, "type_name"));
        return tag;
    }

    private List<String> getFilterList(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Only each object's tag field is kept; for example, [{tag:A},{tag:B}] becomes [A, B].
            list.add(JsonUtils.getString(JsonUtils.getJSONObject(array, i), "tag"));
        }
        return list;
    }

    private List<String> getTypeNameList(JSONArray type) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < type.length(); i++) {
            list.add(JsonUtils.getString(JsonUtils.getJSONObject(type, i), "type_name"));
        }
        return list;
    }

}
