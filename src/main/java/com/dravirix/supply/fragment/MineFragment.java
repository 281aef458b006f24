/*
 * Shows the signed-in user's personal page and drives three server calls through the shared
 * HttpHelper, telling the replies apart by request id: 3 loads the profile, 1 uploads a newly
 * picked head image, and 2 saves the path the server returns for that upload. lazyLoad starts the
 * profile load, and onRequestSuccess fills the name, check status, avatar and team label from the
 * reply, keeping the JSON in jsonObject for later clicks. Tapping the avatar opens the image
 * picker, its result feeds uploadImg, and the upload reply feeds saveImg, so the head image is
 * always saved in that order. The "rose" value in MyApplication.loginInfo decides which rows are
 * shown and which profile screen opens.
 */
package com.dravirix.supply.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.Activity2.MyMessageActivity;
import com.dravirix.supply.Activity2.MyOrderAct;
import com.dravirix.supply.Activity2.OptionsActivity2;
import com.dravirix.supply.Activity2.PersonalInfoActivity2;
import com.dravirix.supply.MyApplication;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.CustomNoticeActivity;
import com.dravirix.supply.activity.MyNeedsActivity;
import com.dravirix.supply.activity.MyTeamActivity;
import com.dravirix.supply.activity.PersonalInfoActivity;
import com.dravirix.supply.activity.RecomendActivity;
import com.dravirix.supply.activity.WalletActivity;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.IRequestCallback;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;
import com.dravirix.supply.utils.SelImgConfig;
import com.dravirix.supply.utils.URLConstant;
import com.dravirix.supply.utils2.ActivityUtils2;
import com.dravirix.supply.widgets.NoScrollViewPager;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.util.List;

import org.json.JSONObject;

import tangxiaolv.com.library.EffectiveShapeView;

/**
 * 个人中心
 */
