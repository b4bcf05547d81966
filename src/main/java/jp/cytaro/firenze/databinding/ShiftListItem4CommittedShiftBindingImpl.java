/*
 * Fills one list row for a committed shift from four bound values: the committed item, the shop, a
 * resource provider and a flag that shows or hides the check box. Each setter stores a value, sets
 * one bit of mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under
 * the lock, recomputes only the values whose mask overlaps them, then writes those values to the
 * views. There is no checked state here, so the check box image is not set by this class. Bit 0x10
 * is the full-refresh bit and is included in every mask.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

public class ShiftListItem4CommittedShiftBindingImpl extends ShiftListItem4CommittedShiftBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 8 to 13 are located by view id. The other slots, 0 to 7, hold the eight views that
        // executeBindings writes to.
        sViewsWithIds.put(R.id.layoutDateTime, 8);
        sViewsWithIds.put(R.id.separator, 9);
        sViewsWithIds.put(R.id.workContentLayout, 10);
        sViewsWithIds.put(R.id.tvPosition, 11);
        sViewsWithIds.put(R.id.ivWithMemo, 12);
        sViewsWithIds.put(R.id.tvShiftState, 13);
    }

    /**
     * Starts with all bits set. The field is initialised before the constructor body runs, and
     * invalidateAll in the constructor then narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ShiftListItem4CommittedShiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 14 slots, indexes 0 to 13, matching the largest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ShiftListItem4CommittedShiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views follow the base constructor's parameter order, not slot order. For example,
        // ivWithMemo is slot 12 but the second view argument, right after the check box from slot
        // 7.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.ImageView) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.view.View) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[10]
        );
        // Clears the tags of the eight bound views after they are located, registers the root,
        // then requests the first full refresh.
        this.ibCheckBox.setTag(null);
        this.layoutContainerRoot.setTag(null);
        this.tvMonthAndDay.setTag(null);
        this.tvPublicHoliday.setTag(null);
        this.tvShopName.setTag(null);
        this.tvTimeForPosition.setTag(null);
        this.tvWeekday.setTag(null);
        this.tvWorkDurationOrRest.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone passes every mask test below, because each mask includes it, so the next
            // pass refills all views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids match the setters' notify ids: 7 item, 19 shop, 13 provider and 28 usesCheckBox. Any
        // other id, including one for a checked state, returns false.
        boolean variableSet = true;
        if (7 == variableId) {
            setItem((jp.cytaro.firenze.shift.model.ShiftDate.Committed) variable);
        } else if (19 == variableId) {
            setShop((jp.cytaro.firenze.entities.Shop) variable);
        } else if (13 == variableId) {
            setProvider((jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider) variable);
        } else if (28 == variableId) {
            setUsesCheckBox((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable jp.cytaro.firenze.shift.model.ShiftDate.Committed Item) {
        // Every setter follows the same steps: store the field, OR its bit under the lock (0x1
        // item, 0x2 shop, 0x4 provider, 0x8 usesCheckBox), notify its id, then request a rebind.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setShop(@Nullable jp.cytaro.firenze.entities.Shop Shop) {
        this.mShop = Shop;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setProvider(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider Provider) {
        this.mProvider = Provider;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setUsesCheckBox(boolean UsesCheckBox) {
        this.mUsesCheckBox = UsesCheckBox;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under one lock. A setter running during this pass then leaves
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.shift.model.ShiftDate.Committed item = mItem;
        jp.cytaro.firenze.entities.Shop shop = mShop;
        int tvWeekdayAndroidColorPublicHoliday = 0;
        jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider provider = mProvider;
        boolean usesCheckBox = mUsesCheckBox;
        java.lang.String tvPublicHolidayAndroidPublicHolidayNameNullablePublicHolidayName = null;
        java.lang.String tvShopNameShopNameShopName = null;
        int ibCheckBoxAndroidViewVISIBLEAndroidViewGONE = 0;
        java.lang.String ibCheckBoxAndroidStringCheckOnDateObjToString = null;
        jp.cytaro.firenze.shift.model.Date date = null;
        java.lang.String tvMonthAndDayNullableMonthAndDateName = null;
        java.lang.String tvWeekdayNullableWeekDayName = null;
        org.threeten.bp.LocalDate tvWeekdayAndroidColorPublicHolidayNullablePublicHolidayDateObjValue = null;
        java.lang.String tvTimeForPositionAndroidStringTimeForShiftObjNullableShiftPatternWorkTime = null;
        java.lang.String tvWorkDurationOrRestNullableWorkDurationOrWorkTimeForPosition = null;

        // 0x15 is item (0x1), provider (0x4) and full refresh (0x10). For example,
        // setUsesCheckBox(true) alone leaves 0x8; 0x8 & 0x15 is 0, so no date or work text is
        // rebuilt and only the 0x18 visibility block runs.
        if ((dirtyFlags & 0x15L) != 0) {


            // A null item leaves date null, and a null date leaves the LocalDate null, which is
            // then passed to the provider unchanged.
            if (item != null) {
                // read item.date
                date = item.getDate();
            }


            if (date != null) {
                // read item.date.value
                tvWeekdayAndroidColorPublicHolidayNullablePublicHolidayDateObjValue = date.getValue();
            }
            if ((dirtyFlags & 0x15L) != 0) {

                // Work time and duration come from the item itself, the other four values from its
                // date. Without a provider the texts stay null and the weekday colour stays 0.
                if(provider != null) {
                    // read provider.getShiftPatternWorkTime(item)
                    tvTimeForPositionAndroidStringTimeForShiftObjNullableShiftPatternWorkTime = provider.getShiftPatternWorkTime(item);
                    // read provider.getWorkDurationOrHoliday(item)
                    tvWorkDurationOrRestNullableWorkDurationOrWorkTimeForPosition = provider.getWorkDurationOrHoliday(item);
                }

                if(provider != null) {
                    // read provider.getMonthAndDateText(item.date.value)
                    tvMonthAndDayNullableMonthAndDateName = provider.getMonthAndDateText(tvWeekdayAndroidColorPublicHolidayNullablePublicHolidayDateObjValue);
                    // read provider.getDayOfWeekTextShortWithParen(item.date.value)
                    tvWeekdayNullableWeekDayName = provider.getDayOfWeekTextShortWithParen(tvWeekdayAndroidColorPublicHolidayNullablePublicHolidayDateObjValue);
                    // read provider.getWeekdayTextColor(item.date.value)
                    tvWeekdayAndroidColorPublicHoliday = provider.getWeekdayTextColor(tvWeekdayAndroidColorPublicHolidayNullablePublicHolidayDateObjValue);
                    // read provider.getPublicHolidayName(item.date.value)
                    tvPublicHolidayAndroidPublicHolidayNameNullablePublicHolidayName = provider.getPublicHolidayName(tvWeekdayAndroidColorPublicHolidayNullablePublicHolidayDateObjValue);
                }
            }
            // 0x11 is item or full refresh, so a provider change does not rebuild the description.
            // With no item the text reads "This is checkbox on null.".
            if ((dirtyFlags & 0x11L) != 0) {


                // read ("This is checkbox on ") + (item.date)
                ibCheckBoxAndroidStringCheckOnDateObjToString = ("This is checkbox on ") + (date);
                // read (("This is checkbox on ") + (item.date)) + (".")
                ibCheckBoxAndroidStringCheckOnDateObjToString = (ibCheckBoxAndroidStringCheckOnDateObjToString) + (".");
            }
        }
        // 0x18 is usesCheckBox (0x8) or full refresh. GONE removes the check box from the layout,
        // not just from sight.
        if ((dirtyFlags & 0x18L) != 0) {


            // read usesCheckBox ? View.VISIBLE : View.GONE
            ibCheckBoxAndroidViewVISIBLEAndroidViewGONE = ((usesCheckBox) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // A null shop yields an empty name, so the earlier text in the view is replaced.
            if (shop != null) {
                // read shop.name
                tvShopNameShopNameShopName = shop.getName();
            } else {
                tvShopNameShopNameShopName = "";
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {
            // The content description is applied only when the build SDK level is 4 or higher.
            if (getBuildSdkInt() >= 4) {
                ibCheckBox.setContentDescription(ibCheckBoxAndroidStringCheckOnDateObjToString);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.ibCheckBox.setVisibility(ibCheckBoxAndroidViewVISIBLEAndroidViewGONE);
        }
        // The six date and work values are written together because they are computed together
        // under 0x15. The weekday colour is 0 when no provider is set.
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMonthAndDay, tvMonthAndDayNullableMonthAndDateName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPublicHoliday, tvPublicHolidayAndroidPublicHolidayNameNullablePublicHolidayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeForPosition, tvTimeForPositionAndroidStringTimeForShiftObjNullableShiftPatternWorkTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeekday, tvWeekdayNullableWeekDayName);
            this.tvWeekday.setTextColor(tvWeekdayAndroidColorPublicHoliday);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWorkDurationOrRest, tvWorkDurationOrRestNullableWorkDurationOrWorkTimeForPosition);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopName, tvShopNameShopNameShopName);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): shop
        flag 2 (0x4L): provider
        flag 3 (0x8L): usesCheckBox
        flag 4 (0x10L): null
    flag mapping end*/
}
