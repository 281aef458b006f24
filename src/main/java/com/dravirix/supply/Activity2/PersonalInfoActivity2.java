/*
 * Edits and submits a job seeker's profile. On start it requests the stored profile and fills the
 * form from the reply. The user then picks a short video, chooses three photos, picks a job type
 * and personality tags on other screens, and submits everything. Each request fills the shared
 * paramsMap and names a key, and onRequestSuccess routes each reply by that key. Upload replies
 * store the server's returned path in video, img1, img2 or img3. Those fields start as the text
 * "null", and submit sends nothing until each has been replaced by an upload made on this screen.
 * The review state in the profile (is_check "1" or "2") changes the button and blocks submit.
 */
package com.dravirix.supply.Activity2;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.dravirix.supply.Bean.PInfoBean;
import com.dravirix.supply.Bean.PersonalInfo2Bean;
import com.dravirix.supply.Bean.PersonalInfoImg1Bean;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;
import com.dravirix.supply.utils.SelImgConfig;
import com.dravirix.supply.utils.URLConstant;
import com.dravirix.supply.utils2.SPUtils2;
import com.dravirix.supply.utils2.ToastUtils2;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.VideoFile;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Profile form screen. BaseActivity2 supplies paramsMap, gson, mContext and loadNetDataPost, and
 * calls back into the three setup hooks and onRequestSuccess below.
 */
public class PersonalInfoActivity2 extends BaseActivity2 implements View.OnClickListener {

    /**
     * Request codes of the three photo slots, passed to ImgSelActivity.startActivity in onClick;
     * onActivityResult uses them to pick the photo slot.
     */
    public static final int REQUEST_CODE1 = 2;
    public static final int REQUEST_CODE2 = 3;
    public static final int REQUEST_CODE3 = 4;

    private ImageView ivInfoReturn;
    private VideoView vvInfoVv;
    private ImageView ivInfoVv;
    private LinearLayout ll_info_jobs;
    private LinearLayout ll_cb1;
    private LinearLayout ll_cb2;
    private LinearLayout ll_info_individuality;
    private TextView tv_info_individuality;
    /**
     * The three photo views both show the photos and, when tapped, open the picker for their slot.
     */
    private ImageView iv_mz1;
    private EditText et_sg;
    private EditText et_tz;
    private EditText et_xw;
    private EditText et_xm;
    private EditText et_xx;
    private EditText et_zy;
    private EditText et_xl;
    private EditText et_carers_describe;
    private EditText et_zwjs;
    private EditText et_shjl;
    private Button btn_ok;
    private TextView tv_info_jobs;
    private ImageView iv_mz2;
    private ImageView iv_mz3;
    private CheckBox cb1;
    private CheckBox cb2;
    private EditText et_yw;
    private EditText et_tw;

    /**
     * Value sent as "nature": 1 is full-time and 2 is hourly. The ll_cb1 and ll_cb2 clicks change
     * it, and loading the profile sets it with the box it checks.
     */
    private int info_cb = 1;

