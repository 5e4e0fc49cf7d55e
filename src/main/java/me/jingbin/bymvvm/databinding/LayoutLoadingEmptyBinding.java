/*
 * Typed handle on the layout_loading_empty layout, exposing its empty-state TextView as
 * tvTipEmpty. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind
 * with R.layout.layout_loading_empty; the non-deprecated ones only add DataBindingUtil's default
 * component.
 */
package me.jingbin.bymvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.jingbin.bymvvm.R;

/**
 * Data binding of layout layout_loading_empty; LayoutLoadingEmptyBindingImpl binds it.
 */
public abstract class LayoutLoadingEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTipEmpty;

  /**
   * Receives tvTipEmpty from the Impl subclass after view mapping; the field is final, so the text
   * view itself is fixed and only its content can change.
   */
  protected LayoutLoadingEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTipEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTipEmpty = tvTipEmpty;
  }

  @NonNull
  public static LayoutLoadingEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingEmptyBinding>inflateInternal(inflater, R.layout.layout_loading_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoadingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root's layout params from XML are not
    // resolved against a parent and the caller must add the view itself.
    return ViewDataBinding.<LayoutLoadingEmptyBinding>inflateInternal(inflater, R.layout.layout_loading_empty, null, false, component);
  }

  public static LayoutLoadingEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoadingEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding runtime which binding class to build for the view.
    return (LayoutLoadingEmptyBinding)bind(component, view, R.layout.layout_loading_empty);
  }
}
