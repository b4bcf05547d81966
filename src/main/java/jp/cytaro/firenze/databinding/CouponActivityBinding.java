/*
 * Gives typed access to the coupon_activity layout's FrameLayout named container and its
 * FragmentContainerView named couponNavHostFragment. Callers get an instance through inflate,
 * which builds the views from R.layout.coupon_activity, or through bind, which wraps views already
 * inflated from that layout. Both paths end in ViewDataBinding and use DataBindingUtil's default
 * component unless a component is passed.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import jp.cytaro.firenze.R;

public abstract class CouponActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FragmentContainerView couponNavHostFragment;

  protected CouponActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, FragmentContainerView couponNavHostFragment) {
    // The superclass records the root and the observable field count before the two view
    // references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.couponNavHostFragment = couponNavHostFragment;
  }

  @NonNull
  public static CouponActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The other inflate overload with a parent funnels into this one. attachToRoot true also adds
    // the new views to root, while false uses root only for layout parameters.
    return ViewDataBinding.<CouponActivityBinding>inflateInternal(inflater, R.layout.coupon_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CouponActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is detached and has no parent layout parameters.
    return ViewDataBinding.<CouponActivityBinding>inflateInternal(inflater, R.layout.coupon_activity, null, false, component);
  }

  @NonNull
  public static CouponActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (CouponActivityBinding)bind(component, view, R.layout.coupon_activity);
  }
}
