/*
 * Shows a swipeable intro of two full-screen images. On the last page a button appears that opens
 * LoginActivity. Tapping an image reports its page index through LoginActivity2.callback to this
 * activity, which opens AdsActivity2 with a different detail-page URL for index 0 or 1. Page count
 * and the last-page test both come from mimageResList, which initData fills before setting the
 * adapter.
 */
package com.dravirix.supply.Activity2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.dravirix.supply.R;
import com.dravirix.supply.activity.LoginActivity;
import com.dravirix.supply.utils2.ActivityUtils2;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity2 implements LoginActivity2.callback {
    /**
     * Drawable ids of the pages in display order; the adapter count and the last-page test both
     * read it.
     */
    public List<Integer> mimageResList = new ArrayList<>();
    public ViewPager mview;
    public Button mbutton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void findViewById() {

        mview = findViewById(R.id.view_pager);
        mbutton = findViewById(R.id.button);

    }

    @Override
    protected void initListener() {

        mview.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The last index is size minus 1, so with two images only page 1 shows the button.
                // This runs only on page changes, so the button's starting visibility comes from
                // the layout.
                if (position == mimageResList.size() - 1) {
                    mbutton.setVisibility(View.VISIBLE);
                    //开始体验 的点击事件
                    mbutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转至 登录界面
                            startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                            finish();
                        }
                    });
                } else {
                    mbutton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

        mimageResList.add(R.mipmap.by_yd1);
        mimageResList.add(R.mipmap.bg_yd2);


        // The activity passes itself as the callback that receives image taps.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(this);
        mview.setAdapter(pagerAdapter);
    }

    @Override
    public void callback(int position) {

        Log.e("点击", "-----" + position);

        // Maps the tapped page to an ad URL; any other position does nothing. The ad screen
        // replaces this one because finish follows the jump.
        if (position == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("ads_url", "http://app.example/index.php/Mobile/Index/teamDetail/id/67.html");
            ActivityUtils2.jumpToActivity(mContext, AdsActivity2.class, bundle);
            finish();
        } else if (position == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("ads_url", "http://app.example/index.php/Mobile/Index/teamDetail/id/68.html");
            ActivityUtils2.jumpToActivity(mContext, AdsActivity2.class, bundle);
            finish();
        }
    }


    //pager  适配器
    class MyPagerAdapter extends PagerAdapter {

        /**
         * Receiver for image taps; here it is always the enclosing activity.
         */
        private final LoginActivity2.callback callback;

        public MyPagerAdapter(LoginActivity2.callback callback) {
            this.callback = callback;
        }

        @Override
        public int getCount() {
            return mimageResList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the view itself, so identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(GuideActivity.this);
            imageView.setImageResource(mimageResList.get(position));
            //             图片的缩放类型
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The final position captured when the page was built is what gets reported,
                    // so each image always reports its own index.
                    MyPagerAdapter.this.callback.callback(position);//回调
                }
            });
            container.addView(imageView);
            return imageView;//返回Object
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //删除view
            container.removeView((View) object);
        }

    }

}
