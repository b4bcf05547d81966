/*
 * Implements the empty-day row binding. Each setter stores its value, sets one bit in mDirtyFlags
 * under the object lock and asks for a rebind. executeBindings later reads and clears those bits,
 * recomputes the date texts and weekday colour from the provider, and writes them to the three
 * TextViews. The constructor maps the inflated views into slots, fills the base-class fields from
 * those slots and calls invalidateAll, so the first pass binds everything. Bit 0x1 tracks the
 * item, 0x2 the provider and 0x4 a full invalidation.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public class ShiftListItem0EmptyBindingImpl extends ShiftListItem0EmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get the fixed slots 4 to 6 of the
        // seven-slot array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.layoutDateTime, 5);
        sViewsWithIds.put(R.id.separator, 6);
    }

    public ShiftListItem0EmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy once and returns 7 views indexed by slot; the
        // private constructor casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ShiftListItem0EmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags mapBindings read to find the bound views.
        this.layoutContainerRoot.setTag(null);
        this.tvMonthAndDay.setTag(null);
        this.tvPublicHoliday.setTag(null);
        this.tvWeekday.setTag(null);
        // Stores this binding on the root view so a later bind of the same view finds it.
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial all-ones value; 0x4 alone still
                // passes the 0x7 test in executeBindings.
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
        // Ids 7 and 13 are the ones the setters pass to notifyPropertyChanged; any other id
        // returns false, telling the caller this layout has no such variable.
        if (7 == variableId) {
            setItem((jp.cytaro.firenze.shift.model.ShiftDate.Empty) variable);
        }
        else if (13 == variableId) {
            setProvider((jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable jp.cytaro.firenze.shift.model.ShiftDate.Empty Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the same lock executeBindings takes, so a change made during a rebind is
            // either read in that pass or stays set for the next one.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear the flags in one locked step; changes after this point set bits for a
        // later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.shift.model.ShiftDate.Empty item = mItem;
        jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider provider = mProvider;
        java.lang.String tvWeekdayDayOfWeekTextShortWithParen = null;
        int tvWeekdayWeekdayTextColor = 0;
        java.lang.String tvPublicHolidayPublicHolidayName = null;
        jp.cytaro.firenze.shift.model.Date itemDate = null;
        org.threeten.bp.LocalDate itemDateValue = null;
        java.lang.String tvMonthAndDayMonthAndDateText = null;

        // Every bit is in 0x7, so any single change recomputes all four outputs; with a null item
        // or date the provider is given a null LocalDate.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (item != null) {
                        // read item.date
                        itemDate = item.getDate();
                    }

                    if (itemDate != null) {
                        // read item.date.value
                        itemDateValue = itemDate.getValue();
                    }

                    // Without a provider the texts stay null and the colour stays 0, and these are
                    // still written below, leaving the texts empty and the weekday colour fully
                    // transparent.
                    if (provider != null) {
                        tvMonthAndDayMonthAndDateText = provider.getMonthAndDateText(itemDateValue);
                        tvWeekdayDayOfWeekTextShortWithParen = provider.getDayOfWeekTextShortWithParen(itemDateValue);
                        tvPublicHolidayPublicHolidayName = provider.getPublicHolidayName(itemDateValue);
                        tvWeekdayWeekdayTextColor = provider.getWeekdayTextColor(itemDateValue);
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMonthAndDay, tvMonthAndDayMonthAndDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPublicHoliday, tvPublicHolidayPublicHolidayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeekday, tvWeekdayDayOfWeekTextShortWithParen);
            this.tvWeekday.setTextColor(tvWeekdayWeekdayTextColor);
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