    /**
     * Server paths of uploads made on this screen. The literal "null" means no upload yet, which
     * is what the submit checks test. Loading the profile never fills these, so a stored video or
     * photo does not count until it is uploaded again here.
     */
    private String video = "null";
    private String img1 = "null";
    private String img2 = "null";
    private String img3 = "null";
    private Button btnRevalue;
    private EditText et_xinzi;
    private EditText et_carers_name;
    private EditText et_age;
    private EditText et_dizhi;
    /**
     * Parsed profile reply; it stays null until the "userinfo" reply arrives. Submit and video
     * playback both check it before use.
     */
    private PInfoBean pInfoBean;
    /**
     * Request code of the last job or tag screen opened (0 or 1). onActivityResult tells those two
     * results apart by result code, not by this value.
     */
    private int requestCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    /**
     * Binds every view field. initListener and onRequestSuccess dereference these fields, so they
     * must be bound before either runs.
     */
    @Override
    protected void findViewById() {
        ivInfoReturn = findViewById(R.id.iv_info_return);
        vvInfoVv = findViewById(R.id.vv_info_vv);
        ivInfoVv = findViewById(R.id.iv_info_vv);
        iv_mz1 = findViewById(R.id.iv_mz1);
        iv_mz2 = findViewById(R.id.iv_mz2);
        iv_mz3 = findViewById(R.id.iv_mz3);
        ll_info_jobs = findViewById(R.id.ll_info_jobs);
        tv_info_jobs = findViewById(R.id.tv_info_jobs);
        ll_cb1 = findViewById(R.id.ll_cb1);
        ll_cb2 = findViewById(R.id.ll_cb2);
        cb1 = findViewById(R.id.cb1);
        cb2 = findViewById(R.id.cb2);
        et_xinzi = findViewById(R.id.et_xinzi);
        et_carers_name = findViewById(R.id.et_carers_name);
        et_age = findViewById(R.id.et_age);
        et_dizhi = findViewById(R.id.et_dizhi);
        ll_info_individuality = findViewById(R.id.ll_info_individuality);
        tv_info_individuality = findViewById(R.id.tv_info_individuality);
        et_sg = findViewById(R.id.et_sg);
        et_tz = findViewById(R.id.et_tz);
        et_xw = findViewById(R.id.et_xw);
        et_xm = findViewById(R.id.et_xm);
        et_xx = findViewById(R.id.et_xx);
        et_yw = findViewById(R.id.et_yw);
        et_tw = findViewById(R.id.et_tw);
        et_zy = findViewById(R.id.et_zy);
        et_xl = findViewById(R.id.et_xl);
        et_carers_describe = findViewById(R.id.et_carers_describe);
        et_zwjs = findViewById(R.id.et_zwjs);
        et_shjl = findViewById(R.id.et_shjl);
        btn_ok = findViewById(R.id.btn_ok);
        btnRevalue = findViewById(R.id.btn_revalue);
    }

    /**
     * Routes every tappable view to onClick, which dispatches on the view id.
     */
    @Override
    protected void initListener() {
        ivInfoReturn.setOnClickListener(this);
        ivInfoVv.setOnClickListener(this);
        vvInfoVv.setOnClickListener(this);
        iv_mz1.setOnClickListener(this);
        iv_mz2.setOnClickListener(this);
        iv_mz3.setOnClickListener(this);
        ll_info_jobs.setOnClickListener(this);
        ll_info_individuality.setOnClickListener(this);
        ll_cb1.setOnClickListener(this);
        ll_cb2.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        btnRevalue.setOnClickListener(this);

    }


    /**
     * Asks for the stored profile. The reply comes back to onRequestSuccess under the key
     * "userinfo".
     */
    @Override
    protected void initData() {
        /**
         * 获取个人信息
         */
        paramsMap.clear();
        paramsMap.put("sign", SPUtils2.sign);
        // The user id comes from the saved login preferences and falls back to 0 when none is
        // stored.
        paramsMap.put("user_id", String.valueOf(MyApplication.loginInfo.getInt("user_id", 0)));
        loadNetDataPost("http://api.example/index.php/Api/Notice/myInfo", "userinfo", "userinfo", paramsMap);


    }

