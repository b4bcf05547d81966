/*
 * Declares the typed view holder for the shift_list_item_1_request_accept row. It has final fields
 * for its ten id'd views and five bound inputs: the RequestAvailable day, the shop, the check
 * state, whether a check box is used, and the provider that supplies texts and images. A subclass
 * implements the five setters, and the getters only read back what those setters stored. The
 * static inflate and bind methods pass this layout to ViewDataBinding and return the result typed
 * as this class.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class ShiftListItem1RequestAcceptBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ibCheckBox;

  @NonNull
  public final ConstraintLayout layoutContainerRoot;

  @NonNull
  public final ConstraintLayout layoutDateTime;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvMonthAndDay;

  @NonNull
  public final TextView tvPublicHoliday;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvWeekday;

  @NonNull
  public final View vShiftTermBorder;

  /**
   * Set only through the abstract setItem; its date drives the date texts and the check box
   * description.
   */
  @Bindable
  protected ShiftDate.RequestRequireDay.RequestAvailable mItem;

  @Bindable
  protected ShiftResourceProvider mProvider;

  /**
   * Primitive, so it reads false until setIsChecked is called.
   */
  @Bindable
  protected boolean mIsChecked;

  @Bindable
  protected Shop mShop;

  /**
   * Also false by default; the subclass hides the check box whenever this is false.
   */
  @Bindable
  protected boolean mUsesCheckBox;

  /**
   * Stores views the subclass located in the inflated hierarchy; the subclass must pass them in
   * exactly this parameter order.
   */
  protected ShiftListItem1RequestAcceptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ibCheckBox, ConstraintLayout layoutContainerRoot,
      ConstraintLayout layoutDateTime, View separator, TextView tvAccept, TextView tvMonthAndDay,
      TextView tvPublicHoliday, TextView tvShopName, TextView tvWeekday,
      View vShiftTermBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibCheckBox = ibCheckBox;
    this.layoutContainerRoot = layoutContainerRoot;
    this.layoutDateTime = layoutDateTime;
    this.separator = separator;
    this.tvAccept = tvAccept;
    this.tvMonthAndDay = tvMonthAndDay;
    this.tvPublicHoliday = tvPublicHoliday;
    this.tvShopName = tvShopName;
    this.tvWeekday = tvWeekday;
    this.vShiftTermBorder = vShiftTermBorder;
  }

  public abstract void setItem(@Nullable ShiftDate.RequestRequireDay.RequestAvailable item);

  public abstract void setShop(@Nullable Shop shop);

  public abstract void setIsChecked(boolean isChecked);

  @Nullable
  public ShiftResourceProvider getProvider() {
    return mProvider;
  }

  public abstract void setProvider(@Nullable ShiftResourceProvider provider);

  public abstract void setUsesCheckBox(boolean usesCheckBox);

  /**
   * Returns the stored flag, not the check box's current visibility, which only changes on the
   * next rebind.
   */
  public boolean getUsesCheckBox() {
    return mUsesCheckBox;
  }

  public boolean getIsChecked() {
    return mIsChecked;
  }

  @Nullable
  public ShiftDate.RequestRequireDay.RequestAvailable getItem() {
    return mItem;
  }

  @Nullable
  public Shop getShop() {
    return mShop;
  }

  @NonNull
  public static ShiftListItem1RequestAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftListItem1RequestAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<ShiftListItem1RequestAcceptBinding>inflateInternal(inflater, R.layout.shift_list_item_1_request_accept, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftListItem1RequestAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftListItem1RequestAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must add the root view to a
    // hierarchy.
    return ViewDataBinding.<ShiftListItem1RequestAcceptBinding>inflateInternal(inflater, R.layout.shift_list_item_1_request_accept, null, false, component);
  }

  @NonNull
  public static ShiftListItem1RequestAcceptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShiftListItem1RequestAcceptBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from this same layout resource.
    return (ShiftListItem1RequestAcceptBinding)bind(component, view, R.layout.shift_list_item_1_request_accept);
  }
}
