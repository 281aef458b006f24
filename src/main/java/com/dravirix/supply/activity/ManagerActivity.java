/*
 * Shows the sign-ups for one notice in four tabs and lets a manager select rows and act on them;
 * the notice id arrives as the "intent_type" extra. Tab clicks in onViewClick set type and the
 * sure flag, then loadModel posts request id 1, and onSuccess turns the reply's "apply" array into
 * modelList and builds a fresh MemberAdapter over it. MemberAdapter binds each row by its apply
 * type and, on checkbox taps, edits the shared selection list and reports it back through
 * OnCheckModel. Action tags 6, 7 and 10 post the selection as request ids 2, 3 and 4, and
 * onSuccess reacts to each reply by that id.
 */
package com.dravirix.supply.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.adapter.BaseRecycleViewAdapter;
import com.dravirix.supply.adapter.BaseViewHolder;
import com.dravirix.supply.databinding.ActivityManagerLayoutBinding;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.inter.OnCheckModel;
import com.dravirix.supply.model.Model;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.ModelParser;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;

import cz.msebera.android.httpclient.entity.ByteArrayEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 管理员产商报名管理
 */

public class ManagerActivity extends BaseActivity implements OnCheckModel{
    ActivityManagerLayoutBinding binding;
    private MemberAdapter adapter;
    /**
     * Rows the manager has selected. Every action tag reads this list, and the success handlers
     * for request ids 2 and 3 empty it.
     */
    private List<Model> sureModels = new ArrayList<>();
    /**
     * Current tab, from 1 to 4, sent with every list request. Rows show the call button only when
     * it is 3 or more.
     */
    private int type = 1;
    /**
     * When true, a list reply replaces modelList; when false, the reply would be appended to it.
     */
    private boolean isClear = true;
    private List<Model> modelList = new ArrayList<>();
    /**
     * Select-all state, toggled by tag 9 and mirrored into the binding.
     */
    private boolean isCheck = false;
    /**
     * Comment dialog, kept so the request id 4 reply can dismiss it. It is null until
     * showCommentDialog runs.
     */
    private Dialog dialog;
    private ByteArrayEntity entity;
    /**
     * True only on tab 3, where row checkboxes are hidden unless the row has a pay state of 1 or
     * 2.
     */
    private boolean sure = false;
    /**
     * Read from the "pay" key of each list reply. Tag 10 allows comments when it is 1 and refuses
     * them when it is 2.
     */
    private int isPay = 1;
    /**
     * Notice id from the "intent_type" extra, 0 when the extra is absent. It is saved as "act_id"
     * before the settlement page opens.
     */
    private int noticeId;
    /**
     * Text typed into the comment form, read when submit is pressed.
     */
    private String commentContent = "";
    /**
     * Rebuilt by tag 7 from the selection, holding one map of string id and apply_type per row.
     */
    private ArrayList applyList = new ArrayList();
    /**
     * Points to the same list object as sureModels from construction. The adapter adds and removes
     * selected rows here.
     */
    private List<Model> checkedModels = sureModels;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_manager_layout, null, false);
        binding = DataBindingUtil.bind(rootView);
        setContentView(rootView);
        binding.setManagerActivity(this);
        binding.setTag(1);
        binding.setShow1(false);
        binding.setShow2(true);
        binding.setShow3(true);
        binding.setBtnShow(true);
        binding.setIsCheck(isCheck);
        binding.setShow5(false);
        binding.setShow4(false);
        LogUtils.e(getIntent().getIntExtra("intent_type",0)+"****---");
        noticeId = getIntent().getIntExtra("intent_type", 0);
        LogUtils.e(noticeId+"****++++---");
        loadModel();
    }

    @Override
    protected void initView() {
        setTitle("报名管理");
        showBackBtn(true);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onStart(int requestId) {

    }


    @Override
    public void onSuccess(int requestId, int statusCode, Result<?> result) {
        LogUtils.d(result);
        switch (result.getCode()){
            case -1:
                DialogUtils.showToast(mContext,result.getMessage());
                break;
            case 1:
                // Reply to the comment request. The dialog field is only set once
                // showCommentDialog has run, hence the null check.
                if (requestId == 4) {
                    DialogUtils.showToast(mContext,result.getMessage());
                    if (dialog != null){
                        dialog.dismiss();
                    }
                }
                if (requestId == 3) {
                    DialogUtils.showToast(mContext,result.getMessage());
                    // Matches each selected row to modelList by id. For example, a selected row
                    // with id 5 removes the row with id 5 and leaves the others.
                    for (int i = 0; i < sureModels.size() ; i++) {
                        Model model = sureModels.get(i);
                        for (int j = 0 ; j < modelList.size() ; j++){
                            if (model.getId() == modelList.get(j).getId()){
                                modelList.remove(j);
                            }
                        }
                    }
                    // Clears the shared list object, so checkedModels empties too.
                    sureModels.clear();
                    adapter.notifyDataSetChanged();
                }
                // Same pruning as request id 3, applied to the waiting-list reply sent by tag 6.
                if (requestId == 2) {
                    DialogUtils.showToast(mContext,result.getMessage());
                        for (int i = 0; i < sureModels.size() ; i++) {
                        Model model = sureModels.get(i);
                        for (int j = 0 ; j < modelList.size() ; j++){
                            if (model.getId() == modelList.get(j).getId()){
                                modelList.remove(j);
                            }
                        }
                    }
                    sureModels.clear();
                    adapter.notifyDataSetChanged();
                }
                    // List reply from loadModel or loadSure. Its data is a JSONObject carrying
                    // "pay" and an "apply" array.
                    if (requestId == 1 && result.getData() != null) {
                        jsonObject = (JSONObject) result.getData();
                        isPay = JsonUtils.getInt(jsonObject, "pay");
                        List<Model> list = new ModelParser().parserData(JsonUtils.getJsonArray(jsonObject, "apply"));
                            // An empty array still runs the code below, so the list is cleared and
                            // an empty adapter is shown after the toast.
                            if (list.size() <= 0) {
                                DialogUtils.showToast(mContext, "暂无更多数据");
                            }
                        // Every load in this class sets isClear to true first, so a reply replaces
                        // the list rather than appending to it, and the old rows' selection goes.
                        if (isClear) {
                            modelList.clear();
                            sureModels.clear();
                            modelList.addAll(list);
                        } else {
                            modelList.addAll(list);
                        }
                        // A new adapter is made for every reply, so the adapter field stays null
                        // until the first list arrives.
                        adapter = new MemberAdapter(mContext, modelList, R.layout.item_model_layout);
                        adapter.setOnCheckListener(this);
                        adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClickListener(View v, int pos) {
                                // Opens CommonWebActivity with 3 and the tapped row's id.
                                ActivityUtils.toJumpActParamInt(mContext,CommonWebActivity.class,3,modelList.get(pos).getId());
                            }
                        });
                        binding.recyclerView.setAdapter(adapter);
                    }
                break;
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {

    }

    /**
     * Binds one row per Model. Apply type 1 shows the full measurements, type 2 shows a team
     * leader line, and any other type binds nothing, so a recycled view keeps its previous
     * content.
     */
    public class  MemberAdapter extends BaseRecycleViewAdapter<Model> {
        private OnCheckModel listener;

        public MemberAdapter(Context context, List<Model> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        protected void onBindData(BaseViewHolder holder, final Model model, int position) {
            if (model.getApply_type() == 1){
                // A view last bound to a type 2 row gets its measurement views and weight colour back.
                holder.getView(R.id.lay2).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_shoes).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_weight)).setTextColor(((TextView) holder.getView(R.id.tv_id)).getTextColors());
                holder.setText(R.id.tv_name, model.getName());
                Glide.with(ManagerActivity.this.mContext).load(model.getHeadUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) holder.getView(R.id.iv_head));
                holder.setText(R.id.tv_id, "ID："+model.getId());
                holder.setText(R.id.tv_height, "身高："+model.getHeight());
                holder.setText(R.id.tv_weight, "体重："+model.getWeight());
                holder.setText(R.id.tv_sanwei, "三围："+model.getMeasurements());
                holder.setText(R.id.tv_shoes, "鞋码："+model.getShoes());
                LogUtils.e(model.getApply_type()+"00000");

                final LinearLayout callLay = holder.getView(R.id.ll_call);
                // The call button shows only on tabs 3 and 4.
                if (type>=3){
                    callLay.setVisibility(View.VISIBLE);
                }else {
                    callLay.setVisibility(View.GONE);
                }
                if (model.getAccept()==1) {
                    holder.getView(R.id.iv_check).setVisibility(View.INVISIBLE);
                }else if (model.getAccept()==0){
                    holder.getView(R.id.iv_check).setVisibility(View.VISIBLE);
                }
                holder.getView(R.id.ll_call).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // type is read when the button is clicked, not when the row was bound.
                        if (type >= 3) {
                            //打电话
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.getPhone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
                final ImageView ivCheck = holder.getView(R.id.iv_check);
                // Draws the selection state kept on the model, so a rebound row shows its earlier
                // choice.
                if (model.isCheck()) {
                    ivCheck.setBackgroundResource(R.drawable.choose);
                } else {
                    ivCheck.setBackgroundResource(R.drawable.choose2);
                }
                holder.getView(R.id.iv_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only rows with status 0 can be toggled. The same model object is added
                        // or removed, so a second tap undoes the first.
                        if (model.getStatus() == 0) {
                            model.setCheck(!model.isCheck());
                            if (model.isCheck()) {
                                ivCheck.setBackgroundResource(R.drawable.choose);

                            } else {
                                ivCheck.setBackgroundResource(R.drawable.choose2);
                            }
                            if (!ManagerActivity.this.checkedModels.contains(model)) {
                                ManagerActivity.this.checkedModels.add(model);
                            } else {
                                ManagerActivity.this.checkedModels.remove(model);
                            }
                            // Reports the whole selection to the activity, which onSuccess
                            // registers as the listener.
                            listener.OnCheckModel(ManagerActivity.this.checkedModels);
                        }
                    }
                });

                if (sure) {
                    holder.getView(R.id.iv_check).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.iv_check).setVisibility(View.VISIBLE);
                }
                // Pay state 1 shows the paid icon and pay state 2 the empty box. In both cases a
                // checked row shows the chosen icon instead.
                if (model.getPayState() == 1) {
                    holder.getView(R.id.iv_check).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_check).setBackgroundResource(R.drawable.payed);
                    if (model.isCheck()) {
                        ivCheck.setBackgroundResource(R.drawable.choose);

                    } else {
                        ivCheck.setBackgroundResource(R.drawable.payed);
                    }
                } else if (model.getPayState() == 2) {
                    holder.getView(R.id.iv_check).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_check).setBackgroundResource(R.drawable.choose2);
                    if (model.isCheck()) {
                        ivCheck.setBackgroundResource(R.drawable.choose);

                    } else {
                        ivCheck.setBackgroundResource(R.drawable.choose2);
                    }
                }
            }else if(model.getApply_type() == 2){
                // Team leader rows hide the measurement block and the shoe size, and turn the
                // weight line into a red role label.
                LinearLayout lay = holder.getView(R.id.lay2);
                lay.setVisibility(View.GONE);
                TextView tv_shoes = holder.getView(R.id.tv_shoes);
                tv_shoes.setVisibility(View.GONE);
                TextView tv_weight = holder.getView(R.id.tv_weight);
                tv_weight.setText("报名身份:团队长");
                tv_weight.setTextColor(Color.parseColor("#FF696D"));

                holder.setText(R.id.tv_name, model.getName());
                Glide.with(ManagerActivity.this.mContext).load(model.getHeadUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) holder.getView(R.id.iv_head));
                holder.setText(R.id.tv_id, "ID："+model.getId());

                // The rest of this branch mirrors type 1: the call button, the three checkbox
                // passes and the tap handling.
                final LinearLayout callLay = holder.getView(R.id.ll_call);
                if (type>=3){
                    callLay.setVisibility(View.VISIBLE);
                }else {
                    callLay.setVisibility(View.GONE);
                }
                if (model.getAccept()==1) {
                    holder.getView(R.id.iv_check).setVisibility(View.INVISIBLE);
                }else if (model.getAccept()==0){
                    holder.getView(R.id.iv_check).setVisibility(View.VISIBLE);
                }
                holder.getView(R.id.ll_call).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (type >= 3) {
                            //打电话
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.getPhone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
                final ImageView ivCheck = holder.getView(R.id.iv_check);
                if (model.isCheck()) {
                    ivCheck.setBackgroundResource(R.drawable.choose);
                } else {
                    ivCheck.setBackgroundResource(R.drawable.choose2);
                }
                holder.getView(R.id.iv_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (model.getStatus() == 0) {
                            model.setCheck(!model.isCheck());
                            if (model.isCheck()) {
                                ivCheck.setBackgroundResource(R.drawable.choose);

                            } else {
                                ivCheck.setBackgroundResource(R.drawable.choose2);
                            }
                            if (!ManagerActivity.this.checkedModels.contains(model)) {
                                ManagerActivity.this.checkedModels.add(model);
                            } else {
                                ManagerActivity.this.checkedModels.remove(model);
                            }
                            listener.OnCheckModel(ManagerActivity.this.checkedModels);
                        }
                    }
                });
                if (sure) {
                    holder.getView(R.id.iv_check).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.iv_check).setVisibility(View.VISIBLE);
                }
                if (model.getPayState() == 1) {
                    holder.getView(R.id.iv_check).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_check).setBackgroundResource(R.drawable.payed);
                    if (model.isCheck()) {
                        ivCheck.setBackgroundResource(R.drawable.choose);

                    } else {
                        ivCheck.setBackgroundResource(R.drawable.payed);
                    }
                } else if (model.getPayState() == 2) {
                    holder.getView(R.id.iv_check).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_check).setBackgroundResource(R.drawable.choose2);
                    if (model.isCheck()) {
                        ivCheck.setBackgroundResource(R.drawable.choose);

                    } else {
                        ivCheck.setBackgroundResource(R.drawable.choose2);
                    }
                }
            }
        }

        /**
         * Must be set before any checkbox tap, because the tap handler calls the listener
         * directly.
         */
        public void setOnCheckListener(OnCheckModel listener) {
            this.listener = listener;
        }
    }

    /**
     * Data object of the latest list reply, set in onSuccess.
     */
    JSONObject jsonObject;

    /**
     * Dispatches on the clicked view's tag, so every clickable view in the layout must carry an
     * Integer tag. Tags 1 to 4 switch tab: each resets isClear and sure, sets the binding flags
     * and reloads. Tags 5 to 10 act on the current selection.
     */
    public void onViewClick(View view){
        switch ((int)view.getTag()){
            case 1:
                type = 1;
                sure = false;
                isClear = true;
                binding.setTag(1);
                binding.setShow1(false);
                binding.setShow2(true);
                binding.setShow3(true);
                binding.setShow4(false);
                binding.setBtnShow(true);
                binding.setShow5(false);
                loadModel();
                break;
            case 2:
                // Tab 2 hides show2 as well as show1, and otherwise matches tab 1.
                type = 2;
                isClear = true;
                sure = false;
                binding.setShow1(false);
                binding.setShow2(false);
            binding.setShow3(true);
                binding.setShow4(false);
                binding.setBtnShow(true);
                binding.setShow5(false);
                binding.setTag(2);
                loadModel();
                break;
            case 3:
                // Tab 3 sets sure, which hides checkboxes on rows without a pay state, and hides
                // the action button.
                type = 3;
                isClear = true;
                sure = true;
                binding.setShow1(false);
                binding.setShow2(false);
                binding.setShow3(false);
                binding.setShow4(false);
                binding.setBtnShow(false);
                binding.setShow5(false);
                binding.setTag(3);
                loadModel();
                break;
            case 4:
                // Tab 4 is the only tab that turns on show4 and show5.
                type = 4;
                isClear = true;
                sure = false;
                binding.setShow1(false);
                binding.setShow2(false);
                binding.setShow3(false);
                binding.setShow4(true);
                binding.setBtnShow(true);
                binding.setShow5(true);
                binding.setTag(4);
                loadModel();
                break;
            case 5:
                // Opens SendMessageActivity only when there is a selection; the selection itself
                // is not passed to it.
                if (sureModels.size()>0) {
                    ActivityUtils.toJumpAct(mContext,SendMessageActivity.class);
                }else {
                    DialogUtils.showToast(mContext, "请选择暂定模特");
                }
                break;
            case 6:
                if (sureModels.size()>0) {
                    // Builds a comma-terminated id list. For example, ids 5 and 9 give "5,9,".
                    String ids = "";
                    for (Model model : sureModels) {
                        ids = ids + model.getId() + ",";
                    }
                    RequestParams params = RequestParameterFactory.getInstance().sureModel2(ids
                            , getIntent().getIntExtra("intent_type", 0));
                    // Sent as request id 2, so onSuccess later removes these rows from the list.
                    HttpHelper.getInstance().reqData(2,"/index.php/Api/Annunciate/waitingList","post",params, new ResultParser(), this);
                }else {
                    DialogUtils.showToast(mContext, "请选择暂定模特");
                }
                break;
            //录用模特
            case 7:

                if (sureModels.size()>0) {
                    // Cleared first so a repeated tap does not send earlier rows again.
                    applyList.clear();
                    for (Model model : sureModels) {
                        // One entry per selected row, with both values as strings. For example, id
                        // 5 of type 1 gives {"id":"5","apply_type":"1"}.
                        HashMap applyItem = new HashMap();
                        applyItem.put("id", "" + model.getId());
                        applyItem.put("apply_type", "" + model.getApply_type());
                        applyList.add(applyItem);
                    }
                    RequestParams params = RequestParameterFactory.getInstance().sureModel(applyList
                            , getIntent().getIntExtra("intent_type", 0));
                    // Sent as request id 3. On success, the hired rows leave the list and the
                    // selection empties.
                    HttpHelper.getInstance().reqData(3,"/index.php/Api/Annunciate/finalList","post",params, new ResultParser(), this);
                }else {
                    DialogUtils.showToast(mContext, "请选择录用模特");
                }
                break;
            //结算人员
            case 8:
                // Collects selected rows whose pay state is above 0. A single such row blocks
                // settlement of the whole selection.
                List<Model> models = new ArrayList<>();
                for (int i = 0; i < sureModels.size(); i++) {
                    if (sureModels.get(i).getPayState()>0){
                        models.add(sureModels.get(i));
                    }
                }
                if (models.size()>0){
                    DialogUtils.showToast(mContext,"您已经结算，无需重复支付");
                }else {
                    // Settlement needs at least one selected row, none of them with a pay state
                    // yet.
                    if (sureModels.size()>0) {
                        showNormalDialog("确定结算则需要支付全部模特的费用，是否确定？");
                    }else {
                        DialogUtils.showToast(mContext, "请选择结算人员!");
                    }
                }
                break;
            case 9:
                // Toggles select-all over every loaded row, keeping sureModels free of duplicates.
                // Before the first successful load there is no adapter to refresh.
                if (isCheck){
                    isCheck = false;
                }else {
                    isCheck = true;
                }
                binding.setIsCheck(isCheck);
                for (Model model : modelList) {
                    if (isCheck) {
                        model.setCheck(true);
                        if (!sureModels.contains(model)){
                            sureModels.add(model);
                        }
                    }else {
                        model.setCheck(false);
                        if (sureModels.contains(model)){
                            sureModels.remove(model);
                        }
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 10:
                //评价
                //1是保障通告2是非保障通告
                if (isPay == 1){
                    List<Integer> state = new ArrayList<>();
                    if (sureModels.size() > 0){
                        for (Model model : sureModels) {
                            state.add(model.getPayState());
                        }
                        // Example: selected pay states 1 and 2 include 2, so the toast shows
                        // instead of the dialog.
                        if (state.contains(2)){
                            DialogUtils.showToast(mContext,"存在未结算模特，请先结算再评价");
                        }else {
                            showCommentDialog();
                        }
                    }else {
                        DialogUtils.showToast(mContext,"请选择录用模特");
                    }
                }else if (isPay == 2){
                    // Uses the same confirm dialog as settlement, so its OK button also saves
                    // act_id and opens CommonWebActivity with 20.
                    showNormalDialog("该通告为非保障通告不能评价");
                }
                break;
        }
    }

    /**
     * Inflates the comment form and shows it as cancellable. The submit button copies the text
     * into commentContent and posts it, and the dialog stays open until the request id 4 reply
     * dismisses it.
     */
    private void showCommentDialog() {
        final View layout = getLayoutInflater().inflate(R.layout.request_info, findViewById(R.id.request_dialog));
        layout.findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentContent = ((EditText) layout.findViewById(R.id.et_request)).getText().toString();
                comment();
            }
        });
        dialog = new AlertDialog.Builder(this).setView(layout).setCancelable(true).show();
    }

    /**
     * Sends the selection's ids, comma-terminated as in tag 6, together with the notice id and the
     * comment text as request id 4. The selection is read at submit time, not when the dialog
     * opened.
     */
    private void comment(){
        String ids = "";
        for (Model m : sureModels) {
            ids = ids + m.getId() + ",";
        }
        RequestParams params = RequestParameterFactory.getInstance().comment(ids,getIntent().getIntExtra("intent_type", 0),commentContent);
        HttpHelper.getInstance().reqData(4,"/index.php/Api/Index/comment","post",params, new ResultParser(), this);
    }

    /**
     * Confirm dialog with an empty title and the given message. Cancel only closes the dialog; OK
     * leads on to the settlement page.
     */
    private void showNormalDialog(String msg){
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("");
        normalDialog.setMessage(msg);
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores noticeId under "act_id" in the login preferences before
                        // CommonWebActivity opens with 20. commit writes synchronously, so the
                        // value is saved before the jump.
                        SharedPreferences.Editor editor = MyApplication.loginInfo.edit();
                        editor.putInt("act_id",noticeId);
                        editor.commit();
                        ActivityUtils.toJumpActParamInt(mContext,CommonWebActivity.class,20);
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * Requests the waiting list for this notice as request id 1, so its reply goes through the
     * same list-replacing branch of onSuccess as loadModel. Without a network connection, nothing
     * is sent.
     */
    private void loadSure(){
        if (NetWorkUtil.isAvailable(mContext)){
            RequestParams params = RequestParameterFactory.getInstance().noticeInfo( getIntent().getIntExtra("intent_type", 0));
            HttpHelper.getInstance().reqData(1,"/index.php/Api/Annunciate/waitingList","post",params, new ResultParser(), this);
        }
    }
    /**
     * Requests the sign-ups for this notice and the current tab. When the network check fails,
     * nothing is sent and no message is shown, so the old list stays on screen.
     */
    private void loadModel(){
        if (NetWorkUtil.isAvailable(mContext)){
            RequestParams params = RequestParameterFactory.getInstance().messageList(getIntent().getIntExtra("intent_type", 0),type);
            HttpHelper.getInstance().reqData(1,"/index.php/Api/Annunciate/get_applys","post",params, new ResultParser(), this);
        }
    }

    @Override
    public void OnCheckModel(List<Model> list) {
        // The adapter always passes the activity's own list, which is sureModels from the start, so
        // select-all and the checkbox taps keep one selection.
        sureModels = list;
    }
}
