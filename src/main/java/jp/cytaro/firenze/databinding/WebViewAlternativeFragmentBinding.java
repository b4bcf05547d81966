/*
 * Binding type for R.layout.web_view_alternative_fragment that exposes no view fields or variables
 * and only supplies inflate and bind factories. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the versions that call ViewDataBinding.inflateInternal
 * or bind.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public abstract class WebViewAlternativeFragmentBinding extends ViewDataBinding {
  /**
   * Passes the observed-field count straight to ViewDataBinding and stores nothing else.
   */
  protected WebViewAlternativeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WebViewAlternativeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebViewAlternativeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebViewAlternativeFragmentBinding>inflateInternal(inflater, R.layout.web_view_alternative_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the view later.
   */
  @NonNull
  public static WebViewAlternativeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebViewAlternativeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebViewAlternativeFragmentBinding>inflateInternal(inflater, R.layout.web_view_alternative_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static WebViewAlternativeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebViewAlternativeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WebViewAlternativeFragmentBinding)bind(component, view, R.layout.web_view_alternative_fragment);
  }
}
