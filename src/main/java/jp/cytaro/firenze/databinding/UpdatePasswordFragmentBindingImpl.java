/*
 * Binds the password-change screen to an UpdatePasswordViewModel in both directions. Three
 * EditTexts show the current, new and confirmation password LiveData and write typed text back
 * into them, a ProgressBar follows showsProgress, and the update button forwards clicks to submit.
 * setUpdatePassword, invalidateAll and LiveData change callbacks each OR a bit into mDirtyFlags
 * under the object lock, and requestRebind then leads the library to call executeBindings.
 * executeBindings takes and clears those bits and touches only views whose mask overlaps them.
 * Typed text goes back through the three InverseBindingListeners into the same LiveData objects,
 * whose observers then mark the matching field dirty again.
 */
package jp.cytaro.firenze.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

public class UpdatePasswordFragmentBindingImpl extends UpdatePasswordFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view that has no binding expression a slot, 6 to 13, in the array mapBindings
        // fills; slots 0 to 5 hold the root and the views found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutBody, 6);
        sViewsWithIds.put(R.id.tvCurrentPassword, 7);
        sViewsWithIds.put(R.id.layoutCurrentPassword, 8);
        sViewsWithIds.put(R.id.ivNext, 9);
        sViewsWithIds.put(R.id.tvNewPassword, 10);
        sViewsWithIds.put(R.id.layoutNewPassword, 11);
        sViewsWithIds.put(R.id.tvPasswordConfirm, 12);
        sViewsWithIds.put(R.id.layoutPasswordConfirm, 13);
    }
    // listeners
    @Nullable
    private jp.cytaro.firenze.databinding.UpdatePasswordFragmentBindingImpl.OnClickListenerImpl mUpdatePasswordSubmitAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etCurrentPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of etCurrentPassword, through the watcher installed in
        // executeBindings, and copies the text into the view model's currentPassword LiveData.
        @Override
        public void onChange() {
            // Inverse of UpdatePassword.getCurrentPassword()
            //         is UpdatePassword.getCurrentPassword().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCurrentPassword);
            // localize variables for thread safety
            // UpdatePassword
            jp.cytaro.firenze.setting.update_password.UpdatePasswordViewModel updatePassword = mUpdatePassword;
            // UpdatePassword.getCurrentPassword()
            androidx.lifecycle.MutableLiveData<java.lang.String> updatePasswordGetCurrentPassword = null;
            // With no view model bound, or a null LiveData, the typed text is dropped rather than
            // stored anywhere.
            if (updatePassword != null) {

                // read UpdatePassword.getCurrentPassword()
                updatePasswordGetCurrentPassword = updatePassword.getCurrentPassword();

                if (updatePasswordGetCurrentPassword != null) {
                    // setValue notifies the observer registered in executeBindings, which sets
                    // flag 0x1 and schedules a rebind; the resulting setText sees the same text
                    // and leaves the field alone, so an edit does not loop back into the EditText.
                    updatePasswordGetCurrentPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etNewPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same flow as the current-password listener, but from etNewPassword into newPassword,
        // whose change sets flag 0x8.
        @Override
        public void onChange() {
            // Inverse of UpdatePassword.getNewPassword()
            //         is UpdatePassword.getNewPassword().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNewPassword);
            // localize variables for thread safety
            // UpdatePassword.getNewPassword()
            androidx.lifecycle.MutableLiveData<java.lang.String> updatePasswordGetNewPassword = null;
            // UpdatePassword
            jp.cytaro.firenze.setting.update_password.UpdatePasswordViewModel updatePassword = mUpdatePassword;
            if (updatePassword != null) {

                // read UpdatePassword.getNewPassword()
                updatePasswordGetNewPassword = updatePassword.getNewPassword();

                if (updatePasswordGetNewPassword != null) {
                    updatePasswordGetNewPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPasswordConfirmandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same flow again, from etPasswordConfirm into confirmNewPassword, whose change sets flag
        // 0x4.
        @Override
        public void onChange() {
            // Inverse of UpdatePassword.getConfirmNewPassword()
            //         is UpdatePassword.getConfirmNewPassword().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPasswordConfirm);
            // localize variables for thread safety
            // UpdatePassword.getConfirmNewPassword()
            androidx.lifecycle.MutableLiveData<java.lang.String> updatePasswordGetConfirmNewPassword = null;
            // UpdatePassword
            jp.cytaro.firenze.setting.update_password.UpdatePasswordViewModel updatePassword = mUpdatePassword;
            if (updatePassword != null) {

                // read UpdatePassword.getConfirmNewPassword()
                updatePasswordGetConfirmNewPassword = updatePassword.getConfirmNewPassword();

                if (updatePasswordGetConfirmNewPassword != null) {
                    updatePasswordGetConfirmNewPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks root and returns 14 view slots, indices 0 to 13, which the private
     * constructor casts into the typed fields of the base class.
     */
    public UpdatePasswordFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private UpdatePasswordFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The 4 is the number of observed local fields, LiveData slots 0 to 3 as used by
        // onFieldChange and updateLiveDataRegistration; slot 0 of the array is the ScrollView
        // root.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the binding markers that mapBindings used to find these views.
        this.etCurrentPassword.setTag(null);
        this.etNewPassword.setTag(null);
        this.etPasswordConfirm.setTag(null);
        this.ibPasswordUpdate.setTag(null);
        this.progressBar.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Leaves only the invalidateAll bit set, so the first executeBindings runs every block,
        // including the one that installs the text watchers.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x20 rather than ORing; every mask tested in executeBindings
     * contains 0x20, so this alone forces a full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only variable id 25, the id setUpdatePassword also reports, is accepted; any other id
     * returns false and changes nothing, and a non-null object of the wrong type under 25 throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setUpdatePassword((jp.cytaro.firenze.setting.update_password.UpdatePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, then sets flag 0x10, which every LiveData mask and the 0x30 click mask
     * include, so the next pass re-reads all four LiveData from the new model and moves the
     * observers; the watchers, under mask 0x20 only, stay in place. With null, the EditTexts get
     * null text, progress resolves to GONE and the click handler is removed.
     */
    @Override
    public void setUpdatePassword(@Nullable jp.cytaro.firenze.setting.update_password.UpdatePasswordViewModel UpdatePassword) {
        this.mUpdatePassword = UpdatePassword;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData emits; localFieldId is the slot given to
     * updateLiveDataRegistration (0 current, 1 showsProgress, 2 confirm, 3 new), and a true result
     * lets the base class schedule a rebind, while unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUpdatePasswordCurrentPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUpdatePasswordShowsProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeUpdatePasswordConfirmNewPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeUpdatePasswordNewPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for fieldId 0, the id a LiveData change arrives with; other ids leave the
     * flags alone.
     */
    private boolean onChangeUpdatePasswordCurrentPassword(androidx.lifecycle.MutableLiveData<java.lang.String> UpdatePasswordCurrentPassword, int fieldId) {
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
     * Sets bit 0x2 so the next pass recomputes the ProgressBar visibility.
     */
    private boolean onChangeUpdatePasswordShowsProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UpdatePasswordShowsProgress, int fieldId) {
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
     * Sets bit 0x4 so the next pass re-reads confirmNewPassword into etPasswordConfirm.
     */
    private boolean onChangeUpdatePasswordConfirmNewPassword(androidx.lifecycle.MutableLiveData<java.lang.String> UpdatePasswordConfirmNewPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x8 so the next pass re-reads newPassword into etNewPassword.
     */
    private boolean onChangeUpdatePasswordNewPassword(androidx.lifecycle.MutableLiveData<java.lang.String> UpdatePasswordNewPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes a snapshot of mDirtyFlags and zeroes it under the lock, so a change arriving while
     * views are being set lands in fresh flags and triggers another pass. Example: a
     * currentPassword emission leaves 0x1, which overlaps only 0x31, so just etCurrentPassword is
     * re-read and set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // UpdatePassword
        jp.cytaro.firenze.setting.update_password.UpdatePasswordViewModel updatePassword = mUpdatePassword;
        // UpdatePassword.getShowsProgress().getValue() != null ? UpdatePassword.getShowsProgress().getValue() : false
        java.lang.Boolean updatePasswordShowsProgressGetValueJavaLangObjectNullUpdatePasswordShowsProgressGetValueBooleanFalse = null;
        // UpdatePassword.getShowsProgress()
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> updatePasswordShowsProgress = null;
        // UpdatePassword.getCurrentPassword().getValue()
        java.lang.String updatePasswordCurrentPasswordGetValue = null;
        // UpdatePassword.getNewPassword().getValue()
        java.lang.String updatePasswordNewPasswordGetValue = null;
        // UpdatePassword.getShowsProgress().getValue()
        java.lang.Boolean updatePasswordShowsProgressGetValue = null;
        // UpdatePassword != null
        boolean updatePasswordJavaLangObjectNull = false;
        // UpdatePassword.getShowsProgress().getValue() != null
        boolean updatePasswordShowsProgressGetValueJavaLangObjectNull = false;
        // UpdatePassword.getConfirmNewPassword()
        androidx.lifecycle.MutableLiveData<java.lang.String> updatePasswordConfirmNewPassword = null;
        // UpdatePassword.getShowsProgress().getValue() != null ? UpdatePassword.getShowsProgress().getValue() : false ? View.VISIBLE : View.GONE
        int updatePasswordShowsProgressViewVISIBLEViewGONE = 0;
        // UpdatePassword.getCurrentPassword()
        androidx.lifecycle.MutableLiveData<java.lang.String> updatePasswordGetCurrentPassword = null;
        // UpdatePassword.getConfirmNewPassword().getValue()
        java.lang.String updatePasswordConfirmNewPasswordGetValue = null;
        // UpdatePassword.getNewPassword()
        androidx.lifecycle.MutableLiveData<java.lang.String> updatePasswordNewPassword = null;
        // UpdatePassword::submit
        jp.cytaro.firenze.databinding.UpdatePasswordFragmentBindingImpl.OnClickListenerImpl updatePasswordSubmitAndroidViewViewOnClickListener = null;

        // 0x31 means currentPassword, the model or invalidateAll; the registration runs even with
        // a null LiveData so an observer on a previous model's LiveData is released.
        if ((dirtyFlags & 0x31L) != 0) {

                if (updatePassword != null) {
                    // read UpdatePassword.getCurrentPassword()
                    updatePasswordGetCurrentPassword = updatePassword.getCurrentPassword();
                }
                updateLiveDataRegistration(0, updatePasswordGetCurrentPassword);

                if (updatePasswordGetCurrentPassword != null) {
                    // read UpdatePassword.getCurrentPassword().getValue()
                    updatePasswordCurrentPasswordGetValue = updatePasswordGetCurrentPassword.getValue();
                }
        }
        // 0x32 means showsProgress, the model or invalidateAll; a missing model, LiveData or value
        // resolves to false, so true gives VISIBLE and false or null gives GONE.
        if ((dirtyFlags & 0x32L) != 0) {

                if (updatePassword != null) {
                    // read UpdatePassword.getShowsProgress()
                    updatePasswordShowsProgress = updatePassword.getShowsProgress();
                }
                updateLiveDataRegistration(1, updatePasswordShowsProgress);

                if (updatePasswordShowsProgress != null) {
                    // read UpdatePassword.getShowsProgress().getValue()
                    updatePasswordShowsProgressGetValue = updatePasswordShowsProgress.getValue();
                }

                // read UpdatePassword.getShowsProgress().getValue() != null
                updatePasswordShowsProgressGetValueJavaLangObjectNull = (updatePasswordShowsProgressGetValue) != (null);
                // read UpdatePassword.getShowsProgress().getValue() != null ? UpdatePassword.getShowsProgress().getValue() : false
                updatePasswordShowsProgressGetValueJavaLangObjectNullUpdatePasswordShowsProgressGetValueBooleanFalse = ((updatePasswordShowsProgressGetValueJavaLangObjectNull) ? (updatePasswordShowsProgressGetValue) : (false));
                if((dirtyFlags & 0x32L) != 0) {
                    if(updatePasswordShowsProgressGetValueJavaLangObjectNullUpdatePasswordShowsProgressGetValueBooleanFalse) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read UpdatePassword.getShowsProgress().getValue() != null ? UpdatePassword.getShowsProgress().getValue() : false ? View.VISIBLE : View.GONE
                updatePasswordShowsProgressViewVISIBLEViewGONE = ((updatePasswordShowsProgressGetValueJavaLangObjectNullUpdatePasswordShowsProgressGetValueBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x34 means confirmNewPassword, the model or invalidateAll, read the same way as the
        // current password.
        if ((dirtyFlags & 0x34L) != 0) {

                if (updatePassword != null) {
                    // read UpdatePassword.getConfirmNewPassword()
                    updatePasswordConfirmNewPassword = updatePassword.getConfirmNewPassword();
                }
                updateLiveDataRegistration(2, updatePasswordConfirmNewPassword);

                if (updatePasswordConfirmNewPassword != null) {
                    // read UpdatePassword.getConfirmNewPassword().getValue()
                    updatePasswordConfirmNewPasswordGetValue = updatePasswordConfirmNewPassword.getValue();
                }
        }
        // 0x30 means the model or invalidateAll: the cached OnClickListenerImpl is pointed at the
        // current model, and with no model the local listener stays null, which later clears the
        // click handler.
        if ((dirtyFlags & 0x30L) != 0) {

                // read UpdatePassword != null
                updatePasswordJavaLangObjectNull = (updatePassword) != (null);
                if (updatePasswordJavaLangObjectNull) {

                    // Created on first use and afterwards only re-targeted through setValue.
                    if(mUpdatePasswordSubmitAndroidViewViewOnClickListener == null) {
                        mUpdatePasswordSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    updatePasswordSubmitAndroidViewViewOnClickListener = mUpdatePasswordSubmitAndroidViewViewOnClickListener.setValue(updatePassword);
                }
        }
        // 0x38 means newPassword, the model or invalidateAll.
        if ((dirtyFlags & 0x38L) != 0) {

                if (updatePassword != null) {
                    // read UpdatePassword.getNewPassword()
                    updatePasswordNewPassword = updatePassword.getNewPassword();
                }
                updateLiveDataRegistration(3, updatePasswordNewPassword);

                if (updatePasswordNewPassword != null) {
                    // read UpdatePassword.getNewPassword().getValue()
                    updatePasswordNewPasswordGetValue = updatePasswordNewPassword.getValue();
                }
        }
        // setText leaves the EditText untouched when the text already matches, which keeps the
        // cursor in place when the user's own typing comes back through LiveData.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCurrentPassword, updatePasswordCurrentPasswordGetValue);
        }
        // Runs only on a full pass: each EditText gets one watcher that calls its inverse listener
        // on every text change, with no extra before, on or after callbacks.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCurrentPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCurrentPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNewPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPasswordConfirm, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordConfirmandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPassword, updatePasswordNewPasswordGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPasswordConfirm, updatePasswordConfirmNewPasswordGetValue);
        }
        // Setting null here, when no model is bound, removes any earlier click handler.
        if ((dirtyFlags & 0x30L) != 0) {

            this.ibPasswordUpdate.setOnClickListener(updatePasswordSubmitAndroidViewViewOnClickListener);
        }
        // Uses the same 0x32 mask as the computation above, so the default 0 is never applied
        // before the visibility was worked out.
        if ((dirtyFlags & 0x32L) != 0) {

                        this.progressBar.setVisibility(updatePasswordShowsProgressViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to, replaced on each setValue.
         */
        private jp.cytaro.firenze.setting.update_password.UpdatePasswordViewModel value;
        /**
         * Returns null for a null model so no listener gets installed; otherwise returns this same
         * instance, now re-targeted.
         */
        public OnClickListenerImpl setValue(jp.cytaro.firenze.setting.update_password.UpdatePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * In this binding it is installed only after setValue with a non-null model, so value is
         * set whenever a click arrives here.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.submit(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): updatePassword.currentPassword
        flag 1 (0x2L): updatePassword.showsProgress
        flag 2 (0x4L): updatePassword.confirmNewPassword
        flag 3 (0x8L): updatePassword.newPassword
        flag 4 (0x10L): updatePassword
        flag 5 (0x20L): invalidateAll
        flag 6 (0x40L): updatePassword.showsProgress is false
        flag 7 (0x80L): updatePassword.showsProgress is true
    flag mapping end*/
}
