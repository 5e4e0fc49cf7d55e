/*
 * Connects PlayerHistoryMarketFragment to its views by looking up tv_play_all and play_icon in the
 * given root view. It stores tv_play_all in the fragment and sends debounced clicks on both views
 * to playAll. unbind reverses these steps and throws IllegalStateException if it is called again
 * after bindings are cleared.
 */
package com.brimetro.musicbee.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class PlayerHistoryMarketFragment_ViewBinding implements Unbinder {
    private PlayerHistoryMarketFragment target;

    private View view2131364615;
    private View view2131363663;

    @UiThread
    public PlayerHistoryMarketFragment_ViewBinding(final PlayerHistoryMarketFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from the root; the text names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_play_all, "field 'tv_play_all' and method 'playAll'");
        target.tv_play_all = Utils.castView(view, R.id.tv_play_all, "field 'tv_play_all'", TextView.class);
        view2131364615 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playAll(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_icon, "method 'playAll'");
        view2131363663 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playAll(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerHistoryMarketFragment target = this.target;
        // The target is nulled right after this check, which is how a second unbind call is
        // detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_play_all = null;

        // Both listeners are cleared so the views no longer hold closures that reach the fragment.
        view2131364615.setOnClickListener(null);
        view2131364615 = null;
        view2131363663.setOnClickListener(null);
        view2131363663 = null;
    }
}
