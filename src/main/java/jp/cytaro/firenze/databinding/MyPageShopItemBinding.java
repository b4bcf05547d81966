/*
 * Abstract binding for a shop item layout. It holds the layout's two TextViews and a MyPageShop
 * reference returned by getShop, and its inflate and bind factories all use
 * R.layout.my_page_shop_item. Storing the shop is left to a subclass through setShop.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.my_page.MyPageShop;

public abstract class MyPageShopItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final TextView shopText;

  /**
   * Returned by getShop; only a subclass writes it.
   */
  @Bindable
  protected MyPageShop mShop;

  /**
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected MyPageShopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView companyNameText, TextView shopText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyNameText = companyNameText;
    this.shopText = shopText;
  }

  public abstract void setShop(@Nullable MyPageShop shop);

  @Nullable
  public MyPageShop getShop() {
    return mShop;
  }

  @NonNull
  public static MyPageShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the view is added to root or root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyPageShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyPageShopItemBinding>inflateInternal(inflater, R.layout.my_page_shop_item, root, attachToRoot, component);
  }

  @NonNull
  public static MyPageShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyPageShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view unattached, so the caller must add it.
    return ViewDataBinding.<MyPageShopItemBinding>inflateInternal(inflater, R.layout.my_page_shop_item, null, false, component);
  }

  public static MyPageShopItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyPageShopItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast assumes that layout.
    return (MyPageShopItemBinding)bind(component, view, R.layout.my_page_shop_item);
  }
}
