/*
 * ButterKnife binding for IHomePageFragment: the constructor looks up each annotated view in the
 * given source view and assigns it to the fragment's matching field, and unbind nulls those same
 * fields. Utils.findRequiredView throws if an id is missing, so every bound id must exist in the
 * bound layout.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class IHomePageFragment_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, so a second unbind call fails with IllegalStateException.
     */
    private IHomePageFragment target;

    @UiThread
    public IHomePageFragment_ViewBinding(IHomePageFragment target, View source) {
        this.target = target;

        target.mScrollView = Utils.findRequiredView(source, R.id.pull_to_refresh_scroll_view, "field 'mScrollView'");
        target.mNetworkErrorView = Utils.findRequiredView(source, R.id.network_error_layout, "field 'mNetworkErrorView'");
        // The AsType variants also cast the view, failing if it has a different class.
        target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        target.mEmptyLayoutView = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayoutView'");
        target.mEmptyImageView = Utils.findRequiredViewAsType(source, R.id.empty_image_view, "field 'mEmptyImageView'", ImageView.class);
        target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text_view, "field 'mEmptyTextView'", TextView.class);
        target.mEmptyBtn = Utils.findRequiredViewAsType(source, R.id.empty_btn_view, "field 'mEmptyBtn'", Button.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IHomePageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.mNetworkErrorView = null;
        target.mRetryBtn = null;
        target.mLoadingView = null;
        target.mEmptyLayoutView = null;
        target.mEmptyImageView = null;
        target.mEmptyTextView = null;
        target.mEmptyBtn = null;
        target.mRecyclerView = null;
    }
}
