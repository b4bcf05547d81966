/*
 * Binds the switch-company screen to a SwitchCompanyViewModel. It shows or hides a progress
 * background from the view model's isVisibleProgress LiveData, and sends clicks on that background
 * to clickProgressBackground. Setters and LiveData changes set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock and applies only
 * the view updates they cover: 0x1 means the LiveData value changed, 0x2 means the view model was
 * replaced, and 0x4 is a full invalidation that also attaches the click listener.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

/**
 * Implementing the callback Listener lets the OnClickListener created with source id 1 route
 * clicks back into _internalCallbackOnClick.
 */
public class SwitchCompanyFragmentBindingImpl extends SwitchCompanyFragmentBinding implements jp.cytaro.firenze.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression are found by id: recycler goes to slot 2 and
        // progressBar to slot 3 of the bindings array. Slots 0 and 1, the root layout and the
        // progress background, are found through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }
    @NonNull
    private final android.widget.FrameLayout progressBackground;
    private final android.view.View.OnClickListener clickListener;

    public SwitchCompanyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root into an array of 4 slots, which the private constructor then
        // casts view by view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SwitchCompanyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local slots; only slot 0, the isVisibleProgress
        // LiveData, is watched.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.progressBackground = (android.widget.FrameLayout) bindings[1];
        // The tags only served mapBindings in finding these views, so they are cleared for other
        // use.
        this.progressBackground.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 1);
        // Ensures the first executeBindings sets both the visibility and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x4 alone passes both the 0x7 recompute test
                // and the 0x4 listener test.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 21 is the only variable this binding accepts; any other id returns false so a generic
        // caller knows it was not taken.
        if (21 == variableId) {
            setSwitchCompanyViewModel((jp.cytaro.firenze.switch_company.SwitchCompanyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSwitchCompanyViewModel(@Nullable jp.cytaro.firenze.switch_company.SwitchCompanyViewModel SwitchCompanyViewModel) {
        // The field is written before the dirty bit is set, so the rebind reads the new model. A
        // null model is accepted and hides the background.
        this.mSwitchCompanyViewModel = SwitchCompanyViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one filled by updateLiveDataRegistration(0, ...) in
                // executeBindings.
                return onChangeSwitchCompanyViewModelIsVisibleProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSwitchCompanyViewModelIsVisibleProgress(androidx.lifecycle.LiveData<java.lang.Boolean> SwitchCompanyViewModelIsVisibleProgress, int fieldId) {
        // Returning true makes the base class schedule a rebind; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.switch_company.SwitchCompanyViewModel switchCompanyViewModel = mSwitchCompanyViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> switchCompanyViewModelIsVisibleProgress = null;
        java.lang.Boolean switchCompanyViewModelIsVisibleProgressGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSwitchCompanyViewModelIsVisibleProgressGetValue = false;
        int progressBackgroundAndroidVisibilityVisibleAndroidVisibilityGone = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (switchCompanyViewModel != null) {
                    // read switchCompanyViewModel.isVisibleProgress()
                    switchCompanyViewModelIsVisibleProgress = switchCompanyViewModel.isVisibleProgress();
                }
                // The registration is redone on every recompute, so a replaced view model's
                // LiveData gets observed and the old one dropped; passing null just unregisters
                // slot 0.
                updateLiveDataRegistration(0, switchCompanyViewModelIsVisibleProgress);


                if (switchCompanyViewModelIsVisibleProgress != null) {
                    // read switchCompanyViewModel.isVisibleProgress().getValue()
                    switchCompanyViewModelIsVisibleProgressGetValue = switchCompanyViewModelIsVisibleProgress.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(switchCompanyViewModel.isVisibleProgress().getValue())
                androidxDatabindingViewDataBindingSafeUnboxSwitchCompanyViewModelIsVisibleProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(switchCompanyViewModelIsVisibleProgressGetValue);
            // Bits 0x10 and 0x8 only record which branch was taken, and only in the local copy;
            // nothing below reads them.
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSwitchCompanyViewModelIsVisibleProgressGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(switchCompanyViewModel.isVisibleProgress().getValue()) ? View.VISIBLE : View.GONE
                progressBackgroundAndroidVisibilityVisibleAndroidVisibilityGone = ((androidxDatabindingViewDataBindingSafeUnboxSwitchCompanyViewModelIsVisibleProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listener is attached only on full invalidation, since clickListener never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.progressBackground.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.progressBackground.setVisibility(progressBackgroundAndroidVisibilityVisibleAndroidVisibilityGone);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.cytaro.firenze.switch_company.SwitchCompanyViewModel switchCompanyViewModel = mSwitchCompanyViewModel;
        // switchCompanyViewModel != null
        boolean switchCompanyViewModelJavaLangObjectNull = false;



        switchCompanyViewModelJavaLangObjectNull = (switchCompanyViewModel) != (null);
        if (switchCompanyViewModelJavaLangObjectNull) {


            // Clicks are ignored while no view model is set.
            switchCompanyViewModel.clickProgressBackground();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
