/*
 * Ties a PublishLyricsActivity to its layout. The two-argument constructor resolves each required
 * view id to a field of the expected widget type, and it hooks the publish button and the
 * text_input view to the activity's shared onClick. unbind then clears those fields and detaches
 * both listeners. The steps run in that order, and unbind is allowed only once per instance.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.EmojiKeyboard;
import com.brimetro.musicbee.widget.PublishToolLayout;
import com.brimetro.musicbee.widget.mentions.edit.MentionEditText;
import com.brimetro.musicbee.widget.tagview.FOTagEditor;

public class PublishLyricsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind runs; that null is how a repeated unbind is detected.
   */
  private PublishLyricsActivity target;

  /**
   * Held so that unbind can detach the publish button's listener; the activity's own mPublish
   * field is cleared separately.
   */
  private View publishView;
  /**
   * text_input has a click handler but no activity field, so this is the only reference to it.
   */
  private View textInputView;

  /**
   * Uses the window's decor view as the search root, so the content layout must already be in
   * place or the required lookups throw.
   */
  @UiThread
  public PublishLyricsActivity_ViewBinding(PublishLyricsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or mismatched widget class makes Butter Knife's Utils throw
   * IllegalStateException, using the quoted field name in the message. This fails at bind time
   * rather than later with a null field.
   */
  @UiThread
  public PublishLyricsActivity_ViewBinding(final PublishLyricsActivity target, View source) {
    this.target = target;

    View view;
    // The button is found once and then cast, because it serves both as the mPublish field and as
    // a click source.
    view = Utils.findRequiredView(source, R.id.b_publishlyrics, "field 'mPublish' and method 'onClick'");
    target.mPublish = Utils.castView(view, R.id.b_publishlyrics, "field 'mPublish'", Button.class);
    publishView = view;
    // Debounced so that a quick double tap does not reach onClick twice. Both listeners forward to
    // the same onClick, which has to branch on the clicked View.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mBack'", ImageButton.class);
    target.mAlbumpic = Utils.findRequiredViewAsType(source, R.id.iv_albumpic, "field 'mAlbumpic'", ImageView.class);
    target.mInsppic = Utils.findRequiredViewAsType(source, R.id.iv_insppic, "field 'mInsppic'", ImageView.class);
    target.mClearinsppic = Utils.findRequiredViewAsType(source, R.id.iv_clearinsppic, "field 'mClearinsppic'", ImageView.class);
    target.mInsppichint = Utils.findRequiredViewAsType(source, R.id.tv_insppichint, "field 'mInsppichint'", TextView.class);
    target.mInspirationdesc = Utils.findRequiredViewAsType(source, R.id.te_lyricinspirationdesc, "field 'mInspirationdesc'", MentionEditText.class);
    // The check is against TextView, so a subclass such as EditText placed under te_lyrics still
    // passes the cast.
    target.mLyrics = Utils.findRequiredViewAsType(source, R.id.te_lyrics, "field 'mLyrics'", TextView.class);
    target.mSigntureName = Utils.findRequiredViewAsType(source, R.id.realName_signature, "field 'mSigntureName'", TextView.class);
    target.mBenfitName = Utils.findRequiredViewAsType(source, R.id.realName_benefitname, "field 'mBenfitName'", TextView.class);
    target.mBeneficiaries = Utils.findRequiredViewAsType(source, R.id.ll_beneficiaries, "field 'mBeneficiaries'", LinearLayout.class);
    target.mAddNewBeneficiary = Utils.findRequiredViewAsType(source, R.id.b_addnewbeneficiary, "field 'mAddNewBeneficiary'", Button.class);
    target.mCheckboxcontext1 = Utils.findRequiredViewAsType(source, R.id.tv_checkboxcontext1, "field 'mCheckboxcontext1'", TextView.class);
    target.foTagEditor = Utils.findRequiredViewAsType(source, R.id.fte_tags, "field 'foTagEditor'", FOTagEditor.class);
    target.mLyricname = Utils.findRequiredViewAsType(source, R.id.te_lyricname, "field 'mLyricname'", EditText.class);
    target.mTvToGroup = Utils.findRequiredViewAsType(source, R.id.tv_selectgroup, "field 'mTvToGroup'", TextView.class);
    target.mTvToGroupDes = Utils.findRequiredViewAsType(source, R.id.tv_publishdes, "field 'mTvToGroupDes'", TextView.class);
    target.mRLToGroup = Utils.findRequiredViewAsType(source, R.id.ll_publish_tv_group, "field 'mRLToGroup'", LinearLayout.class);
    target.mAgreeprivacy = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mAgreeprivacy'", CheckBox.class);
    target.emojiKeyboard = Utils.findRequiredViewAsType(source, R.id.emojicons_view, "field 'emojiKeyboard'", EmojiKeyboard.class);
    target.ckEmoticonInput = Utils.findRequiredViewAsType(source, R.id.emoticon_input, "field 'ckEmoticonInput'", CheckBox.class);
    target.clMoreLayout = Utils.findRequiredViewAsType(source, R.id.more_operation_layout, "field 'clMoreLayout'", PublishToolLayout.class);
    // emojiLayout is stored as a plain View, so its widget type is never checked.
    target.emojiLayout = Utils.findRequiredView(source, R.id.emoji_layout, "field 'emojiLayout'");
    // Each of the signature, beneficiary and cover views below is just as required, so removing
    // any of them from the layout breaks binding for the whole screen.
    target.mAddNewSignure = Utils.findRequiredViewAsType(source, R.id.btn_addsignture, "field 'mAddNewSignure'", Button.class);
    target.mSignatures = Utils.findRequiredViewAsType(source, R.id.ll_signatures, "field 'mSignatures'", LinearLayout.class);
    target.ll_frontcover = Utils.findRequiredViewAsType(source, R.id.ll_frontcover, "field 'll_frontcover'", LinearLayout.class);
    target.chose_cover = Utils.findRequiredViewAsType(source, R.id.chose_cover, "field 'chose_cover'", Button.class);
    target.chose_default_cover = Utils.findRequiredViewAsType(source, R.id.chose_default_cover, "field 'chose_default_cover'", Button.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_like_varb, "field 'mSwitch'", SwitchCompat.class);
    // This view is bound only for clicks; no field receives it.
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
    PublishLyricsActivity target = this.target;
    // Reached when unbind is called twice, because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference first, and the local variable carries the activity through
    // the clearing below.
    this.target = null;

    // The activity code must not use any of these fields after unbind, since each one is now null.
    target.mPublish = null;
    target.mBack = null;
    target.mAlbumpic = null;
    target.mInsppic = null;
    target.mClearinsppic = null;
    target.mInsppichint = null;
    target.mInspirationdesc = null;
    target.mLyrics = null;
    target.mSigntureName = null;
    target.mBenfitName = null;
    target.mBeneficiaries = null;
    target.mAddNewBeneficiary = null;
    target.mCheckboxcontext1 = null;
    target.foTagEditor = null;
    target.mLyricname = null;
    target.mTvToGroup = null;
    target.mTvToGroupDes = null;
    target.mRLToGroup = null;
    target.mAgreeprivacy = null;
    target.emojiKeyboard = null;
    target.ckEmoticonInput = null;
    target.clMoreLayout = null;
    target.emojiLayout = null;
    target.mAddNewSignure = null;
    target.mSignatures = null;
    target.ll_frontcover = null;
    target.chose_cover = null;
    target.chose_default_cover = null;
    target.mSwitch = null;

    // Removing the listeners breaks the reference that each anonymous listener holds back to the
    // activity.
    publishView.setOnClickListener(null);
    publishView = null;
    textInputView.setOnClickListener(null);
    textInputView = null;
  }
}
