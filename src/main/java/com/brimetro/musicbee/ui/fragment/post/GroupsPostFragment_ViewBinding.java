/*
 * Binds the group-post fragment's views by id with Butter Knife: the constructor first lets the
 * base binding set up its own fields, then looks up each view in the source view and assigns it to
 * a fragment field, and unbind clears those fields before delegating back to the base class.
 */
package com.brimetro.musicbee.ui.fragment.post;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

public class GroupsPostFragment_ViewBinding extends BaseHomePostFragment_ViewBinding {
  private GroupsPostFragment target;

  @UiThread
  public GroupsPostFragment_ViewBinding(GroupsPostFragment target, View source) {
    // The base binding runs first, so its fields are set before this class's fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of a different class,
    // so the layout must define every one of these ids.
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.groups_post_status_view, "field 'mStateView'", MultiStateView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.post_refresh_view, "field 'swipeRefreshLayout'", PixSwipeRefreshLayout.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mRetryBtn'", Button.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.event_search_enter, "field 'searchButton'", TextView.class);
    target.powerContainer = Utils.findRequiredViewAsType(source, R.id.user_power_container, "field 'powerContainer'", FrameLayout.class);
    target.mUserLabeRv = Utils.findRequiredViewAsType(source, R.id.rv_kinds, "field 'mUserLabeRv'", RecyclerView.class);
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.rv_lists, "field 'mListRv'", RecyclerView.class);
    target.mTagFlowLayoutType = Utils.findRequiredViewAsType(source, R.id.recyclerView_type, "field 'mTagFlowLayoutType'", RecyclerView.class);
    target.mTagFlowLayoutStyle = Utils.findRequiredViewAsType(source, R.id.recyclerView_style, "field 'mTagFlowLayoutStyle'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.groups_post_tablayout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.groups_post_vp, "field 'mViewPager'", ViewPager.class);
    target.tab_indicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tab_indicator'", TextView.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.group_switch, "field 'switchCompat'", SwitchCompat.class);
    target.switch_text = Utils.findRequiredViewAsType(source, R.id.group_switch_text, "field 'switch_text'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupsPostFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding views after they are torn down.
    target.mStateView = null;
    target.swipeRefreshLayout = null;
    target.mRetryBtn = null;
    target.searchButton = null;
    target.powerContainer = null;
    target.mUserLabeRv = null;
    target.mListRv = null;
    target.mTagFlowLayoutType = null;
    target.mTagFlowLayoutStyle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tab_indicator = null;
    target.switchCompat = null;
    target.switch_text = null;

    // The base binding clears its own fields last, reversing the constructor's order.
    super.unbind();
  }
}
