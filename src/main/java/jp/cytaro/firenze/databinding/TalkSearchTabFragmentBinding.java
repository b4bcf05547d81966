/*
 * Declares the views of a search tab screen: a list, a progress bar, a root layout and a not-found
 * text. It also declares a bindable state view model whose setter is left to a subclass. Instances
 * come from inflating the tab fragment layout or binding an already inflated view.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.talksearch.tab.TalkSearchTabStateViewModel;

public abstract class TalkSearchTabFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvNotFound;

  /**
   * The tab's state view model. getViewModel returns this field as the setter left it.
   */
  @Bindable
  protected TalkSearchTabStateViewModel mViewModel;

  /**
   * The subclass passes in the views in parameter order. The local field count goes through to the
   * base binding unchanged.
   */
  protected TalkSearchTabFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, ProgressBar progressBar,
      ConstraintLayout rootLayout, TextView tvNotFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.tvNotFound = tvNotFound;
  }

  public abstract void setViewModel(@Nullable TalkSearchTabStateViewModel viewModel);

  @Nullable
  public TalkSearchTabStateViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the tab fragment layout with control over the parent and attachment, using the
   * default component.
   */
  @NonNull
  public static TalkSearchTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. Inflation with a parent ends here with an explicit component.
   */
  @NonNull
  @Deprecated
  public static TalkSearchTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TalkSearchTabFragmentBinding>inflateInternal(inflater, R.layout.talk_search_tab_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, using the default component.
   */
  @NonNull
  public static TalkSearchTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalkSearchTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TalkSearchTabFragmentBinding>inflateInternal(inflater, R.layout.talk_search_tab_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from the tab fragment layout, using the default component.
   */
  @NonNull
  public static TalkSearchTabFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalkSearchTabFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (TalkSearchTabFragmentBinding)bind(component, view, R.layout.talk_search_tab_fragment);
  }
}
