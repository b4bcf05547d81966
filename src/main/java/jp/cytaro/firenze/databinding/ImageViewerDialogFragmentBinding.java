/*
 * Declares the typed views of R.layout.image_viewer_dialog_fragment and two bindable slots, one
 * for the ImageViewerViewModel and one for the EmployeeIDCardSharedViewModel, with static
 * factories to inflate or bind the layout. A subclass constructor supplies the four views. The
 * abstract setters must store into mViewModel and mSharedViewModel, which the getters read back
 * without scheduling a rebind. Factories without a component pass DataBindingUtil's default
 * component to deprecated twins that give the layout id to ViewDataBinding.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

/**
 * Binding for R.layout.image_viewer_dialog_fragment: a close button, the zoomable QR image,
 * a progress bar and the expiry text, bound to the image viewer and ID card shared view models.
 */
public abstract class ImageViewerDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton ibClose;

  @NonNull
  public final com.github.chrisbanes.photoview.PhotoView imageView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView tvExpiredTime;

  @Bindable
  protected jp.cytaro.firenze.imgviewer.ImageViewerViewModel mViewModel;

  /**
   * This is separate from mViewModel, so either model can be set or left null on its own.
   */
  @Bindable
  protected jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel mSharedViewModel;

  /**
   * Views are stored after the base constructor runs, and both models start null until their
   * setters are called.
   */
  protected ImageViewerDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton ibClose,
      com.github.chrisbanes.photoview.PhotoView imageView,
      android.widget.ProgressBar progressBar,
      android.widget.TextView tvExpiredTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibClose = ibClose;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.tvExpiredTime = tvExpiredTime;
  }

  /**
   * Implementations must write mViewModel for getViewModel to see the value.
   */
  public abstract void setViewModel(@Nullable jp.cytaro.firenze.imgviewer.ImageViewerViewModel viewModel);

  @Nullable
  public jp.cytaro.firenze.imgviewer.ImageViewerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as setViewModel, but for mSharedViewModel.
   */
  public abstract void setSharedViewModel(@Nullable jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel sharedViewModel);

  @Nullable
  public jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel getSharedViewModel() {
    return mSharedViewModel;
  }

  @NonNull
  public static ImageViewerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageViewerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root.
    return ViewDataBinding.<ImageViewerDialogFragmentBinding>inflateInternal(inflater, R.layout.image_viewer_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ImageViewerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageViewerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, leaving placement to the caller.
    return ViewDataBinding.<ImageViewerDialogFragmentBinding>inflateInternal(inflater, R.layout.image_viewer_dialog_fragment, null, false, component);
  }

  public static ImageViewerDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageViewerDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for view to this type.
    return (ImageViewerDialogFragmentBinding)bind(component, view, R.layout.image_viewer_dialog_fragment);
  }
}
