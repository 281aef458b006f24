/*
 * Holds one of the user's reviews: a name, a type name, a time string and an isShow code. isShow
 * has only a setter in this class, so it cannot be read back here.
 */
package com.dravirix.supply.model;

/** 我的评价 */
public class MyComment {
    private String name;
    private int isShow;
    private String typeName;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
