/*
 * Static entry points that inflate or attach the valvator_gui_template_activity layout and return
 * its typed binding. The overloads without a component fill in DataBindingUtil's default and
 * forward to the deprecated ones. Those pass the layout id to the inherited inflateInternal or
 * bind helpers, which build the concrete binding that is cast back to this type.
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
 * Binding for R.layout.valvator_gui_template_activity, an empty container.
 */
public abstract class ValvatorGuiTemplateActivityBinding extends ViewDataBinding {
  protected ValvatorGuiTemplateActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ValvatorGuiTemplateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a null root, LayoutInflater ignores attachToRoot and returns a detached view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ValvatorGuiTemplateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ValvatorGuiTemplateActivityBinding>inflateInternal(inflater, R.layout.valvator_gui_template_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ValvatorGuiTemplateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ValvatorGuiTemplateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view comes back unattached and the root element's layout params
    // are not resolved against any container.
    return ViewDataBinding.<ValvatorGuiTemplateActivityBinding>inflateInternal(inflater, R.layout.valvator_gui_template_activity, null, false, component);
  }

  public static ValvatorGuiTemplateActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ValvatorGuiTemplateActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the inherited bind which binding to build for this view, and the result
    // is cast to this type.
    return (ValvatorGuiTemplateActivityBinding)bind(component, view, R.layout.valvator_gui_template_activity);
  }
}
