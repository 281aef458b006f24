/*
 * Wraps a list of earnings rows whose revenue amount, activity name and time all stay strings
 * exactly as sent, with no number or date parsing here.
 */
package com.dravirix.supply.Bean;

import java.util.List;

/**
 * 收益 Api/Notice/show_sales_info 的返回
 */
public class EarningsBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String sales_revenue;
        private String act_name;
        private String add_time;

        public String getSales_revenue() {
            return sales_revenue;
        }

        public String getAct_name() {
            return act_name;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
