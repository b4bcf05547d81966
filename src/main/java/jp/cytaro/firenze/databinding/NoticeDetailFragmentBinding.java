/*
 * Gives typed entry points for inflating or binding the notice_detail_fragment layout, which
 * exposes no views or variables of its own. The inflate and bind overloads without a component
 * fill in DataBindingUtil.getDefaultComponent() and forward to the overloads that take one. Those
 * pass R.layout.notice_detail_fragment to ViewDataBinding.inflateInternal or bind.
 * NoticeDetailFragmentBindingImpl is the subclass that maps the views.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

/**
 * Binding for R.layout.notice_detail_fragment, an empty container.
 */
public abstract class NoticeDetailFragmentBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields a subclass watches;
   * NoticeDetailFragmentBindingImpl passes 0.
   */
  protected NoticeDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NoticeDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoticeDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<NoticeDetailFragmentBinding>inflateInternal(inflater, R.layout.notice_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NoticeDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoticeDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a root view with no parent, so the caller must add it to a
    // container itself.
    return ViewDataBinding.<NoticeDetailFragmentBinding>inflateInternal(inflater, R.layout.notice_detail_fragment, null, false, component);
  }

  public static NoticeDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoticeDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated notice_detail_fragment layout.
    return (NoticeDetailFragmentBinding)bind(component, view, R.layout.notice_detail_fragment);
  }
}
