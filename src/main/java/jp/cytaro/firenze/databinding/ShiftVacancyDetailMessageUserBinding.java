/*
 * Binding for the user-side message row. It has the same shape as the shop row binding but points
 * at its own layout. It exposes comment and time text views and holds a vacancy recruitment
 * comment and a resource provider as bindable inputs. The inflate and bind factories return a
 * concrete subclass that writes those inputs into the views.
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

public abstract class ShiftVacancyDetailMessageUserBinding extends ViewDataBinding {
  /**
   * Holds the comment text view. The constructor assigns it once and it is never reassigned.
   */
  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView time;

  /**
   * Read by getItem. It stays null until the subclass setter stores a value.
   */
  @Bindable
  protected VacancyRecruitmentComment mItem;

  @Bindable
  protected ShiftResourceProvider mProvider;

  /**
   * The caller must pass the text views already found in the inflated layout.
   */
  protected ShiftVacancyDetailMessageUserBinding(Object _bindingComponent, View _root,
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
   * Uses the default component. The root is only a parent when attachToRoot is true.
   */
  @NonNull
  public static ShiftVacancyDetailMessageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftVacancyDetailMessageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShiftVacancyDetailMessageUserBinding>inflateInternal(inflater, R.layout.shift_vacancy_detail_message_user, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftVacancyDetailMessageUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  @Deprecated
  public static ShiftVacancyDetailMessageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShiftVacancyDetailMessageUserBinding>inflateInternal(inflater, R.layout.shift_vacancy_detail_message_user, null, false, component);
  }

  public static ShiftVacancyDetailMessageUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up this layout's binding on an existing view and casts the result.
   */
  @Deprecated
  public static ShiftVacancyDetailMessageUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ShiftVacancyDetailMessageUserBinding)bind(component, view, R.layout.shift_vacancy_detail_message_user);
  }
}
