/*
 * Exposes the auto-input dialog layout as a typed binding. It holds eleven views plus the binding
 * of an included pattern layout, and two bindable variables: a resource provider and a selectable
 * work-type view model. Subclasses implement both setters and push the values into the views. The
 * static factories either inflate shift_auto_input_dialog_fragment or wrap an existing view, all
 * through ViewDataBinding. Each getter returns what its setter last stored, or null before any
 * call.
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

public abstract class ShiftAutoInputDialogFragmentBinding extends ViewDataBinding {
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

  /**
   * The holiday-type picker; the subclass keeps its displayed value and value list in step with
   * the view model in both directions.
   */
  @NonNull
  public final NumberPicker npHolidayType;

  /**
   * A binding rather than a view; the subclass forwards the provider, the view model and the
   * lifecycle owner to it and runs its bindings from its own pass.
   */
  @NonNull
  public final ShiftInputShiftPatternLayoutBinding shiftInputLayout;

  /**
   * The toggle group whose selected value is bound two ways to the view model's shift type group.
   */
  @NonNull
  public final MaterialButtonToggleGroup tgGroup;

  @NonNull
  public final TextView tvLabelDate;

  @NonNull
  public final TextView tvLabelHolidayType;

  @NonNull
  public final TextView tvPublicHoliday;

  /**
   * Stored by setProvider and passed down to the included pattern layout during a binding pass.
   */
  @Bindable
  protected ShiftResourceProvider mProvider;

  /**
   * Stored by setViewModel; its LiveData values drive the picker and the toggle group.
   */
  @Bindable
  protected ShiftInputSelectableWorkTypeViewModel mViewModel;

  /**
   * Views arrive already located, in the order declared here; _localFieldCount sizes the base
   * class's table of observed objects.
   */
  protected ShiftAutoInputDialogFragmentBinding(Object _bindingComponent, View _root,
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
   * Implementations store the provider and schedule a rebind; getProvider then returns whatever
   * was stored last, including null.
   */
  public abstract void setProvider(@Nullable ShiftResourceProvider provider);

  @Nullable
  public ShiftResourceProvider getProvider() {
    return mProvider;
  }

  /**
   * Implementations store the view model and schedule a rebind that rereads its LiveData values.
   */
  public abstract void setViewModel(
      @Nullable ShiftInputSelectableWorkTypeViewModel viewModel);

  @Nullable
  public ShiftInputSelectableWorkTypeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With a parent, the root's layout parameters are resolved against it; attachToRoot decides
   * whether the view is also added.
   */
  @NonNull
  public static ShiftAutoInputDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftAutoInputDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShiftAutoInputDialogFragmentBinding>inflateInternal(inflater, R.layout.shift_auto_input_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftAutoInputDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so attachToRoot is false and the root's layout parameters stay
   * unresolved.
   */
  @NonNull
  @Deprecated
  public static ShiftAutoInputDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShiftAutoInputDialogFragmentBinding>inflateInternal(inflater, R.layout.shift_auto_input_dialog_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from shift_auto_input_dialog_fragment; the cast relies on that
   * layout id.
   */
  public static ShiftAutoInputDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShiftAutoInputDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ShiftAutoInputDialogFragmentBinding)bind(component, view, R.layout.shift_auto_input_dialog_fragment);
  }
}
