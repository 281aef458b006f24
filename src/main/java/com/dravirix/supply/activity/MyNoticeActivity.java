/*
 * Lists the user's notices from one endpoint, with two tabs that choose which set the server
 * returns. The "rose" value in MyApplication.loginInfo decides the layout: role 1 sees the first
 * two tabs with the first one checked, while other roles see no tabs and stay on flag 0. Each tab
 * click sets flag and reloads. onSuccess parses the array with NoticeParser, keeps it in
 * noticeList and installs a new NoticeAdapter whose item clicks open CommonWebActivity for that
 * notice's id.
 */
package com.dravirix.supply.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.adapter.BaseRecycleViewAdapter;
import com.dravirix.supply.adapter.NoticeAdapter;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MyNoticeActivity extends BaseActivity implements BaseRecycleViewAdapter.OnItemClickListener {


    private NoticeAdapter noticeAdapter;
/**
 * Sent as the myNotice parameter: 0 for the first tab and 1 for the second.
 */
private int flag = 0;

private boolean isClear = false;

    @BindView(R.id.rb_tab1)
    RadioButton rbTab1;
    @BindView(R.id.rb_tab2)
    RadioButton rbTab2;
    @BindView(R.id.rb_tab3)
    RadioButton rbTab3;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Holds the list behind the current adapter. onItemClickListener indexes it by position, so
     * onSuccess replaces the list and the adapter together.
     */
    private List<Notice> noticeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mynotice_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setTitle("我的通告");
        showBackBtn(true);
        // The third tab is hidden for every role, so only two sets can be requested.
        rbTab3.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

        if(MyApplication.loginInfo.getInt("rose",0) == 1){
            rbTab1.setText("报名通告");
            rbTab2.setText("录用通告");
            rgTab.check(R.id.rb_tab1);
        }else {
            rgTab.setVisibility(View.GONE);
        }

        // The first load uses flag 0, which matches the checked first tab.
        loadNotice();
    }
    private void loadNotice() {
        if(NetWorkUtil.isAvailable(mContext)){
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams p = RequestParameterFactory.getInstance().myNotice(flag);
            httpHelper.reqData(1,"/index.php/Api/Index/jobs","post",p,new ResultParser(),this);
        }
    }
    @Override
    public void onStart(int reqId) {

    }

    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> result) {
        LogUtils.d(result);
     switch (result.getCode()){
            case 1:
                // Null data keeps the previous list and adapter.
                if(result.getData() != null){
                    JSONArray jsonArray = (JSONArray) result.getData();
                    noticeList = new NoticeParser().parserData(jsonArray);
                    noticeAdapter = new NoticeAdapter(mContext, noticeList, R.layout.item_mynotice_layout,1);
                    noticeAdapter.setOnItemClickListner(this);
                    recyclerView.setAdapter(noticeAdapter);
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



    @OnClick({R.id.rb_tab1, R.id.rb_tab2, R.id.rb_tab3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each of the first two tabs reloads from the server; no list is cached per tab, and
            // the third tab's id matches no case.
            case R.id.rb_tab1:
                flag = 0;
                isClear = true;
                loadNotice();
                break;
            case R.id.rb_tab2:
                isClear = true;
                flag=1;
                loadNotice();
                break;
        }
    }

    @Override
    public void onItemClickListener(View v, int position) {
        int id;

        // Uses the item's id only when it is positive; an item with zero or a negative id opens
        // nothing.
        if (noticeList.get(position).getId() > 0){
            id = noticeList.get(position).getId();
        } else {
            return;
        }
        // Passes 14 and the notice id to CommonWebActivity; for example, a notice with id 37 opens
        // it with 37.
        ActivityUtils.toJumpActParamInt(mContext,CommonWebActivity.class,14,id);
    }


}
