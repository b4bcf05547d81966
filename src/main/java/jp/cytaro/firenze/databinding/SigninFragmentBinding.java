/*
 * Declares the view fields and factory methods for the sign-in layout's binding and leaves
 * setLogin to a concrete subclass. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.signin_fragment, and the bind overloads end in
 * ViewDataBinding.bind. When no component is given, they pass DataBindingUtil's default component.
 * The constructor receives each view already located by the subclass and stores it in a final
 * field, so the fields are set once for the binding's lifetime.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import jp.cytaro.firenze.signin.SignInViewModel;
import jp.cytaro.firenze.ui.ValvaTorAutoCompleteEditText;

public abstract class SigninFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccountId;

  @NonNull
  public final ValvaTorAutoCompleteEditText etCompanyId;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageButton ibInquiry;

  @NonNull
  public final Button ibLogin;

  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final TextView linkTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout signInFragmentLayout;

  @NonNull
  public final ImageView signInLogo;

  @Bindable
  protected SignInViewModel mLogin;

  protected SigninFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAccountId, ValvaTorAutoCompleteEditText etCompanyId, EditText etPassword,
      ImageButton ibInquiry, Button ibLogin, TextInputLayout layoutPassword,
      TextView linkTextView, ProgressBar progressBar, ConstraintLayout signInFragmentLayout,
      ImageView signInLogo) {
    // _localFieldCount tells the base class how many observable fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccountId = etAccountId;
    this.etCompanyId = etCompanyId;
    this.etPassword = etPassword;
    this.ibInquiry = ibInquiry;
    this.ibLogin = ibLogin;
    this.layoutPassword = layoutPassword;
    this.linkTextView = linkTextView;
    this.progressBar = progressBar;
    this.signInFragmentLayout = signInFragmentLayout;
    this.signInLogo = signInLogo;
  }

  public abstract void setLogin(@Nullable SignInViewModel login);

  @Nullable
  public SignInViewModel getLogin() {
    return mLogin;
  }

  @NonNull
  public static SigninFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SigninFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SigninFragmentBinding>inflateInternal(inflater, R.layout.signin_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SigninFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SigninFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is created detached and without parent layout params.
    return ViewDataBinding.<SigninFragmentBinding>inflateInternal(inflater, R.layout.signin_fragment, null, false, component);
  }

  public static SigninFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SigninFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a signin_fragment layout for the result to be a binding of this
    // type.
    return (SigninFragmentBinding)bind(component, view, R.layout.signin_fragment);
  }
}
