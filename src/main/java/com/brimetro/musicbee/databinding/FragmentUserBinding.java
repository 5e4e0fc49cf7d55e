/*
 * Gives typed access to the fragment_user layout. inflate builds the tree and passes it to bind,
 * which finds the rounded image, row containers, refresh container, login area and many text views
 * by ID. bind then hands them positionally to the private constructor. Every lookup must succeed
 * before an instance exists, so all public fields are non-null and fixed for the binding's life.
 * The lookups run in field order and stop at the first absent ID, which is the only one named in
 * the thrown exception. bind works on any already-inflated tree, not only one made by inflate.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentUserBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as LinearLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is set once by the constructor from a successful lookup in bind, so
   * none can be null after construction.
   */
  @NonNull
  public final RoundedImageView img;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final LinearLayout linear4;

  @NonNull
  public final LinearLayout linearSm;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relativeLogin;

  /**
   * Each field name matches the R.id constant bind uses to look it up, for example tvSign with
   * R.id.tvSign, so the two change together.
   */
  @NonNull
  public final TextView tvBusiness;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvCreateManage;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvM;

  @NonNull
  public final TextView tvMePush1;

  @NonNull
  public final TextView tvMePush2;

  @NonNull
  public final TextView tvMePush3;

  @NonNull
  public final TextView tvMePush4;

  @NonNull
  public final TextView tvMoeny;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvNum3;

  @NonNull
  public final TextView tvNum4;

  @NonNull
  public final TextView tvProtection;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSignedBy;

  @NonNull
  public final TextView tvSm1;

  @NonNull
  public final TextView tvSm2;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvVote;

  @NonNull
  public final TextView tvWorkManage;

  /**
   * Arguments are positional, and most share the TextView type. Swapping two of them in the call
   * from bind still compiles but binds each field to the other's view, so that call must keep the
   * parameter order.
   */
  private FragmentUserBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView img,
      @NonNull LinearLayout linear1, @NonNull LinearLayout linear2, @NonNull LinearLayout linear3,
      @NonNull LinearLayout linear4, @NonNull LinearLayout linearSm,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relativeLogin,
      @NonNull TextView tvBusiness, @NonNull TextView tvCollect, @NonNull TextView tvCopyright,
      @NonNull TextView tvCreateManage, @NonNull TextView tvDes, @NonNull TextView tvFans,
      @NonNull TextView tvFollow, @NonNull TextView tvFriend, @NonNull TextView tvLook,
      @NonNull TextView tvM, @NonNull TextView tvMePush1, @NonNull TextView tvMePush2,
      @NonNull TextView tvMePush3, @NonNull TextView tvMePush4, @NonNull TextView tvMoeny,
      @NonNull TextView tvMsg, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvNum2, @NonNull TextView tvNum3, @NonNull TextView tvNum4,
      @NonNull TextView tvProtection, @NonNull TextView tvService, @NonNull TextView tvSet,
      @NonNull TextView tvSign, @NonNull TextView tvSignedBy, @NonNull TextView tvSm1,
      @NonNull TextView tvSm2, @NonNull TextView tvValue, @NonNull TextView tvVote,
      @NonNull TextView tvWorkManage) {
    this.rootView = rootView;
    this.img = img;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.linear4 = linear4;
    this.linearSm = linearSm;
    this.refreshLayout = refreshLayout;
    this.relativeLogin = relativeLogin;
    this.tvBusiness = tvBusiness;
    this.tvCollect = tvCollect;
    this.tvCopyright = tvCopyright;
    this.tvCreateManage = tvCreateManage;
    this.tvDes = tvDes;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvFriend = tvFriend;
    this.tvLook = tvLook;
    this.tvM = tvM;
    this.tvMePush1 = tvMePush1;
    this.tvMePush2 = tvMePush2;
    this.tvMePush3 = tvMePush3;
    this.tvMePush4 = tvMePush4;
    this.tvMoeny = tvMoeny;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvNum4 = tvNum4;
    this.tvProtection = tvProtection;
    this.tvService = tvService;
    this.tvSet = tvSet;
    this.tvSign = tvSign;
    this.tvSignedBy = tvSignedBy;
    this.tvSm1 = tvSm1;
    this.tvSm2 = tvSm2;
    this.tvValue = tvValue;
    this.tvVote = tvVote;
    this.tvWorkManage = tvWorkManage;
  }

  /**
   * Returns the view passed to bind, so for a tree made by inflate it is the inflated
   * fragment_user root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to derive layout params from, so the root's own
    // layout attributes take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root rather than parent. Parent
    // is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any add, so a missing ID throws with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Declared outside the block so it survives the break and still holds the last ID tried.
    int id;
    // Each check breaks out of this labeled block on null. Falling through to the return means
    // success, so the code after the block runs only on a failed lookup.
    missingId: {
      // Each id assignment comes before its lookup, so a break leaves id on the view that was
      // missing. For example, if only tvSign is absent, every lookup up to tvSet succeeds and the
      // message names tvSign.
      id = R.id.img;
      // The generic lookup takes its type from the variable. A view with this ID but of another
      // class therefore fails with ClassCastException here, not with the missing-ID message.
      RoundedImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear3;
      LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.linear4;
      LinearLayout linear4 = ViewBindings.findChildViewById(rootView, id);
      if (linear4 == null) {
        break missingId;
      }

      id = R.id.linearSm;
      LinearLayout linearSm = ViewBindings.findChildViewById(rootView, id);
      if (linearSm == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Lookups stop at the first failure, so later views are never searched when an earlier one
      // is absent. The message names only one ID even if several are missing.
      id = R.id.relativeLogin;
      RelativeLayout relativeLogin = ViewBindings.findChildViewById(rootView, id);
      if (relativeLogin == null) {
        break missingId;
      }

      id = R.id.tvBusiness;
      TextView tvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvBusiness == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvCopyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tvCreateManage;
      TextView tvCreateManage = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateManage == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvFriend;
      TextView tvFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tvLook;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tvM;
      TextView tvM = ViewBindings.findChildViewById(rootView, id);
      if (tvM == null) {
        break missingId;
      }

      id = R.id.tvMePush1;
      TextView tvMePush1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMePush1 == null) {
        break missingId;
      }

      id = R.id.tvMePush2;
      TextView tvMePush2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMePush2 == null) {
        break missingId;
      }

      id = R.id.tvMePush3;
      TextView tvMePush3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMePush3 == null) {
        break missingId;
      }

      id = R.id.tvMePush4;
      TextView tvMePush4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMePush4 == null) {
        break missingId;
      }

      // tvMoeny is looked up by the ID spelled exactly this way, so the layout ID and the R.id
      // constant must match it.
      id = R.id.tvMoeny;
      TextView tvMoeny = ViewBindings.findChildViewById(rootView, id);
      if (tvMoeny == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      // tvNum has no digit suffix while tvNum2 to tvNum4 do. Each is a distinct ID and is looked
      // up separately.
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvNum2;
      TextView tvNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tvNum3;
      TextView tvNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum3 == null) {
        break missingId;
      }

      id = R.id.tvNum4;
      TextView tvNum4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum4 == null) {
        break missingId;
      }

      id = R.id.tvProtection;
      TextView tvProtection = ViewBindings.findChildViewById(rootView, id);
      if (tvProtection == null) {
        break missingId;
      }

      id = R.id.tvService;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tvSet;
      TextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tvSignedBy;
      TextView tvSignedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvSignedBy == null) {
        break missingId;
      }

      id = R.id.tvSm1;
      TextView tvSm1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSm1 == null) {
        break missingId;
      }

      id = R.id.tvSm2;
      TextView tvSm2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSm2 == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tvVote;
      TextView tvVote = ViewBindings.findChildViewById(rootView, id);
      if (tvVote == null) {
        break missingId;
      }

      // This is the last lookup. Only when it succeeds does control reach the constructor call
      // below.
      id = R.id.tvWorkManage;
      TextView tvWorkManage = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkManage == null) {
        break missingId;
      }

      // The root cast requires fragment_user's top view to be a LinearLayout, matching the
      // rootView field type.
      return new FragmentUserBinding((LinearLayout) rootView, img, linear1, linear2, linear3,
          linear4, linearSm, refreshLayout, relativeLogin, tvBusiness, tvCollect, tvCopyright,
          tvCreateManage, tvDes, tvFans, tvFollow, tvFriend, tvLook, tvM, tvMePush1, tvMePush2,
          tvMePush3, tvMePush4, tvMoeny, tvMsg, tvName, tvNum, tvNum2, tvNum3, tvNum4, tvProtection,
          tvService, tvSet, tvSign, tvSignedBy, tvSm1, tvSm2, tvValue, tvVote, tvWorkManage);
    }
    // getResourceName turns the numeric ID into its full name for the message, for example
    // com.brimetro.musicbee:id/tvVote. It relies on the ID existing in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need no try block. A
    // layout mismatch therefore surfaces as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
