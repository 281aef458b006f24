/*
 * Reuses the manager pager adapter with two tab titles, so it expects two fragments, one per
 * title.
 */
package com.dravirix.supply.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 消息（MessageFragment2）的两个页面：通告、通知
 */
public class MyOrderViewPagerAdapter2 extends ManagerViewPagerAdapter {

    public MyOrderViewPagerAdapter2(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList, new String[]{"通告", "通知"});
    }
}
