/*
 * Declares the typed handle for one shop's coupon screen: a toolbar and a pull-to-refresh layout
 * around the coupon list. Callers get an instance through the static inflate overloads, which
 * inflate the layout with or without a parent, or through bind, which wraps a view already
 * inflated from it. The short overloads add the default component and delegate; the long ones pass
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
 * Binding for R.layout.coupon_shop_fragment: toolbar and the pull-to-refresh coupon grid of
 * one shop.
 */
public abstract class CouponShopFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView couponShopRecyclerView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Stores the three views the subclass resolved and forwards _localFieldCount unchanged.
   */
  protected CouponShopFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView couponShopRecyclerView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponShopRecyclerView = couponShopRecyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CouponShopFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component, which may be null, and takes the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponShopFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the result is added to root; with false root only supplies layout
    // params.
    return ViewDataBinding.<CouponShopFragmentBinding>inflateInternal(inflater, R.layout.coupon_shop_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CouponShopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any parent, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponShopFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Root is null and attachToRoot false, so the tree comes back detached.
    return ViewDataBinding.<CouponShopFragmentBinding>inflateInternal(inflater, R.layout.coupon_shop_fragment, null, false, component);
  }

  public static CouponShopFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponShopFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding build the binding for this layout before the cast narrows
    // it.
    return (CouponShopFragmentBinding)bind(component, view, R.layout.coupon_shop_fragment);
  }
}
