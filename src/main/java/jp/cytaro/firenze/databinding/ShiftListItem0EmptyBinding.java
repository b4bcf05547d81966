/*
 * Declares the typed view holder for the shift_list_item_0_empty row layout. It exposes each view
 * that has an id as a final field and keeps two bound inputs, a ShiftDate.Empty item and a
 * ShiftResourceProvider, whose setters a subclass implements. The static inflate and bind methods
 * hand the layout resource to ViewDataBinding, which builds the concrete binding and returns it
 * typed as this class. Callers then set the item and provider, and the subclass turns them into
 * the row's texts.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ShiftListItem0EmptyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout layoutContainerRoot;

  @NonNull
  public final ConstraintLayout layoutDateTime;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvMonthAndDay;

  @NonNull
  public final TextView tvPublicHoliday;

  @NonNull
  public final TextView tvWeekday;

  /**
   * Written only through the abstract setItem, read back by getItem and by the subclass when it
   * rebinds.
   */
  @Bindable
  protected ShiftDate.Empty mItem;

  @Bindable
  protected ShiftResourceProvider mProvider;

  /**
   * Receives views the subclass has already located in the inflated hierarchy and stores them;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected ShiftListItem0EmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ConstraintLayout layoutContainerRoot,
      ConstraintLayout layoutDateTime, View separator, TextView tvMonthAndDay,
      TextView tvPublicHoliday, TextView tvWeekday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.layoutContainerRoot = layoutContainerRoot;
    this.layoutDateTime = layoutDateTime;
    this.separator = separator;
    this.tvMonthAndDay = tvMonthAndDay;
    this.tvPublicHoliday = tvPublicHoliday;
    this.tvWeekday = tvWeekday;
  }

  public abstract void setItem(@Nullable ShiftDate.Empty item);

  @Nullable
  public ShiftResourceProvider getProvider() {
    // Returns only what the subclass's setProvider stored; it is null until a provider is set.
    return mProvider;
  }

  public abstract void setProvider(@Nullable ShiftResourceProvider provider);

  @Nullable
  public ShiftDate.Empty getItem() {
    return mItem;
  }

  @NonNull
  public static ShiftListItem0EmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftListItem0EmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<ShiftListItem0EmptyBinding>inflateInternal(inflater, R.layout.shift_list_item_0_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftListItem0EmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftListItem0EmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ShiftListItem0EmptyBinding>inflateInternal(inflater, R.layout.shift_list_item_0_empty, null, false, component);
  }

  @NonNull
  public static ShiftListItem0EmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShiftListItem0EmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from this same layout resource.
    return (ShiftListItem0EmptyBinding)bind(component, view, R.layout.shift_list_item_0_empty);
  }
}
