/*
 * Shows the applicants of one notice under two tabs and runs bulk actions on the rows the user
 * ticks. onCreate binds the layout, installs ModelRowAdapter over modelList and opens tab 1.
 * Opening a tab clears the list and requests the applicants for that tab's style. onSuccess
 * refills the list for request 1, or drops the ticked rows after a request 2 action succeeds.
 * modelList is changed in place and never replaced, and each change is followed by
 * notifyDataSetChanged, while the adapter reads the shared style field to decide whether to show
 * the call button.
 */
package com.dravirix.supply.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.adapter.BaseRecycleViewAdapter;
import com.dravirix.supply.adapter.BaseViewHolder;
import com.dravirix.supply.databinding.ActivityManager2LayoutBinding;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Model;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.ModelParser;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.NetWorkUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报名管理（rose 1）：页签 1 报名（style 1，可暂定、录用），页签 2 录用（style 4，可发消息、结算）。
 * intent_type 为通告 id
 */
public class ManagerModelActivity extends BaseActivity {
    private ActivityManager2LayoutBinding binding;
    private final List<Model> modelList = new ArrayList<>();
    /**
     * Read from intent_type, with 0 when the extra is missing, and sent as the notice id in every
     * request.
     */
    private int actId;
    /**
     * 1 on the signup tab and 4 on the hired tab; showTab sets it before each load.
     */
    private int style = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_manager2_layout, null, false);
        binding = DataBindingUtil.bind(rootView);
        setContentView(rootView);
        binding.setManagerActivity(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must be set before showTab(1), because showTab calls
        // getAdapter().notifyDataSetChanged(), which would throw on a null adapter.
        binding.recyclerView.setAdapter(new ModelRowAdapter());
        actId = getIntent().getIntExtra("intent_type", 0);
        showTab(1);
    }

    @Override
    protected void initView() {
        setTitle("报名管理");
        showBackBtn(true);
    }

    private void showTab(int tab) {
        // Any tab other than 1 maps to style 4. The show flags are set opposite per tab: show2 and
        // show3 are on for tab 1, and show1 and show4 for tab 2.
        style = tab == 1 ? 1 : 4;
        binding.setTag(tab);
        binding.setShow1(tab == 2);
        binding.setShow2(tab == 1);
        binding.setShow3(tab == 1);
        binding.setShow4(tab == 2);
        // The list is cleared and redrawn before the request, so rows from the other tab never
        // show while the new ones load.
        modelList.clear();
        binding.recyclerView.getAdapter().notifyDataSetChanged();
        load();
    }

    private void load() {
        // With no network nothing is requested, and the freshly cleared tab stays empty.
        if (NetWorkUtil.isAvailable(mContext)) {
            RequestParams params = RequestParameterFactory.getInstance().messageList(actId, style);
            // Request id 1 marks a list load, which onSuccess tells apart from the tick actions.
            HttpHelper.getInstance().reqData(1, "/index.php/Api/Annunciate/get_applys", "post", params, new ResultParser(), this);
        }
    }

    /**
     * 视图 tag：1、2 页签；5 发消息，6 暂定，7 录用，8 结算（作用于勾选的模特）
     */
    public void onViewClick(View view) {
        // The tag must be an Integer; any other tag type throws ClassCastException here. Tags up
        // to 2 switch tabs and need no ticked rows, and every higher tag acts on the ticked ones.
        int tag = (int) view.getTag();
        if (tag <= 2) {
            showTab(tag);
            return;
        }
        final List<Model> checked = new ArrayList<>();
        for (Model model : modelList) {
            if (model.isCheck()) {
                checked.add(model);
            }
        }
        if (checked.isEmpty()) {
            DialogUtils.showToast(mContext, "请选择模特");
            return;
        }
        switch (tag) {
            case 5:
                ActivityUtils.toJumpAct(mContext, SendMessageActivity.class);
                break;
            case 6:
                // A comma follows each id, so ids 3 and 7 give "3,7,".
                String ids = "";
                for (Model model : checked) {
                    ids = ids + model.getId() + ",";
                }
                HttpHelper.getInstance().reqData(2, "/index.php/Api/Annunciate/waitingList", "post",
                        RequestParameterFactory.getInstance().sureModel2(ids, actId), new ResultParser(), this);
                break;
            case 7:
                // Each ticked model becomes one map holding its id and apply_type, both as
                // strings.
                ArrayList<HashMap<String, String>> list = new ArrayList<>();
                for (Model model : checked) {
                    HashMap<String, String> item = new HashMap<>();
                    item.put("id", "" + model.getId());
                    item.put("apply_type", "" + model.getApply_type());
                    list.add(item);
                }
                HttpHelper.getInstance().reqData(2, "/index.php/Api/Annunciate/finalList", "post",
                        RequestParameterFactory.getInstance().sureModel(list, actId), new ResultParser(), this);
                break;
            case 8:
                // If any ticked model already has a pay state above 0, nothing is paid and a toast
                // reports that settlement is already done.
                for (Model model : checked) {
                    if (model.getPayState() > 0) {
                        DialogUtils.showToast(mContext, "您已经结算，无需重复支付");
                        return;
                    }
                }
                new AlertDialog.Builder(this).setMessage("确定结算则需要支付全部模特的费用，是否确定？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // commit writes synchronously, so act_id is stored before
                                // CommonWebActivity opens with code 20. The notice id is kept in
                                // the preferences rather than put in the intent.
                                MyApplication.loginInfo.edit().putInt("act_id", actId).commit();
                                ActivityUtils.toJumpActParamInt(mContext, CommonWebActivity.class, 20);
                            }
                        })
                        .setNegativeButton("取消", null).show();
                break;
        }
    }

    @Override
    public void onStart(int reqId) {
    }

    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> result) {
        // Codes other than -1 and 1 are ignored.
        if (result.getCode() == -1) {
            DialogUtils.showToast(mContext, result.getMessage());
        } else if (result.getCode() == 1) {
            if (reqId == 2) {
                //暂定、录用后，勾选的模特移出本页
                DialogUtils.showToast(mContext, result.getMessage());
                // The loop runs from the end so that removing an item does not shift the indices
                // still to be visited. For example, with rows 0 and 1 ticked, row 1 is removed and
                // then row 0.
                for (int i = modelList.size() - 1; i >= 0; i--) {
                    if (modelList.get(i).isCheck()) {
                        modelList.remove(i);
                    }
                }
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            } else if (result.getData() instanceof JSONObject) {
                modelList.clear();
                modelList.addAll(new ModelParser().parserData(JsonUtils.getJsonArray((JSONObject) result.getData(), "apply")));
                if (modelList.isEmpty()) {
                    DialogUtils.showToast(mContext, "暂无更多数据");
                }
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(int reqId, Throwable error) {
    }

    /**
     * Draws one applicant row. The tick state lives in each Model, so recycled rows redraw it from
     * the model and ticks survive scrolling.
     */
    class ModelRowAdapter extends BaseRecycleViewAdapter<Model> {
        ModelRowAdapter() {
            super(ManagerModelActivity.this, modelList, R.layout.item_model_layout);
        }

        @Override
        protected void onBindData(BaseViewHolder holder, final Model model, int position) {
            holder.setText(R.id.tv_name, model.getName());
            holder.setImageByUrl(R.id.iv_head, model.getHeadUrl(), R.drawable.ic_default_image);
            holder.setText(R.id.tv_id, "ID：" + model.getId());
            holder.setText(R.id.tv_height, "身高：" + model.getHeight());
            holder.setText(R.id.tv_weight, "体重：" + model.getWeight());
            holder.setText(R.id.tv_sanwei, "三围：" + model.getMeasurements());
            holder.setText(R.id.tv_shoes, "鞋码：" + model.getShoes());
            View callLay = holder.getView(R.id.ll_call);
            // The call button appears only on the hired tab (style 4). ACTION_DIAL opens the
            // dialer with the model's number rather than placing the call.
            callLay.setVisibility(style == 4 ? View.VISIBLE : View.GONE);
            callLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.getPhone())));
                }
            });
            final ImageView ivCheck = holder.getView(R.id.iv_check);
            ivCheck.setBackgroundResource(model.isCheck() ? R.drawable.choose : R.drawable.choose2);
            ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling redraws only this icon. No notify is needed, since the model's flag
                    // is what onViewClick reads.
                    model.setCheck(!model.isCheck());
                    ivCheck.setBackgroundResource(model.isCheck() ? R.drawable.choose : R.drawable.choose2);
                }
            });
        }
    }
}
