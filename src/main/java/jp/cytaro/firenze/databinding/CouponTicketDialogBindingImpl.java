/*
 * Concrete binding for coupon_ticket_dialog that finds its views by id once, at construction, and
 * keeps a dirty flag for pending rebinds. The public constructor has mapBindings walk the view
 * tree into an array of ten slots, slot 0 being the root LinearLayout and slots 1 to 9 the ids
 * listed in sViewsWithIds, and the private constructor casts those slots into the parent's fields.
 * The layout binds no variables or observable fields, so executeBindings only clears the flag.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

public class CouponTicketDialogBindingImpl extends CouponTicketDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot mapBindings fills for that view, and these indexes must match
        // the casts below, e.g. couponButton is put at 6 and read back as bindings[6].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shopNameText, 1);
        sViewsWithIds.put(R.id.tvCodeTitle, 2);
        sViewsWithIds.put(R.id.tvTicketValue, 3);
        sViewsWithIds.put(R.id.tvTicketTitle, 4);
        sViewsWithIds.put(R.id.couponImageView, 5);
        sViewsWithIds.put(R.id.couponButton, 6);
        sViewsWithIds.put(R.id.imageView2, 7);
        sViewsWithIds.put(R.id.tvTicketNotionMessage, 8);
        sViewsWithIds.put(R.id.ticketCloseImage, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public CouponTicketDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, the root plus nine ids; a lower number would leave some slot
        // indexes outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CouponTicketDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (jp.cytaro.firenze.ui.CopyToClipboardTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried after inflation so setRootTag can then attach this
        // binding to the root, letting a later bind(view) find it instead of building a new one.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind so executeBindings runs before the first
        // frame.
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
            // Any nonzero value counts as pending, including the initial -1 set on the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept; every variableId gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll makes hasPendingBindings report false
            // until the next invalidation.
            mDirtyFlags = 0;
        }
    }

}
