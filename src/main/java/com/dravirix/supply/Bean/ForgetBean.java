/*
 * Carries status, msg and a result holding user_id and lever. Only getters exist, so the values
 * come from JSON, and an absent key leaves null, or 0 for status.
 */
package com.dravirix.supply.Bean;

/**
 * 重置密码 Api/Index/resetPassWord 的返回
 */
public class ForgetBean {
    private int status;
    private String msg;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String user_id;
        private String lever;

        public String getUser_id() {
            return user_id;
        }

        public String getLever() {
            return lever;
        }
    }
}
