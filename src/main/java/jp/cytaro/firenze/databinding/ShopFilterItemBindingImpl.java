/*
 * Implements the shop-filter row as a two-way binding between a ShopFilterModel and a switch.
 * setShop stores the model, sets bit 0x1 and requests a rebind; executeBindings copies selected
 * into the switch's checked state and the nested shop name into its text. The reverse path runs
 * through an InverseBindingListener installed on the first pass (bit 0x4), which writes the switch
 * state back with setSelected. No LiveData or observable fields are watched, so only setShop or
 * invalidateAll trigger a refresh.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ShopFilterItemBindingImpl extends ShopFilterItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener switchItemandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of shop.selected
            //         is shop.setSelected(switchItem.isChecked())
            // shop
            jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterModel shop = mShop;
            // shop != null
            boolean shopJavaLangObjectNull = false;
            // switchItem.isChecked()
            boolean androidCheckedInAndroidCheckedBooleanNull = false;

            // Reads the switch's current checked state; it is written into the model only when a
            // shop is bound, otherwise the toggle stays on the view alone.
            androidCheckedInAndroidCheckedBooleanNull = switchItem.isChecked();

            shopJavaLangObjectNull = (shop) != (null);
            if (shopJavaLangObjectNull) {




                shop.setSelected(androidCheckedInAndroidCheckedBooleanNull);
            }
        }
    };

    public ShopFilterItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root ConstraintLayout and index 1 the switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ShopFilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            );
        // The root has no public field, so it is kept here to clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 19 is the shop and 3 the filter view model; any other id returns false.
        if (19 == variableId) {
            setShop((jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterModel) variable);
        }
        else if (3 == variableId) {
            setFilterViewModel((jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterSharedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShop(@Nullable jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterModel Shop) {
        this.mShop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setFilterViewModel(@Nullable jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterSharedViewModel FilterViewModel) {
        // Only stores the reference: it sets no dirty bit, sends no notification and requests no
        // rebind, and executeBindings never reads it.
        this.mFilterViewModel = FilterViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots, no field change can mark this binding dirty; editing a bound
        // model's selected value does not refresh the row until setShop or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterModel shop = mShop;
        java.lang.String shopShopName = null;
        boolean shopSelected = false;
        jp.cytaro.firenze.entities.Shop shopShop = null;

        // Mask 0x5 is shop set (0x1) or full invalidation (0x4). A null shop gives selected false
        // and a null name; a shop whose nested shop is null keeps its selected value but still
        // gives a null name.
        if ((dirtyFlags & 0x5L) != 0) {



                if (shop != null) {
                    // read shop.selected
                    shopSelected = shop.getSelected();
                    // read shop.shop
                    shopShop = shop.getShop();
                }


                if (shopShop != null) {
                    // read shop.shop.name
                    shopShopName = shopShop.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchItem, shopSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.switchItem, shopShopName);
        }
        // Only bit 0x4 installs the listener, so it is set on the first pass and after
        // invalidateAll but not on each setShop; the null first argument means no plain
        // OnCheckedChangeListener is attached.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchItem, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchItemandroidCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
