/*
 * Holds typed references to fifteen views of the activity_upload_lyric layout, whose root must be
 * a LinearLayout. Both inflate methods build the tree from that layout and pass its root to bind.
 * bind looks up each view by id and passes them, with the root, to the private constructor.
 * Callers then read the public final fields and install getRoot. If any of the fifteen views is
 * absent, bind returns nothing and throws a NullPointerException that names the first missing id.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ActivityUploadLyricBinding implements ViewBinding {
  /**
   * The object bind received, cast to LinearLayout; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editFileName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final LinearLayout linearYy;

  /**
   * recycler1 to recycler4 share one type, so the compiler would accept two of them swapped in
   * bind's constructor call; the argument order there must follow the parameter order.
   */
  @NonNull
  public final RecyclerView recycler1;

  @NonNull
  public final RecyclerView recycler2;

  @NonNull
  public final RecyclerView recycler3;

  @NonNull
  public final RecyclerView recycler4;

  @NonNull
  public final ShapeLinearLayout relativeQp;

  @NonNull
  public final ShapeTextView tvAdd1;

  @NonNull
  public final ShapeTextView tvAdd2;

  @NonNull
  public final TextView tvDraft;

  @NonNull
  public final EditText tvLyricText;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ShapeTextView tvUp;

  /**
   * Private, so the only caller is bind, which passes sixteen references it has already checked
   * for null; because the fields are final, none is null once an instance exists.
   */
  private ActivityUploadLyricBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editFileName, @NonNull ImageView ivBack, @NonNull ImageView ivChoose,
      @NonNull LinearLayout linearYy, @NonNull RecyclerView recycler1,
      @NonNull RecyclerView recycler2, @NonNull RecyclerView recycler3,
      @NonNull RecyclerView recycler4, @NonNull ShapeLinearLayout relativeQp,
      @NonNull ShapeTextView tvAdd1, @NonNull ShapeTextView tvAdd2, @NonNull TextView tvDraft,
      @NonNull EditText tvLyricText, @NonNull TextView tvNum, @NonNull ShapeTextView tvUp) {
    this.rootView = rootView;
    this.editFileName = editFileName;
    this.ivBack = ivBack;
    this.ivChoose = ivChoose;
    this.linearYy = linearYy;
    this.recycler1 = recycler1;
    this.recycler2 = recycler2;
    this.recycler3 = recycler3;
    this.recycler4 = recycler4;
    this.relativeQp = relativeQp;
    this.tvAdd1 = tvAdd1;
    this.tvAdd2 = tvAdd2;
    this.tvDraft = tvDraft;
    this.tvLyricText = tvLyricText;
    this.tvNum = tvNum;
    this.tvUp = tvUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater still derives the root's
    // LayoutParams from parent but leaves the tree unattached; attaching happens below only on
    // request.
    View root = inflater.inflate(R.layout.activity_upload_lyric, parent, false);
    // A true attachToParent with a null parent reaches addView on null and throws
    // NullPointerException, so callers that attach must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout; rootView must itself be a LinearLayout,
   * otherwise the cast in the return throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static ActivityUploadLyricBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    // A lookup that returns null breaks out of this block, which skips the return and falls
    // through to the throw; the return is reached only when all fifteen lookups succeed.
    missingId: {
      id = R.id.editFileName;
      // The result is cast to the declared type, so a view with this id but of another class
      // throws ClassCastException here instead of producing null.
      EditText editFileName = ViewBindings.findChildViewById(rootView, id);
      if (editFileName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivChoose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.linearYy;
      LinearLayout linearYy = ViewBindings.findChildViewById(rootView, id);
      if (linearYy == null) {
        break missingId;
      }

      id = R.id.recycler1;
      RecyclerView recycler1 = ViewBindings.findChildViewById(rootView, id);
      if (recycler1 == null) {
        break missingId;
      }

      id = R.id.recycler2;
      RecyclerView recycler2 = ViewBindings.findChildViewById(rootView, id);
      if (recycler2 == null) {
        break missingId;
      }

      id = R.id.recycler3;
      RecyclerView recycler3 = ViewBindings.findChildViewById(rootView, id);
      if (recycler3 == null) {
        break missingId;
      }

      id = R.id.recycler4;
      RecyclerView recycler4 = ViewBindings.findChildViewById(rootView, id);
      if (recycler4 == null) {
        break missingId;
      }

      id = R.id.relativeQp;
      ShapeLinearLayout relativeQp = ViewBindings.findChildViewById(rootView, id);
      if (relativeQp == null) {
        break missingId;
      }

      id = R.id.tvAdd1;
      ShapeTextView tvAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd1 == null) {
        break missingId;
      }

      id = R.id.tvAdd2;
      ShapeTextView tvAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd2 == null) {
        break missingId;
      }

      id = R.id.tvDraft;
      TextView tvDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvDraft == null) {
        break missingId;
      }

      id = R.id.tvLyricText;
      EditText tvLyricText = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricText == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvUp;
      ShapeTextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      return new ActivityUploadLyricBinding((LinearLayout) rootView, editFileName, ivBack, ivChoose,
          linearYy, recycler1, recycler2, recycler3, recycler4, relativeQp, tvAdd1, tvAdd2, tvDraft,
          tvLyricText, tvNum, tvUp);
    }
    // id still holds the constant of the failed lookup; if only tvAdd2 and tvUp are absent, the
    // sequence stops at tvAdd2 and the message ends with the full resource name of R.id.tvAdd2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
