/*
 * Gives typed access to twelve views of the registar_company_fragment layout, among them two
 * EditTexts, a ValvaTorAutoCompleteEditText, a TextInputLayout, a Button, a ProgressBar, four
 * TextViews and two container layouts, and holds a nullable RegisterCompanyViewModel. Callers
 * obtain an instance through an inflate overload, which builds the view tree from
 * R.layout.registar_company_fragment, or through bind for a view that already exists. The shorter
 * overloads pass the default binding component to the longer ones. The model setter is abstract,
 * so a subclass decides how a new model is pushed to the views, while the getter only returns the
 * stored field.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.register_company.RegisterCompanyViewModel;
import jp.cytaro.firenze.ui.ValvaTorAutoCompleteEditText;

public abstract class RegistarCompanyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dummyLayout;

  @NonNull
  public final EditText etAccountId;

  @NonNull
  public final ValvaTorAutoCompleteEditText etCompanyId;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final Button ibAdd;

  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout signInFragmentLayout;

  @NonNull
  public final TextView signInLogo;

  @NonNull
  public final TextView tvAccountId;

  @NonNull
  public final TextView tvCompanyId;

  @NonNull
  public final TextView tvPassword;

  /**
   * Stays null until the subclass's setter stores a model; the getter returns it as is.
   */
  @Bindable
  protected RegisterCompanyViewModel mRegisterCompanyViewModel;

  /**
   * The views are passed by position; three TextViews and two EditTexts share types, so swapping
   * two of them in a subclass call would still compile but bind the wrong views.
   */
  protected RegistarCompanyFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dummyLayout, EditText etAccountId,
      ValvaTorAutoCompleteEditText etCompanyId, EditText etPassword, Button ibAdd,
      TextInputLayout layoutPassword, ProgressBar progressBar,
      ConstraintLayout signInFragmentLayout, TextView signInLogo, TextView tvAccountId,
      TextView tvCompanyId, TextView tvPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dummyLayout = dummyLayout;
    this.etAccountId = etAccountId;
    this.etCompanyId = etCompanyId;
    this.etPassword = etPassword;
    this.ibAdd = ibAdd;
    this.layoutPassword = layoutPassword;
    this.progressBar = progressBar;
    this.signInFragmentLayout = signInFragmentLayout;
    this.signInLogo = signInLogo;
    this.tvAccountId = tvAccountId;
    this.tvCompanyId = tvCompanyId;
    this.tvPassword = tvPassword;
  }

  /**
   * Left abstract so a subclass both stores the model in mRegisterCompanyViewModel and arranges
   * for the views to be refreshed.
   */
  public abstract void setRegisterCompanyViewModel(
      @Nullable RegisterCompanyViewModel registerCompanyViewModel);

  @Nullable
  public RegisterCompanyViewModel getRegisterCompanyViewModel() {
    return mRegisterCompanyViewModel;
  }

  @NonNull
  public static RegistarCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegistarCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree is not
    // added to it.
    return ViewDataBinding.<RegistarCompanyFragmentBinding>inflateInternal(inflater, R.layout.registar_company_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RegistarCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegistarCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree gets no container layout parameters and the caller must
    // attach getRoot() itself.
    return ViewDataBinding.<RegistarCompanyFragmentBinding>inflateInternal(inflater, R.layout.registar_company_fragment, null, false, component);
  }

  public static RegistarCompanyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegistarCompanyFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.registar_company_fragment,
    // the layout id passed to the lookup.
    return (RegistarCompanyFragmentBinding)bind(component, view, R.layout.registar_company_fragment);
  }
}
