/*
 * Fills DraftActivity's four view fields from its layout by id and sets them back to null on
 * unbind; each binding can be unbound only once.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.SlideRecyclerView;

public class DraftActivity_ViewBinding implements Unbinder {
    private DraftActivity target;

    @UiThread
    public DraftActivity_ViewBinding(DraftActivity target) {
        // The decor view as search root covers every view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DraftActivity_ViewBinding(DraftActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, if the id is missing or the view
        // has a different type, such as a rcv_list that is not a SlideRecyclerView.
        target.back = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title'", TextView.class);
        target.state_view = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'state_view'", MultiStateView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRecycleView'", SlideRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DraftActivity target = this.target;
        // A second unbind throws here, because the first call has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.back = null;
        target.title = null;
        target.state_view = null;
        target.mRecycleView = null;
    }
}
