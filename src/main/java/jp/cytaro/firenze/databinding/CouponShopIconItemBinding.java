/*
 * Declares the typed handle for one item of the horizontal shop strip, exposing its image view.
 * Static inflate overloads inflate the item layout with or without a parent, and bind wraps a view
 * already inflated from it; the short forms add the default component and the long forms pass the
 * layout id to ViewDataBinding.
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
 * Binding for R.layout.coupon_shop_icon_item, one shop icon in the horizontal shop strip.
 */
public abstract class CouponShopIconItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView shopImageHorizontal;

  /**
   * Only stores the image view the subclass resolved; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected CouponShopIconItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView shopImageHorizontal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopImageHorizontal = shopImageHorizontal;
  }

  @NonNull
  public static CouponShopIconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null; it is passed on as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponShopIconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // For a list item, attachToRoot is normally false so root lends layout params without adding
    // the view.
    return ViewDataBinding.<CouponShopIconItemBinding>inflateInternal(inflater, R.layout.coupon_shop_icon_item, root, attachToRoot, component);
  }

  @NonNull
  public static CouponShopIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the item gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponShopIconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with root null and attachToRoot false.
    return ViewDataBinding.<CouponShopIconItemBinding>inflateInternal(inflater, R.layout.coupon_shop_icon_item, null, false, component);
  }

  public static CouponShopIconItemBinding bind(@NonNull View view) {
    // Wraps an item view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponShopIconItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding ViewDataBinding builds; the cast narrows the result.
    return (CouponShopIconItemBinding)bind(component, view, R.layout.coupon_shop_icon_item);
  }
}
