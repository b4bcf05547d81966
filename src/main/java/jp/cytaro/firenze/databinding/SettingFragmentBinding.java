/*
 * Holds the views of the setting_fragment layout and the bound SettingViewModel, and provides
 * static inflate and bind entry points that create the binding. A subclass supplies the views
 * through the constructor and implements setSetting, which fills mSetting. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.setting.SettingViewModel;

public abstract class SettingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivArrowOnPassword;

  @NonNull
  public final ImageView ivTermOfService;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvTermOfService;

  /**
   * Stored by the subclass's setSetting and read back through getSetting; null until set.
   */
  @Bindable
  protected SettingViewModel mSetting;

  /**
   * The view references arrive already resolved and are stored once, so each public field is fixed
   * for the binding's lifetime.
   */
  protected SettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView ivArrowOnPassword, ImageView ivTermOfService,
      ProgressBar progressBar, ConstraintLayout rootLayout, ScrollView scrollView3, TextView textView3,
      TextView textView4, TextView tvTermOfService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.ivArrowOnPassword = ivArrowOnPassword;
    this.ivTermOfService = ivTermOfService;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.scrollView3 = scrollView3;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvTermOfService = tvTermOfService;
  }

  public abstract void setSetting(@Nullable SettingViewModel setting);

  @Nullable
  public SettingViewModel getSetting() {
    return mSetting;
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.setting_fragment and returns its binding; attachToRoot decides whether the
    // new view is added to root.
    return ViewDataBinding.<SettingFragmentBinding>inflateInternal(inflater, R.layout.setting_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated view is not attached anywhere and the caller
    // must add it.
    return ViewDataBinding.<SettingFragmentBinding>inflateInternal(inflater, R.layout.setting_fragment, null, false, component);
  }

  @NonNull
  public static SettingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated setting_fragment layout.
    return (SettingFragmentBinding)bind(component, view, R.layout.setting_fragment);
  }
}
