/*
 * Holds direct references to the two views of the shift_list_item_9_loading layout, a
 * ConstraintLayout container and a ProgressBar, and no bindable variables. Instances come from
 * inflating that layout or from binding a view already inflated from it. Each overload without a
 * component argument fetches DataBindingUtil's default component and forwards to the overload that
 * takes one, which hands the layout id to ViewDataBinding.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public abstract class ShiftListItem9LoadingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutContainerRoot;

  @NonNull
  public final ProgressBar progressBar2;

  protected ShiftListItem9LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutContainerRoot, ProgressBar progressBar2) {
    // The base class takes the binding component, the root view and the count of observed local
    // fields before the two view references are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainerRoot = layoutContainerRoot;
    this.progressBar2 = progressBar2;
  }

  @NonNull
  public static ShiftListItem9LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftListItem9LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view
    // stays detached from it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.shift_list_item_9_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftListItem9LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftListItem9LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root has no parent and no layout parameters
    // from one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.shift_list_item_9_loading, null, false, component);
  }

  @NonNull
  public static ShiftListItem9LoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftListItem9LoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the cast
    // narrows the result to this type.
    return (ShiftListItem9LoadingBinding)bind(component, view, R.layout.shift_list_item_9_loading);
  }
}
