/*
 * Drives the All, Image and Video filter bar above a home page's works list. The constructor hides
 * the bar, wires all three buttons to this class and selects All. updateUI shows the bar with
 * image and video counts only when both counts are non-zero, then notifies the host activity that
 * the elevation flag from showAppBarElevation may have changed. A button tap records the chosen
 * filter, updates the selected button and calls the listener, which can read getFilterType.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brimetro.musicbee.R;

import java.text.MessageFormat;

class HomepageWorkFilterUtils implements View.OnClickListener {
    private Context mContext;
    private View mFilterContainer;
    private TextView mFilterAllBtn;
    private TextView mFilterImageBtn;
    private TextView mFilterVideoBtn;
    private HomePageInfo mCacheInfo;
    /**
     * One of FILTER_ALL, FILTER_IMAGE or FILTER_VIDEO, and FILTER_ALL from construction on.
     */
    private int mFilterType;
    /**
     * True while the bar is hidden and false while it is shown.
     */
    private boolean mShowAppBarElevation;
    /**
     * These can serve as switch case labels because final int fields with constant initializers
     * are compile-time constants.
     */
    private final int FILTER_ALL = 0;
    private final int FILTER_IMAGE = 1;
    private final int FILTER_VIDEO = 2;

    private HomeWorkFilterListener mFilterListener;
    interface HomeWorkFilterListener {
        void onFilterClick();
    }

    HomepageWorkFilterUtils(Context context, View filterContainer) {
        this.mContext = context;
        this.mFilterContainer = filterContainer;
        // The bar stays hidden until updateUI finds both images and videos.
        mFilterContainer.setVisibility(View.GONE);
        mFilterAllBtn = filterContainer.findViewById(R.id.filter_all);
        mFilterAllBtn.setOnClickListener(this);
        mFilterImageBtn = filterContainer.findViewById(R.id.filter_image);
        mFilterImageBtn.setOnClickListener(this);
        mFilterVideoBtn = filterContainer.findViewById(R.id.filter_video);
        mFilterVideoBtn.setOnClickListener(this);
        mFilterType = FILTER_ALL;
        setBtnSelected();
    }

    void setFilterListener(HomeWorkFilterListener listener) {
        mFilterListener = listener;
    }

    void updateUI(HomePageInfo info) {
        this.mCacheInfo = info;
        // The bar is hidden when there is nothing to split: no info, no images or no videos; for
        // example, 5 images and 0 videos hides it.
        if(info == null || info.getImgNum() == 0 || info.getVideoNum() == 0) {
            mFilterContainer.setVisibility(View.GONE);
            mShowAppBarElevation = true;
            // Only a context that is an IHomePageActivity gets notified; any other context just
            // sees the visibility change.
            if (mContext instanceof IHomePageActivity) {
                ((IHomePageActivity)mContext).notifyAppBarElevationChanged();
            }

        } else {
            mFilterContainer.setVisibility(View.VISIBLE);
            // MessageFormat puts the count into the label's placeholder and groups digits by
            // locale, so 1200 can show as 1,200.
            mFilterImageBtn.setText(MessageFormat.format(mContext.getString(R.string.homepage_filter_image), info.getImgNum()));
            mFilterVideoBtn.setText(MessageFormat.format(mContext.getString(R.string.homepage_filter_video), info.getVideoNum()));
            mShowAppBarElevation = false;
            if (mContext instanceof IHomePageActivity) {
                ((IHomePageActivity)mContext).notifyAppBarElevationChanged();
            }
        }
    }

    public HomePageInfo getCacheInfo() {
        return mCacheInfo;
    }

    @Override
    public void onClick(View v) {
        // An unknown view id leaves the filter as it was, but the buttons are still refreshed and
        // the listener is still called.
        switch (v.getId()) {
            case R.id.filter_all:
                mFilterType = FILTER_ALL;
                break;
            case R.id.filter_image:
                mFilterType = FILTER_IMAGE;
                break;
            case R.id.filter_video:
                mFilterType = FILTER_VIDEO;
                break;
            default:
                break;
        }
        setBtnSelected();
        if(mFilterListener != null)
            mFilterListener.onFilterClick();
    }

    /**
     * Afterwards exactly one of the three known types is marked selected; any other value leaves
     * the selection unchanged.
     */
    private void setBtnSelected() {
        switch (mFilterType) {
            case FILTER_ALL:
                mFilterAllBtn.setSelected(true);
                mFilterImageBtn.setSelected(false);
                mFilterVideoBtn.setSelected(false);
                break;
            case FILTER_IMAGE:
                mFilterAllBtn.setSelected(false);
                mFilterImageBtn.setSelected(true);
                mFilterVideoBtn.setSelected(false);
                break;
            case FILTER_VIDEO:
                mFilterAllBtn.setSelected(false);
                mFilterImageBtn.setSelected(false);
                mFilterVideoBtn.setSelected(true);
                break;
            default:
                break;
        }
    }

    int getFilterType() {
        return mFilterType;
    }

    boolean showAppBarElevation() {
        return mShowAppBarElevation;
    }
}
