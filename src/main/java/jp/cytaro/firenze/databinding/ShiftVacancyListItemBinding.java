/*
 * Declares the typed view references and the three bindable variables (provider, viewmodel and
 * item) for one vacancy row. It also provides static factories that inflate or attach to
 * R.layout.shift_vacancy_list_item. The concrete subclass supplies the setters and fills the view
 * fields from the mapped layout; the getters here return the last value set. Every inflate and
 * bind overload ends in the base ViewDataBinding helpers, and passes DataBindingUtil's default
 * component when none is given.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitment;
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider;
import jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyListViewModel;

/**
 * The view fields are final and non-null; each is assigned once in the constructor from a view the
 * subclass casts out of the mapped layout.
 */
public abstract class ShiftVacancyListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutContainerRoot;

  @NonNull
  public final ConstraintLayout layoutDateTime;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvMonthAndDay;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPublicHoliday;

  @NonNull
  public final TextView tvShiftState;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvWeekday;

  @NonNull
  public final TextView tvWorkTime;

  @NonNull
  public final ConstraintLayout workContentLayout;

  /**
   * The three bindable fields should be written only through the subclass setters, which also set
   * dirty bits and notify listeners; a direct assignment would not schedule a rebind.
   */
  @Bindable
  protected ShiftResourceProvider mProvider;

  @Bindable
  protected ShiftVacancyListViewModel mViewmodel;

  @Bindable
  protected VacancyRecruitment mItem;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the row implementation
   * passes 0 because none of its inputs are observed.
   */
  protected ShiftVacancyListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutContainerRoot, ConstraintLayout layoutDateTime, View separator,
      TextView tvMonthAndDay, TextView tvPosition, TextView tvPublicHoliday, TextView tvShiftState,
      TextView tvShopName, TextView tvWeekday, TextView tvWorkTime,
      ConstraintLayout workContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainerRoot = layoutContainerRoot;
    this.layoutDateTime = layoutDateTime;
    this.separator = separator;
    this.tvMonthAndDay = tvMonthAndDay;
    this.tvPosition = tvPosition;
    this.tvPublicHoliday = tvPublicHoliday;
    this.tvShiftState = tvShiftState;
    this.tvShopName = tvShopName;
    this.tvWeekday = tvWeekday;
    this.tvWorkTime = tvWorkTime;
    this.workContentLayout = workContentLayout;
  }

  /**
   * Abstract so that each write can also mark the row dirty and request a rebind.
   */
  public abstract void setProvider(@Nullable ShiftResourceProvider provider);

  @Nullable
  public ShiftResourceProvider getProvider() {
    return mProvider;
  }

  public abstract void setViewmodel(@Nullable ShiftVacancyListViewModel viewmodel);

  @Nullable
  public ShiftVacancyListViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setItem(@Nullable VacancyRecruitment item);

  @Nullable
  public VacancyRecruitment getItem() {
    return mItem;
  }

  /**
   * With attachToRoot true the row is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ShiftVacancyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftVacancyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take the component as a plain Object; the others pass
    // DataBindingUtil's default component.
    return ViewDataBinding.<ShiftVacancyListItemBinding>inflateInternal(inflater, R.layout.shift_vacancy_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftVacancyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftVacancyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the row's root view do not become layout
    // parameters, unlike the overload that takes a parent.
    return ViewDataBinding.<ShiftVacancyListItemBinding>inflateInternal(inflater, R.layout.shift_vacancy_list_item, null, false, component);
  }

  public static ShiftVacancyListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShiftVacancyListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the layout id selects which binding class is built
    // for it.
    return (ShiftVacancyListItemBinding)bind(component, view, R.layout.shift_vacancy_list_item);
  }
}
