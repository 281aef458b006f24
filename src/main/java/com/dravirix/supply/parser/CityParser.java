/*
 * Builds City models (id and name) from JSON. parserData flattens one array into a single list.
 * parserCityLists expects an array of groups, each holding a city array, and returns one City list
 * per group in input order.
 */
package com.dravirix.supply.parser;

import com.dravirix.supply.model.City;
import com.dravirix.supply.parser.impl.AbstractResultParser;
import com.dravirix.supply.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityParser extends AbstractResultParser<List<City>> {
    @Override
    public List<City> parserData(Object data) {
        List<City> list = new ArrayList<>();
        if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            for (int i = 0; i < array.length(); i++) {
                list.add(getCity(JsonUtils.getJSONObject(array, i)));
            }
        }
        return list;
    }

    private City getCity(JSONObject object) {
        City city = new City();
        // The id goes through getStringInt, unlike the getInt used for ids in the other parsers.
        city.setId(JsonUtils.getStringInt(object, "id"));
        city.setName(JsonUtils.getString(object, "name"));
        return city;
    }

    public List<List<City>> parserCityLists(JSONArray obj) {
        List<List<City>> lists = new ArrayList<>();
        JSONArray cityArray = null;
        if (obj instanceof JSONArray) {
            parserData(obj);
            for (int i = 0; i < obj.length(); i++) {
                // Group i's list holds the cities of its own city array; for example, groups with
                // 3 and 5 cities give inner lists of sizes 3 and 5.
                cityArray = JsonUtils.getJsonArray(JsonUtils.getJSONObject(obj, i), "city");
                List<City> cities = new ArrayList<>();
                for (int j = 0; j < cityArray.length(); j++) {
                    cities.add(getCity(JsonUtils.getJSONObject(cityArray, j)));
                }
                lists.add(cities);
            }
        }
        return lists;
    }
}
