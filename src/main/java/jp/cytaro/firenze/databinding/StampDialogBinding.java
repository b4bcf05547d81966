/*
 * Declares the binding for the stamp_dialog layout, with its ConstraintLayout, cancel button and
 * grid view as final fields. It declares no bindable variable, so callers inflate or bind it and
 * then work with the views directly. Each static method resolves to the library's inflate or bind
 * for stamp_dialog.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.cytaro.firenze.R;

public abstract class StampDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final MaterialButton stampCancel;

  @NonNull
  public final GridView stampGridView;

  protected StampDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout linearLayout, MaterialButton stampCancel, GridView stampGridView) {
    // The three view references are set once here and cannot be reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.stampCancel = stampCancel;
    this.stampGridView = stampGridView;
  }

  @NonNull
  public static StampDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StampDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments are passed straight to the layout inflation.
    return ViewDataBinding.<StampDialogBinding>inflateInternal(inflater, R.layout.stamp_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static StampDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StampDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<StampDialogBinding>inflateInternal(inflater, R.layout.stamp_dialog, null, false, component);
  }

  public static StampDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StampDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from stamp_dialog.
    return (StampDialogBinding)bind(component, view, R.layout.stamp_dialog);
  }
}
