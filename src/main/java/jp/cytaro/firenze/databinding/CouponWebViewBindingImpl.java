/*
 * Concrete binding for coupon_web_view that maps the view tree into two slots, the ScrollView root
 * at 0 and termsWebView at 1, and passes them to the parent constructor. A single dirty flag
 * records whether a rebind is pending; since no variables or observable fields exist,
 * executeBindings only clears it.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

public class CouponWebViewBindingImpl extends CouponWebViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 1 must match bindings[1] in the private constructor; the root needs no entry
        // because mapBindings always puts it at 0.
        sViewsWithIds.put(R.id.termsWebView, 1);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public CouponWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root ScrollView plus one id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CouponWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[0]
            , (android.webkit.WebView) bindings[1]
            );
        // scrollView is the root here, so clearing its tag frees the root tag for setRootTag to
        // record this binding.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Leaves the flag nonzero and schedules the first executeBindings.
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
            // Nonzero, including the starting -1, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; true comes back for any variableId.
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
            // Resetting under the lock pairs with invalidateAll so hasPendingBindings turns false
            // only after a pass.
            mDirtyFlags = 0;
        }
    }

}
