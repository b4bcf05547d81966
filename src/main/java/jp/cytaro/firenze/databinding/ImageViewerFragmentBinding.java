/*
 * Abstract binding for the image viewer fragment's layout. It holds the PhotoView and the image
 * string, and its inflate and bind factories all resolve to R.layout.image_viewer_fragment.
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

import com.github.chrisbanes.photoview.PhotoView;

import jp.cytaro.firenze.R;

public abstract class ImageViewerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView imageView;

  /**
   * Read by getImage and by the subclass's executeBindings; only the subclass setter writes it.
   */
  @Bindable
  protected String mImage;

  /**
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ImageViewerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  /**
   * Implementations store the string and schedule a rebind.
   */
  public abstract void setImage(@Nullable String image);

  @Nullable
  public String getImage() {
    return mImage;
  }

  @NonNull
  public static ImageViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageViewerFragmentBinding>inflateInternal(inflater, R.layout.image_viewer_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ImageViewerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view unattached, so the caller must add the root view
    // itself.
    return ViewDataBinding.<ImageViewerFragmentBinding>inflateInternal(inflater, R.layout.image_viewer_fragment, null, false, component);
  }

  public static ImageViewerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageViewerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from this layout.
    return (ImageViewerFragmentBinding)bind(component, view, R.layout.image_viewer_fragment);
  }
}
