/*
 * Gives typed access to three views of the preview_dialog_fragment layout: an ImageView, a
 * ConstraintLayout and a TextView. No model variable is declared, so callers set the view contents
 * directly through these fields. Instances come from the inflate overloads, which build the tree
 * from R.layout.preview_dialog_fragment, or from bind for an existing view; the shorter overloads
 * supply the default binding component.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public abstract class PreviewDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvMessage;

  /**
   * The parameters are positional, so a subclass must pass the views in this order; each is stored
   * once in a final field.
   */
  protected PreviewDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, ConstraintLayout rootLayout, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.rootLayout = rootLayout;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static PreviewDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreviewDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it.
    return ViewDataBinding.<PreviewDialogFragmentBinding>inflateInternal(inflater, R.layout.preview_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PreviewDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreviewDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<PreviewDialogFragmentBinding>inflateInternal(inflater, R.layout.preview_dialog_fragment, null, false, component);
  }

  public static PreviewDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreviewDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.preview_dialog_fragment.
    return (PreviewDialogFragmentBinding)bind(component, view, R.layout.preview_dialog_fragment);
  }
}
