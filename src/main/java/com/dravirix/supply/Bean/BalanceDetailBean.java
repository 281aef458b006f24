/*
 * Wraps a list of log rows whose content, money and time stay strings, so amounts are never parsed
 * as numbers here.
 */
package com.dravirix.supply.Bean;

import java.util.List;

/**
 * 余额明细 Api/user/getmoneylog 的返回
 */
public class BalanceDetailBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String content;
        private String money;
        private String time;

        public String getContent() {
            return content;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }
    }
}
