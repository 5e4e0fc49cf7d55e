/*
 * Binds the five layout views that TelBookFragment uses into its fields by id and clears them
 * again on unbind.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;

public class TelBookFragment_ViewBinding implements Unbinder {

    private TelBookFragment target;

    @UiThread
    public TelBookFragment_ViewBinding(TelBookFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if a view id is missing or the view has another type; the
        // quoted field name appears in that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRecyclerView'", RecyclerView.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.recommend_state_view, "field 'mStatusView'", MultiStateView.class);
        target.mEmptyViewPermission = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyViewPermission'", LinearLayout.class);
        target.mTvPermissionOpen = Utils.findRequiredViewAsType(source, R.id.permission_open, "field 'mTvPermissionOpen'", TextView.class);
        target.mServerDataLocalEmpty = Utils.findRequiredViewAsType(source, R.id.server_data_local_empty_layout, "field 'mServerDataLocalEmpty'", LinearLayout.class);
    }

    /**
     * Can run only once, because target is cleared on the first call.
     */
    @Override
    @CallSuper
    public void unbind() {
        TelBookFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding on to views after unbind.
        target.mRecyclerView = null;
        target.mStatusView = null;
        target.mEmptyViewPermission = null;
        target.mTvPermissionOpen = null;
        target.mServerDataLocalEmpty = null;
    }
}
