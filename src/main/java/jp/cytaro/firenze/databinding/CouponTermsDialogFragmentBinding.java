/*
 * Declares the typed handle for the coupon terms dialog, exposing its eight views as public final
 * fields that callers read after getting an instance. The static inflate overloads inflate the
 * layout with or without a parent, and bind wraps a view already inflated from it. The short
 * overloads add the default binding component and delegate; the long ones pass the layout id to
 * ViewDataBinding, which builds the subclass that resolves the views.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

/**
 * Binding for R.layout.coupon_terms_dialog_fragment: terms link, sex choice, post code,
 * agreement box and the two buttons of the coupon terms dialog.
 */
public abstract class CouponTermsDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnTermCancel;

  @NonNull
  public final android.widget.Button btnTermShowCoupon;

  @NonNull
  public final android.widget.CheckBox cbAgree;

  @NonNull
  public final android.widget.EditText edPostCode;

  @NonNull
  public final android.widget.TextView tvSexNotSelect;

  @NonNull
  public final android.widget.TextView tvSexSelectFemale;

  @NonNull
  public final android.widget.TextView tvSexSelectMale;

  @NonNull
  public final android.widget.TextView tvTermLink;

  /**
   * The subclass must pass the views in exactly this parameter order, all already cast; a view
   * passed in the wrong position would be stored under the wrong field or fail its cast in the
   * subclass.
   */
  protected CouponTermsDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnTermCancel,
      android.widget.Button btnTermShowCoupon,
      android.widget.CheckBox cbAgree,
      android.widget.EditText edPostCode,
      android.widget.TextView tvSexNotSelect,
      android.widget.TextView tvSexSelectFemale,
      android.widget.TextView tvSexSelectMale,
      android.widget.TextView tvTermLink) {
    // _localFieldCount goes to ViewDataBinding unchanged; the rest only stores the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTermCancel = btnTermCancel;
    this.btnTermShowCoupon = btnTermShowCoupon;
    this.cbAgree = cbAgree;
    this.edPostCode = edPostCode;
    this.tvSexNotSelect = tvSexNotSelect;
    this.tvSexSelectFemale = tvSexSelectFemale;
    this.tvSexSelectMale = tvSexSelectMale;
    this.tvTermLink = tvTermLink;
  }

  @NonNull
  public static CouponTermsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component, which may be null, and takes the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponTermsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the dialog tree is added to root; with false, root only supplies
    // layout params and the tree is returned detached.
    return ViewDataBinding.<CouponTermsDialogFragmentBinding>inflateInternal(inflater, R.layout.coupon_terms_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CouponTermsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the dialog layout gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponTermsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with root null and attachToRoot false.
    return ViewDataBinding.<CouponTermsDialogFragmentBinding>inflateInternal(inflater, R.layout.coupon_terms_dialog_fragment, null, false, component);
  }

  public static CouponTermsDialogFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponTermsDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding build the binding for this layout; the cast then narrows
    // the result to this type.
    return (CouponTermsDialogFragmentBinding)bind(component, view, R.layout.coupon_terms_dialog_fragment);
  }
}
