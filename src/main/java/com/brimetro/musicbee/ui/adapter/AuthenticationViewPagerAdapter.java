/*
 * Serves a fixed list of prebuilt views as ViewPager pages, one page per list entry, and uses each
 * view itself as the page key, so isViewFromObject matches by identity. A view is detached from
 * any earlier parent before it is added to the pager container, and destroyItem takes it out
 * again.
 */
package com.brimetro.musicbee.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @description: Realname authentication page adapter
 */

public class AuthenticationViewPagerAdapter extends PagerAdapter {
    private List<View> views;

    public AuthenticationViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // addView throws IllegalStateException for a child that already has a parent, so any old
        // parent is emptied first; removeAllViews drops every child of that parent, not only this
        // page.
        ViewGroup viewGroup = (ViewGroup) views.get(position).getParent();
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }
}
