/*
 * Holds one applicant's profile and application state. It has a name and head image url, body
 * sizes kept as strings, a phone number and integer codes for status, accept, pay state and apply
 * type, plus team fields and a check flag. Body sizes are never parsed, so any text stored is
 * shown as is. The team fields and istm have setters only, so they are written but cannot be read
 * back through this class.
 */
package com.dravirix.supply.model;

/** 报名的模特（艺人） */
public class Model {
    private int id;
    private String name;
    private String headUrl;
    private String height;
    private String weight;
    private String shoes;
    private String chest;
    private String waist;
    private String hipline;
    /**
     * status, accept and payState are raw codes; this class gives them no meaning.
     */
    private int status;
    private String phone;
    private int accept;
    private int payState;
    private String tuanPhoto;
    private String tuanName;
    private String tuantese;
    private String tuanNum;
    private String tuanUid;
    private String istm;
    private int apply_type;
    /**
     * A plain flag that starts false; isCheck and setCheck are its only accessors.
     */
    private boolean check;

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

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getShoes() {
        return shoes;
    }

    public void setShoes(String shoes) {
        this.shoes = shoes;
    }

    public void setChest(String chest) {
        this.chest = chest;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public void setHipline(String hipline) {
        this.hipline = hipline;
    }

    /** 三围：胸围/腰围/臀围 */
    public String getMeasurements() {
        // Joins the three parts with slashes: chest 86, waist 60 and hipline 88 give 86/60/88. An
        // unset part appears as the text null, as in 86/null/88.
        return chest + "/" + waist + "/" + hipline;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getAccept() {
        return accept;
    }

    public void setAccept(int accept) {
        this.accept = accept;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public void setTuanPhoto(String tuanPhoto) {
        this.tuanPhoto = tuanPhoto;
    }

    public void setTuanName(String tuanName) {
        this.tuanName = tuanName;
    }

    public void setTuantese(String tuantese) {
        this.tuantese = tuantese;
    }

    public void setTuanNum(String tuanNum) {
        this.tuanNum = tuanNum;
    }

    public void setTuanUid(String tuanUid) {
        this.tuanUid = tuanUid;
    }

    public void setIstm(String istm) {
        this.istm = istm;
    }

    public int getApply_type() {
        return apply_type;
    }

    public void setApply_type(int apply_type) {
        this.apply_type = apply_type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
