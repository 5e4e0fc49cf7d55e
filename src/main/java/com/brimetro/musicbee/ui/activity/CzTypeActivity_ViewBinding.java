/*
 * Connects six views of CzTypeActivity to its oncClick method and disconnects them again on
 * unbind. Each view is found by id and kept in its own field so unbind can reach it later. Each
 * one gets a DebouncingOnClickListener that passes the clicked view to oncClick. No view fields of
 * the activity are set; only listeners are attached.
 */
package com.brimetro.musicbee.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class CzTypeActivity_ViewBinding implements Unbinder {

    /**
     * Not null from construction until unbind, and it also serves as the marker that tells unbind
     * whether it has already run.
     */
    private CzTypeActivity target;
    /**
     * Each of these six fields holds one bound view so that unbind can remove its listener. They
     * are set in the constructor and set to null in unbind.
     */
    private View view2131361996;
    private View view2131363808;
    private View view2131363809;
    private View view2131363810;
    private View view2131363811;
    private View view2131364413;


    /**
     * Uses the window's decor view as the search root, so the whole activity layout is searched.
     */
    public CzTypeActivity_ViewBinding(CzTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is declared final so the anonymous listeners below can capture it.
     */
    public CzTypeActivity_ViewBinding(final CzTypeActivity target, View source) {
        this.target = target;

        // A single local is reused for every lookup; each result is copied into its field before
        // the next lookup overwrites it.
        View view;
        // findRequiredView throws if the id is missing, and the message names oncClick as the
        // method that needed the view.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
        view2131361996 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
        // oncClick once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oncClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_1, "method 'oncClick'");
        view2131363808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oncClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_2, "method 'oncClick'");
        view2131363809 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oncClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_3, "method 'oncClick'");
        view2131363810 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oncClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_4, "method 'oncClick'");
        view2131363811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oncClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_drafts, "method 'oncClick'");
        view2131364413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oncClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // A second call throws, because the first one sets target to null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {

            target = null;
            // Each listener is removed before its reference is dropped, so after unbind these
            // views no longer call into the activity.
            view2131361996.setOnClickListener(null);
            view2131361996 = null;
            view2131363808.setOnClickListener(null);
            view2131363808 = null;
            view2131363809.setOnClickListener(null);
            view2131363809 = null;
            view2131363810.setOnClickListener(null);
            view2131363810 = null;
            view2131363811.setOnClickListener(null);
            view2131363811 = null;
            view2131364413.setOnClickListener(null);
            view2131364413 = null;

        }
    }

}
