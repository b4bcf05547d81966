/*
 * Abstract binding for the multiple shift detail layout. It exposes the layout's sixteen views as
 * final fields that the constructor sets once. It keeps a ShiftSingleInputViewModel reference for
 * getViewModel, and its inflate and bind factories all target
 * R.layout.multiple_shift_detail_fragment.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.shift.feature.shiftlist.input.single.ShiftSingleInputViewModel;
import jp.cytaro.firenze.ui.CustomMaterialToggleButton;

public abstract class MultipleShiftDetailFragmentBinding extends ViewDataBinding {
  /**
   * container is the root of the layout; the subclass passes bindings[0] here.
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
  public final ConstraintLayout layoutStart;

  @NonNull
  public final ConstraintLayout layoutWorkDuration;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CustomMaterialToggleButton mbRestRequest;

  @NonNull
  public final CustomMaterialToggleButton mbWorkRequest;

  /**
   * The four NumberPickers are exposed for direct use, because the shown subclass's
   * executeBindings sets no values on any view.
   */
  @NonNull
  public final NumberPicker npEndHour;

  @NonNull
  public final NumberPicker npEndMinute;

  @NonNull
  public final NumberPicker npStartHour;

  @NonNull
  public final NumberPicker npStartMinute;

  @NonNull
  public final TextView startColon;

  @NonNull
  public final MaterialButtonToggleGroup tgGroup;

  @NonNull
  public final TextView tvLabelDuration;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel.
   */
  @Bindable
  protected ShiftSingleInputViewModel mViewModel;

  /**
   * The parameter order must match the casts from the bindings array in the subclass constructor;
   * swapping two views of the same type, such as two of the NumberPickers, would still compile but
   * wire the wrong view.
   */
  protected MultipleShiftDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, TextView endColon, TextView hyphen,
      ConstraintLayout layoutEnd, ConstraintLayout layoutStart, ConstraintLayout layoutWorkDuration,
      RecyclerView list, CustomMaterialToggleButton mbRestRequest,
      CustomMaterialToggleButton mbWorkRequest, NumberPicker npEndHour, NumberPicker npEndMinute,
      NumberPicker npStartHour, NumberPicker npStartMinute, TextView startColon,
      MaterialButtonToggleGroup tgGroup, TextView tvLabelDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.endColon = endColon;
    this.hyphen = hyphen;
    this.layoutEnd = layoutEnd;
    this.layoutStart = layoutStart;
    this.layoutWorkDuration = layoutWorkDuration;
    this.list = list;
    this.mbRestRequest = mbRestRequest;
    this.mbWorkRequest = mbWorkRequest;
    this.npEndHour = npEndHour;
    this.npEndMinute = npEndMinute;
    this.npStartHour = npStartHour;
    this.npStartMinute = npStartMinute;
    this.startColon = startColon;
    this.tgGroup = tgGroup;
    this.tvLabelDuration = tvLabelDuration;
  }

  /**
   * The shown subclass only stores the reference.
   */
  public abstract void setViewModel(@Nullable ShiftSingleInputViewModel viewModel);

  @Nullable
  public ShiftSingleInputViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MultipleShiftDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated view is added to root, and
    // with false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultipleShiftDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload takes an explicit component; every inflate variant ends in inflateInternal
    // with this layout id.
    return ViewDataBinding.<MultipleShiftDetailFragmentBinding>inflateInternal(inflater, R.layout.multiple_shift_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MultipleShiftDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultipleShiftDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view unattached, so the caller must add it.
    return ViewDataBinding.<MultipleShiftDetailFragmentBinding>inflateInternal(inflater, R.layout.multiple_shift_detail_fragment, null, false, component);
  }

  public static MultipleShiftDetailFragmentBinding bind(@NonNull View view) {
    // Uses the default component to bind a view that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultipleShiftDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (MultipleShiftDetailFragmentBinding)bind(component, view, R.layout.multiple_shift_detail_fragment);
  }
}
