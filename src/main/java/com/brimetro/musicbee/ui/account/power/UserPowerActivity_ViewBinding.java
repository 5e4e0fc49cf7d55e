/*
 * Connects UserPowerActivity's annotated view fields and its click handler to a layout's views,
 * and undoes that connection. The constructor looks up each required view by id and casts it to
 * the field's type. unbind clears every field and the one click listener it set, and it may run
 * only once per binding.
 */
package com.brimetro.musicbee.ui.account.power;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;

public class UserPowerActivity_ViewBinding implements Unbinder {
    private UserPowerActivity target;

    private View view2131362090;

    @UiThread
    public UserPowerActivity_ViewBinding(UserPowerActivity target) {
        // Without an explicit root, views are searched in the activity window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserPowerActivity_ViewBinding(UserPowerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.powerPercent = Utils.findRequiredViewAsType(source, R.id.user_power_percent, "field 'powerPercent'", TextView.class);
        target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.time_current, "field 'tvCurrentTime'", TextView.class);
        target.pbCurrentPower = Utils.findRequiredViewAsType(source, R.id.user_power_progress, "field 'pbCurrentPower'", ImageView.class);
        target.mStateView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStateView'", MultiStateView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.user_power_scroll_view, "field 'mScrollView'", NestedScrollView.class);
        // The record link is both a field and a click target, so the view is also kept in its own
        // field for unbind to detach the listener.
        view = Utils.findRequiredView(source, R.id.consume_record, "field 'mConsumeRecordBtn' and method 'oncClick'");
        target.mConsumeRecordBtn = Utils.castView(view, R.id.consume_record, "field 'mConsumeRecordBtn'", TextView.class);
        view2131362090 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, then forwards each accepted click to the activity's oncClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.oncClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserPowerActivity target = this.target;
        // A second unbind fails here because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.mToolbar = null;
        target.powerPercent = null;
        target.tvCurrentTime = null;
        target.pbCurrentPower = null;
        target.mStateView = null;
        target.mWebView = null;
        target.mRetryBtn = null;
        target.mScrollView = null;
        target.mConsumeRecordBtn = null;

        // The click listener captures the activity, so it is detached along with the stored view
        // reference.
        view2131362090.setOnClickListener(null);
        view2131362090 = null;
    }
}
