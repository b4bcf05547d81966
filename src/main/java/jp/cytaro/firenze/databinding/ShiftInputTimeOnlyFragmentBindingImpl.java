/*
 * Keeps a shift time-entry screen's pickers and toggle group in two-way sync with a
 * ShiftInputNotSelectableWorkTypeViewModel. Setting the view model, or a change in one of seven
 * observed LiveData values, sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the lock and pushes only the affected values into the views.
 * In the other direction, six InverseBindingListener instances read a picker's or the toggle
 * group's current value and write it back into the matching MutableLiveData. They are attached
 * once, on the first full bind.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButtonToggleGroup;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.binding.MaterialButtonToggleGroupBinderKt;
import jp.cytaro.firenze.binding.NumberPickerBinderKt;
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputNotSelectableWorkTypeViewModel;
import jp.cytaro.firenze.ui.CustomMaterialToggleButton;

/**
 * Concrete binding for the time-only shift input layout; the view fields and mViewModel/mProvider
 * it reads are inherited from ShiftInputTimeOnlyFragmentBinding.
 */
public class ShiftInputTimeOnlyFragmentBindingImpl extends ShiftInputTimeOnlyFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots 7 to 22 of the bindings array; slots 0 to 6 are the root
        // and the six bound views, and the constructor's casts rely on exactly this numbering.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTitle, 7);
        sViewsWithIds.put(R.id.layoutLabelDate, 8);
        sViewsWithIds.put(R.id.tvLabelDate, 9);
        sViewsWithIds.put(R.id.tvPublicHoliday, 10);
        sViewsWithIds.put(R.id.mbWorkRequest, 11);
        sViewsWithIds.put(R.id.mbRestRequest, 12);
        sViewsWithIds.put(R.id.layoutWorkDuration, 13);
        sViewsWithIds.put(R.id.tvLabelDuration, 14);
        sViewsWithIds.put(R.id.layoutStart, 15);
        sViewsWithIds.put(R.id.startColon, 16);
        sViewsWithIds.put(R.id.hyphen, 17);
        sViewsWithIds.put(R.id.layoutEnd, 18);
        sViewsWithIds.put(R.id.endColon, 19);
        sViewsWithIds.put(R.id.textView5, 20);
        sViewsWithIds.put(R.id.layoutHoliday, 21);
        sViewsWithIds.put(R.id.tvLabelHolidayType, 22);
    }
    // listeners
    private InverseBindingListener npEndHourcurrentDisplayValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.endHour.getValue()
            //         is viewModelEndHourGetValue
            String viewModelEndHourGetValue = NumberPickerBinderKt.getCurrentDisplayValue(npEndHour);
            // viewModel is not null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ShiftInputNotSelectableWorkTypeViewModel viewModel = mViewModel;
            // viewModel.getEndHour()
            MutableLiveData<String> viewModelEndHour = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.endHour != null
                boolean viewModelEndHourJavaLangObjectNull = false;
                // viewModel.getEndHour()

                viewModelEndHour = viewModel.getEndHour();

                viewModelEndHourJavaLangObjectNull = (viewModelEndHour) != (null);
                if (viewModelEndHourJavaLangObjectNull) {




                    // setValue must run on the main thread; once endHour is observed through
                    // registration slot 1, this write sets bit 0x2 and the next rebind pushes the
                    // same value back into npEndHour.
                    viewModelEndHour.setValue(((String) (viewModelEndHourGetValue)));
                }
            }
        }
    };
    /**
     * Same write-back as for the end hour, from npEndMinute into viewModel.endMinute, skipped when
     * either is null.
     */
    private InverseBindingListener npEndMinutecurrentDisplayValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.endMinute.getValue()
            //         is viewModelEndMinuteGetValue
            String viewModelEndMinuteGetValue = NumberPickerBinderKt.getCurrentDisplayValue(npEndMinute);
            // viewModel is not null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ShiftInputNotSelectableWorkTypeViewModel viewModel = mViewModel;
            // viewModel.getEndMinute()
            MutableLiveData<String> viewModelEndMinute = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.endMinute != null
                boolean viewModelEndMinuteJavaLangObjectNull = false;
                // viewModel.getEndMinute()

                viewModelEndMinute = viewModel.getEndMinute();

                viewModelEndMinuteJavaLangObjectNull = (viewModelEndMinute) != (null);
                if (viewModelEndMinuteJavaLangObjectNull) {




                    viewModelEndMinute.setValue(((String) (viewModelEndMinuteGetValue)));
                }
            }
        }
    };
    /**
     * Writes npHolidayType's displayed string into viewModel.holidayTypeText, so the holiday type
     * is stored as text rather than as an index.
     */
    private InverseBindingListener npHolidayTypecurrentDisplayValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.holidayTypeText.getValue()
            //         is viewModelHolidayTypeTextGetValue
            String viewModelHolidayTypeTextGetValue = NumberPickerBinderKt.getCurrentDisplayValue(npHolidayType);
            // viewModel is not null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ShiftInputNotSelectableWorkTypeViewModel viewModel = mViewModel;
            // viewModel.getHolidayTypeText()
            MutableLiveData<String> viewModelHolidayTypeText = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.holidayTypeText != null
                boolean viewModelHolidayTypeTextJavaLangObjectNull = false;
                // viewModel.getHolidayTypeText()

                viewModelHolidayTypeText = viewModel.getHolidayTypeText();

                viewModelHolidayTypeTextJavaLangObjectNull = (viewModelHolidayTypeText) != (null);
                if (viewModelHolidayTypeTextJavaLangObjectNull) {




                    viewModelHolidayTypeText.setValue(((String) (viewModelHolidayTypeTextGetValue)));
                }
            }
        }
    };
    /**
     * Writes npStartHour's displayed string into viewModel.startHour, skipped when the view model
     * or that LiveData is null.
     */
    private InverseBindingListener npStartHourcurrentDisplayValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.startHour.getValue()
            //         is viewModelStartHourGetValue
            String viewModelStartHourGetValue = NumberPickerBinderKt.getCurrentDisplayValue(npStartHour);
            // viewModel is not null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ShiftInputNotSelectableWorkTypeViewModel viewModel = mViewModel;
            // viewModel.getStartHour()
            MutableLiveData<String> viewModelStartHour = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.startHour != null
                boolean viewModelStartHourJavaLangObjectNull = false;
                // viewModel.getStartHour()

                viewModelStartHour = viewModel.getStartHour();

                viewModelStartHourJavaLangObjectNull = (viewModelStartHour) != (null);
                if (viewModelStartHourJavaLangObjectNull) {




                    viewModelStartHour.setValue(((String) (viewModelStartHourGetValue)));
                }
            }
        }
    };
    /**
     * Writes npStartMinute's displayed string into viewModel.startMinute, skipped when the view
     * model or that LiveData is null.
     */
    private InverseBindingListener npStartMinutecurrentDisplayValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.startMinute.getValue()
            //         is viewModelStartMinuteGetValue
            String viewModelStartMinuteGetValue = NumberPickerBinderKt.getCurrentDisplayValue(npStartMinute);
            // viewModel is not null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ShiftInputNotSelectableWorkTypeViewModel viewModel = mViewModel;
            // viewModel.getStartMinute()
            MutableLiveData<String> viewModelStartMinute = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.startMinute != null
                boolean viewModelStartMinuteJavaLangObjectNull = false;
                // viewModel.getStartMinute()

                viewModelStartMinute = viewModel.getStartMinute();

                viewModelStartMinuteJavaLangObjectNull = (viewModelStartMinute) != (null);
                if (viewModelStartMinuteJavaLangObjectNull) {




                    viewModelStartMinute.setValue(((String) (viewModelStartMinuteGetValue)));
                }
            }
        }
    };
    /**
     * Reads the toggle group's current value as an int and stores it into
     * viewModel.shiftTypeGroup; the forward direction in executeBindings unboxes that Integer,
     * with null becoming 0.
     */
    private InverseBindingListener tgGroupcheckedResIdAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.shiftTypeGroup.getValue()
            //         is viewModelShiftTypeGroupGetValue
            int viewModelShiftTypeGroupGetValue = MaterialButtonToggleGroupBinderKt.getCurrentDisplayValue(tgGroup);
            // viewModel is not null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ShiftInputNotSelectableWorkTypeViewModel viewModel = mViewModel;
            // viewModel.getShiftTypeGroup()
            MutableLiveData<Integer> viewModelShiftTypeGroup = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.shiftTypeGroup != null
                boolean viewModelShiftTypeGroupJavaLangObjectNull = false;
                // viewModel.getShiftTypeGroup()

                viewModelShiftTypeGroup = viewModel.getShiftTypeGroup();

                viewModelShiftTypeGroupJavaLangObjectNull = (viewModelShiftTypeGroup) != (null);
                if (viewModelShiftTypeGroupJavaLangObjectNull) {




                    // The int is boxed to Integer to fit MutableLiveData<Integer>, so this path
                    // never stores null.
                    viewModelShiftTypeGroup.setValue(((int) (viewModelShiftTypeGroupGetValue)));
                }
            }
        }
    };
    /**
     * Pending-update bits. 0x1 to 0x40 match registration slots 0 to 6 (holidayTypeValues,
     * endHour, startMinute, startHour, holidayTypeText, endMinute, shiftTypeGroup). 0x100 means
     * the view model reference changed, and 0x200 means a full rebind that includes listener
     * setup. The initial -1 marks everything dirty until the constructor's invalidateAll replaces
     * it with 0x200.
     */
    private long mDirtyFlags = -1L;

    public ShiftInputTimeOnlyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up all 23 views of the layout (the root, the six bound views and the 16 views
        // listed in sViewsWithIds) and hands them as one array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ShiftInputTimeOnlyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData registration slots that onFieldChange and
        // updateLiveDataRegistration use; the array indices passed here must line up with the base
        // constructor's parameter order.
        super(bindingComponent, root, 7
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[19]
            , (TextView) bindings[17]
            , (ConstraintLayout) bindings[18]
            , (ConstraintLayout) bindings[21]
            , (LinearLayout) bindings[8]
            , (ConstraintLayout) bindings[15]
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[13]
            , (CustomMaterialToggleButton) bindings[12]
            , (CustomMaterialToggleButton) bindings[11]
            , (NumberPicker) bindings[4]
            , (NumberPicker) bindings[5]
            , (NumberPicker) bindings[6]
            , (NumberPicker) bindings[2]
            , (NumberPicker) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[20]
            , (MaterialButtonToggleGroup) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[22]
            , (TextView) bindings[10]
            );
        // Clears the marker tags on the root and the bound views now that these views are held in
        // fields.
        this.container.setTag(null);
        this.npEndHour.setTag(null);
        this.npEndMinute.setTag(null);
        this.npHolidayType.setTag(null);
        this.npStartHour.setTag(null);
        this.npStartMinute.setTag(null);
        this.tgGroup.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until executeBindings runs, the views keep their layout
        // defaults and no inverse listener is attached.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every mask tested in executeBindings contains 0x200, so
                // this bit alone makes every branch run and any other pending bit adds nothing.
                mDirtyFlags = 0x200L;
        }
        // requestRebind schedules executeBindings for later instead of running it inside this
        // call.
        requestRebind();
    }

    /**
     * True while any bit is set, including the initial -1 and 0x200 before the first
     * executeBindings; it reads under the same lock the writers use.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id: 13 sets the provider and 29 sets the view model. Any other id
     * returns false, so the caller can tell the variable does not belong to this layout. A value
     * of the wrong type throws ClassCastException, while null passes the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setProvider((jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider) variable);
        }
        else if (29 == variableId) {
            setViewModel((jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputNotSelectableWorkTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProvider(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider Provider) {
        // Only stores the provider: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads mProvider.
        this.mProvider = Provider;
    }
    /**
     * Setting bit 0x100 makes every read branch in executeBindings run, because each mask includes
     * it. So swapping the view model re-reads all seven LiveData, moves the observer registrations
     * to the new instances and reapplies the hour and minute lists.
     */
    public void setViewModel(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputNotSelectableWorkTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of id 29, the same id setVariable uses for the view model, before the
        // rebind is scheduled.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration; the
        // cast in each case holds only as long as slots and LiveData stay paired as they are
        // there. An unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHolidayTypeValues((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelEndHour((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelStartMinute((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelStartHour((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelHolidayTypeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelEndMinute((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelShiftTypeGroup((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHolidayTypeValues(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelHolidayTypeValues, int fieldId) {
        // fieldId 0 is the whole-object change that LiveData observation reports; only then is bit
        // 0x1 set and true returned, which asks for a rebind of the holiday type list.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndHour(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEndHour, int fieldId) {
        // Same rule for slot 1: a change of endHour sets 0x2, which selects only the endHour read
        // and npEndHour's current value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartMinute(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStartMinute, int fieldId) {
        // Slot 2, startMinute, maps to bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartHour(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStartHour, int fieldId) {
        // Slot 3, startHour, maps to bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHolidayTypeText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHolidayTypeText, int fieldId) {
        // Slot 4, holidayTypeText, maps to bit 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndMinute(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEndMinute, int fieldId) {
        // Slot 5, endMinute, maps to bit 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShiftTypeGroup(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelShiftTypeGroup, int fieldId) {
        // Slot 6, shiftTypeGroup, maps to bit 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a change flagged while bindings
        // are being applied sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local stays null (or 0) when its bit is clean; every view update below is guarded
        // by the same mask as the read that fills its value, so a value from a skipped read is
        // never written to a view.
        java.lang.String viewModelStartHourGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelHolidayTypeValues = null;
        java.util.List<java.lang.String> viewModelHolidayTypeValuesGetValue = null;
        java.lang.String viewModelEndHourGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEndHour = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStartMinute = null;
        java.lang.String viewModelStartMinuteGetValue = null;
        java.util.List<java.lang.String> viewModelMinuteDisplayValuesJavaUtilListJavaLangString = null;
        java.lang.Integer viewModelShiftTypeGroupGetValue = null;
        int safeUnboxViewModelShiftTypeGroupGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStartHour = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHolidayTypeText = null;
        java.lang.String viewModelHolidayTypeTextGetValue = null;
        java.lang.String viewModelEndMinuteGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEndMinute = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelShiftTypeGroup = null;
        java.util.List<java.lang.String> viewModelHourDisplayValues = null;
        jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputNotSelectableWorkTypeViewModel viewModel = mViewModel;

        // 0x37f is the union of all masks below (0x200, 0x100 and 0x1 to 0x40); with no bit set,
        // nothing is read or written.
        if ((dirtyFlags & 0x37fL) != 0) {


            // Example: a new holidayTypeValues list sets only 0x1; 0x1 & 0x301 is nonzero, so this
            // block and the matching setDisplayValues on npHolidayType run, and every other branch
            // is skipped.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.holidayTypeValues
                        viewModelHolidayTypeValues = viewModel.getHolidayTypeValues();
                    }
                    // Moves the observer in slot 0 to the current LiveData, or detaches it when
                    // null, so LiveData from a replaced view model stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelHolidayTypeValues);


                    if (viewModelHolidayTypeValues != null) {
                        // read viewModel.holidayTypeValues.getValue()
                        viewModelHolidayTypeValuesGetValue = viewModelHolidayTypeValues.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endHour
                        viewModelEndHour = viewModel.getEndHour();
                    }
                    // Re-registers slot 1 on the current endHour before reading its value.
                    updateLiveDataRegistration(1, viewModelEndHour);


                    if (viewModelEndHour != null) {
                        // read viewModel.endHour.getValue()
                        viewModelEndHourGetValue = viewModelEndHour.getValue();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startMinute
                        viewModelStartMinute = viewModel.getStartMinute();
                    }
                    updateLiveDataRegistration(2, viewModelStartMinute);


                    if (viewModelStartMinute != null) {
                        // read viewModel.startMinute.getValue()
                        viewModelStartMinuteGetValue = viewModelStartMinute.getValue();
                    }
            }
            // The minute list is a plain List, not LiveData, so it is re-read only when the view
            // model changes (0x100) or on a full rebind (0x200).
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.minuteDisplayValues
                        viewModelMinuteDisplayValuesJavaUtilListJavaLangString = viewModel.getMinuteDisplayValues();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shiftTypeGroup
                        viewModelShiftTypeGroup = viewModel.getShiftTypeGroup();
                    }
                    // Slot 6 observes shiftTypeGroup so that selections made elsewhere reach the
                    // toggle group.
                    updateLiveDataRegistration(6, viewModelShiftTypeGroup);


                    if (viewModelShiftTypeGroup != null) {
                        // read viewModel.shiftTypeGroup.getValue()
                        viewModelShiftTypeGroupGetValue = viewModelShiftTypeGroup.getValue();
                    }


                    // unbox viewModel.shiftTypeGroup.getValue(), null becomes 0
                    safeUnboxViewModelShiftTypeGroupGetValue = ViewDataBinding.safeUnbox(viewModelShiftTypeGroupGetValue);
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startHour
                        viewModelStartHour = viewModel.getStartHour();
                    }
                    updateLiveDataRegistration(3, viewModelStartHour);


                    if (viewModelStartHour != null) {
                        // read viewModel.startHour.getValue()
                        viewModelStartHourGetValue = viewModelStartHour.getValue();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.holidayTypeText
                        viewModelHolidayTypeText = viewModel.getHolidayTypeText();
                    }
                    updateLiveDataRegistration(4, viewModelHolidayTypeText);


                    if (viewModelHolidayTypeText != null) {
                        // read viewModel.holidayTypeText.getValue()
                        viewModelHolidayTypeTextGetValue = viewModelHolidayTypeText.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endMinute
                        viewModelEndMinute = viewModel.getEndMinute();
                    }
                    updateLiveDataRegistration(5, viewModelEndMinute);


                    if (viewModelEndMinute != null) {
                        // read viewModel.endMinute.getValue()
                        viewModelEndMinuteGetValue = viewModelEndMinute.getValue();
                    }
            }
            // The hour list, like the minute list, is re-read only on 0x100 or 0x200.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hourDisplayValues
                        viewModelHourDisplayValues = viewModel.getHourDisplayValues();
                    }
            }
        }
        // Pushes endHour's value only when its bit, the view model bit or the full-rebind bit is
        // set.
        if ((dirtyFlags & 0x302L) != 0) {

            jp.cytaro.firenze.binding.NumberPickerBinderKt.setCurrentDisplayValue(this.npEndHour, viewModelEndHourGetValue);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Inverse listeners are attached only on a full rebind, so once after construction or
            // invalidateAll. Swapping the view model keeps them in place, since each reads
            // mViewModel at the moment of change.
            jp.cytaro.firenze.binding.NumberPickerBinderKt.setListener(this.npEndHour, npEndHourcurrentDisplayValueAttrChanged);
            jp.cytaro.firenze.binding.NumberPickerBinderKt.setListener(this.npEndMinute, npEndMinutecurrentDisplayValueAttrChanged);
            jp.cytaro.firenze.binding.NumberPickerBinderKt.setListener(this.npHolidayType, npHolidayTypecurrentDisplayValueAttrChanged);
            jp.cytaro.firenze.binding.NumberPickerBinderKt.setListener(this.npStartHour, npStartHourcurrentDisplayValueAttrChanged);
            jp.cytaro.firenze.binding.NumberPickerBinderKt.setListener(this.npStartMinute, npStartMinutecurrentDisplayValueAttrChanged);
            jp.cytaro.firenze.binding.MaterialButtonToggleGroupBinderKt.setListener(this.tgGroup, tgGroupcheckedResIdAttrChanged);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Start and end pickers share one list each: both hour pickers get hourDisplayValues
            // and both minute pickers get minuteDisplayValues.
            jp.cytaro.firenze.binding.NumberPickerBinderKt.setDisplayValues(this.npEndHour, viewModelHourDisplayValues);
            jp.cytaro.firenze.binding.NumberPickerBinderKt.setDisplayValues(this.npEndMinute, viewModelMinuteDisplayValuesJavaUtilListJavaLangString);
            jp.cytaro.firenze.binding.NumberPickerBinderKt.setDisplayValues(this.npStartHour, viewModelHourDisplayValues);
            jp.cytaro.firenze.binding.NumberPickerBinderKt.setDisplayValues(this.npStartMinute, viewModelMinuteDisplayValuesJavaUtilListJavaLangString);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            jp.cytaro.firenze.binding.NumberPickerBinderKt.setCurrentDisplayValue(this.npEndMinute, viewModelEndMinuteGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            jp.cytaro.firenze.binding.NumberPickerBinderKt.setCurrentDisplayValue(this.npHolidayType, viewModelHolidayTypeTextGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Unlike the hour and minute lists, the holiday type list comes from LiveData, so it
            // also refreshes on its own bit 0x1.
            jp.cytaro.firenze.binding.NumberPickerBinderKt.setDisplayValues(this.npHolidayType, viewModelHolidayTypeValuesGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            jp.cytaro.firenze.binding.NumberPickerBinderKt.setCurrentDisplayValue(this.npStartHour, viewModelStartHourGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            jp.cytaro.firenze.binding.NumberPickerBinderKt.setCurrentDisplayValue(this.npStartMinute, viewModelStartMinuteGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // Receives the unboxed int, so a null shiftTypeGroup value reaches the toggle group as
            // 0.
            jp.cytaro.firenze.binding.MaterialButtonToggleGroupBinderKt.setCurrentDisplayValue(this.tgGroup, safeUnboxViewModelShiftTypeGroupGetValue);
        }
    }
}
