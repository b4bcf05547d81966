/*
 * Declares the view handle and bindable variables for one shop-filter row: a SwitchCompat plus a
 * ShopFilterModel and a shared filter view model. Static inflate and bind methods create the row
 * from R.layout.shop_filter_item. A concrete subclass supplies the setters that store the
 * variables and schedule rebinds.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterModel;
import jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterSharedViewModel;

public abstract class ShopFilterItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchItem;
    /**
     * Holds the row's model; getShop returns it as last stored, and null until it is set.
     */
    @Bindable
    protected ShopFilterModel mShop;
    @Bindable
    protected ShopFilterSharedViewModel mFilterViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass uses.
     */
    protected ShopFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.SwitchCompat switchItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchItem = switchItem;
    }
    public abstract void setShop(@Nullable ShopFilterModel Shop);
    @Nullable
    public ShopFilterModel getShop() {
        return mShop;
    }
    public abstract void setFilterViewModel(@Nullable ShopFilterSharedViewModel FilterViewModel);
    @Nullable
    public ShopFilterSharedViewModel getFilterViewModel() {
        return mFilterViewModel;
    }

    @NonNull
    public static ShopFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; with attachToRoot true the row is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShopFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShopFilterItemBinding>inflateInternal(inflater, R.layout.shop_filter_item, root, attachToRoot, component);
    }
    @NonNull
    public static ShopFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShopFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the row is neither attached nor given layout parameters from a
        // parent.
        return ViewDataBinding.<ShopFilterItemBinding>inflateInternal(inflater, R.layout.shop_filter_item, null, false, component);
    }
    public static ShopFilterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShopFilterItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view instead of inflating a new one.
        return (ShopFilterItemBinding)bind(component, view, R.layout.shop_filter_item);
    }
}
