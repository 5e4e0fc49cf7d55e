/*
 * Binds the fragment's three view fields: the constructor looks up the state view, recycler view
 * and retry button by id in the inflated view and assigns them to the fragment, and it fails when
 * a view is missing or has the wrong type. unbind nulls the fields and throws if it is called a
 * second time.
 */
package com.brimetro.musicbee.ui.tags;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;

public class BaseTagGalleryFragment_ViewBinding implements Unbinder {
    private BaseTagGalleryFragment target;

    public BaseTagGalleryFragment_ViewBinding(BaseTagGalleryFragment target, View source) {
        this.target = target;

        target.mStateView = Utils.findRequiredViewAsType(source, R.id.tag_gallery_status_view, "field 'mStateView'", MultiStateView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tag_gallery_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
    }

    @Override
    public void unbind() {
        BaseTagGalleryFragment target = this.target;
        // A second unbind ends up here, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStateView = null;
        target.mRecyclerView = null;
        target.mRetryBtn = null;
    }
}
