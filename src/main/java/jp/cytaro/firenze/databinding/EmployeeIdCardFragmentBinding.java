/*
 * Declares the abstract binding type for the employee ID card layout: it holds non-null references
 * to each of the layout's views and one bindable shared view model. The static inflate and bind
 * methods build an instance from a layout inflater or from an existing view tree, using the
 * default binding component unless one is passed in. A concrete subclass supplies setViewModel and
 * the binding logic.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.button.MaterialButton;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel;

public abstract class EmployeeIdCardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageButton ibImageSwitch;

  @NonNull
  public final MaterialButton ibUpdateEmployee;

  @NonNull
  public final MaterialButton ibUpdateQRCode;

  @NonNull
  public final MaterialButton imageButton;

  @NonNull
  public final ImageView ivCompanyLogo;

  @NonNull
  public final ImageView ivIDPhotoOrQRCode;

  @NonNull
  public final ImageButton ivShopChangeArrow;

  @NonNull
  public final ConstraintLayout layoutBody;

  @NonNull
  public final ConstraintLayout layoutCompany;

  @NonNull
  public final LinearLayout layoutDummy;

  @NonNull
  public final LinearLayout layoutExpired;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutShop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCurrentDateTime;

  @NonNull
  public final TextView tvExpiredTime;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvManagementCode;

  @NonNull
  public final TextView tvShops;

  @NonNull
  public final TextView tvUserCode;

  @Bindable
  protected EmployeeIDCardSharedViewModel mViewModel;

  /**
   * The view references are assigned once here from arguments the subclass resolves, in this
   * parameter order. _localFieldCount is the number of observable slots the subclass will track.
   */
  protected EmployeeIdCardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibClose, ImageButton ibImageSwitch, MaterialButton ibUpdateEmployee,
      MaterialButton ibUpdateQRCode, MaterialButton imageButton, ImageView ivCompanyLogo,
      ImageView ivIDPhotoOrQRCode, ImageButton ivShopChangeArrow, ConstraintLayout layoutBody,
      ConstraintLayout layoutCompany, LinearLayout layoutDummy, LinearLayout layoutExpired,
      ConstraintLayout layoutHeader, LinearLayout layoutShop, ProgressBar progressBar,
      ConstraintLayout rootLayout, ScrollView scrollView, TextView tvCurrentDateTime,
      TextView tvExpiredTime, TextView tvFullName, TextView tvManagementCode, TextView tvShops,
      TextView tvUserCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibClose = ibClose;
    this.ibImageSwitch = ibImageSwitch;
    this.ibUpdateEmployee = ibUpdateEmployee;
    this.ibUpdateQRCode = ibUpdateQRCode;
    this.imageButton = imageButton;
    this.ivCompanyLogo = ivCompanyLogo;
    this.ivIDPhotoOrQRCode = ivIDPhotoOrQRCode;
    this.ivShopChangeArrow = ivShopChangeArrow;
    this.layoutBody = layoutBody;
    this.layoutCompany = layoutCompany;
    this.layoutDummy = layoutDummy;
    this.layoutExpired = layoutExpired;
    this.layoutHeader = layoutHeader;
    this.layoutShop = layoutShop;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.tvCurrentDateTime = tvCurrentDateTime;
    this.tvExpiredTime = tvExpiredTime;
    this.tvFullName = tvFullName;
    this.tvManagementCode = tvManagementCode;
    this.tvShops = tvShops;
    this.tvUserCode = tvUserCode;
  }

  /**
   * The concrete subclass stores the model in mViewModel and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable EmployeeIDCardSharedViewModel viewModel);

  @Nullable
  public EmployeeIDCardSharedViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EmployeeIdCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the process-wide default component, which is null
    // unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmployeeIdCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns the binding created for the inflated tree.
    return ViewDataBinding.<EmployeeIdCardFragmentBinding>inflateInternal(inflater, R.layout.employee_id_card_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EmployeeIdCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result is never attached to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmployeeIdCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the root view to a container
    // itself.
    return ViewDataBinding.<EmployeeIdCardFragmentBinding>inflateInternal(inflater, R.layout.employee_id_card_fragment, null, false, component);
  }

  @NonNull
  public static EmployeeIdCardFragmentBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmployeeIdCardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that has already been inflated from this layout; the cast relies on the
    // view coming from that layout.
    return (EmployeeIdCardFragmentBinding)bind(component, view, R.layout.employee_id_card_fragment);
  }
}
