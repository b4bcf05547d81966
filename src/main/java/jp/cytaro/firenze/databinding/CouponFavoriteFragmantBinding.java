/*
 * Exposes the recycler view and swipe-refresh container of the coupon favorite layout, with
 * factories that inflate it or bind to an existing view of it. Overloads without a component fetch
 * the default component and delegate to the deprecated ones. Those pass
 * R.layout.coupon_favorite_fragmant to the ViewDataBinding inflate and bind helpers and return the
 * result typed as this class.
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

public abstract class CouponFavoriteFragmantBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView couponSummaryRecyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only stores the two views; the caller has already found and cast them.
   */
  protected CouponFavoriteFragmantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView couponSummaryRecyclerview,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponSummaryRecyclerview = couponSummaryRecyclerview;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root, or only takes layout
   * parameters from it.
   */
  @NonNull
  public static CouponFavoriteFragmantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponFavoriteFragmantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponFavoriteFragmantBinding>inflateInternal(inflater, R.layout.coupon_favorite_fragmant, root, attachToRoot, component);
  }

  @NonNull
  public static CouponFavoriteFragmantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponFavoriteFragmantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root is detached and carries
    // no container layout parameters.
    return ViewDataBinding.<CouponFavoriteFragmantBinding>inflateInternal(inflater, R.layout.coupon_favorite_fragmant, null, false, component);
  }

  @NonNull
  public static CouponFavoriteFragmantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponFavoriteFragmantBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the shared bind helper; the layout id must match the view's layout for
    // the cast to hold.
    return (CouponFavoriteFragmantBinding)bind(component, view, R.layout.coupon_favorite_fragmant);
  }
}
