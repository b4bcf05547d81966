/*
 * Holds typed references to the nine views of the coupon_ticket_dialog layout, together with
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every factory ends in a ViewDataBinding helper keyed by R.layout.coupon_ticket_dialog, and the
 * subclass that helper returns fills the final fields once through the protected constructor. The
 * shorter overloads supply DataBindingUtil.getDefaultComponent() as the binding component, so most
 * callers only need an inflater or a view. Fields can be read right after inflate or bind returns.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.ui.CopyToClipboardTextView;

public abstract class CouponTicketDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button couponButton;

  @NonNull
  public final ImageView couponImageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView shopNameText;

  @NonNull
  public final ImageButton ticketCloseImage;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvTicketNotionMessage;

  @NonNull
  public final TextView tvTicketTitle;

  @NonNull
  public final CopyToClipboardTextView tvTicketValue;

  /**
   * _localFieldCount tells the base class how many observable objects it must track; the view
   * arguments are stored as given, so a subclass must pass them in exactly this parameter order or
   * fields end up holding the wrong widgets.
   */
  protected CouponTicketDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button couponButton, ImageView couponImageView, ImageView imageView2, TextView shopNameText,
      ImageButton ticketCloseImage, TextView tvCodeTitle, TextView tvTicketNotionMessage,
      TextView tvTicketTitle, CopyToClipboardTextView tvTicketValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponButton = couponButton;
    this.couponImageView = couponImageView;
    this.imageView2 = imageView2;
    this.shopNameText = shopNameText;
    this.ticketCloseImage = ticketCloseImage;
    this.tvCodeTitle = tvCodeTitle;
    this.tvTicketNotionMessage = tvTicketNotionMessage;
    this.tvTicketTitle = tvTicketTitle;
    this.tvTicketValue = tvTicketValue;
  }

  @NonNull
  public static CouponTicketDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component so callers without a custom DataBindingComponent get the
    // same adapters as the rest of the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponTicketDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with a null root no parent layout
    // params are applied to the dialog's top view.
    return ViewDataBinding.<CouponTicketDialogBinding>inflateInternal(inflater, R.layout.coupon_ticket_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CouponTicketDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponTicketDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no attach, so the caller decides where the returned
    // root view goes, for example as a dialog's content view.
    return ViewDataBinding.<CouponTicketDialogBinding>inflateInternal(inflater, R.layout.coupon_ticket_dialog, null, false, component);
  }

  public static CouponTicketDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponTicketDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from coupon_ticket_dialog; the cast
    // depends on the view really coming from that layout.
    return (CouponTicketDialogBinding) bind(component, view, R.layout.coupon_ticket_dialog);
  }
}
