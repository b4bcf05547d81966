/*
 * Holds typed references to the views of the shift vacancy detail layout and two bindable
 * variables, a resource provider and a shared view model. How these variables reach the views is
 * left to a subclass through the abstract setters. The static inflate methods create the layout
 * through the base class using this layout's resource id, either under a parent or detached. The
 * bind methods wrap a view that already exists instead of inflating a new one. Overloads without a
 * component argument fill it in with DataBindingUtil's default component.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider;
import jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyDetailSharedViewModel;

/**
 * Each view field is assigned once in the constructor and is final, so callers can hold on to the
 * references for the binding's lifetime.
 */
public abstract class ShiftVacancyDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentLabel;

  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView deadline;

  @NonNull
  public final TextView deadlineLabel;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final Button entry;

  @NonNull
  public final ConstraintLayout entryContainer;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView positionLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button sendMsg;

  @NonNull
  public final TextView shop;

  @NonNull
  public final TextView shopComment;

  @NonNull
  public final TextView shopCommentLabel;

  @NonNull
  public final TextView shopLabel;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView targetDate;

  @NonNull
  public final TextView worktime;

  @NonNull
  public final TextView worktimeLabel;

  /**
   * The subclass's setProvider stores this value. getProvider returns it unchanged, so it stays
   * null until a provider is set.
   */
  @Bindable
  protected ShiftResourceProvider mProvider;

  /**
   * Like mProvider, this is written by the subclass setter and is null until a view model is set.
   */
  @Bindable
  protected ShiftVacancyDetailSharedViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * arguments are stored into the matching fields by name.
   */
  protected ShiftVacancyDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView commentLabel, ConstraintLayout commentLayout,
      ConstraintLayout container, TextView deadline, TextView deadlineLabel,
      ConstraintLayout detailLayout, Button entry, ConstraintLayout entryContainer,
      LinearLayout messageContainer, TextView position, TextView positionLabel,
      ProgressBar progressBar, Button sendMsg, TextView shop, TextView shopComment,
      TextView shopCommentLabel, TextView shopLabel, TextView status, TextView targetDate,
      TextView worktime, TextView worktimeLabel) {
    // The base class is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentLabel = commentLabel;
    this.commentLayout = commentLayout;
    this.container = container;
    this.deadline = deadline;
    this.deadlineLabel = deadlineLabel;
    this.detailLayout = detailLayout;
    this.entry = entry;
    this.entryContainer = entryContainer;
    this.messageContainer = messageContainer;
    this.position = position;
    this.positionLabel = positionLabel;
    this.progressBar = progressBar;
    this.sendMsg = sendMsg;
    this.shop = shop;
    this.shopComment = shopComment;
    this.shopCommentLabel = shopCommentLabel;
    this.shopLabel = shopLabel;
    this.status = status;
    this.targetDate = targetDate;
    this.worktime = worktime;
    this.worktimeLabel = worktimeLabel;
  }

  /**
   * Abstract so that the subclass both stores the value and updates the views that depend on it.
   */
  public abstract void setProvider(@Nullable ShiftResourceProvider provider);

  @Nullable
  public ShiftResourceProvider getProvider() {
    return mProvider;
  }

  public abstract void setViewmodel(@Nullable ShiftVacancyDetailSharedViewModel viewmodel);

  @Nullable
  public ShiftVacancyDetailSharedViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ShiftVacancyDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller must add the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftVacancyDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates this one layout resource; the component is passed to the base class
    // unchanged.
    return ViewDataBinding.<ShiftVacancyDetailFragmentBinding>inflateInternal(inflater, R.layout.shift_vacancy_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftVacancyDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftVacancyDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no layout parent
    // until the caller adds it somewhere.
    return ViewDataBinding.<ShiftVacancyDetailFragmentBinding>inflateInternal(inflater, R.layout.shift_vacancy_detail_fragment, null, false, component);
  }

  public static ShiftVacancyDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShiftVacancyDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing view of this layout and casts it to this type instead
    // of inflating anew.
    return (ShiftVacancyDetailFragmentBinding)bind(component, view, R.layout.shift_vacancy_detail_fragment);
  }
}
