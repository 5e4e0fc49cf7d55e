/*
 * Pages through a fixed list of views built elsewhere; each page object is the view itself, which
 * is why isViewFromObject compares by identity.
 */
package com.brimetro.musicbee.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MusicFSCPlayerViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public MusicFSCPlayerViewPagerAdapter(List<View> views) {
        super();
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * 判断页面的view是否与返回的对象相同
     */
    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view still attached to an earlier container is detached first, since addView on a view
        // with a parent throws; removeAllViews also drops that parent's other children.
        if (views.get(position).getParent() != null) {
            ViewGroup group = (ViewGroup) (views.get(position).getParent());
            group.removeAllViews();
        }
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }
}
