/*
 * Holds one notice with its poster, its enrolled users and its terms, and is passed whole between
 * screens through Java serialization. Times, price and the extra fee are strings kept as received
 * and never parsed. Flags come as a mix of int and string fields. Because the whole object is
 * serialized, every object it reaches must be serializable too: User implements Serializable, and
 * the list put in users must be of a serializable list class.
 */
package com.dravirix.supply.model;

import java.io.Serializable;
import java.util.List;

/** 通告；以 intent_obj 在页面间传递 */
public class Notice implements Serializable {
    /**
     * A fixed version id keeps the serialized form readable while the fields stay compatible;
     * changing it makes copies serialized earlier fail to load.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    private String title;
    private int status;
    /**
     * Price and jiajifei stay strings, so amounts keep the format they were sent in and nothing is
     * rounded here.
     */
    private String price;
    private String address;
    private String addTime;
    private String type;
    private String request;
    /**
     * The three times are plain text and are not checked against each other here.
     */
    private String beginTime;
    private String endTime;
    private String closeTime;
    /**
     * userCount is stored as sent and is not derived from users, so the two can differ.
     */
    private int userCount;
    private String isFace;
    /**
     * modelType has only a setter in this class.
     */
    private int modelType;
    private String jiajifei;
    private int from;
    private String istm;
    /**
     * is_group and istm are strings while is_dress is an int, so checks on them must compare text
     * and numbers respectively.
     */
    private String is_group;
    private String imgUrl;
    private int is_dress;
    private String dress_id;
    private String dress_url;
    /**
     * The poster must be a serializable User, because it travels with the notice.
     */
    private User user;
    /**
     * The list object itself is serialized, so an ArrayList or another serializable list is
     * needed; null is allowed.
     */
    private List<User> users;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getIsFace() {
        return isFace;
    }

    public void setIsFace(String isFace) {
        this.isFace = isFace;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public String getJiajifei() {
        return jiajifei;
    }

    public void setJiajifei(String jiajifei) {
        this.jiajifei = jiajifei;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getIstm() {
        return istm;
    }

    public void setIstm(String istm) {
        this.istm = istm;
    }

    public String getIs_group() {
        return is_group;
    }

    public void setIs_group(String is_group) {
        this.is_group = is_group;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIs_dress() {
        return is_dress;
    }

    public void setIs_dress(int is_dress) {
        this.is_dress = is_dress;
    }

    public String getDress_id() {
        return dress_id;
    }

    public void setDress_id(String dress_id) {
        this.dress_id = dress_id;
    }

    public String getDress_url() {
        return dress_url;
    }

    public void setDress_url(String dress_url) {
        this.dress_url = dress_url;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
