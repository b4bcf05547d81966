/*
 * Implements the request-accept row binding. Each of its five inputs owns one bit of mDirtyFlags
 * (item 0x1, shop 0x2, isChecked 0x4, provider 0x8, usesCheckBox 0x10), and 0x20 marks a full
 * invalidation. Setters store the value, set their bit under the lock and request a rebind.
 * executeBindings snapshots and clears the bits, then recomputes and writes only the view
 * properties whose inputs are among them. Each write is guarded by a mask of its inputs plus 0x20,
 * so the invalidateAll call in the constructor refreshes every view once.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public class ShiftListItem1RequestAcceptBindingImpl extends ShiftListItem1RequestAcceptBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no binding expressions, placed in slots 6 to 9 of the ten-slot array
        // that mapBindings fills.
        sViewsWithIds.put(R.id.vShiftTermBorder, 6);
        sViewsWithIds.put(R.id.layoutDateTime, 7);
        sViewsWithIds.put(R.id.separator, 8);
        sViewsWithIds.put(R.id.tvAccept, 9);
    }

    public ShiftListItem1RequestAcceptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ShiftListItem1RequestAcceptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 to 5 hold the views that have binding expressions; each cast must match that
        // view's type in the layout, or construction fails.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            );
        // Clears the tags mapBindings read to find the six bound views.
        this.ibCheckBox.setTag(null);
        this.layoutContainerRoot.setTag(null);
        this.tvMonthAndDay.setTag(null);
        this.tvPublicHoliday.setTag(null);
        this.tvShopName.setTag(null);
        this.tvWeekday.setTag(null);
        setRootTag(root);
        // Sets 0x20 so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask executeBindings tests, so this one bit forces all views to
                // be rewritten; assigning also discards the initial all-ones value.
                mDirtyFlags = 0x20L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged; unknown ids return
        // false.
        if (7 == variableId) {
            setItem((jp.cytaro.firenze.shift.model.ShiftDate.RequestRequireDay.RequestAvailable) variable);
        }
        else if (19 == variableId) {
            setShop((jp.cytaro.firenze.entities.Shop) variable);
        }
        else if (5 == variableId) {
            setIsChecked((boolean) variable);
        }
        else if (13 == variableId) {
            setProvider((jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider) variable);
        }
        else if (28 == variableId) {
            setUsesCheckBox((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable jp.cytaro.firenze.shift.model.ShiftDate.RequestRequireDay.RequestAvailable Item) {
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
            // Only the check image depends on this bit, through mask 0x2c.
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
            // Only the check box visibility write tests this bit, through mask 0x30.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear under the lock, so a setter racing this pass either lands in it or
            // leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.shift.model.ShiftDate.RequestRequireDay.RequestAvailable item = mItem;
        jp.cytaro.firenze.entities.Shop shop = mShop;
        boolean isChecked = mIsChecked;
        jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider provider = mProvider;
        boolean usesCheckBox = mUsesCheckBox;
        java.lang.String tvShopNameShopName = null;
        jp.cytaro.firenze.shift.model.Date itemDate = null;
        int tvWeekdayWeekdayTextColor = 0;
        org.threeten.bp.LocalDate itemDateValue = null;
        // Visible is the default; only a false usesCheckBox changes it, and only when 0x10 or 0x20
        // is set.
        int ibCheckBoxVisibility = View.VISIBLE;
        java.lang.String tvPublicHolidayPublicHolidayName = null;
        java.lang.String tvMonthAndDayMonthAndDateText = null;
        int ibCheckBoxImageResource = 0;
        java.lang.String tvWeekdayDayOfWeekTextShortWithParen = null;
        java.lang.String ibCheckBoxContextDescription = null;
        boolean shopIsNotNull = false;

        // 0x29 covers item, provider and invalidation, the inputs of the date texts and colour;
        // item.date is also needed for the content description.
        if ((dirtyFlags & 0x29L) != 0) {

                if (item != null) {
                    // read item.date
                    itemDate = item.getDate();
                }

                if (itemDate != null) {
                    // read item.date.value
                    itemDateValue = itemDate.getValue();
                }

                // The description depends only on the item, so it is rebuilt for 0x1 or 0x20 but
                // not for a provider change; with a null date the word null appears where the date
                // would be.
                if ((dirtyFlags & 0x21L) != 0) {
                    // read "This is checkbox on " + item.date
                    ibCheckBoxContextDescription = "This is checkbox on " + (itemDate != null ? itemDate.toString() : null);

                        // read "This is checkbox on " + item.date + "."
                        ibCheckBoxContextDescription = ibCheckBoxContextDescription + ".";
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {
                // a missing shop shows an empty name
                shopIsNotNull = shop != null;
                if (shopIsNotNull) {
                    // read shop.name
                    tvShopNameShopName = shop.getName();
                }
        }
        // 0x2d is the union of the two provider groups below. For example, setIsChecked(true)
        // alone sets 0x4: it fails 0x29 but passes 0x2c, so only the image resource is recomputed
        // and only setImageResource runs.
        if ((dirtyFlags & 0x2dL) != 0) {

                // With a null provider these stay null and 0 and are still written below, so the
                // texts empty and the weekday colour becomes fully transparent.
                if ((dirtyFlags & 0x29L) != 0 && provider != null) {
                    tvWeekdayWeekdayTextColor = provider.getWeekdayTextColor(itemDateValue);
                    tvMonthAndDayMonthAndDateText = provider.getMonthAndDateText(itemDateValue);
                    tvWeekdayDayOfWeekTextShortWithParen = provider.getDayOfWeekTextShortWithParen(itemDateValue);
                    tvPublicHolidayPublicHolidayName = provider.getPublicHolidayName(itemDateValue);
                }
                // With no provider the resource stays 0, and 0 is still passed to
                // setImageResource.
                if ((dirtyFlags & 0x2cL) != 0 && provider != null) {
                    // read provider.getCheckStateResourceID(isChecked)
                    ibCheckBoxImageResource = provider.getCheckStateResourceID(isChecked);
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {
                if (!usesCheckBox) {
                    ibCheckBoxVisibility = View.GONE;
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // setContentDescription exists from API level 4, so builds below that skip it.
            if (getBuildSdkInt() >= 4) {

                    this.ibCheckBox.setContentDescription(ibCheckBoxContextDescription);
            }
        }
        // Visibility is written only for 0x10 or 0x20, so changing the item or shop leaves it as
        // it was.
        if ((dirtyFlags & 0x30L) != 0) {

            this.ibCheckBox.setVisibility(ibCheckBoxVisibility);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.ibCheckBox.setImageResource(ibCheckBoxImageResource);
        }
        // Same mask as the computation above, so the texts are only rewritten in a pass that
        // recomputed them.
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMonthAndDay, tvMonthAndDayMonthAndDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPublicHoliday, tvPublicHolidayPublicHolidayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeekday, tvWeekdayDayOfWeekTextShortWithParen);
            this.tvWeekday.setTextColor(tvWeekdayWeekdayTextColor);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopName, shopIsNotNull ? tvShopNameShopName : "");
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
