/*
 * Binds four NumberPickers (start hour, start minute, end hour, end minute) two-way to String
 * MutableLiveData fields of a ShiftInputSelectableWorkTypeViewModel. Model-to-view changes arrive
 * through onFieldChange or setViewModel, and each sets a bit in mDirtyFlags. executeBindings then
 * copies and clears those bits, reads only the LiveData values whose bits are set, and pushes them
 * to the pickers through NumberPickerBinderKt helpers. View-to-model changes go the other way
 * through four InverseBindingListeners. Each listener reads a picker's current display value and
 * writes it into the matching LiveData, which in turn sets that field's dirty bit again.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

public class ShiftInputTimePickerLayoutBindingImpl extends ShiftInputTimePickerLayoutBinding {

    /**
     * Null because the layout passes no included layouts to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view found only by id its slot in the bindings array, here slots 5 to 11.
        // Slots 0 to 4 hold the tagged root and the four pickers. Each slot number must match the
        // index the private constructor casts, or that cast receives the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvLabelDuration, 5);
        sViewsWithIds.put(R.id.layoutStart, 6);
        sViewsWithIds.put(R.id.startColon, 7);
        sViewsWithIds.put(R.id.hyphen, 8);
        sViewsWithIds.put(R.id.layoutEnd, 9);
        sViewsWithIds.put(R.id.endColon, 10);
        sViewsWithIds.put(R.id.textView5, 11);
    }
    // listeners
    private androidx.databinding.InverseBindingListener npEndHourcurrentDisplayValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the end-hour picker changes, through the listener installed in
        // executeBindings. It reads mViewModel at call time, so it follows a view model set later.
        // It does nothing when the view model or its endHour LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.endHour.getValue()
            //         is viewModel.endHour.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = jp.cytaro.firenze.binding.NumberPickerBinderKt.getCurrentDisplayValue(npEndHour);
            // localize variables for thread safety
            jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelNotNull = false;
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                // viewModel.endHour
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEndHour = viewModel.getEndHour();
                // viewModel.endHour.setValue(callbackArg_0)
                if (viewModelEndHour != null) {
                    // setValue marks the LiveData as changed, so the slot 1 observer calls
                    // onFieldChange and sets bit 0x2. The next executeBindings then writes the
                    // value back into npEndHour. LiveData.setValue must be called on the main
                    // thread.
                    viewModelEndHour.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same round trip as the end-hour listener, but from npEndMinute into viewModel.endMinute,
     * which is observed in slot 2 (bit 0x4).
     */
    private androidx.databinding.InverseBindingListener npEndMinutecurrentDisplayValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.endMinute.getValue()
            //         is viewModel.endMinute.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = jp.cytaro.firenze.binding.NumberPickerBinderKt.getCurrentDisplayValue(npEndMinute);
            // localize variables for thread safety
            jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelNotNull = false;
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                // viewModel.endMinute
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEndMinute = viewModel.getEndMinute();
                // viewModel.endMinute.setValue(callbackArg_0)
                if (viewModelEndMinute != null) {
                    viewModelEndMinute.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same round trip as the end-hour listener, but from npStartHour into viewModel.startHour,
     * which is observed in slot 0 (bit 0x1).
     */
    private androidx.databinding.InverseBindingListener npStartHourcurrentDisplayValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.startHour.getValue()
            //         is viewModel.startHour.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = jp.cytaro.firenze.binding.NumberPickerBinderKt.getCurrentDisplayValue(npStartHour);
            // localize variables for thread safety
            jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelNotNull = false;
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                // viewModel.startHour
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStartHour = viewModel.getStartHour();
                // viewModel.startHour.setValue(callbackArg_0)
                if (viewModelStartHour != null) {
                    viewModelStartHour.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same round trip as the end-hour listener, but from npStartMinute into viewModel.startMinute,
     * which is observed in slot 3 (bit 0x8).
     */
    private androidx.databinding.InverseBindingListener npStartMinutecurrentDisplayValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.startMinute.getValue()
            //         is viewModel.startMinute.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = jp.cytaro.firenze.binding.NumberPickerBinderKt.getCurrentDisplayValue(npStartMinute);
            // localize variables for thread safety
            jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelNotNull = false;
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                // viewModel.startMinute
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStartMinute = viewModel.getStartMinute();
                // viewModel.startMinute.setValue(callbackArg_0)
                if (viewModelStartMinute != null) {
                    viewModelStartMinute.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills a 12-slot array: five tagged views plus the seven
     * views listed in sViewsWithIds.
     */
    public ShiftInputTimePickerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ShiftInputTimePickerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields. It matches LiveData slots 0 to 3, which
        // are used by updateLiveDataRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.NumberPicker) bindings[3]
            , (android.widget.NumberPicker) bindings[4]
            , (android.widget.NumberPicker) bindings[1]
            , (android.widget.NumberPicker) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // The tags were needed only by mapBindings to locate these views, so they are reset to
        // null here.
        this.layoutWorkDuration.setTag(null);
        this.npEndHour.setTag(null);
        this.npEndMinute.setTag(null);
        this.npStartHour.setTag(null);
        this.npStartMinute.setTag(null);
        // Links the root view to this binding so that later lookups on the root return this
        // instance.
        setRootTag(root);
        // Schedules the first full bind, which also installs the picker listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is contained in every mask tested in executeBindings (0x6f, 0x60, 0x61,
                // 0x62, 0x64, 0x68, 0x40). For example, 0x40 & 0x61 is nonzero, so all values,
                // display lists and listeners are bound again.
                mDirtyFlags = 0x40L;
        }
        // Only schedules executeBindings; it does not bind synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidation, a new view model or a LiveData change, means
            // a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 13 goes to setProvider and id 29 to setViewModel. Any other id returns
        // false, meaning this layout has no such variable.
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
        // Only stored. No dirty bit is set and no rebind is requested, because executeBindings
        // never reads mProvider.
        this.mProvider = Provider;
    }
    public void setViewModel(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in the masks 0x60, 0x61, 0x62, 0x64 and 0x68. A new view model therefore
            // causes every picker value and both display lists to be re-read. It is not in mask
            // 0x40, so the listeners are not reinstalled; they read mViewModel when they fire.
            mDirtyFlags |= 0x20L;
        }
        // Tells property observers of this binding that property 29 changed.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 startHour, 1 endHour, 2
        // endMinute, 3 startMinute. Note that slot 2 is endMinute, not startMinute. Unknown slots
        // return false and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStartHour((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEndHour((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEndMinute((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelStartMinute((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStartHour(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStartHour, int fieldId) {
        // Only fieldId 0, a change of the LiveData's whole value, marks the picker dirty. Any
        // other id returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndHour(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEndHour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndMinute(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEndMinute, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartMinute(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStartMinute, int fieldId) {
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
        // The bits are copied and cleared under the lock. A change that arrives while binding then
        // sets fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<java.lang.String> viewModelHourDisplayValues = null;
        java.lang.String viewModelStartHourValue = null;
        java.util.List<java.lang.String> viewModelMinuteDisplayValues = null;
        jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel viewModel = mViewModel;
        java.lang.String viewModelEndHourValue = null;
        java.lang.String viewModelEndMinuteValue = null;
        java.lang.String viewModelStartMinuteValue = null;

        // 0x6f is the union of all read bits (0x1 to 0x8, 0x20, 0x40). If none of them is set,
        // every read is skipped and the locals stay null.
        if ((dirtyFlags & 0x6fL) != 0) {

            // The hour and minute display lists are re-read only for a new view model (0x20) or a
            // full invalidation (0x40). A LiveData change alone does not re-read them.
            if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hourDisplayValues
                    viewModelHourDisplayValues = viewModel.getHourDisplayValues();
                    // read viewModel.minuteDisplayValues
                    viewModelMinuteDisplayValues = viewModel.getMinuteDisplayValues();
                }
            }
            // Example: if only startHour changed, dirtyFlags is 0x1. Then 0x1 & 0x61 is nonzero
            // and this block runs, while 0x1 & 0x62, 0x64 and 0x68 are all zero, so the other
            // three pickers are left untouched.
            if ((dirtyFlags & 0x61L) != 0) {

                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStartHour = null;
                    if (viewModel != null) {
                        // read viewModel.startHour
                        viewModelStartHour = viewModel.getStartHour();
                    }
                    // Points observer slot 0 at the current startHour LiveData. Later changes to
                    // it are then routed to onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelStartHour);

                    // With no view model or no LiveData, the value stays null and null is passed
                    // to setCurrentDisplayValue.
                    if (viewModelStartHour != null) {
                        // read viewModel.startHour.getValue()
                        viewModelStartHourValue = viewModelStartHour.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEndHour = null;
                    if (viewModel != null) {
                        // read viewModel.endHour
                        viewModelEndHour = viewModel.getEndHour();
                    }
                    // Observer slot 1 tracks endHour, matching case 1 and bit 0x2.
                    updateLiveDataRegistration(1, viewModelEndHour);

                    if (viewModelEndHour != null) {
                        // read viewModel.endHour.getValue()
                        viewModelEndHourValue = viewModelEndHour.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEndMinute = null;
                    if (viewModel != null) {
                        // read viewModel.endMinute
                        viewModelEndMinute = viewModel.getEndMinute();
                    }
                    // Observer slot 2 tracks endMinute, matching case 2 and bit 0x4.
                    updateLiveDataRegistration(2, viewModelEndMinute);

                    if (viewModelEndMinute != null) {
                        // read viewModel.endMinute.getValue()
                        viewModelEndMinuteValue = viewModelEndMinute.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStartMinute = null;
                    if (viewModel != null) {
                        // read viewModel.startMinute
                        viewModelStartMinute = viewModel.getStartMinute();
                    }
                    // Observer slot 3 tracks startMinute, matching case 3 and bit 0x8.
                    updateLiveDataRegistration(3, viewModelStartMinute);

                    if (viewModelStartMinute != null) {
                        // read viewModel.startMinute.getValue()
                        viewModelStartMinuteValue = viewModelStartMinute.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {

            jp.cytaro.firenze.binding.NumberPickerBinderKt.setCurrentDisplayValue(this.npEndHour, viewModelEndHourValue);
        }
        // Only a full invalidation (0x40) installs the listeners. The constructor's invalidateAll
        // sets it, and so does any later invalidateAll call.
        if ((dirtyFlags & 0x40L) != 0) {

            jp.cytaro.firenze.binding.NumberPickerBinderKt.setListener(this.npEndHour, npEndHourcurrentDisplayValueAttrChanged);
            jp.cytaro.firenze.binding.NumberPickerBinderKt.setListener(this.npEndMinute, npEndMinutecurrentDisplayValueAttrChanged);
            jp.cytaro.firenze.binding.NumberPickerBinderKt.setListener(this.npStartHour, npStartHourcurrentDisplayValueAttrChanged);
            jp.cytaro.firenze.binding.NumberPickerBinderKt.setListener(this.npStartMinute, npStartMinutecurrentDisplayValueAttrChanged);
        }
        // Both hour pickers get hourDisplayValues and both minute pickers get minuteDisplayValues.
        // If the view model is null, all four pickers get null.
        if ((dirtyFlags & 0x60L) != 0) {

            jp.cytaro.firenze.binding.NumberPickerBinderKt.setDisplayValues(this.npEndHour, viewModelHourDisplayValues);
            jp.cytaro.firenze.binding.NumberPickerBinderKt.setDisplayValues(this.npEndMinute, viewModelMinuteDisplayValues);
            jp.cytaro.firenze.binding.NumberPickerBinderKt.setDisplayValues(this.npStartHour, viewModelHourDisplayValues);
            jp.cytaro.firenze.binding.NumberPickerBinderKt.setDisplayValues(this.npStartMinute, viewModelMinuteDisplayValues);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            jp.cytaro.firenze.binding.NumberPickerBinderKt.setCurrentDisplayValue(this.npEndMinute, viewModelEndMinuteValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            jp.cytaro.firenze.binding.NumberPickerBinderKt.setCurrentDisplayValue(this.npStartHour, viewModelStartHourValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            jp.cytaro.firenze.binding.NumberPickerBinderKt.setCurrentDisplayValue(this.npStartMinute, viewModelStartMinuteValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.startHour.getValue()
        flag 1 (0x2L): viewModel.endHour.getValue()
        flag 2 (0x4L): viewModel.endMinute.getValue()
        flag 3 (0x8L): viewModel.startMinute.getValue()
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
