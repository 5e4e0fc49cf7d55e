/*
 * Holds typed references to thirty-eight views of the activity_upload_works layout, whose root
 * must be a LinearLayout. The inflate methods create the tree from that layout and hand its root
 * to bind. bind fetches each view by id in a fixed order and, once all are found, passes them to
 * the private constructor, which only stores them. Every field is final and set once, so callers
 * can read the fields freely after bind returns but must do all listener, adapter and text setup
 * themselves. A missing view stops binding with a NullPointerException that names the first id not
 * found.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ActivityUploadWorksBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to LinearLayout; linear, linear1 and linearYy are separate
   * LinearLayouts found beneath it, and getRoot returns only this one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editFileName;

  @NonNull
  public final EditText editGoodsDetails;

  /**
   * Resolved from R.id.iv_back, an underscore id unlike most ids here; renaming the field does not
   * change which view is found.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivChoose;

  /**
   * Declared as TextView, unlike the ImageView fields around it; this type, the matching
   * constructor parameter and the lookup variable in bind must all agree, or the cast on lookup
   * throws ClassCastException.
   */
  @NonNull
  public final TextView ivProblem;

  /**
   * ivSwitch to ivSwitch4 are four independent ImageView references, each from its own id; code
   * that updates them together has to name each field.
   */
  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivSwitch2;

  @NonNull
  public final ImageView ivSwitch3;

  @NonNull
  public final ImageView ivSwitch4;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final ImageView ivUp3;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linearYy;

  /**
   * Five RecyclerViews are bound under two name patterns, recycler1 and recycler2 plus
   * recyclerView1 to recyclerView3; each field matches an id of identical spelling, so they are
   * five distinct views, not aliases.
   */
  @NonNull
  public final RecyclerView recycler1;

  @NonNull
  public final RecyclerView recycler2;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final RelativeLayout relativePrice;

  /**
   * ShapeLinearLayout comes from the com.hjq.shape library rather than the platform; the layout
   * must declare that class or a subclass under this id for the lookup cast to succeed.
   */
  @NonNull
  public final ShapeLinearLayout shapeLoad;

  @NonNull
  public final ShapeLinearLayout shapeMs;

  @NonNull
  public final ShapeLinearLayout shapePrice;

  @NonNull
  public final ShapeTextView tvAdd1;

  @NonNull
  public final ShapeTextView tvAdd2;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvConfTypeId;

  @NonNull
  public final TextView tvDraft;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvFlag1;

  /**
   * Typed EditText; R.id.tvLyricText is the same constant of the same R class that
   * ActivityUploadLyricBinding uses, but each bind searches only the root it is given, so which
   * view is found depends on that root.
   */
  @NonNull
  public final EditText tvLyricText;

  @NonNull
  public final TextView tvLyricTextNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitleFile;

  @NonNull
  public final ShapeTextView tvUp;

  /**
   * Many parameters share a type; for example, ten are declared TextView. The compiler accepts two
   * of these swapped in bind's call, so the argument order there must follow this parameter order
   * exactly.
   */
  private ActivityUploadWorksBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editFileName, @NonNull EditText editGoodsDetails, @NonNull ImageView ivBack,
      @NonNull ImageView ivCheck, @NonNull ImageView ivChoose, @NonNull TextView ivProblem,
      @NonNull ImageView ivSwitch, @NonNull ImageView ivSwitch2, @NonNull ImageView ivSwitch3,
      @NonNull ImageView ivSwitch4, @NonNull ImageView ivUp, @NonNull ImageView ivUp3,
      @NonNull LinearLayout linear, @NonNull LinearLayout linear1, @NonNull LinearLayout linearYy,
      @NonNull RecyclerView recycler1, @NonNull RecyclerView recycler2,
      @NonNull RecyclerView recyclerView1, @NonNull RecyclerView recyclerView2,
      @NonNull RecyclerView recyclerView3, @NonNull RelativeLayout relative,
      @NonNull RelativeLayout relativePrice, @NonNull ShapeLinearLayout shapeLoad,
      @NonNull ShapeLinearLayout shapeMs, @NonNull ShapeLinearLayout shapePrice,
      @NonNull ShapeTextView tvAdd1, @NonNull ShapeTextView tvAdd2, @NonNull TextView tvAgree,
      @NonNull TextView tvCharge, @NonNull TextView tvConfTypeId, @NonNull TextView tvDraft,
      @NonNull TextView tvFlag, @NonNull TextView tvFlag1, @NonNull EditText tvLyricText,
      @NonNull TextView tvLyricTextNum, @NonNull TextView tvPrice, @NonNull TextView tvTitleFile,
      @NonNull ShapeTextView tvUp) {
    // Only assignments happen here and no view is configured, so listeners and adapters are left
    // to the caller after bind returns.
    this.rootView = rootView;
    this.editFileName = editFileName;
    this.editGoodsDetails = editGoodsDetails;
    this.ivBack = ivBack;
    this.ivCheck = ivCheck;
    this.ivChoose = ivChoose;
    this.ivProblem = ivProblem;
    this.ivSwitch = ivSwitch;
    this.ivSwitch2 = ivSwitch2;
    this.ivSwitch3 = ivSwitch3;
    this.ivSwitch4 = ivSwitch4;
    this.ivUp = ivUp;
    this.ivUp3 = ivUp3;
    this.linear = linear;
    this.linear1 = linear1;
    this.linearYy = linearYy;
    this.recycler1 = recycler1;
    this.recycler2 = recycler2;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.relative = relative;
    this.relativePrice = relativePrice;
    this.shapeLoad = shapeLoad;
    this.shapeMs = shapeMs;
    this.shapePrice = shapePrice;
    this.tvAdd1 = tvAdd1;
    this.tvAdd2 = tvAdd2;
    this.tvAgree = tvAgree;
    this.tvCharge = tvCharge;
    this.tvConfTypeId = tvConfTypeId;
    this.tvDraft = tvDraft;
    this.tvFlag = tvFlag;
    this.tvFlag1 = tvFlag1;
    this.tvLyricText = tvLyricText;
    this.tvLyricTextNum = tvLyricTextNum;
    this.tvPrice = tvPrice;
    this.tvTitleFile = tvTitleFile;
    this.tvUp = tvUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root LinearLayout; all thirty-eight fields were found beneath it, so installing this
    // view installs them too.
    return rootView;
  }

  @NonNull
  public static ActivityUploadWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater gives the root no LayoutParams from the XML, leaving its
    // size to whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, so the parent only supplies
    // LayoutParams during inflation, and the add happens explicitly below.
    View root = inflater.inflate(R.layout.activity_upload_works, parent, false);
    // Requesting attachment with a null parent calls addView on null and throws
    // NullPointerException; the attach path needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree already inflated from this layout; rootView must be a LinearLayout, and the cast
   * in the final return runs only after all thirty-eight lookups succeed.
   */
  @NonNull
  public static ActivityUploadWorksBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    // Any null lookup leaves this block by break and skips the return; the statements after the
    // block therefore run only on failure.
    missingId: {
      id = R.id.editFileName;
      // The lookup result is cast to the variable's type, so a view found under this id but of
      // another class throws ClassCastException rather than yielding null.
      EditText editFileName = ViewBindings.findChildViewById(rootView, id);
      if (editFileName == null) {
        break missingId;
      }

      id = R.id.editGoodsDetails;
      EditText editGoodsDetails = ViewBindings.findChildViewById(rootView, id);
      if (editGoodsDetails == null) {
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

      id = R.id.ivChoose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.ivProblem;
      TextView ivProblem = ViewBindings.findChildViewById(rootView, id);
      if (ivProblem == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ivSwitch2;
      ImageView ivSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch2 == null) {
        break missingId;
      }

      id = R.id.ivSwitch3;
      ImageView ivSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch3 == null) {
        break missingId;
      }

      id = R.id.ivSwitch4;
      ImageView ivSwitch4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch4 == null) {
        break missingId;
      }

      id = R.id.ivUp;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.ivUp3;
      ImageView ivUp3 = ViewBindings.findChildViewById(rootView, id);
      if (ivUp3 == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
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

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.recyclerView3;
      RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.relativePrice;
      RelativeLayout relativePrice = ViewBindings.findChildViewById(rootView, id);
      if (relativePrice == null) {
        break missingId;
      }

      id = R.id.shapeLoad;
      ShapeLinearLayout shapeLoad = ViewBindings.findChildViewById(rootView, id);
      if (shapeLoad == null) {
        break missingId;
      }

      id = R.id.shapeMs;
      ShapeLinearLayout shapeMs = ViewBindings.findChildViewById(rootView, id);
      if (shapeMs == null) {
        break missingId;
      }

      id = R.id.shapePrice;
      ShapeLinearLayout shapePrice = ViewBindings.findChildViewById(rootView, id);
      if (shapePrice == null) {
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

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tvConfTypeId;
      TextView tvConfTypeId = ViewBindings.findChildViewById(rootView, id);
      if (tvConfTypeId == null) {
        break missingId;
      }

      id = R.id.tvDraft;
      TextView tvDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvDraft == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvFlag1;
      TextView tvFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag1 == null) {
        break missingId;
      }

      id = R.id.tvLyricText;
      EditText tvLyricText = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricText == null) {
        break missingId;
      }

      id = R.id.tvLyricTextNum;
      TextView tvLyricTextNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricTextNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitleFile;
      TextView tvTitleFile = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFile == null) {
        break missingId;
      }

      id = R.id.tvUp;
      ShapeTextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      // The argument list mirrors the constructor's parameter order; tvFlag and tvFlag1 are both
      // TextView, so exchanging them here would compile and bind each view to the other's field.
      return new ActivityUploadWorksBinding((LinearLayout) rootView, editFileName, editGoodsDetails,
          ivBack, ivCheck, ivChoose, ivProblem, ivSwitch, ivSwitch2, ivSwitch3, ivSwitch4, ivUp,
          ivUp3, linear, linear1, linearYy, recycler1, recycler2, recyclerView1, recyclerView2,
          recyclerView3, relative, relativePrice, shapeLoad, shapeMs, shapePrice, tvAdd1, tvAdd2,
          tvAgree, tvCharge, tvConfTypeId, tvDraft, tvFlag, tvFlag1, tvLyricText, tvLyricTextNum,
          tvPrice, tvTitleFile, tvUp);
    }
    // Reached only through a break, with id holding the failed lookup; if recyclerView2 and tvUp
    // were both absent, the sequence stops at recyclerView2 and the message ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
