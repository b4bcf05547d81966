/*
 * Holds typed references to the views of the shift_list_item_3_submitted_shift layout, together
 * with five bindable values for one submitted shift row: the submitted item, its shop, the checked
 * flag, a resource provider and whether the checkbox is used. Instances come from inflate or bind,
 * which give the layout id to ViewDataBinding. Callers then set values through the setters and
 * read them back through the getters. The setters are abstract, so the subclass created by
 * ViewDataBinding decides how a value reaches the views.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.entities.Shop;
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider;
import jp.cytaro.firenze.shift.model.ShiftDate;

/**
 * View references are final and assigned once in the constructor. The protected m-prefixed fields
 * back the getters.
 */
public abstract class ShiftListItem3SubmittedShiftBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibCheckBox;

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
  public final TextView tvShiftState;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTimeForPosition;

  @NonNull
  public final TextView tvWeekday;

  @NonNull
  public final TextView tvWorkDurationOrRest;

  @NonNull
  public final View vShiftTermBorder;

  /**
   * In this layout the work content container is a LinearLayout, so code that treats it as a
   * ConstraintLayout does not compile against this binding.
   */
  @NonNull
  public final LinearLayout workContentLayout;

  /**
   * Typed to the Submitted variant, so an unsubmitted item cannot be passed to setItem.
   */
  @Bindable
  protected ShiftDate.RequestRequireDay.Submitted mItem;

  @Bindable
  protected Shop mShop;

  /**
   * Java defaults booleans to false, so both boolean getters report false until their setters run.
   */
  @Bindable
  protected boolean mIsChecked;

  @Bindable
  protected ShiftResourceProvider mProvider;

  @Bindable
  protected boolean mUsesCheckBox;

  /**
   * Views must be supplied in this exact parameter order. _localFieldCount tells ViewDataBinding
   * how many observable fields it tracks.
   */
  protected ShiftListItem3SubmittedShiftBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton ibCheckBox, ConstraintLayout layoutContainerRoot,
      ConstraintLayout layoutDateTime, View separator, TextView tvMonthAndDay,
      TextView tvPublicHoliday, TextView tvShiftState, TextView tvShopName,
      TextView tvTimeForPosition, TextView tvWeekday, TextView tvWorkDurationOrRest,
      View vShiftTermBorder, LinearLayout workContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibCheckBox = ibCheckBox;
    this.layoutContainerRoot = layoutContainerRoot;
    this.layoutDateTime = layoutDateTime;
    this.separator = separator;
    this.tvMonthAndDay = tvMonthAndDay;
    this.tvPublicHoliday = tvPublicHoliday;
    this.tvShiftState = tvShiftState;
    this.tvShopName = tvShopName;
    this.tvTimeForPosition = tvTimeForPosition;
    this.tvWeekday = tvWeekday;
    this.tvWorkDurationOrRest = tvWorkDurationOrRest;
    this.vShiftTermBorder = vShiftTermBorder;
    this.workContentLayout = workContentLayout;
  }

  public abstract void setItem(@Nullable ShiftDate.RequestRequireDay.Submitted item);

  @Nullable
  public ShiftDate.RequestRequireDay.Submitted getItem() {
    return mItem;
  }

  public abstract void setShop(@Nullable Shop shop);

  @Nullable
  public Shop getShop() {
    return mShop;
  }

  public abstract void setIsChecked(boolean isChecked);

  public boolean getIsChecked() {
    return mIsChecked;
  }

  public abstract void setProvider(@Nullable ShiftResourceProvider provider);

  @Nullable
  public ShiftResourceProvider getProvider() {
    return mProvider;
  }

  public abstract void setUsesCheckBox(boolean usesCheckBox);

  public boolean getUsesCheckBox() {
    return mUsesCheckBox;
  }

  /**
   * Inflates with the default DataBindingComponent. attachToRoot true adds the row to root; false
   * uses root only for layout parameters, as in LayoutInflater.
   */
  @NonNull
  public static ShiftListItem3SubmittedShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftListItem3SubmittedShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShiftListItem3SubmittedShiftBinding>inflateInternal(inflater, R.layout.shift_list_item_3_submitted_shift, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftListItem3SubmittedShiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftListItem3SubmittedShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShiftListItem3SubmittedShiftBinding>inflateInternal(inflater, R.layout.shift_list_item_3_submitted_shift, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new one.
   */
  public static ShiftListItem3SubmittedShiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShiftListItem3SubmittedShiftBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from shift_list_item_3_submitted_shift.
    return (ShiftListItem3SubmittedShiftBinding)bind(component, view, R.layout.shift_list_item_3_submitted_shift);
  }
}
