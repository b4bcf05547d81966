/*
 * Shows the member list's progress bar while the view model's showsProgress LiveData holds true,
 * and hides it otherwise. setViewModel sets bit 0x2, a change of the observed LiveData sets 0x1
 * through onFieldChange, and invalidateAll sets 0x4. executeBindings takes and clears these bits
 * under the lock. When any of the three is set, it rereads the LiveData, registers it again in
 * slot 0 and applies the visibility.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

public class TalkMemberListFragmentBindingImpl extends TalkMemberListFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // talkRoom has no binding expression, so it is found by id at slot 2; the root and
        // progress bar at slots 0 and 1 come from tags.
        sViewsWithIds.put(R.id.talkRoom, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;

    public TalkMemberListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TalkMemberListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used for the showsProgress LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.ListView) bindings[2]
            );
        // The root layout is kept privately just so its tag can be cleared.
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass applies the progress visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 29 is the only variable accepted; other ids return false.
        if (29 == variableId) {
            setViewModel((jp.cytaro.firenze.talk.talk_member_list.TalkMemberListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.cytaro.firenze.talk.talk_member_list.TalkMemberListViewModel ViewModel) {
        // A null view model is accepted and leads to the bar being hidden.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast matches the MutableLiveData registered at slot 0 in executeBindings.
                return onChangeViewModelShowsProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowsProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowsProgress, int fieldId) {
        // Returning true schedules a rebind; other field ids are ignored.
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
            // Copying and clearing under the lock keeps bits set during the binding for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.talk.talk_member_list.TalkMemberListViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowsProgress = null;
        java.lang.Boolean viewModelShowsProgressGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowsProgressGetValue = false;
        int progressBarAndroidVisibilityVisibleAndroidVisibilityGone = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getShowsProgress()
                    viewModelShowsProgress = viewModel.getShowsProgress();
                }
                // Registering on every pass tracks a replaced view model's LiveData; a null
                // argument just drops the old observer.
                updateLiveDataRegistration(0, viewModelShowsProgress);


                if (viewModelShowsProgress != null) {
                    // read viewModel.getShowsProgress().getValue()
                    viewModelShowsProgressGetValue = viewModelShowsProgress.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowsProgress().getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowsProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowsProgressGetValue);
            // The 0x10 and 0x8 bits only mark the branch in the local copy and are not read
            // afterwards.
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowsProgressGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowsProgress().getValue()) ? View.VISIBLE : View.GONE
                progressBarAndroidVisibilityVisibleAndroidVisibilityGone = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowsProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.progressBar.setVisibility(progressBarAndroidVisibilityVisibleAndroidVisibilityGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
