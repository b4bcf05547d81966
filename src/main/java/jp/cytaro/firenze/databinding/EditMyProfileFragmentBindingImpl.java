/*
 * Binds an edit-profile view model to a scroll-view layout and keeps the two in step in both
 * directions. Five LiveData fields (display name, comment, progress flag, full name, avatar URL)
 * are observed, and each change sets its own bit in a shared dirty mask. executeBindings takes and
 * clears that mask, then pushes only the affected values into the views. Text typed into the two
 * edit fields goes back into the view model through inverse listeners. Setting the view model sets
 * bit 0x20 and the constructor's invalidateAll sets bit 0x40; every field mask includes both, so
 * either one refreshes everything.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.cytaro.firenze.R;

public class EditMyProfileFragmentBindingImpl extends EditMyProfileFragmentBinding  {

    /**
     * The layout has no included layouts, so mapBindings gets nothing to expand here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views have ids but no binding expressions, so they are placed in bindings
        // slots 8, 9 and 10 by id rather than by layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvFullNameLabel, 8);
        sViewsWithIds.put(R.id.displayNameTextView, 9);
        sViewsWithIds.put(R.id.tvCommentLabel, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mMyProfileImageChangeAndroidViewViewOnClickListener;
    /**
     * Both click listener wrappers are created lazily in executeBindings and reused on later
     * rebinds; only the view model they point at is replaced.
     */
    @Nullable
    private OnClickListenerImpl1 mMyProfileUpdateMyProfileAndroidViewViewOnClickListener;
    /**
     * Reverse path for etComment: the current text is written into the view model's comment
     * LiveData. If the view model or its LiveData is null, the edit is dropped. The write triggers
     * onChangeMyProfileComment, which sets bit 0x2, and the next executeBindings pushes the text
     * back. TextViewBindingAdapter.setText skips text equal to what is already shown, so the round
     * trip does not loop.
     */
    private InverseBindingListener etCommentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of MyProfile.comment
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etComment);
            // localize variables for thread safety
            // MyProfile.comment
            androidx.lifecycle.MutableLiveData<java.lang.String> myProfileComment = null;
            // MyProfile != null
            boolean myProfileJavaLangObjectNull = false;
            // MyProfile
            jp.cytaro.firenze.my_page.edit_my_profile.EditMyProfileViewModel myProfile = mMyProfile;



            // mMyProfile is read into a local once, so a concurrent setMyProfile cannot swap it
            // between the null check and the use.
            myProfileJavaLangObjectNull = (myProfile) != (null);
            if (myProfileJavaLangObjectNull) {


                myProfileComment = myProfile.getComment();
                if (myProfileComment != null) {
                    // read MyProfile.comment.setValue(callbackArg_0)
                    myProfileComment.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same reverse path as the comment listener, but from etDisplayName into the displayName
     * LiveData; the write comes back as bit 0x1.
     */
    private InverseBindingListener etDisplayNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of MyProfile.displayName
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etDisplayName);
            // localize variables for thread safety
            // MyProfile
            jp.cytaro.firenze.my_page.edit_my_profile.EditMyProfileViewModel myProfile = mMyProfile;
            // MyProfile.displayName
            androidx.lifecycle.MutableLiveData<java.lang.String> myProfileDisplayName = null;
            // MyProfile != null
            boolean myProfileJavaLangObjectNull = false;



            myProfileJavaLangObjectNull = (myProfile) != (null);
            if (myProfileJavaLangObjectNull) {


                myProfileDisplayName = myProfile.getDisplayName();
                if (myProfileDisplayName != null) {
                    // read MyProfile.displayName.setValue(callbackArg_0)
                    myProfileDisplayName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Dirty bits: 0x1 displayName, 0x2 comment, 0x4 showsProgress, 0x8 fullName, 0x10 avatarURL,
     * 0x20 view model replaced, 0x40 full invalidate. The constructor overwrites this start value
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public EditMyProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: 0 to 7 are views found by their layout tags and 8 to 10 come from
        // sViewsWithIds. The order of the casts below must match the superclass constructor's
        // parameters.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private EditMyProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData slots. It must cover the highest id passed to
        // updateLiveDataRegistration, which is 4, plus one.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[9]
            , (jp.cytaro.firenze.my_page.edit_my_profile.EditMyProfileImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing the tags that mapBindings used to locate these views frees the tag for other
        // uses once the views are resolved.
        this.editMyProfileAvatar.setTag(null);
        this.editMyProfileSubmit.setTag(null);
        this.etComment.setTag(null);
        this.etDisplayName.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.tvEditProfileImage.setTag(null);
        this.tvFullName.setTag(null);
        setRootTag(root);
        // Schedules the first full binding so that every view is filled and the text watchers are
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because bit 0x40 is present in every
                // mask tested in executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a LiveData change that has not been bound yet,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the variable id for myProfile. Any other id leaves the binding unchanged and
        // returns false, so the caller can see the variable does not belong to this layout.
        if (12 == variableId) {
            setMyProfile((jp.cytaro.firenze.my_page.edit_my_profile.EditMyProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyProfile(@Nullable jp.cytaro.firenze.my_page.edit_my_profile.EditMyProfileViewModel MyProfile) {
        // The field is assigned before the dirty bit is set, so the rebind that follows reads the
        // new view model.
        this.mMyProfile = MyProfile;
        synchronized(this) {
            // Bit 0x20 makes executeBindings re-fetch all five LiveData objects from the new view
            // model and rebuild the click listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings,
        // for example slot 2 is showsProgress. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMyProfileDisplayName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMyProfileComment((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeMyProfileShowsProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeMyProfileFullName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeMyProfileAvatarURL((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyProfileDisplayName(androidx.lifecycle.MutableLiveData<java.lang.String> MyProfileDisplayName, int fieldId) {
        // LiveData changes arrive with fieldId 0. Returning true tells the base class that a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyProfileComment(androidx.lifecycle.MutableLiveData<java.lang.String> MyProfileComment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyProfileShowsProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MyProfileShowsProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyProfileFullName(androidx.lifecycle.MutableLiveData<java.lang.String> MyProfileFullName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyProfileAvatarURL(androidx.lifecycle.MutableLiveData<java.lang.String> MyProfileAvatarURL, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock. A change that arrives while binding sets
        // its bit in the cleared mask and is picked up by the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // MyProfile
        jp.cytaro.firenze.my_page.edit_my_profile.EditMyProfileViewModel myProfile = mMyProfile;
        // MyProfile.avatarURL
        androidx.lifecycle.MutableLiveData<java.lang.String> myProfileAvatarURL = null;
        // MyProfile.avatarURL.getValue()
        java.lang.String myProfileAvatarURLGetValue = null;
        // MyProfile.comment
        androidx.lifecycle.MutableLiveData<java.lang.String> myProfileComment = null;
        // MyProfile.comment.getValue()
        java.lang.String myProfileCommentGetValue = null;
        // MyProfile.displayName
        androidx.lifecycle.MutableLiveData<java.lang.String> myProfileDisplayName = null;
        // MyProfile.displayName.getValue()
        java.lang.String myProfileDisplayNameGetValue = null;
        // MyProfile.fullName
        androidx.lifecycle.MutableLiveData<java.lang.String> myProfileFullName = null;
        // MyProfile.fullName.getValue()
        java.lang.String myProfileFullNameGetValue = null;
        // MyProfile.showsProgress
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> myProfileShowsProgress = null;
        // MyProfile.showsProgress.getValue()
        java.lang.Boolean myProfileShowsProgressGetValue = null;
        // MyProfile.showsProgress.getValue(), false when null
        boolean myProfileShowsProgressBooleanValue = false;
        // !MyProfile.showsProgress.getValue()
        boolean myProfileShowsProgressNot = false;
        // MyProfile.showsProgress.getValue() ? View.VISIBLE : View.GONE
        int myProfileShowsProgressViewVISIBLEViewGONE = 0;
        // Both listeners stay null when there is no view model, and the apply step then clears the
        // views' click handlers.
        android.view.View.OnClickListener myProfileImageChangeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener myProfileUpdateMyProfileAndroidViewViewOnClickListener = null;

        // 0x60 is bit 0x20 or bit 0x40: the listeners are only rebuilt when the view model itself
        // changes or everything is invalidated.
        if ((dirtyFlags & 0x60L) != 0) {



                if (myProfile != null) {
                    // read MyProfile.imageChange(android.view.View)
                    myProfileImageChangeAndroidViewViewOnClickListener = (((mMyProfileImageChangeAndroidViewViewOnClickListener == null) ? (mMyProfileImageChangeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mMyProfileImageChangeAndroidViewViewOnClickListener).setValue(myProfile));
                    // read MyProfile.updateMyProfile(android.view.View)
                    myProfileUpdateMyProfileAndroidViewViewOnClickListener = (((mMyProfileUpdateMyProfileAndroidViewViewOnClickListener == null) ? (mMyProfileUpdateMyProfileAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mMyProfileUpdateMyProfileAndroidViewViewOnClickListener).setValue(myProfile));
                }
        }
        // 0x61 adds the displayName bit. For example, a LiveData change alone (0x1) or a new view
        // model (0x20) both land here, but a comment change alone (0x2) does not.
        if ((dirtyFlags & 0x61L) != 0) {


                if (myProfile != null) {
                    // read MyProfile.displayName
                    myProfileDisplayName = myProfile.getDisplayName();
                }
                // The slot 0 observer is moved to the current LiveData, or removed when it is
                // null, before its value is read, so later changes to it set bit 0x1.
                updateLiveDataRegistration(0, myProfileDisplayName);


                if (myProfileDisplayName != null) {
                    // read MyProfile.displayName.getValue()
                    myProfileDisplayNameGetValue = myProfileDisplayName.getValue();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {


                if (myProfile != null) {
                    // read MyProfile.comment
                    myProfileComment = myProfile.getComment();
                }
                updateLiveDataRegistration(1, myProfileComment);


                if (myProfileComment != null) {
                    // read MyProfile.comment.getValue()
                    myProfileCommentGetValue = myProfileComment.getValue();
                }
        }
        // The progress flag drives two values: visibility of the progress bar and the enabled
        // state of both edit fields.
        if ((dirtyFlags & 0x64L) != 0) {


                if (myProfile != null) {
                    // read MyProfile.showsProgress
                    myProfileShowsProgress = myProfile.getShowsProgress();
                }
                updateLiveDataRegistration(2, myProfileShowsProgress);


                if (myProfileShowsProgress != null) {
                    // read MyProfile.showsProgress.getValue()
                    myProfileShowsProgressGetValue = myProfileShowsProgress.getValue();
                }


                // a missing value counts as false
                if (myProfileShowsProgressGetValue != null) {
                        // The Boolean is unboxed only after the null check; a missing value falls
                        // back to false.
                        myProfileShowsProgressBooleanValue = myProfileShowsProgressGetValue;
                }
                else {
                        myProfileShowsProgressBooleanValue = false;
                }
                if (myProfileShowsProgressBooleanValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // read MyProfile.showsProgress.getValue() ? View.VISIBLE : View.GONE
                myProfileShowsProgressViewVISIBLEViewGONE = ((myProfileShowsProgressBooleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !MyProfile.showsProgress.getValue()
                myProfileShowsProgressNot = !myProfileShowsProgressBooleanValue;
        }
        if ((dirtyFlags & 0x68L) != 0) {


                if (myProfile != null) {
                    // read MyProfile.fullName
                    myProfileFullName = myProfile.getFullName();
                }
                updateLiveDataRegistration(3, myProfileFullName);


                if (myProfileFullName != null) {
                    // read MyProfile.fullName.getValue()
                    myProfileFullNameGetValue = myProfileFullName.getValue();
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {


                if (myProfile != null) {
                    // read MyProfile.avatarURL
                    myProfileAvatarURL = myProfile.getAvatarURL();
                }
                updateLiveDataRegistration(4, myProfileAvatarURL);


                if (myProfileAvatarURL != null) {
                    // read MyProfile.avatarURL.getValue()
                    myProfileAvatarURLGetValue = myProfileAvatarURL.getValue();
                }
        }
        // From here values are pushed into views, using the same masks as the read phase, so only
        // views whose inputs changed are touched.
        if ((dirtyFlags & 0x60L) != 0) {

            this.editMyProfileAvatar.setOnClickListener(myProfileImageChangeAndroidViewViewOnClickListener);
            this.editMyProfileSubmit.setOnClickListener(myProfileUpdateMyProfileAndroidViewViewOnClickListener);
            this.tvEditProfileImage.setOnClickListener(myProfileImageChangeAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // A null URL is passed through unchanged when the view model or its avatarURL is
            // missing.
            this.editMyProfileAvatar.setImageURL(myProfileAvatarURLGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Example: showsProgress true gives enabled false and VISIBLE, so editing is blocked
            // while the progress bar shows. False or null gives enabled true and GONE.
            this.etComment.setEnabled(myProfileShowsProgressNot);
            this.etDisplayName.setEnabled(myProfileShowsProgressNot);
            this.progressBar.setVisibility(myProfileShowsProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etComment, myProfileCommentGetValue);
        }
        // Only bit 0x40 reaches this block, so the text watchers are attached on the initial bind
        // and after invalidateAll, not each time the view model changes.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etComment, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCommentandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDisplayName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDisplayNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDisplayName, myProfileDisplayNameGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFullName, myProfileFullNameGetValue);
        }
    }
    /**
     * Adapts a click into a call to the view model's imageChange, passing the clicked view. Both
     * the avatar view and tvEditProfileImage share one instance.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private jp.cytaro.firenze.my_page.edit_my_profile.EditMyProfileViewModel value;
        public OnClickListenerImpl setValue(jp.cytaro.firenze.my_page.edit_my_profile.EditMyProfileViewModel value) {
            this.value = value;
            // Returning null for a null view model makes the caller install no listener at all.
            // onClick therefore relies on value being non-null whenever this instance is attached.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.imageChange(arg0);
        }
    }
    /**
     * Adapts a click on the submit view into a call to the view model's updateMyProfile. It
     * follows the same null rule as OnClickListenerImpl.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private jp.cytaro.firenze.my_page.edit_my_profile.EditMyProfileViewModel value;
        public OnClickListenerImpl1 setValue(jp.cytaro.firenze.my_page.edit_my_profile.EditMyProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.updateMyProfile(arg0);
        }
    }
}
