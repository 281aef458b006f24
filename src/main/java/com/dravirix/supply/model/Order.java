/*
 * Holds one order's codes and money values. The money fields price, total and firstPay are strings
 * while amount and count are ints, and nothing here relates them: total is stored as sent, not
 * computed from price and count. id, count and price have setters only in this class.
 */
package com.dravirix.supply.model;

public class Order {
    private int id;
    private int count;
    private int actId;
    private String orderCode;
    private String price;
    /**
     * status is a raw int code that this class does not interpret.
     */
    private int status;
    private String type;
    private String total;
    private int amount;
    private String firstPay;

    public void setId(int id) {
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getActId() {
        return actId;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getFirstPay() {
        return firstPay;
    }

    public void setFirstPay(String firstPay) {
        this.firstPay = firstPay;
    }
}
