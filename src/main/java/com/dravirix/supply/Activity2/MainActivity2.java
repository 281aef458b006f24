/*
 * Shows the main screen with a bottom radio-button menu. It uses the "lever" string in the launch
 * extras to choose which of the two activities tabs is visible.
 */
package com.dravirix.supply.Activity2;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dravirix.supply.R;
import com.dravirix.supply.utils2.LogUtils;

public class MainActivity2 extends BaseActivity2 {
    //底部菜单
    private RadioGroup mGroupBtn;
    private RadioButton mIndexRb;
    private RadioButton mShopRb;
    /**
     * mActivitiesRb2 and mActivitiesRb are alternatives for one menu slot: initData shows one and
     * hides the other, depending on the level.
     */
    private RadioButton mActivitiesRb2;
    private RadioButton mActivitiesRb;
    private RadioButton mSurroundRb;
    private RadioButton mCenterRb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    protected void findViewById() {
        //底部菜单
        mGroupBtn = findViewById(R.id.radio_group);
        mIndexRb = findViewById(R.id.bottom_index);
        mShopRb = findViewById(R.id.bottom_shop);
        mActivitiesRb2 = findViewById(R.id.bottom_activities2);
        mActivitiesRb = findViewById(R.id.bottom_activities);
        mSurroundRb = findViewById(R.id.bottom_surround);
        mCenterRb = findViewById(R.id.bottom_center);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Without extras, neither activities button is touched, so both keep the visibility set in
        // the layout.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String lever = bundle.getString("lever");
            LogUtils.e("lever", lever);

            // 按等级切换显示的菜单项
            if (!lever.isEmpty() && Integer.parseInt(lever) == 1) {
                // Level 1 shows the second activities button. Level 2 (the branch below) shows the
                // first one instead. For example, "1" parses to 1, so mActivitiesRb becomes GONE
                // and mActivitiesRb2 becomes VISIBLE. An empty string or any other number leaves
                // the layout as it was.
                mActivitiesRb.setVisibility(View.GONE);
                mActivitiesRb2.setVisibility(View.VISIBLE);
            } else if (!lever.isEmpty() && Integer.parseInt(lever) == 2) {
                mActivitiesRb.setVisibility(View.VISIBLE);
                mActivitiesRb2.setVisibility(View.GONE);
            }
        }
    }
}
