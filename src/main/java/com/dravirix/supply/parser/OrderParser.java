/*
 * Converts a JSON array of order records into Order objects, one per element. Ids, counts and
 * status are read as ints, and the order code and money values as strings.
 */
package com.dravirix.supply.parser;

import com.dravirix.supply.model.Order;
import com.dravirix.supply.parser.impl.AbstractResultParser;
import com.dravirix.supply.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderParser extends AbstractResultParser<List<Order>> {

    @Override
    public List<Order> parserData(Object data) {
        List<Order> list = new ArrayList<>();
        if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            for (int i = 0; i < array.length(); i++) {
                list.add(getOrder(JsonUtils.getJSONObject(array, i)));
            }
        }
        return list;
    }

    private Order getOrder(JSONObject object) {

        Order order = new Order();
        // Two ids are kept: order_id becomes the order's id and id becomes the activity id.
        order.setId(JsonUtils.getInt(object, "order_id"));
        order.setCount(JsonUtils.getInt(object, "count"));
        order.setActId(JsonUtils.getInt(object, "id"));
        order.setOrderCode(JsonUtils.getString(object, "order_sn"));
        // total_amount, total and first_pay stay strings, so any arithmetic on them needs parsing
        // by the caller.
        order.setPrice(JsonUtils.getString(object, "total_amount"));
        order.setStatus(JsonUtils.getInt(object, "order_status"));
        order.setType(JsonUtils.getString(object, "type_name"));
        order.setTotal(JsonUtils.getString(object,"total"));
        order.setAmount(JsonUtils.getInt(object,"amount"));
        order.setFirstPay(JsonUtils.getString(object,"first_pay"));
        return order;
    }
}
