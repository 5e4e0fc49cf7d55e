/*
 * Feeds a ViewPager with one GroupWorksFragment per group label, with tab titles and item ids
 * taken from a parallel list of GroupLabelBean labels. getItem first looks for a fragment already
 * attached under the pager's switcher tag and falls back to the list. That tag is built from the
 * pager id set through setViewPagerId and the label's id. The index lookups let callers pick a tab
 * by label id or by built-in label type.
 */
package com.brimetro.musicbee.ui.groups.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.GroupLabelBean;
import com.brimetro.musicbee.ui.groups.GroupWorksFragment;
import com.brimetro.musicbee.utils.Constant;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GroupDetailPageAdapter extends FragmentPagerAdapter {
    private FragmentManager mManager;
    private List<GroupWorksFragment> fragments;
    private List<GroupLabelBean> titles;
    private String mTitlePre;
    private Context mContext;
    /**
     * Pager view id used in fragment tags; it stays 0 until setViewPagerId is called.
     */
    private int viewPagerId = 0;

    public GroupDetailPageAdapter(FragmentManager fm, Context context, List<GroupWorksFragment> fragments, List<GroupLabelBean> titles, String title_pre) {
        super(fm);
        this.mManager = fm;
        this.fragments = fragments;
        this.titles = titles;
        this.mTitlePre = title_pre;
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // 优先复用已按标签添加到 FragmentManager 的 Fragment
        Fragment fragment = mManager.findFragmentByTag(makeFragmentName(viewPagerId, getItemId(position)));
        if (fragment != null)
            return fragment;
        else
            return fragments.get(position);
    }

    /**
     * Uses the same tag form that FragmentPagerAdapter gives the fragments it adds; pager id 5 and
     * label id 12 give android:switcher:5:12.
     */
    private String makeFragmentName(int viewPagerId, long id) {
        return "android:switcher:" + viewPagerId + ":" + id;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the label's id rather than the position, so a tab keeps its fragment tag when
        // labels move; titles must hold at least as many entries as fragments.
        return titles.get(position).getId();
    }

    @Override
    public int getItemPosition(@NotNull Object object) {
        // Fragments no longer in the list report POSITION_NONE so the pager drops them; the others
        // report their current index, so a fragment now in slot 2 returns 2.
        int index = fragments.indexOf(object);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        GroupLabelBean label = titles.get(position);
        // GROUP_LABEL_TYPE_CUS labels get the prefix, GROUP_LABEL_TYPE_ALL the "all" string, and
        // any other type the "mark" string.
        if (label.getType() == Constant.GROUP_LABEL_TYPE_CUS) {
            return mTitlePre + titles.get(position).getLabel();
        } else if (label.getType() == Constant.GROUP_LABEL_TYPE_ALL) {
            return mContext.getString(R.string.stirng_group_label_all);
        } else {
            return mContext.getString(R.string.stirng_group_label_mark);
        }
    }

    /**
     * The first tab whose label id matches wins if ids repeat; -1 comes back when titles is null
     * or no id matches.
     */
    public int getIndexById(int id) {
        if (titles == null) return -1;
        int size = titles.size();
        for (int i = 0; i < size; i++) {
            if (titles.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Must be set to the pager's own view id before getItem runs, or the tags it builds won't
     * match the fragments the pager attached.
     */
    public void setViewPagerId(int viewPagerId) {
        this.viewPagerId = viewPagerId;
    }

    public List<GroupWorksFragment> getFragments() {
        return fragments;
    }

    /**
     * Custom labels are skipped, so passing GROUP_LABEL_TYPE_CUS always returns -1; any other type
     * returns the first tab of that type.
     */
    public int getIndexByType(int type) {
        if (titles == null) return -1;
        int size = titles.size();
        for (int i = 0; i < size; i++) {
            if (titles.get(i).getType() != Constant.GROUP_LABEL_TYPE_CUS && titles.get(i).getType() == type) {
                return i;
            }
        }
        return -1;
    }
}
