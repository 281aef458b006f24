/*
 * Holds the text and author name of one comment; a Dynamic keeps its comments as a list of these.
 */
package com.dravirix.supply.model;

public class Comment {
    private String content;
    private String userName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
