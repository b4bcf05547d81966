/*
 * Exposes the three views of the compose_pdfviewer layout as final fields set once by the
 * constructor: a PDFView, a ProgressBar and the root ConstraintLayout named screen. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.compose_pdfviewer. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

import jp.cytaro.firenze.R;

public abstract class ComposePdfviewerBinding extends ViewDataBinding {
  @NonNull
  public final PDFView PDFView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout screen;

  protected ComposePdfviewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PDFView PDFView, ProgressBar progressBar, ConstraintLayout screen) {
    // The local field count tells ViewDataBinding how many observable fields a subclass watches;
    // ViewDataBinding sizes its listener array from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.PDFView = PDFView;
    this.progressBar = progressBar;
    this.screen = screen;
  }

  @NonNull
  public static ComposePdfviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, a root with attachToRoot false only supplies layout parameters; with
    // true, the new view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComposePdfviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComposePdfviewerBinding>inflateInternal(inflater, R.layout.compose_pdfviewer, root, attachToRoot, component);
  }

  @NonNull
  public static ComposePdfviewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComposePdfviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root element gets no layout parameters resolved against a
    // container.
    return ViewDataBinding.<ComposePdfviewerBinding>inflateInternal(inflater, R.layout.compose_pdfviewer, null, false, component);
  }

  @NonNull
  public static ComposePdfviewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComposePdfviewerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in should be the root of a compose_pdfviewer layout, since the binding is
    // looked up by that layout id before the cast.
    return (ComposePdfviewerBinding)bind(component, view, R.layout.compose_pdfviewer);
  }
}
