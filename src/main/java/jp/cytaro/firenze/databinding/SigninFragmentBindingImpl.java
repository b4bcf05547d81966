/*
 * Binds the sign-in layout to a SignInViewModel held as the login variable. Its uid, company and
 * pass LiveData values stay in two-way sync with three text fields, and its showsProgress value
 * drives the progress bar and the enabled state of the inputs. setLogin and the four LiveData
 * observers never touch views themselves: they set bits in mDirtyFlags and ask for a rebind, and
 * executeBindings later snapshots those bits and updates only the views whose group is dirty. Text
 * typed into a field flows back through one of three InverseBindingListener fields into the same
 * LiveData, which marks its bit dirty again. The two button listeners are created once and reused
 * across passes.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public class SigninFragmentBindingImpl extends SigninFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the four views listed here are found by id, and they fill binding slots 7 to 10.
        // The root ScrollView takes slot 0 and the six bound views take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sign_in_fragment_layout, 7);
        sViewsWithIds.put(R.id.sign_in_logo, 8);
        sViewsWithIds.put(R.id.layout_password, 9);
        sViewsWithIds.put(R.id.linkTextView, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private OnClickListenerImpl mLoginInquiryAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mLoginSignInAndroidViewViewOnClickListener;

    public SigninFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array, one slot per index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SigninFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local fields this binding can observe: uid, company, showsProgress
        // and pass. executeBindings registers them as slots 0 to 3.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[2]
            , (jp.cytaro.firenze.ui.ValvaTorAutoCompleteEditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.Button) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        this.etAccountId.setTag(null);
        this.etCompanyId.setTag(null);
        this.etPassword.setTag(null);
        this.ibInquiry.setTag(null);
        this.ibLogin.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones starting value of mDirtyFlags, so the first pass
        // starts from a known full invalidation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, but every group mask (0x31, 0x32, 0x34, 0x38, 0x30)
                // contains it, so a full invalidation rebinds everything. It is also the only bit
                // that installs the text watchers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters and observers use, so a bit set on another
            // thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the same id setLogin passes to notifyPropertyChanged. For any other id nothing is
        // stored, and false tells the caller this layout has no such variable.
        if (8 == variableId) {
            setLogin((jp.cytaro.firenze.signin.SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogin(@Nullable jp.cytaro.firenze.signin.SignInViewModel Login) {
        // The field is assigned before the flag is set, so any pass started by requestRebind reads
        // the new model.
        this.mLogin = Login;
        synchronized(this) {
            // 0x10 appears in every group mask, so a new model rereads all four LiveData values
            // and rebuilds both click listeners. The text watchers stay as they were, because they
            // need 0x20.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 uid, 1 company, 2
        // showsProgress, 3 pass. An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginUid((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLoginCompany((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLoginShowsProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeLoginPass((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginUid(androidx.lifecycle.MutableLiveData<java.lang.String> Login, int fieldId) {
        // Only a fieldId of 0 marks bit 0x1 dirty and returns true. The company, showsProgress and
        // pass handlers follow the same pattern with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginCompany(androidx.lifecycle.MutableLiveData<java.lang.String> Login, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginShowsProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Login, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginPass(androidx.lifecycle.MutableLiveData<java.lang.String> Login, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginUidGetValue = null;
        java.lang.String loginCompanyGetValue = null;
        // The model is read once, so the whole pass works with a single model even if setLogin
        // runs meanwhile.
        jp.cytaro.firenze.signin.SignInViewModel login = mLogin;
        int progressBarVisibility = 0;
        boolean ibLoginEnabled = false;
        java.lang.String loginPassGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> loginUid = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> loginCompany = null;
        OnClickListenerImpl1 loginSignInAndroidViewViewOnClickListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> loginShowsProgress = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> loginPass = null;
        boolean etCompanyIdEnabled = false;
        OnClickListenerImpl loginInquiryAndroidViewViewOnClickListener = null;
        boolean etPasswordEnabled = false;
        boolean etAccountIdEnabled = false;

        // 0x3f covers bits 0 to 5. When none is set, every local keeps its default, and each apply
        // step below is skipped too, since all their masks lie inside 0x3f.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a change to the uid LiveData alone gives 0x1, and 0x1 & 0x31 is nonzero. So
            // only this read and the account field's setText run; the other groups are skipped.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read login.uid
                    loginUid = login != null ? login.getUid() : null;
                    // Points observer slot 0 at the model's current uid LiveData, so later changes
                    // arrive as onFieldChange(0, ...). With a null model the value stays null, and
                    // setText receives null.
                    updateLiveDataRegistration(0, loginUid);


                    if (loginUid != null) {
                        // read login.uid.getValue()
                        loginUidGetValue = loginUid.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // read login.company
                    loginCompany = login != null ? login.getCompany() : null;
                    updateLiveDataRegistration(1, loginCompany);


                    if (loginCompany != null) {
                        // read login.company.getValue()
                        loginCompanyGetValue = loginCompany.getValue();
                    }
            }
            // Example: with showsProgress true, the progress bar becomes VISIBLE, and the three
            // fields and the login button become disabled. The inquiry button is not touched by
            // this group.
            if ((dirtyFlags & 0x34L) != 0) {
                    // read login.showsProgress
                    loginShowsProgress = login != null ? login.getShowsProgress() : null;
                    updateLiveDataRegistration(2, loginShowsProgress);


                    // read login.showsProgress.getValue()
                    boolean loginShowsProgressGetValue = false;
                    if (loginShowsProgress != null) {
                        // safeUnbox turns a null Boolean into false, so a missing value hides the
                        // progress bar and leaves the inputs enabled.
                        loginShowsProgressGetValue = ViewDataBinding.safeUnbox(loginShowsProgress.getValue());
                    }
                if((dirtyFlags & 0x34L) != 0) {
                    if(loginShowsProgressGetValue) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read !login.showsProgress.getValue()
                    ibLoginEnabled = !loginShowsProgressGetValue;
                    // read login.showsProgress.getValue() ? View.VISIBLE : View.GONE
                    progressBarVisibility = ((loginShowsProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read !login.showsProgress.getValue()
                    etAccountIdEnabled = !loginShowsProgressGetValue;
                    // read !login.showsProgress.getValue()
                    etCompanyIdEnabled = !loginShowsProgressGetValue;
                    // read !login.showsProgress.getValue()
                    etPasswordEnabled = !loginShowsProgressGetValue;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                // With a null model both listener locals stay null, so the apply step below
                // removes click handling from both buttons.
                if (login != null) {
                    // read (login) -> login::inquiry
                    loginInquiryAndroidViewViewOnClickListener = ((mLoginInquiryAndroidViewViewOnClickListener == null) ? (mLoginInquiryAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mLoginInquiryAndroidViewViewOnClickListener).setValue(login);
                    // read (login) -> login::signIn
                    loginSignInAndroidViewViewOnClickListener = ((mLoginSignInAndroidViewViewOnClickListener == null) ? (mLoginSignInAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mLoginSignInAndroidViewViewOnClickListener).setValue(login);
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    // read login.pass
                    loginPass = login != null ? login.getPass() : null;
                    updateLiveDataRegistration(3, loginPass);


                    if (loginPass != null) {
                        // read login.pass.getValue()
                        loginPassGetValue = loginPass.getValue();
                    }
            }
        }
        // Enabled states and progress visibility share group 0x34, so they always change together.
        if ((dirtyFlags & 0x34L) != 0) {

            this.etAccountId.setEnabled(etAccountIdEnabled);
            this.etCompanyId.setEnabled(etCompanyIdEnabled);
            this.etPassword.setEnabled(etPasswordEnabled);
            this.ibLogin.setEnabled(ibLoginEnabled);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccountId, loginUidGetValue);
        }
        // Runs only when bit 0x20 is set, that is after invalidateAll. Each watcher calls the
        // matching inverse listener on every edit, so typed text reaches the model.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccountId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountIdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCompanyId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCompanyIdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCompanyId, loginCompanyGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, loginPassGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The same listener instances are passed on each pass; setValue has only changed which
            // model they call.
            this.ibInquiry.setOnClickListener(loginInquiryAndroidViewViewOnClickListener);
            this.ibLogin.setOnClickListener(loginSignInAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private jp.cytaro.firenze.signin.SignInViewModel value;
        /**
         * Returns null for a null model, so the binding attaches no click listener in that case.
         * Otherwise onClick forwards the clicked view to the stored model's inquiry method.
         */
        public OnClickListenerImpl setValue(jp.cytaro.firenze.signin.SignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.inquiry(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private jp.cytaro.firenze.signin.SignInViewModel value;
        /**
         * Same pattern as the inquiry listener, but onClick forwards the clicked view to signIn on
         * the stored model.
         */
        public OnClickListenerImpl1 setValue(jp.cytaro.firenze.signin.SignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.signIn(arg0); 
        }
    }
    /**
     * Copies the account field's current text into login.uid. That setValue marks bit 0x1 dirty
     * through onFieldChange, so the next pass sets the field from the model again.
     */
    private InverseBindingListener etAccountIdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.uid.getValue()
            //         is login.uid.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccountId);
            // login.uid != null
            boolean loginUidJavaLangObjectNull = false;
            // login
            jp.cytaro.firenze.signin.SignInViewModel login = mLogin;
            // login.uid
            androidx.lifecycle.MutableLiveData<java.lang.String> loginUid = null;
            // login != null
            boolean loginJavaLangObjectNull = false;



            loginJavaLangObjectNull = (login) != (null);
            // If the model or its uid LiveData is null, the typed text is dropped and the model is
            // left unchanged.
            if (loginJavaLangObjectNull) {


                loginUid = login.getUid();

                loginUidJavaLangObjectNull = (loginUid) != (null);
                if (loginUidJavaLangObjectNull) {




                    loginUid.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same flow as the account field, for the company field and login.company; its follow-up
     * rebind is marked by bit 0x2.
     */
    private InverseBindingListener etCompanyIdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.company.getValue()
            //         is login.company.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCompanyId);
            // login.company != null
            boolean loginCompanyJavaLangObjectNull = false;
            // login.company
            androidx.lifecycle.MutableLiveData<java.lang.String> loginCompany = null;
            // login != null
            boolean loginJavaLangObjectNull = false;
            // login
            jp.cytaro.firenze.signin.SignInViewModel login = mLogin;



            loginJavaLangObjectNull = (login) != (null);
            if (loginJavaLangObjectNull) {


                loginCompany = login.getCompany();

                loginCompanyJavaLangObjectNull = (loginCompany) != (null);
                if (loginCompanyJavaLangObjectNull) {




                    loginCompany.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same flow as the account field, for the password field and login.pass; its follow-up rebind
     * is marked by bit 0x8.
     */
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.pass.getValue()
            //         is login.pass.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // login
            jp.cytaro.firenze.signin.SignInViewModel login = mLogin;
            // login.pass
            androidx.lifecycle.MutableLiveData<java.lang.String> loginPass = null;
            // login != null
            boolean loginJavaLangObjectNull = false;
            // login.pass != null
            boolean loginPassJavaLangObjectNull = false;



            loginJavaLangObjectNull = (login) != (null);
            if (loginJavaLangObjectNull) {


                loginPass = login.getPass();

                loginPassJavaLangObjectNull = (loginPass) != (null);
                if (loginPassJavaLangObjectNull) {




                    loginPass.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): login.uid
        flag 1 (0x2L): login.company
        flag 2 (0x4L): login.showsProgress
        flag 3 (0x8L): login.pass
        flag 4 (0x10L): login
        flag 5 (0x20L): null (text watchers)
        flags 6-9 (0x40L-0x200L): branches of login.showsProgress.getValue()
    flag mapping end*/
}
