/*
 * Builds a management screen of four fragment pages in a ViewPager, with a sliding tab strip and a
 * back image that closes the activity. initData reads an optional int "id" from the launch extras
 * and wraps it as "ID" in a single Bundle. That one Bundle is handed to all four fragments before
 * they go, in a fixed order, to ManagerViewPagerAdapter. The tab strip is bound to the pager only
 * after the adapter has been set.
 */
package com.dravirix.supply.Activity2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.dravirix.supply.Fragment2.ApplyFragment;
import com.dravirix.supply.Fragment2.CloseFragment;
import com.dravirix.supply.Fragment2.HireFragment;
import com.dravirix.supply.Fragment2.TentativeFragment;
import com.dravirix.supply.R;
import com.dravirix.supply.View2.PagerSlidingTabStrip2;
import com.dravirix.supply.adapter2.ManagerViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类:管理界面
 */
public class ManagerActivity2 extends BaseActivity2 implements View.OnClickListener {
    //返回
    private ImageView iv_fanhui;
    //viewPager
    private ViewPager mviewpager;
    //PagerSlidingTabStrip
    private PagerSlidingTabStrip2 pagerSlidingTabStrip2;
    //Fragment
    private ApplyFragment applyFragment;
    private TentativeFragment tentativeFragment;
    private HireFragment hireFragment;
    private CloseFragment closeFragment;
    //FragmentList
    private List<Fragment> fragmentList;
    /**
     * -1 means no id was passed. In that case fragmentArgs stays null, and every fragment is given null
     * arguments.
     */
    private int id = -1;
    private Bundle fragmentArgs;


    @Override
    public int getLayoutId() {
        return R.layout.activity_manager2;
    }


    @Override
    protected void findViewById() {
        //返回
        iv_fanhui = findViewById(R.id.iv_fanhui);
        //mviewpager
        mviewpager = findViewById(R.id.diagongse_viewpager);
        //PagerSlidingTabStrip
        pagerSlidingTabStrip2 = findViewById(R.id.pagerSlidingTabStrip);
        // Keeps up to four pages on each side of the current one alive. With only four pages,
        // every page is at most three away, so no fragment is torn down when switching tabs.
        mviewpager.setOffscreenPageLimit(4);
    }

    //初始化监听
    @Override
    protected void initListener() {
        iv_fanhui.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the extras exist but hold no "id". In that case id
            // becomes 0, not -1, and the fragments get an "ID" of 0.
            id = bundle.getInt("id");
        }
        fragmentList = new ArrayList<>();
        if (id != -1) {
            fragmentArgs = new Bundle();
            fragmentArgs.putInt("ID", id);
        }


        // The order of the adds is the page order given to the adapter and tab strip: apply,
        // pending, hired, closed. All four share the same fragmentArgs.
        applyFragment = new ApplyFragment();
        applyFragment.setArguments(fragmentArgs);
        fragmentList.add(applyFragment);//申请

        tentativeFragment = new TentativeFragment();
        tentativeFragment.setArguments(fragmentArgs);
        fragmentList.add(tentativeFragment);  //待录用

        hireFragment = new HireFragment();
        hireFragment.setArguments(fragmentArgs);
        fragmentList.add(hireFragment);//已录用

        closeFragment = new CloseFragment();
        closeFragment.setArguments(fragmentArgs);
        fragmentList.add(closeFragment);//已关闭

        //viewpager初始装配
        mviewpager.setAdapter(new ManagerViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        //viewpager加载
        pagerSlidingTabStrip2.setViewPager(mviewpager);
    }

    //初始化点击事件
    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, and it simply closes the screen.
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
        }
    }
}
