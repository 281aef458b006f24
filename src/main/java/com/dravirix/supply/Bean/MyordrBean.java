/*
 * Wraps the order list. Every row value is a plain string taken from the JSON by field name, so an
 * absent key leaves null and times are not parsed into dates.
 */
package com.dravirix.supply.Bean;

import java.util.List;

/**
 * 我的订单 Api/UserInfo/myOrder 的返回
 */
public class MyordrBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String photo;
        private String activity;
        private String add_time;
        private String require;
        private String url;

        public String getPhoto() {
            return photo;
        }

        public String getActivity() {
            return activity;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getRequire() {
            return require;
        }

        public String getUrl() {
            return url;
        }
    }
}
