/*
 * Gives typed access to one coupon row's frame, images, texts and favorite image. mapBindings
 * fills a nine-slot array from the inflated root via sViewsWithIds, the private constructor casts
 * slots 1 to 8 into the superclass fields, and the root LinearLayout stays here as mboundView0.
 * One dirty-flag word under the instance monitor tracks whether a rebind is owed: invalidateAll
 * sets it and executeBindings clears it.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

/**
 * Maps the views of R.layout.coupon_item; no expressions are bound, so executeBindings has
 * nothing to apply.
 */
public class CouponItemBindingImpl extends CouponItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.couponSummaryFrame, 1);
        sViewsWithIds.put(R.id.ivCouponSummaryImage, 2);
        sViewsWithIds.put(R.id.ivCouponSummaryIconImage, 3);
        sViewsWithIds.put(R.id.tvCouponSummaryTitle, 4);
        sViewsWithIds.put(R.id.tvCouponTypeName, 5);
        sViewsWithIds.put(R.id.tvCouponValue, 6);
        sViewsWithIds.put(R.id.tvCouponAvailableEnd, 7);
        sViewsWithIds.put(R.id.favoriteImage, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CouponItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 and the eight ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CouponItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 1, 8, 3, 2, 7, 4, 5, 6. The TextView slots 7, 4, 5 and 6 share one
        // type, as do the ImageView slots 8 and 2, so reordering within either group would compile
        // yet attach views to the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root keeps no plain tag. setRootTag then stores this binding on it so it can be
        // fetched from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Answers false for any id, so no variable is taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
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

        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
