/*
 * Connects a registration form (account, company and password fields, a button and a progress bar
 * inside a scroll view) to a RegisterCompanyViewModel in both directions. Setting the view model
 * or a change in one of its four LiveData values sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits, re-reads only the affected values and pushes
 * them into the views. Three InverseBindingListeners copy edited text back into the uid, company
 * and pass LiveData, and button clicks reach the view model's signIn through one reused listener.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.register_company.RegisterCompanyViewModel;

public class RegistarCompanyFragmentBindingImpl extends RegistarCompanyFragmentBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Maps IDs of views that have no binding expression to slots 6 to 12 of the bindings
        // array; slots 0 to 5 hold the root and the five views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dummyLayout, 6);
        sViewsWithIds.put(R.id.sign_in_fragment_layout, 7);
        sViewsWithIds.put(R.id.sign_in_logo, 8);
        sViewsWithIds.put(R.id.tv_company_id, 9);
        sViewsWithIds.put(R.id.tv_account_id, 10);
        sViewsWithIds.put(R.id.tv_password, 11);
        sViewsWithIds.put(R.id.layout_password, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    private jp.cytaro.firenze.databinding.RegistarCompanyFragmentBindingImpl.OnClickListenerImpl mSignInClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public RegistarCompanyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, slots 0 through 12, which matches the highest
        // index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RegistarCompanyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, 0 to 3, the same slots that onFieldChange switches
        // on and updateLiveDataRegistration fills.
        super(bindingComponent, root, 4
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.EditText) bindings[2]
                , (jp.cytaro.firenze.ui.ValvaTorAutoCompleteEditText) bindings[1]
                , (android.widget.EditText) bindings[3]
                , (android.widget.Button) bindings[4]
                , (com.google.android.material.textfield.TextInputLayout) bindings[12]
                , (android.widget.ProgressBar) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[11]
        );
        // Clears each bound view's tag after mapBindings has used it to place the view in the
        // bindings array.
        this.etAccountId.setTag(null);
        this.etCompanyId.setTag(null);
        this.etPassword.setTag(null);
        this.ibAdd.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass reads every value and also
        // attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, but 0x20 is part of every mask in executeBindings, so any
            // earlier bits are covered and every block runs again.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only the six low bits are ever stored here; the branch bits above them are set only
            // on executeBindings' local copy.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 is the same ID passed to notifyPropertyChanged; any other ID leaves the binding
        // unchanged and returns false.
        if (14 == variableId) {
            setRegisterCompanyViewModel((jp.cytaro.firenze.register_company.RegisterCompanyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRegisterCompanyViewModel(@Nullable jp.cytaro.firenze.register_company.RegisterCompanyViewModel RegisterCompanyViewModel) {
        // Bit 0x10 is part of every read mask except the text-watcher one, so a new or null view
        // model causes all four LiveData values and the click listener to be read again.
        this.mRegisterCompanyViewModel = RegisterCompanyViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that a rebind is needed; an unknown slot returns
        // false and nothing is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowsProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelUid((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelPass((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelCompany((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelShowsProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowsProgress, int fieldId) {
        // Each LiveData handler reacts only to fieldId 0 and sets only its own bit, so a progress
        // change re-runs just the 0x31 blocks.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUid(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPass(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPass, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCompany(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCompany, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while bindings run sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUidGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUid = null;
        java.lang.String viewModelCompanyGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowsProgress = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPass = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCompany = null;
        jp.cytaro.firenze.register_company.RegisterCompanyViewModel registerCompanyViewModel = mRegisterCompanyViewModel;
        java.lang.String viewModelPassGet = null;
        boolean viewModelShowsProgressBooleanBox12 = false;
        jp.cytaro.firenze.databinding.RegistarCompanyFragmentBindingImpl.OnClickListenerImpl registerCompanyViewModelSignInAndroidViewViewOnClickListener = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowsProgressBoolean1 = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelShowsProgressBoolean1ViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                // With a null view model the LiveData stays null, and registering null in slot 0
                // replaces whatever LiveData that slot observed before.
                if (registerCompanyViewModel != null) {
                    // read viewModel.showsProgress
                    viewModelShowsProgress = registerCompanyViewModel.getShowsProgress();
                }
                updateLiveDataRegistration(0, viewModelShowsProgress);


                // safeUnbox turns a null Boolean into false. So with no value or no view model,
                // progress counts as off: fields enabled and bar GONE.
                if (viewModelShowsProgress != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showsProgress.getValue())
                    viewModelShowsProgressBooleanBox12 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowsProgress.getValue());
                }


                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelShowsProgressBooleanBox12) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                // The enabled state is the inverse of showsProgress. For example, true gives
                // disabled fields and button and a VISIBLE bar; false gives enabled ones and a
                // GONE bar.
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowsProgressBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowsProgressBooleanBox12);

                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showsProgress.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowsProgressBoolean1 = !androidxDatabindingViewDataBindingSafeUnboxViewModelShowsProgressBoolean1;

                // read android.view.View.VISIBLE : android.view.View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowsProgressBoolean1ViewGONEViewVISIBLE = // android.view.View.VISIBLE : android.view.View.GONE
                                ((viewModelShowsProgressBooleanBox12) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            if ((dirtyFlags & 0x32L) != 0) {

                        if (registerCompanyViewModel != null) {
                            // read viewModel.uid
                            viewModelUid = registerCompanyViewModel.getUid();
                        }
                        // Slot 1 follows the same register-then-read steps as slot 0; with no view
                        // model viewModelUidGet stays null.
                        updateLiveDataRegistration(1, viewModelUid);


                        if (viewModelUid != null) {
                            // read viewModel.uid.getValue()
                            viewModelUidGet = viewModelUid.getValue();
                        }
            }


            if ((dirtyFlags & 0x34L) != 0) {
                        if (registerCompanyViewModel != null) {
                            // read viewModel.pass
                            viewModelPass = registerCompanyViewModel.getPass();
                        }
                        updateLiveDataRegistration(2, viewModelPass);


                        if (viewModelPass != null) {
                            // read viewModel.pass.getValue()
                            viewModelPassGet = viewModelPass.getValue();
                        }
            }


            // Only a view model change or a full invalidate (mask 0x30) rebuilds the click
            // listener; LiveData changes never touch it.
            if ((dirtyFlags & 0x30L) != 0) {



                        if (registerCompanyViewModel != null) {
                            // read (viewModel)::signIn

                                    if (this.mSignInClickListener == null) {
                                        this.mSignInClickListener = new jp.cytaro.firenze.databinding.RegistarCompanyFragmentBindingImpl.OnClickListenerImpl();
                                    }
                                    // A single listener instance is reused and only its target is
                                    // swapped. If the view model is null this stays null, so the
                                    // button later gets a null listener.
                                    registerCompanyViewModelSignInAndroidViewViewOnClickListener = this.mSignInClickListener.setValue(registerCompanyViewModel);

                        }
            }


            if ((dirtyFlags & 0x38L) != 0) {

                        if (registerCompanyViewModel != null) {
                            // read viewModel.company
                            viewModelCompany = registerCompanyViewModel.getCompany();
                        }
                        updateLiveDataRegistration(3, viewModelCompany);


                        if (viewModelCompany != null) {
                            // read viewModel.company.getValue()
                            viewModelCompanyGet = viewModelCompany.getValue();
                        }
            }
        }

        // Writes come after all reads. Each one uses the same mask that computed its value, so the
        // defaults (null, false, 0) are never written for values that were not read.
        if ((dirtyFlags & 0x31L) != 0) {

            this.etAccountId.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelShowsProgressBoolean1);
            this.etCompanyId.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelShowsProgressBoolean1);
            this.etPassword.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelShowsProgressBoolean1);
            this.ibAdd.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelShowsProgressBoolean1);
            this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShowsProgressBoolean1ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccountId, viewModelUidGet);
        }
        // Only the invalidate bit attaches the watchers, so they are set on the first bind. They
        // need no reattaching on view model swaps because they read mRegisterCompanyViewModel each
        // time they fire.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccountId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountIdTextWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCompanyId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, companyIdTextWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordTextWatcher);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCompanyId, viewModelCompanyGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPassGet);
        }
        // A null listener here removes click handling when there is no view model.
        if ((dirtyFlags & 0x30L) != 0) {

            this.ibAdd.setOnClickListener(registerCompanyViewModelSignInAndroidViewViewOnClickListener);
        }
    } // end of executeBindings()

    /* flag mapping
        flag 0 (0x1L): viewModel.showsProgress
        flag 1 (0x2L): viewModel.uid
        flag 2 (0x4L): viewModel.pass
        flag 3 (0x8L): viewModel.company
        flag 4 (0x10L): registerCompanyViewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private RegisterCompanyViewModel value;
        /**
         * Returns this only for a non-null view model; null gives null, so the caller clears the
         * button's listener instead of one that would dereference null.
         */
        public OnClickListenerImpl setValue(RegisterCompanyViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to signIn on whichever view model was last set.
            this.value.signIn(arg0); 
        }
    }
    /**
     * Reads the account field's current text and stores it in uid. That store fires
     * onChangeViewModelUid, whose rebind writes the same text back to the field. It does nothing
     * when the view model or its uid LiveData is null.
     */
    private InverseBindingListener accountIdTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.uid.getValue()
            //         is viewModel.uid.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccountId);
            jp.cytaro.firenze.register_company.RegisterCompanyViewModel viewModel = mRegisterCompanyViewModel;
            // viewModel != null
            boolean viewModelUidJavaLangObjectNull = (viewModel) != (null);
            if (viewModelUidJavaLangObjectNull) {
                // viewModel.uid
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUid = viewModel.getUid();

                if (viewModelUid != null) {
                    viewModelUid.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same as the account watcher but for the company field and company LiveData, setting bit 0x8
     * on the way back.
     */
    private InverseBindingListener companyIdTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.company.getValue()
            //         is viewModel.company.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCompanyId);
            jp.cytaro.firenze.register_company.RegisterCompanyViewModel viewModel = mRegisterCompanyViewModel;
            // viewModel != null
            boolean viewModelCompanyJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCompanyJavaLangObjectNull) {
                // viewModel.company
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCompany = viewModel.getCompany();

                if (viewModelCompany != null) {
                    viewModelCompany.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same as the account watcher but for the password field and pass LiveData, setting bit 0x4 on
     * the way back.
     */
    private InverseBindingListener passwordTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pass.getValue()
            //         is viewModel.pass.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            jp.cytaro.firenze.register_company.RegisterCompanyViewModel viewModel = mRegisterCompanyViewModel;
            // viewModel != null
            boolean viewModelPassJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPassJavaLangObjectNull) {
                // viewModel.pass
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPass = viewModel.getPass();

                if (viewModelPass != null) {
                    viewModelPass.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
}