    /**
     * Routes each reply by the cache key given to loadNetDataPost. Only the video upload uses
     * "video"; the submit request has its own key and no case here.
     */
    @Override
    public void onRequestSuccess(String finalCacheKey, String s, Call call, okhttp3.Response response) {
        super.onRequestSuccess(finalCacheKey, s, call, response);

        // Each reply is matched only against the key it was sent with, so a reply with any other
        // key, such as "personInfo" from submit, is ignored here.
        switch (finalCacheKey) {
            case "userinfo":
                pInfoBean = gson.fromJson(s, PInfoBean.class);
                // A reply without a profile (an error reply) leaves the form as it is.
                if (pInfoBean == null || pInfoBean.getResult() == null) {
                    break;
                }
                // The video icon changes only when the message is the success text and the profile
                // has a video. Otherwise the default icon stays.
                if ("操作成功".equals(pInfoBean.getMsg()) && pInfoBean.getResult().getVideo() != null) {
                    ivInfoVv.setImageResource(R.drawable.video_player);
                }

                if (pInfoBean.getResult() != null) {

                    // "1" means under review, and the button turns gray with a waiting label. "2"
                    // means approved, and the re-upload button is hidden. Any other value leaves
                    // both buttons as laid out.
                    switch (pInfoBean.getResult().getIs_check()) {

                        case "1":
                            btn_ok.setText("信息审核中");
                            btn_ok.setBackgroundResource(R.color.gray);
                            break;
                        case "2":
                            btn_ok.setText("您已通过审核");
                            btnRevalue.setVisibility(View.GONE);
                            break;
                    }

                }

                // Copies the profile's photo URLs into three slots in order. With fewer than three
                // photos, the remaining slots stay null. For example, two photos fill imgs[0] and
                // imgs[1] and leave imgs[2] null.
                int size = pInfoBean.getResult().getImg().size();
                String[] imgs = new String[3];
                for (int i = 0; i < size; i++) {
                    imgs[i] = pInfoBean.getResult().getImg().get(i).getImg_url();
                }

                //显示图片
                Glide.with(mContext).load(imgs[0]).fitCenter().placeholder(R.mipmap.jl_1).into(iv_mz1);
                Glide.with(mContext).load(imgs[1]).fitCenter().placeholder(R.mipmap.jl_2).into(iv_mz2);
                Glide.with(mContext).load(imgs[2]).fitCenter().placeholder(R.mipmap.jl_3).into(iv_mz3);

                //显示意向工作岗位（控件岗位）
                tv_info_jobs.setText(String.valueOf(pInfoBean.getResult().getWorkwill()));

                //显示正式工和小时工
                if (pInfoBean.getResult().getNature() != null) {
                    // Every form field from here to the end of this block is filled only when the
                    // profile has a nature value. A nature other than "1" or "2" still fills the
                    // fields but leaves info_cb and both boxes unchanged.
                    if (pInfoBean.getResult().getNature().equals("1")) {
                        //正式工
                        info_cb = 1;
                        // Both boxes are set each time, so exactly one stays checked and matches
                        // info_cb.
                        cb1.setChecked(true);
                        cb2.setChecked(false);
                    } else if (pInfoBean.getResult().getNature().equals("2")) {
                        //小时工
                        info_cb = 2;
                        cb1.setChecked(false);
                        cb2.setChecked(true);
                    }

                    //显示期望薪资
                    et_xinzi.setText(String.valueOf(pInfoBean.getResult().getWages()));
                    //显示月嫂姓名
                    et_carers_name.setText(pInfoBean.getResult().getNickname());

                    //显示年龄
                    et_age.setText(pInfoBean.getResult().getBirthday());
                    //显示地址
                    et_dizhi.setText(pInfoBean.getResult().getCity());

                    //个性标签
                    tv_info_individuality.setText(String.valueOf(pInfoBean.getResult().getTag()));
                    //身高
                    et_sg.setText(pInfoBean.getResult().getHeight());
                    //体重
                    et_tz.setText(pInfoBean.getResult().getWeight());
                    //胸围
                    et_xw.setText(pInfoBean.getResult().getChest());
                    //腰围
                    et_yw.setText(pInfoBean.getResult().getWaist());
                    //臀围
                    et_tw.setText(pInfoBean.getResult().getHipline());
                    //鞋码
                    if (pInfoBean.getResult().getShoesize() != null)
                        et_xm.setText(pInfoBean.getResult().getShoesize());
                    //学校
                    et_xx.setText(pInfoBean.getResult().getCollege());
                    //专业
                    et_zy.setText(String.valueOf(pInfoBean.getResult().getMajor()));

                    //学历
                    et_xl.setText(String.valueOf(pInfoBean.getResult().getEducation()));
                    //工作经验描述
                    et_carers_describe.setText(pInfoBean.getResult().getExperience());
                    //自我介绍
                    et_zwjs.setText(String.valueOf(pInfoBean.getResult().getMyself()));
                    //审核备注
                    et_shjl.setText(pInfoBean.getResult().getAddress());
                }
                // Also reached after an error reply, through the early break above, leaving the
                // form untouched.
                break;

            // Reply to uploadvideo. The returned path replaces video only when the reply parses
            // and has a result, so a failed upload keeps the previous value and submit still asks
            // for a video.
            case "video":
                PersonalInfo2Bean videoBean = gson.fromJson(s, PersonalInfo2Bean.class);
                try {
                    if (videoBean != null && videoBean.getResult() != null) {
                        video = videoBean.getResult();
                    }
                } catch (Exception e) {

                }
                break;
            // Replies to the three photo uploads. Each key writes only its own slot, so the photos
            // may be uploaded in any order.
            case "img1":
                PersonalInfoImg1Bean bean2 = gson.fromJson(s, PersonalInfoImg1Bean.class);
                img1 = bean2.getResult();
                LogUtils.e(img1);
                break;
            case "img2":
                PersonalInfoImg1Bean bean3 = gson.fromJson(s, PersonalInfoImg1Bean.class);
                img2 = bean3.getResult();
                LogUtils.e(img2);
                break;
            case "img3":
                PersonalInfoImg1Bean bean4 = gson.fromJson(s, PersonalInfoImg1Bean.class);
                img3 = bean4.getResult();
                LogUtils.e(img3);
                break;

        }
    }


