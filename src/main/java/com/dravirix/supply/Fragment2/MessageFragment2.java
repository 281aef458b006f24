/*
 * Message screen: sets its title bar text and hosts two child pages, AnnunciateFragment and
 * NotificationFragment, in a ViewPager tied to a sliding tab strip. initView finds the views, and
 * loadData builds the page list and adapter. That order works because BaseFragment2 calls loadData
 * after initView. The screen has no lazy data of its own.
 */
package com.dravirix.supply.Fragment2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.supply.R;
import com.dravirix.supply.View2.PagerSlidingTabStrip2;
import com.dravirix.supply.adapter2.MyOrderViewPagerAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息Fragment
 */

public class MessageFragment2 extends BaseFragment2 {

    private TextView main_titlebar_title;
    private ViewPager mviewpager;
    private PagerSlidingTabStrip2 pagerSlidingTabStrip;
    List<Fragment> fragmentList;


    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment2_message,null);
    }

    @Override
    public void initView(View view) {

        main_titlebar_title = view.findViewById(R.id.main_titlebar_title);
        main_titlebar_title.setText("\u6d88\u606f");

        mviewpager = view.findViewById(R.id.message_viewpager);
        pagerSlidingTabStrip = view.findViewById(R.id.pagerSlidingTabStrip);

        // A limit of 2 covers both pages, so neither page is destroyed when the user switches
        // between them.
        mviewpager.setOffscreenPageLimit(2);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

        fragmentList = new ArrayList<>();

        fragmentList.add(new AnnunciateFragment());
        fragmentList.add(new NotificationFragment());

        // getChildFragmentManager is used because the pages are nested inside this fragment; the
        // tab strip is bound only after the adapter is set, so it can read the pages.
        mviewpager.setAdapter(new MyOrderViewPagerAdapter2(getChildFragmentManager(),fragmentList));
        pagerSlidingTabStrip.setViewPager(mviewpager);


    }

    @Override
    protected void lazyLoadData() {

    }
}
