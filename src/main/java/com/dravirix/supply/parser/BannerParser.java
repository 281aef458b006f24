/*
 * Turns a JSON array of banner objects into Banner models, one per array index. Each image path is
 * resolved against the base URL from URLConstant.
 */
package com.dravirix.supply.parser;

import com.dravirix.supply.model.Banner;
import com.dravirix.supply.parser.impl.AbstractResultParser;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.URLConstant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerParser extends AbstractResultParser<List<Banner>> {
    @Override
    public List<Banner> parserData(Object data) {
        List<Banner> mList = new ArrayList<>();
        // Input that is not a JSONArray, including null, yields an empty list rather than an
        // exception.
        if (data != null && data instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) data;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = JsonUtils.getJSONObject(jsonArray, i);
                mList.add(getBanner(object));
            }
        }
        return mList;
    }

    private Banner getBanner(JSONObject object) {
        Banner mBanner = new Banner();
        // The image path is the base URL followed by p_url exactly as sent, while url is stored
        // without any prefix.
        mBanner.setImgPath(URLConstant.getUrl() + JsonUtils.getString(object, "p_url"));
        mBanner.setUrl(JsonUtils.getString(object, "url"));
        return mBanner;
    }
}
