/*
 * Fragment pager built from a fixed fragment list and a parallel array of tab titles. The public
 * constructor supplies the four manager tab titles, while subclasses pass their own.
 */
package com.dravirix.supply.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 管理界面（ManagerActivity2）的四个页面
 */
public class ManagerViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private String[] titles;

    public ManagerViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        // titles must have at least as many entries as fragmentList, since getPageTitle indexes it
        // by the same position.
        this(fm, fragmentList, new String[]{"申请", "待录用", "已录用", "已关闭"});
    }

    protected ManagerViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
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
        return titles[position];
    }
}
