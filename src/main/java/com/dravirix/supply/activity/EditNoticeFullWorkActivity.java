/*
 * Collects a full-time job posting from a form and sends it to the server. initView requests the
 * work type names as request id 1, and onSuccess appends them to typeList, which the type picker
 * reads, so that picker cannot open until the reply has arrived. The deadline picker writes a
 * formatted date into tvClose, and the radio group keeps face at 1 or 0. Submitting needs all
 * seven text fields to be non-empty and count and salary to parse as ints; a success reply to
 * request id 2 closes the screen.
 */
package com.dravirix.supply.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.DateFormat;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;
import com.dravirix.supply.utils2.ToastUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发全日制工作
 */

public class EditNoticeFullWorkActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    EditText etName;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.et_salary)
    EditText etSalary;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.et_work_address)
    EditText etAddress;
    @BindView(R.id.et_request)
    EditText etRequest;
    @BindView(R.id.rg_face)
    RadioGroup rgFace;
    /**
     * Type names in reply order, so a picker index maps straight back to a name. The list is only
     * appended to and is never cleared in this class.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Both selectedDate and startDate hold the moment the activity was created. As the picker's
     * lower bound, startDate rules out earlier deadlines.
     */
    private Calendar selectedDate = Calendar.getInstance();
    private Calendar startDate = Calendar.getInstance();
    /**
     * Moved to the end of 2050 in initView, which makes it the latest deadline the picker offers.
     */
    private Calendar endDate = Calendar.getInstance();
    /**
     * Starts at 1 to match rb_isFace, which initView checks before it attaches the listener. That
     * check therefore never reaches the listener, and this default must agree with it.
     */
    private int face  = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_notice_full_work);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
    }

    @Override
    protected void initView() {
        setTitle("发布岗位");
        showBackBtn(true);
        // Upper bound for the deadline picker's setRangDate.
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
        // The type list depends on this call alone; if it is skipped for lack of network, the type
        // picker stays closed for the life of the screen.
        loadType();
    }

    @Override
    public void onStart(int reqId) {

    }

    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> result) {
        LogUtils.d(result);
        // Code 1 is success and -1 shows the server's message; any other code is ignored.
        switch (result.getCode()) {
            case 1:
                if (reqId == 1 && result.getData() != null) {
                    // For request 1 the data must be a JSONArray, or this cast throws.
                    JSONArray jsonArray = (JSONArray) result.getData();
                    String content = result.getContent();
                    try {
                        // The raw content is parsed again only to log group_server. If that fails,
                        // the trace is printed and the type list is still filled below.
                        JSONObject jsonObject = new JSONObject(content);
                        String group_server = jsonObject.getString("group_server");
                        LogUtils.e(group_server + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = JsonUtils.getJSONObject(jsonArray, i);
                        String type_name = JsonUtils.getString(object, "type_name");
                        typeList.add(type_name);
                    }
                }
                // Request 2 is the submit from onViewClicked.
                if (reqId == 2){
                    ToastUtils2.showToast("提交成功");
                    finish();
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

    @OnClick({R.id.tv_close, R.id.tv_type, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // The checks run in screen order and stop at the first empty field. Each break
                // leaves the switch, so nothing is sent.
                if (TextUtils.isEmpty(etName.getText().toString())){
                    ToastUtils2.showToast("请填写标题");
                    break;
                }
                if (TextUtils.isEmpty(tvType.getText().toString())){
                    ToastUtils2.showToast("请选择工作类型");
                    break;
                }
                if (TextUtils.isEmpty(tvClose.getText().toString())){
                    ToastUtils2.showToast("请选择报名截止时间");
                    break;
                }
                if (TextUtils.isEmpty(etSalary.getText().toString())){
                    ToastUtils2.showToast("请填写薪资");
                    break;
                }
                if (TextUtils.isEmpty(etCount.getText().toString())){
                    ToastUtils2.showToast("请填写所需人数");
                    break;
                }
                if (TextUtils.isEmpty(etAddress.getText().toString())){
                    ToastUtils2.showToast("请填写工作地址");
                    break;
                }
                if (TextUtils.isEmpty(etRequest.getText().toString())){
                    ToastUtils2.showToast("请填写工作要求");
                    break;
                }
                // Without a network nothing is sent and no message is shown. Count and salary are
                // sent as ints; a value that is no int (a decimal, or too large) is refused with a toast.
                if (NetWorkUtil.isAvailable(mContext)) {
                    HttpHelper httpHelper = HttpHelper.getInstance();
                    RequestParams params;
                    try {
                        // Arguments in the factory's order: address, count, deadline text, face
                        // flag, salary, requirement text, title, type name. For example, count "3"
                        // and salary "5000" go out as 3 and 5000, while "5000.5" lands in the
                        // catch.
                        params = RequestParameterFactory.getInstance().addNoticeFullWork(etAddress.getText().toString(),Integer.parseInt(etCount.getText().toString()),tvClose.getText().toString(),face
                        ,Integer.parseInt(etSalary.getText().toString()),etRequest.getText().toString(),etName.getText().toString(),tvType.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils2.showToast("请填写正确的薪资和人数");
                        break;
                    }
                    // Request id 2 is what onSuccess uses to close the screen after a successful
                    // submit.
                    httpHelper.reqData(2, "/index.php/Api/Annunciate/submitAction", "post", params, new ResultParser(), this);
                }
                break;
            case R.id.tv_close:
                // 时间选择器
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvClose.setText(DateFormat.dateToStr(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentSize(16)
                        .setOutSideCancelable(true)
                        .isCyclic(false)
                        .setCancelColor(getResources().getColor(R.color.color_666666))
                        .setTitleBgColor(getResources().getColor(R.color.color_white))
                        .setBgColor(getResources().getColor(R.color.color_f2f2f2))
                        .setSubmitColor(getResources().getColor(R.color.color_title_bg))
                        .setCancelColor(getResources().getColor(R.color.color_666666))
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .isCenterLabel(false)
                        .isDialog(false)//是否显示为对话框样式
                        .build();
                pvTime.show();
                break;
            case R.id.tv_type:
                OptionsPickerView pvOptions2 = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 is an index into typeList, which was also passed to setPicker
                        // below.
                        tvType.setText(typeList.get(options1));
                    }
                })
                        .setSubmitColor(getResources().getColor(R.color.color_title_bg))
                        .setSubCalSize(16)
                        .setCancelColor(getResources().getColor(R.color.color_666666))
                        .setTitleBgColor(getResources().getColor(R.color.color_white))
                        .setBgColor(getResources().getColor(R.color.color_f2f2f2))
                        .setLinkage(false)
                        .build();
                // With an empty list the picker is built but never shown, so the tap has no
                // visible effect.
                if (typeList.size() > 0) {
                    pvOptions2.setPicker(typeList);//添加数据
                    pvOptions2.show();
                }
                break;
        }
    }

    private void loadType() {
        // Without a network no request is sent and typeList stays empty.
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams params = RequestParameterFactory.getInstance().index();
            httpHelper.reqData(1, "/index.php/Api/Index/getTypeName", "post", params, new ResultParser(), this);
        }
    }

    /**
     * Server messages go through DialogUtils, while validation messages use ToastUtils2.
     */
    private void showToast(String msg) {
        DialogUtils.showToast(mContext, msg);
    }
}
