/*
 * Fills one vacancy row from a VacancyRecruitment item. A ShiftResourceProvider formats the date,
 * weekday, holiday name, work time and entry status, while shop and position names are shown as
 * they are. Each setter ORs its bit into mDirtyFlags (0x1 item, 0x2 provider, 0x4 viewmodel, 0x8
 * full invalidation) and requests a rebind; executeBindings copies and clears the bits and
 * rewrites only the text groups whose inputs changed. A click on the row root passes the item's id
 * to the view model's onItemClicked. None of the inputs are observed, so changing fields inside an
 * item that is already set does not refresh the row.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

import org.threeten.bp.LocalDate;

public class ShiftVacancyListItemBindingImpl extends ShiftVacancyListItemBinding implements jp.cytaro.firenze.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These three ids have no binding expressions but get array slots 8, 9 and 10 so the base
        // constructor can receive them; the tagged views fill slots 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.workContentLayout, 8);
        sViewsWithIds.put(R.id.layoutDateTime, 9);
        sViewsWithIds.put(R.id.separator, 10);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback67;

    public ShiftVacancyListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots in all: the root at 0, seven text views at 1 to 7, and the three id-mapped
        // views at 8 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ShiftVacancyListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange always returning false; the slots are 1
        // tvPublicHoliday, 2 tvMonthAndDay, 3 tvWeekday, 4 tvShopName, 5 tvWorkTime, 6 tvPosition
        // and 7 tvShiftState.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        // Only the eight tagged views have their tags cleared; the three id-mapped views carry no
        // binding tag.
        this.layoutContainerRoot.setTag(null);
        this.tvMonthAndDay.setTag(null);
        this.tvPosition.setTag(null);
        this.tvPublicHoliday.setTag(null);
        this.tvShiftState.setTag(null);
        this.tvShopName.setTag(null);
        this.tvWeekday.setTag(null);
        this.tvWorkTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass writes all texts and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested (0xb, 0x9 and 0x8), so a full rebind refreshes
                // all texts and attaches the listener.
                mDirtyFlags = 0x8L;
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
        // Ids 7, 13 and 30 select item, provider and viewmodel; unknown ids return false.
        if (7 == variableId) {
            setItem((jp.cytaro.firenze.openapi.shift.models.VacancyRecruitment) variable);
        }
        else if (13 == variableId) {
            setProvider((jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider) variable);
        }
        else if (30 == variableId) {
            setViewmodel((jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable jp.cytaro.firenze.openapi.shift.models.VacancyRecruitment Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is in both 0xb and 0x9, so a new item rewrites every text on the row.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setProvider(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider Provider) {
        this.mProvider = Provider;
        synchronized(this) {
            // Bit 0x2 is in 0xb but not in 0x9, so a provider change refreshes the formatted texts
            // but leaves the shop and position names alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyListViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 is in no tested mask, so a new view model changes no view; it is read only
            // when the row is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered; updates come only from the
        // setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock keeps changes made during this pass as fresh bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.openapi.shift.models.VacancyRecruitment item = mItem;
        jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider provider = mProvider;
        java.lang.String itemEntryEntryStatusProvider = null;
        LocalDate itemDate = null;
        int itemEntryEntryStatusProviderWeekdayTextColor = 0;
        java.lang.String providerGetVacancyTime = null;
        java.lang.String providerGetMonthAndDateText = null;
        java.lang.String providerGetDayOfWeekTextShortWithParen = null;
        int itemEntryEntryStatusProviderEntryStatusBackgroundResource = 0;
        java.lang.String itemEntryEntryStatusProviderPublicHolidayName = null;
        java.lang.String itemShopNullStringEmptyString = null;
        java.lang.String itemPositionNullStringEmptyString = null;
        jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentPosition itemPosition = null;
        jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyListViewModel viewmodel = mViewmodel;
        java.lang.String itemShopName = null;
        jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentEntry itemEntry = null;
        boolean itemShopNull = false;
        jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentShop itemShop = null;
        java.lang.String itemPositionName = null;
        boolean itemPositionNull = false;

        if ((dirtyFlags & 0xbL) != 0) {

            // Shop and position are read only when bit 0x1 or 0x8 is set; after a provider-only
            // change they stay null, which is harmless because the 0x9 blocks that use them are
            // skipped.
            if ((dirtyFlags & 0x9L) != 0) {

                if (item != null) {
                    // read item.shop
                    itemShop = item.getShop();
                    // read item.position
                    itemPosition = item.getPosition();
                }


                    // read item.shop != null
                    itemShopNull = (itemShop) != (null);
                    // read item.position != null
                    itemPositionNull = (itemPosition) != (null);
                // Bit 0x80 marks that a shop is present so its name is read below; 0x40 records
                // the absent case.
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemShopNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Bit 0x20 likewise allows the position name to be read.
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemPositionNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }

                // Date and entry are read on any 0xb change because the provider texts below
                // depend on both the item and the provider.
                if (item != null) {
                        // read item.date
                        itemDate = item.getDate();
                        // read item.entry
                        itemEntry = item.getEntry();
                }

                // With a null provider every formatted text stays null and is still written to the
                // views; the provider is called with a null item, date or entry whenever those are
                // null.
                if (provider != null) {
                // read provider.getVacancyTime(item)
                providerGetVacancyTime = provider.getVacancyTime(item);
                // read provider.getDayOfWeekTextShortWithParen(item.date)
                providerGetDayOfWeekTextShortWithParen = provider.getDayOfWeekTextShortWithParen(itemDate);
                // read provider.getPublicHolidayName(item.date)
                itemEntryEntryStatusProviderPublicHolidayName = provider.getPublicHolidayName(itemDate);
                // read provider.getWeekdayTextColor(item.date)
                itemEntryEntryStatusProviderWeekdayTextColor = provider.getWeekdayTextColor(itemDate);
                // read provider.getMonthAndDateText(item.date)
                providerGetMonthAndDateText = provider.getMonthAndDateText(itemDate);

                    // read provider.getEntryStatusBackgroundResource(item.entry)
                    itemEntryEntryStatusProviderEntryStatusBackgroundResource = provider.getEntryStatusBackgroundResource(itemEntry);
                    // read provider.getEntryStatus(item.entry)
                    itemEntryEntryStatusProvider = provider.getEntryStatus(itemEntry);
                }
        }

        // The name is read only when the shop exists; a shop whose name is null still yields null
        // text.
        if ((dirtyFlags & 0x80L) != 0 && itemShop != null) {
            // read item.shop.name
            itemShopName = itemShop.getName();
        }
        if ((dirtyFlags & 0x20L) != 0 && itemPosition != null) {
            // read item.position.name
            itemPositionName = itemPosition.getName();
        }
        // Example: an item with a shop named Central and no position shows Central in tvShopName
        // and an empty string in tvPosition.
        if ((dirtyFlags & 0x9L) != 0) {
            // read item.shop != null ? item.shop.name : ""
            itemShopNullStringEmptyString = ((itemShopNull) ? (itemShopName) : (""));
            // read item.position != null ? item.position.name : ""
            itemPositionNullStringEmptyString = ((itemPositionNull) ? (itemPositionName) : (""));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full rebind, since the same listener instance is kept for the
            // life of the binding.
            this.layoutContainerRoot.setOnClickListener(mCallback67);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMonthAndDay, providerGetMonthAndDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPublicHoliday, itemEntryEntryStatusProviderPublicHolidayName);
            jp.cytaro.firenze.binding.TextViewBinderKt.setBackgroundResource(this.tvShiftState, itemEntryEntryStatusProviderEntryStatusBackgroundResource);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShiftState, itemEntryEntryStatusProvider);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeekday, providerGetDayOfWeekTextShortWithParen);
            // Applied directly with setTextColor, so the 0 left by a missing provider gives fully
            // transparent weekday text.
            this.tvWeekday.setTextColor(itemEntryEntryStatusProviderWeekdayTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWorkTime, providerGetVacancyTime);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // These two texts depend only on the item, which is why they use mask 0x9 rather than
            // 0xb.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPosition, itemPositionNullStringEmptyString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopName, itemShopNullStringEmptyString);
        }
    }

    /**
     * sourceId is not checked because the row has only one callback, with id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        jp.cytaro.firenze.openapi.shift.models.VacancyRecruitment item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyListViewModel viewmodel = mViewmodel;
        // viewmodel != null && item != null
        boolean viewmodelJavaLangObjectNullItemJavaLangObjectNull = false;

        // The click is dropped unless both a view model and an item are set; item.getId() is then
        // passed to the view model without any check.
        itemJavaLangObjectNull = (item) != (null);
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        viewmodelJavaLangObjectNullItemJavaLangObjectNull = (viewmodelJavaLangObjectNull) && (itemJavaLangObjectNull);
        if (viewmodelJavaLangObjectNullItemJavaLangObjectNull) {

            viewmodel.onItemClicked(item.getId());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
