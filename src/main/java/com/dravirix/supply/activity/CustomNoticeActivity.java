/*
 * Lets the user enter an authorisation code and lists the notices the server returns for it. Data
 * binding ties the layout to this activity, and getCode and setCode hold the code that onViewClick
 * sends as request 1. On a successful lookup, onSuccess turns off the code entry and fills the
 * RecyclerView with the parsed notices. Tapping a notice opens CommonWebActivity only when the
 * stored "rose" value is 2.
 */
package com.dravirix.supply.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.adapter.BaseRecycleViewAdapter;
import com.dravirix.supply.adapter.MessageAdapter;
import com.dravirix.supply.databinding.ActivityCustomBinding;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Notice;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.NoticeParser;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;
import com.dravirix.supply.utils.StringUtils;

import java.util.List;

import org.json.JSONArray;

public class CustomNoticeActivity extends BaseActivity {
    ActivityCustomBinding binding;
    private String code;
    private MessageAdapter messageAdapter;

    public String getCode() {
        return code;
    }

    /**
     * The argument must be non-null because equals is called on it; an equal value leaves the
     * field untouched.
     */
    public void setCode(String code) {
        if (!code.equals(this.code)){
            this.code=code;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_custom, null, false);
        // Inflates and binds the root view first, then hands that same view to setContentView, so
        // the binding and the screen share one view tree.
        binding = DataBindingUtil.bind(rootView);
        setContentView(rootView);
        binding.setCustomAct(this);
        // showCode starts true, and onSuccess sets it false once a lookup returns data.
        binding.setShowCode(true);
    }

    @Override
    protected void initView() {
        setTitle("客户通告");
        showBackBtn(true);
    }

    @Override
    public void onStart(int reqId) {

    }

    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> result) {
        LogUtils.d(result);
        // Code 1 with data replaces the adapter with a fresh one for the new list; code -1 shows
        // the server message; any other code is ignored.
        switch (result.getCode()) {
            case 1:
                if (result.getData() != null) {
                    binding.setShowCode(false);
                    JSONArray jsonArray = (JSONArray) result.getData();
                    List<Notice> list = new NoticeParser().parserData(jsonArray);


                    messageAdapter = new MessageAdapter(mContext,list, R.layout.item_notice_layout);
                    messageAdapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(View v, int position) {
                            // The login flag is read at tap time, so for any other value the list
                            // still shows but tapping does nothing.
                            if (MyApplication.loginInfo.getInt("rose", 0) == 2) {
                                ActivityUtils.toJumpActParamInt(mContext, CommonWebActivity.class, 14, list.get(position).getId());
                            }
                        }
                    });
                    binding.recyclerView.setAdapter(messageAdapter);
                }
                break;
            case -1:
                DialogUtils.showToast(mContext, result.getMessage());
                break;
        }

    }


    @Override
    public void onFailure(int reqId, Throwable error) {

    }

    public void onViewClick(View view) {
        if (StringUtils.isBlank(code)) {
            DialogUtils.showToast(mContext, "授权码不能为空");
        } else {

            if (NetWorkUtil.isAvailable(mContext)) {
                RequestParams params = RequestParameterFactory.getInstance().custom(code);
                // onSuccess does not check reqId, since this is the only request this screen
                // sends; offline taps send nothing.
                HttpHelper.getInstance().reqData(1, "/index.php/Api/Index/getActByCode", "post", params, new ResultParser(), this);
            }
        }
    }
}
