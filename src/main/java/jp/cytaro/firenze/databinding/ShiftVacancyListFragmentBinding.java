/*
 * Binding for the vacancy list screen. It exposes the vacancy RecyclerView, a progress bar, a
 * shop-select button and a not-found text view, and it holds two bindable view models: one for the
 * screen's shift-type selection and one for the vacancy list. A concrete subclass implements the
 * setters and keeps the views in step with those models. The static methods inflate this layout or
 * attach to a view that is already inflated.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.shift.feature.shiftlist.ShiftTypeSelectViewModel;
import jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyListViewModel;

public abstract class ShiftVacancyListFragmentBinding extends ViewDataBinding {
  /**
   * Vacancy list view. No adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Button for choosing a shop. No click handling is wired here.
   */
  @NonNull
  public final ImageButton shopSelect;

  /**
   * Text view shown for the empty-result case. Its visibility is driven by the layout's bindings,
   * not by this class.
   */
  @NonNull
  public final TextView tvNotFound;

  /**
   * Stays null until setScreenViewModel is called. The getter only reads it.
   */
  @Bindable
  protected ShiftTypeSelectViewModel mScreenViewModel;

  /**
   * Set through setViewModel. getViewModel returns null before that call.
   */
  @Bindable
  protected ShiftVacancyListViewModel mViewModel;

  /**
   * Only subclasses call this. The four views must already have been located in the inflated
   * layout.
   */
  protected ShiftVacancyListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, ProgressBar progressBar, ImageButton shopSelect,
      TextView tvNotFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.progressBar = progressBar;
    this.shopSelect = shopSelect;
    this.tvNotFound = tvNotFound;
  }

  /**
   * The subclass implementation stores the model and schedules a rebind.
   */
  public abstract void setScreenViewModel(@Nullable ShiftTypeSelectViewModel screenViewModel);

  @Nullable
  public ShiftTypeSelectViewModel getScreenViewModel() {
    return mScreenViewModel;
  }

  public abstract void setViewModel(@Nullable ShiftVacancyListViewModel viewModel);

  @Nullable
  public ShiftVacancyListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default binding component. Whether root becomes the parent depends on
   * attachToRoot.
   */
  @NonNull
  public static ShiftVacancyListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftVacancyListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShiftVacancyListFragmentBinding>inflateInternal(inflater, R.layout.shift_vacancy_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftVacancyListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftVacancyListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means container layout parameters are not applied.
    return ViewDataBinding.<ShiftVacancyListFragmentBinding>inflateInternal(inflater, R.layout.shift_vacancy_list_fragment, null, false, component);
  }

  public static ShiftVacancyListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Finds the existing binding for this layout on the given view and casts it to this type.
   */
  @Deprecated
  public static ShiftVacancyListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ShiftVacancyListFragmentBinding)bind(component, view, R.layout.shift_vacancy_list_fragment);
  }
}
