/*
 * Keeps only the login msg and the lever value inside result; no other keys of the reply are
 * mapped here.
 */
package com.dravirix.supply.Bean;

/**
 * 登录 Api/Index/login 的返回
 */
public class LoginBean {
    private String msg;
    private ResultBean result;

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String lever;

        public String getLever() {
            return lever;
        }
    }
}
