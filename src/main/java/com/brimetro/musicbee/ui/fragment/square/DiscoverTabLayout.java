/*
 * Builds one tab per title in a LinearLayout, each a FrameLayout whose first child is the title
 * and second a hidden red dot, and draws the orange underline itself under the current tab. Swipes
 * reported by the pager and calls to setCurrentTab both reach updateCurrent, which restyles every
 * tab and redraws. notifyDataSetChanged rebuilds all tabs from scratch and hides every dot, so it
 * must run again when the titles or the adapter change.
 */
package com.brimetro.musicbee.ui.fragment.square;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab strip of the discover pages, bound to their pager: one title per page (the adapter's
 * page titles, or titles given), the current one larger and underlined; a tap switches the page
 * (directly, without sliding through the pages between, when snapOnTabClick is on); a small red
 * dot can be shown on a tab to mark news there.
 */
public class DiscoverTabLayout extends HorizontalScrollView {
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private ViewPager mViewPager;
    /**
     * When set, these replace the adapter's page titles and fix the tab count.
     */
    private String[] mTitles;
    private int mCurrentTab;
    /**
     * True makes tab clicks jump to the page without the smooth scroll.
     */
    private boolean mSnapOnTabClick;

    public DiscoverTabLayout(Context context) {
        this(context, null);
    }

    public DiscoverTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        // fillViewport stretches the tab row to the full width, so the weights split it evenly
        // when the titles fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; this turns it on for the underline.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(Color.parseColor("#FF7F48"));
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, null);
    }

    /** Binds to {@code viewPager}; {@code titles} (if given) replace the adapter's page titles. */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        mViewPager = viewPager;
        mTitles = titles;
        // Keeps the tabs in step with swipes as well as with clicks.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCurrent(position);
            }
        });
        notifyDataSetChanged();
    }

    public void setSnapOnTabClick(boolean snapOnTabClick) {
        mSnapOnTabClick = snapOnTabClick;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setCurrentTab(int currentTab) {
        if (mViewPager != null) {
            // When the page changes, the pager's onPageSelected calls updateCurrent too; the
            // direct call still covers having no pager.
            mViewPager.setCurrentItem(currentTab, !mSnapOnTabClick);
        }
        updateCurrent(currentTab);
    }

    /** Shows the red dot on tab {@code position}. */
    public void showDot(int position) {
        View dot = dotAt(position);
        if (dot != null) dot.setVisibility(VISIBLE);
    }

    /** Hides the red dot (or message mark) of tab {@code position}. */
    public void hideMsg(int position) {
        View dot = dotAt(position);
        if (dot != null) dot.setVisibility(GONE);
    }

    private View dotAt(int position) {
        if (position < 0 || position >= mTabsContainer.getChildCount()) return null;
        // Child 1 of each tab frame is the dot, added second in createTab.
        return ((FrameLayout) mTabsContainer.getChildAt(position)).getChildAt(1);
    }

    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        // Given titles win over the adapter; with neither pager nor titles no tab is made.
        int count = mTitles != null ? mTitles.length : adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = mTitles != null ? mTitles[i] : adapter.getPageTitle(i);
            // Width 0 with weight 1 gives every tab an equal share.
            mTabsContainer.addView(createTab(i, title), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Rebuilt tabs start unstyled, so the current page's style and underline are applied
        // again.
        updateCurrent(mViewPager == null ? 0 : mViewPager.getCurrentItem());
    }

    private View createTab(final int position, CharSequence title) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        tab.addView(text, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        View dot = new View(getContext());
        GradientDrawable red = new GradientDrawable();
        red.setShape(GradientDrawable.OVAL);
        red.setColor(Color.RED);
        dot.setBackground(red);
        dot.setVisibility(GONE);
        // The dot is 6 dp square, 8 dp in from the tab's top and right edges; at density 3 that is
        // 18 px square, 24 px in.
        int size = (int) (6 * mDensity);
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        dotParams.topMargin = (int) (8 * mDensity);
        dotParams.rightMargin = (int) (8 * mDensity);
        tab.addView(dot, dotParams);
        tab.setOnClickListener(v -> {
            // A click on the tab already shown is ignored.
            if (mViewPager != null && mViewPager.getCurrentItem() != position) {
                mViewPager.setCurrentItem(position, !mSnapOnTabClick);
            }
        });
        return tab;
    }

    private void updateCurrent(int position) {
        mCurrentTab = position;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            // Child 0 of each frame is the title text.
            TextView text = (TextView) ((FrameLayout) mTabsContainer.getChildAt(i)).getChildAt(0);
            boolean selected = i == position;
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 17 : 15);
            text.setTextColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        }
        // onDraw then moves the underline to the new tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An index out of range, as before any tab exists, draws no underline.
        if (mCurrentTab < 0 || mCurrentTab >= mTabsContainer.getChildCount()) return;
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        float width = 16 * mDensity;
        float height = 3 * mDensity;
        // Centered on the tab, 16 dp wide and 3 dp tall along the bottom edge; at density 2 it
        // spans 32 by 6 px.
        float center = tab.getLeft() + tab.getWidth() / 2f;
        canvas.drawRect(center - width / 2, getHeight() - height, center + width / 2, getHeight(), mIndicatorPaint);
    }
}
