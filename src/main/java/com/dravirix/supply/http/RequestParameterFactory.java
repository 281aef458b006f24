/*
 * Builds the form parameters for each of the app's HTTP requests, one method per request, each
 * returning a RequestParams that the caller sends. Every builder first replaces the shared params
 * field with a new RequestParams, fills it and returns that same object, so nothing carries over
 * from an earlier request. Most builders add a sign value made by MD5.MD5 over a fixed string,
 * while share and update put a fixed string directly. Builders that concern the logged-in user
 * read user_id from MyApplication.loginInfo at the moment they are called, and the upload builders
 * attach local files as multipart parts. Callers reach the builders through the single object
 * returned by getInstance.
 */
package com.dravirix.supply.http;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.utils.MD5;
import com.dravirix.supply.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 项目中使用到的所有的http请求参数
 *
 */
public class RequestParameterFactory {

    /**
     * http请求提交的参数集合
     */
    private RequestParams params = new RequestParams();
    // 单例模式
    private static RequestParameterFactory instance = null;

    /**
     * Private, so that the only instance is the one created inside getInstance.
     */
    private RequestParameterFactory() {
    }

    /**
     * Synchronized, so two threads making the first call cannot each create an instance; every
     * later call returns the same object.
     */
    public static synchronized RequestParameterFactory getInstance() {
        if (instance == null) {
            instance = new RequestParameterFactory();
        }
        return instance;
    }


    /**
     * Carries only the sign value and no other key.
     */
    public RequestParams index() {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        return params;
    }

