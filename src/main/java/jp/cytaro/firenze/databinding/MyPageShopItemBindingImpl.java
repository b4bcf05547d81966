/*
 * Shows the shop's name in shopText. setShop, or setVariable with id 19, stores the MyPageShop,
 * sets flag 0x1 and schedules a rebind, while invalidateAll sets flag 0x2. executeBindings takes
 * and clears the flags under the lock. If either bit was set, it then reads the name and writes it
 * with TextViewBindingAdapter.setText. mapBindings fills three slots: the root LinearLayout,
 * shopText and companyNameText.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

/**
 * Applies the expressions of R.layout.my_page_shop_item from shop;
 * the flag mapping at the end lists the dirty bits.
 */
public class MyPageShopItemBindingImpl extends MyPageShopItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only companyNameText is placed by id, at slot 2; shopText fills slot 1 and is the view
        // whose tag the constructor clears.
        sViewsWithIds.put(R.id.companyNameText, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public MyPageShopItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MyPageShopItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // shopText's tag is cleared like the root's, since executeBindings writes its text.
        this.shopText.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1 bit, yet the 0x3 mask in executeBindings
                // still catches 0x2.
                mDirtyFlags = 0x2L;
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
        if (19 == variableId) {
            setShop((jp.cytaro.firenze.my_page.MyPageShop) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShop(@Nullable jp.cytaro.firenze.my_page.MyPageShop Shop) {
        // The field is set before the flag, so the pass the flag triggers reads the new shop.
        this.mShop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released, so a setShop landing in between sets the flag again and
        // causes one more pass.
        jp.cytaro.firenze.my_page.MyPageShop shop = mShop;
        java.lang.String shopName = null;

        // 0x3 covers both bits: after invalidateAll alone, 0x2 & 0x3 = 0x2, which is non-zero, so
        // the text is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null shop leaves shopName null, and setText is then given null instead of
                // keeping the old name.
                if (shop != null) {
                    // read shop.name
                    shopName = shop.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopText, shopName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shop
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
