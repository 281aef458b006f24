/*
 * Holds the server endpoint addresses as string constants; most are built by appending a path to
 * api, so changing api moves them all at once.
 */
package com.dravirix.supply.utils2;

public class NetParh {


    public static final String api = "http://backend.example/index.php/Api";
    /**
     * These upload addresses and TOUXIANG are written in full rather than built from api, so a
     * host change must be made here too.
     */
    public static final String URL_UPLOAD_IMG = "http://backend.example/index.php/Api/Index/getTalkImg";
    public static final String URL_UPLOAD_VIDEO = "http://backend.example/index.php/Api/Index/getTalkVideo";
    public static final String TOUXIANG = "http://backend.example";
    /**
     * Concatenation of constants is resolved at compile time, so callers inline these values and
     * must be recompiled after an edit.
     */
    public static final String LOGIN = api + "/Index/login";
    public static final String SubmitUser = api + "/Notice/personInfo";
    public static final String APPLIST = api + "/Annunciate/get_applys";
    public static final String SEARCH = api + "/Notice/selectModel";
    public static final String GETMYINFO=api+"/Notice/myInfo";
    public static final String GET_CODE_Q=api+"/Index/sendCode_q";
    public static final String RESET_PASSWORD=api+"/Index/resetPassWord";
    public static final String EARNINGS=api+"/Notice/show_sales_info";
    public static final String MONEYLOG=api+"/user/getmoneylog";
    public static final String GETTAG=api+"/UserInfo/getTag";
    public static final String GETWORKNAME=api+"/UserInfo/getWorkName";
    public static final String GETUSERINFO=api+"/UserInfo/getUserInfo";
    public static final String myOrder=api+"/UserInfo/myOrder";

}
