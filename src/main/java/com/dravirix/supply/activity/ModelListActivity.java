/*
 * Shows a paged list of models that grows as the user scrolls. initView wires the recycler to a
 * ModelAdapter that shares the models list, then requests page 1. Each scroll to the bottom
 * advances currentPage and requests again. onSuccess parses each reply, appends it to models and
 * notifies the adapter, so pages accumulate and the list is never cleared. Tapping a row opens
 * CommonWebActivity with that model's id, and the search bar opens SearchLayActivity.
 */
package com.dravirix.supply.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.Activity2.SearchLayActivity;
import com.dravirix.supply.R;
import com.dravirix.supply.adapter.BaseRecycleViewAdapter;
import com.dravirix.supply.adapter.ModelAdapter;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Model;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.ModelParser;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

public class ModelListActivity extends BaseActivity implements BaseRecycleViewAdapter.OnItemClickListener, XRecyclerView.LoadingListener {

    /**
     * initView dereferences ll_searchLay and recyclerView, so they must be assigned before it
     * runs.
     */
    LinearLayout llModelTopLay;
    LinearLayout ll_searchLay;
    XRecyclerView recyclerView;

    /**
     * The adapter built in initView shares this list by reference: onSuccess appends here and the
     * adapter reads the same list, so assigning a new list to this field would detach the adapter.
     */
    private List<Model> models = new ArrayList<>();
    /**
     * Page size and one-based page number are sent with every request; currentPage starts at 1 and
     * only onLoadMore advances it.
     */
    private int pageSize = 15;
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_list);
    }

    @Override
    protected void initView() {
        setTitle("艺人");
        showBackBtn(true);
        ll_searchLay.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh is off, so pages are only added by loading more, and onRefresh is left
        // empty.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        ModelAdapter adapter = new ModelAdapter(mContext, models, R.layout.item_people_layout);
        adapter.setOnItemClickListner(this);
        recyclerView.setAdapter(adapter);
        // Requests the first page; the list stays empty until onSuccess fills models.
        loadModel();
    }

    private void loadModel() {
        // Without a network nothing is sent and no callback follows.
        if (NetWorkUtil.isAvailable(mContext)) {
            // The activity is passed as the callback, matching its onStart, onSuccess and
            // onFailure methods, and ResultParser turns the reply into a Result.
            RequestParams params = RequestParameterFactory.getInstance().loadModel(pageSize, currentPage, "", "", 0, "", "", "", "", 0);
            HttpHelper.getInstance().reqData(1, "/index.php/Api/Index/getModels", "post", params, new ResultParser(), this);
        }
    }

    @Override
    public void onRefresh() {
    }

    /** 滑到底部时加载下一页 */
    @Override
    public void onLoadMore() {
        // Advances before the request so that loadModel sends the next page number; for example,
        // after page 1 a scroll to the bottom asks for page 2.
        currentPage++;
        loadModel();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_searchLay) {
            ActivityUtils.toJumpAct(mContext, SearchLayActivity.class);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onItemClickListener(View v, int position) {
        // position indexes models directly, because the adapter shows that same list.
        ActivityUtils.toJumpActParamInt(mContext, CommonWebActivity.class, 3, models.get(position).getId());
    }

    @Override
    public void onStart(int reqId) {
    }

    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> result) {
        // Code 1 carries data to append and -1 carries a message to show; any other code is
        // ignored.
        if (result.getCode() == 1) {
            List<Model> list = new ModelParser().parserData(result.getData());
            // An empty first page just leaves an empty list, while an empty later page means the
            // end, so a toast says there is no more data.
            if (list.isEmpty() && currentPage > 1) {
                DialogUtils.showToast(mContext, R.string.toast_no_data);
            }
            models.addAll(list);
            recyclerView.getAdapter().notifyDataSetChanged();
            recyclerView.refreshComplete();
        } else if (result.getCode() == -1) {
            DialogUtils.showToast(mContext, result.getMessage());
        }
    }

    @Override
    public void onFailure(int reqId, Throwable error) {
    }
}
