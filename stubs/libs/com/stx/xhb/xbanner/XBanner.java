// Stand-in for XBanner (com.stx.xhb.xbanner): a ViewPager with one ImageView per model, filled by
// the XBannerAdapter, reporting page clicks and turning pages every 5 s while auto-play runs.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;

public class XBanner extends FrameLayout {
    /**
     * Fixed at 5 s and no indicator points are drawn, whereas XBanner takes its AutoPlayTime from
     * layout attributes and shows indicator points under the pages.
     */
    private static final long INTERVAL = 5000;
    private final ViewPager pager;
    private XBannerAdapter adapter;
    private OnItemClickListener clickListener;
    private List<?> models = Collections.emptyList();
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % models.size());
            postDelayed(this, INTERVAL);
        }
    };

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, int position);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setOnClickListener(v -> {
                    if (clickListener != null) clickListener.onItemClick(XBanner.this, position);
                });
                container.addView(image);
                if (adapter != null) adapter.loadBanner(XBanner.this, models.get(position), image, position);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setmAdapter(XBannerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    /** tips are captions; no caller gives any and none are drawn. */
    public void setData(List<?> models, List<String> tips) {
        this.models = models != null ? models : Collections.emptyList();
        pager.getAdapter().notifyDataSetChanged();
    }

    public void startAutoPlay() {
        removeCallbacks(nextPage);
        postDelayed(nextPage, INTERVAL);
    }

    public void stopAutoPlay() {
        removeCallbacks(nextPage);
    }
}
