/*
 * Wraps the inbox list. NotificationFragment reads result, shows an empty-inbox toast when it is
 * null, and binds each Message to one row.
 */
package com.dravirix.supply.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 信箱 Api/Inbox/getList 的返回；Message 由 fastjson 解析，并经 Bundle 传给详情页
 */
public class MyMessageBean {
    private List<Message> result;

    public List<Message> getResult() {
        return result;
    }

    /**
     * Serializable lets NotificationFragment put a Message in a Bundle for the detail page. The
     * setters let the list change is_look locally after marking a message read.
     */
    public static class Message implements Serializable {
        private String id;
        private String title;
        private String content;
        private String add_time;
        /**
         * "1" means read: the row hides its new badge for that value and shows it for anything
         * else, including null.
         */
        private String is_look;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getIs_look() {
            return is_look;
        }

        public void setIs_look(String is_look) {
            this.is_look = is_look;
        }
    }
}
