/*
 * Lets an implementing screen give one click listener to many views: ids go through its own
 * findViewById, and each view gets this object or the listener passed in; an id that resolves to
 * null throws NullPointerException.
 */
package me.jingbin.bymvvm.base.action;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * Routes the clicks of several views to this object's onClick.
 */
public interface ClickAction extends View.OnClickListener {

    <V extends View> V findViewById(@IdRes int id);

    default void setOnClickListener(@IdRes int... ids) {
        setOnClickListener(this, ids);
    }

    default void setOnClickListener(View.OnClickListener listener, @IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    default void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }
}
