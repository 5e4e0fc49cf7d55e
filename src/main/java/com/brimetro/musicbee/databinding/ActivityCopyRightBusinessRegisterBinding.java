/*
 * Binds the views of the activity_copy_right_business_register layout to typed fields, so callers
 * reach them without their own id lookups. There are two ways to get an instance: inflate builds
 * the layout and hands its root to bind, or a caller runs bind on a view tree it already has. bind
 * resolves nine child ids in a fixed order and either returns a filled instance or throws, so a
 * returned binding holds no null view.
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

public final class ActivityCopyRightBusinessRegisterBinding implements ViewBinding {
  /**
   * Top of the bound tree; it is kept private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edit1;

  @NonNull
  public final EditText edit2;

  @NonNull
  public final EditText edit3;

  @NonNull
  public final EditText edit4;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBusinessLicense;

  @NonNull
  public final ImageView ivxj;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final ShapeTextView tvSure;

  /**
   * Private, so bind is the only path shown to an instance, and bind passes only views it has
   * already checked for null.
   */
  private ActivityCopyRightBusinessRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edit1, @NonNull EditText edit2, @NonNull EditText edit3,
      @NonNull EditText edit4, @NonNull ImageView ivBack, @NonNull ImageView ivBusinessLicense,
      @NonNull ImageView ivxj, @NonNull TextView tvAddress, @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.edit3 = edit3;
    this.edit4 = edit4;
    this.ivBack = ivBack;
    this.ivBusinessLicense = ivBusinessLicense;
    this.ivxj = ivxj;
    this.tvAddress = tvAddress;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyRightBusinessRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters from a container and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyRightBusinessRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with parent used only for layout parameters; attaching by hand
    // below lets bind see the same root either way.
    View root = inflater.inflate(R.layout.activity_copy_right_business_register, parent, false);
    // A true flag requires a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyRightBusinessRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.edit1;
      EditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit2;
      EditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.edit3;
      EditText edit3 = ViewBindings.findChildViewById(rootView, id);
      if (edit3 == null) {
        break missingId;
      }

      id = R.id.edit4;
      EditText edit4 = ViewBindings.findChildViewById(rootView, id);
      if (edit4 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBusinessLicense;
      ImageView ivBusinessLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessLicense == null) {
        break missingId;
      }

      id = R.id.ivxj;
      ImageView ivxj = ViewBindings.findChildViewById(rootView, id);
      if (ivxj == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other type fails this cast after all nine
      // lookups have passed.
      return new ActivityCopyRightBusinessRegisterBinding((LinearLayout) rootView, edit1, edit2,
          edit3, edit4, ivBack, ivBusinessLicense, ivxj, tvAddress, tvSure);
    }
    // id still holds the last value set before the break, which is the failed lookup. For example,
    // if the four edit fields and iv_back resolve but ivBusinessLicense does not, the message
    // names ivBusinessLicense.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
