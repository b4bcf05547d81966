/*
 * Bundles the views of one coupon summary row from R.layout.coupon_item: a frame, a favorite icon,
 * a shop icon, a summary image and four text views. The factories inflate that layout or bind to
 * an existing view of it. The forms without a component use DataBindingUtil's default one before
 * delegating to the ViewDataBinding helpers. Inflating with a parent and attachToRoot false keeps
 * that parent's layout parameters without attaching the row. That is the form RecyclerView rows
 * need, since the list adds them itself.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import jp.cytaro.firenze.R;

public abstract class CouponItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout couponSummaryFrame;

  @NonNull
  public final ImageView favoriteImage;

  /**
   * A Material ShapeableImageView, so its corner shape can be set through a ShapeAppearanceModel.
   */
  @NonNull
  public final ShapeableImageView ivCouponSummaryIconImage;

  @NonNull
  public final ImageView ivCouponSummaryImage;

  @NonNull
  public final TextView tvCouponAvailableEnd;

  @NonNull
  public final TextView tvCouponSummaryTitle;

  @NonNull
  public final TextView tvCouponTypeName;

  @NonNull
  public final TextView tvCouponValue;

  protected CouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout couponSummaryFrame, ImageView favoriteImage,
      ShapeableImageView ivCouponSummaryIconImage, ImageView ivCouponSummaryImage,
      TextView tvCouponAvailableEnd, TextView tvCouponSummaryTitle, TextView tvCouponTypeName,
      TextView tvCouponValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponSummaryFrame = couponSummaryFrame;
    this.favoriteImage = favoriteImage;
    this.ivCouponSummaryIconImage = ivCouponSummaryIconImage;
    this.ivCouponSummaryImage = ivCouponSummaryImage;
    this.tvCouponAvailableEnd = tvCouponAvailableEnd;
    this.tvCouponSummaryTitle = tvCouponSummaryTitle;
    this.tvCouponTypeName = tvCouponTypeName;
    this.tvCouponValue = tvCouponValue;
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a RecyclerView as root, the row takes layout parameters from the
    // list without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponItemBinding>inflateInternal(inflater, R.layout.coupon_item, root, attachToRoot, component);
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent: the row root is built without layout parameters from any container.
    return ViewDataBinding.<CouponItemBinding>inflateInternal(inflater, R.layout.coupon_item, null, false, component);
  }

  @NonNull
  public static CouponItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the shared helper's result; the id tells the library which layout the view should come
    // from.
    return (CouponItemBinding)bind(component, view, R.layout.coupon_item);
  }
}
