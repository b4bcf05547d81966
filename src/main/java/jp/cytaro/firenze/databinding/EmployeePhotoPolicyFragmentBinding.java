/*
 * Declares the abstract binding type for the employee photo policy layout, including a web view
 * that shows the policy content. It keeps non-null references to the layout's views and two
 * bindable variables: a screen-specific view model and a shared view model. A concrete subclass
 * implements the two setters and the binding logic. The static inflate and bind methods create an
 * instance from an inflater or an existing view tree, falling back to the default binding
 * component.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel;
import jp.cytaro.firenze.employeeidcard.EmployeePhotoPolicyViewModel;

public abstract class EmployeePhotoPolicyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivCompanyLogo;

  @NonNull
  public final ConstraintLayout layoutBody;

  @NonNull
  public final ConstraintLayout layoutCompany;

  @NonNull
  public final LinearLayout layoutDummy;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final WebView wvPolicy;

  @Bindable
  protected EmployeePhotoPolicyViewModel mViewModel;

  @Bindable
  protected EmployeeIDCardSharedViewModel mSharedViewModel;

  /**
   * Each view reference is assigned once here; the subclass passes them in this parameter order.
   */
  protected EmployeePhotoPolicyFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton ibClose, ImageView ivCompanyLogo,
      ConstraintLayout layoutBody, ConstraintLayout layoutCompany, LinearLayout layoutDummy,
      ConstraintLayout layoutHeader, ConstraintLayout rootLayout, ScrollView scrollView,
      WebView wvPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibClose = ibClose;
    this.ivCompanyLogo = ivCompanyLogo;
    this.layoutBody = layoutBody;
    this.layoutCompany = layoutCompany;
    this.layoutDummy = layoutDummy;
    this.layoutHeader = layoutHeader;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.wvPolicy = wvPolicy;
  }

  /**
   * Each setter is abstract, so each variable can be set alone and the subclass decides what part
   * of the layout to refresh.
   */
  public abstract void setViewModel(@Nullable EmployeePhotoPolicyViewModel viewModel);

  @Nullable
  public EmployeePhotoPolicyViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setSharedViewModel(@Nullable EmployeeIDCardSharedViewModel sharedViewModel);

  @Nullable
  public EmployeeIDCardSharedViewModel getSharedViewModel() {
    return mSharedViewModel;
  }

  @NonNull
  public static EmployeePhotoPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmployeePhotoPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the policy layout into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<EmployeePhotoPolicyFragmentBinding>inflateInternal(inflater, R.layout.employee_photo_policy_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EmployeePhotoPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmployeePhotoPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent, so the caller must attach it.
    return ViewDataBinding.<EmployeePhotoPolicyFragmentBinding>inflateInternal(inflater, R.layout.employee_photo_policy_fragment, null, false, component);
  }

  @NonNull
  public static EmployeePhotoPolicyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmployeePhotoPolicyFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the given view tree was inflated from this same layout.
    return (EmployeePhotoPolicyFragmentBinding)bind(component, view, R.layout.employee_photo_policy_fragment);
  }
}
