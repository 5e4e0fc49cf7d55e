/*
 * Binds the activity_record_audio layout, whose children include the app's AudioView and
 * NonDraggableSeekBar views alongside ImageView controls and text labels. The inflate overloads
 * build the tree and hand its root to bind. bind resolves every field by id in declaration order
 * and calls the private constructor only when all are present; otherwise it throws naming the
 * first missing id. getRoot exposes the RelativeLayout root, which bind obtains by casting the
 * view it was given.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.view.AudioView;
import com.brimetro.musicbee.view.NonDraggableSeekBar;

public final class ActivityRecordAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Custom class from the app's view package; the layout must declare the audioView id on this
   * class, since bind assigns the looked-up view straight to this type.
   */
  @NonNull
  public final AudioView audioView;

  @NonNull
  public final ImageView btnConfirm;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as NonDraggableSeekBar despite the progressBar name, so the layout view with id
   * progressBar must be that class.
   */
  @NonNull
  public final NonDraggableSeekBar progressBar;

  /**
   * A nested RelativeLayout separate from rootView; both share the type, but only rootView comes
   * from the cast at the end of bind.
   */
  @NonNull
  public final RelativeLayout relative1;

  /**
   * Unlike the player layout's tv_all_time, this field's id is tvAllTime without underscores, so
   * the two screens do not share that id name.
   */
  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final ShapeTextView tvBd;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, after checking that every argument is non-null.
   */
  private ActivityRecordAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioView audioView, @NonNull ImageView btnConfirm, @NonNull ImageView btnPlay,
      @NonNull ImageView btnRecord, @NonNull ImageView ivBack,
      @NonNull NonDraggableSeekBar progressBar, @NonNull RelativeLayout relative1,
      @NonNull TextView tvAllTime, @NonNull ShapeTextView tvBd, @NonNull TextView tvFlag,
      @NonNull TextView tvKnow, @NonNull TextView tvRecord, @NonNull TextView tvTime2,
      @NonNull TextView tvTimer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.btnConfirm = btnConfirm;
    this.btnPlay = btnPlay;
    this.btnRecord = btnRecord;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.relative1 = relative1;
    this.tvAllTime = tvAllTime;
    this.tvBd = tvBd;
    this.tvFlag = tvFlag;
    this.tvKnow = tvKnow;
    this.tvRecord = tvRecord;
    this.tvTime2 = tvTime2;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not applied until the caller adds it to
   * a container, for example through setContentView.
   */
  @NonNull
  public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; when requested, the root is added below with addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_record_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from activity_record_audio; the cast at the end needs that root to
   * be a RelativeLayout.
   */
  @NonNull
  public static ActivityRecordAudioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view still in `id`.
    int id;
    // Lookups follow field order, so with audioView and tvTitle both absent only audioView appears
    // in the exception.
    missingId: {
      id = R.id.audioView;
      AudioView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      ImageView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      ImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      // This id is iv_back while the other ids here match their field names exactly.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      NonDraggableSeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relative1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.tvAllTime;
      TextView tvAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTime == null) {
        break missingId;
      }

      id = R.id.tvBd;
      ShapeTextView tvBd = ViewBindings.findChildViewById(rootView, id);
      if (tvBd == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvKnow;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvTime2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityRecordAudioBinding((RelativeLayout) rootView, audioView, btnConfirm,
          btnPlay, btnRecord, ivBack, progressBar, relative1, tvAllTime, tvBd, tvFlag, tvKnow,
          tvRecord, tvTime2, tvTimer, tvTitle);
    }
    // For a missing btnPlay, id holds R.id.btnPlay and the message ends with its full resource
    // name, such as package:id/btnPlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
