/*
 * Holds the toolbar and navigation host of the shift screen. Every inflate and bind overload
 * funnels into ViewDataBinding.inflateInternal or bind with R.layout.shift_activity, and the
 * fields are filled through the protected constructor that a concrete subclass calls. Overloads
 * that take no component pass DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.shift_activity: the toolbar and the navigation host of the shift
 * screens.
 */
public abstract class ShiftActivityBinding extends ViewDataBinding {
  @NonNull
  public final androidx.fragment.app.FragmentContainerView navHostFragment;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Subclasses pass views already found in the inflated hierarchy, and _localFieldCount tells the
   * base class how many observable fields it must track.
   */
  protected ShiftActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.fragment.app.FragmentContainerView navHostFragment,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ShiftActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot false the inflated view is not added
    // to root, which then only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShiftActivityBinding>inflateInternal(inflater, R.layout.shift_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated view gets no parent layout
    // parameters.
    return ViewDataBinding.<ShiftActivityBinding>inflateInternal(inflater, R.layout.shift_activity, null, false, component);
  }

  public static ShiftActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShiftActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for R.layout.shift_activity over the given view and casts it to this
    // type.
    return (ShiftActivityBinding)bind(component, view, R.layout.shift_activity);
  }
}
