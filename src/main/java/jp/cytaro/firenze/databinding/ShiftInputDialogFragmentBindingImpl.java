/*
 * Binds the shift input dialog layout to a ShiftResourceProvider and a work-type view model. It
 * keeps the holiday-type NumberPicker and the shift-type toggle group in two-way sync with
 * LiveData values, and passes both variables on to an included shift-pattern layout. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock, re-reads only the values whose bits are set, and pushes
 * them into the views. The two inverse listeners run the other way, writing the user's picker and
 * toggle choices back into the view model's MutableLiveData.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public class ShiftInputDialogFragmentBindingImpl extends ShiftInputDialogFragmentBinding {

    /**
     * Slot 2 (the NestedScrollView) contains one included layout,
     * shift_input_shift_pattern_layout, and its binding object goes into slot 4 of the bindings
     * array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps IDs of views that have no binding expressions to array slots 5 through 12, so
     * mapBindings can still place them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 13 here matches the count given to mapBindings: slots 0 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(2, 
            new String[] {"shift_input_shift_pattern_layout"},
            new int[] {4},
            new int[] {R.layout.shift_input_shift_pattern_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTitle, 5);
        sViewsWithIds.put(R.id.layoutLabelDate, 6);
        sViewsWithIds.put(R.id.tvLabelDate, 7);
        sViewsWithIds.put(R.id.tvPublicHoliday, 8);
        sViewsWithIds.put(R.id.mbWorkRequest, 9);
        sViewsWithIds.put(R.id.mbRestRequest, 10);
        sViewsWithIds.put(R.id.layoutHoliday, 11);
        sViewsWithIds.put(R.id.tvLabelHolidayType, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView2;

    /**
     * mapBindings walks the root view tree once and fills a 13-entry array using the slot layout
     * in sIncludes and sViewsWithIds. The private constructor then takes views out of that array.
     */
    public ShiftInputDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ShiftInputDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields and matches cases 0 to 3 in onFieldChange.
        // Slot 4 holds the included layout's binding, not a view.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (jp.cytaro.firenze.ui.CustomMaterialToggleButton) bindings[10]
            , (jp.cytaro.firenze.ui.CustomMaterialToggleButton) bindings[9]
            , (android.widget.NumberPicker) bindings[3]
            , (jp.cytaro.firenze.databinding.ShiftInputShiftPatternLayoutBinding) bindings[4]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            );
        this.container.setTag(null);
        this.mboundView2 = (androidx.core.widget.NestedScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.npHolidayType.setTag(null);
        // Registers the included binding so that changes it reports come back through
        // onFieldChange as local field 2.
        setContainedBinding(this.shiftInputLayout);
        this.tgGroup.setTag(null);
        setRootTag(root);
        // Without this first invalidation the listeners guarded by flag 0x40 would never be
        // installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is a bit above the six mapped flags and is part of every mask tested in
                // executeBindings (0x61, 0x62, 0x68, 0x40, 0x50, 0x60). Setting it alone therefore
                // makes every step run. This assignment replaces the flags rather than ORing into
                // them.
                mDirtyFlags = 0x40L;
        }
        // The included layout gets its own invalidation because its values are only refreshed
        // through its setters and executeBindingsOn.
        shiftInputLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if any local flag bit is set or if the included layout still has
            // pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (shiftInputLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 and 29 are the variable ids of provider and viewModel, the same ids later sent to
        // notifyPropertyChanged. Any other id changes nothing and returns false.
        if (13 == variableId) {
            setProvider((jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider) variable);
        }
        else if (29 == variableId) {
            setViewModel((jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProvider(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider Provider) {
        this.mProvider = Provider;
        synchronized(this) {
            // 0x10 appears only in mask 0x50, so a new provider only re-runs the hand-off to the
            // included layout.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setViewModel(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in masks 0x61, 0x62, 0x68 and 0x60. A new view model therefore re-reads and
            // re-registers all three LiveData fields and is passed to the included layout, but the
            // listeners are not reinstalled.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included layout's LiveData observers follow the same
        // lifecycle as this one.
        shiftInputLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateLiveDataRegistration (0, 1, 3) or the contained
        // binding (2). A true return means a dirty bit was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHolidayTypeValues((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelHolidayTypeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeShiftInputLayout((jp.cytaro.firenze.databinding.ShiftInputShiftPatternLayoutBinding) object, fieldId);
            case 3 :
                return onChangeViewModelShiftTypeGroup((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHolidayTypeValues(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelHolidayTypeValues, int fieldId) {
        // Only fieldId 0 marks the field dirty; any other id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHolidayTypeText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHolidayTypeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShiftInputLayout(jp.cytaro.firenze.databinding.ShiftInputShiftPatternLayoutBinding ShiftInputLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 is in none of the masks tested in executeBindings. A change in the
                    // included layout only leads to the executeBindingsOn call that ends every
                    // pass.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShiftTypeGroup(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelShiftTypeGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags inside the lock means changes that arrive during this
        // pass set fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields into locals lets the whole pass use one provider and one view model.
        jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider provider = mProvider;
        jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelHolidayTypeValuesGetValue = null;
        int viewModelShiftTypeGroupValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHolidayTypeText = null;
        java.lang.String viewModelHolidayTypeTextValue = null;
        java.util.List<java.lang.String> viewModelHolidayTypeValuesValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelShiftTypeGroup = null;
        java.lang.Integer viewModelShiftTypeGroupValue1 = null;

        // 0x61 is viewModel (0x20), holidayTypeValues (0x1) and full invalidate (0x40). Example:
        // the values LiveData emits a new list, which sets 0x1; 0x1 & 0x61 is nonzero, so the list
        // is re-read here and pushed into the picker further down.
        if ((dirtyFlags & 0x61L) != 0) {



                if (viewModel != null) {
                    // read viewModel.holidayTypeValues
                    viewModelHolidayTypeValuesGetValue = viewModel.getHolidayTypeValues();
                }
                // This is called even with null, so replacing the view model with null also drops
                // the observer on the old LiveData. Slot 0 matches case 0 in onFieldChange.
                updateLiveDataRegistration(0, viewModelHolidayTypeValuesGetValue);


                if (viewModelHolidayTypeValuesGetValue != null) {
                    // read viewModel.holidayTypeValues.getValue()
                    viewModelHolidayTypeValuesValue = viewModelHolidayTypeValuesGetValue.getValue();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {



                if (viewModel != null) {
                    // read viewModel.holidayTypeText
                    viewModelHolidayTypeText = viewModel.getHolidayTypeText();
                }
                updateLiveDataRegistration(1, viewModelHolidayTypeText);


                if (viewModelHolidayTypeText != null) {
                    // read viewModel.holidayTypeText.getValue()
                    viewModelHolidayTypeTextValue = viewModelHolidayTypeText.getValue();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {



                if (viewModel != null) {
                    // read viewModel.shiftTypeGroup
                    viewModelShiftTypeGroup = viewModel.getShiftTypeGroup();
                }
                updateLiveDataRegistration(3, viewModelShiftTypeGroup);


                if (viewModelShiftTypeGroup != null) {
                    // read viewModel.shiftTypeGroup.getValue()
                    viewModelShiftTypeGroupValue1 = viewModelShiftTypeGroup.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shiftTypeGroup.getValue())
                viewModelShiftTypeGroupValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShiftTypeGroupValue1);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            jp.cytaro.firenze.binding.NumberPickerBinderKt.setCurrentDisplayValue(this.npHolidayType, viewModelHolidayTypeTextValue);
        }
        // The listeners are installed only when the full-invalidate bit is set, that is after
        // construction or an explicit invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {

            jp.cytaro.firenze.binding.NumberPickerBinderKt.setListener(this.npHolidayType, npHolidayTypecurrentDisplayValueAttrChanged);
            jp.cytaro.firenze.binding.MaterialButtonToggleGroupBinderKt.setListener(this.tgGroup, tgGroupcheckedResIdAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            jp.cytaro.firenze.binding.NumberPickerBinderKt.setDisplayValues(this.npHolidayType, viewModelHolidayTypeValuesValue);
        }
        // 0x50 is provider (0x10) plus full invalidate. 0x60 below is viewModel (0x20) plus full
        // invalidate.
        if ((dirtyFlags & 0x50L) != 0) {

            this.shiftInputLayout.setProvider(provider);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.shiftInputLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            jp.cytaro.firenze.binding.MaterialButtonToggleGroupBinderKt.setCurrentDisplayValue(this.tgGroup, viewModelShiftTypeGroupValue);
        }
        // This runs on every pass, whatever bits were set, so values just handed to the included
        // layout reach its views in the same pass.
        executeBindingsOn(shiftInputLayout);
    }
    /**
     * Reads the picker's displayed string and stores it in holidayTypeText. If the view model or
     * its LiveData is null, the choice is dropped. The write fires the LiveData observer, sets 0x2
     * and pushes the same value back into the picker.
     */
    private InverseBindingListener npHolidayTypecurrentDisplayValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.holidayTypeText.getValue()
            //         is viewModel.holidayTypeText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = jp.cytaro.firenze.binding.NumberPickerBinderKt.getCurrentDisplayValue(npHolidayType);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.holidayTypeText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHolidayTypeText = null;
            // viewModel
            jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHolidayTypeText = viewModel.getHolidayTypeText();

                if (viewModelHolidayTypeText != null) {
                    // read viewModel.holidayTypeText.setValue((java.lang.String) callbackArg_0)
                    viewModelHolidayTypeText.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Reads the toggle group's current value as an int and boxes it into shiftTypeGroup. The same
     * null checks apply as for the picker, so with no view model nothing is stored.
     */
    private InverseBindingListener tgGroupcheckedResIdAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.shiftTypeGroup.getValue()
            //         is viewModel.shiftTypeGroup.setValue((java.lang.Integer) callbackArg_0)
            int callbackArg_0 = 0;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.shiftTypeGroup
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelShiftTypeGroup = null;
            // viewModel
            jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel viewModel = mViewModel;


            // The toggle value is read before the null check, so the getter runs even when there
            // is no view model.
            callbackArg_0 = jp.cytaro.firenze.binding.MaterialButtonToggleGroupBinderKt.getCurrentDisplayValue(tgGroup);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelShiftTypeGroup = viewModel.getShiftTypeGroup();

                if (viewModelShiftTypeGroup != null) {
                    // read viewModel.shiftTypeGroup.setValue((java.lang.Integer) callbackArg_0)
                    viewModelShiftTypeGroup.setValue(((java.lang.Integer) callbackArg_0));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.holidayTypeValues
        flag 1 (0x2L): viewModel.holidayTypeText
        flag 2 (0x4L): shiftInputLayout
        flag 3 (0x8L): viewModel.shiftTypeGroup
        flag 4 (0x10L): provider
        flag 5 (0x20L): viewModel
    flag mapping end*/
}
