/*
 * Exposes the main coupon screen's views: a banner list, two recycler views, a nested scroll view,
 * a search text view and a swipe-refresh container. inflate and bind build
 * R.layout.coupon_main_fragment or attach to a view of it. The forms without a component fetch the
 * default component and delegate to the ViewDataBinding helpers. The binding only holds
 * references; filling the lists and wiring the refresh are left to its callers.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.coupon.feature.list.main.banner.CouponBannerListView;

public abstract class CouponMainFragmentBinding extends ViewDataBinding {
  /**
   * The app's own CouponBannerListView type, so callers reach its methods without casting.
   */
  @NonNull
  public final CouponBannerListView couponBannerListView;

  @NonNull
  public final RecyclerView couponSummaryRecyclerview;

  /**
   * An AndroidX NestedScrollView, which takes part in nested scrolling with children such as
   * RecyclerView.
   */
  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final RecyclerView shopIconRecyclerview;

  @NonNull
  public final TextView shopSearchText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Stores the six views as given; the superclass receives the component, the root and the local
   * field count.
   */
  protected CouponMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CouponBannerListView couponBannerListView, RecyclerView couponSummaryRecyclerview,
      NestedScrollView nestScroll, RecyclerView shopIconRecyclerview, TextView shopSearchText,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponBannerListView = couponBannerListView;
    this.couponSummaryRecyclerview = couponSummaryRecyclerview;
    this.nestScroll = nestScroll;
    this.shopIconRecyclerview = shopIconRecyclerview;
    this.shopSearchText = shopSearchText;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static CouponMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponMainFragmentBinding>inflateInternal(inflater, R.layout.coupon_main_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CouponMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root has no container layout parameters yet.
    return ViewDataBinding.<CouponMainFragmentBinding>inflateInternal(inflater, R.layout.coupon_main_fragment, null, false, component);
  }

  @NonNull
  public static CouponMainFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponMainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view came from coupon_main_fragment.
    return (CouponMainFragmentBinding)bind(component, view, R.layout.coupon_main_fragment);
  }
}
