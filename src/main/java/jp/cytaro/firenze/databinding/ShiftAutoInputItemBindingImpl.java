/*
 * Binds one day-of-week row of the auto-input settings list to its data. Each setter stores its
 * variable, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits and recomputes only the views that depend on them. The day label text and
 * colour and the duration text come from the provider, while the button's visibility and content
 * description come from the item. Row and button clicks both enter _internalCallbackOnClick, which
 * reads the current item and view model at click time and forwards to openInputDialog or
 * requestDelete.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.generated.callback.OnClickListener;
import jp.cytaro.firenze.shift.feature.shiftlist.autoinput.ShiftAutoInputConfigViewModel;
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider;
import jp.cytaro.firenze.shift.model.ShiftDayOfWeek;

import org.threeten.bp.DayOfWeek;

public class ShiftAutoInputItemBindingImpl extends ShiftAutoInputItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 4 is the separator, found by its id, and slots 0 to 3 are the views found through
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 4);
    }
    // variables
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ShiftAutoInputItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array whose indexes match the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShiftAutoInputItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots are reserved because none of the variables is observed for field
        // changes.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        // Binding tags are cleared once the views are mapped, and setRootTag stores this binding
        // on the root so bind() can find it again.
        this.ibCheckBox.setTag(null);
        this.tvDayOfWeek.setTag(null);
        this.tvWorkDurationOrRest.setTag(null);
        this.workContentLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 instead of OR-ing it in. Since 0x8 lies inside every mask
                // executeBindings tests (0xb, 0x9 and 0x8 itself), a full invalidation redoes the
                // texts, the button state and the click listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the variable bits and the invalidation bit are ever stored here, because 0x10
            // and 0x20 are set only on a local copy during binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7, 13 and 29 are the binding ids for item, provider and viewModel, the same ids the
        // setters pass to notifyPropertyChanged. Any other id returns false, and a value of the
        // wrong type throws ClassCastException.
        if (7 == variableId) {
            setItem((ShiftDayOfWeek) variable);
        }
        else if (13 == variableId) {
            setProvider((ShiftResourceProvider) variable);
        }
        else if (29 == variableId) {
            setViewModel((ShiftAutoInputConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ShiftDayOfWeek Item) {
        // The field is written before the dirty bit is set, so a pass that sees bit 0x1 reads the
        // new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setProvider(@Nullable ShiftResourceProvider Provider) {
        // Bit 0x2 falls only inside mask 0xb, so a new provider redraws the two texts and the
        // colour but leaves the button untouched.
        this.mProvider = Provider;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ShiftAutoInputConfigViewModel ViewModel) {
        // Bit 0x4 is in none of the masks executeBindings tests, so a new view model redraws
        // nothing; the click handler reads mViewModel each time a click happens.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (count 0 in the constructor), so nothing is marked
        // dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter running during this pass sets
        // fresh bits that cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShiftDayOfWeek item = mItem;
        ShiftResourceProvider provider = mProvider;
        ShiftAutoInputConfigViewModel viewModel = mViewModel;
        String tvWorkDurationOrRequestTextInStringProviderWorkDurationOrHolidayOrUnset = null;
        String tvDayOfWeekTextShortInStringProviderDayOfWeekTextShort = null;
        String contentDescriptionFromString = null;
        String itemValueToString = null;
        DayOfWeek itemValue = null;
        int providerWeekdayTextColor = 0;
        int itemIsSettingIbCheckBoxVisibility = 0;
        boolean itemIsSetting = false;

        // Mask 0xb means item, provider or full invalidation. For example, after only setProvider,
        // dirtyFlags is 0x2: 0x2 & 0xb is non-zero, so the texts are recomputed, while 0x2 & 0x9
        // is 0, so the button is skipped.
        if ((dirtyFlags & 0xbL) != 0) {



                // With no item, itemValue stays null and is still handed to the provider methods,
                // as is the null item itself.
                if (item != null) {
                    // read item.value
                    itemValue = item.getValue();
                }
                if (provider != null) {
                    // read provider.getWorkDurationOrHolidayOrUnset(item)
                    tvWorkDurationOrRequestTextInStringProviderWorkDurationOrHolidayOrUnset = provider.getWorkDurationOrHolidayOrUnset(item);
                }
                if (provider != null) {
                    // read provider.getWeekdayTextColor(itemValue)
                    providerWeekdayTextColor = provider.getWeekdayTextColor(itemValue);
                    // read provider.getDayOfWeekTextShort(itemValue)
                    tvDayOfWeekTextShortInStringProviderDayOfWeekTextShort = provider.getDayOfWeekTextShort(itemValue);
                }
            // Mask 0x9 means item or full invalidation, and only these change the button's state.
            if ((dirtyFlags & 0x9L) != 0) {



                // When the item or its value is null, string concatenation inserts the literal
                // text null into the description.
                if (itemValue != null) {
                    // read item.value.toString()
                    itemValueToString = itemValue.toString();
                }
                // read ("This is delete button on ") + (item.value.toString()) + (".")
                contentDescriptionFromString = ("This is delete button on " + itemValueToString) + ".";

                // A null item counts as not set, so the button becomes GONE.
                if (item != null) {
                    // read item.isSetting()
                    itemIsSetting = item.isSetting();
                }
                        // Bits 0x20 and 0x10 record which visibility branch was taken, only in the
                        // local copy, and nothing later in this pass reads them.
                        if ((dirtyFlags & 0x9L) != 0) {
                            if(itemIsSetting) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }


                    // read item.isSetting() ? View.VISIBLE : View.GONE
                    itemIsSettingIbCheckBoxVisibility = itemIsSetting ? View.VISIBLE : View.GONE;
            }
        }
        // Visibility and description are written only under 0x9, so a provider-only change cannot
        // overwrite them with the local defaults.
        if ((dirtyFlags & 0x9L) != 0) {

            // setContentDescription needs API level 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.ibCheckBox.setContentDescription(contentDescriptionFromString);
            }
            this.ibCheckBox.setVisibility(itemIsSettingIbCheckBoxVisibility);
        }
        // Listeners are attached only on full invalidation, which the constructor triggers,
        // because they do not depend on any variable.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ibCheckBox.setOnClickListener(mCallback2);
            this.workContentLayout.setOnClickListener(mCallback1);
        }
        // Without a provider, both texts become null and the colour stays 0, which as an ARGB
        // value is fully transparent.
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.tvDayOfWeek, tvDayOfWeekTextShortInStringProviderDayOfWeekTextShort);
            this.tvDayOfWeek.setTextColor(providerWeekdayTextColor);
            TextViewBindingAdapter.setText(this.tvWorkDurationOrRest, tvWorkDurationOrRequestTextInStringProviderWorkDurationOrHolidayOrUnset);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // item
        ShiftDayOfWeek item = mItem;
        // viewModel
        ShiftAutoInputConfigViewModel viewModel = mViewModel;



        // Source ids match the constructor: 1 is a row tap and 2 the check button. A null view
        // model makes the tap do nothing, and a null item is passed on as is.
        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.openInputDialog(item);
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.requestDelete(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): provider
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): item.isSetting() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): item.isSetting() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
