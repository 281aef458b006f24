package com.dravirix.supply.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 消息（MessageFragment2）的两个页面：通告、通知
 */
public class MyOrderViewPagerAdapter2 extends FragmentPagerAdapter {
    private static final String[] TITLES = {"通告", "通知"};
    private List<Fragment> fragmentList;

    public MyOrderViewPagerAdapter2(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
