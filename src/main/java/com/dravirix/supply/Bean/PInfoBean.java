/*
 * Holds the current user's profile: a msg plus one result object with text fields, a video path
 * and a list of image entries. ImgBean is declared beside ResultBean rather than inside it, and
 * result's img list is typed with it. Every value is a string as sent, so numbers such as height
 * or wages are never converted here, and a missing key leaves null.
 */
package com.dravirix.supply.Bean;

import java.util.List;

/**
 * 个人资料 Api/Notice/myInfo 的返回
 */
public class PInfoBean {
    private String msg;
    private ResultBean result;

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String video;
        private String is_check;
        /**
         * Each entry's img_url holds one image path. The list itself is null when the reply has no
         * "img" key, so callers must check it before iterating.
         */
        private List<ImgBean> img;
        private String workwill;
        private String nature;
        private String wages;
        private String nickname;
        private String birthday;
        private String city;
        private String tag;
        /**
         * Height, weight, the three body sizes and shoe size stay strings, so any unit text in
         * them reaches the screen unchanged.
         */
        private String height;
        private String weight;
        private String chest;
        private String waist;
        private String hipline;
        private String shoesize;
        private String college;
        private String major;
        private String education;
        private String experience;
        private String myself;
        private String address;
        private String user_id;

        public String getVideo() {
            return video;
        }

        public String getIs_check() {
            return is_check;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        public String getWorkwill() {
            return workwill;
        }

        public String getNature() {
            return nature;
        }

        public String getWages() {
            return wages;
        }

        public String getNickname() {
            return nickname;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCity() {
            return city;
        }

        public String getTag() {
            return tag;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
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

        public String getShoesize() {
            return shoesize;
        }

        public String getCollege() {
            return college;
        }

        public String getMajor() {
            return major;
        }

        public String getEducation() {
            return education;
        }

        public String getExperience() {
            return experience;
        }

        public String getMyself() {
            return myself;
        }

        public String getAddress() {
            return address;
        }

        public String getUser_id() {
            return user_id;
        }
    }

    /**
     * Being a static nested class, it can be created without any PInfoBean instance, which lets
     * the parser build each list entry on its own.
     */
    public static class ImgBean {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
