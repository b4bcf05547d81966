/*
 * Makes the four views of one coupon banner list item available as final fields: the image, the
 * parent ConstraintLayout, and the title and subtitle text views. inflate builds a fresh item from
 * R.layout.coupon_banner_list_item, while bind wraps an item view already inflated from that
 * layout. Overloads without a component pass DataBindingUtil's default.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public abstract class CouponBannerListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView couponBannerImage;

  @NonNull
  public final ConstraintLayout couponBannerParent;

  @NonNull
  public final TextView couponBannerSubtitle;

  @NonNull
  public final TextView couponBannerTitle;

  protected CouponBannerListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView couponBannerImage, ConstraintLayout couponBannerParent,
      TextView couponBannerSubtitle, TextView couponBannerTitle) {
    // ViewDataBinding receives the root and the observable field count first, and the view
    // references are assigned after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.couponBannerImage = couponBannerImage;
    this.couponBannerParent = couponBannerParent;
    this.couponBannerSubtitle = couponBannerSubtitle;
    this.couponBannerTitle = couponBannerTitle;
  }

  @NonNull
  public static CouponBannerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponBannerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false lets root supply the item's layout parameters without adding it, while
    // true adds the item to root at once.
    return ViewDataBinding.<CouponBannerListItemBinding>inflateInternal(inflater, R.layout.coupon_banner_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CouponBannerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponBannerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent here, the layout_ attributes of the layout's root element are not applied
    // until the view is added somewhere.
    return ViewDataBinding.<CouponBannerListItemBinding>inflateInternal(inflater, R.layout.coupon_banner_list_item, null, false, component);
  }

  @NonNull
  public static CouponBannerListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponBannerListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks the binding up by this layout id and the cast narrows it, so the view should come
    // from coupon_banner_list_item.
    return (CouponBannerListItemBinding)bind(component, view, R.layout.coupon_banner_list_item);
  }
}
