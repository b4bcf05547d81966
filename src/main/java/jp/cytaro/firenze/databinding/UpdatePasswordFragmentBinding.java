/*
 * Declares the binding type for the update_password_fragment layout, with three EditTexts, three
 * TextInputLayouts and three TextViews as fields, plus an ImageButton, an ImageView, a
 * ProgressBar, a ScrollView and a body ConstraintLayout. The view model is held under the variable
 * updatePassword. The static inflate and bind factories resolve to ViewDataBinding calls for that
 * layout id.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.setting.update_password.UpdatePasswordViewModel;

public abstract class UpdatePasswordFragmentBinding extends ViewDataBinding {

  @NonNull
  public final EditText etCurrentPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etPasswordConfirm;

  @NonNull
  public final ImageButton ibPasswordUpdate;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ConstraintLayout layoutBody;

  @NonNull
  public final TextInputLayout layoutCurrentPassword;

  @NonNull
  public final TextInputLayout layoutNewPassword;

  @NonNull
  public final TextInputLayout layoutPasswordConfirm;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCurrentPassword;

  @NonNull
  public final TextView tvNewPassword;

  @NonNull
  public final TextView tvPasswordConfirm;

  /**
   * The view model field is named mUpdatePassword rather than mViewModel, so its accessors are
   * setUpdatePassword and getUpdatePassword; it stays null until the subclass's setter stores it.
   */
  @Bindable
  protected UpdatePasswordViewModel mUpdatePassword;

  /**
   * Each view argument is assigned by position to the field of the same name, so a subclass must
   * pass the views in exactly this order. _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected UpdatePasswordFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etCurrentPassword, EditText etNewPassword,
      EditText etPasswordConfirm, ImageButton ibPasswordUpdate, ImageView ivNext,
      ConstraintLayout layoutBody, TextInputLayout layoutCurrentPassword,
      TextInputLayout layoutNewPassword, TextInputLayout layoutPasswordConfirm,
      ProgressBar progressBar, ScrollView scrollView, TextView tvCurrentPassword,
      TextView tvNewPassword, TextView tvPasswordConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCurrentPassword = etCurrentPassword;
    this.etNewPassword = etNewPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.ibPasswordUpdate = ibPasswordUpdate;
    this.ivNext = ivNext;
    this.layoutBody = layoutBody;
    this.layoutCurrentPassword = layoutCurrentPassword;
    this.layoutNewPassword = layoutNewPassword;
    this.layoutPasswordConfirm = layoutPasswordConfirm;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.tvCurrentPassword = tvCurrentPassword;
    this.tvNewPassword = tvNewPassword;
    this.tvPasswordConfirm = tvPasswordConfirm;
  }

  public abstract void setUpdatePassword(@Nullable UpdatePasswordViewModel updatePassword);

  @Nullable
  public UpdatePasswordViewModel getUpdatePassword() {
    return mUpdatePassword;
  }

  @NonNull
  public static UpdatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil. With attachToRoot true the inflated
    // layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpdatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UpdatePasswordFragmentBinding>inflateInternal(inflater, R.layout.update_password_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UpdatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpdatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller attaches the returned root view, and no
    // parent's layout parameters are applied during inflation.
    return ViewDataBinding.<UpdatePasswordFragmentBinding>inflateInternal(inflater, R.layout.update_password_fragment, null, false, component);
  }

  public static UpdatePasswordFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdatePasswordFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved by the update_password_fragment layout id, and the cast assumes the
    // view came from that layout.
    return (UpdatePasswordFragmentBinding)bind(component, view, R.layout.update_password_fragment);
  }
}
