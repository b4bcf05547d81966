/*
 * Gives typed access to the single DatePicker of the date_time_picker layout, set once in the
 * protected constructor and read through the final dpAnyDatePicker field. Its static inflate and
 * bind overloads all route through ViewDataBinding helpers keyed by R.layout.date_time_picker,
 * with the shorter forms supplying DataBindingUtil.getDefaultComponent() as the component.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public abstract class DateTimePickerBinding extends ViewDataBinding {
  @NonNull
  public final DatePicker dpAnyDatePicker;

  /**
   * The subclass must pass the DatePicker found in the inflated tree; the field is final and
   * cannot be swapped later.
   */
  protected DateTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DatePicker dpAnyDatePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dpAnyDatePicker = dpAnyDatePicker;
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the picker's tree to root; a null root means no parent layout params
    // apply.
    return ViewDataBinding.<DateTimePickerBinding>inflateInternal(inflater, R.layout.date_time_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree detached, suiting a caller that hands the root view to a dialog itself.
    return ViewDataBinding.<DateTimePickerBinding>inflateInternal(inflater, R.layout.date_time_picker, null, false, component);
  }

  public static DateTimePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DateTimePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from date_time_picker makes this cast succeed.
    return (DateTimePickerBinding) bind(component, view, R.layout.date_time_picker);
  }
}
