/*
 * Declares the typed view holder for the shift input dialog layout. It exposes eleven views and
 * one nested binding, shiftInputLayout, as final fields. It holds two bindable variables, a
 * ShiftResourceProvider and a ShiftInputSelectableWorkTypeViewModel; concrete subclasses implement
 * their setters, and the getters return the stored fields. Instances come from the static inflate
 * overloads for shift_input_dialog_fragment, or from bind on an inflated view. Each overload
 * without a component argument passes DataBindingUtil's default component to the matching
 * deprecated one.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider;
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel;
import jp.cytaro.firenze.ui.CustomMaterialToggleButton;

public abstract class ShiftInputDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout layoutHoliday;

  @NonNull
  public final LinearLayout layoutLabelDate;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final CustomMaterialToggleButton mbRestRequest;

  @NonNull
  public final CustomMaterialToggleButton mbWorkRequest;

  @NonNull
  public final NumberPicker npHolidayType;

  /**
   * A binding object, not a view, so the included shift pattern layout's views and variables are
   * reached through its own fields.
   */
  @NonNull
  public final ShiftInputShiftPatternLayoutBinding shiftInputLayout;

  @NonNull
  public final MaterialButtonToggleGroup tgGroup;

  @NonNull
  public final TextView tvLabelDate;

  @NonNull
  public final TextView tvLabelHolidayType;

  @NonNull
  public final TextView tvPublicHoliday;

  /**
   * Both variables may be null, and each getter returns whatever was last stored in its field.
   */
  @Bindable
  protected ShiftResourceProvider mProvider;

  @Bindable
  protected ShiftInputSelectableWorkTypeViewModel mViewModel;

  /**
   * Stores each view and the nested binding exactly as passed, and gives _localFieldCount to the
   * base class for the subclass's observed slots.
   */
  protected ShiftInputDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, ConstraintLayout layoutHoliday,
      LinearLayout layoutLabelDate, LinearLayout layoutTitle,
      CustomMaterialToggleButton mbRestRequest, CustomMaterialToggleButton mbWorkRequest,
      NumberPicker npHolidayType, ShiftInputShiftPatternLayoutBinding shiftInputLayout,
      MaterialButtonToggleGroup tgGroup, TextView tvLabelDate, TextView tvLabelHolidayType,
      TextView tvPublicHoliday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.layoutHoliday = layoutHoliday;
    this.layoutLabelDate = layoutLabelDate;
    this.layoutTitle = layoutTitle;
    this.mbRestRequest = mbRestRequest;
    this.mbWorkRequest = mbWorkRequest;
    this.npHolidayType = npHolidayType;
    this.shiftInputLayout = shiftInputLayout;
    this.tgGroup = tgGroup;
    this.tvLabelDate = tvLabelDate;
    this.tvLabelHolidayType = tvLabelHolidayType;
    this.tvPublicHoliday = tvPublicHoliday;
  }

  /**
   * Left abstract; getProvider only reads mProvider, so an implementation must store into that
   * field for the getter to see the value.
   */
  public abstract void setProvider(@Nullable ShiftResourceProvider provider);

  @Nullable
  public ShiftResourceProvider getProvider() {
    return mProvider;
  }

  /**
   * The same applies here: getViewModel returns mViewModel, so an implementation has to assign
   * that field.
   */
  public abstract void setViewModel(@Nullable ShiftInputSelectableWorkTypeViewModel viewModel);

  @Nullable
  public ShiftInputSelectableWorkTypeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShiftInputDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftInputDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Like the shorter overload, but the caller picks the binding component; root supplies the
    // layout parameters, and attachToRoot decides whether the tree is added to it.
    return ViewDataBinding.<ShiftInputDialogFragmentBinding>inflateInternal(inflater, R.layout.shift_input_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftInputDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftInputDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root is not yet part of any
    // view hierarchy.
    return ViewDataBinding.<ShiftInputDialogFragmentBinding>inflateInternal(inflater, R.layout.shift_input_dialog_fragment, null, false, component);
  }

  public static ShiftInputDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShiftInputDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to have been inflated from shift_input_dialog_fragment.
    return (ShiftInputDialogFragmentBinding)bind(component, view, R.layout.shift_input_dialog_fragment);
  }
}
