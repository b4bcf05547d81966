/*
 * Wraps the coupon_category_fragment layout, exposing its RecyclerView couponSummaryRecyclerview
 * and its SwipeRefreshLayout as final fields. A new tree comes from the inflate overloads, which
 * call ViewDataBinding.inflateInternal with R.layout.coupon_category_fragment. An existing tree
 * comes from the bind overloads, and overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.cytaro.firenze.R;

public abstract class CouponCategoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView couponSummaryRecyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  protected CouponCategoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView couponSummaryRecyclerview, SwipeRefreshLayout swipeRefresh) {
    // ViewDataBinding receives the root and the observable field count first, and the view
    // references are kept as given afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.couponSummaryRecyclerview = couponSummaryRecyclerview;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static CouponCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, in which case attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponCategoryFragmentBinding>inflateInternal(inflater, R.layout.coupon_category_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CouponCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the caller must add the returned root view to a parent itself.
    return ViewDataBinding.<CouponCategoryFragmentBinding>inflateInternal(inflater, R.layout.coupon_category_fragment, null, false, component);
  }

  @NonNull
  public static CouponCategoryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponCategoryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in should be a coupon_category_fragment root, as the lookup uses that layout
    // id before the cast.
    return (CouponCategoryFragmentBinding)bind(component, view, R.layout.coupon_category_fragment);
  }
}
