/*
 * Connects UserSettingActivity to its layout. The constructor looks up each required view by id
 * under a root view and stores typed references in the activity's fields. It also attaches a
 * debounced click listener to ten rows, and each listener forwards its click to the activity's
 * single onClick. Those ten row views are kept here, eight of them with no activity field, so that
 * unbind can detach their listeners. unbind clears every activity field and listener and may run
 * only once; a second call throws because the stored target is already null.
 */
package com.brimetro.musicbee.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.nex3z.flowlayout.FlowLayout;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used as the marker that bindings are still live.
   */
  private UserSettingActivity target;

  /**
   * Each of these holds a view whose click listener was set, only so unbind can reset that
   * listener to null.
   */
  private View userSettingOpenAccountView;
  private View userSettingWeiboView;
  private View userSettingAvatarView;
  private View userSettingNicknameView;
  private View userSettingIntroView;
  private View userSettingEmailView;
  private View userSettingLocationView;
  private View userSettingVerifyView;
  private View userSettingGenderView;
  private View userSettingPhoneView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found; the activity's layout must already be set, or the required lookups fail.
   */
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id makes Utils fail with the quoted field or method
   * description. A layout change that drops or renames one of these ids therefore breaks binding
   * when this constructor runs.
   */
  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts the found view to the given class, so an id whose view
    // type changes in the layout fails here.
    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'ivAvatar'", AvatarImageTagView.class);
    target.uniqueAccount = Utils.findRequiredViewAsType(source, R.id.user_unique_account, "field 'uniqueAccount'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'tvPhone'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'tvNickname'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.user_intro, "field 'tvIntro'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'tvEmail'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.user_location, "field 'tvLocation'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.user_gender, "field 'tvGender'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.user_weixin, "field 'tvWechat'", TextView.class);
    target.tvUserVerify = Utils.findRequiredViewAsType(source, R.id.user_verify, "field 'tvUserVerify'", TextView.class);
    target.tvOpenAccount = Utils.findRequiredViewAsType(source, R.id.user_openAccount, "field 'tvOpenAccount'", TextView.class);
    target.tv_user_openAccount_more = Utils.findRequiredViewAsType(source, R.id.tv_user_openAccount_more, "field 'tv_user_openAccount_more'", TextView.class);
    // The chained assignment puts the same view in the activity field and in the local, so the
    // listener and the stored click view below refer to the field's view.
    target.user_setting_openAccount = view = Utils.findRequiredView(source, R.id.user_setting_openAccount, "field 'user_setting_openAccount' and method 'onClick'");
    userSettingOpenAccountView = view;
    // Every listener here forwards to the same target.onClick, which has to tell rows apart by the
    // clicked view's id; the debouncing base class filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvUserWeibo = Utils.findRequiredViewAsType(source, R.id.user_weibo, "field 'tvUserWeibo'", TextView.class);
    // Looks the view up untyped first so the plain View can be kept for listener cleanup, then
    // casts it to TextView for the activity field.
    target.tvWeboLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.user_setting_weibo, "field 'tvWeboLayout' and method 'onClick'"), R.id.user_setting_weibo, "field 'tvWeboLayout'", TextView.class);
    userSettingWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.years = Utils.findRequiredViewAsType(source, R.id.years, "field 'years'", TextView.class);
    target.constellation = Utils.findRequiredViewAsType(source, R.id.constellation, "field 'constellation'", TextView.class);
    // The field fl_section is bound from the id fl_search_history; the names differ, so search the
    // layout by id, not by field name.
    target.fl_section = Utils.findRequiredViewAsType(source, R.id.fl_search_history, "field 'fl_section'", FlowLayout.class);
    // From here on the rows are bound only for clicks and get no activity field, so these private
    // fields are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.user_setting_avatar, "method 'onClick'");
    userSettingAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting_nickname, "method 'onClick'");
    userSettingNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting_intro, "method 'onClick'");
    userSettingIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting_email, "method 'onClick'");
    userSettingEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting_location, "method 'onClick'");
    userSettingLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting_verify, "method 'onClick'");
    userSettingVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting_gender, "method 'onClick'");
    userSettingGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting_phone, "method 'onClick'");
    userSettingPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserSettingActivity target = this.target;
    // The first call nulls target, so a repeat call throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same nineteen activity fields that the constructor assigned, dropping the
    // activity's references to its views.
    target.back_icon = null;
    target.ivAvatar = null;
    target.uniqueAccount = null;
    target.tvPhone = null;
    target.tvNickname = null;
    target.tvIntro = null;
    target.tvEmail = null;
    target.tvLocation = null;
    target.tvGender = null;
    target.tvWechat = null;
    target.tvUserVerify = null;
    target.tvOpenAccount = null;
    target.tv_user_openAccount_more = null;
    target.user_setting_openAccount = null;
    target.tvUserWeibo = null;
    target.tvWeboLayout = null;
    target.years = null;
    target.constellation = null;
    target.fl_section = null;

    // Resetting each listener detaches the anonymous listener, which captures target, from its
    // view; the view reference is then dropped too.
    userSettingOpenAccountView.setOnClickListener(null);
    userSettingOpenAccountView = null;
    userSettingWeiboView.setOnClickListener(null);
    userSettingWeiboView = null;
    userSettingAvatarView.setOnClickListener(null);
    userSettingAvatarView = null;
    userSettingNicknameView.setOnClickListener(null);
    userSettingNicknameView = null;
    userSettingIntroView.setOnClickListener(null);
    userSettingIntroView = null;
    userSettingEmailView.setOnClickListener(null);
    userSettingEmailView = null;
    userSettingLocationView.setOnClickListener(null);
    userSettingLocationView = null;
    userSettingVerifyView.setOnClickListener(null);
    userSettingVerifyView = null;
    userSettingGenderView.setOnClickListener(null);
    userSettingGenderView = null;
    userSettingPhoneView.setOnClickListener(null);
    userSettingPhoneView = null;
  }
}
