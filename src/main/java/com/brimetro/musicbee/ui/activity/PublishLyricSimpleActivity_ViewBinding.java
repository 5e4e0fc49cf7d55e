/*
 * Injects the lyric screen's five views by id and clears them again on unbind. The one-argument
 * constructor binds against the activity window's decor view, so it can only run after the content
 * view is set.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class PublishLyricSimpleActivity_ViewBinding implements Unbinder {
  private PublishLyricSimpleActivity target;

  @UiThread
  public PublishLyricSimpleActivity_ViewBinding(PublishLyricSimpleActivity target) {
    // Delegates to the two-argument constructor, using the decor view as the root to search for
    // each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishLyricSimpleActivity_ViewBinding(PublishLyricSimpleActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view has
    // another type; the quoted field name goes into that message.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.publish_back, "field 'mBackBtn'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.publish_title, "field 'mTitle'", TextView.class);
    target.publish_btn = Utils.findRequiredViewAsType(source, R.id.publish_btn, "field 'publish_btn'", ImageButton.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
    target.mLimit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'mLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishLyricSimpleActivity target = this.target;
    // unbind works once: it drops the target and nulls every field, and a second call throws
    // instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitle = null;
    target.publish_btn = null;
    target.mContent = null;
    target.mLimit = null;
  }
}
