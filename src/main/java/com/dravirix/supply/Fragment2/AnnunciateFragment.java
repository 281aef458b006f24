/*
 * Lists the logged-in user's running notices and opens one on tap. lazyLoadData posts the sign and
 * user_id. onRequestSuccess parses the result array with NoticeParser, wraps it in MessageAdapter
 * and installs it with a click handler. The parsed list is final so that handler can look up the
 * tapped notice's id.
 */
package com.dravirix.supply.Fragment2;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.CommonWebActivity;
import com.dravirix.supply.adapter.BaseRecycleViewAdapter;
import com.dravirix.supply.adapter.MessageAdapter;
import com.dravirix.supply.model.Notice;
import com.dravirix.supply.parser.NoticeParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils2.SPUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 通告：当前用户进行中的通告，点击打开通告详情
 */
public class AnnunciateFragment extends BaseFragment2 {
    private RecyclerView recyclerView;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment2_recycler, null);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_fragment2);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void lazyLoadData() {
        paramsMap.clear();
        paramsMap.put("sign", SPUtils2.sign);
        // user_id comes from the login preferences and falls back to 0 when none is stored; the
        // request is still sent with that 0.
        paramsMap.put("user_id", String.valueOf(MyApplication.loginInfo.getInt("user_id", 0)));
        loadNetDataPost("http://api.example/index.php/Api/Index/getRuningAct", "annunciate", "annunciate", paramsMap);
    }

    @Override
    public void onRequestSuccess(String finalCacheKey, String s, Call call, Response response) {
        // This callback does not check finalCacheKey, so it treats every response delivered to
        // this fragment as the notice list.
        try {
            JSONArray array = new JSONObject(s).optJSONArray("result");
            // A missing "result" array returns early and keeps whatever adapter was already set,
            // so such a reply does not clear a shown list.
            if (array == null) {
                return;
            }
            final List<Notice> list = new NoticeParser().parserData(array);
            MessageAdapter adapter = new MessageAdapter(mContext, list, R.layout.item_notice_layout);
            adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(View v, int position) {
                    // The tapped notice's id is passed with code 14 to the shared web page.
                    ActivityUtils.toJumpActParamInt(mContext, CommonWebActivity.class, 14, list.get(position).getId());
                }
            });
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
        }
    }
}
