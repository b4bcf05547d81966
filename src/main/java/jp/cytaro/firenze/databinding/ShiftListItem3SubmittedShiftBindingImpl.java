/*
 * Fills one list row for a submitted shift request from five bound values: the request item, the
 * shop, a checked flag, a resource provider and a flag that shows or hides the check box. Each
 * setter stores its value, sets its own bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears all bits under the lock, then recomputes only the view values whose bit
 * mask overlaps those bits. The date text, weekday text and colour, holiday name, work time and
 * duration all come from the provider, so they stay null or 0 until a provider is set. Bit 0x20
 * marks a full refresh and is part of every mask.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

public class ShiftListItem3SubmittedShiftBindingImpl extends ShiftListItem3SubmittedShiftBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 12 are located by view id. The other slots, 0 to 7, hold the eight views that
        // executeBindings writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vShiftTermBorder, 8);
        sViewsWithIds.put(R.id.layoutDateTime, 9);
        sViewsWithIds.put(R.id.separator, 10);
        sViewsWithIds.put(R.id.workContentLayout, 11);
        sViewsWithIds.put(R.id.tvShiftState, 12);
    }

    public ShiftListItem3SubmittedShiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 13 slots, one for each indexed view 0 to 12, and passes the filled array to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ShiftListItem3SubmittedShiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are handed over in the base constructor's parameter order, not in slot order. For
        // example, the check box sits in slot 7 but is the first view argument, and the root
        // layout in slot 0 is the second. The local field count is 0 because no observable fields
        // are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Resets the tags of the eight bound views to null once they have been located, then
        // registers the root before the first full refresh is requested.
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
        // Replaces the flags rather than ORing them. 0x20 alone makes every mask test in
        // executeBindings pass, because each mask includes 0x20, so the next pass refills all
        // views.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while a setter or invalidateAll has marked bits that executeBindings has
            // not yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids match the ones the setters pass to notifyPropertyChanged: 7 item, 19 shop, 5
        // isChecked, 13 provider and 28 usesCheckBox. Any other id returns false, telling the
        // caller that this row has no such variable.
        boolean variableSet = true;
        if (7 == variableId) {
            setItem((jp.cytaro.firenze.shift.model.ShiftDate.RequestRequireDay.Submitted) variable);
        }
        else if (19 == variableId) {
            setShop((jp.cytaro.firenze.entities.Shop) variable);
        }
        else if (5 == variableId) {
            setIsChecked((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setProvider((jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider) variable);
        }
        else if (28 == variableId) {
            setUsesCheckBox((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable jp.cytaro.firenze.shift.model.ShiftDate.RequestRequireDay.Submitted Item) {
        // Every setter follows the same steps: store the field, OR its own bit under the lock (0x1
        // here), notify id 7, then request a rebind. The field is written before the bit, so the
        // pass that the bit triggers reads the new value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setShop(@Nullable jp.cytaro.firenze.entities.Shop Shop) {
        this.mShop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setIsChecked(boolean IsChecked) {
        this.mIsChecked = IsChecked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setProvider(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider Provider) {
        this.mProvider = Provider;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setUsesCheckBox(boolean UsesCheckBox) {
        this.mUsesCheckBox = UsesCheckBox;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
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
        // Copies and clears the flags under the lock. Bits set by a setter that runs during this
        // pass therefore stay for the next pass and are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.shift.model.ShiftDate.RequestRequireDay.Submitted item = mItem;
        jp.cytaro.firenze.entities.Shop shop = mShop;
        boolean isChecked = mIsChecked;
        int tvWeekdayAndroidColorPublicHoliday = 0;
        java.lang.String tvPublicHolidayAndroidPublicHolidayNameNullablePublicHolidayName = null;
        jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider provider = mProvider;
        boolean usesCheckBox = mUsesCheckBox;
        java.lang.String tvShopNameShopNameShopName = null;
        int ibCheckBoxIntegerIsCheck = 0;
        jp.cytaro.firenze.shift.model.Date date = null;
        java.lang.String tvMonthAndDayNullableMonthAndDateName = null;
        java.lang.String tvWeekdayNullableWeekDayName = null;
        java.lang.String tvWorkDurationOrRestNullableWorkDurationOrRest = null;
        int ibCheckBoxAndroidViewVISIBLEAndroidViewGONE = 0;
        java.lang.String ibCheckBoxAndroidStringCheckStringAnnounceToselectDateObjToString = null;
        org.threeten.bp.LocalDate tvWeekdayAndroidColorPublicHolidayDateObjValue = null;
        java.lang.String tvTimeForPositionAndroidStringTimeForShiftObjNullableShiftPatternWorkTime = null;

        // 0x29 combines item (0x1), provider (0x8) and full refresh (0x20), because every date and
        // work value needs both the item and the provider. For example, setting only the shop
        // leaves 0x2, and 0x2 & 0x29 is 0, so none of these values is recomputed.
        if ((dirtyFlags & 0x29L) != 0) {



                // A null item leaves date null, and a null date leaves the LocalDate null. That
                // null value is then passed to the provider as it is.
                if (item != null) {
                    // read item.date
                    date = item.getDate();
                }


                if (date != null) {
                    // read item.date.value
                    tvWeekdayAndroidColorPublicHolidayDateObjValue = date.getValue();
                }
            if((dirtyFlags & 0x29L) != 0) {
                // Without a provider all six values keep their defaults: null for the texts and 0
                // for the weekday colour.
                if(provider != null) {
                    // read provider.getMonthAndDateText(item.date.value)
                    tvMonthAndDayNullableMonthAndDateName = provider.getMonthAndDateText(tvWeekdayAndroidColorPublicHolidayDateObjValue);


                    // read provider.getDayOfWeekTextShortWithParen(item.date.value)
                    tvWeekdayNullableWeekDayName = provider.getDayOfWeekTextShortWithParen(tvWeekdayAndroidColorPublicHolidayDateObjValue);


                    // read provider.getWeekdayTextColor(item.date.value)
                    tvWeekdayAndroidColorPublicHoliday = provider.getWeekdayTextColor(tvWeekdayAndroidColorPublicHolidayDateObjValue);


                    // read provider.getPublicHolidayName(item.date.value)
                    tvPublicHolidayAndroidPublicHolidayNameNullablePublicHolidayName = provider.getPublicHolidayName(tvWeekdayAndroidColorPublicHolidayDateObjValue);


                    // read provider.getWorkDurationOrHoliday(item)
                    tvWorkDurationOrRestNullableWorkDurationOrRest = provider.getWorkDurationOrHoliday(item);


                    // read provider.getShiftPatternWorkTime(item)
                    tvTimeForPositionAndroidStringTimeForShiftObjNullableShiftPatternWorkTime = provider.getShiftPatternWorkTime(item);
                }
            }
            // 0x21 is item plus full refresh. The description depends only on the date, so a
            // provider change does not rebuild it. It reuses the date read above; with no item the
            // text becomes "This is checkbox on null.".
            if((dirtyFlags & 0x21L) != 0) {



                    // read ("This is checkbox on ") + (item.date)
                    ibCheckBoxAndroidStringCheckStringAnnounceToselectDateObjToString = ("This is checkbox on ") + (date);


                    // read (("This is checkbox on ") + (item.date)) + (".")
                    ibCheckBoxAndroidStringCheckStringAnnounceToselectDateObjToString = (ibCheckBoxAndroidStringCheckStringAnnounceToselectDateObjToString) + (".");
            }
        }
        // 0x2c covers isChecked (0x4), provider (0x8) and full refresh. The image id comes from
        // the provider for the current checked state and stays 0 when there is no provider.
        if((dirtyFlags & 0x2cL) != 0) {
                if(provider != null) {
                    // read provider.getCheckStateResourceID(isChecked)
                    ibCheckBoxIntegerIsCheck = provider.getCheckStateResourceID(isChecked);
                }
        }
        // 0x30 is usesCheckBox (0x10) plus full refresh. GONE removes the check box from the
        // layout, so it takes no space, instead of only hiding it.
        if((dirtyFlags & 0x30L) != 0) {



                // read usesCheckBox ? View.VISIBLE : View.GONE
                ibCheckBoxAndroidViewVISIBLEAndroidViewGONE = ((usesCheckBox) ? (View.VISIBLE) : (View.GONE));
        }
        if((dirtyFlags & 0x22L) != 0) {

                // A null shop sets an empty name, so the view's earlier text is replaced rather
                // than kept.
                if(shop!= null) {
                    // read shop.name
                    tvShopNameShopNameShopName = shop.getName();
                }
                else {
                    tvShopNameShopNameShopName = "";
                }
        }

        // Views are written only after all values are computed, each under the same mask that
        // computed its value. A view is therefore touched only when one of its inputs, or the
        // full-refresh bit, changed.
        if ((dirtyFlags & 0x21L) != 0) {
            // The content description is applied only when the build SDK level is 4 or higher.
            if(getBuildSdkInt() >= 4) {
                ibCheckBox.setContentDescription(ibCheckBoxAndroidStringCheckStringAnnounceToselectDateObjToString);
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.ibCheckBox.setVisibility(ibCheckBoxAndroidViewVISIBLEAndroidViewGONE);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.ibCheckBox.setImageResource(ibCheckBoxIntegerIsCheck);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMonthAndDay, tvMonthAndDayNullableMonthAndDateName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPublicHoliday, tvPublicHolidayAndroidPublicHolidayNameNullablePublicHolidayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeForPosition, tvTimeForPositionAndroidStringTimeForShiftObjNullableShiftPatternWorkTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeekday, tvWeekdayNullableWeekDayName);
            // Applies the provider's colour for the date. With no provider this is 0.
            this.tvWeekday.setTextColor(tvWeekdayAndroidColorPublicHoliday);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWorkDurationOrRest, tvWorkDurationOrRestNullableWorkDurationOrRest);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopName, tvShopNameShopNameShopName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): shop
        flag 2 (0x4L): isChecked
        flag 3 (0x8L): provider
        flag 4 (0x10L): usesCheckBox
        flag 5 (0x20L): null
    flag mapping end*/
}
