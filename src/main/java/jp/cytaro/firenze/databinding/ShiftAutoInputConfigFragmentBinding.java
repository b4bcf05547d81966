/*
 * Exposes the shift auto-input config layout as a typed binding. The list and description views
 * are fixed when it is built, and the view model is held for the layout's expressions. Static
 * factories either inflate the layout or attach to a view already inflated from it, and each goes
 * through ViewDataBinding with the shift_auto_input_config_fragment layout id. A subclass supplies
 * setViewModel and the binding work.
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
import jp.cytaro.firenze.shift.feature.shiftlist.autoinput.ShiftAutoInputConfigViewModel;

public abstract class ShiftAutoInputConfigFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvDescription;

  /**
   * Read by getViewModel and assigned by the subclass's setViewModel; it is null until a view
   * model is set.
   */
  @Bindable
  protected ShiftAutoInputConfigViewModel mViewModel;

  /**
   * Receives views the subclass has already located; _localFieldCount sizes the base class's table
   * of observed objects.
   */
  protected ShiftAutoInputConfigFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.tvDescription = tvDescription;
  }

  public abstract void setViewModel(
      @Nullable ShiftAutoInputConfigViewModel viewModel);

  @Nullable
  public ShiftAutoInputConfigViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflating with a parent lets the layout's root layout parameters be resolved against it;
   * attachToRoot decides whether the new view is also added to that parent.
   */
  @NonNull
  public static ShiftAutoInputConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftAutoInputConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShiftAutoInputConfigFragmentBinding>inflateInternal(inflater, R.layout.shift_auto_input_config_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is not attached and its layout parameters stay
   * unresolved until it is added somewhere.
   */
  @NonNull
  public static ShiftAutoInputConfigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftAutoInputConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShiftAutoInputConfigFragmentBinding>inflateInternal(inflater, R.layout.shift_auto_input_config_fragment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from shift_auto_input_config_fragment instead of
   * inflating a new one; the cast relies on that layout id.
   */
  public static ShiftAutoInputConfigFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShiftAutoInputConfigFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ShiftAutoInputConfigFragmentBinding)bind(component, view, R.layout.shift_auto_input_config_fragment);
  }
}
