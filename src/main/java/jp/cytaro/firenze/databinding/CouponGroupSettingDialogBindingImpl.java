/*
 * Builds the dialog binding by collecting the root and three id-tagged views in one walk of the
 * tree. The root is kept in a private field because the parent class exposes no field for it. The
 * view model can arrive through setViewModel directly or through setVariable, and in both cases it
 * is only stored. The dirty-flag cycle marks and clears pending work without updating any view.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public class CouponGroupSettingDialogBindingImpl extends CouponGroupSettingDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 go to the id-tagged views; slot 0 is the root.
        sViewsWithIds.put(R.id.buttonCouponSettingSave, 1);
        sViewsWithIds.put(R.id.toggleSwitchNotify, 2);
        sViewsWithIds.put(R.id.toggleSwitchFavorite, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CouponGroupSettingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root LinearLayout and the three views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CouponGroupSettingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent parameter order differs from slot order: the favorite switch is slot 3, yet it
        // comes before the notify switch at slot 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Switch) bindings[3]
            , (android.widget.Switch) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2 here. Any nonzero value makes hasPendingBindings return true until
                // executeBindings clears it.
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
        // Only id 29 is accepted and routed to setViewModel. Any other id returns false, so the
        // caller knows it was not applied.
        if (29 == variableId) {
            setViewModel((jp.cytaro.firenze.coupon.feature.list.main.setting.CouponSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.cytaro.firenze.coupon.feature.list.main.setting.CouponSettingViewModel ViewModel) {
        // Stores the reference only; no dirty flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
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
