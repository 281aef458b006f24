/*
 * Lets the user pick one of two notice methods and passes the choice on to EditNoticeActivity. The
 * two option rows toggle the check1 and check2 binding flags so that only one shows as selected.
 * type records the matching value, 0 or 1, and submit sends it as the int parameter of the jump.
 */
package com.dravirix.supply.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravirix.supply.R;
import com.dravirix.supply.databinding.ActivityShowtypeLayoutBinding;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.utils.ActivityUtils;

public class ShowNoticeTypeActivity extends BaseActivity {


    ActivityShowtypeLayoutBinding binding;
    @BindView(R.id.ll_type_1)
    LinearLayout llType1;
    @BindView(R.id.ll_type_2)
    LinearLayout llType2;
    /**
     * 0 for the first row and 1 for the second. It starts at 0 to match check1 being set in
     * onCreate.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_showtype_layout, null, false);
        binding = DataBindingUtil.bind(rootView);
        setContentView(rootView);
        binding.setCheck1(true);
        binding.setCheck2(false);
        // Runs after setContentView so ButterKnife finds the rows and wires onViewClicked; data
        // binding and ButterKnife work on the same views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setTitle("选择通告方式");
        showBackBtn(true);
    }


    @Override
    public void onStart(int reqCode) {

    }

    @Override
    public void onSuccess(int reqCode, int statusCode, Result<?> result) {

    }

    @Override
    public void onFailure(int reqCode, Throwable error) {

    }

    @OnClick({R.id.ll_type_1, R.id.ll_type_2, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_type_1:
                binding.setCheck1(true);
                binding.setCheck2(false);
                type = 0;
                break;
            case R.id.ll_type_2:
                binding.setCheck1(false);
                binding.setCheck2(true);
                type = 1;
                break;
            case R.id.bt_submit:
                ActivityUtils.toJumpActParamInt(mContext, EditNoticeActivity.class, type);
                break;
        }
    }

}
