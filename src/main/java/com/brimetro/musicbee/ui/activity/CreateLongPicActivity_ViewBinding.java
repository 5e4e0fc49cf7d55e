/*
 * Looks up the five views that CreateLongPicActivity uses, by their ids, and stores them in the
 * activity's package-visible fields. unbind sets the same fields back to null. The one-argument
 * constructor searches the activity's whole decor view, and each binding can be unbound only once.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class CreateLongPicActivity_ViewBinding implements Unbinder {
    private CreateLongPicActivity target;

    @UiThread
    public CreateLongPicActivity_ViewBinding(CreateLongPicActivity target) {
        // The window's decor view is the search root, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateLongPicActivity_ViewBinding(CreateLongPicActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, if the id is not found
        // or the view has a different type.
        target.mback_buttonBack = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'mback_buttonBack'", ImageView.class);
        target.mTextViewRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mTextViewRight'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timeline_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.timeline_scrollView, "field 'scrollView'", NestedScrollView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.createlong_tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateLongPicActivity target = this.target;
        // A second unbind throws here, because the first call has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mback_buttonBack = null;
        target.mTextViewRight = null;
        target.mRecyclerView = null;
        target.scrollView = null;
        target.tv_time = null;
    }
}
