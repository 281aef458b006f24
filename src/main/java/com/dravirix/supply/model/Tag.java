/*
 * Serializable bean for a selectable tag: id, title, checked flag, background resource id, type,
 * icon and an extra string. FilterParser fills only id and title, so the other fields keep their
 * defaults until setters run.
 */
package com.dravirix.supply.model;

import java.io.Serializable;

public class Tag implements Serializable {

    /**
     * Explicit serialVersionUID; changing it stops previously serialized Tag data from
     * deserializing.
     */
    private static final long serialVersionUID = 2684657309332033242L;
    private int id;
    private String title;
    /**
     * Selection state, false by default, read through isChecked and written through setChecked.
     */
    private boolean isChecked;
    private int backgroundResId;

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    private String other;

    private int type;//标签类别
    /**
     * Public as well as having accessors, so callers may read or write it directly.
     */
    public String tagIcon;//标签图标

    public Tag() {
    }

    public Tag(int id, String title) {
        super();
        this.id = id;
        this.title = title;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }


    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTagIcon(String tagIcon) {
        this.tagIcon = tagIcon;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    @Override
    public String
    toString() {
        // Omits backgroundResId and other, and prints the icon under the label logo.
        return "Tag: [id = " + id + ", title = " + title + ", ischeck = " + isChecked + ", type = " + type + ", logo = " + tagIcon + "]";
    }
}
