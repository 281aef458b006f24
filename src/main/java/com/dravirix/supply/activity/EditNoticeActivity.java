/*
 * Collects the fields of a new notice, posts it to the server and, once the server returns the new
 * id, opens PayActivity with a Notice built from the form. initView loads the activity types as
 * request 1; that response fills the type picker and, together with the "intent_type" extra,
 * decides whether the group-service row is shown. Request 3 fetches a recommended price for the
 * chosen type, and request 2 publishes; all three responses arrive in onSuccess, which tells them
 * apart by reqId. Choosing the dress option starts ClothingActivity, whose result sets dress_id
 * for the publish call.
 */
package com.dravirix.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.Activity2.ClothingActivity;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Notice;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DateFormat;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;
import com.dravirix.supply.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布通告
 */
public class EditNoticeActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    EditText etName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_begin)
    TextView tvBegin;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.rb_isFace)
    RadioButton rbIsFace;
    @BindView(R.id.rb_noFace)
    RadioButton rbNoFace;
    @BindView(R.id.rg_face)
    RadioGroup rgFace;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_request)
    EditText etRequest;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.rb_isDui)
    RadioButton rbIsDui;
    @BindView(R.id.rb_noDui)
    RadioButton rbNoDui;
    @BindView(R.id.rg_lead)
    RadioGroup rgLead;
    @BindView(R.id.et_price1)
    EditText etPrice1;
    @BindView(R.id.tv_ed_clothing)
    TextView tv_ed_clothing;
    @BindView(R.id.tv_ed_dzmoney)
    TextView tv_ed_dzmoney;
    @BindView(R.id.ll_ed_tuan)
    LinearLayout ll_ed_tuan;


    /**
     * Type names in server order; the picker index options1 maps straight into this list, which
     * stays empty until request 1 succeeds.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * 选中的时间
     */
    private Calendar selectedDate = Calendar.getInstance();
    /**
     * 开始的时间
     */
    private Calendar startDate = Calendar.getInstance();

    /**
     * 结束的时间
     */
    private Calendar endDate = Calendar.getInstance();
    /**
     * Starts at 2 to match rb_noDui, which the layout checks; the rgLead listener sets 1 or 2.
     */
    private int lead = 2;
    /**
     * 1 matches rb_isFace, which initView checks before attaching the listener, so the listener
     * never reports that first check and the field must already agree.
     */
    private int face = 1;
    private int leader = 1;

    private int requestCode;                //请求码
    private String clothing_id;             //返回变量
    private String dress_id;           //服装id
    @BindView(R.id.edinotice_cb1)
    CheckBox edinotice_cb1;
    @BindView(R.id.edinotice_cb2)
    CheckBox edinotice_cb2;
    private int is_dress = 0;    //0表示不要服装，1表示服装

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editnotice_layout);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
    }

    @Override
    protected void initView() {
        setTitle("发布通告");
        showBackBtn(true);
        // endDate is the latest date the pickers allow; startDate is the moment the activity was
        // created, so earlier dates cannot be picked.
        endDate.set(2050, Calendar.DECEMBER, 31);
        rgFace.check(R.id.rb_isFace);
        rgFace.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_isFace:
                        face = 1;
                        break;
                    case R.id.rb_noFace:
                        face = 0;
                        break;
                }

            }
        });
        rgLead.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_isDui:
                        lead = 1;
                        break;
                    case R.id.rb_noDui:
                        lead = 2;
                        break;
                }

            }
        });

        // Types are requested once here; each successful response appends to typeList, so a second
        // call would duplicate the entries.
        loadType();
    }

    @Override
    public void onStart(int reqId) {

    }

    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> result) {
        LogUtils.d(result);
        switch (result.getCode()) {
            case 1:
                // The type list comes from data, while group_server is parsed from the raw
                // response content; a JSONException only skips the group-service row handling, and
                // the loop below still fills typeList.
                if (reqId == 1 && result.getData() != null) {
                    JSONArray jsonArray = (JSONArray) result.getData();
                    String content = result.getContent();
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        String group_server=jsonObject.getString("group_server");
                        LogUtils.e(""+group_server);
                        // intent_type 0 always hides the group-service row; 1 shows the returned
                        // amount, e.g. "50" becomes "50元", or hides the row when the value is
                        // empty; other values leave the row as the layout has it.
                        if (getIntent().getIntExtra("intent_type",0)==0){
                            ll_ed_tuan.setVisibility(View.GONE);
                        }else if (getIntent().getIntExtra("intent_type",0)==1){
                            if (!group_server.isEmpty()){
                                tv_ed_dzmoney.setText(group_server+"元");
                            }else {
                                ll_ed_tuan.setVisibility(View.GONE);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        typeList.add(JsonUtils.getString(JsonUtils.getJSONObject(jsonArray, i)
                                , "type_name"));
                    }

                }
                // The Notice passed on to payment is rebuilt from the form as it reads when the
                // response arrives, with only the id taken from the server.
                if (reqId == 2) {
                    // The publish response data must be a JSON object holding the new "id".
                    int id = JsonUtils.getInt((JSONObject) result.getData(), "id");
                    Notice notice = new Notice();
                    notice.setTitle(etName.getText().toString());
                    notice.setType(tvType.getText().toString());
                    notice.setBeginTime(tvBegin.getText().toString());
                    notice.setEndTime(tvEnd.getText().toString());
                    notice.setRequest(etRequest.getText().toString());
                    notice.setId(id);
                    ActivityUtils.toJumpActParamSerializable(mContext, PayActivity.class, notice);

                }
                // The recommended price overwrites whatever the user typed in etPrice.
                if (reqId == 3 && result.getData() != null) {
                    JSONObject jsonObject = (JSONObject) result.getData();
                    etPrice.setText(JsonUtils.getString(jsonObject, "price"));

                }
                break;
            case -1:
                showToast(result.getMessage());
                break;
        }

    }

    @Override
    public void onFailure(int reqId, Throwable error) {

    }

    @OnClick({R.id.bt_submit, R.id.edinotice_ll_cb1, R.id.edinotice_ll_cb2,
            R.id.tv_begin, R.id.tv_close, R.id.tv_end, R.id.tv_type, R.id.tv_recommendPrice, R.id.ll_ed_clothing})


    public void onViewClicked(View view) {
        // Each picker case builds a new picker on every tap; the three date cases differ only in
        // which TextView receives the formatted date.
        switch (view.getId()) {
            case R.id.bt_submit:
                // Publishing with the dress option needs a dress picked first; with the no-dress
                // option, dress_id is sent as it stands, which is null if no dress was ever
                // picked.
                if (is_dress==1&&dress_id==null){
                    DialogUtils.showToast(mContext, "请选择服装!");
                }else if (NetWorkUtil.isAvailable(mContext)) {
                    HttpHelper httpHelper = HttpHelper.getInstance();
                    // The arguments follow addNotice's parameter order; face carries 1 or 0 and
                    // lead 1 or 2 from the radio groups, and the intent_type extra defaults to 0
                    // when absent.
                    RequestParams params = RequestParameterFactory.getInstance().addNotice(etName.getText().toString(), tvType.getText().toString(),
                            tvBegin.getText().toString(), tvEnd.getText().toString(), tvClose.getText().toString(), etCount.getText().toString(),
                            face, etPrice.getText().toString(), lead, etAddress.getText().toString(), etRequest.getText().toString()
                            , getIntent().getIntExtra("intent_type",0),etPrice1.getText().toString(),is_dress,dress_id);

                    // Request id 2 makes onSuccess read the new notice id and move on to payment.
                    httpHelper.reqData(2, "/index.php/Api/Notice/publishAct", "post", params, new ResultParser(), this);
                }
                break;
            // The two checkboxes act as one choice: each row click sets is_dress, checks one box
            // and clears the other. Choosing no dress leaves any earlier dress_id in place.
            case R.id.edinotice_ll_cb1:
                is_dress = 0;   //表示不要服装
                edinotice_cb1.setChecked(true);
                edinotice_cb2.setChecked(false);
                break;
            case R.id.edinotice_ll_cb2:
                is_dress = 1;   //表示服装
                edinotice_cb1.setChecked(false);
                edinotice_cb2.setChecked(true);
                // ClothingActivity opens on every tap of the dress row, even when a dress is
                // already chosen; onActivityResult does not check this request code.
                requestCode = 1;
                Intent intent = new Intent(mContext, ClothingActivity.class);
                startActivityForResult(intent, requestCode);
                break;
            // The wheels show year, month and day only, start at selectedDate and stay within
            // startDate to endDate; DateFormat.dateToStr formats the chosen date for tvBegin.
            case R.id.tv_begin:
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvBegin.setText(DateFormat.dateToStr(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentSize(16)//滚轮文字大小
                        .setOutSideCancelable(true)
                        .isCyclic(false)//是否循环滚动
                        .setCancelColor(getResources().getColor(R.color.color_666666))
                        .setTitleBgColor(getResources().getColor(R.color.color_white))//标题背景颜色
                        .setBgColor(getResources().getColor(R.color.color_f2f2f2))//滚轮背景颜色
                        .setSubmitColor(getResources().getColor(R.color.color_title_bg))
                        .setCancelColor(getResources().getColor(R.color.color_666666))
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)// 起始终止年月日设定
                        .isCenterLabel(false)
                        .isDialog(false)
                        .build();

                pvTime.show();
                break;
            // Same picker as for the start date, writing to the closing-date field.
            case R.id.tv_close:
                TimePickerView pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvClose.setText(DateFormat.dateToStr(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentSize(16)//滚轮文字大小
                        .setOutSideCancelable(true)
                        .isCyclic(false)//是否循环滚动
                        .setCancelColor(getResources().getColor(R.color.color_666666))
                        .setTitleBgColor(getResources().getColor(R.color.color_white))//标题背景颜色
                        .setBgColor(getResources().getColor(R.color.color_f2f2f2))//滚轮背景颜色
                        .setSubmitColor(getResources().getColor(R.color.color_title_bg))
                        .setCancelColor(getResources().getColor(R.color.color_666666))
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)// 起始终止年月日设定
                        .isCenterLabel(false)
                        .isDialog(false)
                        .build();
                pvTime1.show();
                break;
            // Same picker again, writing to the end-date field.
            case R.id.tv_end:
                TimePickerView pvTime2 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvEnd.setText(DateFormat.dateToStr(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentSize(16)//滚轮文字大小
                        .setOutSideCancelable(true)
                        .isCyclic(false)//是否循环滚动
                        .setCancelColor(getResources().getColor(R.color.color_666666))
                        .setTitleBgColor(getResources().getColor(R.color.color_white))//标题背景颜色
                        .setBgColor(getResources().getColor(R.color.color_f2f2f2))//滚轮背景颜色
                        .setSubmitColor(getResources().getColor(R.color.color_title_bg))
                        .setCancelColor(getResources().getColor(R.color.color_666666))
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)// 起始终止年月日设定
                        .isCenterLabel(false)
                        .isDialog(false)
                        .build();
                pvTime2.show();
                break;
            // The price lookup needs a type chosen first, because the type name is its only
            // parameter; the response arrives as request 3.
            case R.id.tv_recommendPrice:
                if (StringUtils.isBlank(tvType.getText().toString())) {
                    DialogUtils.showToast(mContext, "请选择活动类型");
                } else {
                    if (NetWorkUtil.isAvailable(mContext)) {
                        RequestParams params = RequestParameterFactory.getInstance().price(tvType.getText().toString());
                        HttpHelper.getInstance().reqData(3, "/index.php/Api/Index/getPriceByAct", "post", params, new ResultParser(), this);
                    }
                }
                break;
            case R.id.tv_type:
                //条件选择器
                OptionsPickerView pvOptions2 = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 is the selected index into typeList; options2 and options3 are
                        // unused because the picker has a single unlinked column.
                        tvType.setText(typeList.get(options1));
                    }
                })
                        .setSubmitColor(getResources().getColor(R.color.color_title_bg))
                        .setSubCalSize(16)
                        .setCancelColor(getResources().getColor(R.color.color_666666))
                        .setTitleBgColor(getResources().getColor(R.color.color_white))//标题背景颜色
                        .setBgColor(getResources().getColor(R.color.color_f2f2f2))//滚轮背景颜色
                        .setLinkage(false)
                        .build();
                // The picker opens only after the types have loaded; before that the tap does
                // nothing.
                if (typeList.size() > 0) {
                    pvOptions2.setPicker(typeList);
                    pvOptions2.show();
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ClothingActivity signals a choice with result code 1 rather than a platform constant,
        // and the "change01" extra carries the dress number; other result codes leave the choice
        // unchanged.
        if (resultCode == 1) {
            clothing_id = data.getStringExtra("change01");
            // An empty or missing number keeps the previous dress_id, so publishing with the dress
            // option still needs an earlier pick.
            if (!TextUtils.isEmpty(clothing_id)) {
                tv_ed_clothing.setText("服装编号:" + clothing_id);
                LogUtils.e(clothing_id+"-*/+");
                dress_id=clothing_id;
            }
        }
    }

    /**
     * Sends nothing when offline, which leaves typeList empty and the type picker unable to open.
     */
    private void loadType() {
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams params = RequestParameterFactory.getInstance().index();
            httpHelper.reqData(1, "/index.php/Api/Index/getTypeName", "post", params, new ResultParser(), this);
        }
    }

    private void showToast(String message) {
        DialogUtils.showToast(mContext, message);
    }
}
