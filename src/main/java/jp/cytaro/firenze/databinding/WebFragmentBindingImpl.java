/*
 * Keeps two parts of the web screen in step with a WebViewModel: the LinearLayout is shown while
 * occurredError is true and the ProgressBar while showsProgress is true, and each is GONE
 * otherwise. setViewModel, invalidateAll and LiveData change callbacks each set a bit in
 * mDirtyFlags under the lock, and executeBindings later takes those bits and updates only the
 * views whose masks they touch. Observers are attached through updateLiveDataRegistration on each
 * pass that reads a LiveData, so swapping the view model moves them to the new objects.
 */
package jp.cytaro.firenze.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

public class WebFragmentBindingImpl extends WebFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The error title and message have no binding expression, so they are found by id and
        // placed in slots 3 and 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvWebErrorTitle, 3);
        sViewsWithIds.put(R.id.tvWebErrorMessage, 4);
    }

    /**
     * mapBindings fills 5 slots: 0 is the ConstraintLayout root, 1 and 2 the bound LinearLayout
     * and ProgressBar, 3 and 4 the error texts.
     */
    public WebFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WebFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // 2 is the number of observed LiveData: slot 0 for occurredError and slot 1 for
        // showsProgress.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the binding markers on the views that were found by tag; the two error texts were
        // found by id instead.
        this.linearLayout.setTag(null);
        this.progressBar.setTag(null);
        this.webFragmentRoot.setTag(null);
        setRootTag(root);
        // Leaves only the invalidateAll bit 0x8, which every mask in executeBindings includes.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x8; 0xd, 0xe and 0xf all contain 0x8, so both visibilities are
     * recomputed on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
     * Only id 29, the same id setViewModel reports, is accepted; other ids return false and change
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setViewModel((jp.cytaro.firenze.web.WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4, part of both 0xd and 0xe, so the next pass re-reads both LiveData from the new
     * model; with null both views end up GONE.
     */
    @Override
    public void setViewModel(@Nullable jp.cytaro.firenze.web.WebViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Slot 0 is occurredError and slot 1 showsProgress, matching the updateLiveDataRegistration
     * calls; a true result lets the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOccurredError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowsProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for fieldId 0, the id a LiveData change arrives with.
     */
    private boolean onChangeViewModelOccurredError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOccurredError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x2 only for fieldId 0, so the next pass updates just the ProgressBar.
     */
    private boolean onChangeViewModelShowsProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowsProgress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes and clears mDirtyFlags under the lock, so a change during this pass keeps its bit for
     * the next one. Example: a showsProgress emission gives 0x2, which hits 0xe but not 0xd, so
     * only the ProgressBar is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // ViewModel
        jp.cytaro.firenze.web.WebViewModel viewModel = mViewModel;
        // ViewModel.getOccurredError()
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOccurredError = null;
        // ViewModel.getOccurredError().getValue()
        java.lang.Boolean viewModelOccurredErrorGetValue = null;
        // safeUnbox(ViewModel.getOccurredError().getValue())
        boolean viewModelOccurredErrorSafeUnbox = false;
        // safeUnbox(ViewModel.getOccurredError().getValue()) ? View.VISIBLE : View.GONE
        int viewModelOccurredErrorViewVISIBLEViewGONE = 0;
        // ViewModel.getShowsProgress()
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowsProgress = null;
        // ViewModel.getShowsProgress().getValue()
        java.lang.Boolean viewModelShowsProgressGetValue = null;
        // safeUnbox(ViewModel.getShowsProgress().getValue())
        boolean viewModelShowsProgressSafeUnbox = false;
        // safeUnbox(ViewModel.getShowsProgress().getValue()) ? View.VISIBLE : View.GONE
        int viewModelShowsProgressViewVISIBLEViewGONE = 0;

        // 0xf is the union of both masks; when none of its bits is set, every read is skipped.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd means occurredError, the model or invalidateAll; safeUnbox turns a null value,
            // or a missing model or LiveData, into false, which makes the LinearLayout GONE.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.getOccurredError()
                        viewModelOccurredError = viewModel.getOccurredError();
                    }
                    // Registers even a null LiveData so an observer on a previous model's LiveData
                    // is released.
                    updateLiveDataRegistration(0, viewModelOccurredError);

                    if (viewModelOccurredError != null) {
                        // read ViewModel.getOccurredError().getValue()
                        viewModelOccurredErrorGetValue = viewModelOccurredError.getValue();
                    }

                    // read safeUnbox(ViewModel.getOccurredError().getValue())
                    viewModelOccurredErrorSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOccurredErrorGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelOccurredErrorSafeUnbox) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read safeUnbox(ViewModel.getOccurredError().getValue()) ? View.VISIBLE : View.GONE
                    viewModelOccurredErrorViewVISIBLEViewGONE = ((viewModelOccurredErrorSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe means showsProgress, the model or invalidateAll, read the same way: null or
            // false gives GONE, true gives VISIBLE.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.getShowsProgress()
                        viewModelShowsProgress = viewModel.getShowsProgress();
                    }
                    updateLiveDataRegistration(1, viewModelShowsProgress);

                    if (viewModelShowsProgress != null) {
                        // read ViewModel.getShowsProgress().getValue()
                        viewModelShowsProgressGetValue = viewModelShowsProgress.getValue();
                    }

                    // read safeUnbox(ViewModel.getShowsProgress().getValue())
                    viewModelShowsProgressSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowsProgressGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelShowsProgressSafeUnbox) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read safeUnbox(ViewModel.getShowsProgress().getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowsProgressViewVISIBLEViewGONE = ((viewModelShowsProgressSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Guarded by the same mask as the computation, so the default 0 is never applied to a view
        // whose value was not worked out.
        if ((dirtyFlags & 0xdL) != 0) {

            this.linearLayout.setVisibility(viewModelOccurredErrorViewVISIBLEViewGONE);
        }
        // Same guard for the ProgressBar, using the 0xe mask.
        if ((dirtyFlags & 0xeL) != 0) {

            this.progressBar.setVisibility(viewModelShowsProgressViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.occurredError
        flag 1 (0x2L): viewModel.showsProgress
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): viewModel.showsProgress is false
        flag 5 (0x20L): viewModel.showsProgress is true
        flag 6 (0x40L): viewModel.occurredError is false
        flag 7 (0x80L): viewModel.occurredError is true
    flag mapping end*/
}
