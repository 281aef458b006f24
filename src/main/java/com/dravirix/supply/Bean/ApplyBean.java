/*
 * Holds the reply that TentativeFragment parses. Only getters exist, so every value arrives from
 * the JSON by field name, and a key absent from the reply stays null, or 0 for status.
 */
package com.dravirix.supply.Bean;

import java.util.List;

/**
 * 报名列表 Api/Annunciate/get_applys 的返回
 */
public class ApplyBean {
    /**
     * TentativeFragment acts on status. A value of -1 shows msg as a toast, and 1 with a non-null
     * result lists the applicants. Any other value, including a missing one read as 0, leaves the
     * list unchanged.
     */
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
        private List<ApplyBeanT> apply;

        public List<ApplyBeanT> getApply() {
            return apply;
        }

        /**
         * One applicant row handed to ApplyAdapter. The body sizes are kept as strings, so they
         * are shown as received, with no unit or number parsing.
         */
        public static class ApplyBeanT {
            private String head_pic;
            private String nickname;
            private String user_id;
            private String height;
            private String chest;
            private String waist;
            private String hipline;
            private String weight;
            private String shoesize;
            private String type;

            public String getHead_pic() {
                return head_pic;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getHeight() {
                return height;
            }

            public String getChest() {
                return chest;
            }

            public String getWaist() {
                return waist;
            }

            public String getHipline() {
                return hipline;
            }

            public String getWeight() {
                return weight;
            }

            public String getShoesize() {
                return shoesize;
            }

            public String getType() {
                return type;
            }
        }
    }
}
