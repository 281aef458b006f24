/*
 * Lists the signed-in user's comments, loaded once when the view is initialised. loadComment posts
 * the user id. onSuccess turns each element of the returned JSON array into a MyComment and hands
 * the list to a MyCommentAdapter, or shows a toast when the array is empty. Paging and
 * pull-to-refresh are off, so this screen has no later reload.
 */
package com.dravirix.supply.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.R;
import com.dravirix.supply.adapter.MyCommentAdapter;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.MyComment;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MyCommentActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private MyCommentAdapter myCommentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_layout);
        // ButterKnife.bind fills recyclerView from the inflated layout, so it must come after
        // setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setTitle("我的评价");
        showBackBtn(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

        // Requesting here rather than in onResume means the list is fetched once per activity
        // instance.
        loadComment();
    }

    private void loadComment() {
        // With no network no request is made, and the list stays empty.
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams p = RequestParameterFactory.getInstance().userId();
            httpHelper.reqData(1, "/index.php/Api/Index/myComment", "post", p, new ResultParser(), this);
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
                // Non-null data is cast to JSONArray; null data leaves the list untouched.
                if (result.getData() != null) {
                    JSONArray jsonArray = (JSONArray) result.getData();
                    List<MyComment> list = new ArrayList<>();
                    for (int i=0;i<jsonArray.length();i++){
                        MyComment comment = new MyComment();
                        // Server fields map this way: "content" goes into name, "add_time" into
                        // time and "nickname" into typeName.
                        comment.setName(JsonUtils.getString(JsonUtils.getJSONObject(jsonArray,i),"content"));
                        comment.setTime(JsonUtils.getString(JsonUtils.getJSONObject(jsonArray,i),"add_time"));
                        comment.setTypeName(JsonUtils.getString(JsonUtils.getJSONObject(jsonArray,i),"nickname"));
                        list.add(comment);
                    }
                    // An empty array sets no adapter and shows a toast instead.
                    if(list.size() > 0){
                        myCommentAdapter = new MyCommentAdapter(mContext,list,R.layout.item_mycomment_layout);
                        recyclerView.setAdapter(myCommentAdapter);
                    }else{
                        DialogUtils.showToast(mContext,"暂无更多数据");
                    }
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
}
