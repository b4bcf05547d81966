/*
 * Keeps the unread button and the progress bar of talk_room_fragment in step with a
 * TalkRoomViewModel. Setting the model, or a change in either of its two observed LiveData values,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits under the lock and reapplies only the views whose inputs changed. The showsUnreadButton and
 * showsProgress values map to VISIBLE or GONE. The button's click listener forwards to the model's
 * onNextUnreadClick through a single reused OnClickListenerImpl.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

public class TalkRoomFragmentBindingImpl extends TalkRoomFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to positions in the array that mapBindings fills. Positions 0 to 2 are not
        // listed here; they hold the root, the progress bar and the button, which are the views
        // whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.help_recruitment_detail_button, 3);
        sViewsWithIds.put(R.id.messagesList, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.chatInput, 6);
        sViewsWithIds.put(R.id.compose_bottom_sheet, 7);
    }
    // listeners
    private OnClickListenerImpl mOnNextUnreadClickListener;

    public TalkRoomFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, the highest position used here (7) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TalkRoomFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots this binding registers: slot 0 for showsUnreadButton
        // and slot 1 for showsProgress, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (jp.cytaro.firenze.ui.ValvaTorMessageInput) bindings[6]
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            , (android.widget.Button) bindings[3]
            , (com.stfalcon.chatkit.messages.MessagesList) bindings[4]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[5]
            );
        // These three views carry bound expressions; their tags are cleared once they have been
        // located.
        this.button.setTag(null);
        this.progressBar.setTag(null);
        this.relativeLayout.setTag(null);
        setRootTag(root);
        // Forces a first full binding, so the views reflect the model before any change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving only the 0x8 bit set. The masks 0xd, 0xc
                // and 0xe all include 0x8, so every view update in executeBindings runs on the
                // next pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id handled by setViewModel is accepted. Any other id returns false, telling the
        // caller the variable does not belong to this layout.
        if (29 == variableId) {
            setViewModel((jp.cytaro.firenze.talk.talk_room.TalkRoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable jp.cytaro.firenze.talk.talk_room.TalkRoomViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the model itself. It is part of each mask in executeBindings, so a new
            // model refreshes both visibilities, the click listener and the LiveData
            // registrations.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property observers of this binding first; the rebind is scheduled afterwards.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when a registered LiveData emits. localFieldId is the slot that executeBindings
        // passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowsUnreadButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowsProgress((jp.cytaro.firenze.util.ProgressBarLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowsUnreadButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowsUnreadButton, int fieldId) {
        // Only a whole-value change (fieldId 0) counts. Returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowsProgress(jp.cytaro.firenze.util.ProgressBarLiveData ViewModelShowsProgress, int fieldId) {
        // Same pattern as above, but it sets bit 0x2, which only the progress-bar mask 0xe reads.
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
        synchronized(this) {
            // Copying and resetting under the lock means a change arriving during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelShowsUnreadButtonGetValue = null;
        java.lang.Boolean viewModelShowsProgressGetValue = null;
        boolean viewModelShowsProgressInt1Constprogress8Constprogress0 = false;
        // Reads the field once, so the whole pass works on one model instance even if setViewModel
        // runs meanwhile.
        jp.cytaro.firenze.talk.talk_room.TalkRoomViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowsUnreadButton = null;
        boolean viewModelShowsUnreadButtonInt1Constvm = false;
        int vmShowsUnreadButtonVmShowsProgressInt1Constvm = 0;
        jp.cytaro.firenze.util.ProgressBarLiveData viewModelShowsProgress = null;
        int vmShowsUnreadButtonVmShowsProgressInt1Constvm8Constvm0 = 0;
        android.view.View.OnClickListener viewModelOnNextUnreadClickListener = null;

        // 0xf covers the four input bits; each sub-block below tests its own narrower mask.
        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd = 0x1 (showsUnreadButton) | 0x4 (viewModel) | 0x8 (full invalidate). The
                // unread button's visibility depends on these inputs only.
                if((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showsUnreadButton
                        viewModelShowsUnreadButton = viewModel.getShowsUnreadButton();
                    }
                    // Points slot 0 at the current LiveData, replacing any earlier registration.
                    // With a null model it passes null, so nothing stays observed in that slot.
                    updateLiveDataRegistration(0, viewModelShowsUnreadButton);


                    if (viewModelShowsUnreadButton != null) {
                        // read viewModel.showsUnreadButton.getValue()
                        viewModelShowsUnreadButtonGetValue = viewModelShowsUnreadButton.getValue();
                    }


                    // read safeUnbox(viewModel.showsUnreadButton.getValue())
                    viewModelShowsUnreadButtonInt1Constvm = androidx.databinding
                            .ViewDataBinding
                            .safeUnbox(viewModelShowsUnreadButtonGetValue);
                    // The branch bits 0x10 and 0x20 are recorded only in the local copy;
                    // mDirtyFlags does not keep them.
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelShowsUnreadButtonInt1Constvm) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                        // Example: a null model or a null LiveData value unboxes to false, so the
                        // button is GONE; a true value gives VISIBLE.
                        if(viewModelShowsUnreadButtonInt1Constvm) {
                                vmShowsUnreadButtonVmShowsProgressInt1Constvm = android.view.View.VISIBLE;
                        }
                        else {
                                vmShowsUnreadButtonVmShowsProgressInt1Constvm = android.view.View.GONE;
                        }
                }
                // 0xc = 0x4 | 0x8. The listener depends only on which model is set, not on any
                // LiveData value.
                if ((dirtyFlags & 0xcL) != 0) {




                            // The listener object is created once and then retargeted at each new
                            // model. With a null model the local stays null, so the button loses
                            // its click handler.
                            if (viewModel != null) {
                                // read viewModel::onNextUnreadClick
                                viewModelOnNextUnreadClickListener = (((mOnNextUnreadClickListener == null) ? (mOnNextUnreadClickListener = new OnClickListenerImpl()) : mOnNextUnreadClickListener).setValue(viewModel));
                            }
                }
                // 0xe = 0x2 (showsProgress) | 0x4 | 0x8.
                if((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showsProgress
                        viewModelShowsProgress = viewModel.getShowsProgress();
                    }
                    // Slot 1 matches case 1 in onFieldChange, which casts the value to
                    // ProgressBarLiveData.
                    updateLiveDataRegistration(1, viewModelShowsProgress);


                    if (viewModelShowsProgress != null) {
                        // read viewModel.showsProgress.getValue()
                        viewModelShowsProgressGetValue = viewModelShowsProgress.getValue();
                    }


                    // read safeUnbox(viewModel.showsProgress.getValue())
                    viewModelShowsProgressInt1Constprogress8Constprogress0 = androidx.databinding
                            .ViewDataBinding
                            .safeUnbox(viewModelShowsProgressGetValue);
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelShowsProgressInt1Constprogress8Constprogress0) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                        // Same mapping as for the unread button: only a true value makes the
                        // progress bar VISIBLE.
                        if(viewModelShowsProgressInt1Constprogress8Constprogress0) {
                                vmShowsUnreadButtonVmShowsProgressInt1Constvm8Constvm0 = android.view.View.VISIBLE;
                        }
                        else {
                                vmShowsUnreadButtonVmShowsProgressInt1Constvm8Constvm0 = android.view.View.GONE;
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Views are written only after every value is computed, and each only when its own
            // mask is dirty, so an unchanged view is left alone.
            this.button.setOnClickListener(viewModelOnNextUnreadClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.button.setVisibility(vmShowsUnreadButtonVmShowsProgressInt1Constvm);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.progressBar.setVisibility(vmShowsUnreadButtonVmShowsProgressInt1Constvm8Constvm0);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private jp.cytaro.firenze.talk.talk_room.TalkRoomViewModel value;
        public OnClickListenerImpl setValue(jp.cytaro.firenze.talk.talk_room.TalkRoomViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener, rather than one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model stored by the most recent setValue call.
            this.value.onNextUnreadClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showsUnreadButton
        flag 1 (0x2L): viewModel.showsProgress
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.showsUnreadButton.getValue() is false
        flag 5 (0x20L): viewModel.showsUnreadButton.getValue() is true
        flag 6 (0x40L): viewModel.showsProgress.getValue() is false
        flag 7 (0x80L): viewModel.showsProgress.getValue() is true
    flag mapping end*/
    //end
}
