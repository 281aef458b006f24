/*
 * Shows a message screen for a Notice received through the "intent_obj" extra: its id, its user's
 * name and the user's photo fill the bound views. onCreate binds the views with ButterKnife, and
 * initView reads them, so initView must run after that binding. loadInfo only fetches the
 * HttpHelper singleton when the network is available, and the request callbacks leave the screen
 * unchanged.
 */
package com.dravirix.supply.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dravirix.supply.R;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.model.Notice;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.utils.NetWorkUtil;

import tangxiaolv.com.library.EffectiveShapeView;

/**
 * 留言
 */
public class ConsultationActivity extends BaseActivity {
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_request)
    EditText etRequest;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.iv_photo)
    EffectiveShapeView ivPhoto;
    private Notice notice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solution_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setTitle("留言");
        showBackBtn(true);
        // The extra must hold a Notice with a non-null user, because the id, name and photo are
        // read from it right away with no checks.
        notice = (Notice) getIntent().getSerializableExtra("intent_obj");
        tvId.setText("ID：" + notice.getId());
        tvName.setText("姓名：" + notice.getUser().getName());
        // Glide caches the photo on disk and shows head1 while it loads.
        Glide.with(mContext).load(notice.getUser().getUserImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.head1).into(ivPhoto);
        loadInfo();
    }

    private void loadInfo() {
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper.getInstance();
        }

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


}
