/*
 * Declares the typed handle for the coupon setting dialog layout, exposing its notification switch
 * and save button. The static inflate and bind overloads either add the default binding component
 * and delegate, or pass the layout id to ViewDataBinding, which builds the subclass that resolves
 * these views.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

/**
 * Binding for R.layout.coupon_setting_dialog: the coupon notification switch and the save
 * button.
 */
public abstract class CouponSettingDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button buttonCouponSettingSave;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat toggleSwitchNotify;

  /**
   * The subclass passes the views already cast; this constructor only stores them and forwards
   * _localFieldCount.
   */
  protected CouponSettingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button buttonCouponSettingSave,
      androidx.appcompat.widget.SwitchCompat toggleSwitchNotify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCouponSettingSave = buttonCouponSettingSave;
    this.toggleSwitchNotify = toggleSwitchNotify;
  }

  @NonNull
  public static CouponSettingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component, which may be null, then takes the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponSettingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout params and the returned tree stays
    // detached.
    return ViewDataBinding.<CouponSettingDialogBinding>inflateInternal(inflater, R.layout.coupon_setting_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CouponSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponSettingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached: root null and attachToRoot false.
    return ViewDataBinding.<CouponSettingDialogBinding>inflateInternal(inflater, R.layout.coupon_setting_dialog, null, false, component);
  }

  public static CouponSettingDialogBinding bind(@NonNull View view) {
    // Wraps a view that was inflated from this layout elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponSettingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build; the cast narrows the result.
    return (CouponSettingDialogBinding)bind(component, view, R.layout.coupon_setting_dialog);
  }
}
