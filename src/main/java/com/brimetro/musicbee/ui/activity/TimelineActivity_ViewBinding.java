/*
 * Looks up eleven views of TimelineActivity by id and assigns them to its package-visible fields,
 * then nulls them all in unbind. Each lookup goes through findRequiredViewAsType, which fails with
 * the quoted field name if the id is missing or the view has a different type. The layout ids and
 * the field types therefore have to stay in step.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.ScrollViewSwipeRefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TimelineActivity_ViewBinding implements Unbinder {
    private TimelineActivity target;

    public TimelineActivity_ViewBinding(TimelineActivity target) {
        // Searches the whole window under the decor view, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public TimelineActivity_ViewBinding(TimelineActivity target, View source) {
        this.target = target;

        target.mback_buttonBack = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'mback_buttonBack'", ImageView.class);
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTextViewTitle'", TextView.class);
        target.mTextViewRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mTextViewRight'", ImageView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", ScrollViewSwipeRefreshLayout.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.timeline_smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timeline_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.ll_record = Utils.findRequiredViewAsType(source, R.id.timeline_ll_record, "field 'll_record'", LinearLayout.class);
        target.ll_lyric = Utils.findRequiredViewAsType(source, R.id.timeline_ll_lyric, "field 'll_lyric'", LinearLayout.class);
        target.ll_picture = Utils.findRequiredViewAsType(source, R.id.timeline_ll_picture, "field 'll_picture'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.timeline_scrollView, "field 'scrollView'", NestedScrollView.class);
        // This is the container whose content and empty states TimelineActivity switches after
        // each load.
        target.mStateView = Utils.findRequiredViewAsType(source, R.id.groups_post_status_view, "field 'mStateView'", MultiStateView.class);
    }

    @Override
    public void unbind() {
        TimelineActivity target = this.target;
        // A second unbind throws, because the first call clears target before it nulls the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mback_buttonBack = null;
        target.mTextViewTitle = null;
        target.mTextViewRight = null;
        target.mRefreshView = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.ll_record = null;
        target.ll_lyric = null;
        target.ll_picture = null;
        target.scrollView = null;
        target.mStateView = null;
    }
}
