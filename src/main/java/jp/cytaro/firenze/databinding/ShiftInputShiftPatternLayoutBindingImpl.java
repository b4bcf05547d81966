/*
 * Binds a layout containing a radio group, an expandable time section with an included time-picker
 * binding, and a shift-pattern list to a ShiftInputSelectableWorkTypeViewModel and a
 * ShiftResourceProvider. Setters and LiveData callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, then updates only what
 * they mark. The radio group works both ways: the value of workTypeGroup picks the checked button,
 * and the user's choice is written back through an inverse listener. The viewModel and provider
 * are also handed to the included binding, which is run at the end of each pass.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public class ShiftInputShiftPatternLayoutBindingImpl extends ShiftInputShiftPatternLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Binding slot 2 holds one include, placed at slot 3 and inflated from
        // shift_input_time_picker_layout. The 10 is the total slot count, the same value passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2, 
            new String[] {"shift_input_time_picker_layout"},
            new int[] {3},
            new int[] {R.layout.shift_input_time_picker_layout});
        // Maps view ids to binding slots 4 to 9. Slots 0 to 3 are not listed here, and the
        // constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radio_input_shift_pattern, 4);
        sViewsWithIds.put(R.id.expandable_layout, 5);
        sViewsWithIds.put(R.id.shiftPatternEmptyState, 6);
        sViewsWithIds.put(R.id.shiftPatternList, 7);
        sViewsWithIds.put(R.id.radio_input_time, 8);
        sViewsWithIds.put(R.id.textView5, 9);
    }
    // listeners
    private InverseBindingListener radioGroupandroidCheckedButtonAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.workTypeGroup.intValue()
            //         is viewModel.workTypeGroup.setValue((workTypeGroup) == null ? 0 : (int) workTypeGroup)
            int viewModelWorkTypeGroup = radioGroup.getCheckedRadioButtonId();
            // getViewModel() != null
            jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // getViewModel().getWorkTypeGroup() != null
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelWorkTypeGroup_ = viewModel.getWorkTypeGroup();
                if (viewModelWorkTypeGroup_ != null) {
                    viewModelWorkTypeGroup_.setValue(
                        viewModelWorkTypeGroup);
                }
            }
        }
    };
    // state
    private long mDirtyFlags = -1L;

    public ShiftInputShiftPatternLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 10-slot array of views from the root using sIncludes and sViewsWithIds. The
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ShiftInputShiftPatternLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the workTypeGroup LiveData and
        // slot 1 for the included binding. These match the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[5]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[2]
            , (jp.cytaro.firenze.databinding.ShiftInputTimePickerLayoutBinding) bindings[3]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            );
        this.expandableTimeLayout.setTag(null);
        setContainedBinding(this.inputTimeLayout);
        this.radioGroup.setTag(null);
        this.shiftSelectableLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so 0x10 replaces any older bits. Every mask tested in
                // executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
        }
        inputTimeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings runs it
        // through executeBindingsOn.
        if (inputTimeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 and 29 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // leaves both variables untouched and returns false.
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
        this.mProvider = Provider;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes its LiveData under the same
        // lifecycle.
        inputTimeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWorkTypeGroup((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeInputTimeLayout((jp.cytaro.firenze.databinding.ShiftInputTimePickerLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWorkTypeGroup(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelWorkTypeGroup, int fieldId) {
        // Only fieldId 0 is acted on. Other ids return false and set no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputTimeLayout(jp.cytaro.firenze.databinding.ShiftInputTimePickerLayoutBinding InputTimeLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags inside the lock, so bits set during this pass are kept for
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider provider = mProvider;
        jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelWorkTypeGroup = null;
        int viewModelWorkTypeGroupGetValue = 0;

        // 0x19 covers a workTypeGroup change, a new viewModel and a full refresh. For example,
        // after only setViewModel the flags are 0x8: this block and the viewModel block (0x18)
        // run, while the provider block (0x14) and the listener block (0x10) are skipped.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.workTypeGroup
                    viewModelWorkTypeGroup = viewModel.getWorkTypeGroup();
                }
                // Registers the current LiveData in slot 0, so later changes to its value arrive
                // as onFieldChange(0) and set bit 0x1.
                updateLiveDataRegistration(0, viewModelWorkTypeGroup);


                if (viewModelWorkTypeGroup != null) {
                    // read viewModel.workTypeGroup.getValue()
                    viewModelWorkTypeGroupGetValue = safeUnbox(viewModelWorkTypeGroup.getValue());
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

                this.inputTimeLayout.setProvider(provider);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                this.inputTimeLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.radioGroup, viewModelWorkTypeGroupGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // Runs only on a full refresh, since the same listener object serves for the
                // binding's whole life. No plain change listener is installed.
                androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, (android.widget.RadioGroup.OnCheckedChangeListener)null, radioGroupandroidCheckedButtonAttrChanged);
        }
        // Runs last, so the included binding's pass sees the provider and viewModel just handed to
        // it.
        executeBindingsOn(inputTimeLayout);
    }
}
