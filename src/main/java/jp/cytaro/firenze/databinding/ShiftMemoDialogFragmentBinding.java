/*
 * Exposes the seven views of the shift_memo_dialog_fragment layout and two bindable variables, a
 * ShiftResourceProvider and a committed ShiftDate. The setters for both variables are abstract, so
 * a subclass decides how a new value reaches the views, while the getters just return the stored
 * fields. Callers create an instance through an inflate or bind overload, then set the provider
 * and the item. The overloads without a component argument fetch DataBindingUtil's default
 * component and delegate to the ones that take it.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider;
import jp.cytaro.firenze.shift.model.ShiftDate;

public abstract class ShiftMemoDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout layoutLabelDate;

  @NonNull
  public final TextView tvLabelDate;

  @NonNull
  public final TextView tvLabelWeekday;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvMemoLabel;

  @NonNull
  public final TextView tvPublicHoliday;

  /**
   * Written by the subclass's setProvider; getProvider returns the last value stored, or null
   * before any call.
   */
  @Bindable
  protected ShiftResourceProvider mProvider;

  /**
   * Written by the subclass's setItem; stays null until an item is set, and getItem returns it
   * unchanged.
   */
  @Bindable
  protected ShiftDate.Committed mItem;

  protected ShiftMemoDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, LinearLayout layoutLabelDate,
      TextView tvLabelDate, TextView tvLabelWeekday, TextView tvMemo, TextView tvMemoLabel,
      TextView tvPublicHoliday) {
    // The base class takes the component, root and local field count first; the seven view
    // references are then assigned in the order the subclass passes them.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.layoutLabelDate = layoutLabelDate;
    this.tvLabelDate = tvLabelDate;
    this.tvLabelWeekday = tvLabelWeekday;
    this.tvMemo = tvMemo;
    this.tvMemoLabel = tvMemoLabel;
    this.tvPublicHoliday = tvPublicHoliday;
  }

  /**
   * The implementing subclass stores the value, marks it changed and requests a rebind, so the
   * views pick it up on the next binding pass.
   */
  public abstract void setProvider(@Nullable ShiftResourceProvider provider);

  @Nullable
  public ShiftResourceProvider getProvider() {
    return mProvider;
  }

  /**
   * Works like setProvider but records the item under its own change flag, so either variable
   * alone can trigger a rebind.
   */
  public abstract void setItem(@Nullable ShiftDate.Committed item);

  @Nullable
  public ShiftDate.Committed getItem() {
    return mItem;
  }

  @NonNull
  public static ShiftMemoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftMemoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root stays
    // detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.shift_memo_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftMemoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftMemoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.shift_memo_dialog_fragment, null, false, component);
  }

  @NonNull
  public static ShiftMemoDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftMemoDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks which binding ViewDataBinding builds; the cast narrows it to this type.
    return (ShiftMemoDialogFragmentBinding)bind(component, view, R.layout.shift_memo_dialog_fragment);
  }
}
