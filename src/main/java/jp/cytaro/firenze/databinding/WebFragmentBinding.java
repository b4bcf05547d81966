/*
 * Declares the typed view fields and the view model slot of the web screen's layout binding,
 * leaving setViewModel to a concrete subclass, and offers static factories that inflate
 * R.layout.web_fragment or bind a view that is already inflated. Each overload without a component
 * passes DataBindingUtil.getDefaultComponent() to its fuller counterpart, which hands the work to
 * ViewDataBinding.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.web.WebViewModel;

public abstract class WebFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvWebErrorMessage;

  @NonNull
  public final TextView tvWebErrorTitle;

  @NonNull
  public final ConstraintLayout webFragmentRoot;

  /**
   * Read by getViewModel; only a subclass's setViewModel writes it.
   */
  @Bindable
  protected WebViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the views arrive already
   * cast by the subclass.
   */
  protected WebFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, ProgressBar progressBar, TextView tvWebErrorMessage,
      TextView tvWebErrorTitle, ConstraintLayout webFragmentRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.tvWebErrorMessage = tvWebErrorMessage;
    this.tvWebErrorTitle = tvWebErrorTitle;
    this.webFragmentRoot = webFragmentRoot;
  }

  public abstract void setViewModel(@Nullable WebViewModel viewModel);

  @Nullable
  public WebViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated view is added to root; root may be null when no parent is
   * known yet.
   */
  @NonNull
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebFragmentBinding>inflateInternal(inflater, R.layout.web_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the view later.
   */
  @NonNull
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebFragmentBinding>inflateInternal(inflater, R.layout.web_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from web_fragment instead of inflating a new one.
   */
  public static WebFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (WebFragmentBinding)bind(component, view, R.layout.web_fragment);
  }
}
