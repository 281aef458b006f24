/*
 * Maps a JSON array of user records into Model objects, one per element. getModel copies profile
 * data (nickname, body measurements, mobile), the status flags state, accept and pay, the tuan
 * group fields, istm and apply_type. Only the avatar path is prefixed with the base URL.
 */
package com.dravirix.supply.parser;

import com.dravirix.supply.model.Model;
import com.dravirix.supply.parser.impl.AbstractResultParser;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.URLConstant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModelParser extends AbstractResultParser<List<Model>> {

    @Override
    public List<Model> parserData(Object data) {
        List<Model> models = new ArrayList<>();
        if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            for (int i = 0; i < array.length(); i++) {
                models.add(getModel(JsonUtils.getJSONObject(array, i)));
            }
        }
        return models;
    }

    private Model getModel(JSONObject object) {
        Model mModel = new Model();
        // height, weight, shoesize, chest, waist and hipline are kept as strings, so any numeric
        // comparison needs parsing by the caller.
        mModel.setName(JsonUtils.getString(object, "nickname"));
        mModel.setHeadUrl(URLConstant.getUrl() + JsonUtils.getString(object, "head_pic"));
        // The model id comes from user_id, not from an id key.
        mModel.setId(JsonUtils.getInt(object, "user_id"));
        mModel.setHeight(JsonUtils.getString(object, "height"));
        mModel.setWeight(JsonUtils.getString(object, "weight"));
        mModel.setShoes(JsonUtils.getString(object, "shoesize"));
        mModel.setChest(JsonUtils.getString(object, "chest"));
        mModel.setWaist(JsonUtils.getString(object, "waist"));
        mModel.setHipline(JsonUtils.getString(object, "hipline"));
        mModel.setStatus(JsonUtils.getInt(object, "state"));
        mModel.setPhone(JsonUtils.getString(object, "mobile"));
        mModel.setAccept(JsonUtils.getInt(object, "accept"));
        mModel.setPayState(JsonUtils.getInt(object, "pay"));

        // istm stays a string while apply_type is read as an int.
        mModel.setTuanPhoto(JsonUtils.getString(object, "tuanPhoto"));
        mModel.setTuanName(JsonUtils.getString(object, "tuanName"));
        mModel.setTuantese(JsonUtils.getString(object, "tuantese"));
        mModel.setTuanNum(JsonUtils.getString(object, "tuanNum"));
        mModel.setTuanUid(JsonUtils.getString(object, "tuanUid"));
        mModel.setIstm(JsonUtils.getString(object, "istm"));
        mModel.setApply_type(JsonUtils.getInt(object, "apply_type"));

        return mModel;
    }

}
