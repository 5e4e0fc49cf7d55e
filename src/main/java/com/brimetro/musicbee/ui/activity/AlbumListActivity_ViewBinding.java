/*
 * Binds the views of an AlbumListActivity layout into the activity's fields, and clears them again
 * when asked. The constructor looks up each view by resource id under a source view, checks that
 * it has the expected widget type, and stores it in the matching target field. unbind releases
 * every reference. The binding keeps hold of the target until unbind, and unbind may run only
 * once.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class AlbumListActivity_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can null the activity's fields; setting it to null marks the bindings
   * as cleared.
   */
  private AlbumListActivity target;

  public AlbumListActivity_ViewBinding(AlbumListActivity target) {
    // The window's decor view is the root of the whole window, so the lookups cover the content
    // view the activity has set. That view must already be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumListActivity_ViewBinding(AlbumListActivity target, View source) {
    this.target = target;

    // ButterKnife throws when the id is missing or the view is of another class, and the quoted
    // text names the field in the message. A layout without one of these ids stops binding at that
    // lookup, and the fields before it stay assigned.
    target.back = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'more'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.album_bg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'album_bg'", ImageView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_albumname, "field 'mAlbumName'", TextView.class);
    target.mAlbumSinger = Utils.findRequiredViewAsType(source, R.id.tv_singer, "field 'mAlbumSinger'", TextView.class);
    target.mAlbumDes = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mAlbumDes'", TextView.class);
    target.mFavoriteLayout = Utils.findRequiredViewAsType(source, R.id.follow_favorite_layout, "field 'mFavoriteLayout'", ConstraintLayout.class);
    target.mFavoriteImg = Utils.findRequiredViewAsType(source, R.id.follow_favorite_status, "field 'mFavoriteImg'", ImageView.class);
    target.mFavoriteNum = Utils.findRequiredViewAsType(source, R.id.follow_favorite_number, "field 'mFavoriteNum'", TextView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.follow_comment_layout, "field 'mCommentLayout'", ConstraintLayout.class);
    target.mCommentImg = Utils.findRequiredViewAsType(source, R.id.follow_comment_picture, "field 'mCommentImg'", ImageView.class);
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.follow_comment_number, "field 'mCommentNum'", TextView.class);
    target.mCollectionLayout = Utils.findRequiredViewAsType(source, R.id.follow_collection_layout, "field 'mCollectionLayout'", ConstraintLayout.class);
    target.mCollectionImg = Utils.findRequiredViewAsType(source, R.id.follow_collection_picture, "field 'mCollectionImg'", ImageView.class);
    target.mCollectionNum = Utils.findRequiredViewAsType(source, R.id.follow_collection_number, "field 'mCollectionNum'", TextView.class);
    target.mTransfer_Layout = Utils.findRequiredViewAsType(source, R.id.follow_transmit_layout, "field 'mTransfer_Layout'", ConstraintLayout.class);
    target.mTransmitImg = Utils.findRequiredViewAsType(source, R.id.follow_transmit_status, "field 'mTransmitImg'", ImageView.class);
    target.mTransmitNum = Utils.findRequiredViewAsType(source, R.id.follow_transmit_number, "field 'mTransmitNum'", TextView.class);
    target.mALbunContainer = Utils.findRequiredViewAsType(source, R.id.album_container, "field 'mALbunContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AlbumListActivity target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    // Dropping the view references lets the old view hierarchy be released; after this, the
    // activity must not use these fields.
    target.back = null;
    target.more = null;
    target.title = null;
    target.album_bg = null;
    target.mAvatar = null;
    target.mAlbumName = null;
    target.mAlbumSinger = null;
    target.mAlbumDes = null;
    target.mFavoriteLayout = null;
    target.mFavoriteImg = null;
    target.mFavoriteNum = null;
    target.mCommentLayout = null;
    target.mCommentImg = null;
    target.mCommentNum = null;
    target.mCollectionLayout = null;
    target.mCollectionImg = null;
    target.mCollectionNum = null;
    target.mTransfer_Layout = null;
    target.mTransmitImg = null;
    target.mTransmitNum = null;
    target.mALbunContainer = null;
  }
}
