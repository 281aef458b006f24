/*
 * Lets the user type a query and submit it from the keyboard, posts it with the stored sign to a
 * search endpoint, and shows the parsed results in a grid. The editor-action listener set up in
 * initListener starts the request under the key "search". onRequestSuccess picks that key out and
 * parses the body into SearchBean. It builds the grid adapter on the first result and hands later
 * results to the existing one. The cancel text only closes the screen.
 */
package com.dravirix.supply.Activity2;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.supply.Bean.SearchBean;
import com.dravirix.supply.R;
import com.dravirix.supply.View2.MyGridView;
import com.dravirix.supply.adapter2.SearchListViewAdapter;
import com.dravirix.supply.utils2.SPUtils2;
import com.dravirix.supply.utils2.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

public class SearchLayActivity extends BaseActivity2 implements View.OnClickListener {
    private EditText search_content;
    private TextView tv_cancel;//取消
    private LinearLayout ll_clear;//清空点击按钮
    private MyGridView myGridView;
    private SearchListViewAdapter searchListViewAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchlay;
    }

    @Override
    protected void findViewById() {
        search_content = findViewById(R.id.search_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        myGridView = findViewById(R.id.myGridView);
    }

    @Override
    protected void initListener() {
        tv_cancel.setOnClickListener(this);
        search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索点击事件，请求搜索结果
                //判断是否有值
                if (TextUtils.isEmpty(search_content.getText().toString().trim())) {
                    // A blank or whitespace-only query shows a toast and returns true, so the
                    // action is consumed and no request is sent.
                    ToastUtils2.showToast(mContext,"\u641c\u7d22\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a\uff01");
                    return true;
                }
                 // paramsMap is shared across requests, so it is cleared first to drop keys left
                 // from an earlier call.
                 paramsMap.clear();
                paramsMap.put("sign", SPUtils2.sign);
                paramsMap.put("name",search_content.getText().toString().trim());
                loadNetDataPost("http://api.example/index.php/Api/Notice/selectModel","search","search",paramsMap);

                // Returning false after starting the request lets the editor also run its default
                // handling of the action.
                return false;
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRequestSuccess(String finalCacheKey, String s, Call call, Response response) {
        super.onRequestSuccess(finalCacheKey, s, call, response);
        switch (finalCacheKey){
            case "search":
                try {
                    SearchBean searchBean = gson.fromJson(s, SearchBean.class);
                    // The adapter is created and bound to the grid only once; later searches reuse
                    // it through setDataList instead of binding a new one.
                    if (searchListViewAdapter == null) {
                        searchListViewAdapter = new SearchListViewAdapter(mContext,searchBean.getResult());
                        myGridView.setAdapter(searchListViewAdapter);

                    } else {
                        searchListViewAdapter.setDataList(searchBean.getResult());
                    }
                } catch (Exception e) {
                    // A parse failure or an exception from the adapter update ends here with a
                    // failure toast, and the grid keeps whatever rows it showed before.
                    ToastUtils2.showToast(mContext, "搜索失败");
                }

                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel://点击取消
                finish();
                break;

        }

    }
}