    /**
     * Handles every view registered in initListener by comparing its id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Submit. It runs only after the profile has loaded, and sends only when the review
            // state is neither "1" nor "2".
            case R.id.btn_ok:

                // Handles the submit button after the profile has loaded, since it reads
                // pInfoBean. Before that nothing is sent.
                if (pInfoBean == null || pInfoBean.getResult() == null) {
                    break;
                }
                // A review state of "1" or "2" only shows a message here. The check below then
                // skips sending.
                switch (pInfoBean.getResult().getIs_check()) {

                    case "1":
                        ToastUtils2.showToast("信息审核中，请耐心等候");
                        break;
                    case "2":
                        ToastUtils2.showToast("您已通过审核，如有疑问请联系客服");
                        break;


                }


                // Checks run top to bottom, and the first one that fails shows its message and
                // breaks out of the switch. Only one missing item is reported per tap. Nothing is
                // sent until every check passes.
                if (!"1".equals(pInfoBean.getResult().getIs_check()) && !"2".equals(pInfoBean.getResult().getIs_check())) {

                    // Uploads are checked first: the video, then photos one to three, each still
                    // at its starting "null".
                    if (video.equals("null")) {
                        ToastUtils2.showToast("请上传短视频");
                        break;
                    }
                    if ("null".equals(img1)) {
                        ToastUtils2.showToast("请上传第一张照片");
                        break;
                    }
                    if ("null".equals(img2)) {
                        ToastUtils2.showToast("请上传第二张照片");
                        break;
                    }
                    if ("null".equals(img3)) {
                        ToastUtils2.showToast("请上传第三张照片");
                        break;
                    }
                    // Job type and tags are set only from the profile text or a pick result.
                    // "null" here means neither has given a value.
                    if (tv_info_jobs.getText().toString().equals("null")) {
                        ToastUtils2.showToast(mContext, "请选择工作类型！");
                        break;
                    }
                    if (et_xinzi.getText().toString().isEmpty()) {
                        ToastUtils2.showToast(mContext, "请填写期望薪资！");
                        break;
                    }
                    if (et_carers_name.getText().toString().isEmpty()) {
                        ToastUtils2.showToast(mContext, "请填写姓名！");
                        break;
                    }
                    if (et_age.getText().toString().isEmpty()) {
                        ToastUtils2.showToast(mContext, "请填写年龄！");
                        break;
                    }
                    if (et_dizhi.getText().toString().isEmpty()) {
                        ToastUtils2.showToast(mContext, "请填写地址！");
                        break;
                    }
                    if (tv_info_individuality.getText().toString().equals("null")) {
                        ToastUtils2.showToast(mContext, "请选择个性标签！");
                        break;
                    }
                    // These checks reject blank input and the literal text "null" left by
                    // String.valueOf or by the server.
                    if (et_sg.getText().toString().isEmpty() || et_sg.getText().toString().equals("null")) {
                        ToastUtils2.showToast(mContext, "请填写身高！");
                        break;
                    }
                    if (et_tz.getText().toString().isEmpty() || et_tz.getText().toString().equals("null")) {
                        ToastUtils2.showToast(mContext, "请填写体重！");
                        break;
                    }
                    if (et_xw.getText().toString().isEmpty() || et_xw.getText().toString().equals("null")) {
                        ToastUtils2.showToast(mContext, "请填写胸围！");
                        break;
                    }
                    if (et_yw.getText().toString().isEmpty() || et_yw.getText().toString().equals("null")) {
                        ToastUtils2.showToast(mContext, "请填写腰围！");
                        break;
                    }

                    if (et_tw.getText().toString().isEmpty()) {
                        ToastUtils2.showToast(mContext, "请填写臀围！");
                        break;
                    }

                    if (et_xm.getText().toString().isEmpty() || et_xm.getText().toString().equals("null")) {
                        ToastUtils2.showToast(mContext, "请填写鞋码！");
                        break;
                    }
                    if (et_xx.getText().toString().isEmpty() || et_xx.getText().toString().equals("null")) {
                        ToastUtils2.showToast(mContext, "请填写学校！");
                        break;
                    }
                    if (et_zy.getText().toString().isEmpty() || et_zy.getText().toString().equals("null")) {
                        ToastUtils2.showToast(mContext, "请填写专业！");
                        break;
                    }
                    if (et_xl.getText().toString().isEmpty() || et_xl.getText().toString().equals("null")) {
                        ToastUtils2.showToast(mContext, "请填写学历！");
                        break;
                    }
                    // 工作经验描述不是必填
                    if (et_zwjs.getText().toString().isEmpty()) {
                        ToastUtils2.showToast(mContext, "请填自我介绍！");
                        break;
                    }
                    // 审核记录不是必填
                    /**
                     * 提交服务器
                     */
                    paramsMap.clear();
                    // The user id sent comes from the loaded profile, not from the login
                    // preferences used to load it.
                    paramsMap.put("user_id", pInfoBean.getResult().getUser_id());
                    paramsMap.put("sign", SPUtils2.sign);
                    paramsMap.put("video", video);
                    // The three photo paths travel as one comma-joined value. For example, paths
                    // a.jpg, b.jpg and c.jpg are sent as "a.jpg,b.jpg,c.jpg".
                    paramsMap.put("files", img1 + "," + img2 + "," + img3);
                    paramsMap.put("workwill", tv_info_jobs.getText().toString());
                    // Sends info_cb, which follows the checked box.
                    paramsMap.put("nature", String.valueOf(info_cb));
                    paramsMap.put("wages", et_xinzi.getText().toString());
                    paramsMap.put("nickname", et_carers_name.getText().toString());
                    paramsMap.put("birthday", et_age.getText().toString());
                    paramsMap.put("city", et_dizhi.getText().toString());
                    paramsMap.put("tag", tv_info_individuality.getText().toString());
                    paramsMap.put("height", et_sg.getText().toString());
                    paramsMap.put("weight", et_tz.getText().toString());
                    paramsMap.put("waist", et_yw.getText().toString());
                    paramsMap.put("hipline", et_tw.getText().toString());
                    paramsMap.put("chest", et_xw.getText().toString());
                    paramsMap.put("shoesize", et_xm.getText().toString());
                    paramsMap.put("college", et_xx.getText().toString());
                    paramsMap.put("major", et_zy.getText().toString());
                    paramsMap.put("education", et_xl.getText().toString());
                    paramsMap.put("experience", et_carers_describe.getText().toString());
                    paramsMap.put("myself", et_zwjs.getText().toString());
                    paramsMap.put("address", et_shjl.getText().toString());

