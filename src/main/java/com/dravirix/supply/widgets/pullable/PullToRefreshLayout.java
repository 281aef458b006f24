/*
 * A RelativeLayout that callers notify when a refresh or load-more ends; both notifications only
 * request a new layout pass. OnRefreshListener is the callback pair through which it is asked to
 * refresh or load more.
 */
package com.dravirix.supply.widgets.pullable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 下拉刷新、上拉加载的布局：刷新或加载完成后由调用方通知
 */
public class PullToRefreshLayout extends RelativeLayout {

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 刷新完毕，重新布局内容 */
    public void refreshFinish(int refreshResult) {
        requestLayout();
    }

    /** 加载完毕，重新布局内容 */
    public void loadmoreFinish(int refreshResult) {
        requestLayout();
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
