/*
 * Gives typed access to the notification history list layout. It exposes the RecyclerView and
 * ProgressBar views the subclass maps and holds the viewModel variable that drives the progress
 * bar. setViewModel is abstract so the subclass can mark its dirty flags and schedule a rebind;
 * getViewModel returns the stored field. The inflate and bind overloads without a component
 * forward with DataBindingUtil.getDefaultComponent() to the overloads that pass
 * R.layout.notification_history_list_fragment to ViewDataBinding.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

/**
 * Binding for R.layout.notification_history_list_fragment: the history list and a progress
 * bar shown while the view model loads.
 */
public abstract class NotificationHistoryListFragmentBinding extends ViewDataBinding {
  /**
   * Slot 2 of the mapped views, found by its id; no binding expression writes to it, so its
   * adapter and items must be set by the caller.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  /**
   * Slot 1 of the mapped views; every rebind rewrites its visibility from the view model's
   * isProgressVisible value.
   */
  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * Set through setViewModel; while it is null, a rebind hides the progress bar.
   */
  @Bindable
  protected jp.cytaro.firenze.notice.list.NotificationHistoryListViewModel mViewModel;

  protected NotificationHistoryListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView list,
      android.widget.ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.progressBar = progressBar;
  }

  /**
   * The implementation stores the value in mViewModel, marks it dirty and requests a rebind;
   * getViewModel reads only that field.
   */
  public abstract void setViewModel(@Nullable jp.cytaro.firenze.notice.list.NotificationHistoryListViewModel viewModel);

  @Nullable
  public jp.cytaro.firenze.notice.list.NotificationHistoryListViewModel getViewModel() {
    // Returns the last value stored by setViewModel, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static NotificationHistoryListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationHistoryListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both parent-taking inflate paths end here with the layout id; attachToRoot decides whether
    // the result is added to root.
    return ViewDataBinding.<NotificationHistoryListFragmentBinding>inflateInternal(inflater, R.layout.notification_history_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationHistoryListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationHistoryListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NotificationHistoryListFragmentBinding>inflateInternal(inflater, R.layout.notification_history_list_fragment, null, false, component);
  }

  public static NotificationHistoryListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationHistoryListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so view must be the root of a notification_history_list_fragment layout.
    return (NotificationHistoryListFragmentBinding)bind(component, view, R.layout.notification_history_list_fragment);
  }
}
