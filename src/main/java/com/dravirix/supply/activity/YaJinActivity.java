/*
 * Drives a two-state action on the yaJin endpoints. Each onResume posts the user id to xyaJin as
 * request 1 and stores the returned status. That status sets the button label and, in onViewClick,
 * decides whether a tap posts to yaJin (status 0) or tyaJin (status 1) as request 2. onSuccess
 * tells the two replies apart by reqId: request 1 updates state, while request 2 shows the server
 * message and closes the screen.
 */
package com.dravirix.supply.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.dravirix.supply.R;
import com.dravirix.supply.databinding.ActivityYajinBinding;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;

import org.json.JSONObject;

public class YaJinActivity extends BaseActivity {
    private ActivityYajinBinding binding;
    /**
     * Starts at 0, so a tap before the first xyaJin reply arrives posts to the yaJin endpoint.
     */
    private int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_yajin, null, false);
        binding = DataBindingUtil.bind(rootView);
        setContentView(rootView);
        binding.setYJ(this);
    }

    @Override
    protected void initView() {
        setTitle("押金");
        showBackBtn(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        if (NetWorkUtil.isAvailable(mContext)) {
            RequestParams params = RequestParameterFactory.getInstance().userId();
            HttpHelper.getInstance().reqData(1, "/index.php/Api/Notice/xyaJin", "post", params, new ResultParser(), this);
        }
    }

    @Override
    public void onStart(int reqId) {

    }

    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> result) {
        LogUtils.d(result);
        switch (result.getCode()) {
            case 1:
                if (reqId == 1) {
                    if (result.getData() != null) {
                        JSONObject object = (JSONObject) result.getData();
                        status = JsonUtils.getInt(object, "status");
                        // Status 1 selects one label, and every other value selects the other.
                        binding.setBtText(status == 1 ? "押金退款" : "押金充值");
                    }
                }
                // A successful action shows the server message and then closes this screen.
                if (reqId == 2) {
                    DialogUtils.showToast(mContext, result.getMessage());
                    finish();
                }
                break;
            // A -1 code from either request shows the server message and keeps the screen open, so
            // the user can tap again.
            case -1:
                DialogUtils.showToast(mContext, result.getMessage());
                break;
        }
    }

    @Override
    public void onFailure(int reqId, Throwable error) {

    }

    public void onViewClick(View v) {
        if (NetWorkUtil.isAvailable(mContext)) {
            String url = "";
            RequestParams params = RequestParameterFactory.getInstance().userId();
            if (status == 0) {
                url = "/index.php/Api/Notice/yaJin";
            } else if (status == 1) {
                url = "/index.php/Api/Notice/tyaJin";
            }
            // The reply comes back to the same onSuccess; reqId 2 is what separates it from the
            // status load.
            HttpHelper.getInstance().reqData(2, url, "post", params, new ResultParser(), this);
        }
    }
}
