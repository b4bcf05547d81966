/*
 * Binds one layout's views to two view models. The first supplies the selected photo, its status,
 * the policy switch, a progress flag and whether applying is allowed. The second supplies tints
 * and the logo. Each observed LiveData has a local field id from 0 to 9, and a change to one sets
 * its bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits,
 * re-reads only the affected values and pushes them to the views. Clicks on four views come back
 * through _internalCallbackOnClick, and the switch writes its checked state back through an
 * inverse listener.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.BR;
import jp.cytaro.firenze.R;
import jp.cytaro.firenze.binding.ImageButtonBinderKt;
import jp.cytaro.firenze.binding.ImageViewBinderKt;
import jp.cytaro.firenze.binding.ViewBinderKt;

/**
 * Implements the click listener interface so that each of the four click callbacks, each built
 * with its own source id, lands in _internalCallbackOnClick.
 */
public class EmployeePhotoRegistFragmentBindingImpl extends EmployeePhotoRegistFragmentBinding implements jp.cytaro.firenze.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No layouts are included, so mapBindings receives null for them.
        sIncludes = null;
        // These views carry an id but no bound expression. They fill slots 12 to 17 of the
        // bindings array, after the bound views in slots 0 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 12);
        sViewsWithIds.put(R.id.layoutDummy, 13);
        sViewsWithIds.put(R.id.layoutHeader, 14);
        sViewsWithIds.put(R.id.layoutBody, 15);
        sViewsWithIds.put(R.id.tvHeadDescription, 16);
        sViewsWithIds.put(R.id.tvDescription, 17);
    }
    // views
    @NonNull
    private final android.view.View mboundView10;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * mCallback6 to mCallback9 carry source ids 1 to 4 in that order. The ids, not the field
     * names, choose the branch in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback7;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener swAcceptandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the switch's checked state changes from the view side. With no view model, or
        // with a null acceptPolicy, the new state is dropped. Otherwise it is set on the
        // MutableLiveData, which this binding also observes as local field 8.
        @Override
        public void onChange() {
            // Writes the switch state back into viewModel.acceptPolicy
            boolean callbackArg_0 = swAccept.isChecked();
            // localize variables for thread safety
            jp.cytaro.firenze.employeeidcard.EmployeePhotoRegistViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.acceptPolicy
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAcceptPolicy = null;
    
    
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
    
    
                viewModelAcceptPolicy = viewModel.getAcceptPolicy();
    
                if (viewModelAcceptPolicy != null) {
                    viewModelAcceptPolicy.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Pending-change bits, read and written only inside synchronized(this). Bits 0x1 to 0x200
     * follow local field ids 0 to 9 (bit = 1 << id). 0x400 marks a new shared model, 0x800 a new
     * view model and 0x1000 a full rebind. Starting at -1 makes every bit pending until
     * invalidateAll in the constructor narrows it to 0x1000.
     */
    private long mDirtyFlags = -1L;

    public EmployeePhotoRegistFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array: slots 0 to 11 hold bound views, and slots 12 to 17
        // hold the id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private EmployeePhotoRegistFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of LiveData local fields. It matches cases 0 to 9 in onFieldChange and
        // the ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 10
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[12]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Each bound view's tag is cleared here, and setRootTag below then ties the root view to
        // this binding.
        this.btApply.setTag(null);
        this.ibClose.setTag(null);
        this.ivCompanyLogo.setTag(null);
        this.ivIDPhoto.setTag(null);
        this.layoutCompany.setTag(null);
        // bindings[10] has no typed field in the base class, so it is kept here as a plain View.
        // Only its background tint is bound.
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        this.swAccept.setTag(null);
        this.tvChoose.setTag(null);
        this.tvPolicyLink.setTag(null);
        this.tvReject.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 1);
        mCallback9 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 4);
        mCallback8 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 3);
        mCallback7 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 2);
        // Must come after the callbacks are built, because the first executeBindings pass attaches
        // mCallback6 to mCallback9 to their views. Until that pass runs, no view reacts to clicks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x1000 alone is enough because every update block's
                // mask includes it, so the next pass refreshes all views and also attaches the
                // listeners, which only a 0x1000 pass does.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including LiveData changes that have not yet been
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 and 29 are the only variable ids handled, the same ids the setters pass to
        // notifyPropertyChanged. Any other id changes nothing and returns false.
        if (17 == variableId) {
            setSharedViewModel((jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel) variable);
        }
        else if (29 == variableId) {
            setViewModel((jp.cytaro.firenze.employeeidcard.EmployeePhotoRegistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSharedViewModel(@Nullable jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel SharedViewModel) {
        // The model is assigned before the dirty bit is set, so the pass started by requestRebind
        // reads the new model. Bit 0x400 selects every block that reads the shared model, and
        // there the LiveData registrations move to the new model's LiveData.
        this.mSharedViewModel = SharedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(17);

        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.cytaro.firenze.employeeidcard.EmployeePhotoRegistViewModel ViewModel) {
        // Bit 0x800 reaches every view-model block. It also reaches the logo image block, because
        // the logo adapter receives the view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(29);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a local field id back to its handler. Each cast relies on that id being registered
        // with one fixed LiveData type in executeBindings. Returning true tells the base class
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSharedViewModelCloseButtonTint((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedPhotoUri((androidx.lifecycle.LiveData<android.net.Uri>) object, fieldId);
            case 2 :
                return onChangeViewModelApplyEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSharedViewModelHeaderTint((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelPhotoStatus((androidx.lifecycle.LiveData<jp.cytaro.firenze.entities.EmployeePhotoStatusType>) object, fieldId);
            case 5 :
                return onChangeViewModelIsProgressVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeSharedViewModelFooterTint((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeSharedViewModelHasLogo((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelAcceptPolicy((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeSharedViewModelLogoURL((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            default:
                return false;
        }
    }
    /**
     * Every handler below has this shape and differs only in its bit: 0x1 here, then 0x2, 0x4 and
     * so on, up to 0x200 for logoURL.
     */
    private boolean onChangeSharedViewModelCloseButtonTint(androidx.lifecycle.LiveData<java.lang.Integer> SharedViewModelCloseButtonTint, int fieldId) {
        // Only BR._all is handled. The bit is set under the lock because a change can arrive while
        // executeBindings is swapping mDirtyFlags.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedPhotoUri(androidx.lifecycle.LiveData<android.net.Uri> ViewModelSelectedPhotoUri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelApplyEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelApplyEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedViewModelHeaderTint(androidx.lifecycle.LiveData<java.lang.Integer> SharedViewModelHeaderTint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhotoStatus(androidx.lifecycle.LiveData<jp.cytaro.firenze.entities.EmployeePhotoStatusType> ViewModelPhotoStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsProgressVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsProgressVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedViewModelFooterTint(androidx.lifecycle.LiveData<java.lang.Integer> SharedViewModelFooterTint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedViewModelHasLogo(androidx.lifecycle.LiveData<java.lang.Boolean> SharedViewModelHasLogo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAcceptPolicy(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAcceptPolicy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedViewModelLogoURL(androidx.lifecycle.LiveData<java.lang.String> SharedViewModelLogoURL, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots the bits and clears them under the lock. A change that lands during this
            // pass then sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or false, so a missing model or LiveData yields null, which
        // safeUnbox turns into false. The result is a disabled apply button, an unchecked switch,
        // an INVISIBLE logo, and a progress bar and reject label that are GONE.
        androidx.lifecycle.LiveData<android.net.Uri> viewModelSelectedPhotoUri = null;
        java.lang.Boolean viewModelApplyEnabledGetValue = null;
        boolean safeUnboxViewModelApplyEnabledGetValue = false;
        java.lang.Integer sharedViewModelHeaderTintGetValue = null;
        jp.cytaro.firenze.entities.EmployeePhotoStatusType viewModelPhotoStatusGetValue = null;
        boolean safeUnboxViewModelIsProgressVisibleGetValue = false;
        java.lang.Integer sharedViewModelFooterTintGetValue = null;
        java.lang.Boolean sharedViewModelHasLogoGetValue = null;
        boolean safeUnboxSharedViewModelHasLogoGetValue = false;
        boolean viewModelPhotoStatusGetValueEqualsREJECTED = false;
        java.lang.String sharedViewModelLogoURLGetValue = null;
        java.lang.Boolean viewModelAcceptPolicyGetValue = null;
        androidx.lifecycle.LiveData<jp.cytaro.firenze.entities.EmployeePhotoStatusType> viewModelPhotoStatus = null;
        androidx.lifecycle.LiveData<java.lang.Integer> sharedViewModelHeaderTint = null;
        androidx.lifecycle.LiveData<java.lang.Integer> sharedViewModelFooterTint = null;
        jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel sharedViewModel = mSharedViewModel;
        java.lang.Integer sharedViewModelCloseButtonTintGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> sharedViewModelCloseButtonTint = null;
        int viewModelPhotoStatusGetValueEqualsREJECTEDViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsProgressVisible = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelApplyEnabled = null;
        int viewModelIsProgressVisibleGetValueViewVISIBLEViewGONE = 0;
        boolean safeUnboxViewModelAcceptPolicyGetValue = false;
        android.net.Uri viewModelSelectedPhotoUriGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> sharedViewModelHasLogo = null;
        androidx.lifecycle.LiveData<java.lang.String> sharedViewModelLogoURL = null;
        int sharedViewModelHasLogoGetValueViewVISIBLEInt0ViewINVISIBLEInt4 = 0;
        jp.cytaro.firenze.employeeidcard.EmployeePhotoRegistViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAcceptPolicy = null;
        java.lang.Boolean viewModelIsProgressVisibleGetValue = null;

        // First batch: the blocks that read the shared model. 0x1ec9 is the union of their masks
        // (0x1401, 0x1408, 0x1440, 0x1480, 0x1e00), so the batch is skipped when none of them is
        // dirty.
        if ((dirtyFlags & 0x1ec9L) != 0) {


            // Each block's mask is its field bit plus 0x400 for a new shared model and 0x1000 for
            // a full rebind. Here 0x1401 stands for closeButtonTint, field 0.
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (sharedViewModel != null) {
                        // read sharedViewModel.closeButtonTint
                        sharedViewModelCloseButtonTint = sharedViewModel.getCloseButtonTint();
                    }
                    // Re-registers field 0 on whichever LiveData is now current, so later changes
                    // to it reach onFieldChange. This runs even when the model is null, and then
                    // null is passed.
                    updateLiveDataRegistration(0, sharedViewModelCloseButtonTint);


                    if (sharedViewModelCloseButtonTint != null) {
                        // read sharedViewModel.closeButtonTint.getValue()
                        sharedViewModelCloseButtonTintGetValue = sharedViewModelCloseButtonTint.getValue();
                    }
            }
            if ((dirtyFlags & 0x1408L) != 0) {

                    if (sharedViewModel != null) {
                        // read sharedViewModel.headerTint
                        sharedViewModelHeaderTint = sharedViewModel.getHeaderTint();
                    }
                    updateLiveDataRegistration(3, sharedViewModelHeaderTint);


                    if (sharedViewModelHeaderTint != null) {
                        // read sharedViewModel.headerTint.getValue()
                        sharedViewModelHeaderTintGetValue = sharedViewModelHeaderTint.getValue();
                    }
            }
            if ((dirtyFlags & 0x1440L) != 0) {

                    if (sharedViewModel != null) {
                        // read sharedViewModel.footerTint
                        sharedViewModelFooterTint = sharedViewModel.getFooterTint();
                    }
                    updateLiveDataRegistration(6, sharedViewModelFooterTint);


                    if (sharedViewModelFooterTint != null) {
                        // read sharedViewModel.footerTint.getValue()
                        sharedViewModelFooterTintGetValue = sharedViewModelFooterTint.getValue();
                    }
            }
            if ((dirtyFlags & 0x1480L) != 0) {

                    if (sharedViewModel != null) {
                        // read sharedViewModel.hasLogo
                        sharedViewModelHasLogo = sharedViewModel.getHasLogo();
                    }
                    updateLiveDataRegistration(7, sharedViewModelHasLogo);


                    if (sharedViewModelHasLogo != null) {
                        // read sharedViewModel.hasLogo.getValue()
                        sharedViewModelHasLogoGetValue = sharedViewModelHasLogo.getValue();
                    }


                    // read safeUnbox(sharedViewModel.hasLogo.getValue())
                    safeUnboxSharedViewModelHasLogoGetValue = androidx.databinding.ViewDataBinding.safeUnbox(sharedViewModelHasLogoGetValue);
                // The bits 0x10000 and 0x8000 record which hasLogo branch was taken, but only in
                // the local copy. They are never stored back into mDirtyFlags.
                if((dirtyFlags & 0x1480L) != 0) {
                    if(safeUnboxSharedViewModelHasLogoGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read safeUnbox(sharedViewModel.hasLogo.getValue()) ? View.VISIBLE : View.INVISIBLE
                    sharedViewModelHasLogoGetValueViewVISIBLEInt0ViewINVISIBLEInt4 = ((safeUnboxSharedViewModelHasLogoGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x1e00 also includes 0x800 because the logo image call below passes the view model,
            // so a new view model reloads the logo as well.
            if ((dirtyFlags & 0x1e00L) != 0) {

                    if (sharedViewModel != null) {
                        // read sharedViewModel.logoURL
                        sharedViewModelLogoURL = sharedViewModel.getLogoURL();
                    }
                    updateLiveDataRegistration(9, sharedViewModelLogoURL);


                    if (sharedViewModelLogoURL != null) {
                        // read sharedViewModel.logoURL.getValue()
                        sharedViewModelLogoURLGetValue = sharedViewModelLogoURL.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1f36L) != 0) {


            // Second batch: the view-model blocks, each masked with its field bit plus 0x800 and
            // 0x1000. For example, 0x1802 stands for selectedPhotoUri, field 1. The outer mask
            // 0x1f36 is the union of these masks together with 0x1e00.
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedPhotoUri
                        viewModelSelectedPhotoUri = viewModel.getSelectedPhotoUri();
                    }
                    updateLiveDataRegistration(1, viewModelSelectedPhotoUri);


                    if (viewModelSelectedPhotoUri != null) {
                        // read viewModel.selectedPhotoUri.getValue()
                        viewModelSelectedPhotoUriGetValue = viewModelSelectedPhotoUri.getValue();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.applyEnabled
                        viewModelApplyEnabled = viewModel.getApplyEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelApplyEnabled);


                    if (viewModelApplyEnabled != null) {
                        // read viewModel.applyEnabled.getValue()
                        viewModelApplyEnabledGetValue = viewModelApplyEnabled.getValue();
                    }


                    // read safeUnbox(viewModel.applyEnabled.getValue())
                    safeUnboxViewModelApplyEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelApplyEnabledGetValue);
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photoStatus
                        viewModelPhotoStatus = viewModel.getPhotoStatus();
                    }
                    updateLiveDataRegistration(4, viewModelPhotoStatus);


                    if (viewModelPhotoStatus != null) {
                        // read viewModel.photoStatus.getValue()
                        viewModelPhotoStatusGetValue = viewModelPhotoStatus.getValue();
                    }


                    // read (viewModel.photoStatus.getValue()) == (EmployeePhotoStatusType.REJECTED)
                    viewModelPhotoStatusGetValueEqualsREJECTED = (viewModelPhotoStatusGetValue) == (jp.cytaro.firenze.entities.EmployeePhotoStatusType.REJECTED);
                // The comparison with REJECTED is by reference, which works because enum constants
                // are singletons. A null status compares false, so the reject label becomes GONE.
                if((dirtyFlags & 0x1810L) != 0) {
                    if(viewModelPhotoStatusGetValueEqualsREJECTED) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read (viewModel.photoStatus.getValue()) == (EmployeePhotoStatusType.REJECTED) ? View.VISIBLE : View.GONE
                    viewModelPhotoStatusGetValueEqualsREJECTEDViewVISIBLEViewGONE = ((viewModelPhotoStatusGetValueEqualsREJECTED) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isProgressVisible
                        viewModelIsProgressVisible = viewModel.isProgressVisible();
                    }
                    updateLiveDataRegistration(5, viewModelIsProgressVisible);


                    if (viewModelIsProgressVisible != null) {
                        // read viewModel.isProgressVisible.getValue()
                        viewModelIsProgressVisibleGetValue = viewModelIsProgressVisible.getValue();
                    }


                    // read safeUnbox(viewModel.isProgressVisible.getValue())
                    safeUnboxViewModelIsProgressVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsProgressVisibleGetValue);
                if((dirtyFlags & 0x1820L) != 0) {
                    if(safeUnboxViewModelIsProgressVisibleGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read safeUnbox(viewModel.isProgressVisible.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsProgressVisibleGetValueViewVISIBLEViewGONE = ((safeUnboxViewModelIsProgressVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // acceptPolicy is read here and pushed to the switch below, while the switch's inverse
            // listener writes in the other direction, so the two stay in step.
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.acceptPolicy
                        viewModelAcceptPolicy = viewModel.getAcceptPolicy();
                    }
                    updateLiveDataRegistration(8, viewModelAcceptPolicy);


                    if (viewModelAcceptPolicy != null) {
                        // read viewModel.acceptPolicy.getValue()
                        viewModelAcceptPolicyGetValue = viewModelAcceptPolicy.getValue();
                    }


                    // read safeUnbox(viewModel.acceptPolicy.getValue())
                    safeUnboxViewModelAcceptPolicyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAcceptPolicyGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1804L) != 0) {

            this.btApply.setEnabled(safeUnboxViewModelApplyEnabledGetValue);
        }
        // Listeners depend on no value, so they are attached only on a full rebind (0x1000). A
        // null OnCheckedChangeListener is passed, so only the inverse listener is installed on the
        // switch.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.btApply.setOnClickListener(mCallback9);
            this.ibClose.setOnClickListener(mCallback6);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swAccept, (android.widget.CompoundButton.OnCheckedChangeListener)null, swAcceptandroidCheckedAttrChanged);
            this.tvChoose.setOnClickListener(mCallback7);
            this.tvPolicyLink.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            // The tint Integer is null when the model or its LiveData is absent, and the adapter
            // receives it unchanged.
            ImageButtonBinderKt.setVectorDrawableTint(this.ibClose, sharedViewModelCloseButtonTintGetValue);
        }
        if ((dirtyFlags & 0x1480L) != 0) {

            // INVISIBLE rather than GONE keeps the logo's space in the layout when hasLogo is
            // false or null.
            this.ivCompanyLogo.setVisibility(sharedViewModelHasLogoGetValueViewVISIBLEInt0ViewINVISIBLEInt4);
        }
        if ((dirtyFlags & 0x1e00L) != 0) {

            // Runs on 0x1e00 only, not on hasLogo changes, so the logo's visibility and its image
            // are updated independently.
            ImageViewBinderKt.setPicassoImage(this.ivCompanyLogo, sharedViewModelLogoURLGetValue, viewModel, false);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.ivIDPhoto, viewModelSelectedPhotoUriGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            // The photo background and the reject label both follow photoStatus, so they share one
            // mask.
            ImageViewBinderKt.setEmployeeBackground(this.ivIDPhoto, viewModelPhotoStatusGetValue);
            this.tvReject.setVisibility(viewModelPhotoStatusGetValueEqualsREJECTEDViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1408L) != 0) {

            ViewBinderKt.setBackgroundTint(this.layoutCompany, sharedViewModelHeaderTintGetValue);
        }
        if ((dirtyFlags & 0x1440L) != 0) {

            // mboundView10 takes the footer tint, while layoutCompany above takes the header tint.
            ViewBinderKt.setBackgroundTint(this.mboundView10, sharedViewModelFooterTintGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            this.progressBar.setVisibility(viewModelIsProgressVisibleGetValueViewVISIBLEViewGONE);
        }
        // Worked case: a change to acceptPolicy alone sets 0x100. Since 0x1ec9 & 0x100 is 0, the
        // shared batch is skipped, and of the view updates only this one matches.
        if ((dirtyFlags & 0x1900L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swAccept, safeUnboxViewModelAcceptPolicyGetValue);
        }
    }
    /**
     * Receives every click callback. sourceId 1 comes from ibClose, 2 from tvChoose, 3 from
     * tvPolicyLink and 4 from btApply, as wired in executeBindings. The view model is read once
     * into a local, and a click with no view model bound does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.cytaro.firenze.employeeidcard.EmployeePhotoRegistViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.uploadImage();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showPolicy();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.choosePhoto();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.close();
                }
                break;
            }
        }
    }
}
