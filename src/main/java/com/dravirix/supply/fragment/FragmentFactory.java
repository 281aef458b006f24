/*
 * Maps a main page tab position to a new fragment on every call; 0, negatives and anything above 3
 * all give IndexFragment.
 */
package com.dravirix.supply.fragment;

import android.support.v4.app.Fragment;

/**
 * 主页四个页签：0 首页，1 圈子，2 消息，3 我的
 */
public class FragmentFactory {

    public static Fragment createMainFragment(int position) {
        switch (position) {
            case 1:
                return new DynamicFragment();
            case 2:
                return new MessageFragment();
            case 3:
                return new MineFragment();
            default:
                return new IndexFragment();
        }
    }
}
