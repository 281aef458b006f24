/*
 * Shows a list of the user's members, each row with a name, a phone number and a button that opens
 * EarningsActivity for that member. initView reads the "tuan" extra to choose the title and then
 * requests the list. onSuccess parses the JSON array through getMemberList and getMember and
 * installs a new MyMemberAdapter. The "tuan" value is not sent with the request: it only sets the
 * title and is forwarded to EarningsActivity under the key "lever".
 */
package com.dravirix.supply.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.dravirix.supply.Activity2.EarningsActivity;
import com.dravirix.supply.R;
import com.dravirix.supply.adapter.BaseRecycleViewAdapter;
import com.dravirix.supply.adapter.BaseViewHolder;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Member;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;
import com.dravirix.supply.utils2.ActivityUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyMemberActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyMemberAdapter myMemberAdapter;
/**
 * Value of "tuan" from the launching intent; it stays 0 when the intent has no extras.
 */
private int tuan;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymember);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if(bundle !=null){
            // Bundle.getInt returns 0 when the key is missing, so a bundle without "tuan" behaves
            // the same as having no bundle.
            tuan = bundle.getInt("tuan");
        }
        // Values other than 1 and 0 set no title here.
        if(tuan== 1){
            setTitle("我的团友");
        }else if(tuan== 0){
            setTitle("我的好友");
        }
        showBackBtn(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        loadMember();
    }

    private void loadMember(){
        // No request is made without a network, and the list then stays empty.
        if (NetWorkUtil.isAvailable(mContext)) {
            RequestParams requestParams = RequestParameterFactory.getInstance().userId();
            HttpHelper.getInstance().reqData(1, "/index.php/Api/Notice/myTuan", "post", requestParams, new ResultParser(), this);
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
                // Non-null data is cast to JSONArray, and the new adapter replaces any earlier
                // one.
                if (result.getData() != null) {
                    JSONArray data = (JSONArray) result.getData();
                    List<Member> memberList = getMemberList(data);
                    myMemberAdapter = new MyMemberAdapter(mContext,memberList,R.layout.item_mymember_layout);
                    recyclerView.setAdapter(myMemberAdapter);
                }
                break;
            case -1:
                DialogUtils.showToast(mContext, result.getMessage());
                break;
        }
    }


    /**
     * Builds one Member per array element in server order; an empty array yields an empty list and
     * so an empty adapter.
     */
    private List<Member> getMemberList(JSONArray jsonArray) {
        List<Member> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, i);
            Member friend = getMember(jsonObject);
            list.add(friend);
        }
        return list;
    }

    private Member getMember(JSONObject jsonObject) {
        Member member = new Member();
        // "userid" is read with getInt and later becomes the "user_id" extra when the row's button
        // is clicked.
        member.setId(JsonUtils.getInt(jsonObject, "userid"));
        member.setName(JsonUtils.getString(jsonObject, "name"));
        member.setPhone(JsonUtils.getString(jsonObject, "phone"));
        return member;
    }

    @Override
    public void onFailure(int reqId, Throwable error) {

    }

    private class MyMemberAdapter extends BaseRecycleViewAdapter<Member> {
        public MyMemberAdapter(Context context, List<Member> datas, int layoutId) {
            super(context, datas, layoutId);
        }
        @Override
        protected void onBindData(BaseViewHolder holder,final Member member, int position) {
            holder.setText(R.id.tv_name,member.getName());
            holder.setText(R.id.tv_phone,member.getPhone());
                // A new listener is set on every bind and replaces the one from the row's earlier
                // member, so a recycled row opens the member it now shows.
                holder.getView(R.id.bt_look).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e(member.getId()+"+-*/");
                        // EarningsActivity receives "user_id", "name" and this screen's tuan value
                        // under the key "lever"; for example, tuan 1 gives lever 1.
                        Bundle bundle = new Bundle();
                        bundle.putInt("user_id",member.getId());
                        bundle.putString("name",member.getName());
                        bundle.putInt("lever",tuan);
                        ActivityUtils2.jumpToActivity(MyMemberActivity.this.mContext,EarningsActivity.class,bundle);
                    }
                });
            }
        }
}
