/*
 * Exposes the RecyclerView and question TextView of the shift_update_confirm_dialog_fragment
 * layout and one bindable ShiftUpdateConfirmViewModel, whose setter is abstract while the getter
 * returns the stored field. Instances come from the inflate or bind overloads; those without a
 * component argument fetch DataBindingUtil's default component and delegate to the ones that take
 * it.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.shift.feature.shiftlist.updateconfirm.ShiftUpdateConfirmViewModel;

public abstract class ShiftUpdateConfirmDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvAsk;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it, or null before any call.
   */
  @Bindable
  protected ShiftUpdateConfirmViewModel mViewModel;

  protected ShiftUpdateConfirmDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, TextView tvAsk) {
    // Component, root and local field count go to the base class before the list and question
    // views are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.tvAsk = tvAsk;
  }

  /**
   * Left to the subclass, which decides whether setting the view model touches the views.
   */
  public abstract void setViewModel(@Nullable ShiftUpdateConfirmViewModel viewModel);

  @Nullable
  public ShiftUpdateConfirmViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShiftUpdateConfirmDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftUpdateConfirmDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root stays
    // detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.shift_update_confirm_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftUpdateConfirmDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftUpdateConfirmDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the root gets no parent layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.shift_update_confirm_dialog_fragment, null, false, component);
  }

  @NonNull
  public static ShiftUpdateConfirmDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftUpdateConfirmDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks which binding ViewDataBinding builds; the cast narrows it to this type.
    return (ShiftUpdateConfirmDialogFragmentBinding)bind(component, view, R.layout.shift_update_confirm_dialog_fragment);
  }
}
