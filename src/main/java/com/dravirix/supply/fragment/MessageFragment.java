/*
 * Shows one list under two visible tabs, filled from one of three POST endpoints chosen by the
 * stored "rose" value and the tab tapped. For role 1, both tabs load the user's own notices, with
 * flag 0 or 1 sent to the notice endpoint. For other roles, the first tab loads running notices
 * and the second loads messages. Each successful reply builds a fresh adapter and sets it on the
 * list, replacing what was shown; initViews loads the first tab at once, because lazyLoad does
 * nothing.
 */
package com.dravirix.supply.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.Activity2.MyMessageDetailActivity;
import com.dravirix.supply.Bean.MyMessageBean;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.CommonWebActivity;
import com.dravirix.supply.adapter.BaseRecycleViewAdapter;
import com.dravirix.supply.adapter.BaseViewHolder;
import com.dravirix.supply.adapter.MessageAdapter;
import com.dravirix.supply.adapter.NoticeAdapter;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.IRequestCallback;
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
import com.dravirix.supply.utils2.ActivityUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 消息
 */

public class MessageFragment extends BaseFragment {

    @BindView(R.id.main_titlebar_title)
    TextView mainTitlebarTitle;
    @BindView(R.id.rb_tab1)
    RadioButton rbTab1;
    @BindView(R.id.rb_tab2)
    RadioButton rbTab2;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.rb_tab3)
    RadioButton rbTab3;

    /**
     * Pull-to-refresh and load-more are switched off in initViews, so the list changes only when a
     * load replaces its adapter.
     */
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private MessageAdapter messageAdapter;
    private NoticeAdapter noticeAdapter;

    /**
     * Sent as the parameter of loadMyNotice and handed to NoticeAdapter; the tab handlers set it
     * before each role-1 load.
     */
    private int flag = 0; //0已报名 1已录用
    private boolean isClear = false;// 是否清除数据

    /**
     * Replaced by each accepted loadMyNotice reply; the row click handler reads this field, so it
     * follows the latest list.
     */
    private List<Notice> noticeList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_settlement;
    }

    @Override
    protected void initViews(View view) {
        mainTitlebarTitle.setText("消息");
        // The first tab starts checked to match the load made at the end of this method.
        rgTab.check(R.id.rb_tab1);

        rbTab1.setText("通告");
        rbTab2.setText("留言");
        rbTab3.setVisibility(View.GONE);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

        // Role 1 relabels the title and both tabs, role 2 relabels only the second tab, and other
        // roles keep the labels set above.
        if(MyApplication.loginInfo.getInt("rose",0) == 1 ){
            mainTitlebarTitle.setText("我的通告");
            rbTab1.setText("已报名");
            rbTab2.setText("已录用");
        }else if(MyApplication.loginInfo.getInt("rose",0) == 2){
            rbTab2.setText("通知");

        }
        // Makes the same choice that onViewClicked makes for rb_tab1, so the first tab's data is
        // shown as soon as the views exist.
        if(MyApplication.loginInfo.getInt("rose",0) == 1){
            flag = 0;
            loadMyNotice();
        }else{
            loadNotice();
        }


    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 加载通告列表
     */
    private void loadNotice() {
        // Sends the user-id parameters; on success, the reply's data is read as a JSON array of
        // notices.
        RequestParams params = RequestParameterFactory.getInstance().userId();
        HttpHelper.getInstance().reqData(1, "/index.php/Api/Index/getRuningAct", "post", params, new ResultParser(), new IRequestCallback() {
            @Override
            public void onRequestStart(int reqId) {

            }

            @Override
            public void onRequestSuccess(int reqId, int statusCode, Result<?> result) {
                LogUtils.d(result);
                switch (result.getCode()) {
                    case 1:
                        // When the data's string form is blank, the current adapter stays in
                        // place.
                        if (!StringUtils.isBlank(result.getData().toString())) {
                            JSONArray jsonArray = (JSONArray) result.getData();
                            final List<Notice> list = new NoticeParser().parserData(jsonArray);
                            messageAdapter = new MessageAdapter(getActivity(), list, R.layout.item_notice_layout);
                            messageAdapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClickListener(View v, int position) {
                                    // For role 2, a row opens CommonWebActivity with a fixed int
                                    // and the notice id; for other roles, taps do nothing.
                                    if(MyApplication.loginInfo.getInt("rose",0) == 2){
                                        ActivityUtils.toJumpActParamInt(getActivity(),CommonWebActivity.class, 14,list.get(position).getId());
                                    }
                                }
                            });
                            recyclerView.setAdapter(messageAdapter);
                        }
                        break;
                }
            }

            @Override
            public void onRequestFailure(int reqId, Throwable error) {

            }
        });
    }

    @OnClick({R.id.rb_tab1, R.id.rb_tab2, R.id.rb_tab3})
    public void onViewClicked(View view) {
        // Each tap fetches again from the server; nothing loaded for the previous tab is kept.
        switch (view.getId()) {
            case R.id.rb_tab1:
                //通告
                isClear = true;
                if(MyApplication.loginInfo.getInt("rose",0) == 1){
                    flag = 0;
                    loadMyNotice();
                }else{
                    loadNotice();
                }
                break;
            case R.id.rb_tab2:
                isClear = true;
                // For role 1, the second tab switches flag to 1 and reloads the user's own
                // notices; other roles load messages instead.
                if(MyApplication.loginInfo.getInt("rose",0) == 1){
                    flag = 1;
                    loadMyNotice();
                }else{
                    isClear = true;
                    loadMessage();
                }
                break;
            case R.id.rb_tab3:

                break;
        }
    }

    /**
     * 获取消息列表
     */
    private void loadMessage() {
        RequestParams params = RequestParameterFactory.getInstance().userId();
        HttpHelper.getInstance().reqData(1, "/index.php/Api/Index/user_message_list", "post", params, new ResultParser(), new IRequestCallback() {
            @Override
            public void onRequestStart(int reqId) {

            }

            @Override
            public void onRequestSuccess(int reqId, int statusCode, Result<?> result) {
                LogUtils.d(result);
                switch (result.getCode()) {
                    case 1:
                        if (!StringUtils.isBlank(result.getData().toString())) {
                            // fastjson maps each element of the data array onto
                            // MyMessageBean.Message.
                            final List<MyMessageBean.Message> list = JSON.parseArray(result.getData().toString(), MyMessageBean.Message.class);
                            BaseRecycleViewAdapter<MyMessageBean.Message> adapter = new BaseRecycleViewAdapter<MyMessageBean.Message>(getActivity(), list, R.layout.item_my_message) {
                                @Override
                                protected void onBindData(BaseViewHolder holder, MyMessageBean.Message item, int position) {
                                    // The new-message marker is hidden only when is_look is
                                    // exactly the string "1"; any other value, including null,
                                    // shows it.
                                    holder.getView(R.id.img_message_new).setVisibility("1".equals(item.getIs_look()) ? View.GONE : View.VISIBLE);
                                    holder.setText(R.id.tv_message, item.getTitle());
                                    holder.setText(R.id.tv_message2, item.getContent());
                                    holder.setText(R.id.tv_message3, item.getAdd_time());
                                }
                            };
                            adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClickListener(View v, int position) {
                                    Bundle bundle = new Bundle();
                                    // The whole message object goes to the detail screen as a
                                    // Serializable under the key "data".
                                    bundle.putSerializable("data", list.get(position));
                                    ActivityUtils2.jumpToActivity(getActivity(), MyMessageDetailActivity.class, bundle);
                                }
                            });
                            recyclerView.setAdapter(adapter);
                        }
                        break;
                }
            }

            @Override
            public void onRequestFailure(int reqId, Throwable error) {

            }
        });
    }


    /**
     * 我的通告（已报名/已录用）
     */
    private void loadMyNotice() {
        // Without a network connection the request is skipped entirely, and the list keeps its
        // current adapter.
        if (NetWorkUtil.isAvailable(getActivity())) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams params = RequestParameterFactory.getInstance().myNotice(flag);
            // Copied into a final local so the callback can compare with flag as it was when the
            // request was sent, since a tab tap may change flag before the reply arrives.
            final int sentFlag = flag;
            httpHelper.reqData(1, "/index.php/Api/Notice/jobm", "post", params, new ResultParser(), new IRequestCallback() {
                @Override
                public void onRequestStart(int reqId) {

                }

                @Override
                public void onRequestSuccess(int reqId, int statusCode, Result<?> result) {
                    LogUtils.d(result);
                    switch (result.getCode()) {
                        case -1:
                            DialogUtils.showToast(getActivity(), result.getMessage());
                            break;
                        case 1:
                            // A reply for a tab left since is dropped, so it does not replace the
                            // newer tab's list.
                            if (sentFlag == flag && !StringUtils.isNull(result.getData().toString())) {
                                JSONArray jsonArray = (JSONArray) result.getData();
                                noticeList = new NoticeParser().parserData(jsonArray);
                                // An empty list still replaces the adapter after the toast, so the
                                // old rows disappear.
                                if (noticeList.size() == 0) {
                                    DialogUtils.showToast(getActivity(), "暂无更多数据");
                                }
                                noticeAdapter = new NoticeAdapter(getActivity(), noticeList, R.layout.item_mynotice_layout, 1);
                                // After the check above, flag equals sentFlag, so the adapter gets
                                // the flag this list was requested with.
                                noticeAdapter.setFlag(flag);
                                noticeAdapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClickListener(View v, int position) {
                                        // 1169 is passed when the notice id is zero or negative;
                                        // otherwise the notice's own id is passed.
                                        int id = 1169;
                                        if (noticeList.get(position).getId() > 0) {
                                            id = noticeList.get(position).getId();
                                        }
                                        ActivityUtils.toJumpActParamInt(getActivity(), CommonWebActivity.class, 14, id);
                                    }
                                });
                                recyclerView.setAdapter(noticeAdapter);
                            }
                            break;
                    }
                }

                @Override
                public void onRequestFailure(int reqId, Throwable error) {

                }
            });
        }
    }
}
