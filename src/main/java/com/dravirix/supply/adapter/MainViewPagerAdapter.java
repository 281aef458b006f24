/*
 * Supplies four main fragments to a ViewPager, each created by FragmentFactory for its position.
 * It forces all of them to be rebuilt whenever notifyDataSetChanged is called.
 */
package com.dravirix.supply.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dravirix.supply.fragment.FragmentFactory;

public class MainViewPagerAdapter extends FragmentStatePagerAdapter {
    private int flag=0;
    public MainViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    public MainViewPagerAdapter(FragmentManager fm,int flag) {
        super(fm);
        this.flag=flag;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.createMainFragment(position);
    }
    /**
     * Number of upcoming getItemPosition calls that should still report POSITION_NONE after a
     * refresh.
     */
    private int mChildCount = 0;

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // After a refresh with 4 pages, the next 4 calls return POSITION_NONE, so
        // FragmentStatePagerAdapter destroys and re-creates each fragment. Later calls fall back
        // to the default.
        if ( mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }

        return super.getItemPosition(object);

    }

    @Override
    public int getCount() {
        return 4;
    }
}
