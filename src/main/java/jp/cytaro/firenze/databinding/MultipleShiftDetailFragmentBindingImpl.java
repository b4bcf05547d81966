/*
 * Maps the multiple shift detail layout's views into the binding and binds no data. The id table
 * lets mapBindings find fifteen child views by id, the root fills slot 0, and executeBindings only
 * clears dirty bits. setViewModel stores the model without marking anything dirty, so no view is
 * refreshed from it here.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

public class MultipleShiftDetailFragmentBindingImpl extends MultipleShiftDetailFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tgGroup, 1);
        sViewsWithIds.put(R.id.mbWorkRequest, 2);
        sViewsWithIds.put(R.id.mbRestRequest, 3);
        sViewsWithIds.put(R.id.layoutWorkDuration, 4);
        sViewsWithIds.put(R.id.tvLabelDuration, 5);
        sViewsWithIds.put(R.id.layoutStart, 6);
        sViewsWithIds.put(R.id.npStartHour, 7);
        sViewsWithIds.put(R.id.startColon, 8);
        sViewsWithIds.put(R.id.npStartMinute, 9);
        sViewsWithIds.put(R.id.hyphen, 10);
        sViewsWithIds.put(R.id.layoutEnd, 11);
        sViewsWithIds.put(R.id.npEndHour, 12);
        sViewsWithIds.put(R.id.endColon, 13);
        sViewsWithIds.put(R.id.npEndMinute, 14);
        sViewsWithIds.put(R.id.list, 15);
    }

    public MultipleShiftDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 16 slots: the root at 0 plus the fifteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MultipleShiftDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match its slot in sViewsWithIds, for example endColon at 13 and
        // npStartHour at 7; there are zero local fields because nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (jp.cytaro.firenze.ui.CustomMaterialToggleButton) bindings[3]
            , (jp.cytaro.firenze.ui.CustomMaterialToggleButton) bindings[2]
            , (android.widget.NumberPicker) bindings[12]
            , (android.widget.NumberPicker) bindings[14]
            , (android.widget.NumberPicker) bindings[7]
            , (android.widget.NumberPicker) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 so that hasPendingBindings returns true until executeBindings runs.
                mDirtyFlags = 0x2L;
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
        // 29 is the view model variable id; any other id returns false.
        if (29 == variableId) {
            setViewModel((jp.cytaro.firenze.shift.feature.shiftlist.input.single.ShiftSingleInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.input.single.ShiftSingleInputViewModel ViewModel) {
        // Only stores the reference: no dirty bit, no notifyPropertyChanged call and no rebind
        // request follow.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to refresh, so clearing the bits is the whole pass; afterwards
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
