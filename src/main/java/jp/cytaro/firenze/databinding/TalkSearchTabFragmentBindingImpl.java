/*
 * Binds a view model's two Boolean LiveData flags to the visibility of a search tab's list, "not
 * found" text and progress bar. The constructor maps the four layout views and calls
 * invalidateAll. invalidateAll, setViewModel and the LiveData callbacks in onFieldChange each OR a
 * bit into mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. Bit 0x1 marks the not-found LiveData, 0x2 the
 * progress LiveData, 0x4 a new view model and 0x8 a full refresh.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TalkSearchTabFragmentBindingImpl extends TalkSearchTabFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-change bits, guarded by this object's lock. The value starts as all ones until the
     * constructor's invalidateAll replaces it with 0x8, and any nonzero value makes
     * hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;

    public TalkSearchTabFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array that the private constructor casts in this order:
        // the root ConstraintLayout at index 0, the RecyclerView at 1, the TextView at 2 and the
        // ProgressBar at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TalkSearchTabFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 holds the not-found LiveData and
        // slot 1 the progress LiveData.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.ProgressBar) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        this.list.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        this.tvNotFound.setTag(null);
        setRootTag(root);
        // The full-refresh bit 0x8 lies in both the 0xd and 0xe masks, so the first
        // executeBindings sets visibility on all three views even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 29, so the caller learns the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 29: binding id of the "viewModel" variable
        if (29 == variableId) {
            setViewModel((jp.cytaro.firenze.talksearch.tab.TalkSearchTabStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable jp.cytaro.firenze.talksearch.tab.TalkSearchTabStateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in both the 0xd and 0xe masks, so a new view model re-reads both
            // LiveData and refreshes all three views.
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding hear that the viewModel property (id 29) changed before the
        // rebind is requested.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId names which observed LiveData fired and matches the slot numbers passed to
        // updateLiveDataRegistration; any other id returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsNotFoundTextVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsProgressVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsNotFoundTextVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsNotFoundTextVisible, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true; any other id leaves the flags untouched
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsProgressVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsProgressVisible, int fieldId) {
        // Marks only 0x2, so for example a progress change reruns the 0xe branch alone and leaves
        // the list and not-found text as they are.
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
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change that arrives while views
        // are being updated sets a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsNotFoundTextVisibleGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsNotFoundTextVisibleGetValueViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsNotFoundTextVisible = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsProgressVisibleGetValueViewGONEViewVISIBLE = 0;
        java.lang.Boolean viewModelIsProgressVisibleGetValue = null;
        jp.cytaro.firenze.talksearch.tab.TalkSearchTabStateViewModel viewModel = mViewModel;
        int viewModelIsNotFoundTextVisibleAndroiDatabindingViewViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsNotFoundTextVisibleGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsProgressVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsProgressVisible = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Entered for bits 0x1, 0x4 or 0x8. For example, a not-found change alone leaves 0x1:
            // 0x1 & 0xd is nonzero while 0x1 & 0xe is zero, so only this branch runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNotFoundTextVisible
                        viewModelIsNotFoundTextVisible = viewModel.isNotFoundTextVisible();
                    }
                    // Points observed slot 0 at the LiveData just read, which is null when
                    // viewModel is null.
                    updateLiveDataRegistration(0, viewModelIsNotFoundTextVisible);


                    if (viewModelIsNotFoundTextVisible != null) {
                        // read viewModel.isNotFoundTextVisible.getValue()
                        viewModelIsNotFoundTextVisibleGetValue = viewModelIsNotFoundTextVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isNotFoundTextVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsNotFoundTextVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNotFoundTextVisibleGetValue);
                // The bits ORed into the local copy here lie outside the 0xd and 0xe masks tested
                // below, so they do not change which views are updated.
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsNotFoundTextVisibleGetValue) {
                            dirtyFlags |= 0x220L;
                    }
                    else {
                            dirtyFlags |= 0x110L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isNotFoundTextVisible.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsNotFoundTextVisibleGetValueViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsNotFoundTextVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isNotFoundTextVisible.getValue()) ? View.GONE : View.VISIBLE
                    viewModelIsNotFoundTextVisibleAndroiDatabindingViewViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsNotFoundTextVisibleGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isProgressVisible
                        viewModelIsProgressVisible = viewModel.isProgressVisible();
                    }
                    // Points observed slot 1 at the progress LiveData just read, which is null
                    // when viewModel is null.
                    updateLiveDataRegistration(1, viewModelIsProgressVisible);


                    if (viewModelIsProgressVisible != null) {
                        // read viewModel.isProgressVisible.getValue()
                        viewModelIsProgressVisibleGetValue = viewModelIsProgressVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isProgressVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsProgressVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsProgressVisibleGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsProgressVisibleGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isProgressVisible.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsProgressVisibleGetValueViewGONEViewVISIBLE = (androidxDatabindingViewDataBindingSafeUnboxViewModelIsProgressVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The list and the not-found text get opposite visibilities: a true flag shows the
            // text and hides the list. A null view model or null value unboxes to false, leaving
            // the list VISIBLE and the text GONE.
            this.list.setVisibility(viewModelIsNotFoundTextVisibleAndroiDatabindingViewViewGONEViewVISIBLE);
            this.tvNotFound.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsNotFoundTextVisibleGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The progress bar is VISIBLE only when the progress flag unboxes to true, so a null
            // LiveData or null value hides it.
            this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsProgressVisibleGetValueViewGONEViewVISIBLE);
        }
    }
}
