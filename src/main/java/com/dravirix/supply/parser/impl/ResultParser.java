/*
 * Returns the result value unchanged, leaving callers to cast it; a JSON null arrives here already
 * turned into Java null.
 */
package com.dravirix.supply.parser.impl;

/**
 * 通用解析：data 保持原样（JSONObject、JSONArray 或 String）
 */
public class ResultParser extends AbstractResultParser<Object> {
    @Override
    public Object parserData(Object data) {
        return data;
    }
}
