/*
 * Declares the binding for the shift_confirm_fragment layout. It holds final references to the
 * submit button, comment EditText, progress bar, root ConstraintLayout and five text views, plus
 * two bindable variables: a resource provider and the confirm screen's view model. The static
 * inflate and bind factories pass the fixed layout id to ViewDataBinding, which builds the
 * concrete subclass. The setters are abstract so that subclass can record the change and schedule
 * a rebind, and the getters return the last value set.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import jp.cytaro.firenze.shift.feature.shiftlist.confirm.ShiftConfirmViewModel;

public abstract class ShiftConfirmFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirmSubmit;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentLength;

  @NonNull
  public final TextView tvFullNameLabel;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvList;

  /**
   * Bindable variables are written only through the abstract setters, so reading them through a
   * getter before any setter call gives null.
   */
  @Bindable
  protected ShiftResourceProvider mProvider;

  @Bindable
  protected ShiftConfirmViewModel mViewModel;

  /**
   * Views arrive already located by the subclass, and _localFieldCount tells ViewDataBinding how
   * many observed LiveData slots to reserve.
   */
  protected ShiftConfirmFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirmSubmit, EditText etComment, ProgressBar progressBar,
      ConstraintLayout rootLayout, TextView tvComment, TextView tvCommentLength,
      TextView tvFullNameLabel, TextView tvLabel, TextView tvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmSubmit = btnConfirmSubmit;
    this.etComment = etComment;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.tvComment = tvComment;
    this.tvCommentLength = tvCommentLength;
    this.tvFullNameLabel = tvFullNameLabel;
    this.tvLabel = tvLabel;
    this.tvList = tvList;
  }

  /**
   * Implementations must flag the change and request a rebind, so assigning the field directly
   * would leave the title stale.
   */
  public abstract void setProvider(@Nullable ShiftResourceProvider provider);

  @Nullable
  public ShiftResourceProvider getProvider() {
    return mProvider;
  }

  /**
   * The implementation's next binding pass re-registers the observers on the new view model's
   * LiveData, so this must go through the setter.
   */
  public abstract void setViewModel(@Nullable ShiftConfirmViewModel viewModel);

  @Nullable
  public ShiftConfirmViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShiftConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, and the caller chooses the parent and whether to
    // attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the result always matches shift_confirm_fragment.
    return ViewDataBinding.<ShiftConfirmFragmentBinding>inflateInternal(inflater, R.layout.shift_confirm_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShiftConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShiftConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return ViewDataBinding.<ShiftConfirmFragmentBinding>inflateInternal(inflater, R.layout.shift_confirm_fragment, null, false, component);
  }

  public static ShiftConfirmFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShiftConfirmFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a shift_confirm_fragment layout, and the result is cast to this
    // type.
    return (ShiftConfirmFragmentBinding)bind(component, view, R.layout.shift_confirm_fragment);
  }
}
