/*
 * Loads the applicants of one notice in a given state and lists them. The notice id comes from the
 * "ID" argument, and style() picks the state; subclasses override only style(). The reply is
 * parsed into ApplyBean and shown through ApplyAdapter.
 */
package com.dravirix.supply.Fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dravirix.supply.Bean.ApplyBean;
import com.dravirix.supply.R;
import com.dravirix.supply.adapter2.ApplyAdapter;
import com.dravirix.supply.utils2.SPUtils2;
import com.dravirix.supply.utils2.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 待录用页面的Fragment：get_applys 的 style=2（HireFragment、CloseFragment 只换 style）
 */
public class TentativeFragment extends BaseFragment2 {
    private ListView listView;
    /**
     * Defaults to 0 when the fragment has no arguments or no "ID" key; it is set in
     * initContentView.
     */
    private int id;

    protected int style() {
        return 2;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getInt("ID", 0);
        }
        return inflater.inflate(R.layout.fragment2_list, null);
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.lv_fragment2);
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
        paramsMap.put("id", String.valueOf(id));
        paramsMap.put("style", String.valueOf(style()));
        // The cache key includes the style: "apply2" here, "apply3" for HireFragment and "apply4"
        // for CloseFragment. This keeps the three tabs from sharing a cached reply.
        loadNetDataPost("http://api.example/index.php/Api/Annunciate/get_applys", "apply" + style(), "apply" + style(), paramsMap);
    }

    @Override
    public void onRequestSuccess(String finalCacheKey, String s, Call call, Response response) {
        try {
            ApplyBean applyBean = gson.fromJson(s, ApplyBean.class);
            // Status -1 shows the server's msg. Statuses other than -1 and 1, or a null result,
            // leave the list untouched.
            if (applyBean.getStatus() == -1) {
                ToastUtils2.showToast(mContext, applyBean.getMsg());
            } else if (applyBean.getStatus() == 1 && applyBean.getResult() != null) {
                listView.setAdapter(new ApplyAdapter(mContext, applyBean.getResult().getApply()));
            }
        } catch (Exception e) {
        }
    }
}
