/*
 * Binds the single image view of a TimelineContentPicHolder from its row and releases it on
 * unbind.
 */
package com.brimetro.musicbee.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class TimelineContentPicAdapter$TimelineContentPicHolder_ViewBinding implements Unbinder {
  private TimelineContentPicAdapter.TimelineContentPicHolder target;

  public TimelineContentPicAdapter$TimelineContentPicHolder_ViewBinding(TimelineContentPicAdapter.TimelineContentPicHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no timeline_content_pic_iv view or that view is not an ImageView.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.timeline_content_pic_iv, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TimelineContentPicAdapter.TimelineContentPicHolder target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
