/*
 * Declares the typed view holder for the shift date jump dialog layout. It exposes eight views of
 * that layout as final fields and holds one bindable view model, whose setter a concrete subclass
 * must implement. The static inflate methods create an instance by inflating
 * R.layout.shift_date_jump_dialog_fragment, and the bind methods wrap a view that is already
 * inflated. Each overload without a component argument passes DataBindingUtil's default component
 * to the matching deprecated overload.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.shift.feature.shiftlist.datejump.ShiftDateJumpViewModel;
import jp.cytaro.firenze.ui.CustomMaterialToggleButton;

public abstract class ShiftDateJumpDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DatePicker dpAnyDatePicker;

  @NonNull
  public final CustomMaterialToggleButton mbAnyDay;

  @NonNull
  public final CustomMaterialToggleButton mbToday;

  @NonNull
  public final CustomMaterialToggleButton mbUnsubmittedDays;

  @NonNull
  public final NumberPicker npShiftDatePicker;

  @NonNull
  public final MaterialButtonToggleGroup tgGroup;

  @NonNull
  public final TextView tvLabelDay;

  /**
   * getShiftDateJumpViewModel reads this field back; it may be null, and it stays null until the
   * subclass setter stores a value.
   */
  @Bindable
  protected ShiftDateJumpViewModel mShiftDateJumpViewModel;

  /**
   * Takes views already located by the subclass and stores each one as given; _localFieldCount
   * tells the base class how many observed-field slots the subclass will use.
   */
  protected ShiftDateJumpDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, DatePicker dpAnyDatePicker,
      CustomMaterialToggleButton mbAnyDay, CustomMaterialToggleButton mbToday,
      CustomMaterialToggleButton mbUnsubmittedDays, NumberPicker npShiftDatePicker,
      MaterialButtonToggleGroup tgGroup, TextView tvLabelDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.dpAnyDatePicker = dpAnyDatePicker;
    this.mbAnyDay = mbAnyDay;
    this.mbToday = mbToday;
    this.mbUnsubmittedDays = mbUnsubmittedDays;
    this.npShiftDatePicker = npShiftDatePicker;
    this.tgGroup = tgGroup;
    this.tvLabelDay = tvLabelDay;
  }

  /**
   * Left abstract; getShiftDateJumpViewModel only reads mShiftDateJumpViewModel, so an
   * implementation must store into that field for the getter to see the value.
   */
  public abstract void setShiftDateJumpViewModel(@Nullable ShiftDateJumpViewModel shiftDateJumpViewModel);

  @Nullable
  public ShiftDateJumpViewModel getShiftDateJumpViewModel() {
    return mShiftDateJumpViewModel;
  }

  /**
   * Follows LayoutInflater's contract: root supplies the layout parameters, and attachToRoot
   * decides whether the inflated tree is added to root.
   */
  @NonNull
  public static ShiftDateJumpDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftDateJumpDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShiftDateJumpDialogFragmentBinding>inflateInternal(inflater, R.layout.shift_date_jump_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftDateJumpDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftDateJumpDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot set to false, so the caller has to add the
    // returned root view to a hierarchy itself.
    return ViewDataBinding.<ShiftDateJumpDialogFragmentBinding>inflateInternal(inflater, R.layout.shift_date_jump_dialog_fragment, null, false, component);
  }

  /**
   * Wraps an existing view; the cast in the two-argument form expects a view inflated from
   * shift_date_jump_dialog_fragment.
   */
  public static ShiftDateJumpDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShiftDateJumpDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ShiftDateJumpDialogFragmentBinding)bind(component, view, R.layout.shift_date_jump_dialog_fragment);
  }
}
