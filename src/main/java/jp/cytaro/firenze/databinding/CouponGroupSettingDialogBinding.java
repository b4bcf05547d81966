/*
 * Holds the save button and the two switches of the coupon group setting dialog, plus a bindable
 * view-model reference that a subclass stores through setViewModel. Static factories inflate
 * R.layout.coupon_group_setting_dialog or bind an existing view of it. When no component is given,
 * they forward to the ViewDataBinding helpers with the default one. getViewModel only reads the
 * field, so it returns null until setViewModel has been called.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.coupon.feature.list.main.setting.CouponSettingViewModel;

public abstract class CouponGroupSettingDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCouponSettingSave;

  /**
   * The platform android.widget.Switch, not an AppCompat or Material switch.
   */
  @NonNull
  public final Switch toggleSwitchFavorite;

  @NonNull
  public final Switch toggleSwitchNotify;

  @Bindable
  protected CouponSettingViewModel mViewModel;

  protected CouponGroupSettingDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonCouponSettingSave, Switch toggleSwitchFavorite,
      Switch toggleSwitchNotify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCouponSettingSave = buttonCouponSettingSave;
    this.toggleSwitchFavorite = toggleSwitchFavorite;
    this.toggleSwitchNotify = toggleSwitchNotify;
  }

  /**
   * Implemented by the concrete binding, which writes mViewModel; that binding's setVariable also
   * routes here.
   */
  public abstract void setViewModel(@Nullable CouponSettingViewModel viewModel);

  @Nullable
  public CouponSettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CouponGroupSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponGroupSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the dialog layout and returns the binding the library created for it.
    return ViewDataBinding.<CouponGroupSettingDialogBinding>inflateInternal(inflater, R.layout.coupon_group_setting_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CouponGroupSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponGroupSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CouponGroupSettingDialogBinding>inflateInternal(inflater, R.layout.coupon_group_setting_dialog, null, false, component);
  }

  @NonNull
  public static CouponGroupSettingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponGroupSettingDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the dialog layout named here.
    return (CouponGroupSettingDialogBinding)bind(component, view, R.layout.coupon_group_setting_dialog);
  }
}
