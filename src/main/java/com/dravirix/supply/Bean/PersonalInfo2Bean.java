/*
 * Maps result alone, so any status or message in the reply is not kept.
 */
package com.dravirix.supply.Bean;

/**
 * 提交资料 Api/Notice/personInfo、上传视频 Api/Index/getTalkVideo 的返回：result 为路径
 */
public class PersonalInfo2Bean {
    private String result;

    public String getResult() {
        return result;
    }
}
