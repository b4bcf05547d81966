/*
 * Declares the typed view fields and the view model slot for R.layout.home_activity, plus static
 * factories that inflate or bind the layout. The subclass constructor supplies the six views
 * already pulled from its bindings array. setViewModel is left abstract here and must store into
 * mViewModel, which getViewModel reads back. The factories without a component pass
 * DataBindingUtil's default component to their deprecated twins, which give the layout id to
 * ViewDataBinding.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

/**
 * Binding for R.layout.home_activity: the drawer with its navigation view, the toolbar with the
 * shop name, the main content container and the bottom navigation.
 */
public abstract class HomeActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;

  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  @NonNull
  public final android.widget.FrameLayout listMain;

  @NonNull
  public final com.google.android.material.navigation.NavigationView navView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView tvShopName;

  /**
   * Written by the subclass's setViewModel; reading it through getViewModel schedules no rebind.
   */
  @Bindable
  protected jp.cytaro.firenze.main.MainViewModel mViewModel;

  /**
   * Each view arrives already cast by the subclass, and this constructor only keeps them in the
   * final fields.
   */
  protected HomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation,
      androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      android.widget.FrameLayout listMain,
      com.google.android.material.navigation.NavigationView navView,
      androidx.appcompat.widget.Toolbar toolbar,
      android.widget.TextView tvShopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.drawerLayout = drawerLayout;
    this.listMain = listMain;
    this.navView = navView;
    this.toolbar = toolbar;
    this.tvShopName = tvShopName;
  }

  /**
   * Implementations must store the model in mViewModel, or getViewModel will not return it.
   */
  public abstract void setViewModel(@Nullable jp.cytaro.firenze.main.MainViewModel viewModel);

  @Nullable
  public jp.cytaro.firenze.main.MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root.
    return ViewDataBinding.<HomeActivityBinding>inflateInternal(inflater, R.layout.home_activity, root, attachToRoot, component);
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the root view itself.
    return ViewDataBinding.<HomeActivityBinding>inflateInternal(inflater, R.layout.home_activity, null, false, component);
  }

  public static HomeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the shared lookup's result to this binding type.
    return (HomeActivityBinding)bind(component, view, R.layout.home_activity);
  }
}
