/*
 * Lets the user type a need and submit it to the server, closing the screen when the server
 * accepts it. The button handler rejects blank input with a toast before submit builds the request
 * from the same text field. onSuccess shows the server's message for every code and finishes only
 * on code 1.
 */
package com.dravirix.supply.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.dravirix.supply.R;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.NetWorkUtil;
import com.dravirix.supply.utils.StringUtils;

public class MyNeedsActivity extends BaseActivity {


    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setTitle("需求提交");
        showBackBtn(true);

        findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input is stopped here, so submit is reached only after this check passes.
                if (StringUtils.isBlank(etContent.getText().toString())) {
                    DialogUtils.showToast(mContext,"请填写您的需求");
                    return;
                }else {
                    submit();
                }
            }
        });
    }

    private void submit(){
        // Without a network the tap sends nothing further.
        if (NetWorkUtil.isAvailable(mContext)) {
            RequestParams requestParams = RequestParameterFactory.getInstance().needs(etContent.getText().toString());
            HttpHelper.getInstance().reqData(1, "/index.php/Api/Notice/myNeed", "post", requestParams, new ResultParser(), this);
        }
    }


    @Override
    public void onStart(int reqId) {

    }

    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> result) {
        // The message is shown before the code is checked, so both success and failure replies
        // display it.
        DialogUtils.showToast(mContext, result.getMessage());
        switch (result.getCode()) {
            case 1:
                finish();
                break;
        }
    }

    @Override
    public void onFailure(int reqId, Throwable error) {

    }
}
