/*
 * Binds a shop-filter screen's view model to four views: a container, a list, a not-found label
 * and a progress bar. Setting the view model, or a change in either of its two Boolean LiveData
 * values, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the object lock, reloads only the affected LiveData, re-registers observation
 * of it and applies visibility. Bit 0x1 is the not-found value, 0x2 the progress value, 0x4 the
 * view model and 0x8 a full invalidation.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ShopFilterFragmentBindingImpl extends ShopFilterFragmentBinding  {

    /**
     * Both tables stay null, so mapBindings gets no included layouts and no extra id-to-index map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ShopFilterFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views into an array whose indices the private constructor casts:
        // 0 container, 1 list, 2 tvNotFound, 3 progressBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShopFilterFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed-field slots: slot 0 watches the not-found LiveData and
        // slot 1 the progress LiveData, matching onFieldChange and the updateLiveDataRegistration
        // calls.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the markers the layout used for locating each view during
        // mapping.
        this.container.setTag(null);
        this.list.setTag(null);
        this.progressBar.setTag(null);
        this.tvNotFound.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings pass apply every binding, even before a view model is
        // set; with a null view model both values read as false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than ORing is enough, because 0x8 alone passes every mask tested in
        // executeBindings (0xf, 0xd, 0xe), so other pending bits would add nothing.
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
        // Variable id 3 is the filter view model; any other id is left alone and reported as not
        // set, e.g. setVariable(19, x) returns false here.
        if (3 == variableId) {
            setFilterViewModel((jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterSharedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilterViewModel(@Nullable jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterSharedViewModel FilterViewModel) {
        this.mFilterViewModel = FilterViewModel;
        synchronized(this) {
            // Bit 0x4 falls in both 0xd and 0xe, so a new view model refreshes all three
            // visibility bindings and moves both LiveData observations to the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; any unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFilterViewModelIsNotFoundTextVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFilterViewModelIsProgressVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilterViewModelIsNotFoundTextVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FilterViewModelIsNotFoundTextVisible, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id returns false and leaves
        // mDirtyFlags unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
    }
    private boolean onChangeFilterViewModelIsProgressVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FilterViewModelIsProgressVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock means a change that arrives
            // while bindings run sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean filterViewModelIsNotFoundTextVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> filterViewModelIsNotFoundTextVisible = null;
        int filterViewModelIsNotFoundTextVisibleInversGoneViewGone = 0;
        int filterViewModelIsNotFoundTextVisibleViewVisibleViewGone = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> filterViewModelIsProgressVisible = null;
        int filterViewModelIsProgressVisibleViewVisibleViewGone1 = 0;
        jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterSharedViewModel filterViewModel = this.mFilterViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxFilterViewModelIsNotFoundTextVisibleGetValue = false;
        java.lang.Boolean filterViewModelIsProgressVisibleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFilterViewModelIsProgressVisibleGetValue = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is a not-found change (0x1), a new view model (0x4) or a full invalidation
            // (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (filterViewModel != null) {
                        // read filterViewModel.isNotFoundTextVisible
                        filterViewModelIsNotFoundTextVisible = filterViewModel.isNotFoundTextVisible();
                    }
                    // Re-pointing slot 0 to the current LiveData drops observation of any earlier
                    // one; with a null view model the slot gets null and nothing is observed.
                    updateLiveDataRegistration(0, filterViewModelIsNotFoundTextVisible);


                    // A null LiveData and a null value both end as false, since safeUnbox maps a
                    // null Boolean to false.
                    if (filterViewModelIsNotFoundTextVisible != null) {
                        // read filterViewModel.isNotFoundTextVisible.getValue()
                        filterViewModelIsNotFoundTextVisibleGetValue = filterViewModelIsNotFoundTextVisible.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(filterViewModel.isNotFoundTextVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxFilterViewModelIsNotFoundTextVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(filterViewModelIsNotFoundTextVisibleGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxFilterViewModelIsNotFoundTextVisibleGetValue) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10L;
                    }
                }


                // The list and the label take opposite visibilities: true gives list GONE and
                // tvNotFound VISIBLE, while false gives list VISIBLE and tvNotFound GONE.
                filterViewModelIsNotFoundTextVisibleInversGoneViewGone = ((androidxDatabindingViewDataBindingSafeUnboxFilterViewModelIsNotFoundTextVisibleGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                filterViewModelIsNotFoundTextVisibleViewVisibleViewGone = ((androidxDatabindingViewDataBindingSafeUnboxFilterViewModelIsNotFoundTextVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0xe is a progress change (0x2), a new view model (0x4) or a full invalidation
            // (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (filterViewModel != null) {
                        // read filterViewModel.isProgressVisible
                        filterViewModelIsProgressVisible = filterViewModel.isProgressVisible();
                    }
                    // Same re-pointing as slot 0, here for the progress LiveData in slot 1.
                    updateLiveDataRegistration(1, filterViewModelIsProgressVisible);


                    if (filterViewModelIsProgressVisible != null) {
                        // read filterViewModel.isProgressVisible.getValue()
                        filterViewModelIsProgressVisibleGetValue = filterViewModelIsProgressVisible.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(filterViewModel.isProgressVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxFilterViewModelIsProgressVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(filterViewModelIsProgressVisibleGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxFilterViewModelIsProgressVisibleGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // True shows the progress bar; false or null hides it with GONE, so it takes no
                // layout space.
                filterViewModelIsProgressVisibleViewVisibleViewGone1 = ((androidxDatabindingViewDataBindingSafeUnboxFilterViewModelIsProgressVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Views are touched only for dirty groups: after only a progress change (0x2), 0x2 & 0xd
        // is 0, so list and tvNotFound keep their visibility.
        if ((dirtyFlags & 0xdL) != 0) {

            this.list.setVisibility(filterViewModelIsNotFoundTextVisibleInversGoneViewGone);
            this.tvNotFound.setVisibility(filterViewModelIsNotFoundTextVisibleViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.progressBar.setVisibility(filterViewModelIsProgressVisibleViewVisibleViewGone1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
