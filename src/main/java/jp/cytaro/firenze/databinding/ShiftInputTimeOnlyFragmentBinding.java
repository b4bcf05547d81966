/*
 * Declares the view fields and bindable variables for the shift_input_time_only_fragment layout,
 * plus static ways to create the binding. The constructor stores every view reference once, so
 * those fields are final. The provider and a ShiftInputNotSelectableWorkTypeViewModel sit in
 * protected fields that the abstract setters fill in a subclass, and the getters return whatever
 * was last stored. The inflate overloads go through ViewDataBinding.inflateInternal with this
 * layout id, and bind wraps an existing view. Every overload without a component argument uses
 * DataBindingUtil's default component.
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
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputNotSelectableWorkTypeViewModel;
import jp.cytaro.firenze.ui.CustomMaterialToggleButton;

public abstract class ShiftInputTimeOnlyFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is non-null and assigned only in the constructor, so a reference held by a
   * caller stays valid for the binding's life.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView endColon;

  @NonNull
  public final TextView hyphen;

  @NonNull
  public final ConstraintLayout layoutEnd;

  @NonNull
  public final ConstraintLayout layoutHoliday;

  @NonNull
  public final LinearLayout layoutLabelDate;

  @NonNull
  public final ConstraintLayout layoutStart;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ConstraintLayout layoutWorkDuration;

  @NonNull
  public final CustomMaterialToggleButton mbRestRequest;

  @NonNull
  public final CustomMaterialToggleButton mbWorkRequest;

  @NonNull
  public final NumberPicker npEndHour;

  @NonNull
  public final NumberPicker npEndMinute;

  @NonNull
  public final NumberPicker npHolidayType;

  @NonNull
  public final NumberPicker npStartHour;

  @NonNull
  public final NumberPicker npStartMinute;

  @NonNull
  public final TextView startColon;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final MaterialButtonToggleGroup tgGroup;

  @NonNull
  public final TextView tvLabelDate;

  @NonNull
  public final TextView tvLabelDuration;

  @NonNull
  public final TextView tvLabelHolidayType;

  @NonNull
  public final TextView tvPublicHoliday;

  /**
   * Set only through a subclass's setProvider. It stays null until that runs, and getProvider
   * returns it as is.
   */
  @Bindable
  protected jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider mProvider;

  /**
   * Filled by a subclass's setViewModel, null until then, and returned as is by getViewModel.
   */
  @Bindable
  protected ShiftInputNotSelectableWorkTypeViewModel mViewModel;

  protected ShiftInputTimeOnlyFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, TextView endColon, TextView hyphen,
      ConstraintLayout layoutEnd, ConstraintLayout layoutHoliday, LinearLayout layoutLabelDate,
      ConstraintLayout layoutStart, LinearLayout layoutTitle,
      ConstraintLayout layoutWorkDuration, CustomMaterialToggleButton mbRestRequest,
      CustomMaterialToggleButton mbWorkRequest, NumberPicker npEndHour, NumberPicker npEndMinute,
      NumberPicker npHolidayType, NumberPicker npStartHour, NumberPicker npStartMinute,
      TextView startColon, TextView textView5, MaterialButtonToggleGroup tgGroup,
      TextView tvLabelDate, TextView tvLabelDuration, TextView tvLabelHolidayType,
      TextView tvPublicHoliday) {
    // _localFieldCount is passed through to ViewDataBinding unchanged. The remaining arguments are
    // stored in the same order they are declared.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.endColon = endColon;
    this.hyphen = hyphen;
    this.layoutEnd = layoutEnd;
    this.layoutHoliday = layoutHoliday;
    this.layoutLabelDate = layoutLabelDate;
    this.layoutStart = layoutStart;
    this.layoutTitle = layoutTitle;
    this.layoutWorkDuration = layoutWorkDuration;
    this.mbRestRequest = mbRestRequest;
    this.mbWorkRequest = mbWorkRequest;
    this.npEndHour = npEndHour;
    this.npEndMinute = npEndMinute;
    this.npHolidayType = npHolidayType;
    this.npStartHour = npStartHour;
    this.npStartMinute = npStartMinute;
    this.startColon = startColon;
    this.textView5 = textView5;
    this.tgGroup = tgGroup;
    this.tvLabelDate = tvLabelDate;
    this.tvLabelDuration = tvLabelDuration;
    this.tvLabelHolidayType = tvLabelHolidayType;
    this.tvPublicHoliday = tvPublicHoliday;
  }

  public abstract void setProvider(
      @Nullable jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider Provider);

  @Nullable
  public jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider getProvider() {
    return mProvider;
  }

  public abstract void setViewModel(
      @Nullable ShiftInputNotSelectableWorkTypeViewModel ViewModel);

  @Nullable
  public ShiftInputNotSelectableWorkTypeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShiftInputTimeOnlyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftInputTimeOnlyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and the type argument gives the result this
    // binding's type.
    return ViewDataBinding.<ShiftInputTimeOnlyFragmentBinding>inflateInternal(inflater, R.layout.shift_input_time_only_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftInputTimeOnlyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftInputTimeOnlyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attachToRoot, so the returned root view is not attached and
    // the caller must add it to a parent.
    return ViewDataBinding.<ShiftInputTimeOnlyFragmentBinding>inflateInternal(inflater, R.layout.shift_input_time_only_fragment, null, false, component);
  }

  public static ShiftInputTimeOnlyFragmentBinding bind(@NonNull View view) {
    // Delegates to the two-argument form with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShiftInputTimeOnlyFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the superclass bind result for this layout id to this binding type.
    return (ShiftInputTimeOnlyFragmentBinding)bind(component, view, R.layout.shift_input_time_only_fragment);
  }
}
