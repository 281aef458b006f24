/*
 * Wraps the model search rows. user_id is an int here while other beans keep it as a string, so
 * the reply must carry it as a number.
 */
package com.dravirix.supply.Bean;

import java.util.List;

/**
 * 模特搜索 Api/Notice/selectModel 的返回
 */
public class SearchBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String nickname;
        private String head_pic;
        private int user_id;

        public String getNickname() {
            return nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public int getUser_id() {
            return user_id;
        }
    }
}
