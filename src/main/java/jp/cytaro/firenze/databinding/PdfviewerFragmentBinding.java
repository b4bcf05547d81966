/*
 * Gives typed access to the three views of the pdfviewer_fragment layout (a PDFView, a close
 * ImageButton and a ProgressBar) and holds a nullable PDFViewerViewModel. Callers get an instance
 * from an inflate overload, which builds the view tree from R.layout.pdfviewer_fragment, or from
 * bind for a view that already exists. The shorter overloads pass the default binding component to
 * the longer ones. setModel is abstract, so the subclass decides how a new model reaches the
 * views, while getModel only returns the stored field.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.pdfviewer.PDFViewerViewModel;

public abstract class PdfviewerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PDFView PDFView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Written by the subclass's setModel and read back by getModel; it stays null until a model is
   * set.
   */
  @Bindable
  protected PDFViewerViewModel mModel;

  /**
   * Each view is assigned once here and the fields are final, so they refer to the same view
   * objects for the life of the binding.
   */
  protected PdfviewerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PDFView PDFView, ImageButton ibClose, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.PDFView = PDFView;
    this.ibClose = ibClose;
    this.progressBar = progressBar;
  }

  public abstract void setModel(@Nullable PDFViewerViewModel model);

  @Nullable
  public PDFViewerViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static PdfviewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PdfviewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated tree is
    // not added to it.
    return ViewDataBinding.<PdfviewerFragmentBinding>inflateInternal(inflater, R.layout.pdfviewer_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PdfviewerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PdfviewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree gets no container layout parameters and is attached nowhere;
    // the caller must add getRoot() itself.
    return ViewDataBinding.<PdfviewerFragmentBinding>inflateInternal(inflater, R.layout.pdfviewer_fragment, null, false, component);
  }

  public static PdfviewerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PdfviewerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.pdfviewer_fragment, the
    // layout id passed to the lookup.
    return (PdfviewerFragmentBinding)bind(component, view, R.layout.pdfviewer_fragment);
  }
}
