/*
 * Lists the logged-in user's balance history. initData fills the shared static paramsMap with the
 * sign, the stored user_id and empty p and pnum values, then posts it under the cache key
 * "search". BaseActivity2 calls onRequestSuccess with that key, where the JSON is parsed into
 * BalanceDetailBean and its result list is bound to the ListView. The adapter is built on the
 * first reply and is only given a new list on later replies.
 */
package com.dravirix.supply.Activity2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dravirix.supply.Bean.BalanceDetailBean;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.adapter2.BalanceDetailAdapter;
import com.dravirix.supply.utils2.SPUtils2;

import okhttp3.Call;
import okhttp3.Response;

/**
 *  余额明细
 */

public class BalanceDetailActivity2 extends BaseActivity2 implements View.OnClickListener {

    private ImageView iv_fanhui;
    private ListView db_ll_type;
    private BalanceDetailAdapter balanceDetailAdapter;
    private BalanceDetailBean balanceDetailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_detail2;
    }

    @Override
    protected void findViewById() {
        iv_fanhui = findViewById(R.id.iv_fanhui);
        db_ll_type = findViewById(R.id.db_ll_type);
    }

    @Override
    protected void initListener() {
        iv_fanhui.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // paramsMap is static and shared with every other screen, so it is cleared first to drop
        // keys left over from an earlier request.
        paramsMap.clear();

        paramsMap.put("sign", SPUtils2.sign);
        // getInt falls back to 0 when no user_id is stored, and that 0 is sent as it is.
        paramsMap.put("user_id", String.valueOf(MyApplication.loginInfo.getInt("user_id",0)));
        paramsMap.put("p", "");
        paramsMap.put("pnum", "");

        // The four-argument post shows the loading dialog, and if the request fails it falls back
        // to the reply cached under "search".
        loadNetDataPost("http://api.example/index.php/Api/user/getmoneylog", "search", "search", paramsMap);
    }

    @Override
    public void onRequestSuccess(String finalCacheKey, String s, Call call, Response response) {
        super.onRequestSuccess(finalCacheKey, s, call, response);
        switch (finalCacheKey) {
            case "search":
                // This also runs for a cached reply, in which case response is null.
                balanceDetailBean = gson.fromJson(s, BalanceDetailBean.class);
                try {
                    // If parsing yields a null list or binding throws, the exception is dropped
                    // and the list keeps what it showed before.
                    if (balanceDetailAdapter==null){
                        balanceDetailAdapter = new BalanceDetailAdapter(mContext, balanceDetailBean.getResult());
                        db_ll_type.setAdapter(balanceDetailAdapter);
                    }else {
                        balanceDetailAdapter.setDataList(balanceDetailBean.getResult());
                    }
                }catch (Exception e){
                    // 数据异常时忽略
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
        }
    }
}
