/*
 * Lets any class that can supply a Context read strings, colours, drawables and system services.
 * Every default method goes through getContext, the one method an implementer must write.
 */
package me.jingbin.bymvvm.base.action;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * desc   : 获取资源相关接口
 */
public interface ResourcesAction {

    default Resources getResources() {
        return getContext().getResources();
    }

    default String getString(int id) {
        return getContext().getString(id);
    }

    default String getString(int id, Object... formatArgs) {
        return getResources().getString(id, formatArgs);
    }

    default Drawable getDrawable(int id) {
        // ContextCompat chooses the right lookup for the running platform version, so callers need
        // no version checks.
        return ContextCompat.getDrawable(getContext(), id);
    }

    default int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    default <S> S getSystemService(Class<S> serviceClass) {
        return ContextCompat.getSystemService(getContext(), serviceClass);
    }

    /**
     * 获取 Ui 的上下文
     */
    Context getContext();

}
