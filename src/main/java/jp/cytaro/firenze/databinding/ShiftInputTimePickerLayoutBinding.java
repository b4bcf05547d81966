/*
 * Declares the view fields and bindable variables for the shift_input_time_picker_layout layout,
 * plus static factories that inflate or bind that layout. A concrete subclass supplies
 * setViewModel and setProvider. The getters return whatever those setters stored in mViewModel and
 * mProvider. The overloads without a component use DataBindingUtil's default component, while the
 * Deprecated ones pass an explicit component through.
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

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider;
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel;

/**
 * 勤怠入力時の時間入力ピッカーの基底レイアウトデータバインディング
 */
public abstract class ShiftInputTimePickerLayoutBinding extends ViewDataBinding {
  /**
   * All view fields are final and assigned once in the constructor from views already found in the
   * inflated layout.
   */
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
  public final TextView textView5;

  @NonNull
  public final TextView tvLabelDuration;

  /**
   * Holds the latest view model; only a subclass's setViewModel writes it, and getViewModel reads
   * it back unchanged.
   */
  @Bindable
  protected ShiftInputSelectableWorkTypeViewModel mViewModel;

  @Bindable
  protected ShiftResourceProvider mProvider;

  /**
   * _localFieldCount is the number of observable slots the subclass will register; it goes to
   * ViewDataBinding, and the views are stored as given.
   */
  protected ShiftInputTimePickerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView endColon, TextView hyphen, ConstraintLayout layoutEnd,
      ConstraintLayout layoutStart, ConstraintLayout layoutWorkDuration, NumberPicker npEndHour,
      NumberPicker npEndMinute, NumberPicker npStartHour, NumberPicker npStartMinute,
      TextView startColon, TextView textView5, TextView tvLabelDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endColon = endColon;
    this.hyphen = hyphen;
    this.layoutEnd = layoutEnd;
    this.layoutStart = layoutStart;
    this.layoutWorkDuration = layoutWorkDuration;
    this.npEndHour = npEndHour;
    this.npEndMinute = npEndMinute;
    this.npStartHour = npStartHour;
    this.npStartMinute = npStartMinute;
    this.startColon = startColon;
    this.textView5 = textView5;
    this.tvLabelDuration = tvLabelDuration;
  }

  /**
   * Subclasses decide how storing a new view model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ShiftInputSelectableWorkTypeViewModel viewModel);

  @Nullable
  public ShiftInputSelectableWorkTypeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProvider(@Nullable ShiftResourceProvider provider);

  @Nullable
  public ShiftResourceProvider getProvider() {
    return mProvider;
  }

  /**
   * attachToRoot follows LayoutInflater: when true, the inflated view is added to root.
   */
  @NonNull
  public static ShiftInputTimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftInputTimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShiftInputTimePickerLayoutBinding>inflateInternal(inflater, R.layout.shift_input_time_picker_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftInputTimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftInputTimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against any container.
    return ViewDataBinding.<ShiftInputTimePickerLayoutBinding>inflateInternal(inflater, R.layout.shift_input_time_picker_layout, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one.
   */
  public static ShiftInputTimePickerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShiftInputTimePickerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding found for this layout id is of this type.
    return (ShiftInputTimePickerLayoutBinding)bind(component, view, R.layout.shift_input_time_picker_layout);
  }
}
