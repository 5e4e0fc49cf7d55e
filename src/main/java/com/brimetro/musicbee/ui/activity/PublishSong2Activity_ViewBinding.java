/*
 * Finds each required child view of the publish-song screen by resource id, checks it against its
 * declared class and stores it in the matching field of the target activity. It also routes clicks
 * on two views to the activity's onClick through debouncing listeners. The constructor does every
 * lookup in one pass and keeps the two clickable views so unbind can later detach their listeners.
 * unbind nulls every stored field, listener and its own target reference, so it works once; a
 * second call throws IllegalStateException.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.EmojiKeyboard;
import com.brimetro.musicbee.widget.PublishToolLayout;
import com.brimetro.musicbee.widget.mentions.edit.MentionEditText;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Holds the activity between binding and unbinding; a null target means the bindings are already
 * cleared.
 */
public class PublishSong2Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; unbind treats a null value here as proof
   * that it has already run.
   */
  private PublishSong2Activity target;

  /**
   * Kept so unbind can remove the publish button's click listener; the activity's own mPublish
   * field is nulled separately.
   */
  private View mPublishClickView;

  /**
   * The text input view has no field on the activity, so this reference is unbind's only way to
   * reach it and detach its listener.
   */
  private View mTextInputClickView;

  /**
   * Uses the window's decor view as the search root, so every id looked up below must exist
   * somewhere in the activity's view hierarchy.
   */
  @UiThread
  public PublishSong2Activity_ViewBinding(PublishSong2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSong2Activity_ViewBinding(final PublishSong2Activity target, View source) {
    this.target = target;

    View view;
    // The publish button is both stored in a field and given a click handler, so its description
    // names both. The untyped view is cast in a separate step so the same reference can be reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.b_publishsong, "field 'mPublish' and method 'onClick'");
    target.mPublish = Utils.castView(view, R.id.b_publishsong, "field 'mPublish'", Button.class);
    mPublishClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // dispatched, so a quick double tap on publish reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each remaining field is found and cast in a single call. The lookups are independent of each
    // other, so their order makes no difference.
    target.mEtLyric = Utils.findRequiredViewAsType(source, R.id.et_lyric, "field 'mEtLyric'", EditText.class);
    target.mLyricNum = Utils.findRequiredViewAsType(source, R.id.lyric_number, "field 'mLyricNum'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.ib_backpubsong, "field 'mBack'", ImageButton.class);
    target.mLyrics = Utils.findRequiredViewAsType(source, R.id.te_lyrics, "field 'mLyrics'", TextView.class);
    target.ll_lyrics = Utils.findRequiredViewAsType(source, R.id.ll_lyrics, "field 'll_lyrics'", LinearLayout.class);
    target.mBrowsesong = Utils.findRequiredViewAsType(source, R.id.b_browsesong, "field 'mBrowsesong'", Button.class);
    target.mBrowselyrics = Utils.findRequiredViewAsType(source, R.id.b_browselyrics, "field 'mBrowselyrics'", Button.class);
    target.mPublishSong = Utils.findRequiredViewAsType(source, R.id.publish_song_ll, "field 'mPublishSong'", ConstraintLayout.class);
    target.mFileTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mFileTitleLayout'", ConstraintLayout.class);
    target.mSongurl = Utils.findRequiredViewAsType(source, R.id.tv_songurl, "field 'mSongurl'", TextView.class);
    target.mLyricsurl = Utils.findRequiredViewAsType(source, R.id.tv_lyricsurl, "field 'mLyricsurl'", TextView.class);
    target.mAlbumpic = Utils.findRequiredViewAsType(source, R.id.iv_albumpic, "field 'mAlbumpic'", ImageView.class);
    target.mAlbumpicBack = Utils.findRequiredViewAsType(source, R.id.iv_albumpicback, "field 'mAlbumpicBack'", ImageView.class);
    target.mInsppic = Utils.findRequiredViewAsType(source, R.id.iv_insppic, "field 'mInsppic'", ImageView.class);
    target.mClearinsppic = Utils.findRequiredViewAsType(source, R.id.iv_clearinsppic, "field 'mClearinsppic'", ImageView.class);
    target.mAlbumpichintBack = Utils.findRequiredViewAsType(source, R.id.tv_albumpichintback, "field 'mAlbumpichintBack'", TextView.class);
    target.mInsppichint = Utils.findRequiredViewAsType(source, R.id.tv_insppichint, "field 'mInsppichint'", TextView.class);
    // The layout must declare the custom MentionEditText class for this id, or the type check
    // fails.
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
    // Uses the untyped lookup, so any view class is accepted as the emoji container.
    target.emojiLayout = Utils.findRequiredView(source, R.id.emoji_layout, "field 'emojiLayout'");
    target.mContentview = Utils.findRequiredViewAsType(source, R.id.sv_contentview, "field 'mContentview'", ScrollView.class);
    target.ll_frontcover = Utils.findRequiredViewAsType(source, R.id.ll_frontcover, "field 'll_frontcover'", LinearLayout.class);
    target.ll_backcover = Utils.findRequiredViewAsType(source, R.id.ll_backcover, "field 'll_backcover'", LinearLayout.class);
    target.chose_cover = Utils.findRequiredViewAsType(source, R.id.chose_cover, "field 'chose_cover'", Button.class);
    target.chose_default_cover = Utils.findRequiredViewAsType(source, R.id.chose_default_cover, "field 'chose_default_cover'", Button.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_like_varb, "field 'mSwitch'", SwitchCompat.class);
    target.mFlSection = Utils.findRequiredViewAsType(source, R.id.fl_section, "field 'mFlSection'", FlowLayout.class);
    target.mTagFl = Utils.findRequiredViewAsType(source, R.id.fl_tags, "field 'mTagFl'", FlowLayout.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover_img_view, "field 'mCover'", RoundedImageView.class);
    // This view is looked up only for its click handler and is not stored on the activity. Both
    // clickable views call the same onClick, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.text_input, "method 'onClick'");
    mTextInputClickView = view;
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
    // The field is copied into a local before being nulled, so the field clears that follow can
    // still reach the activity.
    PublishSong2Activity target = this.target;
    // A second unbind finds the target already null and throws rather than repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the view tree. Code that reads
    // these fields after unbind gets null.
    target.mPublish = null;
    target.mEtLyric = null;
    target.mLyricNum = null;
    target.mBack = null;
    target.mLyrics = null;
    target.ll_lyrics = null;
    target.mBrowsesong = null;
    target.mBrowselyrics = null;
    target.mPublishSong = null;
    target.mFileTitleLayout = null;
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
    target.mFlSection = null;
    target.mTagFl = null;
    target.mCover = null;

    // The anonymous listeners capture the activity. Removing them stops the views from keeping it
    // reachable after unbind.
    mPublishClickView.setOnClickListener(null);
    mPublishClickView = null;
    mTextInputClickView.setOnClickListener(null);
    mTextInputClickView = null;
  }
}
