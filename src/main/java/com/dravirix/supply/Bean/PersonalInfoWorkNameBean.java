/*
 * Result is a flat list of names, and it is null when absent.
 */
package com.dravirix.supply.Bean;

import java.util.List;

/**
 * 工种 Api/UserInfo/getWorkName 的返回
 */
public class PersonalInfoWorkNameBean {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
