/*
 * Connects a PublishInsprationActivity to its layout. The two-argument constructor looks up each
 * required view by resource id, checks it against the field's declared widget type and stores it
 * on the activity. It also routes clicks on two views to the activity's single onClick method.
 * unbind reverses this by clearing every injected field and detaching both listeners, so it must
 * come after construction and can run only once per binding instance.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.EmojiKeyboard;
import com.brimetro.musicbee.widget.PublishToolLayout;
import com.brimetro.musicbee.widget.mentions.edit.MentionEditText;
import com.brimetro.musicbee.widget.tagview.FOTagEditor;

public class PublishInsprationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null and later uses that null to
   * tell that the binding has already been cleared.
   */
  private PublishInsprationActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the publish button.
   */
  private View publishView;
  /**
   * Plays the same role as publishView for the text_input view, which has a click handler but no
   * field on the activity.
   */
  private View textInputView;

  /**
   * Searches the activity's window decor view, so it must run after the layout is set; otherwise
   * the required lookups find nothing and throw.
   */
  @UiThread
  public PublishInsprationActivity_ViewBinding(PublishInsprationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is missing under source, or a view has a different type,
   * Butter Knife's Utils throws IllegalStateException and names the field from the quoted
   * description. Layout edits must therefore keep these ids and widget types.
   */
  @UiThread
  public PublishInsprationActivity_ViewBinding(final PublishInsprationActivity target, View source) {
    this.target = target;

    View view;
    // The publish button needs both a field and a click handler, so it is found once as a plain
    // View and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.b_publishinspiration, "field 'mPublish' and method 'onClick'");
    target.mPublish = Utils.castView(view, R.id.b_publishinspiration, "field 'mPublish'", Button.class);
    publishView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach doClick. Both listeners
    // here call the same target.onClick, so that method must tell the publish button and
    // text_input apart by the View it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInspirationdesc = Utils.findRequiredViewAsType(source, R.id.et_inspdesc, "field 'mInspirationdesc'", MentionEditText.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mBack'", ImageButton.class);
    target.mMyinspirationurl = Utils.findRequiredViewAsType(source, R.id.tv_myinspiration, "field 'mMyinspirationurl'", TextView.class);
    target.mAlbumpic = Utils.findRequiredViewAsType(source, R.id.iv_albumpic, "field 'mAlbumpic'", ImageView.class);
    target.mInsppic = Utils.findRequiredViewAsType(source, R.id.iv_insppic, "field 'mInsppic'", ImageView.class);
    target.mClearinsppic = Utils.findRequiredViewAsType(source, R.id.iv_clearinsppic, "field 'mClearinsppic'", ImageView.class);
    target.mAlbumpichint = Utils.findRequiredViewAsType(source, R.id.tv_albumpichint, "field 'mAlbumpichint'", TextView.class);
    target.mInsppichint = Utils.findRequiredViewAsType(source, R.id.tv_insppichint, "field 'mInsppichint'", TextView.class);
    target.mRbpublic = Utils.findRequiredViewAsType(source, R.id.rb_public, "field 'mRbpublic'", RadioButton.class);
    target.mRbprivate = Utils.findRequiredViewAsType(source, R.id.rb_private, "field 'mRbprivate'", RadioButton.class);
    target.mBacktoedit = Utils.findRequiredViewAsType(source, R.id.ll_backtoedit, "field 'mBacktoedit'", LinearLayout.class);
    target.mCheckboxcontext1 = Utils.findRequiredViewAsType(source, R.id.tv_checkboxcontext1, "field 'mCheckboxcontext1'", TextView.class);
    target.mCheckboxcontext2 = Utils.findRequiredViewAsType(source, R.id.tv_checkboxcontext2, "field 'mCheckboxcontext2'", TextView.class);
    target.foTagEditor = Utils.findRequiredViewAsType(source, R.id.fte_tags, "field 'foTagEditor'", FOTagEditor.class);
    target.mInspname = Utils.findRequiredViewAsType(source, R.id.te_inspname, "field 'mInspname'", EditText.class);
    target.mTvToGroup = Utils.findRequiredViewAsType(source, R.id.tv_inspselectgroup, "field 'mTvToGroup'", TextView.class);
    target.mTvToGroupDes = Utils.findRequiredViewAsType(source, R.id.tv_publishdes, "field 'mTvToGroupDes'", TextView.class);
    target.mRLToGroup = Utils.findRequiredViewAsType(source, R.id.ll_publish_tv_group, "field 'mRLToGroup'", LinearLayout.class);
    target.mRLToSecting = Utils.findRequiredViewAsType(source, R.id.ll_selectsection, "field 'mRLToSecting'", LinearLayout.class);
    target.mSectiondes = Utils.findRequiredViewAsType(source, R.id.tv_sectiondes, "field 'mSectiondes'", TextView.class);
    target.mAgreeprivacy = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mAgreeprivacy'", CheckBox.class);
    target.emojiKeyboard = Utils.findRequiredViewAsType(source, R.id.emojicons_view, "field 'emojiKeyboard'", EmojiKeyboard.class);
    target.ckEmoticonInput = Utils.findRequiredViewAsType(source, R.id.emoticon_input, "field 'ckEmoticonInput'", CheckBox.class);
    target.clMoreLayout = Utils.findRequiredViewAsType(source, R.id.more_operation_layout, "field 'clMoreLayout'", PublishToolLayout.class);
    // emojiLayout is stored as a plain View, so no type check is made for it and any widget with
    // that id is accepted.
    target.emojiLayout = Utils.findRequiredView(source, R.id.emoji_layout, "field 'emojiLayout'");
    target.mContentview = Utils.findRequiredViewAsType(source, R.id.sv_contentview, "field 'mContentview'", ScrollView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_like_varb, "field 'mSwitch'", SwitchCompat.class);
    // text_input is bound only for its click, so the only reference to it is textInputView.
    view = Utils.findRequiredView(source, R.id.text_input, "method 'onClick'");
    textInputView = view;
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
    PublishInsprationActivity target = this.target;
    // A second unbind on the same instance ends here, because the first call already set
    // this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the clearing below, while the binding itself
    // lets go of it at once.
    this.target = null;

    // After this the activity's view fields are null, so any later use of them, for example in a
    // delayed callback, throws NullPointerException.
    target.mPublish = null;
    target.mInspirationdesc = null;
    target.mBack = null;
    target.mMyinspirationurl = null;
    target.mAlbumpic = null;
    target.mInsppic = null;
    target.mClearinsppic = null;
    target.mAlbumpichint = null;
    target.mInsppichint = null;
    target.mRbpublic = null;
    target.mRbprivate = null;
    target.mBacktoedit = null;
    target.mCheckboxcontext1 = null;
    target.mCheckboxcontext2 = null;
    target.foTagEditor = null;
    target.mInspname = null;
    target.mTvToGroup = null;
    target.mTvToGroupDes = null;
    target.mRLToGroup = null;
    target.mRLToSecting = null;
    target.mSectiondes = null;
    target.mAgreeprivacy = null;
    target.emojiKeyboard = null;
    target.ckEmoticonInput = null;
    target.clMoreLayout = null;
    target.emojiLayout = null;
    target.mContentview = null;
    target.mSwitch = null;

    // The anonymous listeners capture target, so removing them cuts the link from the views back
    // to the activity.
    publishView.setOnClickListener(null);
    publishView = null;
    textInputView.setOnClickListener(null);
    textInputView = null;
  }
}
