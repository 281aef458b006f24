/*
 * Asks which kind of notice to post and opens the matching screen. The daily-work choice leads to
 * ShowNoticeTypeActivity and anything else to EditNoticeFullWorkActivity. No request is made here,
 * so the network callbacks are empty.
 */
package com.dravirix.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravirix.supply.R;
import com.dravirix.supply.model.Result;

public class JobTypeActivity extends BaseActivity {

    @BindView(R.id.rb_job)
    RadioButton rbJob;
    @BindView(R.id.rb_job_full_work)
    RadioButton rbJobFullWork;
    @BindView(R.id.rg_job)
    RadioGroup rgJob;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_type);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setTitle("通告类型");
        showBackBtn(true);
    }

    @Override
    public void onStart(int reqId) {

    }

    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> result) {

    }

    @Override
    public void onFailure(int reqId, Throwable error) {

    }


    @OnClick({R.id.rb_job, R.id.rb_job_full_work, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Taps on the radio buttons need no handling; the group keeps the checked state that
            // btn_next reads.
            case R.id.rb_job:
                break;
            case R.id.rb_job_full_work:
                break;
            case R.id.btn_next:
                // 跳转
                Intent intent = new Intent();
                // Daily work needs rb_job checked and the full-time button unchecked. If neither
                // is checked, the else branch opens the full-time form.
                if (rbJob.isChecked() && !rbJobFullWork.isChecked()) { // 发布日常工作
                    intent.setClass(JobTypeActivity.this, ShowNoticeTypeActivity.class);
                } else { // 全日制工作
                    intent.setClass(JobTypeActivity.this, EditNoticeFullWorkActivity.class);
                }
                // This screen stays on the back stack, so returning from either form comes back
                // here.
                startActivity(intent);
                break;
        }
    }


}
