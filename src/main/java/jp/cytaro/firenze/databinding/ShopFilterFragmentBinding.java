/*
 * Declares the view references for the shop filter screen (container, list, progress bar and
 * not-found text) and one bindable ShopFilterSharedViewModel. It also offers static factories that
 * inflate or bind R.layout.shop_filter_fragment. The concrete subclass implements
 * setFilterViewModel and decides how the view model drives the views; getFilterViewModel returns
 * the last value set. Overloads without a component pass DataBindingUtil's default one.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterSharedViewModel;

public abstract class ShopFilterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvNotFound;

  /**
   * Should be written only through setFilterViewModel, so that dirty bits and listeners are
   * updated along with it.
   */
  @Bindable
  protected ShopFilterSharedViewModel mFilterViewModel;

  /**
   * The subclass casts the view arguments from its mapped layout array and they are stored once;
   * _localFieldCount tells the base how many observable slots to allocate.
   */
  protected ShopFilterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, RecyclerView list, ProgressBar progressBar, TextView tvNotFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.list = list;
    this.progressBar = progressBar;
    this.tvNotFound = tvNotFound;
  }

  public abstract void setFilterViewModel(@Nullable ShopFilterSharedViewModel filterViewModel);

  @Nullable
  public ShopFilterSharedViewModel getFilterViewModel() {
    return mFilterViewModel;
  }

  @NonNull
  public static ShopFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopFilterFragmentBinding>inflateInternal(inflater, R.layout.shop_filter_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShopFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout stays detached until the caller adds the binding's
    // root view somewhere.
    return ViewDataBinding.<ShopFilterFragmentBinding>inflateInternal(inflater, R.layout.shop_filter_fragment, null, false, component);
  }

  public static ShopFilterFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopFilterFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from shop_filter_fragment; the layout id selects the binding
    // class.
    return (ShopFilterFragmentBinding)bind(component, view, R.layout.shop_filter_fragment);
  }
}
