/*
 * Declares the typed handle for one row of the shop list, exposing its image and name views.
 * Static inflate overloads inflate the row with or without a parent, and bind wraps a view already
 * inflated from it; the short forms add the default component and delegate to the forms that pass
 * the layout id to ViewDataBinding.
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
 * Binding for R.layout.coupon_shop_item, one row of the shop list: icon and name.
 */
public abstract class CouponShopItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView shopImage;

  @NonNull
  public final android.widget.TextView shopName;

  /**
   * Stores the two views the subclass resolved; _localFieldCount is forwarded unchanged.
   */
  protected CouponShopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView shopImage,
      android.widget.TextView shopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopImage = shopImage;
    this.shopName = shopName;
  }

  @NonNull
  public static CouponShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null and is passed on as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the row is returned detached.
    return ViewDataBinding.<CouponShopItemBinding>inflateInternal(inflater, R.layout.coupon_shop_item, root, attachToRoot, component);
  }

  @NonNull
  public static CouponShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, root null and attachToRoot false.
    return ViewDataBinding.<CouponShopItemBinding>inflateInternal(inflater, R.layout.coupon_shop_item, null, false, component);
  }

  public static CouponShopItemBinding bind(@NonNull View view) {
    // Wraps a row view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponShopItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build; the cast narrows it.
    return (CouponShopItemBinding)bind(component, view, R.layout.coupon_shop_item);
  }
}
