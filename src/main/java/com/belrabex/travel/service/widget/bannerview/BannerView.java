/*
 * Puts a ViewPager inside this RelativeLayout to fill it, and feeds the pager from setPages. For
 * each page, the private BannerAdapter asks the HolderCreator for a fresh ViewHolder, has it
 * create and bind the view, and attaches a listener that reports the page's position. The listener
 * field is read at tap time, so setBannerPageClickListener may be called before or after setPages.
 * Pages are not recycled: destroyItem only removes the view.
 */
package com.belrabex.travel.service.widget.bannerview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: a swipeable row of pages filling this view. Each page's view comes from a new ViewHolder
 * made by the HolderCreator; a tap on a page is reported with its position.
 */
public class BannerView extends RelativeLayout {

    /**
     * banner点击
     */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private ViewPager viewPager;
    private BannerPageClickListener bannerPageClickListener;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Gives the pager a view id, which Android needs to save and restore the pager's state.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        this.bannerPageClickListener = bannerPageClickListener;
    }

    /**
     * 设置数据: one page per item, shown from the first.
     */
    public <T> void setPages(List<T> datas, HolderCreator<? extends ViewHolder<T>> holderCreator) {
        // Each call installs a new adapter, so the pager starts again at page 0; a null list gives
        // an empty pager.
        viewPager.setAdapter(new BannerAdapter<>(datas == null ? new ArrayList<T>() : datas, holderCreator));
    }

    private class BannerAdapter<T> extends PagerAdapter {
        private final List<T> datas;
        private final HolderCreator<? extends ViewHolder<T>> holderCreator;

        BannerAdapter(List<T> datas, HolderCreator<? extends ViewHolder<T>> holderCreator) {
            this.datas = datas;
            this.holderCreator = holderCreator;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so a comparison by identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new holder for every page. Nothing keeps it after binding, so the view is its only
            // result.
            ViewHolder<T> holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, datas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read on each tap, so a listener set or cleared later also applies to pages
                    // already shown.
                    if (bannerPageClickListener != null) {
                        bannerPageClickListener.onPageClick(v, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is not cached, so returning to this page builds and binds it again.
            container.removeView((View) object);
        }
    }
}
