/*
 * Declares the binding type for the termofservice_fragment layout, exposing its root
 * ConstraintLayout and WebView as final fields and holding the bound view model. The static
 * inflate and bind factories all resolve to ViewDataBinding calls with that layout id, which
 * produce the concrete binding instead of callers constructing it directly.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.setting.termOfService.TermOfServiceViewModel;

public abstract class TermofserviceFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final WebView wvTermOfService;

  /**
   * Stored by the subclass's setViewModel and returned unchanged by getViewModel; null until set.
   */
  @Bindable
  protected TermOfServiceViewModel mViewModel;

  protected TermofserviceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, WebView wvTermOfService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.wvTermOfService = wvTermOfService;
  }

  public abstract void setViewModel(@Nullable TermOfServiceViewModel viewModel);

  @Nullable
  public TermOfServiceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TermofserviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, so callers that pass none get whatever
    // default was set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TermofserviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TermofserviceFragmentBinding>inflateInternal(inflater, R.layout.termofservice_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TermofserviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TermofserviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<TermofserviceFragmentBinding>inflateInternal(inflater, R.layout.termofservice_fragment, null, false, component);
  }

  public static TermofserviceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TermofserviceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved by this layout id, and the cast assumes the view was inflated from
    // termofservice_fragment.
    return (TermofserviceFragmentBinding)bind(component, view, R.layout.termofservice_fragment);
  }
}
