/*
 * Keeps the date jump dialog's views in step with a ShiftDateJumpViewModel in both directions.
 * Setting the view model, or a change in any of its five observed LiveData values, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, re-reads
 * only the affected LiveData and pushes the values into the date picker, the number picker and the
 * toggle group. Two InverseBindingListener fields go the other way, copying the number picker's
 * text and the toggle group's checked id back into the view model's MutableLiveData.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public class ShiftDateJumpDialogFragmentBindingImpl extends ShiftDateJumpDialogFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots in the bindings array, so mapBindings places tvLabelDay and the three
   * toggle buttons at slots 4 to 7; slots 0 to 3 hold the root and the three views whose tags the
   * constructor clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvLabelDay, 4);
    sViewsWithIds.put(R.id.mbToday, 5);
    sViewsWithIds.put(R.id.mbUnsubmittedDays, 6);
    sViewsWithIds.put(R.id.mbAnyDay, 7);
  }
  // Inverse Binding Event Handlers
  private InverseBindingListener npShiftDatePickercurrentDisplayValueAttrChanged = new InverseBindingListener() {
    // Reads the number picker's displayed text and writes it into selectedRequestAcceptDateText.
    // If the view model or that LiveData is null, the value is dropped with no error; while slot
    // 4's observer is active, a stored value comes back through onFieldChange as bit 0x10.
    @Override
    public void onChange() {
      // Inverse of viewModel.selectedRequestAcceptDateText.getValue()
      //         is viewModel.selectedRequestAcceptDateText.setValue((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = jp.cytaro.firenze.binding.NumberPickerBinderKt.getCurrentDisplayValue(npShiftDatePicker);
      // viewModel.selectedRequestAcceptDateText != null
      boolean viewModelSelectedRequestAcceptDateTextJavaLangObjectNull = false;
      // viewModel.selectedRequestAcceptDateText
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSelectedRequestAcceptDateText = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      jp.cytaro.firenze.shift.feature.shiftlist.datejump.ShiftDateJumpViewModel viewModel = mShiftDateJumpViewModel;



      // The view model is read from the field on each call, so the listener always writes to the
      // most recently set view model.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {



        viewModelSelectedRequestAcceptDateText = viewModel.getSelectedRequestAcceptDateText();

        viewModelSelectedRequestAcceptDateTextJavaLangObjectNull = (viewModelSelectedRequestAcceptDateText) != (null);
        if (viewModelSelectedRequestAcceptDateTextJavaLangObjectNull) {




          viewModelSelectedRequestAcceptDateText.setValue(((java.lang.String) callbackArg_0));
        }
      }
    }
  };
  /**
   * Works like the number picker listener: the checked id read from tgGroup goes into
   * dateJumpTypeCheckedResID, and nothing is written when the view model or its LiveData is null.
   */
  private InverseBindingListener tgGroupcheckedResIdAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.dateJumpTypeCheckedResID.getValue()
      //         is viewModel.dateJumpTypeCheckedResID.setValue((java.lang.Integer) callbackArg_0)
      int callbackArg_0 = jp.cytaro.firenze.binding.MaterialButtonToggleGroupBinderKt.getCurrentDisplayValue(tgGroup);
      // viewModel.dateJumpTypeCheckedResID != null
      boolean viewModelDateJumpTypeCheckedResIDJavaLangObjectNull = false;
      // viewModel
      jp.cytaro.firenze.shift.feature.shiftlist.datejump.ShiftDateJumpViewModel viewModel = mShiftDateJumpViewModel;
      // viewModel.dateJumpTypeCheckedResID
      androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDateJumpTypeCheckedResID = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {



        viewModelDateJumpTypeCheckedResID = viewModel.getDateJumpTypeCheckedResID();

        viewModelDateJumpTypeCheckedResIDJavaLangObjectNull = (viewModelDateJumpTypeCheckedResID) != (null);
        if (viewModelDateJumpTypeCheckedResIDJavaLangObjectNull) {




          // The int is boxed on the way in, so this path never stores null in the LiveData.
          viewModelDateJumpTypeCheckedResID.setValue(((int) callbackArg_0));
        }
      }
    }
  };

  /**
   * Bits 0x1 to 0x10 stand for the observed LiveData in slot order 0 to 4, 0x20 for the view model
   * variable and 0x40 for a full invalidation. The start value of -1 sets every bit, until the
   * constructor's invalidateAll replaces it with 0x40.
   */
  private long mDirtyFlags = -1L;
  /**
   * mapBindings walks the inflated tree into an eight-slot array, using sViewsWithIds for the
   * slots it finds by id; the private constructor then casts each slot to its field.
   */
  public ShiftDateJumpDialogFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ShiftDateJumpDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 matches the slot ids 0 to 4 that updateLiveDataRegistration and onFieldChange use. The
    // indices cast here must agree with sViewsWithIds for slots 4 to 7.
    super(bindingComponent, root, 5
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.DatePicker) bindings[3]
        , (jp.cytaro.firenze.ui.CustomMaterialToggleButton) bindings[7]
        , (jp.cytaro.firenze.ui.CustomMaterialToggleButton) bindings[5]
        , (jp.cytaro.firenze.ui.CustomMaterialToggleButton) bindings[6]
        , (android.widget.NumberPicker) bindings[2]
        , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the tags of the four views in slots 0 to 3; setRootTag then ties the root view to
    // this binding.
    this.container.setTag(null);
    this.dpAnyDatePicker.setTag(null);
    this.npShiftDatePicker.setTag(null);
    this.tgGroup.setTag(null);
    setRootTag(root);
    // Schedules the first executeBindings, and that pass also installs both inverse listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of ORing: 0x40 alone is enough, because every mask tested in
      // executeBindings includes it, so all six update blocks run.
      mDirtyFlags = 0x40L;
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

  /**
   * Only variable id 18 is accepted, and it goes to setShiftDateJumpViewModel. Any other id
   * returns false and changes nothing, and an object of the wrong type makes the cast throw
   * ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (18 == variableId) {
      setShiftDateJumpViewModel((jp.cytaro.firenze.shift.feature.shiftlist.datejump.ShiftDateJumpViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x20 belongs to every LiveData mask, so a new view model re-fetches and re-registers all
   * five LiveData. It does not reinstall the listeners, since that needs bit 0x40.
   */
  public void setShiftDateJumpViewModel(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.datejump.ShiftDateJumpViewModel ShiftDateJumpViewModel) {
    this.mShiftDateJumpViewModel = ShiftDateJumpViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  /**
   * localFieldId is the slot given to updateLiveDataRegistration: slot 0 is
   * anyDatePickerVisibility, up to slot 4 for selectedRequestAcceptDateText. An unknown slot
   * returns false, and no rebind is scheduled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeShiftDateJumpViewModelAnyDatePickerVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeShiftDateJumpViewModelShiftDateListVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeShiftDateJumpViewModelDateJumpTypeCheckedResID((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 3 :
        return onChangeShiftDateJumpViewModelRequestAcceptDateList((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
      case 4 :
        return onChangeShiftDateJumpViewModelSelectedRequestAcceptDateText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 means the LiveData value itself changed. Returning true makes the base class
   * schedule a rebind, and bit 0x1 limits that rebind to the date picker's visibility.
   */
  private boolean onChangeShiftDateJumpViewModelAnyDatePickerVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ShiftDateJumpViewModelAnyDatePickerVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x2 limits the rebind to the number picker's visibility.
   */
  private boolean onChangeShiftDateJumpViewModelShiftDateListVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ShiftDateJumpViewModelShiftDateListVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x4 limits the rebind to the toggle group's checked id.
   */
  private boolean onChangeShiftDateJumpViewModelDateJumpTypeCheckedResID(androidx.lifecycle.MutableLiveData<java.lang.Integer> ShiftDateJumpViewModelDateJumpTypeCheckedResID, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x8 limits the rebind to the number picker's list of display values.
   */
  private boolean onChangeShiftDateJumpViewModelRequestAcceptDateList(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ShiftDateJumpViewModelRequestAcceptDateList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x10 limits the rebind to the number picker's current text.
   */
  private boolean onChangeShiftDateJumpViewModelSelectedRequestAcceptDateText(androidx.lifecycle.MutableLiveData<java.lang.String> ShiftDateJumpViewModelSelectedRequestAcceptDateText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Copies the flags and clears them under the lock, so a change that arrives while views are
   * updating sets fresh bits for the next pass. The method then reads the values for each dirty
   * group and writes them to the views in a second phase.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // viewModel.anyDatePickerVisibility
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelAnyDatePickerVisibility = null;
    // viewModel.anyDatePickerVisibility.getValue()
    java.lang.Integer viewModelAnyDatePickerVisibilityGetValue = null;
    // Unboxed values start at 0, and that 0 reaches the views when the view model or the LiveData
    // value is missing.
    int viewModelAnyDatePickerVisibilitySafeUnboxViewModelAnyDatePickerVisibilityGetValue = 0;
    // viewModel.selectedRequestAcceptDateText.getValue()
    java.lang.String viewModelSelectedRequestAcceptDateTextGetValue = null;
    // viewModel.requestAcceptDateList
    androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelRequestAcceptDateList = null;
    // viewModel.selectedRequestAcceptDateText
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSelectedRequestAcceptDateText = null;
    // viewModel.shiftDateListVisibility.getValue()
    java.lang.Integer viewModelShiftDateListVisibilityGetValue = null;
    // viewModel.dateJumpTypeCheckedResID
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDateJumpTypeCheckedResID = null;
    // viewModel.shiftDateListVisibility
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelShiftDateListVisibility = null;
    int viewModelShiftDateListVisibilitySafeUnboxViewModelShiftDateListVisibilityGetValue = 0;
    // viewModel.dateJumpTypeCheckedResID.getValue()
    java.lang.Integer viewModelDateJumpTypeCheckedResIDGetValue = null;
    // viewModel.requestAcceptDateList.getValue()
    java.util.List<java.lang.String> viewModelRequestAcceptDateListGetValue = null;
    // viewModel
    jp.cytaro.firenze.shift.feature.shiftlist.datejump.ShiftDateJumpViewModel viewModel = mShiftDateJumpViewModel;
    int viewModelDateJumpTypeCheckedResIDGetValueInt = 0;

    // 0x7f covers all seven bits, so reading is skipped only when no flag is set.
    if ((dirtyFlags & 0x7fL) != 0) {



        // 0x61 is LiveData bit 0x1 plus bits 0x20 and 0x40. Each group below follows the same
        // pattern with its own LiveData bit.
        if ((dirtyFlags & 0x61L) != 0) {

            if (viewModel != null) {
                // read viewModel.anyDatePickerVisibility
                viewModelAnyDatePickerVisibility = viewModel.getAnyDatePickerVisibility();
            }
            // Runs even when the view model is null; slot 0 is then given null, and the previous
            // LiveData is no longer observed.
            updateLiveDataRegistration(0, viewModelAnyDatePickerVisibility);


            // A null value unboxes to 0, which is View.VISIBLE, so the date picker shows when no
            // visibility value is available.
            if (viewModelAnyDatePickerVisibility != null) {
                // read viewModel.anyDatePickerVisibility.getValue()
                viewModelAnyDatePickerVisibilityGetValue = viewModelAnyDatePickerVisibility.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.anyDatePickerVisibility.getValue())
            viewModelAnyDatePickerVisibilitySafeUnboxViewModelAnyDatePickerVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAnyDatePickerVisibilityGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shiftDateListVisibility
                        viewModelShiftDateListVisibility = viewModel.getShiftDateListVisibility();
                    }
            updateLiveDataRegistration(1, viewModelShiftDateListVisibility);


            if (viewModelShiftDateListVisibility != null) {
                // read viewModel.shiftDateListVisibility.getValue()
                viewModelShiftDateListVisibilityGetValue = viewModelShiftDateListVisibility.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shiftDateListVisibility.getValue())
            viewModelShiftDateListVisibilitySafeUnboxViewModelShiftDateListVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShiftDateListVisibilityGetValue);
        }
        // The checked id also defaults to 0, and that 0 is passed to tgGroup as it is.
        if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dateJumpTypeCheckedResID
                        viewModelDateJumpTypeCheckedResID = viewModel.getDateJumpTypeCheckedResID();
                    }
            updateLiveDataRegistration(2, viewModelDateJumpTypeCheckedResID);


            if (viewModelDateJumpTypeCheckedResID != null) {
                // read viewModel.dateJumpTypeCheckedResID.getValue()
                viewModelDateJumpTypeCheckedResIDGetValue = viewModelDateJumpTypeCheckedResID.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.dateJumpTypeCheckedResID.getValue())
            viewModelDateJumpTypeCheckedResIDGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDateJumpTypeCheckedResIDGetValue);
        }
        // The list is not unboxed, so a null list goes straight to setDisplayValues.
        if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.requestAcceptDateList
                        viewModelRequestAcceptDateList = viewModel.getRequestAcceptDateList();
                    }
            updateLiveDataRegistration(3, viewModelRequestAcceptDateList);


            if (viewModelRequestAcceptDateList != null) {
                // read viewModel.requestAcceptDateList.getValue()
                viewModelRequestAcceptDateListGetValue = viewModelRequestAcceptDateList.getValue();
            }
        }
        // The selected text can also stay null, and it is passed to the picker as is.
        if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedRequestAcceptDateText
                        viewModelSelectedRequestAcceptDateText = viewModel.getSelectedRequestAcceptDateText();
                    }
            updateLiveDataRegistration(4, viewModelSelectedRequestAcceptDateText);


            if (viewModelSelectedRequestAcceptDateText != null) {
                // read viewModel.selectedRequestAcceptDateText.getValue()
                viewModelSelectedRequestAcceptDateTextGetValue = viewModelSelectedRequestAcceptDateText.getValue();
            }
        }
    }
    // Each view update tests the same mask as its read block, so only values read in this pass are
    // written.
    if ((dirtyFlags & 0x61L) != 0) {

        this.dpAnyDatePicker.setVisibility(viewModelAnyDatePickerVisibilitySafeUnboxViewModelAnyDatePickerVisibilityGetValue);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        this.npShiftDatePicker.setVisibility(viewModelShiftDateListVisibilitySafeUnboxViewModelShiftDateListVisibilityGetValue);
    }
    if ((dirtyFlags & 0x70L) != 0) {

        jp.cytaro.firenze.binding.NumberPickerBinderKt.setCurrentDisplayValue(this.npShiftDatePicker, viewModelSelectedRequestAcceptDateTextGetValue);
    }
    // Only a full invalidation installs the inverse listeners. A view model swap keeps them, which
    // works because they read mShiftDateJumpViewModel on each call.
    if ((dirtyFlags & 0x40L) != 0) {

        jp.cytaro.firenze.binding.NumberPickerBinderKt.setListener(this.npShiftDatePicker, npShiftDatePickercurrentDisplayValueAttrChanged);
        jp.cytaro.firenze.binding.MaterialButtonToggleGroupBinderKt.setListener(this.tgGroup, tgGroupcheckedResIdAttrChanged);
    }
    if ((dirtyFlags & 0x68L) != 0) {

        jp.cytaro.firenze.binding.NumberPickerBinderKt.setDisplayValues(this.npShiftDatePicker, viewModelRequestAcceptDateListGetValue);
    }
    if ((dirtyFlags & 0x64L) != 0) {

        jp.cytaro.firenze.binding.MaterialButtonToggleGroupBinderKt.setCurrentDisplayValue(this.tgGroup, viewModelDateJumpTypeCheckedResIDGetValueInt);
    }
  }
}
