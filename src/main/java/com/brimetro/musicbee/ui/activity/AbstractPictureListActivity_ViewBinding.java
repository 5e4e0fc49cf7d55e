/*
 * Binds AbstractPictureListActivity's toolbar, title, list, refresh layout, keyboard interceptor
 * and input view to its fields by resource id, and releases them again. The constructor looks each
 * id up in a source view and fails if any is absent or of the wrong type. unbind nulls every field
 * and may run only once per binding.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.InterceptFrameLayout;
import com.brimetro.musicbee.widget.KeyboardInputView;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

public class AbstractPictureListActivity_ViewBinding implements Unbinder {
    private AbstractPictureListActivity target;

    public AbstractPictureListActivity_ViewBinding(AbstractPictureListActivity target) {
        // The single-argument form searches the window's decor view, so it must run after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public AbstractPictureListActivity_ViewBinding(AbstractPictureListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted field name appears in that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolBack = Utils.findRequiredViewAsType(source, R.id.tool_back, "field 'toolBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_posts, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", PixSwipeRefreshLayout.class);
        target.interceptFrameLayout = Utils.findRequiredViewAsType(source, R.id.abstract_posts_keyboard_interceptor, "field 'interceptFrameLayout'", InterceptFrameLayout.class);
        target.keyboardInputView = Utils.findRequiredViewAsType(source, R.id.abstract_posts_list_input_view, "field 'keyboardInputView'", KeyboardInputView.class);
    }

    @Override
    public void unbind() {
        AbstractPictureListActivity target = this.target;
        // A second unbind fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views once the binding ends.
        target.mToolbar = null;
        target.toolBack = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.interceptFrameLayout = null;
        target.keyboardInputView = null;
    }
}
