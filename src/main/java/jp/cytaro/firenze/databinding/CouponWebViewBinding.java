/*
 * Exposes the two views of the coupon_web_view layout, a ScrollView and the WebView inside it,
 * through final fields filled once by the protected constructor. The static inflate and bind
 * overloads all go through ViewDataBinding helpers keyed by R.layout.coupon_web_view; the shorter
 * ones fill in DataBindingUtil.getDefaultComponent() as the component, so the choice of overload
 * only affects where the view tree is placed.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public abstract class CouponWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final WebView termsWebView;

  /**
   * The views are stored in parameter order, so a subclass must pass the ScrollView first and the
   * WebView second.
   */
  protected CouponWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView scrollView, WebView termsWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.termsWebView = termsWebView;
  }

  @NonNull
  public static CouponWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the tree to root only when attachToRoot is true; a null root means no parent layout
    // params are applied.
    return ViewDataBinding.<CouponWebViewBinding>inflateInternal(inflater, R.layout.coupon_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static CouponWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, leaving placement of the returned root view to the
    // caller.
    return ViewDataBinding.<CouponWebViewBinding>inflateInternal(inflater, R.layout.coupon_web_view, null, false, component);
  }

  public static CouponWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from coupon_web_view.
    return (CouponWebViewBinding) bind(component, view, R.layout.coupon_web_view);
  }
}
