/*
 * Gives direct access to the coupon screen's toolbar, two text views, tab layout and ViewPager2,
 * with factories that inflate R.layout.coupon_fragment or bind an existing view of it. Each public
 * overload without a component reads DataBindingUtil's default component and forwards it. Every
 * path therefore ends in inflateInternal or the library's bind, called with this layout id.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.cytaro.firenze.R;

public abstract class CouponFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView couponGroup;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The AndroidX appcompat Toolbar, not the platform android.widget.Toolbar, as the import shows.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * A ViewPager2, whose pages come from a RecyclerView adapter rather than the older PagerAdapter.
   */
  @NonNull
  public final ViewPager2 viewPager;

  protected CouponFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView couponGroup, TextView couponTitle, TabLayout tabLayout, Toolbar toolbar,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponGroup = couponGroup;
    this.couponTitle = couponTitle;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static CouponFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponFragmentBinding>inflateInternal(inflater, R.layout.coupon_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller adds the returned root to a container.
   */
  @NonNull
  public static CouponFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so nothing is attached during inflation.
    return ViewDataBinding.<CouponFragmentBinding>inflateInternal(inflater, R.layout.coupon_fragment, null, false, component);
  }

  @NonNull
  public static CouponFragmentBinding bind(@NonNull View view) {
    // Reuses an already inflated coupon_fragment view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CouponFragmentBinding)bind(component, view, R.layout.coupon_fragment);
  }
}
