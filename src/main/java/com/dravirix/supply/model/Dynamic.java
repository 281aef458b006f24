/*
 * Carries one post and its feedback as plain fields: author name and photo url, text, add time as
 * a string, image urls, liked users, the like button text and comments. The lists are stored as
 * given and may be null when unset. Nothing here sorts, copies or checks them, so callers must
 * handle null lists before iterating.
 */
package com.dravirix.supply.model;

import java.util.List;

/** 圈子动态 */
public class Dynamic {
    private int id;
    private String addTime;
    private String content;
    private String userPhotoUrl;
    private List<String> imgUrl;
    /** 点赞用户 */
    private String users;
    private String userName;
    /** 点赞按钮文字（"取消" 表示已赞） */
    private String thumb;
    /**
     * Each entry carries only text and an author name, with no id or time.
     */
    private List<Comment> comment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUsers() {
        return users;
    }

    public void setUsers(String users) {
        this.users = users;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public List<Comment> getComment() {
        return comment;
    }

    public void setComment(List<Comment> comment) {
        this.comment = comment;
    }
}
