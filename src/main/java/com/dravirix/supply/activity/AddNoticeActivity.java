/*
 * Shows a banner carousel above two entries: one opens the phone dialer and one opens the notice
 * type screen. initView sets this activity as the banner's adapter and click listener, sizes the
 * banner and requests the banner list as request 1. onSuccess parses the returned JSON array into
 * bannerList and hands it to XBanner. XBanner then calls loadBanner for each page, which draws
 * bannerList's image at that position. Auto play starts in onResume and stops in onStop.
 */
package com.dravirix.supply.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestParams;
import com.dravirix.supply.R;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Banner;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.BannerParser;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.NetWorkUtil;
import com.dravirix.supply.utils.ScreenUtils;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AddNoticeActivity extends BaseActivity implements XBanner.OnItemClickListener, XBanner.XBannerAdapter {

    @BindView(R.id.banner_viewpager)
    XBanner bannerViewpager;
    @BindView(R.id.banner_layout)
    RelativeLayout bannerLayout;
    @BindView(R.id.ll_callLay)
    LinearLayout llCallLay;
    @BindView(R.id.ll_noticeLay)
    LinearLayout llNoticeLay;
    /**
     * loadBanner reads this list by position, so it must be the same list that was passed to
     * setData; each successful load replaces it.
     */
    private List<Banner> bannerList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addnotice_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setTitle("发布通告");
        showBackBtn(true);
        bannerViewpager.setmAdapter(this);
        bannerViewpager.setOnItemClickListener(this);
        // The banner is as wide as the screen and 15/32 of that tall. On a 1080 px screen, 1080 *
        // 15 / 32 = 506 after integer division.
        bannerViewpager.getLayoutParams().width = ScreenUtils.getScreenWidth(mContext);
        bannerViewpager.getLayoutParams().height = ScreenUtils.getScreenWidth(mContext) * 15 / 32;
        loadBan();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerViewpager.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerViewpager.stopAutoPlay();
    }


    /**
     * 加载banner
     */
    private void loadBan() {
        // Without a network no request is made and the banner stays empty.
        if (NetWorkUtil.isAvailable(mContext)) {
            HttpHelper httpHelper = HttpHelper.getInstance();
            RequestParams params = RequestParameterFactory.getInstance().index();

            httpHelper.reqData(1, "/index.php/Api/Index/getThreeFlash",
                    "post", params, new ResultParser(), this);
        }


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
                //成功，banner列表
                if (result.getData() != null) {
                    // The cast assumes the success data is a JSON array; it is parsed into Banner
                    // objects.
                    JSONArray jsonArray = (JSONArray) result.getData();
                    bannerList = new BannerParser().parserData(jsonArray);
                    LogUtils.d(bannerList.size() + "");
                    // XBanner receives the parsed list, and the tips argument is null.
                    bannerViewpager.setData(bannerList, null);
                }
                break;
        }
    }

    @Override
    public void onFailure(int reqId, Throwable error) {

    }


    @OnClick({R.id.ll_callLay, R.id.ll_noticeLay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_callLay:
                //拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                // Starts the dialer in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.ll_noticeLay:
                ActivityUtils.toJumpAct(mContext, ShowNoticeTypeActivity.class);
                break;
        }
    }

    //banner的点击事件
    @Override
    public void onItemClick(XBanner banner, int position) {

    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // Glide shows banner_default while loading and keeps both source and resized images in its
        // disk cache. The position indexes bannerList.
        Glide.with(mContext)
                .load(bannerList.get(position).getImgPath())
                .placeholder(R.drawable.banner_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(((ImageView) view));
    }
}
