/*
 * Builds one equal-width text tab per ViewPager page and keeps the highlighted tab in step with
 * the current page. setViewPager creates the tabs from the adapter and wires each tab to switch
 * pages. It then adds a page listener that calls select, and highlights the starting page.
 */
package com.dravirix.supply.View2;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.supply.R;

/**
 * ViewPager 的标签栏：每页一个标题，点击切换页面，当前页高亮
 */
public class PagerSlidingTabStrip2 extends LinearLayout {
    private ViewPager pager;

    public PagerSlidingTabStrip2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The pager must already have its adapter, since the tab count and titles are read from it.
     * Calling this again rebuilds the tabs after removing the old ones.
     */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        removeAllViews();
        // Converts 12dp to pixels; for example, density 2.0 gives 24 px of top and bottom padding.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab the same share of the strip.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // The page listener reports only later changes, so the starting page is highlighted here.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setBackgroundResource(i == position ? R.drawable.tab_bg_check : R.drawable.tab_bg);
            tab.setTextColor(getResources().getColor(i == position ? R.color.color_title_bg : R.color.color_666666));
        }
    }
}