public class MineFragment extends BaseFragment implements IRequestCallback {
    /**
     * Request code for the image picker, matched in onActivityResult; it shares the value 1 with
     * HTTP request id 1 but the two are never compared.
     */
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_headImg)
    EffectiveShapeView ivHeadImg;
    @BindView(R.id.ll_personInfo)
    LinearLayout llPersonInfo;
    @BindView(R.id.ll_customNotice)
    LinearLayout llCustomNotice;
    @BindView(R.id.ll_team)
    LinearLayout llTeam;
    @BindView(R.id.ll_auth)
    LinearLayout llAuth;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_fa_id)
    TextView tv_fa_id;//法哎Id
    @BindView(R.id.mine_tv_tiem)
    TextView mine_tv_tiem;

    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.ll_xuqiu)
    LinearLayout ll_xuqiu;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.orderLine)
    View orderLine;
    /**
     * Data of the last upload reply from request 1; it is only read right after being set.
     */
    private Object data;
    private int status = 0;
    /**
     * Profile reply kept from request 3; it stays null until that reply arrives with data, and the
     * team row click reads its "tuan" value.
     */
    JSONObject jsonObject;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_aftersale;
    }

    @Override
    protected void initViews(View view) {
        // Rows depend on "rose": 1 hides the order row, its divider, the needs row and the notice
        // row, while any other value, including a missing key read as 0, shows the order row and
        // divider but hides needs and notice. The needs row is hidden in every case, and the team
        // row only when rose is 2.
        if (MyApplication.loginInfo.getInt("rose", 0) == 1) {
            llOrder.setVisibility(View.GONE);
            orderLine.setVisibility(View.GONE);
            ll_xuqiu.setVisibility(View.GONE);
        } else {
            llOrder.setVisibility(View.VISIBLE);
            orderLine.setVisibility(View.VISIBLE);
            ll_xuqiu.setVisibility(View.GONE);
            llCustomNotice.setVisibility(View.GONE);
        }
        if (MyApplication.loginInfo.getInt("rose", 0) == 1) {
            llCustomNotice.setVisibility(View.GONE);
        } else if (MyApplication.loginInfo.getInt("rose", 0) == 2) {
            llTeam.setVisibility(View.GONE);
        }
        // A missing user_id shows as "ID:0".
        tv_fa_id.setText("ID:" + MyApplication.loginInfo.getInt("user_id", 0));
    }

    @Override
    protected void lazyLoad() {
        // Offline, nothing is sent and the views keep their layout defaults; the reply comes back
        // to onRequestSuccess under id 3.
        if (NetWorkUtil.isAvailable(getActivity())) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams params = RequestParameterFactory.getInstance().userId();
            httpHelper.reqData(3, "/index.php/Api/Index/personal", "post", params, new ResultParser(), this);

        }
    }

    @Override
    public void onRequestStart(int reqId) {

    }

    @Override
    public void onRequestSuccess(int reqId, int code, Result<?> result) {
        LogUtils.d(result);
        // Branches on the server's own code inside the parsed body, not on the HTTP status: -1
        // shows the server message for any request, 1 is handled per request id, and other codes
        // are ignored. Request 2 has no handling under code 1.
        switch (result.getCode()) {
            case -1:
                showToast(result.getMessage());
                break;

            case 1:
                if (reqId == 1) {
                    data = result.getData();
                    // The upload reply's data is passed on as a string to saveImg, chaining
                    // request 1 into request 2.
                    if (data != null) {
                        String str = result.getData().toString();
                        Log.v("test", str);
                        saveImg(str);
                    }
                }


                if (reqId == 3) {
                    if (result.getData() != null) {
                        // The cast needs ResultParser to return the data of request 3 as a
                        // JSONObject; any other type throws ClassCastException here.
                        jsonObject = (JSONObject) result.getData();
                        tvName.setText(JsonUtils.getString(jsonObject, "name"));
                        status = JsonUtils.getInt(jsonObject, "is_check");
                        com.dravirix.supply.utils2.LogUtils.e("464", "" + JsonUtils.getInt(jsonObject, "tuan"));
                        // is_check 0, 1 and 2 select the three status texts; any other value
                        // leaves the previous text in place.
                        if (JsonUtils.getInt(jsonObject, "is_check") == 0) {
                            tvStatus.setText("未验证");
                        } else if (JsonUtils.getInt(jsonObject, "is_check") == 1) {
                            tvStatus.setText("未审核");
                        } else if (JsonUtils.getInt(jsonObject, "is_check") == 2) {
                            tvStatus.setText("已认证");
                        }
                        // head_pic is a relative path joined to URLConstant.getUrl();
                        // DiskCacheStrategy.ALL keeps both the source and the resized image in
                        // Glide's disk cache.
                        String url = URLConstant.getUrl() + JsonUtils.getString(jsonObject, "head_pic");
                        Glide.with(getActivity())
                                .load(url)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivHeadImg);
                        // tuan 1 shows the team label and 0 the friends label; other values keep
                        // the current text.
                        if (JsonUtils.getInt(jsonObject, "tuan") == 1) {
                            mine_tv_tiem.setText("我的团队");
                        } else {
                            if (JsonUtils.getInt(jsonObject, "tuan") == 0) {
                                mine_tv_tiem.setText("我的好友");
                            }

                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Sends the path string from the upload reply as request 2; skipped without notice when
     * offline.
     */
    private void saveImg(String str) {
        if (NetWorkUtil.isAvailable(getActivity())) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams params = RequestParameterFactory.getInstance().userImg(str);
            httpHelper.reqData(2, "/index.php/Api/Index/saveHeadPic", "post", params, new ResultParser(), this);
        }
    }

    /**
     * Failures of all three requests are dropped here; HttpHelper's first reqData form already
     * shows a toast for them.
     */
    @Override
    public void onRequestFailure(int reqId, Throwable error) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result that carries an intent is used; the paths come from its
        // "result" string list extra.
        if (resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            switch (requestCode) {
                case REQUEST_CODE:
                    //返回多张照片路径
                    for (int i = 0; i < pathList.size(); i++) {
                        uploadImg(pathList);
                    }
                    // The avatar shows the first picked local file at once, without waiting for
                    // the upload or save replies.
                    Glide.with(getActivity())
                            .load(pathList.get(0))
                            .asBitmap()
                            .into(ivHeadImg);
                    break;
                default:
                    break;
            }
        }

    }

    @OnClick({R.id.iv_headImg, R.id.ll_wallet, R.id.ll_order, R.id.ll_personInfo, R.id.ll_customNotice, R.id.ll_team, R.id.ll_auth, R.id.ll_xuqiu, R.id.ll_message, R.id.ll_my_order, R.id.ll_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_headImg:
                // Single-select picker started from this fragment with REQUEST_CODE, so its result
                // returns to onActivityResult above.
                ImgSelActivity.startActivity(this, SelImgConfig.getImgSelConfigSingle(getActivity()), REQUEST_CODE);
                break;
            case R.id.ll_order:
                // Switches the host activity's pager to page index 2 instead of opening a screen;
                // the host layout must contain a NoScrollViewPager with id viewpager.
                NoScrollViewPager viewPager = getActivity().findViewById(R.id.viewpager);
                viewPager.setCurrentItem(2);
                break;
            case R.id.ll_wallet:
                //我的钱包
                ActivityUtils.toJumpAct(getActivity(), WalletActivity.class);
                break;
            case R.id.ll_personInfo:  //个人资料.
                // rose 1 opens PersonalInfoActivity2, rose 2 opens PersonalInfoActivity, and any
                // other value, including a missing one, opens nothing.
                if (MyApplication.loginInfo.getInt("rose", 0) == 1) {
                    ActivityUtils.toJumpAct(getActivity(), PersonalInfoActivity2.class);
                } else {
                    if (MyApplication.loginInfo.getInt("rose", 0) == 2) {
                        ActivityUtils.toJumpAct(getActivity(), PersonalInfoActivity.class);
                    }
                }
                break;
            case R.id.ll_xuqiu: //我的需求.
                ActivityUtils.toJumpAct(getActivity(), MyNeedsActivity.class);

                break;
            case R.id.ll_customNotice:
                ActivityUtils.toJumpAct(getActivity(), CustomNoticeActivity.class);
                break;
            case R.id.ll_team:
                Bundle bundle = new Bundle();
                // Passes the tuan value from the profile reply; it reads jsonObject, so it depends
                // on request 3 having returned data.
                bundle.putInt("tuan", JsonUtils.getInt(jsonObject, "tuan"));
                ActivityUtils2.jumpToActivity(getActivity(), MyTeamActivity.class, bundle);
                break;
            case R.id.ll_auth: // 选项
                ActivityUtils.toJumpAct(getActivity(), OptionsActivity2.class);
                break;
            case R.id.ll_comment: //推荐页面.
                ActivityUtils.toJumpAct(getActivity(), RecomendActivity.class);
                break;
            case R.id.ll_my_order:  //我的订单.
                ActivityUtils.toJumpAct(getActivity(), MyOrderAct.class);
                break;
            case R.id.ll_message: //我的消息.
                ActivityUtils.toJumpAct(getActivity(), MyMessageActivity.class);
                break;
        }
    }

    /**
     * Sends the whole list of picked paths in one request 1, whose reply then feeds saveImg.
     */
    private void uploadImg(List<String> pathList) {
        if (NetWorkUtil.isAvailable(getActivity())) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams params = RequestParameterFactory.getInstance().upload(pathList);
            httpHelper.reqData(1, "/index.php/Api/Index/getTalkImg", "post", params, new ResultParser(), this);
        }
    }

    private void showToast(String msg) {
        DialogUtils.showToast(getActivity(), msg);
    }

}
