/*
 * Gives typed access to the notice type selection layout: a TabLayout and a ViewPager2 exposed as
 * final fields. The constructor fills them once from the views a subclass has already mapped. The
 * static inflate and bind overloads without a component substitute
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.notice_type_select_fragment. The layout
 * has no variables, so the class offers no setters.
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
 * Binding for R.layout.notice_type_select_fragment: the notice type tabs and their pager.
 */
public abstract class NoticeTypeSelectFragmentBinding extends ViewDataBinding {
  /**
   * Never null after construction; NoticeTypeSelectFragmentBindingImpl supplies it from slot 1 of
   * its mapped views.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  /**
   * Supplied from slot 2 by NoticeTypeSelectFragmentBindingImpl; nothing here links it to
   * tabLayout, so the caller must connect the two.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * The two views arrive already cast by the subclass and are fixed for the life of the binding.
   */
  protected NoticeTypeSelectFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.tabs.TabLayout tabLayout,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static NoticeTypeSelectFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoticeTypeSelectFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is true the inflated layout is added to root.
    return ViewDataBinding.<NoticeTypeSelectFragmentBinding>inflateInternal(inflater, R.layout.notice_type_select_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NoticeTypeSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoticeTypeSelectFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false yields a detached root view without parent layout parameters.
    return ViewDataBinding.<NoticeTypeSelectFragmentBinding>inflateInternal(inflater, R.layout.notice_type_select_fragment, null, false, component);
  }

  public static NoticeTypeSelectFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoticeTypeSelectFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root view of a notice_type_select_fragment layout for the cast to hold.
    return (NoticeTypeSelectFragmentBinding)bind(component, view, R.layout.notice_type_select_fragment);
  }
}
