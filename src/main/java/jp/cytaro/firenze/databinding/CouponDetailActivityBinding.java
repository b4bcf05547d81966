/*
 * Gives callers the coupon_detail_activity layout's FragmentContainerView
 * couponDetailNavHostFragment and Toolbar couponDetailToolbar as final fields. The inflate
 * overloads build the views from R.layout.coupon_detail_activity, and the bind overloads wrap
 * views already built from it. Both reach ViewDataBinding, with DataBindingUtil's default
 * component standing in when none is passed.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import jp.cytaro.firenze.R;

public abstract class CouponDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView couponDetailNavHostFragment;

  @NonNull
  public final Toolbar couponDetailToolbar;

  protected CouponDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView couponDetailNavHostFragment, Toolbar couponDetailToolbar) {
    // The base class is set up first with the root and the observable field count, and then the
    // two view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.couponDetailNavHostFragment = couponDetailNavHostFragment;
    this.couponDetailToolbar = couponDetailToolbar;
  }

  @NonNull
  public static CouponDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This form does the inflation for the three-argument overload: root supplies layout
    // parameters, and attachToRoot decides whether the new views are added to it.
    return ViewDataBinding.<CouponDetailActivityBinding>inflateInternal(inflater, R.layout.coupon_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CouponDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, leaving the result unattached.
    return ViewDataBinding.<CouponDetailActivityBinding>inflateInternal(inflater, R.layout.coupon_detail_activity, null, false, component);
  }

  @NonNull
  public static CouponDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding by layout id, and the cast narrows it to this class.
    return (CouponDetailActivityBinding)bind(component, view, R.layout.coupon_detail_activity);
  }
}
