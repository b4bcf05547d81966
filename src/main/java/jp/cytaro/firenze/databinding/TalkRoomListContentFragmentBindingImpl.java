/*
 * Shows or hides the add-talk-room button and the progress bar from a
 * TalkRoomListSharedStateViewModel, choosing the progress source by TalkRoomType. setType,
 * setViewModel and changes to any of three observed LiveData values set bits in mDirtyFlags and
 * request a rebind. executeBindings clears those bits and recomputes only the affected views. For
 * TRT_GROUP the bar follows showsProgressOnGroupTalkRoomList; for any other type, null included,
 * it follows showsProgressOnOneToOneTalkRoomList. The button is hidden when
 * hidesTalkRoomCreateButton is true, and its clicks reach _internalCallbackOnClick, which calls
 * onClickTalkRoomCreate on the model with the current type.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

public class TalkRoomListContentFragmentBindingImpl extends TalkRoomListContentFragmentBinding implements jp.cytaro.firenze.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list needs the id lookup, at position 3. Positions 0 to 2 hold the root, the
        // add button and the progress bar, whose tags the constructor clears.
        sViewsWithIds.put(R.id.list, 3);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public TalkRoomListContentFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, covering positions 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TalkRoomListContentFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three LiveData slots: 0 for group progress, 1 for one-to-one progress and 2 for the
        // hide-button flag, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // mCallback1 is assigned before the first binding pass installs it on the button; it
        // routes clicks back to this binding with source id 1.
        this.imageAddTalkRoom.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 stays set. Both input masks, 0x3b and 0x34, include it, and it alone
                // triggers installing the click listener.
                mDirtyFlags = 0x20L;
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
        // Two ids are accepted, one for each bindable variable; any other id returns false.
        if (24 == variableId) {
            setType((jp.cytaro.firenze.talk.talk_room.TalkRoomType) variable);
        }
        else if (29 == variableId) {
            setViewModel((jp.cytaro.firenze.talk.list.TalkRoomListSharedStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setType(@Nullable jp.cytaro.firenze.talk.talk_room.TalkRoomType Type) {
        this.mType = Type;
        synchronized(this) {
            // 0x8 is the type bit. It appears only in 0x3b, so a new type recomputes the progress
            // bar but not the button's visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setViewModel(@Nullable jp.cytaro.firenze.talk.list.TalkRoomListSharedStateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 marks the model. It appears in both 0x3b and 0x34, so a new model refreshes
            // both views and re-registers the LiveData they read.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Each handler returns true,
        // which schedules a rebind, only for a whole-value change (fieldId 0).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowsProgressOnGroupTalkRoomList((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowsProgressOnOneToOneTalkRoomList((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHidesTalkRoomCreateButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowsProgressOnGroupTalkRoomList(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowsProgressOnGroupTalkRoomList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowsProgressOnOneToOneTalkRoomList(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowsProgressOnOneToOneTalkRoomList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHidesTalkRoomCreateButton(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHidesTalkRoomCreateButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock keeps changes that arrive during this
            // pass for the next one.
            mDirtyFlags = 0;
        }
        boolean typeBoolean = false;
        int typeBooleanViewModelShowsProgressInt8Constprogress0 = 0;
        java.lang.Boolean viewModelHidesTalkRoomCreateButtonBoolean = null;
        boolean viewModelHidesTalkRoomCreateButtonTypeBoolean = false;
        jp.cytaro.firenze.talk.talk_room.TalkRoomType type = mType;
        jp.cytaro.firenze.talk.list.TalkRoomListSharedStateViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelShowsProgressOnOneToOneTalkRoomListGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowsProgressOnGroupTalkRoomList = null;
        boolean typeBooleanViewModelShowsProgress = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowsProgressOnOneToOneTalkRoomList = null;
        java.lang.Boolean viewModelGroup = null;
        int viewModelHidesTalkRoomCreateButtonInt1CreateButton = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHidesTalkRoomCreateButton = null;

        // 0x3b = 0x1 | 0x2 | 0x8 | 0x10 | 0x20: every input that can alter the progress bar. The
        // comparison sets branch bit 0x200 or 0x100 in the local copy, and that bit later selects
        // which LiveData is read.
        if ((dirtyFlags & 0x3bL) != 0) {

                // read type == TRT_GROUP
                typeBoolean = type == jp.cytaro.firenze.talk.talk_room.TalkRoomType.TRT_GROUP;
                if(typeBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
        }
        // 0x34 = 0x4 (hide flag) | 0x10 (model) | 0x20 (full invalidate).
        if ((dirtyFlags & 0x34L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hidesTalkRoomCreateButton
                    viewModelHidesTalkRoomCreateButton = viewModel.getHidesTalkRoomCreateButton();
                }
                updateLiveDataRegistration(2, viewModelHidesTalkRoomCreateButton);


                if (viewModelHidesTalkRoomCreateButton != null) {
                    // read viewModel.hidesTalkRoomCreateButton.getValue()
                    viewModelHidesTalkRoomCreateButtonBoolean = viewModelHidesTalkRoomCreateButton.getValue();
                }


                // read safeUnbox(viewModel.hidesTalkRoomCreateButton.getValue())
                viewModelHidesTalkRoomCreateButtonTypeBoolean = androidx.databinding
                        .ViewDataBinding
                        .safeUnbox(viewModelHidesTalkRoomCreateButtonBoolean);
                if(viewModelHidesTalkRoomCreateButtonTypeBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // The sense is inverted here: true hides the button (GONE). A null model or a null
                // value unboxes to false, which leaves the button VISIBLE.
                if(viewModelHidesTalkRoomCreateButtonTypeBoolean) {
                        viewModelHidesTalkRoomCreateButtonInt1CreateButton = android.view.View.GONE;
                }
                else {
                        viewModelHidesTalkRoomCreateButtonInt1CreateButton = android.view.View.VISIBLE;
                }
        }
        // Only the type block above sets 0x100 or 0x200, so this runs only when that block ran,
        // and exactly one branch is taken.
        if ((dirtyFlags & 0x300L) != 0) {
                if((dirtyFlags & 0x200L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showsProgressOnGroupTalkRoomList
                            viewModelShowsProgressOnGroupTalkRoomList = viewModel.getShowsProgressOnGroupTalkRoomList();
                        }
                        // Only the LiveData for the current type is read and registered in this
                        // pass.
                        updateLiveDataRegistration(0, viewModelShowsProgressOnGroupTalkRoomList);


                        if (viewModelShowsProgressOnGroupTalkRoomList != null) {
                            // read viewModel.showsProgressOnGroupTalkRoomList.getValue()
                            viewModelGroup = viewModelShowsProgressOnGroupTalkRoomList.getValue();
                        }
                }
                if((dirtyFlags & 0x100L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showsProgressOnOneToOneTalkRoomList
                            viewModelShowsProgressOnOneToOneTalkRoomList = viewModel.getShowsProgressOnOneToOneTalkRoomList();
                        }
                        // Taken for any type other than TRT_GROUP, null included.
                        updateLiveDataRegistration(1, viewModelShowsProgressOnOneToOneTalkRoomList);


                        if (viewModelShowsProgressOnOneToOneTalkRoomList != null) {
                            // read viewModel.showsProgressOnOneToOneTalkRoomList.getValue()
                            viewModelShowsProgressOnOneToOneTalkRoomListGetValue = viewModelShowsProgressOnOneToOneTalkRoomList.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0x3bL) != 0) {


                // read safeUnbox(type == TRT_GROUP ? viewModel.showsProgressOnGroupTalkRoomList.getValue() : viewModel.showsProgressOnOneToOneTalkRoomList.getValue())
                typeBooleanViewModelShowsProgress = androidx.databinding
                        .ViewDataBinding
                        .safeUnbox(typeBoolean ? viewModelGroup : viewModelShowsProgressOnOneToOneTalkRoomListGetValue);
                if(typeBooleanViewModelShowsProgress) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                typeBooleanViewModelShowsProgressInt8Constprogress0 = ((typeBooleanViewModelShowsProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on a full invalidate (0x20). mCallback1 never changes, so later passes
            // leave the listener in place.
            this.imageAddTalkRoom.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.imageAddTalkRoom.setVisibility(viewModelHidesTalkRoomCreateButtonInt1CreateButton);
        }
        if ((dirtyFlags & 0x3bL) != 0) {

            // Written whenever any progress input is dirty, including a type change that switches
            // the source.
            this.progressBar.setVisibility(typeBooleanViewModelShowsProgressInt8Constprogress0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // type
        jp.cytaro.firenze.talk.talk_room.TalkRoomType type = mType;
        // viewModel
        jp.cytaro.firenze.talk.list.TalkRoomListSharedStateViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Type and model are read at click time rather than from the last binding pass, so a
        // setType that has not yet been bound still applies. sourceId is not checked because this
        // binding has only one callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // With a null model the click does nothing.
            viewModel.onClickTalkRoomCreate(type);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showsProgressOnGroupTalkRoomList
        flag 1 (0x2L): viewModel.showsProgressOnOneToOneTalkRoomList
        flag 2 (0x4L): viewModel.hidesTalkRoomCreateButton
        flag 3 (0x8L): type
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.hidesTalkRoomCreateButton.getValue() is false
        flag 7 (0x80L): viewModel.hidesTalkRoomCreateButton.getValue() is true
        flag 8 (0x100L): type != TRT_GROUP
        flag 9 (0x200L): type == TRT_GROUP
        flag 10 (0x400L): selected progress value is false
        flag 11 (0x800L): selected progress value is true
    flag mapping end*/
    //end
}
