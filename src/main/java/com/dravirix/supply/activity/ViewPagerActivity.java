/*
 * Full-screen image viewer that reads image URLs from the img_list extra and builds a black
 * ViewPager with one Glide-loaded ImageView per URL. It opens at the page given by the position
 * extra, which defaults to 0 when absent.
 */
package com.dravirix.supply.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 动态图片查看：extras img_list（图片地址）与 position（起始页）
 */
public class ViewPagerActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> imgList = getIntent().getStringArrayListExtra("img_list");
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // When img_list is missing, the pager is empty rather than failing here.
                return imgList == null ? 0 : imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ViewPagerActivity.this);
                // Glide is tied to this activity, so pending loads follow its lifecycle.
                Glide.with(ViewPagerActivity.this).load(imgList.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The pager removes pages it drops and rebuilds them, with a fresh Glide load,
                // when they come back.
                container.removeView((View) object);
            }
        });
        // Called after setAdapter because the pager ignores the request while it has no adapter;
        // an index past the end is clamped to the last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        setContentView(viewPager);
    }
}
