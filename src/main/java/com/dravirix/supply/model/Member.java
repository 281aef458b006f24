/*
 * Holds one team member's id, name and phone. The phone is a string, so any leading zeros or
 * symbols stay as received.
 */
package com.dravirix.supply.model;

/** 团员 */
public class Member {
    private int id;
    private String name;
    private String phone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
