/*
 * Binds CardShareActivity's eight view fields to the views of its layout. Each lookup fails with
 * the field's name if the view is missing or has the wrong type. unbind nulls every field and
 * throws if it is called a second time. No listeners are set here; the activity installs its own
 * in setUpViews.
 */
package com.brimetro.musicbee.ui.account;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;

public class CardShareActivity_ViewBinding implements Unbinder {
    private CardShareActivity target;

    /**
     * Uses the window's decor view as the root, so the layout must already be set.
     */
    public CardShareActivity_ViewBinding(CardShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CardShareActivity_ViewBinding(CardShareActivity target, View source) {
        this.target = target;

        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.card_share_state_view, "field 'multiStateView'", MultiStateView.class);
        target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        // These three are bound as plain Views, so no type cast is checked.
        target.loadingView = Utils.findRequiredView(source, R.id.group_share_loading, "field 'loadingView'");
        target.mBackBtn = Utils.findRequiredView(source, R.id.share_back_button, "field 'mBackBtn'");
        target.mShareContainer = Utils.findRequiredView(source, R.id.share_container, "field 'mShareContainer'");
        target.saveButton = Utils.findRequiredViewAsType(source, R.id.group_share_save_button, "field 'saveButton'", Button.class);
        target.shareButton = Utils.findRequiredViewAsType(source, R.id.group_share_share_button, "field 'shareButton'", Button.class);
    }

    @Override
    public void unbind() {
        CardShareActivity target = this.target;
        // A second unbind call fails here, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiStateView = null;
        target.mRetryBtn = null;
        target.mWebView = null;
        // With loadingView nulled, beginLoadUrl and onFinish return early if they run afterwards.
        target.loadingView = null;
        target.mBackBtn = null;
        target.mShareContainer = null;
        target.saveButton = null;
        target.shareButton = null;
    }
}
