/*
 * Base for fragments that load data only when shown. lazyLoad runs from whichever happens last:
 * the view being built or the page becoming visible. isPrepared links the two paths and is reset
 * when the view is destroyed.
 */
package com.dravirix.supply.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 填充 getContentViewLayoutID()、绑定 ButterKnife、调 initViews；
 * 页面可见（且视图已建好）时调 lazyLoad，不可见时调 onInvisible
 */
public abstract class BaseFragment extends Fragment {
    private boolean isPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        ButterKnife.bind(this, view);
        initViews(view);
        isPrepared = true;
        // Covers a page that is already visible when its view is built, because the visibility
        // hint can arrive before onCreateView.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            onInvisible();
        } else if (isPrepared) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 不解绑视图：请求可能在页面移除后才返回
        isPrepared = false;
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViews(View view);

    protected abstract void lazyLoad();

    protected void onInvisible() {
    }
}
