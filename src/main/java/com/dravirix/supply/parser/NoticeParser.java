/*
 * Parses notice data into Notice models. Unlike the other list parsers, parserData accepts either
 * an array, giving one Notice per element, or a single object, giving a one-element list. Any
 * other input gives an empty list. Each parsed record is also logged through LogUtils.e.
 */
package com.dravirix.supply.parser;

import com.dravirix.supply.model.Notice;
import com.dravirix.supply.parser.impl.AbstractResultParser;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.URLConstant;
import com.dravirix.supply.utils2.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeParser extends AbstractResultParser<List<Notice>> {
    @Override
    public List<Notice> parserData(Object data) {
        List<Notice> noticeList = new ArrayList<Notice>();
        if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            for (int i = 0; i < array.length(); i++) {
                noticeList.add(getNotice(JsonUtils.getJSONObject(array, i)));
                // The element is fetched twice, once to parse it and once to log it.
                LogUtils.e("全部数据3", JsonUtils.getJSONObject(array, i).toString());
            }
        } else if (data instanceof JSONObject) {
            JSONObject obj = (JSONObject) data;
            noticeList.add(getNotice(obj));
            LogUtils.e("全部数据2", "" + obj.toString());
        }
        return noticeList;
    }

    private Notice getNotice(JSONObject object) {
        Notice mNotice = new Notice();
        mNotice.setId(JsonUtils.getInt(object, "id"));
        // Several JSON keys differ from the setter they feed: activity becomes the title, huoress
        // the address, require the request, amount the user count, interview the face flag and
        // accept the model type.
        mNotice.setTitle(JsonUtils.getString(object, "activity"));
        mNotice.setStatus(JsonUtils.getInt(object, "is_show"));
        mNotice.setPrice(JsonUtils.getString(object, "price"));
        mNotice.setAddress(JsonUtils.getString(object, "huoress"));
        mNotice.setAddTime(JsonUtils.getString(object, "add_time"));
        mNotice.setType(JsonUtils.getString(object, "type_name"));
        mNotice.setRequest(JsonUtils.getString(object, "require"));
        // The times map crosswise: start_time is the begin time, ming_time the end time and
        // end_time the close time, so end_time does not feed setEndTime.
        mNotice.setBeginTime(JsonUtils.getString(object, "start_time"));
        mNotice.setEndTime(JsonUtils.getString(object, "ming_time"));
        mNotice.setCloseTime(JsonUtils.getString(object, "end_time"));
        mNotice.setUserCount(JsonUtils.getInt(object, "amount"));
        mNotice.setIsFace(JsonUtils.getString(object, "interview"));
        mNotice.setModelType(JsonUtils.getInt(object, "accept"));
        mNotice.setJiajifei(JsonUtils.getString(object, "jiajifei"));
        mNotice.setFrom(JsonUtils.getInt(object, "from"));

        mNotice.setIstm(JsonUtils.getString(object, "istm"));
        mNotice.setIs_group(JsonUtils.getString(object, "is_group"));
        // Only photo is prefixed with the base URL; dress_url is stored as given.
        mNotice.setImgUrl(URLConstant.getUrl() + JsonUtils.getString(object, "photo"));
        mNotice.setIs_dress(JsonUtils.getInt(object, "is_dress"));
        mNotice.setDress_id(JsonUtils.getString(object,"dress_id"));
        mNotice.setDress_url(JsonUtils.getString(object,"dress_url"));
        return mNotice;
    }

}
