/*
 * Declares the binding for the shift_auto_input_item layout. It holds final references to the
 * row's image button, separator, day-of-week label, work-duration label and root ConstraintLayout,
 * plus three bindable variables: provider, view model and day item. The static inflate and bind
 * factories pass the fixed layout resource to ViewDataBinding, which returns the concrete subclass
 * for that layout. The setters are abstract so the subclass can store the value, mark it dirty and
 * schedule a rebind. The getters only return what a setter last stored.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.shift.feature.shiftlist.autoinput.ShiftAutoInputConfigViewModel;
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider;
import jp.cytaro.firenze.shift.model.ShiftDayOfWeek;

public abstract class ShiftAutoInputItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibCheckBox;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvDayOfWeek;

  @NonNull
  public final TextView tvWorkDurationOrRest;

  @NonNull
  public final ConstraintLayout workContentLayout;

  /**
   * Bindable variables are written only through the abstract setters, so reading them through a
   * getter before any setter call gives null.
   */
  @Bindable
  protected ShiftResourceProvider mProvider;

  @Bindable
  protected ShiftAutoInputConfigViewModel mViewModel;

  @Bindable
  protected ShiftDayOfWeek mItem;

  /**
   * View arguments arrive already located in the inflated hierarchy by the subclass, and
   * _localFieldCount goes straight to ViewDataBinding as the number of observed field slots.
   */
  protected ShiftAutoInputItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibCheckBox, View separator, TextView tvDayOfWeek, TextView tvWorkDurationOrRest,
      ConstraintLayout workContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibCheckBox = ibCheckBox;
    this.separator = separator;
    this.tvDayOfWeek = tvDayOfWeek;
    this.tvWorkDurationOrRest = tvWorkDurationOrRest;
    this.workContentLayout = workContentLayout;
  }

  /**
   * Implementations must also flag the change and request a rebind, so assigning mProvider
   * directly would leave the views showing old values.
   */
  public abstract void setProvider(@Nullable ShiftResourceProvider provider);

  @Nullable
  public ShiftResourceProvider getProvider() {
    return mProvider;
  }

  public abstract void setViewModel(@Nullable ShiftAutoInputConfigViewModel viewModel);

  @Nullable
  public ShiftAutoInputConfigViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setItem(@Nullable ShiftDayOfWeek item);

  @Nullable
  public ShiftDayOfWeek getItem() {
    return mItem;
  }

  @NonNull
  public static ShiftAutoInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, and the caller chooses whether to give a
    // parent and attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftAutoInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the returned binding always matches shift_auto_input_item.
    return ViewDataBinding.<ShiftAutoInputItemBinding>inflateInternal(inflater, R.layout.shift_auto_input_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftAutoInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftAutoInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<ShiftAutoInputItemBinding>inflateInternal(inflater, R.layout.shift_auto_input_item, null, false, component);
  }

  public static ShiftAutoInputItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShiftAutoInputItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated shift_auto_input_item, and the result is cast to
    // this type.
    return (ShiftAutoInputItemBinding)bind(component, view, R.layout.shift_auto_input_item);
  }
}
