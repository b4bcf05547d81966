/*
 * Declares the abstract binding type for the shift_list_fragment layout. It holds final references
 * to fifteen views and three bindable variables: a resource provider, a list view model and a
 * screen view model. Its static inflate and bind factories all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.shift_list_fragment, and they return the
 * concrete subclass that implements the setters and binding logic.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.shift.feature.shiftlist.ShiftTypeSelectViewModel;
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider;
import jp.cytaro.firenze.shift.feature.shiftlist.list.ShiftListViewModel;

/**
 * Subclasses must implement the three variable setters. The getters here simply return the
 * protected fields those setters fill.
 */
public abstract class ShiftListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout acceptDeadLineLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout coupleLayout;

  @NonNull
  public final FloatingActionButton fabDateJump;

  @NonNull
  public final LinearLayout inputTermLayout;

  @NonNull
  public final LinearLayout layoutNotice;

  @NonNull
  public final LinearLayout layoutUpperArea;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvAcceptDeadline;

  @NonNull
  public final TextView tvInputTerm;

  @NonNull
  public final TextView tvLabelAcceptDeadline;

  @NonNull
  public final TextView tvLabelActionSuggest;

  @NonNull
  public final TextView tvLabelInputTerm;

  @Bindable
  protected ShiftResourceProvider mProvider;

  @Bindable
  protected ShiftListViewModel mViewModel;

  @Bindable
  protected ShiftTypeSelectViewModel mScreenViewModel;

  /**
   * _localFieldCount is the number of observed fields the subclass will register. The shown
   * subclass passes 0.
   */
  protected ShiftListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout acceptDeadLineLayout, ComposeView composeView, LinearLayout coupleLayout,
      FloatingActionButton fabDateJump, LinearLayout inputTermLayout, LinearLayout layoutNotice,
      LinearLayout layoutUpperArea, RecyclerView list, ProgressBar progressBar,
      ConstraintLayout rootLayout, TextView tvAcceptDeadline, TextView tvInputTerm,
      TextView tvLabelAcceptDeadline, TextView tvLabelActionSuggest, TextView tvLabelInputTerm) {
    // The superclass has to be initialised before the view fields are assigned, because it owns
    // the root view and the observer slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptDeadLineLayout = acceptDeadLineLayout;
    this.composeView = composeView;
    this.coupleLayout = coupleLayout;
    this.fabDateJump = fabDateJump;
    this.inputTermLayout = inputTermLayout;
    this.layoutNotice = layoutNotice;
    this.layoutUpperArea = layoutUpperArea;
    this.list = list;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.tvAcceptDeadline = tvAcceptDeadline;
    this.tvInputTerm = tvInputTerm;
    this.tvLabelAcceptDeadline = tvLabelAcceptDeadline;
    this.tvLabelActionSuggest = tvLabelActionSuggest;
    this.tvLabelInputTerm = tvLabelInputTerm;
  }

  public abstract void setProvider(@Nullable ShiftResourceProvider provider);

  @Nullable
  public ShiftResourceProvider getProvider() {
    return mProvider;
  }

  public abstract void setViewModel(@Nullable ShiftListViewModel viewModel);

  @Nullable
  public ShiftListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setScreenViewModel(@Nullable ShiftTypeSelectViewModel screenViewModel);

  @Nullable
  public ShiftTypeSelectViewModel getScreenViewModel() {
    return mScreenViewModel;
  }

  @NonNull
  public static ShiftListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot flags behave as in LayoutInflater.inflate. The parent's layout
    // params are applied, and the view is added to the parent only when attachToRoot is true.
    return ViewDataBinding.<ShiftListFragmentBinding>inflateInternal(inflater, R.layout.shift_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ShiftListFragmentBinding>inflateInternal(inflater, R.layout.shift_list_fragment, null, false, component);
  }

  /**
   * The view must have been inflated from shift_list_fragment. Otherwise the cast in the component
   * overload fails.
   */
  public static ShiftListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShiftListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view to a new or existing binding for this layout id.
    return (ShiftListFragmentBinding)bind(component, view, R.layout.shift_list_fragment);
  }
}
