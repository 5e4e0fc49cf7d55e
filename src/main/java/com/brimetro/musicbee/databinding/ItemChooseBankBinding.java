/*
 * Wraps one inflated layout with a LinearLayout root and three required children: two TextViews
 * and a ShapeTextView. The inflate methods create the view and pass it to bind. bind finds
 * tvBankCard, tvName and tvUnBind in that order and builds the binding from them, or throws naming
 * the first one missing.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ItemChooseBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBankCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvUnBind;

  /**
   * Private, so bind is the only way to get an instance with all three views filled.
   */
  private ItemChooseBankBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBankCard,
      @NonNull TextView tvName, @NonNull ShapeTextView tvUnBind) {
    this.rootView = rootView;
    this.tvBankCard = tvBankCard;
    this.tvName = tvName;
    this.tvUnBind = tvUnBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching is done by the addView call that follows,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_choose_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseBankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tvBankCard is absent, the error names it even when the other two are also missing,
      // because the search stops here.
      id = R.id.tvBankCard;
      TextView tvBankCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCard == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUnBind;
      ShapeTextView tvUnBind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnBind == null) {
        break missingId;
      }

      return new ItemChooseBankBinding((LinearLayout) rootView, tvBankCard, tvName, tvUnBind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