    public RequestParams noticeInfo(int id) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("id", id);
        return params;
    }

    public RequestParams noticeInfo2(int id) {
        params = new RequestParams();
        // The user id is read on every call rather than cached, so it follows whoever is logged in
        // when the request is built; 0 is passed as the fallback argument to getInt.
        params.put("user_id", MyApplication.loginInfo.getInt("user_id", 0));
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("id", id);
        return params;
    }

    public RequestParams messageList(int id, int type) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("id", id);
        // The type argument is sent under the key style, not type.
        params.put("style", type);
        return params;
    }

    public RequestParams notices(int size, int p) {
        params = new RequestParams();
        // Paging uses c for the page size and p for the page number; for example, notices(10, 2)
        // sends c=10 and p=2.
        params.put("c", size);
        params.put("p", p);
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        return params;
    }

    /**
     * Every filter string goes into the request as given, whether empty or not, and labelSelect is
     * sent as type_id.
     */
    public RequestParams loadModel(int size, int p, String country, String city, int sex, String height, String weight, String shoesize, String keyword,int labelSelect) {
        params = new RequestParams();
        params.put("c", size);
        params.put("p", p);
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("country", country);
        params.put("city", city);
        params.put("sex", sex);
        params.put("height", height);
        params.put("weight", weight);
        params.put("shoesize", shoesize);
        params.put("keyword", keyword);
        params.put("type_id", labelSelect);
        return params;
    }

    public RequestParams userId() {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("user_id", MyApplication.loginInfo.getInt("user_id", 0));
        return params;
    }
    /**
     * Same as userId() plus a type value.
     */
    public RequestParams userId(int type) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("user_id", MyApplication.loginInfo.getInt("user_id", 0));
        params.put("type", type);
        return params;
    }
    public RequestParams thumb(int talkId) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("user_id", MyApplication.loginInfo.getInt("user_id", 0));
        params.put("talk_id", talkId);
        return params;
    }

    /**
     * Attaches each listed path as an image part named img_url followed by the element's position
     * in the list. A null list throws NullPointerException from the for-each loop.
     */
    public RequestParams upload(List<String> urls) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        try {
            int i = 0;
            for (String str : urls) {
                if (!StringUtils.isBlank(str)) {
                    File img = new File(str);
                    // Paths that name no existing file are skipped without any error, so the
                    // request can carry only the sign.
                    if (img.exists()) {
                        params.put("img_url" + i, img, "image/*");
                    }
                }
                // The counter advances for every element, including blank and missing ones, so
                // part names keep list positions; for ["", "/a.jpg"] only img_url1 is sent.
                i++;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Builds the same parts as upload: the sign plus one img_url part per existing file, named by
     * list position.
     */
    public RequestParams qzupload(List<String> urls) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        try {
            int i = 0;
            for (String str : urls) {
                if (!StringUtils.isBlank(str)) {
                    File img = new File(str);
                    if (img.exists()) {
                        params.put("img_url" + i, img, "image/*");
                    }
                }
                i++;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }


    public RequestParams uploadvideo(StringBuilder video) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        try {
            // Copies the builder's current text, so later changes to the builder do not affect the
            // path used here.
            String path = new String(video);
            if (!StringUtils.isBlank(path)) {
                File img = new File(path);
                if (img.exists()) {
                    params.put("img_url", img, "video/*");
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }

    public RequestParams sendDynamic(String content, String image) {
        params = new RequestParams();
        params.put("content", content);
        // The image is sent as the string img_str, not as a file part.
        params.put("img_str", image);
        params.put("user_id", MyApplication.loginInfo.getInt("user_id", 0));
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        return params;
    }


    public RequestParams comment(int id, String content) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("user_id", MyApplication.loginInfo.getInt("user_id", 0));
        // The id argument is sent as talk_id, the same key that thumb uses.
        params.put("talk_id", id);
        params.put("comment", content);
        return params;
    }

    public RequestParams firstPrice(int id) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("id", id);
        params.put("user_id", MyApplication.loginInfo.getInt("user_id", 0));
        return params;
    }

    /**
     * Unlike the one-argument overload, this overload sends no user_id; payWay goes under type.
     */
    public RequestParams firstPrice(int id, int payWay) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("id", id);
        params.put("type", payWay);
        return params;
    }

    /**
     * The argument order differs from the key order, and address comes first; swapping the String
     * or int arguments at a call site still compiles but sends values under the wrong keys.
     */
    public RequestParams addNoticeFullWork(String address, int amount, String endTime, int interview, int price, String require, String title, String typeName) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("user_id", MyApplication.loginInfo.getInt("user_id", 0));
        params.put("title", title);
        params.put("type_name", typeName);
        params.put("end_time", endTime);
        params.put("price", price);
        params.put("amount", amount);
        params.put("address", address);
        params.put("interview", interview);
        params.put("require", require);
        return params;
    }

    /**
     * Several arguments are sent under different names: label as type_name, setTime as ming_time,
     * salary as price, address as huoress, type as is_group, fee as jiajifei. The server receives
     * these key names, so renaming a Java parameter must not change its key.
     */
    public RequestParams addNotice(String activity, String label, String startTime, String setTime, String endTime, String amount, int interview, String salary, int out, String address, String require, int type, String fee, int isDress, String dressId) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("user_id", MyApplication.loginInfo.getInt("user_id", 0));
        params.put("activity", activity);
        params.put("type_name", label);
        params.put("start_time", startTime);
        params.put("ming_time", setTime);
        params.put("end_time", endTime);
        params.put("amount", amount);
        params.put("price", salary);
        params.put("huoress", address);
        params.put("require", require);
        params.put("interview", interview);
        params.put("is_group", type);
        params.put("jiajifei", fee);
        params.put("is_dress", isDress);
        params.put("dress_id", dressId);
        return params;
    }

    public RequestParams userImg(String headPic) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        // headPic is sent as a plain string under head_pic; no file is attached here.
        params.put("head_pic", headPic);
        params.put("user_id", MyApplication.loginInfo.getInt("user_id", 0));
        return params;
    }

    public RequestParams submit(String realName, String idNum, String zhengId, String faceId) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("user_id", MyApplication.loginInfo.getInt("user_id", 0));
        params.put("name", realName);
        params.put("idnumber", idNum);
        // The two photo arguments are strings sent under zhengphoto and cephoto, the same keys
        // that edit uses.
        params.put("zhengphoto", zhengId);
        params.put("cephoto", faceId);
        return params;
    }

    public RequestParams myNotice(int flag) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("user_id", MyApplication.loginInfo.getInt("user_id", 0));
        params.put("flag", flag);
        return params;
    }

    /**
     * Serializes the list with Gson, wraps that JSON text in a map under apply, and serializes the
     * map again, so the list travels as a string inside JSON. For example, [3, 5] gives apply =
     * "[3,5]" and ids = {"apply":"[3,5]"}, and an empty list gives {"apply":"[]"}.
     */
    public RequestParams sureModel(ArrayList list, int id) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        Gson gson = new Gson();
        String apply = gson.toJson(list);
        HashMap applyMap = new HashMap();
        applyMap.put("apply", apply);
        params.put("ids", gson.toJson(applyMap));
        params.put("act_id", id);
        return params;
    }

    /**
     * Takes ids already formatted by the caller and sends it unchanged, with none of the wrapping
     * that sureModel applies.
     */
    public RequestParams sureModel2(String str, int id) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("ids", str);
        params.put("act_id", id);
        return params;
    }

    public RequestParams apply(int id) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("user_id", MyApplication.loginInfo.getInt("user_id", 0));
        params.put("act_id", id);
        return params;
    }

    /**
     * Sends actId under id, while lastPay1 sends it under act_id together with the user id.
     */
    public RequestParams lastPay(int actId) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("id", actId);
        return params;
    }

    public RequestParams lastPay1(int actId) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("user_id", MyApplication.loginInfo.getInt("user_id", 0));
        params.put("act_id", actId);
        return params;
    }

    /**
     * The current user's id is sent under model_id rather than user_id, and text is sent as
     * content.
     */
    public RequestParams comment(String ids, int actId, String text) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("act_id", actId);
        params.put("content", text);
        params.put("model_id", MyApplication.loginInfo.getInt("user_id", 0));
        return params;
    }

    public RequestParams price(String type) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("type_name", type);
        return params;
    }

    /**
     * The mobile number is sent under the key username.
     */
    public RequestParams login(String mobile, String password) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("username", mobile);
        params.put("password", password);
        return params;
    }

    /**
     * Both password fields are sent as given, so any match check is left to the server; loginTag
     * goes under lever as an int.
     */
    public RequestParams register(String mobile, String captcha, String password, String rePassword, int loginTag) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("code", captcha);
        params.put("repassword", rePassword);
        params.put("lever", loginTag);
        return params;
    }
    
    public RequestParams getCode(String mobile) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("mobile", mobile);
        return params;
    }

    /**
     * Here the lever value is a String, unlike register, where it is an int.
     */
    public RequestParams getLongCaptcha(String mobile, String longCode, String loginTag) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("mobile", mobile);
        params.put("code", longCode);
        params.put("lever", loginTag);
        return params;
    }

    /**
     * The service argument is sent under the key code, the same key the captcha builders use.
     */
    public RequestParams custom(String service) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("code", service);
        return params;
    }

    /**
     * Unlike the other builders, this one uses camelCase keys, including userId; the team photo is
     * passed as a file name string, not a file part.
     */
    public RequestParams creatTeam(String teamName, String size, String fileName, String teamBrd) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("userId", MyApplication.loginInfo.getInt("user_id", 0));
        params.put("tuanName",teamName);
        params.put("tuanNum", size);
        params.put("tuantese",  teamBrd);
        params.put("tuanPhoto",fileName);
        return params;
    }

    public RequestParams extra(String bankNum, String levyFee, String name) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("user_id", MyApplication.loginInfo.getInt("user_id", 0));
        // The bank number goes under account_bank, the amount under money as a string, and the
        // name under account_name.
        params.put("account_bank", bankNum);
        params.put("money", levyFee);
        params.put("account_name", name);
        return params;
    }

    /**
     * Profile fields go under server keys that differ from some parameter names: bust as chest,
     * shoes as shoesize, realID as zhengphoto, faceID as cephoto.
     */
    public RequestParams edit(String nickName, String country, String sex, String height, String weight, String shoes, String bust, String waist, String hipline, String address, String files, String video, String realID, String faceID, String idPhoto) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("user_id", MyApplication.loginInfo.getInt("user_id", 0));
        params.put("nickname", nickName);
        // Only the two exact strings map to sex codes, 男 to 1 and 女 to 2; any other value sends no
        // sex key, and a null sex throws NullPointerException at equals.
        if (sex.equals("男")) {
            params.put("sex", 1);
        } else if (sex.equals("女")) {
            params.put("sex", 2);
        }
        params.put("height", height);
        params.put("weight", weight);
        params.put("chest", bust);
        params.put("waist", waist);
        params.put("hipline", hipline);
        params.put("shoesize", shoes);
        params.put("address", address);
        params.put("files", files);
        params.put("video", video);
        params.put("zhengphoto", realID);
        params.put("cephoto", faceID);
        params.put("idphoto", idPhoto);
        return params;
    }

    public RequestParams needs(String needs) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("user_id", MyApplication.loginInfo.getInt("user_id", 0));
        params.put("need", needs);
        return params;
    }

    public RequestParams team(int actId) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        params.put("user_id", MyApplication.loginInfo.getInt("user_id", 0));
        params.put("act_id", actId);
        return params;
    }

    /**
     * The id passed in is sent as user_id in place of the logged-in user's id, and sign is the
     * fixed string itself, not its MD5.MD5 result.
     */
    public RequestParams share(int shareId) {
        params = new RequestParams();
        params.put("sign", "YOUR_SIGN");
        params.put("user_id", shareId);
        return params;
    }
    public RequestParams update() {
        params = new RequestParams();
        // Like share, this sends the fixed string as sign without passing it through MD5.MD5.
        params.put("sign", "YOUR_SIGN");
        return params;
    }

    /**
     * Builds the same parts as upload: one image part per existing file, named by list position,
     * with blanks still advancing the index.
     */
    public RequestParams uploadid1(List<String> urls) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        try {
            int i = 0;
            for (String str : urls) {
                if (!StringUtils.isBlank(str)) {
                    File img = new File(str);
                    if (img.exists()) {
                        params.put("img_url" + i, img, "image/*");
                    }
                }
                i++;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Identical in behavior to uploadid1, with image parts named img_url plus the list position.
     */
    public RequestParams uploadid2(List<String> urls) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        try {
            int i = 0;
            for (String str : urls) {
                if (!StringUtils.isBlank(str)) {
                    File img = new File(str);
                    if (img.exists()) {
                        params.put("img_url" + i, img, "image/*");
                    }
                }
                i++;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }
    /**
     * Identical in behavior to uploadid1; a failure attaching a file stops the loop and keeps the
     * parts already added.
     */
    public RequestParams uploadid3(List<String> urls) {
        params = new RequestParams();
        params.put("sign", MD5.MD5("YOUR_SIGN_KEY"));
        try {
            int i = 0;
            for (String str : urls) {
                if (!StringUtils.isBlank(str)) {
                    File img = new File(str);
                    if (img.exists()) {
                        params.put("img_url" + i, img, "image/*");
                    }
                }
                i++;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }

}
