/*
 * Wraps the single TextView of the shift_update_confirm_item layout together with a bindable
 * String variable. The setter is abstract, so a subclass decides how the text reaches the view,
 * and the getter returns the stored value, null until set. Instances come from the inflate and
 * bind overloads; those without a component argument fetch DataBindingUtil's default component and
 * delegate to the ones that take it.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public abstract class ShiftUpdateConfirmItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  /**
   * Written by the subclass's setText; getText returns it unchanged, or null before any call.
   */
  @Bindable
  protected String mText;

  protected ShiftUpdateConfirmItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  /**
   * The implementing subclass stores the string and decides when the change is written to tvText.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static ShiftUpdateConfirmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftUpdateConfirmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root stays
    // detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.shift_update_confirm_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftUpdateConfirmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftUpdateConfirmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the root gets no parent layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.shift_update_confirm_item, null, false, component);
  }

  @NonNull
  public static ShiftUpdateConfirmItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftUpdateConfirmItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks which binding ViewDataBinding builds; the cast narrows it to this type.
    return (ShiftUpdateConfirmItemBinding)bind(component, view, R.layout.shift_update_confirm_item);
  }
}
