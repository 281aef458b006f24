/*
 * Maps result alone; no status or message field is kept.
 */
package com.dravirix.supply.Bean;

/**
 * 上传图片 Api/Index/getTalkImg 的返回：result 为图片路径
 */
public class PersonalInfoImg1Bean {
    private String result;

    public String getResult() {
        return result;
    }
}
