/*
 * Holds typed references to fifteen views of the coupon detail layout, and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. The inflate and
 * bind overloads that take no component fetch DataBindingUtil's default component. They then
 * forward to the deprecated overloads, which pass R.layout.coupon_detail_fragment to the
 * ViewDataBinding helpers. CouponDetailFragmentBindingImpl supplies the view instances through the
 * protected constructor, and callers then read the public fields directly instead of looking views
 * up by id.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.ui.CopyToClipboardTextView;

public abstract class CouponDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCouponUse;

  @NonNull
  public final FrameLayout couponDetailFrame;

  @NonNull
  public final ImageView dismissButton;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final ImageView ivCouponDetailHead;

  @NonNull
  public final ShapeableImageView ivCouponDetailShopIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCouponDetailAvailableEnd;

  /**
   * Typed as the app's CopyToClipboardTextView rather than a plain TextView, so callers can reach
   * that subclass's own methods without a cast.
   */
  @NonNull
  public final CopyToClipboardTextView tvCouponDetailExplanation;

  @NonNull
  public final TextView tvCouponDetailShopName;

  @NonNull
  public final TextView tvCouponDetailTitle;

  @NonNull
  public final TextView tvCouponDetailTypeName;

  @NonNull
  public final TextView tvCouponDetailUseLimit;

  @NonNull
  public final TextView tvCouponDetailValue;

  @NonNull
  public final LinearLayout useLimitFrame;

  /**
   * The view arguments arrive already cast by the caller and are stored as given. _localFieldCount
   * goes to the superclass, which sizes its observer slots from it; the shown subclass passes 0.
   */
  protected CouponDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCouponUse, FrameLayout couponDetailFrame, ImageView dismissButton,
      ImageView favoriteImage, ImageView ivCouponDetailHead, ShapeableImageView ivCouponDetailShopIcon,
      ProgressBar progressBar, TextView tvCouponDetailAvailableEnd,
      CopyToClipboardTextView tvCouponDetailExplanation, TextView tvCouponDetailShopName,
      TextView tvCouponDetailTitle, TextView tvCouponDetailTypeName, TextView tvCouponDetailUseLimit,
      TextView tvCouponDetailValue, LinearLayout useLimitFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCouponUse = btnCouponUse;
    this.couponDetailFrame = couponDetailFrame;
    this.dismissButton = dismissButton;
    this.favoriteImage = favoriteImage;
    this.ivCouponDetailHead = ivCouponDetailHead;
    this.ivCouponDetailShopIcon = ivCouponDetailShopIcon;
    this.progressBar = progressBar;
    this.tvCouponDetailAvailableEnd = tvCouponDetailAvailableEnd;
    this.tvCouponDetailExplanation = tvCouponDetailExplanation;
    this.tvCouponDetailShopName = tvCouponDetailShopName;
    this.tvCouponDetailTitle = tvCouponDetailTitle;
    this.tvCouponDetailTypeName = tvCouponDetailTypeName;
    this.tvCouponDetailUseLimit = tvCouponDetailUseLimit;
    this.tvCouponDetailValue = tvCouponDetailValue;
    this.useLimitFrame = useLimitFrame;
  }

  /**
   * Uses the default binding component. With attachToRoot true the inflated tree is added to root;
   * with false, root only supplies layout parameters for the top view.
   */
  @NonNull
  public static CouponDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the coupon detail layout and returns the binding created for it,
    // typed by the explicit generic argument.
    return ViewDataBinding.<CouponDetailFragmentBinding>inflateInternal(inflater, R.layout.coupon_detail_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the top view gets no layout parameters from a container until it
   * is added somewhere.
   */
  @NonNull
  public static CouponDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CouponDetailFragmentBinding>inflateInternal(inflater, R.layout.coupon_detail_fragment, null, false, component);
  }

  /**
   * Attaches to a view that was already inflated from this layout, instead of inflating a new
   * tree.
   */
  @NonNull
  public static CouponDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from coupon_detail_fragment; the layout id passed here
    // tells the library which binding to build.
    return (CouponDetailFragmentBinding)bind(component, view, R.layout.coupon_detail_fragment);
  }
}
