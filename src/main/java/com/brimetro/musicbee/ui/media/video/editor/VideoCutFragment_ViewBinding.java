/*
 * Binds VideoCutFragment's views with Butter Knife. The constructor finds each required view in
 * the inflated layout by ID and assigns it to the matching field, and unbind clears those fields
 * and the target.
 */
package com.brimetro.musicbee.ui.media.video.editor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.media.ThumbnailView;

public class VideoCutFragment_ViewBinding implements Unbinder {
    private VideoCutFragment target;

    public VideoCutFragment_ViewBinding(VideoCutFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the ID is missing or the view
        // has a different type.
        target.mVideoFrameList = Utils.findRequiredViewAsType(source, R.id.video_frame_list, "field 'mVideoFrameList'", RecyclerView.class);
        target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
        target.mTvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'mTvRange'", TextView.class);
        target.mThumbnailView = Utils.findRequiredViewAsType(source, R.id.thumbnail_editor, "field 'mThumbnailView'", ThumbnailView.class);
        target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VideoCutFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoFrameList = null;
        target.mTvDuration = null;
        target.mTvRange = null;
        target.mThumbnailView = null;
        target.mPbLoading = null;
    }
}
