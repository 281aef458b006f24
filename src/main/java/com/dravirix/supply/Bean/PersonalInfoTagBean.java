/*
 * Nests the two string lists under result. Either list stays null when its key is absent, so
 * callers should check both before use.
 */
package com.dravirix.supply.Bean;

import java.util.List;

/**
 * 个性标签 Api/UserInfo/getTag 的返回：两组标签 a、b
 */
public class PersonalInfoTagBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<String> a;
        private List<String> b;

        public List<String> getA() {
            return a;
        }

        public List<String> getB() {
            return b;
        }
    }
}
