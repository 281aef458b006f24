/*
 * Lets the user create a team from a name, size, specialty and an uploaded photo. The data-bound
 * layout gets this activity through setEditTeam; teamName, count and des change only through the
 * public setters and are read on submit. Picking a photo with request code 1 uploads it as request
 * id 1 and stores the reply's data in fileName, which submit requires before it sends request id
 * 2. A success reply to request 2 saves the reply's status as tuan_id in loginInfo, closes the
 * screen and shows the server's message.
 */
package com.dravirix.supply.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.databinding.ActivityEditteamBinding;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;
import com.dravirix.supply.utils.SelImgConfig;
import com.dravirix.supply.utils.StringUtils;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.util.List;

import org.json.JSONObject;

public class EditTeamActivity extends BaseActivity {
    private ActivityEditteamBinding binding;
    /**
     * Empty until an upload reply arrives; submit refuses a blank value with "请上传团队照片".
     */
    private String fileName = "";
    private String teamName;
    private String count;
    private String des;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_editteam, null, false);
        // The view is inflated and bound before setContentView, and setEditTeam gives the layout a
        // handle on this activity.
        binding = DataBindingUtil.bind(rootView);
        setContentView(rootView);
        binding.setEditTeam(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            switch (requestCode) {
                case 1:// 选择照片
                    // Each pass uploads the whole pathList again and loads path i into ivPhoto, so
                    // the last path is the one left on screen.
                    for (int i = 0; i < pathList.size(); i++) {
                        uploadImg(pathList);
                        Glide.with(mContext)
                                .load(pathList.get(i))
                                .asBitmap()//必须
                                .into(binding.ivPhoto);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        setTitle("成为团队长");
        showBackBtn(true);
    }

    @Override
    public void onStart(int reqId) {

    }

    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> result) {
        LogUtils.d(result);
        switch (result.getCode()) {
            case 1:
                if (reqId == 1 && result.getData() != null) {
                    // Whatever the server returns as data is kept as a string and sent unchanged
                    // with the team request.
                    fileName = result.getData().toString();
                }

                if (reqId == 2 && result.getData() != null) {
                    // Reads "status" from the JSON data, stores it as tuan_id and writes it
                    // synchronously with commit before the screen closes.
                    MyApplication.loginInfo.edit().putInt("tuan_id", JsonUtils.getStringInt((JSONObject) result.getData(), "status"))
                            .commit();
                    // The message is shown after finish through mContext.
                    finish();
                    DialogUtils.showToast(mContext, result.getMessage());
                }
                break;
        }
    }

    @Override
    public void onFailure(int reqId, Throwable error) {

    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                if (StringUtils.isBlank(teamName)) {
                    DialogUtils.showToast(mContext, "请输入团队名称");
                    break;
                }
                if (StringUtils.isBlank(count)) {
                    DialogUtils.showToast(mContext, "请输入团队人数");
                    break;
                }
                if (StringUtils.isBlank(fileName)) {
                    DialogUtils.showToast(mContext, "请上传团队照片");
                    break;
                }
                // The size must be at least 3: "2" is refused and "3" passes. Count has already
                // passed the blank check before this point.
                if (!StringUtils.isBlank(count) && Integer.parseInt(count) < 3) {
                    DialogUtils.showToast(mContext, "输入的团队人数需大于等于3");
                    break;
                }
                if (StringUtils.isBlank(des)) {
                    DialogUtils.showToast(mContext, "请输入团队特长");
                    break;
                }
                // Without a network, submit sends nothing and shows no message.
                if (NetWorkUtil.isAvailable(mContext)) {
                    RequestParams params = RequestParameterFactory.getInstance().creatTeam(teamName, count, fileName, des);
                    HttpHelper.getInstance().reqData(2, "/index.php/Api/Notice/createTuan", "post", params, new ResultParser(), this);
                }
                break;
            case R.id.iv_photo:
                // Request code 1 must match the case in onActivityResult that handles the chosen
                // photo.
                ImgSelActivity.startActivity(EditTeamActivity.this, SelImgConfig.getImgSelConfigSingle(mContext), 1);
                break;

        }

    }

    private void uploadImg(List<String> pathList) {
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams params = RequestParameterFactory.getInstance().upload(pathList);
            httpHelper.reqData(1, "/index.php/Api/Index/getTalkImg", "post", params, new ResultParser(), this);
        }
    }

}
