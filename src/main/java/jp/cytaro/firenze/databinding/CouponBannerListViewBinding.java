/*
 * Exposes the coupon_banner_list_view layout's RecyclerView and its LinearLayout named
 * positionList as final fields. The static methods either inflate that layout anew or bind to a
 * view already inflated from it. All of them reach ViewDataBinding with
 * R.layout.coupon_banner_list_view and, when no component is given, DataBindingUtil's default
 * component.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.cytaro.firenze.R;

public abstract class CouponBannerListViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView couponBannerListRecyclerView;

  @NonNull
  public final LinearLayout positionList;

  protected CouponBannerListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView couponBannerListRecyclerView, LinearLayout positionList) {
    // Only the superclass stores the root and the local field count; this class adds nothing but
    // the view references.
    super(_bindingComponent, _root, _localFieldCount);
    this.couponBannerListRecyclerView = couponBannerListRecyclerView;
    this.positionList = positionList;
  }

  @NonNull
  public static CouponBannerListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponBannerListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has an effect only when root is non-null.
    return ViewDataBinding.<CouponBannerListViewBinding>inflateInternal(inflater, R.layout.coupon_banner_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static CouponBannerListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, by way of the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponBannerListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CouponBannerListViewBinding>inflateInternal(inflater, R.layout.coupon_banner_list_view, null, false, component);
  }

  @NonNull
  public static CouponBannerListViewBinding bind(@NonNull View view) {
    // Uses the default component; the cast in the overload below assumes the view came from
    // coupon_banner_list_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponBannerListViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (CouponBannerListViewBinding)bind(component, view, R.layout.coupon_banner_list_view);
  }
}
