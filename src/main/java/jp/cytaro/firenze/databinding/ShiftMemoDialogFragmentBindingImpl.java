/*
 * Fills the memo dialog's date label, weekday label and public holiday label from the current item
 * and provider, tracking pending work in a bit set of dirty flags. Each setter stores its
 * variable, sets its own bit, notifies listeners and requests a rebind; invalidateAll sets a
 * separate bit. executeBindings later takes and clears the flags under the object lock, reads
 * item.date.value and asks the provider for the date text, short weekday text, weekday colour and
 * holiday name, then writes them to three TextViews. The memo text and its label get no values
 * here.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public class ShiftMemoDialogFragmentBindingImpl extends ShiftMemoDialogFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no expressions sit at slots 4 to 6 of the seven-slot array;
        // slots 0 to 3 hold the root and the three labels written in executeBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutLabelDate, 4);
        sViewsWithIds.put(R.id.tvMemoLabel, 5);
        sViewsWithIds.put(R.id.tvMemo, 6);
    }

    public ShiftMemoDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns seven views, placed at the slot
        // numbers listed in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ShiftMemoDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters by index: 0 container, 4 date layout, 1 date label, 2 weekday
        // label, 6 memo, 5 memo label, 3 holiday label.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags mapBindings used to locate these four views once each one is held in a
        // field.
        this.container.setTag(null);
        this.tvLabelDate.setTag(null);
        this.tvLabelWeekday.setTag(null);
        this.tvPublicHoliday.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones starting flag value with 0x4 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending item or provider bits are dropped; the
                // 0x7 mask in executeBindings still rewrites every view for bit 0x4 alone.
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
        // 7 and 13 are the ids setItem and setProvider pass to notifyPropertyChanged; any other id
        // returns false to report the variable does not belong to this layout.
        if (7 == variableId) {
            setItem((jp.cytaro.firenze.shift.model.ShiftDate.Committed) variable);
        }
        else if (13 == variableId) {
            setProvider((jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable jp.cytaro.firenze.shift.model.ShiftDate.Committed Item) {
        this.mItem = Item;
        synchronized(this) {
            // The lock keeps this OR from interleaving with executeBindings reading and clearing
            // the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setProvider(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider Provider) {
        this.mProvider = Provider;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (the local field count passed to super is 0), so no
        // field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter that runs during the pass
            // sets a fresh bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.shift.model.ShiftDate.Committed item = mItem;
        jp.cytaro.firenze.shift.model.Date date = null;
        org.threeten.bp.LocalDate value = null;
        jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider provider = mProvider;
        java.lang.String tvLabelDateGetInputDialogDateTextProviderViewDataBindingNullCheck = null;
        int tvLabelWeekdayGetWeekdayTextColorProviderProviderGetWeekdayTextColor = 0;
        java.lang.String providerGetPublicHolidayNameProviderViewDataBindingNullCheck = null;
        java.lang.String providerGetDayOfWeekTextShortWithParenProviderViewDataBindingNullCheck = null;

        // All three flags fall inside 0x7, so any change recomputes all four values; for example
        // setItem alone leaves 0x1, 0x1 & 0x7 is nonzero, and the provider is queried again too.
        if ((dirtyFlags & 0x7L) != 0) {
                if (item != null) {
                    // read item.date
                    date = item.getDate();
                }
                // A null item or null date leaves value null, and the provider methods below are
                // still called with that null.
                if (date != null) {
                    // read item.date.value
                    value = date.getValue();
                }


                // With no provider, the three strings stay null and the colour stays 0, so the
                // labels get null text and colour int 0.
                if (provider != null) {
                    // read provider.getInputDialogDateText(item.date.value)
                    tvLabelDateGetInputDialogDateTextProviderViewDataBindingNullCheck = provider.getInputDialogDateText(value);
                    // read provider.getDayOfWeekTextShortWithParen(item.date.value)
                    providerGetDayOfWeekTextShortWithParenProviderViewDataBindingNullCheck = provider.getDayOfWeekTextShortWithParen(value);
                    // read provider.getPublicHolidayName(item.date.value)
                    providerGetPublicHolidayNameProviderViewDataBindingNullCheck = provider.getPublicHolidayName(value);
                    // read provider.getWeekdayTextColor(item.date.value)
                    tvLabelWeekdayGetWeekdayTextColorProviderProviderGetWeekdayTextColor = provider.getWeekdayTextColor(value);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelDate, tvLabelDateGetInputDialogDateTextProviderViewDataBindingNullCheck);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelWeekday, providerGetDayOfWeekTextShortWithParenProviderViewDataBindingNullCheck);
            this.tvLabelWeekday.setTextColor(tvLabelWeekdayGetWeekdayTextColorProviderProviderGetWeekdayTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPublicHoliday, providerGetPublicHolidayNameProviderViewDataBindingNullCheck);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): provider
        flag 2 (0x4L): null
    flag mapping end*/
}
