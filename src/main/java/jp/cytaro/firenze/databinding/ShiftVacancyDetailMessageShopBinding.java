/*
 * Binding for the shop-side message row. It exposes the layout's comment and time text views and
 * holds two bindable inputs: a vacancy recruitment comment and a resource provider. Static
 * factories either inflate the layout or attach to a view that is already inflated. A concrete
 * subclass implements setItem and setProvider and turns them into text on the views.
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
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentComment;
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider;

public abstract class ShiftVacancyDetailMessageShopBinding extends ViewDataBinding {
  /**
   * Holds the comment body text view. The constructor assigns it once from the views mapped out of
   * the layout, and it never changes after that.
   */
  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView time;

  /**
   * Getter backing field. Only the subclass setter writes it, so getItem returns null until
   * setItem has been called.
   */
  @Bindable
  protected VacancyRecruitmentComment mItem;

  @Bindable
  protected ShiftResourceProvider mProvider;

  /**
   * Only subclasses call this. Both text views must already have been found in the inflated
   * layout.
   */
  protected ShiftVacancyDetailMessageShopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView comment, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
    this.time = time;
  }

  public abstract void setItem(@Nullable VacancyRecruitmentComment item);

  @Nullable
  public VacancyRecruitmentComment getItem() {
    return mItem;
  }

  public abstract void setProvider(@Nullable ShiftResourceProvider provider);

  @Nullable
  public ShiftResourceProvider getProvider() {
    return mProvider;
  }

  /**
   * Passes the default binding component. With attachToRoot true, the inflated view is added to
   * root.
   */
  @NonNull
  public static ShiftVacancyDetailMessageShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftVacancyDetailMessageShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShiftVacancyDetailMessageShopBinding>inflateInternal(inflater, R.layout.shift_vacancy_detail_message_shop, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftVacancyDetailMessageShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent. Because of that, no container layout parameters are applied to the
   * root view.
   */
  @NonNull
  @Deprecated
  public static ShiftVacancyDetailMessageShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShiftVacancyDetailMessageShopBinding>inflateInternal(inflater, R.layout.shift_vacancy_detail_message_shop, null, false, component);
  }

  public static ShiftVacancyDetailMessageShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Finds the binding for this layout id on an existing view and casts it to this type.
   */
  @Deprecated
  public static ShiftVacancyDetailMessageShopBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ShiftVacancyDetailMessageShopBinding)bind(component, view, R.layout.shift_vacancy_detail_message_shop);
  }
}
