/*
 * Binds the vacancy-list screen to two view models. A ShiftVacancyListViewModel supplies two
 * LiveData<Boolean> flags that set the visibility of the list, the not-found text and the progress
 * bar. A ShiftTypeSelectViewModel receives clicks on the shop selector button. Setters and
 * LiveData change callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings
 * later copies and clears those bits under the object lock and updates only the views whose inputs
 * changed. The bits are 0x1 for the not-found LiveData, 0x2 for the progress LiveData, 0x4 for the
 * screen view model, 0x8 for the list view model and 0x10 for a full invalidation.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing OnClickListener.Listener lets the single click callback created in the constructor
 * route shop-button clicks back to _internalCallbackOnClick.
 */
public class ShiftVacancyListFragmentBindingImpl extends ShiftVacancyListFragmentBinding implements jp.cytaro.firenze.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created once in the constructor with source id 1 and attached to shopSelect only when bit
     * 0x10 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    public ShiftVacancyListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 5 views (the root plus four children) into an array; no included layouts or extra
        // id table are used, since both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShiftVacancyListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local slots, matching LiveData slots 0 and 1
        // registered in executeBindings; the array indexes are 2 for the list, 4 for the progress
        // bar, 1 for the shop button and 3 for the not-found text.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The tags used to find the views during mapping are cleared once the references are held.
        this.list.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.shopSelect.setTag(null);
        this.tvNotFound.setTag(null);
        setRootTag(root);
        // listeners
        mCallback61 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings sets visibilities and the click
        // listener even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the initial all-ones value; 0x10 is part
                // of each mask tested later (0x19, 0x1a and 0x10), so every binding block runs.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 15 and 29 select the screen view model and the list view model; any other id leaves
        // state untouched and returns false.
        if (15 == variableId) {
            setScreenViewModel((jp.cytaro.firenze.shift.feature.shiftlist.ShiftTypeSelectViewModel) variable);
        }
        else if (29 == variableId) {
            setViewModel((jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setScreenViewModel(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.ShiftTypeSelectViewModel ScreenViewModel) {
        this.mScreenViewModel = ScreenViewModel;
        synchronized(this) {
            // Bit 0x4 is in no mask that executeBindings tests, so a new screen view model updates
            // no view; the click handler reads mScreenViewModel at the moment of the click
            // instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setViewModel(@Nullable jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x19 and 0x1a, so replacing the list view model rereads both
            // LiveData flags and re-registers their observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for the not-found
        // LiveData and 1 for the progress LiveData; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsNotFoundTextVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsProgressVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsNotFoundTextVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsNotFoundTextVisible, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; setting bit 0x1 and returning true
        // schedules a rebind of the list and not-found views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsProgressVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsProgressVisible, int fieldId) {
        // Same pattern with bit 0x2, which feeds only the progress bar block.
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
        // The flags are copied and reset under the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsNotFoundTextVisible = null;
        int viewModelIsNotFoundTextVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsProgressVisible = null;
        jp.cytaro.firenze.shift.feature.shiftlist.ShiftTypeSelectViewModel screenViewModel = mScreenViewModel;
        int viewModelIsNotFoundTextVisibleViewGONEViewVISIBLE = 0;
        jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyListViewModel viewModel = mViewModel;
        int viewModelIsProgressVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelIsProgressVisibleGetValue1 = false;
        boolean viewModelIsNotFoundTextVisibleGetValue1 = false;

        // 0x1b is the union of the two masks below; when only bit 0x4 is set, the view model is
        // not read at all.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNotFoundTextVisible()
                        viewModelIsNotFoundTextVisible = viewModel.isNotFoundTextVisible();
                    }
                    // Called even when the LiveData is null, so slot 0 always follows the LiveData
                    // of the current view model.
                    updateLiveDataRegistration(0, viewModelIsNotFoundTextVisible);

                    // read safeUnbox(viewModel.isNotFoundTextVisible().getValue())
                    viewModelIsNotFoundTextVisibleGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNotFoundTextVisible != null ? viewModelIsNotFoundTextVisible.getValue() : null);
                // A null view model, a null LiveData or a null value all unbox to false, which
                // gives the default of list VISIBLE and not-found text GONE.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelIsNotFoundTextVisibleGetValue1) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.isNotFoundTextVisible().getValue()? View.VISIBLE : View.GONE
                    viewModelIsNotFoundTextVisibleViewVISIBLEViewGONE = ((viewModelIsNotFoundTextVisibleGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.isNotFoundTextVisible().getValue()? View.GONE : View.VISIBLE
                    viewModelIsNotFoundTextVisibleViewGONEViewVISIBLE = ((viewModelIsNotFoundTextVisibleGetValue1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Mask 0x1a covers a progress LiveData change, a replaced view model or a full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isProgressVisible()
                        viewModelIsProgressVisible = viewModel.isProgressVisible();
                    }
                    updateLiveDataRegistration(1, viewModelIsProgressVisible);

                    // read safeUnbox(viewModel.isProgressVisible().getValue())
                    viewModelIsProgressVisibleGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsProgressVisible != null ? viewModelIsProgressVisible.getValue() : null);
                // A missing value unboxes to false, so the progress bar defaults to GONE.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelIsProgressVisibleGetValue1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.isProgressVisible().getValue()? View.VISIBLE : View.GONE
                    viewModelIsProgressVisibleViewVISIBLEViewGONE = ((viewModelIsProgressVisibleGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The list and the not-found text are always set together with opposite visibility; for
        // example, a value of true gives list GONE and text VISIBLE.
        if ((dirtyFlags & 0x19L) != 0) {

            this.list.setVisibility(viewModelIsNotFoundTextVisibleViewGONEViewVISIBLE);
            this.tvNotFound.setVisibility(viewModelIsNotFoundTextVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.progressBar.setVisibility(viewModelIsProgressVisibleViewVISIBLEViewGONE);
        }
        // Attached only on a full rebind because mCallback61 never changes; it reads the view
        // model when clicked.
        if ((dirtyFlags & 0x10L) != 0) {

            this.shopSelect.setOnClickListener(mCallback61);
        }
    }

    /**
     * sourceId is not checked because this binding creates only one callback, with id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // screenViewModel != null
        boolean screenViewModelJavaLangObjectNull = false;
        // screenViewModel
        jp.cytaro.firenze.shift.feature.shiftlist.ShiftTypeSelectViewModel screenViewModel = mScreenViewModel;

        // Clicks made before a screen view model is set are ignored.
        screenViewModelJavaLangObjectNull = (screenViewModel) != (null);
        if (screenViewModelJavaLangObjectNull) {

            screenViewModel.openVacancyShopFilterDialog();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
