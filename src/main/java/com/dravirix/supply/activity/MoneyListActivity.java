/*
 * Shows the signed-in user's activity deposits in a list that is requested again each time the
 * screen resumes. loadList posts the user id. onSuccess casts the returned data to a JSON array,
 * turns each element into a Notice through getNotices and getNotice, and installs a new
 * MemberListAdapter. What each row's status text says, and whether it offers a pay action, depends
 * on the "rose" value in MyApplication.loginInfo and on each Notice's status.
 */
package com.dravirix.supply.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.adapter.BaseRecycleViewAdapter;
import com.dravirix.supply.adapter.BaseViewHolder;
import com.dravirix.supply.databinding.ActivityMoneylistBinding;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Notice;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoneyListActivity extends BaseActivity {
    /**
     * Holds the last non-empty response payload; it is kept only to be cast to a JSONArray in
     * onSuccess.
     */
    private Object data;
    private MemberListAdapter memberListAdapter;
    private ActivityMoneylistBinding binding = null;
    /**
     * Header row, added to the recycler view in initView before any adapter is set.
     */
    private View headView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated and bound before setContentView, so the binding object owns the
        // same view tree that becomes the content.
        View rootView = getLayoutInflater().inflate(R.layout.activity_moneylist, null, false);
        binding = DataBindingUtil.bind(rootView);
        setContentView(rootView);
        // Gives the layout's data-binding variable a reference to this activity.
        binding.setMoneyList(this);
    }

    @Override
    protected void initView() {
        setTitle("活动诚信金");
        showBackBtn(true);
        headView = LayoutInflater.from(mContext).inflate(R.layout.activity_headview, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.recyclerView.addHeaderView(headView);

        // Paging and pull-to-refresh are switched off because the whole list arrives in one
        // response, and reloading happens through onResume instead.
        binding.recyclerView.setLoadingListener(null);
        binding.recyclerView.setLoadingMoreEnabled(false);
        binding.recyclerView.setPullRefreshEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the list is requested again after returning from
        // PayActivity, so a deposit that was just paid can show its new status.
        loadList();
    }

    // /index.php/Api/Notice/honestyMoney
    private void loadList() {
        // Without a network nothing is requested, and the current list stays as it is.
        if (NetWorkUtil.isAvailable(mContext)) {
            RequestParams requestParams = RequestParameterFactory.getInstance().userId();
            // Request id 1 is the only one this activity sends, so onSuccess does not branch on
            // reqId.
            HttpHelper.getInstance().reqData(1, "/index.php/Api/Notice/honestyMoney", "post", requestParams, new ResultParser(), this);
        }
    }

    @Override
    public void onStart(int reqId) {

    }

    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> result) {
        LogUtils.d(result);
        // Code 1 carries the list and -1 carries an error message, which is shown as a toast; any
        // other code is ignored.
        switch (result.getCode()) {
            case 1:
                // Null or empty-string data leaves any earlier adapter in place. Any other value
                // is treated as a JSONArray by the cast below.
                if (result.getData() != null && !result.getData().equals("")) {
                    data=result.getData();
                    JSONArray  depositArray = (JSONArray) data;
                    // A fresh adapter is built for each response instead of updating the old one.
                    memberListAdapter = new MemberListAdapter(mContext,getNotices(depositArray), R.layout.item_chengxinjin);
                    binding.recyclerView.setAdapter(memberListAdapter);
                    // This view is hidden only after data was bound, so it stays visible when the
                    // response had no data.
                    findViewById(R.id.ll_moneylist).setVisibility(View.GONE);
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

    /**
     * Converts the array element by element and keeps the server order; an empty array gives an
     * empty list.
     */
    public List<Notice> getNotices(JSONArray jsonArray) {
        List<Notice> noticeList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, i);
            Notice notice= getNotice(jsonObject);
            noticeList.add(notice);
        }
        return noticeList;
    }

    /**
     * Maps server keys onto Notice: "chengxinjin" becomes the price, "activity" the title,
     * "is_pay" the status, "type_name" the type and "require" the request text. Both id and is_pay
     * are read through getStringInt.
     */
    private Notice getNotice(JSONObject jsonObject) {
        Notice notice = new Notice();
        notice.setId(JsonUtils.getStringInt(jsonObject, "id"));
        notice.setPrice(JsonUtils.getString(jsonObject, "chengxinjin"));
        notice.setTitle(JsonUtils.getString(jsonObject, "activity"));
        notice.setStatus(JsonUtils.getStringInt(jsonObject,"is_pay"));
        notice.setBeginTime(JsonUtils.getString(jsonObject,"start_time"));
        notice.setEndTime(JsonUtils.getString(jsonObject,"end_time"));
        notice.setType(JsonUtils.getString(jsonObject,"type_name"));
        notice.setRequest(JsonUtils.getString(jsonObject,"require"));
        return notice;
    }


    /**
     * Binds one Notice per row; the row's status cell depends on both the logged-in role and the
     * deposit status.
     */
    private class MemberListAdapter extends BaseRecycleViewAdapter<Notice> {
        public MemberListAdapter(Context context, List<Notice> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        protected void onBindData( BaseViewHolder holder, final Notice info, int position) {

            holder.setText(R.id.tv_name, info.getTitle());
            holder.setText(R.id.tv_money,info.getPrice());
            LogUtils.e(info.getPrice());
            // A reused row drops the pay listener of the deposit it showed before.
            holder.getView(R.id.tv_status).setOnClickListener(null);
            // With "rose" 1, status 0 and status 1 both get grey text and no click action. With
            // "rose" 2, status 0 becomes a blue, clickable pay entry and status 1 is shown in grey
            // with no action.
            if(MyApplication.loginInfo.getInt("rose",0)==1){
                if(info.getStatus()==0){
                    holder.setText(R.id.tv_status,"已退款");
                    ((TextView) holder.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.color_666666));
                }else if (info.getStatus()==1){
                    holder.setText(R.id.tv_status,"已支付");
                    ((TextView) holder.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.color_666666));
                                    }
            }else if(MyApplication.loginInfo.getInt("rose",0)==2){
                if(info.getStatus()==0){

                    holder.setText(R.id.tv_status,"去支付");
                    ((TextView) holder.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.color_blue));
                    // The listener captures this row's Notice, which is why info is final, and
                    // passes it to PayActivity as a Serializable extra.
                    holder.getView(R.id.tv_status).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtils.toJumpActParamSerializable(MoneyListActivity.this.mContext,PayActivity.class, info);
                        }
                    });
                }else if (info.getStatus()==1){
                    holder.setText(R.id.tv_status,"已支付");
                    ((TextView) holder.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.color_666666));
                }
            }

        }
    }

}
