/*
 * Maps the activity_bind_card layout's views to typed fields: six edit fields, two images, a text
 * view and a shape button under a LinearLayout root. Instances come from bind, either directly or
 * through the inflate overloads that build the tree first. bind resolves all ten views by ID and
 * builds the binding, or throws naming the first ID it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ActivityBindCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting bind's argument, so the layout's top element must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editBank;

  @NonNull
  public final EditText editBranch;

  @NonNull
  public final EditText editCard;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final ShapeTextView tvSure;

  /**
   * Private. bind is its only caller and passes ten views it has already found.
   */
  private ActivityBindCardBinding(@NonNull LinearLayout rootView, @NonNull EditText editBank,
      @NonNull EditText editBranch, @NonNull EditText editCard, @NonNull EditText editCode,
      @NonNull EditText editName, @NonNull EditText editPhone, @NonNull ImageView ivBack,
      @NonNull ImageView ivCheck, @NonNull TextView tvCode, @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.editBank = editBank;
    this.editBranch = editBranch;
    this.editCard = editCard;
    this.editCode = editCode;
    this.editName = editName;
    this.editPhone = editPhone;
    this.ivBack = ivBack;
    this.ivCheck = ivCheck;
    this.tvCode = tvCode;
    this.tvSure = tvSure;
  }

  /**
   * Returns the bound root itself, so edits through it affect the displayed layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityBindCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still gives the root layout params for parent's type.
    // Attaching happens only through addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_bind_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for the ten IDs in field order. If an ID occurs more than
   * once, the first match in child order is used.
   */
  @NonNull
  public static ActivityBindCardBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its ID.
    int id;
    // Example: with editBank and editBranch present but editCard absent, id stays R.id.editCard
    // when the break skips the return.
    missingId: {
      id = R.id.editBank;
      EditText editBank = ViewBindings.findChildViewById(rootView, id);
      if (editBank == null) {
        break missingId;
      }

      id = R.id.editBranch;
      EditText editBranch = ViewBindings.findChildViewById(rootView, id);
      if (editBranch == null) {
        break missingId;
      }

      id = R.id.editCard;
      EditText editCard = ViewBindings.findChildViewById(rootView, id);
      if (editCard == null) {
        break missingId;
      }

      id = R.id.editCode;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editPhone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Only reached after all ten views were found. A root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new ActivityBindCardBinding((LinearLayout) rootView, editBank, editBranch, editCard,
          editCode, editName, editPhone, ivBack, ivCheck, tvCode, tvSure);
    }
    // Only a break leads here, so id is the first missing view's ID, converted to its qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
