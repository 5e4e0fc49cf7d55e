/*
 * Wires UserEarningsActivity's six view fields to views found under a root and routes clicks from
 * five views to its onClick. Each clickable view is also kept in its own numbered field so unbind
 * can later remove that listener. unbind clears the activity fields first, then each listener and
 * stored view, and throws if called a second time because the target is already null.
 */
package com.brimetro.musicbee.ui.account.earning;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

public class UserEarningsActivity_ViewBinding implements Unbinder {
    private UserEarningsActivity target;

    /**
     * Each numbered field keeps one click-wired view only so unbind can reach it to remove the
     * listener.
     */
    private View view2131364899;

    private View view2131362460;

    private View view2131362399;

    private View view2131362389;

    private View view2131362395;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * when this runs.
     */
    public UserEarningsActivity_ViewBinding(UserEarningsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserEarningsActivity_ViewBinding(final UserEarningsActivity target, View source) {
        this.target = target;

        View view;
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", PixSwipeRefreshLayout.class);
        target.allEarnings = Utils.findRequiredViewAsType(source, R.id.user_all_earnings, "field 'allEarnings'", TextView.class);
        target.settledEarnings = Utils.findRequiredViewAsType(source, R.id.settled_earnings, "field 'settledEarnings'", TextView.class);
        target.estimateEarnings = Utils.findRequiredViewAsType(source, R.id.estimate_earnings, "field 'estimateEarnings'", TextView.class);
        // Bound as a plain View with no cast; its click handling is set by the activity in
        // initData, not here.
        target.mBackBtn = Utils.findRequiredView(source, R.id.user_earnings_back, "field 'mBackBtn'");
        // One lookup serves both the field and the click listener, and the description names both
        // for the error message if the view is missing.
        view = Utils.findRequiredView(source, R.id.user_earnings_raiders, "field 'mRaiders' and method 'onClick'");
        target.mRaiders = Utils.castView(view, R.id.user_earnings_raiders, "field 'mRaiders'", TextView.class);
        view2131364899 = view;
        // The debouncing listener drops clicks that arrive in quick succession before calling
        // onClick with the clicked view, whose id picks the switch branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four views have no activity field; they are looked up only to attach the shared
        // click handler.
        view = Utils.findRequiredView(source, R.id.estimate_earnings_title, "method 'onClick'");
        view2131362460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.earnings_withdraw_layout, "method 'onClick'");
        view2131362399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.earnings_detail_layout, "method 'onClick'");
        view2131362389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.earnings_ranking_layout, "method 'onClick'");
        view2131362395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserEarningsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.allEarnings = null;
        target.settledEarnings = null;
        target.estimateEarnings = null;
        target.mBackBtn = null;
        target.mRaiders = null;

        // The anonymous listeners capture the activity, so they are detached before the view
        // references are dropped to stop the views from keeping it reachable.
        view2131364899.setOnClickListener(null);
        view2131364899 = null;
        view2131362460.setOnClickListener(null);
        view2131362460 = null;
        view2131362399.setOnClickListener(null);
        view2131362399 = null;
        view2131362389.setOnClickListener(null);
        view2131362389 = null;
        view2131362395.setOnClickListener(null);
        view2131362395 = null;
    }
}
