/*
 * Exposes five views of the coupon_all_shop_fragment layout, from the recycler view and search
 * input to the toolbar, as final fields that never change after construction. The static inflate
 * overloads build a new view tree from the layout through ViewDataBinding.inflateInternal. The
 * bind overloads attach to an existing tree, and the overloads without a component use
 * DataBindingUtil's default.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.cytaro.firenze.R;

public abstract class CouponAllShopFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final Toolbar toolbar;

  protected CouponAllShopFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextInputEditText searchEditText,
      LinearLayout searchLayout, TextInputLayout textInputLayout, Toolbar toolbar) {
    // The superclass is initialised before the fields are set, since ViewDataBinding keeps the
    // root view and uses the local field count to size its field listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CouponAllShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so a component set through
    // DataBindingUtil.setDefaultComponent applies here as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponAllShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponAllShopFragmentBinding>inflateInternal(inflater, R.layout.coupon_all_shop_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CouponAllShopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponAllShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new tree unattached; the caller adds the
    // returned root where it is needed.
    return ViewDataBinding.<CouponAllShopFragmentBinding>inflateInternal(inflater, R.layout.coupon_all_shop_fragment, null, false, component);
  }

  @NonNull
  public static CouponAllShopFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponAllShopFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a coupon_all_shop_fragment layout; the cast then narrows the
    // general binding to this type.
    return (CouponAllShopFragmentBinding)bind(component, view, R.layout.coupon_all_shop_fragment);
  }
}
