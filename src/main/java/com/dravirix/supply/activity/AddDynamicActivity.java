/*
 * Lets the user write a post, attach images and publish it. Picking images in the picker uploads
 * them straight away as request 1. Each upload response adds a server file name to fileNames.
 * Tapping send posts the text and those names joined by commas as request 2, and a success closes
 * the screen. Send uses whatever fileNames holds at that moment, so names from uploads that have
 * not answered yet are left out. selectImgs is the list the adapter shows and is refilled in place
 * on each pick.
 */
package com.dravirix.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.dravirix.supply.R;
import com.dravirix.supply.adapter.BaseRecycleViewAdapter;
import com.dravirix.supply.adapter.DynamicImgAdapter;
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

import java.util.ArrayList;
import java.util.List;

public class AddDynamicActivity extends BaseActivity implements BaseRecycleViewAdapter.OnItemClickListener {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_selectImg)
    RecyclerView recyclerView;
    @BindView(R.id.bt_sendDynamic)
    Button btSendDynamic;
    private DynamicImgAdapter dynamicImgAdapter;
    /**
     * The adapter keeps this same list instance, so it is cleared and refilled in place rather
     * than replaced; that lets notify show the new paths.
     */
    private List<Object> selectImgs = new ArrayList<>();
    /**
     * Passed to ImgSelActivity when an item is tapped, and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE = 0x1;
    /**
     * Holds the data of the last successful upload response; it is only read inside onSuccess.
     */
    private Object data;//返回的数据
    /**
     * Filled from upload responses without duplicates and joined with "," when the post is sent.
     */
    private List<String> fileNames = new ArrayList<>();//发布动态的图片列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing intent skips everything, so the previous selection and
        // file names stay as they were.
        if (resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            switch (requestCode) {
                case REQUEST_CODE:
                    //把图片路径交给适配器做处理
                    selectImgs.clear();
                    fileNames.clear();
                    selectImgs.addAll(pathList);
                    // One request carries every selected path, and its response adds to fileNames
                    // through onSuccess with reqId 1.
                    uploadImg(pathList);//先上传图片
                    // initView normally creates the adapter already; this branch only builds one
                    // if it is still null.
                    if (dynamicImgAdapter == null) {
                        dynamicImgAdapter = new DynamicImgAdapter(mContext, selectImgs, R.layout.item_dynamicimg_layout);
                        dynamicImgAdapter.setOnItemClickListner(this);
                        recyclerView.setAdapter(dynamicImgAdapter);
                    } else {
                        dynamicImgAdapter.notify(selectImgs);
                    }
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        setTitle("动态发布");
        showBackBtn(true);
        btSendDynamic.setVisibility(View.VISIBLE);
        dynamicImgAdapter = new DynamicImgAdapter(mContext, selectImgs, R.layout.item_dynamicimg_layout);
        dynamicImgAdapter.setOnItemClickListner(this);
        // The selected images are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(dynamicImgAdapter);
    }

    @Override
    public void onStart(int reqId) {

    }

    @Override
    public void onSuccess(int reqId, int statusCode, Result<?> result) {
        LogUtils.d(result);
        // Code -1 shows the server message, code 1 is success, and any other code is ignored.
        switch (result.getCode()) {
            case -1:
                showToast(result.getMessage());
                break;
            case 1:
                // For an upload, the response data's string form is the stored name. The contains
                // check keeps it unique, so two responses both naming "a.jpg" leave one entry.
                if (reqId == 1 && result.getData() != null) {
                    data = result.getData();
                    if (data != null) {
                        String fileName = result.getData().toString();
                        if (!fileNames.contains(fileName)) {
                            fileNames.add(fileName);
                        }
                    }
                }
                // Request 2 is the publish call, and its success closes the screen.
                if (reqId == 2) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onFailure(int reqId, Throwable error) {

    }


    @OnClick(R.id.bt_sendDynamic)
    public void onViewClicked() {
        // Only the text is required; images are not checked, so a post can go out with an empty
        // fileNames.
        if (StringUtils.isBlank(etContent.getText().toString())) {
            showToast("请输入内容");
        } else {
            sendDynamic();
        }
    }

    @Override
    public void onItemClickListener(View v, int position) {
        // The tapped position is ignored: every item click opens the picker under REQUEST_CODE,
        // and its result replaces the whole selection.
        ImgSelActivity.startActivity(AddDynamicActivity.this, SelImgConfig.getImgSelConfig(mContext), REQUEST_CODE);
    }

    private void showToast(String message) {
        DialogUtils.showToast(mContext, message);
    }

    /**
     * 发布动态
     */
    private void sendDynamic() {
        // Without a network the post is neither sent nor reported, and the screen stays open.
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            for (String name:fileNames){
                Log.e("数据",name);
            }
            RequestParams params = RequestParameterFactory.getInstance()
                    .sendDynamic(etContent.getText().toString(), StringUtils.listToString(fileNames, ","));
            httpHelper.reqData(2, "/index.php/Api/Index/getTalk",
                    "post", params, new ResultParser(), this);
        }
    }

    /**
     * 上传图片
     *
     * @param pathList
     */
    private void uploadImg(List<String> pathList) {
        // Without a network the selected images are shown but never uploaded, so fileNames stays
        // empty.
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams params = RequestParameterFactory.getInstance().upload(pathList);
            httpHelper.reqData(1, "/index.php/Api/Index/getTalkImg",
                    "post", params, new ResultParser(), this);
        }
    }
}
