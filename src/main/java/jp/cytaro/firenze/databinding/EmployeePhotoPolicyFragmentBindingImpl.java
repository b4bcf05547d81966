/*
 * Binds the photo policy screen's views to a shared view model and a screen view model. It tracks
 * pending work as bits in mDirtyFlags. Setters and LiveData callbacks OR bits into that mask and
 * ask for a rebind. executeBindings then takes and clears the mask under the lock, and reads only
 * the LiveData whose bits are set. It pushes tints, logo visibility and the logo image into the
 * views. A click on the close button reaches the view model's close() through callback id 1.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

public class EmployeePhotoPolicyFragmentBindingImpl extends EmployeePhotoPolicyFragmentBinding implements jp.cytaro.firenze.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression get fixed slots 5–9 in the bindings array.
        // Slots 0–4 are found by tag during mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.layoutDummy, 6);
        sViewsWithIds.put(R.id.layoutHeader, 7);
        sViewsWithIds.put(R.id.layoutBody, 8);
        sViewsWithIds.put(R.id.wvPolicy, 9);
    }
    // views
    @NonNull
    private final android.view.View mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public EmployeePhotoPolicyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 10 entries, matching indices 0–9 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EmployeePhotoPolicyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData fields, matching onFieldChange cases 0–4 and the
        // registration ids used in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[5]
            , (android.webkit.WebView) bindings[9]
            );
        // Clears the tags that were only needed to locate these views during mapping.
        this.ibClose.setTag(null);
        this.ivCompanyLogo.setTag(null);
        this.layoutCompany.setTag(null);
        // This view has no id, so it is held privately rather than as a base-class field; the
        // footer tint is bound to it.
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 1);
        // Forces a first pass in which the click listener is set and every LiveData is read and
        // registered.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 alone is enough because every group mask in executeBindings
                // (0xa1, 0xa2, 0xa4, 0xe8, 0xb0) contains bit 0x80, so all bindings run.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending. This includes the all-ones initial value, which
            // is seen before invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 and 29 are the same ids passed to notifyPropertyChanged below. Any other id returns
        // false, telling the caller this layout has no such variable.
        if (17 == variableId) {
            setSharedViewModel((jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel) variable);
        }
        else if (29 == variableId) {
            setViewModel((jp.cytaro.firenze.employeeidcard.EmployeePhotoPolicyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSharedViewModel(@Nullable jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel SharedViewModel) {
        this.mSharedViewModel = SharedViewModel;
        synchronized(this) {
            // Bit 0x20 is in all four sharedViewModel masks, so a new shared model rereads and
            // re-registers all five LiveData fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setViewModel(@Nullable jp.cytaro.firenze.employeeidcard.EmployeePhotoPolicyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 appears only in mask 0xe8, so a new viewModel re-runs just the logo image
            // binding, which takes viewModel as an argument.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings; returning
        // true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSharedViewModelCloseButtonTint((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeSharedViewModelFooterTint((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeSharedViewModelHasLogo((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSharedViewModelLogoURL((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeSharedViewModelHeaderTint((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSharedViewModelCloseButtonTint(androidx.lifecycle.LiveData<java.lang.Integer> SharedViewModelCloseButtonTint, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and sets no bit. The four
        // handlers below follow the same pattern with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedViewModelFooterTint(androidx.lifecycle.LiveData<java.lang.Integer> SharedViewModelFooterTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedViewModelHasLogo(androidx.lifecycle.LiveData<java.lang.Boolean> SharedViewModelHasLogo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedViewModelLogoURL(androidx.lifecycle.LiveData<java.lang.String> SharedViewModelLogoURL, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedViewModelHeaderTint(androidx.lifecycle.LiveData<java.lang.Integer> SharedViewModelHeaderTint, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so that a change arriving mid-pass sets fresh bits
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view models are read once so a concurrent setter cannot swap them partway through
        // the pass.
        jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel sharedViewModel = mSharedViewModel;
        jp.cytaro.firenze.employeeidcard.EmployeePhotoPolicyViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> sharedViewModelCloseButtonTint = null;
        java.lang.Integer sharedViewModelHeaderTintLiveDataValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> sharedViewModelHeaderTint = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> sharedViewModelHasLogo = null;
        int sharedViewModelHasLogoViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> sharedViewModelLogoURL = null;
        androidx.lifecycle.LiveData<java.lang.Integer> sharedViewModelFooterTint = null;
        java.lang.Integer sharedViewModelFooterTintLiveDataValue = null;
        java.lang.String sharedViewModelLogoURLLiveDataValue = null;
        java.lang.Integer sharedViewModelCloseButtonTintLiveDataValue = null;
        java.lang.Boolean sharedViewModelHasLogoLiveDataValue = null;

        // 0xff covers bits 0–7; the hasLogo bits 0x100 and 0x200 are only ever set on the local
        // copy.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: a footerTint change sets only 0x2; 0x2 & 0xa1 is 0, so this block is
            // skipped and only the 0xa2 block runs.
            if ((dirtyFlags & 0xa1L) != 0) {
                    // read sharedViewModel != null ? sharedViewModel.closeButtonTint : null
                    sharedViewModelCloseButtonTint = ((sharedViewModel) != null) ? sharedViewModel.getCloseButtonTint() : null;

                    // Re-registration moves the observer to the current LiveData, or drops it when
                    // null, so later changes reach onFieldChange case 0.
                    updateLiveDataRegistration(0, sharedViewModelCloseButtonTint);


                    if (sharedViewModelCloseButtonTint != null) {
                        // read sharedViewModel.closeButtonTint.getValue()
                        sharedViewModelCloseButtonTintLiveDataValue = sharedViewModelCloseButtonTint.getValue();
                    }
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                    // read sharedViewModel != null ? sharedViewModel.footerTint : null
                    sharedViewModelFooterTint = ((sharedViewModel) != null) ? sharedViewModel.getFooterTint() : null;

                    updateLiveDataRegistration(1, sharedViewModelFooterTint);


                    if (sharedViewModelFooterTint != null) {
                        // read sharedViewModel.footerTint.getValue()
                        sharedViewModelFooterTintLiveDataValue = sharedViewModelFooterTint.getValue();
                    }
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                    // read sharedViewModel != null ? sharedViewModel.hasLogo : null
                    sharedViewModelHasLogo = ((sharedViewModel) != null) ? sharedViewModel.getHasLogo() : null;

                    updateLiveDataRegistration(2, sharedViewModelHasLogo);


                    if (sharedViewModelHasLogo != null) {
                        // read sharedViewModel.hasLogo.getValue()
                        sharedViewModelHasLogoLiveDataValue = sharedViewModelHasLogo.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(sharedViewModel.hasLogo.getValue())
                    sharedViewModelHasLogoLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(sharedViewModelHasLogoLiveDataValue);
                if((dirtyFlags & 0xa4L) != 0) {
                    if(sharedViewModelHasLogoLiveDataValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read (ViewDataBinding.safeUnbox(sharedViewModel.hasLogo.getValue())) ? (View.VISIBLE) : (View.INVISIBLE)
                    sharedViewModelHasLogoViewVISIBLEViewINVISIBLE = ((sharedViewModelHasLogoLiveDataValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // This mask includes viewModel's bit 0x40 because the image binder below receives
            // viewModel.
            if ((dirtyFlags & 0xe8L) != 0) {
                    // read sharedViewModel != null ? sharedViewModel.logoURL : null
                    sharedViewModelLogoURL = ((sharedViewModel) != null) ? sharedViewModel.getLogoURL() : null;

                    updateLiveDataRegistration(3, sharedViewModelLogoURL);


                    if (sharedViewModelLogoURL != null) {
                        // read sharedViewModel.logoURL.getValue()
                        sharedViewModelLogoURLLiveDataValue = sharedViewModelLogoURL.getValue();
                    }
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                    // read sharedViewModel != null ? sharedViewModel.headerTint : null
                    sharedViewModelHeaderTint = ((sharedViewModel) != null) ? sharedViewModel.getHeaderTint() : null;

                    updateLiveDataRegistration(4, sharedViewModelHeaderTint);


                    if (sharedViewModelHeaderTint != null) {
                        // read sharedViewModel.headerTint.getValue()
                        sharedViewModelHeaderTintLiveDataValue = sharedViewModelHeaderTint.getValue();
                    }
            }
        }

        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {

            this.ibClose.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // The tint may be null when the shared model or its LiveData is missing; it is passed
            // to the binder unchanged.
            jp.cytaro.firenze.binding.ImageButtonBinderKt.setVectorDrawableTint(this.ibClose, sharedViewModelCloseButtonTintLiveDataValue);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            this.ivCompanyLogo.setVisibility(sharedViewModelHasLogoViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xe8L) != 0) {

            // Visibility (0xa4) and image loading (0xe8) are separate blocks, so a URL change does
            // not recompute visibility and a hasLogo change does not reload the image.
            jp.cytaro.firenze.binding.ImageViewBinderKt.setPicassoImage(this.ivCompanyLogo, sharedViewModelLogoURLLiveDataValue, viewModel, false);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            jp.cytaro.firenze.binding.ViewBinderKt.setBackgroundTint(this.layoutCompany, sharedViewModelHeaderTintLiveDataValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            jp.cytaro.firenze.binding.ViewBinderKt.setBackgroundTint(this.mboundView4, sharedViewModelFooterTintLiveDataValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.cytaro.firenze.employeeidcard.EmployeePhotoPolicyViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click before setViewModel, or after it is set to null, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.close();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sharedViewModel.closeButtonTint
        flag 1 (0x2L): sharedViewModel.footerTint
        flag 2 (0x4L): sharedViewModel.hasLogo
        flag 3 (0x8L): sharedViewModel.logoURL
        flag 4 (0x10L): sharedViewModel.headerTint
        flag 5 (0x20L): sharedViewModel
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): full rebind
        flag 8 (0x100L): sharedViewModel.hasLogo is false
        flag 9 (0x200L): sharedViewModel.hasLogo is true
    flag mapping end*/
}
