/*
 * Connects the image viewer dialog's layout to two view models. It shows the image named by the
 * viewer model's imageURI LiveData, shows or hides a progress bar from its showsProgress LiveData,
 * puts the shared model's expiredTime text in a TextView, and passes close button clicks to the
 * viewer model's onCloseClick. Setters and LiveData change callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object's lock
 * and refreshes only the views whose bits are set. Each LiveData is registered again on every
 * read, so swapping a view model also swaps which LiveData is observed.
 */
package jp.cytaro.firenze.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageViewerDialogFragmentBindingImpl extends ImageViewerDialogFragmentBinding implements jp.cytaro.firenze.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    /**
     * Starts with every bit set, so the binding reports pending work from construction; the
     * constructor's invalidateAll then narrows it to 0x20. The bits used below are 0x1
     * expiredTime, 0x2 imageURI, 0x4 showsProgress, 0x8 viewModel, 0x10 sharedViewModel and 0x20
     * full refresh.
     */
    private long mDirtyFlags = -1L;

    public ImageViewerDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five view slots: 0 the root ConstraintLayout, 1 the close button, 2 the
        // progress bar, 3 the PhotoView and 4 the expiry TextView; no includes or id-only views
        // are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private ImageViewerDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three local field slots, one for each observed LiveData: 0 expiredTime, 1
        // imageURI and 2 showsProgress, matching onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (android.widget.ImageButton) bindings[1]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.ibClose.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.tvExpiredTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x20 is part of every mask in
                // executeBindings (0x2a, 0x2c and 0x31), so this one bit already forces every view
                // to refresh and the listener to be set.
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
        // 29 and 17 are the same variable ids that setViewModel and setSharedViewModel pass to
        // notifyPropertyChanged; any other id changes nothing and returns false.
        if (29 == variableId) {
            setViewModel((jp.cytaro.firenze.imgviewer.ImageViewerViewModel) variable);
        }
        else if (17 == variableId) {
            setSharedViewModel((jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.cytaro.firenze.imgviewer.ImageViewerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x2a and 0x2c, so a new viewModel makes executeBindings read
            // both imageURI and showsProgress again and moves their observation to the new model's
            // LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setSharedViewModel(@Nullable jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel SharedViewModel) {
        this.mSharedViewModel = SharedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true makes the
        // base class schedule a rebind for the bit just set.
        switch (localFieldId) {
            case 0 :
                return onChangeSharedViewModelExpiredTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelImageURI((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowsProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSharedViewModelExpiredTime(androidx.lifecycle.LiveData<java.lang.String> SharedViewModelExpiredTime, int fieldId) {
        // A LiveData reports its change with fieldId 0; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageURI(androidx.lifecycle.LiveData<java.lang.String> ViewModelImageURI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowsProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowsProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a change that arrives while views
        // are being updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.imgviewer.ImageViewerViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelImageURI = null;
        boolean viewModelShowsProgressJavaLangObjectNull = false;
        java.lang.String viewModelImageURIGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowsProgress = null;
        jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel sharedViewModel = mSharedViewModel;
        java.lang.Boolean viewModelShowsProgressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> sharedViewModelExpiredTime = null;
        java.lang.String sharedViewModelExpiredTimeGetValue = null;
        boolean viewModelShowsProgressJavaLangObjectNull1 = false;
        int viewModelShowsProgressView1 = 0;

        // 0x2e covers everything the viewer model feeds: 0x2 imageURI, 0x4 showsProgress, 0x8
        // viewModel and 0x20 full refresh.
        if ((dirtyFlags & 0x2eL) != 0) {


            if ((dirtyFlags & 0x2aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageURI
                    viewModelImageURI = viewModel.getImageURI();
                }
                // imageURI is registered in slot 1 even when it is null, which drops observation
                // of a previous model's LiveData.
                updateLiveDataRegistration(1, viewModelImageURI);


                if (viewModelImageURI != null) {
                    // read viewModel.imageURI.getValue()
                    viewModelImageURIGetValue = viewModelImageURI.getValue();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.showsProgress
                        viewModelShowsProgress = viewModel.getShowsProgress();
                    }
                    updateLiveDataRegistration(2, viewModelShowsProgress);


                    if (viewModelShowsProgress != null) {
                        // read viewModel.showsProgress.getValue()
                        viewModelShowsProgressGetValue = viewModelShowsProgress.getValue();
                    }


                    // read viewModel.showsProgress.getValue() != null
                    viewModelShowsProgressJavaLangObjectNull = (viewModelShowsProgressGetValue) != (null);
                if((dirtyFlags & 0x2cL) != 0) {
                    if(viewModelShowsProgressJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
        }

        // 0x31 means expiredTime (0x1), sharedViewModel (0x10) or a full refresh is dirty; with no
        // shared model or no LiveData the text is set to null.
        if ((dirtyFlags & 0x31L) != 0) {



                if (sharedViewModel != null) {
                    // read sharedViewModel.expiredTime
                    sharedViewModelExpiredTime = sharedViewModel.getExpiredTime();
                }
                updateLiveDataRegistration(0, sharedViewModelExpiredTime);


                if (sharedViewModelExpiredTime != null) {
                    // read sharedViewModel.expiredTime.getValue()
                    sharedViewModelExpiredTimeGetValue = sharedViewModelExpiredTime.getValue();
                }
        }

        // For example, showsProgress holding null gives false and GONE, while holding TRUE gives
        // VISIBLE; a null viewModel or a null LiveData also ends in GONE.
        if ((dirtyFlags & 0x2cL) != 0) {

                // read viewModel.showsProgress.getValue() != null ? viewModel.showsProgress.getValue() : false

                viewModelShowsProgressJavaLangObjectNull1 = ((viewModelShowsProgressJavaLangObjectNull) ? (viewModelShowsProgressGetValue) : (false));
            if((dirtyFlags & 0x2cL) != 0) {
                if(viewModelShowsProgressJavaLangObjectNull1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // visible while showsProgress is true, gone otherwise
                viewModelShowsProgressView1 = ((viewModelShowsProgressJavaLangObjectNull1) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // mCallback13 never changes, so the listener is set only on a full refresh.
            this.ibClose.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // This runs when imageURI, viewModel or a full refresh is dirty; the URI passed is
            // null when the model or its LiveData is null.
            jp.cytaro.firenze.binding.ImageViewBinderKt.setPicassoImage(this.imageView, viewModelImageURIGetValue, viewModel, false);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.progressBar.setVisibility(viewModelShowsProgressView1);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpiredTime, sharedViewModelExpiredTimeGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.cytaro.firenze.imgviewer.ImageViewerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local before the null check, so a concurrent
        // setViewModel(null) cannot make the call fail; with no model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onCloseClick();
        }
    }
}
