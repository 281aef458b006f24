/*
 * Profile-editing screen that fills its form from the server and sends the edited profile back.
 * initView asks for the area list (request 1). When that succeeds, onSuccess builds the province
 * and city lists and then asks for the user's saved profile (request 4), which fills the form and
 * may lock it. Picker screens return through onActivityResult, which uploads the chosen photos or
 * video and keeps the server's replies in files, video and fileid1 to fileid3. onViewClick checks
 * the required fields for the stored "rose" value, and submit sends everything as request 2; the
 * screen closes when that request succeeds.
 */
package com.dravirix.supply.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.databinding.ActivityPersonLayoutBinding;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.City;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.CityParser;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;
import com.dravirix.supply.utils.SelImgConfig;
import com.dravirix.supply.utils.StringUtils;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.VideoFile;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each HttpHelper.reqData call passes this activity as its listener, so onStart, onSuccess and
 * onFailure receive the replies; the integer reqId given in each call picks the branch in
 * onSuccess.
 */
public class PersonalInfoActivity extends BaseActivity {
    /**
     * Bound in onCreate to the same inflated view that ButterKnife later binds, so binding.tvSex
     * and tvSex refer to the same widget.
     */
    private ActivityPersonLayoutBinding binding;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_artNme)
    EditText etArtNme;
    @BindView(R.id.tv_address2)
    TextView tvAddress2;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.et_shoes)
    EditText etShoes;
    @BindView(R.id.et_three)
    EditText etThree;
    @BindView(R.id.et_exprice)
    EditText etExprice;
    @BindView(R.id.et_school)
    EditText etSchool;
    private ImageView ll_id1;
    private ImageView ll_id2;
    private ImageView ll_id3;
    private TextView tv_id1;
    private TextView tv_id2;
    private TextView tv_id3;
    /**
     * Request codes for onActivityResult: REQUEST_CODE is the multi-photo gallery, and
     * REQUEST_CODE1 to REQUEST_CODE3 are the three single-image slots. The video picker uses the
     * literal 512 instead.
     */
    public static final int REQUEST_CODE = 1;
    public static final int REQUEST_CODE1 = 2;
    public static final int REQUEST_CODE2 = 3;
    public static final int REQUEST_CODE3 = 4;
    /**
     * Parallel lists filled from the area reply: cityList.get(i) holds the city names of the
     * province at proList.get(i), and the two-level address picker depends on that alignment.
     */
    private List<String> proList = new ArrayList<>();
    private List<List<String>> cityList = new ArrayList<>();
    /**
     * Form values sent by submit; only address and is_check are assigned directly in this class,
     * address by the address picker and is_check from the loaded profile.
     */
    private String height, weight, shoes, chest, waist, hipline, address,is_check;
    /**
     * Server reply to the gallery upload (request 3); it stays empty until that upload succeeds,
     * and onViewClick rejects a "rose" 1 submission while it is blank.
     */
    private String files = "";
    /**
     * Server reply to the video upload (request 5).
     */
    private String video = "";
    /**
     * fileid1 to fileid3 hold the replies to the three single-image uploads (requests 7, 8 and 9),
     * as strings produced by toString.
     */
    private String fileid1;
    private String fileid2;

    private RelativeLayout rl_id1;
    private RelativeLayout rl_id2;
    private RelativeLayout rl_id3;
    /**
     * Local paths from the latest gallery pick; onViewClick reads its size to enforce the
     * eight-photo minimum.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    private JSONObject jsonObject;
    /**
     * Working values for the profile reply check: hasData means non-null, and notEmpty and
     * notNullText exclude the texts "" and "null".
     */
    private boolean hasData, notEmpty, notNullText;
    private Object data;
    private String fileid3;

    public String getNickName() {
        return nickName;
    }

    /**
     * Like every setter in this class, it assigns only when the value differs. The argument must
     * not be null, because equals is called on it, but the current field may be null.
     */
    public void setNickName(String nickName) {
        if (!nickName.equals(this.nickName)) {
            this.nickName = nickName;
        }
    }

    /**
     * sex is also written by the sex picker. nickName and country are passed to submit.
     */
    private String nickName, country, sex;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        if (!country.equals(this.country)) {
            this.country = country;
        }
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        if (!sex.equals(this.sex)) {
            this.sex = sex;
        }
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        if (!height.equals(this.height)) {
            this.height = height;
        }
    }


    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        if (!weight.equals(this.weight)) {
            this.weight = weight;
        }
    }

    public String getShoes() {
        return shoes;
    }

    public void setShoes(String shoes) {
        if (!shoes.equals(this.shoes)) {
            this.shoes = shoes;
        }
    }

    public String getChest() {
        return chest;
    }

    public void setChest(String chest) {
        if (!chest.equals(this.chest)) {
            this.chest = chest;
        }
    }

    public String getWaist() {
        return waist;
    }

    public void setWaist(String waist) {
        if (!waist.equals(this.waist)) {
            this.waist = waist;
        }
    }

    public String getHipline() {
        return hipline;
    }

    public void setHipline(String hipline) {
        if (!hipline.equals(this.hipline)) {
            this.hipline = hipline;
        }
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        if (!address.equals(this.address)) {
            this.address = address;
        }
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        if (!files.equals(this.files)) {
            this.files = files;
        }
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        if (!video.equals(this.video)) {
            this.video = video;
        }
    }



    /**
     * The layout is inflated by hand so the single view can be given to DataBindingUtil, to
     * findViewById and to setContentView in turn. ButterKnife.bind runs last because it looks up
     * views in the content that setContentView installed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null root returns the layout itself, so the plain findViewById lookups
        // below work before the view is attached.
        View view = getLayoutInflater().inflate(R.layout.activity_person_layout, null, false);
        tv_id1 = view.findViewById(R.id.tv_id1);
        tv_id2 = view.findViewById(R.id.tv_id2);
        tv_id3 = view.findViewById(R.id.tv_id3);
        ll_id1 = view.findViewById(R.id.ll_id1);
        ll_id2 = view.findViewById(R.id.ll_id2);
        ll_id3 = view.findViewById(R.id.ll_id3);
        rl_id1 = view.findViewById(R.id.rl_id1);
        rl_id2 = view.findViewById(R.id.rl_id2);
        rl_id3 = view.findViewById(R.id.rl_id3);
        binding = DataBindingUtil.bind(view);
        setContentView(view);
        // Hands this activity to the generated binding under the variable personal, and the stored
        // "rose" integer under tag. That value defaults to 0 when it is absent.
        binding.setPersonal(this);
        binding.setTag(MyApplication.loginInfo.getInt("rose", 0));
        // With "rose" 2, the nickname label and hint change and the three single-image rows rl_id1
        // to rl_id3 are shown.
        if (MyApplication.loginInfo.getInt("rose", 0) == 2) {
            binding.tvNickName.setText("昵称");
            binding.etArtNme.setHint("填写昵称");
            rl_id1.setVisibility(View.VISIBLE);
            rl_id2.setVisibility(View.VISIBLE);
            rl_id3.setVisibility(View.VISIBLE);
        }
        // pathList is still empty here, so the label first shows a count of 0.
        binding.tvSelectPic.setText("已选择张" + pathList.size() + "照片");
        ButterKnife.bind(this);

    }

    /**
     * Five independent checks share this callback: the gallery, the video picker and the three
     * image slots. Gallery results carry their paths under "result", and video results under
     * "ResultPickVideo".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces pathList with the new selection, so a second pick discards the count of the
        // first one.
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_CODE) {
            pathList = data.getStringArrayListExtra("result");
            switch (requestCode) {
                case REQUEST_CODE:
                    for (int i = 0; i < pathList.size(); i++) {
                       // The upload runs only when exactly eight paths came back. For example, a
                       // pick of 5 uploads nothing, leaves files unchanged and shows a count of 5,
                       // and a "rose" 1 submission is then refused.
                       if (pathList.size() == 8) {
                            uploadImg(pathList);
                        }
                    }
                    binding.tvSelectPic.setText("已选择张" + pathList.size() + "照片");
                    break;
            }
        }
        switch (requestCode) {
            case 512:
                if (resultCode == RESULT_OK) {
                    // The selected videos' paths are concatenated with no separator. The picker
                    // was launched with MaxNumber 1, so the builder normally holds a single path.
                    ArrayList<VideoFile> list = data.getParcelableArrayListExtra("ResultPickVideo");
                    StringBuilder builder = new StringBuilder();
                    for (VideoFile file : list) {
                        String path = file.getPath();
                        builder.append(path);

                    }
                    // The label text is fixed to one selected video rather than computed from the
                    // list size.
                    tv_video.setText("已选择1个视频");
                    LogUtils.e(builder.toString());
                    // The reply arrives as request 5 and is stored in video.
                    uploadvideo(builder);
                }
                break;
        }
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_CODE1) {
            List<String> pathListid1 = data.getStringArrayListExtra("result");
            switch (requestCode) {
                case REQUEST_CODE1:
                    for (int i = 0; i < pathListid1.size(); i++) {
                        uploadImgID1(pathListid1);
                    }
                    // The slot previews the first local file at once. The uploaded result arrives
                    // separately as request 7 and lands in fileid1.
                    Glide.with(mContext).load(pathListid1.get(0)).asBitmap().into(ll_id1);
                    break;
            }
        }
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_CODE2) {
            List<String> pathListid2 = data.getStringArrayListExtra("result");
            switch (requestCode) {
                case REQUEST_CODE2:
                    for (int i = 0; i < pathListid2.size(); i++) {
                        uploadImgID2(pathListid2);

                    }
                    // Same pattern for the second slot: preview in ll_id2, with the upload reply
                    // stored in fileid2 under request 8.
                    Glide.with(mContext).load(pathListid2.get(0)).asBitmap().into(ll_id2);
                    break;
            }
        }
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_CODE3) {
            List<String> pathListid3 = data.getStringArrayListExtra("result");
            switch (requestCode) {
                case REQUEST_CODE3:
                    for (int i = 0; i < pathListid3.size(); i++) {

                        uploadImgID3(pathListid3);
                    }
                    // Same pattern for the third slot: preview in ll_id3, with the upload reply
                    // stored in fileid3 under request 9.
                    Glide.with(mContext).load(pathListid3.get(0)).asBitmap().into(ll_id3);
                    break;
            }
        }
    }

    /**
     * Each upload helper does nothing when NetWorkUtil reports no network, and no message is
     * shown. Its reqId (3 here) decides which field onSuccess fills.
     */
    private void uploadImg(List<String> pathList) {
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams param = RequestParameterFactory.getInstance().upload(pathList);
            httpHelper.reqData(3, "/index.php/Api/Index/getTalkImg", "post", param, new ResultParser(), this);
        }
    }

    /**
     * The reply to request 5 is stored in video.
     */
    private void uploadvideo(StringBuilder builder) {
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams param = RequestParameterFactory.getInstance().uploadvideo(builder);
            httpHelper.reqData(5, "/index.php/Api/Index/getTalkVideo", "post", param, new ResultParser(), this);
        }
    }

    /**
     * The three slot uploads use the same endpoint as the gallery upload. They differ only in the
     * factory method that builds the parameters and in the reqIds 7, 8 and 9.
     */
    private void uploadImgID1(List<String> pathListid1) {
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams param = RequestParameterFactory.getInstance().uploadid1(pathListid1);
            httpHelper.reqData(7, "/index.php/Api/Index/getTalkImg", "post", param, new ResultParser(), this);
        }
    }

    private void uploadImgID2(List<String> pathListid2) {
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams param = RequestParameterFactory.getInstance().uploadid2(pathListid2);
            httpHelper.reqData(8, "/index.php/Api/Index/getTalkImg", "post", param, new ResultParser(), this);
        }
    }
    private void uploadImgID3(List<String> pathListid3) {
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams param = RequestParameterFactory.getInstance().uploadid3(pathListid3);
            httpHelper.reqData(9, "/index.php/Api/Index/getTalkImg", "post", param, new ResultParser(), this);
        }
    }

    /**
     * Sets the title "编辑资料" and starts the loading chain: area list first, then the profile from
     * its success handler.
     */
    @Override
    protected void initView() {
        setTitle("编辑资料");
        showBackBtn(true);
        loadCity();
    }

    /**
     * If the network is unavailable, neither the area list nor the profile is requested, so the
     * form stays empty and the address picker has nothing to show.
     */
    private void loadCity() {
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams param = RequestParameterFactory.getInstance().index();
            httpHelper.reqData(1, "/index.php/Api/Index/getAreaInfo", "post", param, new ResultParser(), this);
        }
    }

    @Override
    public void onStart(int reqId) {

    }

    /**
     * Code -1 shows the server's message. Code 1 is dispatched by reqId. Any other code is ignored
     * without feedback.
     */
    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> rs) {
        LogUtils.d(rs);
        switch (rs.getCode()) {
            case -1:
                DialogUtils.showToast(mContext, rs.getMessage());
                break;
            case 1:
                if (reqId == 1) {
                    if (rs.getData() != null) {
                        // The area reply must be a JSONArray; CityParser turns it into provinces
                        // and into per-province city lists.
                        JSONArray array = (JSONArray) rs.getData();
                        List<City> list = new CityParser().parserData(array);
                        // parserCityLists yields one city list per province, in the same order as
                        // parserData, so index i refers to the same province in both.
                        List<List<City>> citiesByProvince = new CityParser().parserCityLists(array);
                        // proList and cityList are appended to and never cleared, so every
                        // successful area reply adds another set of entries.
                        for (City city : list) {
                            proList.add(city.getName());
                        }
                        // Builds one list of city names per province index. For example, the
                        // cities at citiesByProvince.get(2) become cityList.get(2), matching
                        // proList.get(2).
                        for (int i = 0; i < list.size(); i++) {
                            List<String> cityNames = new ArrayList<String>();
                            for (int j = 0; j < citiesByProvince.get(i).size(); j++) {
                                cityNames.add(citiesByProvince.get(i).get(j).getName());
                            }
                            cityList.add(cityNames);
                        }

                    }
                    // The profile is requested even when the area data is null, but only after a
                    // code 1 reply to request 1.
                    loadInfo();
                }
                if (reqId == 2) {
                    LogUtils.e("shi上传返回结果-->" + rs.getData());
                    // A successful submission closes the screen. The reply is only logged.
                    finish();
                }
                if (reqId == 3) {
                    if (rs.getData() != null) {
                        LogUtils.e("shi上传返回结果-->" + rs.getData());
                        // The upload reply must be a String for this cast.
                        files = (String) rs.getData();
                    }
                    LogUtils.d("-->" + files);
                }
                if (reqId == 4) {

                    // The profile is applied only if the reply is non-null and is neither the text
                    // "" nor "null". For example, a reply whose data is the string "null" leaves
                    // the form unchanged.
                    data = rs.getData();
                    hasData = data != null;
                    notEmpty = hasData && !data.equals("");
                    notNullText = hasData && !data.equals("null");
                    if (hasData && notEmpty && notNullText) {
                        LogUtils.d(rs);
                        jsonObject = (JSONObject) rs.getData();
                        // A field that comes back as the text "null" clears its box instead of
                        // showing that word; the same rule applies to each text field below.
                        if (JsonUtils.getString(jsonObject, "nickname").equals("null")) {
                            binding.etArtNme.setText("");
                        } else {
                            binding.etArtNme.setText(JsonUtils.getString(jsonObject, "nickname"));
                        }
                        // A sex value of 1 shows 男 and any other value shows 女. Only the label is
                        // set, so the sex field checked by onViewClick stays as it was until the
                        // picker or the setter assigns it.
                        String sex = JsonUtils.getStringInt(jsonObject, "sex") == 1 ? "男" : "女";
                        binding.tvSex.setText(sex);
                        if (JsonUtils.getString(jsonObject, "height").equals("null")) {
                            binding.etHeight.setText("");
                        } else {
                            binding.etHeight.setText(JsonUtils.getString(jsonObject, "height"));
                        }

                        if (JsonUtils.getString(jsonObject, "weight").equals("null")) {
                            binding.etWeight.setText("");
                        } else {
                            binding.etWeight.setText(JsonUtils.getString(jsonObject, "weight"));
                        }
                        if (JsonUtils.getString(jsonObject, "shoesize").equals("null")) {
                            binding.etShoes.setText("");
                        } else {
                            binding.etShoes.setText(JsonUtils.getString(jsonObject, "shoesize"));
                        }
                        if (JsonUtils.getString(jsonObject, "chest").equals("null")) {
                            // The three measurements map to etThree1 (chest), etThree2 (waist) and
                            // etThree (hipline).
                            binding.etThree1.setText("");
                        } else {
                            binding.etThree1.setText(JsonUtils.getString(jsonObject, "chest"));
                        }
                        if (JsonUtils.getString(jsonObject, "waist").equals("null")) {
                            binding.etThree2.setText("");
                        } else {
                            binding.etThree2.setText(JsonUtils.getString(jsonObject, "waist"));
                        }
                        if (JsonUtils.getString(jsonObject, "hipline").equals("null")) {
                            binding.etThree.setText("");
                        } else {
                            binding.etThree.setText(JsonUtils.getString(jsonObject, "hipline"));
                        }
                        if (JsonUtils.getString(jsonObject, "address").equals("null")) {
                            binding.tvAddress.setText("");
                        } else {
                            binding.tvAddress.setText(JsonUtils.getString(jsonObject, "address"));
                        }
                        // The three stored image URLs, from zhengphoto, cephoto and idphoto, fill
                        // slots ll_id1 to ll_id3 in that order.
                        Glide.with(mContext).load(JsonUtils.getString(jsonObject, "zhengphoto")).asBitmap().into(ll_id1);
                        Glide.with(mContext).load(JsonUtils.getString(jsonObject, "cephoto")).asBitmap().into(ll_id2);
                        Glide.with(mContext).load(JsonUtils.getString(jsonObject, "idphoto")).asBitmap().into(ll_id3);
                        // is_check values "1" and "2" lock the form in the same way: the photo and
                        // video rows are made unclickable, the submit button is disabled and
                        // greyed, and the slot pick labels are hidden. Only the button text
                        // differs: "2" says the data was submitted, and "1" adds a request to wait
                        // for review. Other values leave the form editable.
                        is_check = JsonUtils.getString(jsonObject, "is_check");
                        LogUtils.e(is_check+"不允许再次编辑");
                        if(is_check.equals("2")) {
                            binding.llUploadPhone.setClickable(false);
                            binding.llVideo.setClickable(false);
                            bt_submit.setClickable(false);
                            bt_submit.setText("您已提交资料");
                            bt_submit.setBackgroundResource(R.drawable.bt_unclick);
                            tv_id1.setVisibility(View.GONE);
                            tv_id2.setVisibility(View.GONE);
                            tv_id3.setVisibility(View.GONE);
                        }
                        if(is_check.equals("1")){
                            binding.llUploadPhone.setClickable(false);
                            binding.llVideo.setClickable(false);
                            bt_submit.setClickable(false);
                            bt_submit.setText("您已提交资料,请等待审核");
                            bt_submit.setBackgroundResource(R.drawable.bt_unclick);
                            tv_id1.setVisibility(View.GONE);
                            tv_id2.setVisibility(View.GONE);
                            tv_id3.setVisibility(View.GONE);
                        }
                    }
                }
                if (reqId == 5) {
                    if (rs.getData() != null) {
                        LogUtils.e("视频上传返回结果-->" + rs.getData());
                        // The video upload reply must be a String for this cast.
                        video = (String) rs.getData();
                    }
                    LogUtils.d("--***>" + video);
                }

                // Unlike requests 3 and 5, the image-slot replies are converted with toString, so
                // they need not be Strings.
                if (reqId == 7) {
                    data = rs.getData();
                    if (data != null) {
                        fileid1 = rs.getData().toString();
                    }
                }
                if (reqId == 8) {
                    data = rs.getData();
                    if (data != null) {
                        fileid2 = rs.getData().toString();
                    }
                }
                if (reqId == 9) {
                    data = rs.getData();
                    if (data != null) {
                        fileid3 = rs.getData().toString();
                    }
                }
                break;
        }
    }

    /**
     * Request 4 is sent with the parameters from the factory's userId method. Its reply fills the
     * form in onSuccess.
     */
    private void loadInfo() {
        if (NetWorkUtil.isAvailable(mContext)) {
            RequestParams param = RequestParameterFactory.getInstance().userId();
            HttpHelper.getInstance().reqData(4, "/index.php/Api/Notice/myInfo", "post", param, new ResultParser(), this);
        }
    }

    /**
     * Failures are ignored with no retry or message. If request 1 fails, the profile is never
     * requested.
     */
    @Override
    public void onFailure(int reqId, Throwable error) {

    }


    /**
     * One handler for all the picker triggers: gallery, video, sex, address and the three image
     * slots.
     */
    @OnClick({R.id.ll_uploadPhone, R.id.ll_video, R.id.tv_sex, R.id.tv_address, R.id.tv_address2, R.id.tv_id1, R.id.tv_id2, R.id.tv_id3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_uploadPhone:
                // The gallery uses the multi-select configuration under REQUEST_CODE, and its
                // result goes through the eight-photo rule in onActivityResult.
                ImgSelActivity.startActivity(PersonalInfoActivity.this, SelImgConfig.getImgSelConfig(mContext), REQUEST_CODE);
                break;
            case R.id.tv_sex:
                // The order of this list defines the picker indexes: index 0 is 男 and index 1 is
                // 女.
                final List<String> sexList =new ArrayList<>();
                sexList.add("男");
                sexList.add("女");
                OptionsPickerView pvOptions2 = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the chosen index in sexList, and the chosen text becomes
                        // both the sex field and the label.
                        sex = sexList.get(options1);
                        tvSex.setText(sex);
                    }
                }).setSubmitColor(getResources().getColor(R.color.color_title_bg))
                        .setSubCalSize(16)
                        .setCancelColor(getResources().getColor(R.color.color_666666))
                        .setTitleBgColor(getResources().getColor(R.color.color_white))
                        .setBgColor(getResources().getColor(R.color.color_f2f2f2))
                        .setLinkage(true)
                        .build();
                pvOptions2.setPicker(sexList);
                pvOptions2.show();
                break;
            case R.id.tv_address:
                OptionsPickerView pvOptions3 = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The stored address is "province,city" with a comma, while the label uses
                        // two spaces. For example, indexes 0 and 2 give proList.get(0) + "," +
                        // cityList.get(0).get(2).
                        address = proList.get(options1) + "," + cityList.get(options1).get(option2);
                        tvAddress.setText(proList.get(options1) + "  " + cityList.get(options1).get(option2));
                    }
                }).setSubmitColor(getResources().getColor(R.color.color_title_bg))
                        .setSubCalSize(16)
                        .setCancelColor(getResources().getColor(R.color.color_666666))
                        .setTitleBgColor(getResources().getColor(R.color.color_white))
                        .setBgColor(getResources().getColor(R.color.color_f2f2f2))
                        .setLinkage(true)
                        .build();
                // The two-level picker needs proList and cityList filled and aligned by the area
                // reply; before that reply both lists are empty.
                pvOptions3.setPicker(proList, cityList);
                pvOptions3.show();
                break;
            case R.id.ll_video:
                // The video picker allows the camera and a single selection. Its result comes back
                // under request code 512.
                Intent intent2 = new Intent(this, VideoPickActivity.class);
                intent2.putExtra("IsNeedCamera", true);
                intent2.putExtra("MaxNumber", 1);
                startActivityForResult(intent2, 512);
                break;
            case R.id.tv_id1:
                // Each slot uses the single-select configuration, so only the first path of its
                // result is used for the preview.
                ImgSelActivity.startActivity(PersonalInfoActivity.this, SelImgConfig.getImgSelConfigSingle(mContext), REQUEST_CODE1);
                break;
            case R.id.tv_id2:
                ImgSelActivity.startActivity(PersonalInfoActivity.this, SelImgConfig.getImgSelConfigSingle(mContext), REQUEST_CODE2);
                break;
            case R.id.tv_id3:
                ImgSelActivity.startActivity(PersonalInfoActivity.this, SelImgConfig.getImgSelConfigSingle(mContext), REQUEST_CODE3);
                break;
        }
    }

    /**
     * All form values, upload replies and slot ids are sent in one request (reqId 2). Fields that
     * were never filled go to the factory as null, or as "" for files and video.
     */
    private void submit() {
        if (NetWorkUtil.isAvailable(mContext)) {
            RequestParams param = RequestParameterFactory.getInstance().edit(nickName, country, sex, height, weight, shoes, chest, waist, hipline, address, files, video, fileid1, fileid2,fileid3);
            HttpHelper.getInstance().reqData(2, "/index.php/Api/Notice/personInfo", "post", param, new ResultParser(), this);
        }
    }

    /**
     * Validation depends on the stored "rose" value. Value 1 needs the name, sex, all
     * measurements, an address and the uploaded gallery. Value 2 needs only the nickname, sex and
     * address. Any other value, including the default 0, skips validation and submits directly.
     */
    public void onViewClick(View view) {
        if (MyApplication.loginInfo.getInt("rose", 0) == 1) {
            if (StringUtils.isBlank(nickName)) {
                DialogUtils.showToast(mContext, "请输入艺名");
                return;
            }
            if (StringUtils.isBlank(sex)) {
                DialogUtils.showToast(mContext, "请选择性别");
                return;
            }
            if (StringUtils.isBlank(height)) {
                DialogUtils.showToast(mContext, "请输入身高");
                return;
            }
            if (StringUtils.isBlank(weight)) {
                DialogUtils.showToast(mContext, "请输入体重");
                return;
            }
            if (StringUtils.isBlank(shoes)) {
                DialogUtils.showToast(mContext, "请输入鞋码");
                return;
            }
            if (StringUtils.isBlank(chest)) {
                DialogUtils.showToast(mContext, "请输入胸围");
                return;
            }
            if (StringUtils.isBlank(waist)) {
                DialogUtils.showToast(mContext, "请输入腰围");
                return;
            }
            if (StringUtils.isBlank(hipline)) {
                DialogUtils.showToast(mContext, "请输入臀围");
                return;
            }
            if (StringUtils.isBlank(address)) {
                DialogUtils.showToast(mContext, "请选择居住地");
                return;
            }
            LogUtils.e("files++"+files);
            // Both conditions must hold: the upload reply is present and at least eight paths are
            // selected. For example, eight photos whose upload has not replied yet are still
            // refused.
            if (StringUtils.isBlank(files)||pathList.size()<8) {
                DialogUtils.showToast(mContext, "请至少上传8张照片");
                return;
            }


        } else if (MyApplication.loginInfo.getInt("rose", 0) == 2) {
            if (StringUtils.isBlank(nickName)) {
                DialogUtils.showToast(mContext, "请输入昵称");
                return;
            }
            if (StringUtils.isBlank(sex)) {
                DialogUtils.showToast(mContext, "请选择性别");
                return;
            }
            if (StringUtils.isBlank(address)) {
                DialogUtils.showToast(mContext, "请选择居住地");
                return;
            }
            // For "rose" 2 the video row is hidden after validation passes, just before
            // submitting.
            ll_video.setVisibility(View.GONE);
        }

        // submit checks the network again, so an offline tap does nothing and shows no message.
        if (NetWorkUtil.isAvailable(mContext)) {
            submit();

        }
    }

}
