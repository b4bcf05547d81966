/*
 * Binds one member row. The user's thumbnail, display name and full name fill the views, the
 * user's checked LiveData drives the avatar flip switch, and a click on the row asks the view
 * model to toggle that user. Observable slot 0 tracks the checked LiveData; a change there sets
 * bit 0x1, and executeBindings then rewrites only the switch state. A new user (bit 0x2) rewrites
 * every view and moves the observer to that user's LiveData, while the view model (bit 0x4) is
 * read only when a click happens.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OneToOneTalkRoomItemBindingImpl extends OneToOneTalkRoomItemBinding implements jp.cytaro.firenze.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public OneToOneTalkRoomItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the row layout, 1 the avatar switch, 2 the full-name label and 3 the
        // display-name label. The casts below put slot 3 into memberDisplayName and slot 2 into
        // memberFullName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OneToOneTalkRoomItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for user.checked.
        super(bindingComponent, root, 1
            , (jp.cytaro.firenze.ui.ImageFlipSwitch) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.ifsAvatar.setTag(null);
        this.memberDisplayName.setTag(null);
        this.memberFullName.setTag(null);
        this.talkMemberListItemLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 1);
        // Sets the mask to 0x8, which is in 0xb, 0xa and 0x8, so the first pass writes all views
        // and attaches the click listener.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setUser((jp.cytaro.firenze.talk.ototradd.OneToOneTalkRoomUserModel) variable);
        }
        else if (29 == variableId) {
            setViewModel((jp.cytaro.firenze.talk.ototradd.OneToOneTalkRoomAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable jp.cytaro.firenze.talk.ototradd.OneToOneTalkRoomUserModel User) {
        // Bit 0x2 is in both 0xb and 0xa, so a new user refreshes the texts, the thumbnail and the
        // checked state.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.cytaro.firenze.talk.ototradd.OneToOneTalkRoomAddViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in no mask tested in executeBindings; a new view model matters only for
            // later clicks.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UserChecked, int fieldId) {
        // Only fieldId 0 marks the checked state dirty; any other id returns false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.talk.ototradd.OneToOneTalkRoomUserModel user = mUser;
        java.lang.String userThumbnailURL = null;
        java.lang.String userFullName = null;
        jp.cytaro.firenze.talk.ototradd.OneToOneTalkRoomAddViewModel viewModel = mViewModel;
        java.lang.String userDisplayName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> userChecked = null;
        java.lang.Boolean userCheckedGetValue = null;

        // Example: a checked change alone leaves dirtyFlags at 0x1. Since 0x1 & 0xb != 0, this
        // block runs; since 0x1 & 0xa == 0, the text and thumbnail reads are skipped, so only
        // setCheckedBinding runs below.
        if ((dirtyFlags & 0xbL) != 0) {


            if ((dirtyFlags & 0xaL) != 0) {

                    if (user != null) {
                        // read user.thumbnailURL
                        userThumbnailURL = user.getThumbnailURL();
                        // read user.fullName
                        userFullName = user.getFullName();
                        // read user.displayName
                        userDisplayName = user.getDisplayName();
                    }
            }
            // Read on every pass of this block, not only on checked changes, so the registration
            // below always follows the current user's LiveData.
            if (user != null) {
                // read user.checked
                userChecked = user.isChecked();
            }
            // Slot 0 must match the case in onFieldChange. Registering null when there is no user
            // removes the observer.
            updateLiveDataRegistration(0, userChecked);


            if (userChecked != null) {
                // read user.checked.getValue()
                userCheckedGetValue = userChecked.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            // The value may be null when there is no user, no LiveData or no value yet; it is
            // passed to setCheckedBinding unchanged.
            jp.cytaro.firenze.ui.ImageFlipSwitchKt.setCheckedBinding(this.ifsAvatar, userCheckedGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            jp.cytaro.firenze.ui.ImageFlipSwitchKt.setSrcCompatBinding(this.ifsAvatar, userThumbnailURL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memberDisplayName, userDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memberFullName, userFullName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.talkMemberListItemLayout.setOnClickListener(mCallback12);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // user
        jp.cytaro.firenze.talk.ototradd.OneToOneTalkRoomUserModel user = mUser;
        // viewModel
        jp.cytaro.firenze.talk.ototradd.OneToOneTalkRoomAddViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // With a null view model the click does nothing. The current user is passed to toggle
            // even when it is null.
            viewModel.toggle(user);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user.checked
        flag 1 (0x2L): user
        flag 2 (0x4L): viewModel
    flag mapping end*/
}
