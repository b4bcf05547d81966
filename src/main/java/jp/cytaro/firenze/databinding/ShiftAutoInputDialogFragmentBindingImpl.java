/*
 * Connects the auto-input dialog views to a selectable work-type view model and a resource
 * provider. On each executeBindings pass, three LiveData values flow into the views. Two inverse
 * listeners push user edits from the holiday-type picker and the toggle group back into the view
 * model's MutableLiveData. Changes are kept as bits in mDirtyFlags under the instance lock:
 * setters, LiveData callbacks and invalidateAll set bits, while executeBindings snapshots and
 * clears them and updates only the views whose masks match. The included pattern layout receives
 * the provider, view model and lifecycle owner, and it is flushed at the end of each pass.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public class ShiftAutoInputDialogFragmentBindingImpl extends ShiftAutoInputDialogFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in all; the single include sits inside slot 0, the root, and its binding
        // lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"shift_input_shift_pattern_layout"},
            new int[] {3},
            new int[] {jp.cytaro.firenze.R.layout.shift_input_shift_pattern_layout});
        // Slots 4 to 11 are found by view id; slots 1 and 2, the toggle group and the picker, are
        // not listed here and are located by tag, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTitle, 4);
        sViewsWithIds.put(R.id.layoutLabelDate, 5);
        sViewsWithIds.put(R.id.tvLabelDate, 6);
        sViewsWithIds.put(R.id.tvPublicHoliday, 7);
        sViewsWithIds.put(R.id.mbWorkRequest, 8);
        sViewsWithIds.put(R.id.mbRestRequest, 9);
        sViewsWithIds.put(R.id.layoutHoliday, 10);
        sViewsWithIds.put(R.id.tvLabelHolidayType, 11);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener npHolidayTypecurrentDisplayValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the picker reports a change. The value it shows is written into
        // holidayTypeText, which then notifies this binding through slot 1 and sets bit 0x2, so
        // the next pass sets the picker from that text. With no view model, or a null LiveData,
        // the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.getHolidayTypeText()
            String callbackArg_0 = jp.cytaro.firenze.binding.NumberPickerBinderKt.getCurrentDisplayValue(npHolidayType);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getHolidayTypeText()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHolidayTypeText = null;
            // viewModel
            jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel viewModel = mViewModel;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.getHolidayTypeText()
                viewModelHolidayTypeText = viewModel.getHolidayTypeText();

                if (viewModelHolidayTypeText != null) {
                    // MutableLiveData.setValue must be called on the main thread, so the picker's
                    // change callback is expected to run there.
                    viewModelHolidayTypeText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener tgGroupcheckedResIdAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Makes the same round trip for the toggle group: the int it reports is boxed into
        // shiftTypeGroup, whose change comes back through slot 3 as bit 0x8.
        @Override
        public void onChange() {
            // Inverse of viewModel.getShiftTypeGroup()
            int callbackArg_0 = jp.cytaro.firenze.binding.MaterialButtonToggleGroupBinderKt.getCurrentDisplayValue(tgGroup);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getShiftTypeGroup()
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelShiftTypeGroup = null;
            // viewModel
            jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel viewModel = mViewModel;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.getShiftTypeGroup()
                viewModelShiftTypeGroup = viewModel.getShiftTypeGroup();

                if (viewModelShiftTypeGroup != null) {
                    viewModelShiftTypeGroup.setValue(((int) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The bits are 0x1 holiday type values, 0x2 holiday type text, 0x4 included layout, 0x8 shift
     * type group, 0x10 provider, 0x20 view model and 0x40 full invalidation. The field starts as
     * all ones, but the constructor's invalidateAll replaces that with 0x40 before any pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ShiftAutoInputDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the twelve slots that the static
        // tables describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ShiftAutoInputDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: slots 0, 1 and 3 hold LiveData registrations, and onFieldChange
        // treats slot 2 as the included layout. The indices follow the static tables, for example
        // bindings[2] is the picker.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (jp.cytaro.firenze.ui.CustomMaterialToggleButton) bindings[9]
            , (jp.cytaro.firenze.ui.CustomMaterialToggleButton) bindings[8]
            , (android.widget.NumberPicker) bindings[2]
            , (jp.cytaro.firenze.databinding.ShiftInputShiftPatternLayoutBinding) bindings[3]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags used to find these views during mapping; setRootTag then stores this
        // binding on the root.
        this.container.setTag(null);
        this.npHolidayType.setTag(null);
        // Registers the included binding as a child so its rebind requests are tied to this
        // binding.
        setContainedBinding(this.shiftInputLayout);
        this.tgGroup.setTag(null);
        setRootTag(root);
        // Starting from bit 0x40 makes the first pass read every value and install both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x40 matches every mask in executeBindings, so the next
                // pass takes every branch.
                mDirtyFlags = 0x40L;
        }
        // The included layout is invalidated too, because its bindings run from this binding's
        // pass.
        shiftInputLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here.
        if (shiftInputLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // For example, id 13 routes to setProvider; any id other than 13 or 29 returns false and
        // stores nothing.
        boolean variableSet = true;
        // 13: provider, 29: viewModel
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

    @Override
    public void setProvider(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider Provider) {
        // Bit 0x10 only matches mask 0x50, so a new provider reaches the included layout without
        // rereading any LiveData.
        this.mProvider = Provider;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel ViewModel) {
        // Bit 0x20 is in masks 0x61, 0x62, 0x68 and 0x60, so a new view model rereads all three
        // LiveData, moves the registrations to the new objects, and is passed to the included
        // layout.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included layout's LiveData observations follow the same lifecycle;
        // without an owner, LiveData bindings do not observe changes.
        super.setLifecycleOwner(lifecycleOwner);
        shiftInputLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; each handler turns a
        // change into its dirty bit and returns true to request a rebind.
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
        // Only field id 0, a whole-value change, sets the bit; any other id returns false and
        // changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHolidayTypeText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHolidayTypeText, int fieldId) {
        // Setting 0x2 matches only masks 0x6b and 0x62, so the next pass rereads the text and
        // updates only the picker's displayed value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShiftInputLayout(jp.cytaro.firenze.databinding.ShiftInputShiftPatternLayoutBinding ShiftInputLayout, int fieldId) {
        // Bit 0x4 records that the included layout reported a change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShiftTypeGroup(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelShiftTypeGroup, int fieldId) {
        // Setting 0x8 makes the next pass reread shiftTypeGroup and reselect in the toggle group.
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
        // The flags are copied and reset under the lock, so a change that arrives during the pass
        // sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<java.lang.String> viewModelHolidayTypeValuesGet = null;
        java.lang.String viewModelHolidayTypeTextGet = null;
        // The fields are read once into locals, so one pass uses a single provider and view model
        // throughout.
        jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider provider = mProvider;
        int viewModelShiftTypeGroupGet = 0;
        jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelShiftTypeGroup = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHolidayTypeText = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelHolidayTypeValues = null;

        // 0x6b covers full invalidation, a new view model and the three LiveData bits; a change to
        // the provider alone (0x10) skips every read below.
        if ((dirtyFlags & 0x6bL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getHolidayTypeValues()
                    viewModelHolidayTypeValues = viewModel.getHolidayTypeValues();
                }
                // registering null drops the previous observation
                updateLiveDataRegistration(0, viewModelHolidayTypeValues);

                // getValue is null before the LiveData is first set, and that null is passed to
                // setDisplayValues as it is.
                if (viewModelHolidayTypeValues != null) {
                    viewModelHolidayTypeValuesGet = viewModelHolidayTypeValues.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getHolidayTypeText()
                    viewModelHolidayTypeText = viewModel.getHolidayTypeText();
                }
                // Re-registering slot 1 moves the observer to the current view model's text
                // LiveData, so changes to a replaced view model's LiveData no longer trigger
                // rebinds.
                updateLiveDataRegistration(1, viewModelHolidayTypeText);

                if (viewModelHolidayTypeText != null) {
                    viewModelHolidayTypeTextGet = viewModelHolidayTypeText.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                java.lang.Integer viewModelShiftTypeGroupValue = null;
                if (viewModel != null) {
                    // read viewModel.getShiftTypeGroup()
                    viewModelShiftTypeGroup = viewModel.getShiftTypeGroup();
                }
                updateLiveDataRegistration(3, viewModelShiftTypeGroup);

                if (viewModelShiftTypeGroup != null) {
                    viewModelShiftTypeGroupValue = viewModelShiftTypeGroup.getValue();
                }
                // a missing value unboxes to 0
                viewModelShiftTypeGroupGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShiftTypeGroupValue);
            }
        }
        // Example: with dirtyFlags 0x2, only this branch and the text read under 0x62 run.
        if ((dirtyFlags & 0x62L) != 0) {
            jp.cytaro.firenze.binding.NumberPickerBinderKt.setCurrentDisplayValue(this.npHolidayType, viewModelHolidayTypeTextGet);
        }
        // Only a full invalidation installs the inverse listeners. A new view model needs no new
        // listener, because each listener reads mViewModel when it fires.
        if ((dirtyFlags & 0x40L) != 0) {
            jp.cytaro.firenze.binding.NumberPickerBinderKt.setListener(this.npHolidayType, (androidx.databinding.InverseBindingListener) npHolidayTypecurrentDisplayValueAttrChanged);
            jp.cytaro.firenze.binding.MaterialButtonToggleGroupBinderKt.setListener(this.tgGroup, (androidx.databinding.InverseBindingListener) tgGroupcheckedResIdAttrChanged);
        }
        // Runs on bit 0x1, 0x20 or 0x40; a null list from a missing view model is passed through.
        if ((dirtyFlags & 0x61L) != 0) {
            jp.cytaro.firenze.binding.NumberPickerBinderKt.setDisplayValues(this.npHolidayType, viewModelHolidayTypeValuesGet);
        }
        // Example: after setProvider, dirtyFlags is 0x10, and apart from the final
        // executeBindingsOn this is the only branch taken.
        if ((dirtyFlags & 0x50L) != 0) {
            this.shiftInputLayout.setProvider(provider);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.shiftInputLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Receives 0 when the view model, its LiveData or the value is null, from the local's
            // default or from safeUnbox.
            jp.cytaro.firenze.binding.MaterialButtonToggleGroupBinderKt.setCurrentDisplayValue(this.tgGroup, viewModelShiftTypeGroupGet);
        }
        // Runs last, so the included layout evaluates with the provider and view model passed to
        // it just above in the same pass.
        executeBindingsOn(shiftInputLayout);
    }
}
