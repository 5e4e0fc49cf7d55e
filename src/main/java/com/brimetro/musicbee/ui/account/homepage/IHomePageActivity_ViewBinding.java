/*
 * Binds the user home page activity's header, toolbar, tab, pager and action views to its fields,
 * and releases them on unbind. One constructor uses the activity's window decor view as the search
 * root and passes it to the other, which finds each view by resource ID and writes it directly
 * into the activity. Because the lookups happen during construction, the layout must already be
 * set on the activity. Unbind then nulls every field it assigned and may be called only once.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.brimetro.musicbee.widget.VerticalSwipeRefreshLayout;

public class IHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Serves only as the guard for unbind: it is non-null while the bindings are live and null once
   * they are cleared.
   */
  private IHomePageActivity target;

  /**
   * Searching from the decor view covers the whole window, including the content layout and any
   * toolbar in it, so this form suits an activity that has already called setContentView.
   */
  public IHomePageActivity_ViewBinding(IHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is mandatory. If source lacks one of these IDs, or finds a view of a different
   * class than the one named, the library throws and names the field in the quoted text. A layout
   * change that drops or retypes a view therefore fails here, at bind time.
   */
  public IHomePageActivity_ViewBinding(IHomePageActivity target, View source) {
    this.target = target;

    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.homepage_refresh, "field 'mRefreshView'", VerticalSwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.homepage_actionbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.homepage_toolbar, "field 'mToolBar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.homepage_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.homepage_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mPublicBtn = Utils.findRequiredViewAsType(source, R.id.homepage_public_btn, "field 'mPublicBtn'", FloatingActionButton.class);
    target.mMaskBgView = Utils.findRequiredViewAsType(source, R.id.homepage_mask_bg, "field 'mMaskBgView'", ImageView.class);
    // Bound as a plain View with no type check, so any widget under this ID is accepted; the same
    // holds for mNoWorkTipsView below.
    target.mMaskBg = Utils.findRequiredView(source, R.id.homepage_mask, "field 'mMaskBg'");
    target.mHeaderContent = Utils.findRequiredViewAsType(source, R.id.header_content, "field 'mHeaderContent'", LinearLayout.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view_tag, "field 'mAvatarView'", AvatarImageTagView.class);
    target.mUserJoinTime = Utils.findRequiredViewAsType(source, R.id.create_time_view, "field 'mUserJoinTime'", TextView.class);
    target.mNickNameView = Utils.findRequiredViewAsType(source, R.id.nick_name_view, "field 'mNickNameView'", TextView.class);
    target.mGenderView = Utils.findRequiredViewAsType(source, R.id.iv_gender_view, "field 'mGenderView'", ImageView.class);
    target.mCoinView = Utils.findRequiredViewAsType(source, R.id.user_coin, "field 'mCoinView'", TextView.class);
    target.mLocationView = Utils.findRequiredViewAsType(source, R.id.user_location, "field 'mLocationView'", TextView.class);
    target.mDesView = Utils.findRequiredViewAsType(source, R.id.user_des_view, "field 'mDesView'", TextView.class);
    target.mActionBtn = Utils.findRequiredViewAsType(source, R.id.homepage_action_btn, "field 'mActionBtn'", Button.class);
    target.mFollowInfoView = Utils.findRequiredViewAsType(source, R.id.homepage_follow_text, "field 'mFollowInfoView'", TextView.class);
    target.mFansInfoView = Utils.findRequiredViewAsType(source, R.id.homepage_fans_text, "field 'mFansInfoView'", TextView.class);
    target.mXieHuiInfoView = Utils.findRequiredViewAsType(source, R.id.homepage_xiehui_text, "field 'mXieHuiInfoView'", TextView.class);
    target.mNoWorkTipsView = Utils.findRequiredView(source, R.id.no_work_tips_container, "field 'mNoWorkTipsView'");
    target.mTvRemakeName = Utils.findRequiredViewAsType(source, R.id.tv_remake_name, "field 'mTvRemakeName'", TextView.class);
    target.mBtnRemakeName = Utils.findRequiredViewAsType(source, R.id.btn_remake_name, "field 'mBtnRemakeName'", ImageView.class);
    target.mBtnRemakeName1 = Utils.findRequiredViewAsType(source, R.id.btn_remake_name1, "field 'mBtnRemakeName1'", ImageView.class);
    target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.homepage_share, "field 'mBtnShare'", ImageView.class);
    target.moreImageView = Utils.findRequiredViewAsType(source, R.id.actionbar_more, "field 'moreImageView'", ImageView.class);
    target.mSpecialFollowed = Utils.findRequiredViewAsType(source, R.id.special_followed, "field 'mSpecialFollowed'", RelativeLayout.class);
    target.mTextViewFollowStatus = Utils.findRequiredViewAsType(source, R.id.follow_status, "field 'mTextViewFollowStatus'", TextView.class);
    target.toolBack = Utils.findRequiredViewAsType(source, R.id.tool_back, "field 'toolBack'", ImageView.class);
    target.mToolNickName = Utils.findRequiredViewAsType(source, R.id.tool_nickname, "field 'mToolNickName'", TextView.class);
  }

  @Override
  public void unbind() {
    IHomePageActivity target = this.target;
    // Calling unbind twice throws here, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the held reference first marks the binding as spent before any field is touched.
    this.target = null;

    // Nulling each field drops the activity's references into the view tree, so those views can be
    // freed. Any later use of these fields inside the activity will see null.
    target.mRefreshView = null;
    target.mAppBarLayout = null;
    target.mToolBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mPublicBtn = null;
    target.mMaskBgView = null;
    target.mMaskBg = null;
    target.mHeaderContent = null;
    target.mAvatarView = null;
    target.mUserJoinTime = null;
    target.mNickNameView = null;
    target.mGenderView = null;
    target.mCoinView = null;
    target.mLocationView = null;
    target.mDesView = null;
    target.mActionBtn = null;
    target.mFollowInfoView = null;
    target.mFansInfoView = null;
    target.mXieHuiInfoView = null;
    target.mNoWorkTipsView = null;
    target.mTvRemakeName = null;
    target.mBtnRemakeName = null;
    target.mBtnRemakeName1 = null;
    target.mBtnShare = null;
    target.moreImageView = null;
    target.mSpecialFollowed = null;
    target.mTextViewFollowStatus = null;
    target.toolBack = null;
    target.mToolNickName = null;
  }
}
