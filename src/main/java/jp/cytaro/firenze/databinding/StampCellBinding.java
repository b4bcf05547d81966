/*
 * Declares the binding for the stamp_cell layout, which holds the StampImageView and the current
 * StampModel. The static inflate and bind methods create or attach a binding for that layout
 * through the data binding library. Storing a new model is left to the subclass through the
 * abstract setStamp.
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
import jp.cytaro.firenze.stamp.StampImageView;
import jp.cytaro.firenze.stamp.StampModel;

public abstract class StampCellBinding extends ViewDataBinding {
  @NonNull
  public final StampImageView stampImage;

  @Bindable
  protected StampModel mStamp;

  protected StampCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StampImageView stampImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stampImage = stampImage;
  }

  public abstract void setStamp(@Nullable StampModel stamp);

  @Nullable
  public StampModel getStamp() {
    return mStamp;
  }

  @NonNull
  public static StampCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; the deprecated overloads take one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StampCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StampCellBinding>inflateInternal(inflater, R.layout.stamp_cell, root, attachToRoot, component);
  }

  @NonNull
  public static StampCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StampCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is not attached anywhere, and the caller must add it.
    return ViewDataBinding.<StampCellBinding>inflateInternal(inflater, R.layout.stamp_cell, null, false, component);
  }

  public static StampCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StampCellBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from stamp_cell; the cast depends on the
    // view coming from that layout.
    return (StampCellBinding)bind(component, view, R.layout.stamp_cell);
  }
}
