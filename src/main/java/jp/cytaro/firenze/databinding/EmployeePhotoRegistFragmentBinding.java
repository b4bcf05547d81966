/*
 * Declares the binding for the photo registration layout. It exposes its views as public final
 * fields and holds two bindable view-model fields. Concrete subclasses supply the setters and the
 * binding logic. The static inflate and bind overloads resolve this binding for layout
 * employee_photo_regist_fragment. Overloads without a component fall back to DataBindingUtil's
 * default component.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel;
import jp.cytaro.firenze.employeeidcard.EmployeePhotoRegistViewModel;

public abstract class EmployeePhotoRegistFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final Button btApply;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivCompanyLogo;

  @NonNull
  public final ImageView ivIDPhoto;

  @NonNull
  public final ConstraintLayout layoutBody;

  @NonNull
  public final ConstraintLayout layoutCompany;

  @NonNull
  public final LinearLayout layoutDummy;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchMaterial swAccept;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeadDescription;

  @NonNull
  public final TextView tvPolicyLink;

  @NonNull
  public final TextView tvReject;

  /**
   * Protected so a subclass setter can assign it; the getter returns whatever was last set, or
   * null before any set.
   */
  @Bindable
  protected EmployeePhotoRegistViewModel mViewModel;

  @Bindable
  protected EmployeeIDCardSharedViewModel mSharedViewModel;

  /**
   * The view arguments must arrive in this order and be already resolved. _localFieldCount is the
   * number of observed fields the subclass tracks, passed straight to the base class.
   */
  protected EmployeePhotoRegistFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btApply, ImageButton ibClose, ImageView ivCompanyLogo,
      ImageView ivIDPhoto, ConstraintLayout layoutBody, ConstraintLayout layoutCompany,
      LinearLayout layoutDummy, ConstraintLayout layoutHeader, ProgressBar progressBar,
      ConstraintLayout rootLayout, ScrollView scrollView, SwitchMaterial swAccept,
      TextView tvChoose, TextView tvDescription, TextView tvHeadDescription, TextView tvPolicyLink,
      TextView tvReject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btApply = btApply;
    this.ibClose = ibClose;
    this.ivCompanyLogo = ivCompanyLogo;
    this.ivIDPhoto = ivIDPhoto;
    this.layoutBody = layoutBody;
    this.layoutCompany = layoutCompany;
    this.layoutDummy = layoutDummy;
    this.layoutHeader = layoutHeader;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.swAccept = swAccept;
    this.tvChoose = tvChoose;
    this.tvDescription = tvDescription;
    this.tvHeadDescription = tvHeadDescription;
    this.tvPolicyLink = tvPolicyLink;
    this.tvReject = tvReject;
  }

  /**
   * Left to the subclass, which owns dirty-flag tracking; the matching getter only reads the
   * field.
   */
  public abstract void setViewModel(@Nullable EmployeePhotoRegistViewModel viewModel);

  @Nullable
  public EmployeePhotoRegistViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setSharedViewModel(@Nullable EmployeeIDCardSharedViewModel sharedViewModel);

  @Nullable
  public EmployeeIDCardSharedViewModel getSharedViewModel() {
    return mSharedViewModel;
  }

  @NonNull
  public static EmployeePhotoRegistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static EmployeePhotoRegistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. When attachToRoot is true, the
    // inflated view is added to root.
    return ViewDataBinding.<EmployeePhotoRegistFragmentBinding>inflateInternal(inflater, R.layout.employee_photo_regist_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EmployeePhotoRegistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static EmployeePhotoRegistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // hierarchy.
    return ViewDataBinding.<EmployeePhotoRegistFragmentBinding>inflateInternal(inflater, R.layout.employee_photo_regist_fragment, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as one from a fragment's own inflation.
   */
  public static EmployeePhotoRegistFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static EmployeePhotoRegistFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build; the cast assumes view is the root
    // of this layout.
    return (EmployeePhotoRegistFragmentBinding)bind(component, view, R.layout.employee_photo_regist_fragment);
  }
}
