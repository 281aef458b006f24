package com.dravirix.supply.parser.impl;

import com.dravirix.supply.model.Result;

import org.json.JSONObject;

/**
 * 解析接口返回 {"status":int, "msg":String, "result":...}；result 交给 parserData 转换
 */
public abstract class AbstractResultParser<T> {

    public Result<T> parser(String content) {
        Result<T> result = new Result<>();
        // Content is set before parsing, so even a failed parse keeps the raw reply.
        result.setContent(content);
        try {
            JSONObject json = new JSONObject(content);
            // optInt and optString fall back to 0 and an empty string when a key is missing, so
            // absent fields raise no exception.
            result.setCode(json.optInt("status"));
            result.setMessage(json.optString("msg"));
            Object data = json.opt("result");
            // A JSON null and a missing result both reach parserData as Java null. If parserData
            // throws, code and message are already set and data stays null.
            result.setData(parserData(data == JSONObject.NULL ? null : data));
        } catch (Exception e) {
            // 非 JSON 报文：code 为 0，调用方不处理
            e.printStackTrace();
        }
        return result;
    }

    public abstract T parserData(Object data);
}
