/*
 * Binds a PublishPictureActivity to its layout. The two-argument constructor looks up each
 * required view id, checks it against the field's widget type and assigns it, and it sends clicks
 * from four views to the activity's one onClick method. unbind clears those fields and detaches
 * all four listeners, and a second unbind on the same instance throws.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.EmojiKeyboard;
import com.brimetro.musicbee.widget.InterceptFrameLayout;
import com.brimetro.musicbee.widget.PublishToolLayout;
import com.brimetro.musicbee.widget.mentions.edit.MentionEditText;
import com.brimetro.musicbee.widget.tagview.FOTagEditor;

public class PublishPictureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and checked on entry to reject a repeated unbind.
   */
  private PublishPictureActivity target;

  /**
   * Holds the four views with click listeners so that unbind can detach them. tv_Publish_Works and
   * tv_tag_hint also have activity fields, while text_input and location_input do not.
   */
  private View publishWorksView;
  private View tagHintView;
  private View textInputView;
  private View locationInputView;

  /**
   * Searches from the window's decor view, so the layout must already be attached or the required
   * lookups throw.
   */
  @UiThread
  public PublishPictureActivity_ViewBinding(PublishPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong widget class makes Butter Knife's Utils throw IllegalStateException
   * that names the field from the quoted text. Screen layouts must keep every id and type used
   * below.
   */
  @UiThread
  public PublishPictureActivity_ViewBinding(final PublishPictureActivity target, View source) {
    this.target = target;

    View view;
    // The publish control is found once as a View so that it can be both cast into a field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_Publish_Works, "field 'mBtnPublishWorks' and method 'onClick'");
    // The publish control is typed as a TextView rather than a Button, so the layout may use any
    // TextView subclass under this id.
    target.mBtnPublishWorks = Utils.castView(view, R.id.tv_Publish_Works, "field 'mBtnPublishWorks'", TextView.class);
    publishWorksView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps. All four listeners call the same
    // onClick, so the activity has to tell them apart by the View it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtDescreption = Utils.findRequiredViewAsType(source, R.id.et_descreption, "field 'mEtDescreption'", MentionEditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.foTagEditor = Utils.findRequiredViewAsType(source, R.id.tag_editor, "field 'foTagEditor'", FOTagEditor.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_upload_content, "field 'mRecyclerView'", RecyclerView.class);
    target.clMoreLayout = Utils.findRequiredViewAsType(source, R.id.more_operation_layout, "field 'clMoreLayout'", PublishToolLayout.class);
    target.ckEmoticonInput = Utils.findRequiredViewAsType(source, R.id.emoticon_input, "field 'ckEmoticonInput'", CheckBox.class);
    target.mTvInputCheckDes = Utils.findRequiredViewAsType(source, R.id.tv_input_check, "field 'mTvInputCheckDes'", TextView.class);
    target.mTvTagCheckDes = Utils.findRequiredViewAsType(source, R.id.tv_tag_check, "field 'mTvTagCheckDes'", TextView.class);
    // emojiLayout skips the type check because it is stored as a plain View.
    target.emojiLayout = Utils.findRequiredView(source, R.id.emoji_layout, "field 'emojiLayout'");
    target.emojiKeyboard = Utils.findRequiredViewAsType(source, R.id.emojicons_view, "field 'emojiKeyboard'", EmojiKeyboard.class);
    target.mTvDesNotice = Utils.findRequiredViewAsType(source, R.id.tv_des_notice, "field 'mTvDesNotice'", TextView.class);
    target.mTvTagNotice = Utils.findRequiredViewAsType(source, R.id.tv_tag_notice, "field 'mTvTagNotice'", TextView.class);
    target.interceptFrameLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_interceptor, "field 'interceptFrameLayout'", InterceptFrameLayout.class);
    target.mRvPublishInfo = Utils.findRequiredViewAsType(source, R.id.rv_publish_info, "field 'mRvPublishInfo'", RecyclerView.class);
    target.mDeleteContainer = Utils.findRequiredViewAsType(source, R.id.delete_container, "field 'mDeleteContainer'", LinearLayout.class);
    target.mllDeleteNomalContainer = Utils.findRequiredViewAsType(source, R.id.ll_delete_nomal, "field 'mllDeleteNomalContainer'", LinearLayout.class);
    target.mllDeleteContainer = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'mllDeleteContainer'", LinearLayout.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvDeleteNomal = Utils.findRequiredViewAsType(source, R.id.tv_delete_nomal, "field 'mTvDeleteNomal'", TextView.class);
    target.mTvToGroup = Utils.findRequiredViewAsType(source, R.id.publish_tv_group, "field 'mTvToGroup'", TextView.class);
    target.mTvToGroupDes = Utils.findRequiredViewAsType(source, R.id.tv_publish_des, "field 'mTvToGroupDes'", TextView.class);
    target.mRLToGroup = Utils.findRequiredViewAsType(source, R.id.rl_publish_tv_group, "field 'mRLToGroup'", RelativeLayout.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    // The tag hint is handled like the publish control: found once, cast to TextView, then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_tag_hint, "field 'mTvTagHint' and method 'onClick'");
    target.mTvTagHint = Utils.castView(view, R.id.tv_tag_hint, "field 'mTvTagHint'", TextView.class);
    tagHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    // The next two views are bound only for clicks, so the binding's own fields are their only
    // references.
    view = Utils.findRequiredView(source, R.id.text_input, "method 'onClick'");
    textInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_input, "method 'onClick'");
    locationInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPictureActivity target = this.target;
    // A second unbind ends here, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so anything that still reads them fails
    // with NullPointerException.
    target.mBtnPublishWorks = null;
    target.mEtDescreption = null;
    target.mToolbar = null;
    target.foTagEditor = null;
    target.mRecyclerView = null;
    target.clMoreLayout = null;
    target.ckEmoticonInput = null;
    target.mTvInputCheckDes = null;
    target.mTvTagCheckDes = null;
    target.emojiLayout = null;
    target.emojiKeyboard = null;
    target.mTvDesNotice = null;
    target.mTvTagNotice = null;
    target.interceptFrameLayout = null;
    target.mRvPublishInfo = null;
    target.mDeleteContainer = null;
    target.mllDeleteNomalContainer = null;
    target.mllDeleteContainer = null;
    target.mTvDelete = null;
    target.mTvDeleteNomal = null;
    target.mTvToGroup = null;
    target.mTvToGroupDes = null;
    target.mRLToGroup = null;
    target.mIvDelete = null;
    target.mTvTagHint = null;
    target.mScrollView = null;

    // Each anonymous listener captures target, so detaching all four stops the views from keeping
    // the activity reachable.
    publishWorksView.setOnClickListener(null);
    publishWorksView = null;
    tagHintView.setOnClickListener(null);
    tagHintView = null;
    textInputView.setOnClickListener(null);
    textInputView = null;
    locationInputView.setOnClickListener(null);
    locationInputView = null;
  }
}
