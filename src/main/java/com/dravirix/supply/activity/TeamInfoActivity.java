/*
 * Shows a team's details. Each time the screen resumes, it posts the user id to the showTuan
 * endpoint. The ResultParser reply comes back through onSuccess, which fills the data-bound layout
 * fields and loads the team photo. The binding is created in onCreate, before any reply can
 * arrive. The activity itself is passed to HttpHelper as the request callback, so HttpHelper
 * invokes its onStart, onSuccess and onFailure.
 */
package com.dravirix.supply.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.databinding.TeamInfoBinding;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.NetWorkUtil;

import org.json.JSONObject;

public class TeamInfoActivity extends BaseActivity {
    private TeamInfoBinding binding;
    private boolean isTZ = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is inflated without a parent and then bound, so the binding and
        // setContentView share one view tree; the binding must exist before onResume calls
        // loadInfo.
        View rootView = getLayoutInflater().inflate(R.layout.team_info, null, false);
        binding = DataBindingUtil.bind(rootView);
        setContentView(rootView);
        binding.setEditTeam(this);
    }

    @Override
    protected void initView() {
        setTitle("团队信息");
        showBackBtn(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the team data every time the user comes
        // back to this screen.
        loadInfo();
    }

    private void loadInfo() {
        // With no network no request is sent, and the fields keep whatever they last showed.
        if (NetWorkUtil.isAvailable(mContext)) {
            RequestParams params = RequestParameterFactory.getInstance().userId();
            HttpHelper.getInstance().reqData(1, "/index.php/Api/Notice/showTuan", "post", params, new ResultParser(), this);
        }
    }

    @Override
    public void onStart(int reqId) {

    }

    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> result) {
        // Only code 1 is handled; any other code, and any failed request, leaves the screen
        // unchanged.
        switch (result.getCode()) {
            case 1:
                if (reqId == 1 && result.getData() != null) {
                    // The data is cast straight to JSONObject, so the reply to request 1 must
                    // carry an object.
                    JSONObject object = (JSONObject) result.getData();
                    //人数
                    binding.setCount(JsonUtils.getString(object, "tuannum"));
                    //特色
                    binding.setDes(JsonUtils.getString(object, "tuantese"));
                    //团队名称
                    binding.setTitle(JsonUtils.getString(object, "tuanname"));
                    //当前团队队长登录时隐藏编辑按钮
                    if (MyApplication.loginInfo.getInt("user_id", 0) == JsonUtils.getStringInt(object, "tuanuid")) {
                        binding.btSubmit.setVisibility(View.GONE);
                    }
                    // DiskCacheStrategy.ALL keeps the downloaded image on disk, so later visits
                    // can show the photo without fetching it again.
                    Glide.with(mContext).load(JsonUtils.getString(object, "tuanphoto")).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivPhoto);
                }
                break;
        }
    }

    @Override
    public void onFailure(int reqId, Throwable error) {

    }

    public void onViewClick(View v) {
    }
}
