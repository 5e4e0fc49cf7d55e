// Stand-in for com.ms.banner (vendor banner, not served): a support ViewPager of pages built by a
// BannerViewHolder from a list, with page taps, page-change callbacks and moves to a page. Pages are
// not looped; it turns pages by itself only with the is_auto_play layout attribute (every delay_time ms).
package com.ms.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private final ViewPager viewPager;
    private final SparseArray<View> pageViews = new SparseArray<>();
    private final List mDatas = new ArrayList();
    private BannerViewHolder holder;
    private OnBannerClickListener listener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean prepared;
    private boolean real = true;
    private int startPage;
    private int bannerStyle;
    private int indicatorGravity;
    private final boolean autoPlay;
    private final int delayTime;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % mDatas.size());
            }
            postDelayed(this, delayTime);
        }
    };

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = holder.createView(getContext(), position, mDatas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBannerClick(mDatas, position);
                    }
                }
            });
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            pageViews.put(position, view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            if (pageViews.get(position) == object) {
                pageViews.remove(position);
            }
            if (position < mDatas.size()) {
                holder.destroyView(position, mDatas.get(position));
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        autoPlay = attrs != null && attrs.getAttributeBooleanValue(RES_AUTO, "is_auto_play", false);
        delayTime = attrs == null ? 2000 : attrs.getAttributeIntValue(RES_AUTO, "delay_time", 2000);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** Pages are never looped here; kept for callers that turn looping off. */
    public void setReal(boolean real) {
        this.real = real;
    }

    @SuppressWarnings("unchecked")
    public Banner setPages(List<?> datas, BannerViewHolder holder) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        this.holder = holder;
        return this;
    }

    /** Indicator style; no indicator is drawn. */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    /** Indicator gravity; no indicator is drawn. */
    public Banner setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        return this;
    }

    public Banner setBannerAnimation(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    /** Room on the right of each page, where the next page shows. */
    public Banner setPage_right_margin(int margin) {
        viewPager.setClipToPadding(false);
        viewPager.setPadding(viewPager.getPaddingLeft(), viewPager.getPaddingTop(), margin, viewPager.getPaddingBottom());
        return this;
    }

    public Banner setCurrentPage(int page) {
        startPage = page;
        if (prepared && page >= 0 && page < mDatas.size()) {
            viewPager.setCurrentItem(page, false);
        }
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.pageChangeListener = onPageChangeListener;
    }

    public Banner start() {
        prepared = true;
        viewPager.setAdapter(adapter);
        if (startPage > 0 && startPage < mDatas.size()) {
            viewPager.setCurrentItem(startPage, false);
        }
        if (autoPlay) {
            removeCallbacks(turnPage);
            postDelayed(turnPage, delayTime);
        }
        return this;
    }

    public boolean isPrepare() {
        return prepared;
    }

    @SuppressWarnings("unchecked")
    public void update(List<?> datas) {
        List copy = datas == null ? new ArrayList() : new ArrayList(datas);
        mDatas.clear();
        mDatas.addAll(copy);
        holder.clearData();
        pageViews.clear();
        adapter.notifyDataSetChanged();
        if (!prepared) {
            start();
        }
    }

    public List getmDatas() {
        return mDatas;
    }

    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    public int getViewPagerCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public int getCurPaperViewIndex() {
        return viewPager.getCurrentItem();
    }

    public View getCurPaperView() {
        return pageViews.get(viewPager.getCurrentItem());
    }

    public View getItemPaperView(int position) {
        return pageViews.get(position);
    }

    public void setSelectPosition(int position) {
        viewPager.setCurrentItem(position);
    }

    public void smoothScrollPosition(int position) {
        viewPager.setCurrentItem(position, true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        viewPager.setEnabled(enabled);
    }

    /** While disabled the pages cannot be swiped. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !isEnabled() || super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
