/*
 * Builds the concrete detail binding by walking the inflated tree once, collecting views into an
 * array by slot and passing them to the parent constructor. No variables are bound and no
 * observable fields are tracked, so the dirty-flag cycle only marks and clears pending work.
 * invalidateAll sets a flag and schedules a rebind, and executeBindings resets the flag without
 * touching any view.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public class CouponDetailFragmentBindingImpl extends CouponDetailFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // fourteen ids take slots 1 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivCouponDetailHead, 1);
        sViewsWithIds.put(R.id.dismissButton, 2);
        sViewsWithIds.put(R.id.favoriteImage, 3);
        sViewsWithIds.put(R.id.tvCouponDetailTitle, 4);
        sViewsWithIds.put(R.id.tvCouponDetailAvailableEnd, 5);
        sViewsWithIds.put(R.id.tvCouponDetailValue, 6);
        sViewsWithIds.put(R.id.tvCouponDetailTypeName, 7);
        sViewsWithIds.put(R.id.ivCouponDetailShopIcon, 8);
        sViewsWithIds.put(R.id.tvCouponDetailShopName, 9);
        sViewsWithIds.put(R.id.useLimitFrame, 10);
        sViewsWithIds.put(R.id.tvCouponDetailUseLimit, 11);
        sViewsWithIds.put(R.id.tvCouponDetailExplanation, 12);
        sViewsWithIds.put(R.id.btnCouponUse, 13);
        sViewsWithIds.put(R.id.progressBar, 14);
    }

    public CouponDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus the fourteen id-tagged views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CouponDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so each cast must use the
        // slot registered for that view. For example, btnCouponUse is slot 13, and the root
        // FrameLayout at slot 0 becomes couponDetailFrame.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (jp.cytaro.firenze.ui.CopyToClipboardTextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Clears the layout tag that mapBindings used to recognise the root. setRootTag then
        // stores this binding on the root so it can be found from the view later.
        this.couponDetailFrame.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a first bind pass is scheduled as soon
        // as construction ends.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
