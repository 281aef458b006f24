package com.dravirix.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.R;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;
import com.dravirix.supply.utils.SelImgConfig;
import com.dravirix.supply.utils.StringUtils;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.util.List;

/**
 * Identity verification: name, ID number, and front and back ID photos. Each photo is uploaded
 * first, and the returned URLs are submitted with the text fields.
 */
public class AuthActivity extends BaseActivity {

    @BindView(R.id.iv_img1)
    ImageView ivImg1;
    @BindView(R.id.iv_img2)
    ImageView ivImg2;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.et_name)
    EditText etName;     //姓名
    @BindView(R.id.et_number)
    EditText etNumber;   //身份证号码
    private static final int REQUEST_CODE = 1;//圖片加载
    private static final int REQUEST_CODE2 = 2;//圖片加载
    /**
     * Set when a slot is tapped: 0 for front, 1 for back. It is read when the upload is sent,
     * which gives the upload reqId 1 (front) or 3 (back).
     */
    private int position = 0;//选择图片的哪个位置
    private ImageView[] ivImg;
    private String front;//身份证正面
    private String back;//身份证反面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setTitle("认证");
        showBackBtn(true);
        ivImg = new ImageView[]{ivImg1, ivImg2};
    }

    @Override
    public void onStart(int reqId) {

    }

    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> result) {
        LogUtils.d(result);
        switch (result.getCode()) {
            case -1:
                DialogUtils.showToast(mContext, result.getMessage());
                break;
            case 1:
                if (reqId == 1 || reqId == 3) {
                    if (result.getData() != null) {
                        // The upload response carries the stored path as a String. It goes to
                        // front or back according to the reqId its upload was sent with.
                        String name = result.getData().toString();
                        if (reqId == 1) {
                            front = name;
                        } else {
                            back = name;
                        }
                    }
                }
                // reqId 2 is the final submit. It shows the server message and closes the screen.
                if (reqId == 2) {
                    DialogUtils.showToast(mContext, result.getMessage());
                    finish();
                }
                break;
        }
    }

    @Override
    public void onFailure(int reqId, Throwable error) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            switch (requestCode) {
                case REQUEST_CODE:
                    // Each path is shown in the front image view. Its upload result goes to front
                    // because position was 0 when it was sent.
                    for (int i = 0; i < pathList.size(); i++) {
                        uploadImg(pathList);
                        Glide.with(mContext).load(pathList.get(i)).asBitmap().into(ivImg1);
                    }

                    break;
                case REQUEST_CODE2:
                    // Each path is shown in the back image view. Its upload result goes to back
                    // because position was 1 when it was sent.
                    for (int i = 0; i < pathList.size(); i++) {
                        uploadImg(pathList);
                        Glide.with(mContext).load(pathList.get(i)).asBitmap().into(ivImg2);
                    }

                    break;
            }
        }
    }

    /**
     * 上传图片
     *
     * @param pathList
     */
    private void uploadImg(List<String> pathList) {
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams params = RequestParameterFactory.getInstance().upload(pathList);
            // Same upload endpoint as dynamic images. onSuccess tells front from back by the
            // reqId, fixed here from position.
            httpHelper.reqData(position == 0 ? 1 : 3, "/index.php/Api/Index/getTalkImg",
                    "post", params, new ResultParser(), this);
        }
    }


    @OnClick({R.id.iv_img1, R.id.iv_img2, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img1:
                position = 0;
                ImgSelActivity.startActivity(AuthActivity.this, SelImgConfig.getImgSelConfigSingle(mContext), REQUEST_CODE);
                break;
            case R.id.iv_img2:
                position = 1;
                ImgSelActivity.startActivity(AuthActivity.this, SelImgConfig.getImgSelConfigSingle(mContext), REQUEST_CODE2);
                break;
            case R.id.bt_submit:
                // Checks run in order: name, ID number, then both photo URLs. The first failure
                // shows a toast and stops.
                if (StringUtils.isBlank(etName.getText().toString())) {
                    DialogUtils.showToast(mContext, "姓名不能为空");
                } else if (StringUtils.isBlank(etNumber.getText().toString())) {
                    DialogUtils.showToast(mContext, "身份证号不能为空");
                } else if (StringUtils.isBlank(front) || StringUtils.isBlank(back)) {
                    DialogUtils.showToast(mContext, "请上传身份证照");
                } else {
                    submit();
                }
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // Without network nothing is submitted and no message is shown.
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams params = RequestParameterFactory.getInstance().
                    submit(etName.getText().toString(), etNumber.getText().toString(), front, back);
            httpHelper.reqData(2, "/index.php/Api/Index/approve",
                    "post", params, new ResultParser(), this);
        }
    }
}
