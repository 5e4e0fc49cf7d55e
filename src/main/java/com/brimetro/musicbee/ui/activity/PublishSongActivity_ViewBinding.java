/*
 * Connects a PublishSongActivity to the views of its inflated layout. The constructor looks up
 * each widget by id, casts it to the declared type and stores it in the activity's fields. It also
 * wires two views, the publish button and text_input, to the activity's onClick. unbind reverses
 * this: it sets every bound field back to null and removes both click listeners. The binding must
 * be created on the UI thread after the layout is in place, and unbind may run only once.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class PublishSongActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private PublishSongActivity target;

  /**
   * Publish button, kept so unbind can detach its click listener. The other looked-up views only
   * receive field assignments and need no such reference.
   */
  private View view7f0a00d9;

  /**
   * The text_input view, held for the same reason. It has a click handler but no field on the
   * activity.
   */
  private View view7f0a0abc;

  @UiThread
  public PublishSongActivity_ViewBinding(PublishSongActivity target) {
    // Binds against the window's decor view, so the content view must already be set. Otherwise
    // each required lookup fails and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSongActivity_ViewBinding(final PublishSongActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field or method if the id is
    // missing from source. A layout that drops any of these ids therefore fails at bind time, not
    // later with a null field.
    view = Utils.findRequiredView(source, R.id.b_publishsong, "field 'mPublish' and method 'onClick'");
    // castView also throws if the found view is not a Button. The same view object is then reused
    // as the click target below.
    target.mPublish = Utils.castView(view, R.id.b_publishsong, "field 'mPublish'", Button.class);
    view7f0a00d9 = view;
    // The debouncing listener ignores a click that follows the previous one too closely, so a fast
    // double tap reaches onClick once. This listener and the one for text_input both forward the
    // clicked view to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields are only looked up and cast, and the final class argument sets the
    // expected type. For example, mInspirationdesc must be a MentionEditText and foTagEditor a
    // FOTagEditor, or binding throws.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.ib_backpubsong, "field 'mBack'", ImageButton.class);
    target.mLyrics = Utils.findRequiredViewAsType(source, R.id.te_lyrics, "field 'mLyrics'", TextView.class);
    target.mBrowsesong = Utils.findRequiredViewAsType(source, R.id.b_browsesong, "field 'mBrowsesong'", Button.class);
    target.mBrowselyrics = Utils.findRequiredViewAsType(source, R.id.b_browselyrics, "field 'mBrowselyrics'", Button.class);
    target.mPublishSong = Utils.findRequiredViewAsType(source, R.id.publish_song_ll, "field 'mPublishSong'", ConstraintLayout.class);
    target.mSongurl = Utils.findRequiredViewAsType(source, R.id.tv_songurl, "field 'mSongurl'", TextView.class);
    target.mLyricsurl = Utils.findRequiredViewAsType(source, R.id.tv_lyricsurl, "field 'mLyricsurl'", TextView.class);
    target.mAlbumpic = Utils.findRequiredViewAsType(source, R.id.iv_albumpic, "field 'mAlbumpic'", ImageView.class);
    target.mAlbumpicBack = Utils.findRequiredViewAsType(source, R.id.iv_albumpicback, "field 'mAlbumpicBack'", ImageView.class);
    target.mInsppic = Utils.findRequiredViewAsType(source, R.id.iv_insppic, "field 'mInsppic'", ImageView.class);
    target.mClearinsppic = Utils.findRequiredViewAsType(source, R.id.iv_clearinsppic, "field 'mClearinsppic'", ImageView.class);
    target.mAlbumpichintBack = Utils.findRequiredViewAsType(source, R.id.tv_albumpichintback, "field 'mAlbumpichintBack'", TextView.class);
    target.mInsppichint = Utils.findRequiredViewAsType(source, R.id.tv_insppichint, "field 'mInsppichint'", TextView.class);
    target.mInspirationdesc = Utils.findRequiredViewAsType(source, R.id.te_inspirationdesc, "field 'mInspirationdesc'", MentionEditText.class);
    target.mSingername = Utils.findRequiredViewAsType(source, R.id.te_singername, "field 'mSingername'", EditText.class);
    target.mComposername = Utils.findRequiredViewAsType(source, R.id.te_composername, "field 'mComposername'", EditText.class);
    target.mLyricsname = Utils.findRequiredViewAsType(source, R.id.te_lyricsname, "field 'mLyricsname'", EditText.class);
    target.mRecordername = Utils.findRequiredViewAsType(source, R.id.te_recordername, "field 'mRecordername'", EditText.class);
    target.mBeneficiaries = Utils.findRequiredViewAsType(source, R.id.ll_beneficiaries, "field 'mBeneficiaries'", LinearLayout.class);
    target.mRecordName = Utils.findRequiredViewAsType(source, R.id.realName_recorder, "field 'mRecordName'", TextView.class);
    target.mSinger = Utils.findRequiredViewAsType(source, R.id.realName_singer, "field 'mSinger'", TextView.class);
    target.mSingerSignature = Utils.findRequiredViewAsType(source, R.id.realName_signature, "field 'mSingerSignature'", TextView.class);
    target.mAddNewBeneficiary = Utils.findRequiredViewAsType(source, R.id.b_addnewbeneficiary, "field 'mAddNewBeneficiary'", Button.class);
    target.mSignatures = Utils.findRequiredViewAsType(source, R.id.ll_signatures, "field 'mSignatures'", LinearLayout.class);
    target.mAddNewSignure = Utils.findRequiredViewAsType(source, R.id.btn_addsignture, "field 'mAddNewSignure'", Button.class);
    target.mCheckboxcontext1 = Utils.findRequiredViewAsType(source, R.id.tv_checkboxcontext1, "field 'mCheckboxcontext1'", TextView.class);
    target.foTagEditor = Utils.findRequiredViewAsType(source, R.id.fte_tags, "field 'foTagEditor'", FOTagEditor.class);
    target.mSongname = Utils.findRequiredViewAsType(source, R.id.te_songname, "field 'mSongname'", EditText.class);
    target.mTvToGroup = Utils.findRequiredViewAsType(source, R.id.tv_songselectgroup, "field 'mTvToGroup'", TextView.class);
    target.mTvToGroupDes = Utils.findRequiredViewAsType(source, R.id.tv_publishdes, "field 'mTvToGroupDes'", TextView.class);
    target.mRLToGroup = Utils.findRequiredViewAsType(source, R.id.ll_publish_tv_group, "field 'mRLToGroup'", LinearLayout.class);
    target.mRLToSecting = Utils.findRequiredViewAsType(source, R.id.ll_selectsection, "field 'mRLToSecting'", LinearLayout.class);
    target.mSectiondes = Utils.findRequiredViewAsType(source, R.id.tv_sectiondes, "field 'mSectiondes'", TextView.class);
    target.mAgreeprivacy = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mAgreeprivacy'", CheckBox.class);
    target.emojiKeyboard = Utils.findRequiredViewAsType(source, R.id.emojicons_view, "field 'emojiKeyboard'", EmojiKeyboard.class);
    target.ckEmoticonInput = Utils.findRequiredViewAsType(source, R.id.emoticon_input, "field 'ckEmoticonInput'", CheckBox.class);
    target.clMoreLayout = Utils.findRequiredViewAsType(source, R.id.more_operation_layout, "field 'clMoreLayout'", PublishToolLayout.class);
    // emojiLayout is kept as a plain View with no cast, so any widget type with this id is
    // accepted.
    target.emojiLayout = Utils.findRequiredView(source, R.id.emoji_layout, "field 'emojiLayout'");
    target.mContentview = Utils.findRequiredViewAsType(source, R.id.sv_contentview, "field 'mContentview'", ScrollView.class);
    target.ll_frontcover = Utils.findRequiredViewAsType(source, R.id.ll_frontcover, "field 'll_frontcover'", LinearLayout.class);
    target.ll_backcover = Utils.findRequiredViewAsType(source, R.id.ll_backcover, "field 'll_backcover'", LinearLayout.class);
    target.chose_cover = Utils.findRequiredViewAsType(source, R.id.chose_cover, "field 'chose_cover'", Button.class);
    target.chose_default_cover = Utils.findRequiredViewAsType(source, R.id.chose_default_cover, "field 'chose_default_cover'", Button.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_like_varb, "field 'mSwitch'", SwitchCompat.class);
    // text_input is looked up only to attach a click listener. No activity field receives it, so
    // view7f0a0abc is its only reference here.
    view = Utils.findRequiredView(source, R.id.text_input, "method 'onClick'");
    view7f0a0abc = view;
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
    // Reads the target into a local before clearing the field, so the nulling below can still
    // reach the activity.
    PublishSongActivity target = this.target;
    // A second call fails fast here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the activity drop its view references. The activity must not use
    // these fields after unbind.
    target.mPublish = null;
    target.mBack = null;
    target.mLyrics = null;
    target.mBrowsesong = null;
    target.mBrowselyrics = null;
    target.mPublishSong = null;
    target.mSongurl = null;
    target.mLyricsurl = null;
    target.mAlbumpic = null;
    target.mAlbumpicBack = null;
    target.mInsppic = null;
    target.mClearinsppic = null;
    target.mAlbumpichintBack = null;
    target.mInsppichint = null;
    target.mInspirationdesc = null;
    target.mSingername = null;
    target.mComposername = null;
    target.mLyricsname = null;
    target.mRecordername = null;
    target.mBeneficiaries = null;
    target.mRecordName = null;
    target.mSinger = null;
    target.mSingerSignature = null;
    target.mAddNewBeneficiary = null;
    target.mSignatures = null;
    target.mAddNewSignure = null;
    target.mCheckboxcontext1 = null;
    target.foTagEditor = null;
    target.mSongname = null;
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
    target.ll_frontcover = null;
    target.ll_backcover = null;
    target.chose_cover = null;
    target.chose_default_cover = null;
    target.mSwitch = null;

    // Detaching the listeners stops the anonymous listeners, which hold the target, from
    // forwarding clicks to a torn-down activity. The view references are then dropped as well.
    view7f0a00d9.setOnClickListener(null);
    view7f0a00d9 = null;
    view7f0a0abc.setOnClickListener(null);
    view7f0a0abc = null;
  }
}