                    // Writes the full request parameters to the debug log.
                    Log.d("test",paramsMap.toString());

                    // The reply arrives under "personInfo", which onRequestSuccess does not
                    // handle. Nothing on screen waits for it.
                    loadNetDataPost("http://api.example/index.php/Api/Notice/personInfo", "personInfo", "personInfo", paramsMap);

                    // The button is grayed and disabled as soon as the request is posted while a
                    // network is available, before any reply. Without a network the button stays
                    // usable.
                    if (NetWorkUtil.isAvailable(this)) {
                        btn_ok.setText("信息审核中");
                        btn_ok.setBackgroundResource(R.color.gray);
                        btn_ok.setClickable(false);
                    }
                }
                break;

            // Opens the video picker with the camera allowed and at most one file. The result
            // returns under request code 0x200.
            case R.id.btn_revalue:

                Intent videoPickIntent = new Intent(this, VideoPickActivity.class);
                videoPickIntent.putExtra("IsNeedCamera", true);
                videoPickIntent.putExtra("MaxNumber", 1);
                startActivityForResult(videoPickIntent, 0x200);


                break;
            // Closes the screen with no result set.
            case R.id.iv_info_return:
                finish();
                break;

            case R.id.iv_info_vv: //点击加载bofang
                // String.valueOf gives "null" when the server has no video, which the next check
                // relies on. A profile not loaded yet counts as no video.
                String videoPath = pInfoBean == null || pInfoBean.getResult() == null ? "null"
                        : String.valueOf(pInfoBean.getResult().getVideo());

                // Plays only when the loaded profile has a video path. Otherwise it asks the user
                // to upload one first.
                if (!"null".equals(videoPath)) {
                    vvInfoVv.setVisibility(View.VISIBLE);
                    ivInfoVv.setVisibility(View.GONE);

                    // The stored video path is appended to the base URL from URLConstant. The
                    // player then replaces the icon in the layout.
                    vvInfoVv.setVideoPath(URLConstant.getUrl() + pInfoBean.getResult().getVideo());
                    vvInfoVv.setMediaController(new MediaController(mContext));

                    vvInfoVv.start();   //开始播放


                } else {
                    ToastUtils2.showToast("请先上传个人视频");
                }

                break;

            case R.id.iv_mz1:
                // Each photo slot opens the same single-image picker with its own request code.
                // That code decides which slot onActivityResult fills and uploads.
                ImgSelActivity.startActivity(this, SelImgConfig.getImgSelConfigSingle(mContext), REQUEST_CODE1);
                break;
            case R.id.iv_mz2:
                ImgSelActivity.startActivity(this, SelImgConfig.getImgSelConfigSingle(mContext), REQUEST_CODE2);
                break;
            case R.id.iv_mz3:
                ImgSelActivity.startActivity(this, SelImgConfig.getImgSelConfigSingle(mContext), REQUEST_CODE3);
                break;

            // The job screen is expected to reply with result code 0 and the choice in the
            // "change01" extra.
            case R.id.ll_info_jobs:
                requestCode = 0;
                Intent intent = new Intent(mContext, JobsActivity.class);
                startActivityForResult(intent, requestCode);
                break;

            // The row click, not the box itself, sets the choice. Both boxes and info_cb are set
            // together so they stay in step.
            case R.id.ll_cb1:
                info_cb = 1;
                cb1.setChecked(true);
                cb2.setChecked(false);
                break;

            case R.id.ll_cb2:
                info_cb = 2;
                cb1.setChecked(false);
                cb2.setChecked(true);
                break;

            // The tag screen is expected to reply with result code 1 and the choice in the
            // "change01" extra.
            case R.id.ll_info_individuality:
                requestCode = 1;
                Intent intent1 = new Intent(mContext, PInfoTagActivity.class);
                startActivityForResult(intent1, requestCode);
                break;


        }
    }

    /**
     * Every result passes through all the checks below in turn. The job and tag results are told
     * apart by result code. The video and photo pickers are told apart by request code and need
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is also what a cancelled picker returns. The null and empty checks keep
        // the job text unchanged in that case.
        if (resultCode == 0) {
            String tag = "";
            if (data != null && data.getStringExtra("change01") != null) {
                tag = data.getStringExtra("change01");
            }
            if (!TextUtils.isEmpty(tag)) {
                tv_info_jobs.setText(tag);
            }
        }
        if (resultCode == 1) {
            String tag1 = data.getStringExtra("change01");
            if (!TextUtils.isEmpty(tag1)) {
                tv_info_individuality.setText(tag1);
            }

        }

        // Video picker result. The picked file is previewed locally right away, then uploaded.
        switch (requestCode) {

            case 0x200:
                if (resultCode == RESULT_OK) {

                    ArrayList<VideoFile> videoFiles = data.getParcelableArrayListExtra("ResultPickVideo");
                    StringBuilder stringBuilder = new StringBuilder();
                    // The paths are joined with no separator. This gives one usable path only
                    // because the picker was opened with at most one file.
                    for (VideoFile vf : videoFiles) {
                        String path = vf.getPath();
                        stringBuilder.append(path);

                    }

                    LogUtils.e(stringBuilder.toString());
                    vvInfoVv.setVisibility(View.VISIBLE);
                    ivInfoVv.setVisibility(View.GONE);
                    vvInfoVv.setVideoPath(stringBuilder.toString());
                    vvInfoVv.setMediaController(new MediaController(mContext));
                    vvInfoVv.start();

                    // The upload runs after the preview starts. The video field changes only when
                    // its reply arrives.
                    uploadvideo(stringBuilder);
                }
                break;

        }

        /**
         * 第一张图片
         */
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_CODE1) {


            // The selected paths come from the "result" extra. The first one is shown in the slot,
            // and all of them are passed to the upload.
            List<String> pathListid1 = data.getStringArrayListExtra("result");
            switch (requestCode) {
                case REQUEST_CODE1:
                    for (int i = 0; i < pathListid1.size(); i++) {
                        uploadImgID1(pathListid1);
                    }
                    // The local file is shown at once, before the server has stored it.
                    Glide.with(mContext).load(pathListid1.get(0)).asBitmap().into(iv_mz1);

                    break;
            }

        }

        /**
         * 第二张图片
         */
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_CODE2) {


            // Second photo slot. Same steps as the first, with its own upload key.
            List<String> pathListid2 = data.getStringArrayListExtra("result");
            switch (requestCode) {
                case REQUEST_CODE2:
                    for (int i = 0; i < pathListid2.size(); i++) {
                        uploadImgID2(pathListid2);
                    }
                    Glide.with(mContext).load(pathListid2.get(0)).asBitmap().into(iv_mz2);
                    break;
            }

        }
        /**
         * 第三张图片
         */
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_CODE3) {


            // Third photo slot. Same steps as the first, with its own upload key.
            List<String> pathListid3 = data.getStringArrayListExtra("result");
            switch (requestCode) {
                case REQUEST_CODE3:
                    for (int i = 0; i < pathListid3.size(); i++) {
                        uploadImgID3(pathListid3);
                    }
                    Glide.with(mContext).load(pathListid3.get(0)).asBitmap().into(iv_mz3);
                    break;
            }

        }
    }


    /**
     * Sends the picked video file by its local path. The only form value is the sign, and the
     * reply is routed under "video".
     */
    private void uploadvideo(StringBuilder stringBuilder) {

        // Clearing first keeps parameters from the previous request out of this one, since
        // paramsMap is shared by every request on this screen.
        paramsMap.clear();

        paramsMap.put("sign", SPUtils2.sign);

        String path = stringBuilder.toString();

        loadNetDataPost("http://api.example/index.php/Api/Index/getTalkVideo", "video", "video", paramsMap, path);
    }


    /**
     * Uploads the first photo's files as a list of File objects with the sign as the only form
     * value. The reply key "img1" makes onRequestSuccess store the result in img1.
     */
    private void uploadImgID1(List<String> pathListid1) {
        ArrayList<File> files = new ArrayList<>();
        paramsMap.clear();
        paramsMap.put("sign", SPUtils2.sign);
        for (int i = 0; i < pathListid1.size(); i++) {
            files.add(new File(pathListid1.get(i)));
        }
        loadNetDataPost("http://api.example/index.php/Api/Index/getTalkImg", "img1", "img1", paramsMap, true, true, files);
    }

    /**
     * Same upload as uploadImgID1. Its reply key "img2" stores the result in img2.
     */
    private void uploadImgID2(List<String> pathListid2) {
        ArrayList<File> files = new ArrayList<>();
        paramsMap.clear();
        paramsMap.put("sign", SPUtils2.sign);
        for (int i = 0; i < pathListid2.size(); i++) {
            files.add(new File(pathListid2.get(i)));
        }
        loadNetDataPost("http://api.example/index.php/Api/Index/getTalkImg", "img2", "img2", paramsMap, true, true, files);
    }

    /**
     * Same upload as uploadImgID1. Its reply key "img3" stores the result in img3.
     */
    private void uploadImgID3(List<String> pathListid3) {
        ArrayList<File> files = new ArrayList<>();
        paramsMap.clear();
        paramsMap.put("sign", SPUtils2.sign);
        for (int i = 0; i < pathListid3.size(); i++) {
            files.add(new File(pathListid3.get(i)));
        }
        loadNetDataPost("http://api.example/index.php/Api/Index/getTalkImg", "img3", "img3", paramsMap, true, true, files);
    }


}
