/*
 * Declares the typed handle for the questionnaire layout and the static ways to get one: inflate
 * the layout with or without a parent, or wrap a view already inflated from it. Each short
 * overload fills in the default binding component and delegates to the overload that takes one,
 * which passes the layout id to ViewDataBinding so the matching subclass is built.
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
 * Binding for R.layout.coupon_questionnaire_fragment: the questionnaire web view and its
 * page-load progress bar.
 */
public abstract class CouponQuestionnaireFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView couponQuestionnaireWebView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * Only stores the views the subclass resolved; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected CouponQuestionnaireFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.webkit.WebView couponQuestionnaireWebView,
      android.widget.ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponQuestionnaireWebView = couponQuestionnaireWebView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static CouponQuestionnaireFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponQuestionnaireFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params for it.
    return ViewDataBinding.<CouponQuestionnaireFragmentBinding>inflateInternal(inflater, R.layout.coupon_questionnaire_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CouponQuestionnaireFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponQuestionnaireFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is inflated detached and gets no parent layout params.
    return ViewDataBinding.<CouponQuestionnaireFragmentBinding>inflateInternal(inflater, R.layout.coupon_questionnaire_fragment, null, false, component);
  }

  public static CouponQuestionnaireFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponQuestionnaireFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so ViewDataBinding builds the binding for this layout; the cast then
    // narrows the result to this type.
    return (CouponQuestionnaireFragmentBinding)bind(component, view, R.layout.coupon_questionnaire_fragment);
  }
}
