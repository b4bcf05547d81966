/*
 * Holds the root ConstraintLayout, a TabLayout and a ViewPager2 from the
 * shift_type_select_fragment layout and declares no bindable variables, so a caller only inflates
 * or binds it and then works with the three views directly. The overloads without a component
 * argument fetch DataBindingUtil's default component and delegate to the ones that take it, which
 * pass the layout id to ViewDataBinding.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.cytaro.firenze.R;

public abstract class ShiftTypeSelectFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected ShiftTypeSelectFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, TabLayout tabLayout, ViewPager2 viewPager) {
    // The base class receives component, root and local field count before the three view
    // references are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ShiftTypeSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftTypeSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root stays
    // detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.shift_type_select_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftTypeSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftTypeSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the root carries no parent layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.shift_type_select_fragment, null, false, component);
  }

  @NonNull
  public static ShiftTypeSelectFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftTypeSelectFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks which binding ViewDataBinding builds; the cast narrows it to this type.
    return (ShiftTypeSelectFragmentBinding)bind(component, view, R.layout.shift_type_select_fragment);
  }
}
