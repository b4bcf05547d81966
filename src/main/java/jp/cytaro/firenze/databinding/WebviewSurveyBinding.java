/*
 * Static factories for the webview_survey layout that return its typed binding. The overloads
 * without a component fill in DataBindingUtil's default and forward to the deprecated forms. Those
 * pass R.layout.webview_survey to the inherited inflateInternal or bind and cast the result.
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

/**
 * Binding for R.layout.webview_survey, an empty container.
 */
public abstract class WebviewSurveyBinding extends ViewDataBinding {
  protected WebviewSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WebviewSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a null root, the attachToRoot flag has no effect and the view comes back detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebviewSurveyBinding>inflateInternal(inflater, R.layout.webview_survey, root, attachToRoot, component);
  }

  @NonNull
  public static WebviewSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated view is not attached and its root layout params are not
    // applied against a container.
    return ViewDataBinding.<WebviewSurveyBinding>inflateInternal(inflater, R.layout.webview_survey, null, false, component);
  }

  public static WebviewSurveyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewSurveyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects the binding for this layout.
    return (WebviewSurveyBinding)bind(component, view, R.layout.webview_survey);
  }
}
