/*
 * Injects the picture screen's four views by id and clears them on unbind. The one-argument
 * constructor uses the activity window's decor view as the search root, so the content view must
 * already be set.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class PublishPictureSimpleActivity_ViewBinding implements Unbinder {
  private PublishPictureSimpleActivity target;

  @UiThread
  public PublishPictureSimpleActivity_ViewBinding(PublishPictureSimpleActivity target) {
    // Delegates to the two-argument constructor with the decor view as the view tree to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishPictureSimpleActivity_ViewBinding(PublishPictureSimpleActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, naming
    // the field in the message. The publish button is bound as an ImageView here.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.publish_back, "field 'mBackBtn'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.publish_title, "field 'mTitle'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.publish_recycleview, "field 'mRecycleView'", RecyclerView.class);
    target.mPublish = Utils.findRequiredViewAsType(source, R.id.publish_btn, "field 'mPublish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPictureSimpleActivity target = this.target;
    // A second unbind throws, since the target is cleared on the first call before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitle = null;
    target.mRecycleView = null;
    target.mPublish = null;
  }
}
