/*
 * Keeps the progress bar's visibility in step with the view model's isProgressVisible LiveData.
 * setViewModel and changes to that LiveData set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes the flags under the lock, re-reads viewModel.isProgressVisible(),
 * re-registers it as observed field 0 and shows the bar only when its value is true. onFieldChange
 * receives LiveData updates and routes slot 0 to onChangeViewModelIsProgressVisible; the bits are
 * 0x1 for the LiveData, 0x2 for viewModel and 0x4 for a full rebind.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

/**
 * Applies the expressions of R.layout.notification_history_list_fragment from viewModel;
 * the flag mapping at the end lists the dirty bits.
 */
public class NotificationHistoryListFragmentBindingImpl extends NotificationHistoryListFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView is found by id, at slot 2; the root and the progress bar fill
        // slots 0 and 1 as bound views.
        sViewsWithIds.put(R.id.list, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public NotificationHistoryListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root FrameLayout at 0, progress bar at 1, list at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NotificationHistoryListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field, matching the single LiveData slot used by
        // updateLiveDataRegistration(0, ...); the list is taken from slot 2 and the progress bar
        // from slot 1, in the superclass parameter order.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The progress bar is a bound view, so its mapping tag is cleared like the root's; the
        // id-mapped list has none cleared.
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x4; every check in executeBindings masks with
                // 0x7, so this bit alone recomputes and reapplies the visibility.
                mDirtyFlags = 0x4L;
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
        // 29 is the id setViewModel reports through notifyPropertyChanged, so setVariable with it
        // equals calling setViewModel; any other id changes nothing and returns false.
        if (29 == variableId) {
            setViewModel((jp.cytaro.firenze.notice.list.NotificationHistoryListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.cytaro.firenze.notice.list.NotificationHistoryListViewModel ViewModel) {
        // The field is written before the flag so the rebind reads the new model; a null model is
        // accepted and results in a hidden progress bar.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks viewModel dirty; 0x2 & 0x7 = 0x2, so the next executeBindings re-reads
            // isProgressVisible and re-registers it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsProgressVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsProgressVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsProgressVisible, int fieldId) {
        // Only BR._all sets bit 0x1 and returns true, which lets the base class schedule a rebind;
        // other field ids are ignored.
        if (fieldId == jp.cytaro.firenze.BR._all) {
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
        jp.cytaro.firenze.notice.list.NotificationHistoryListViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsProgressVisible = null;
        java.lang.Boolean viewModelIsProgressVisibleGetValue = null;
        int viewModelIsProgressVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelIsProgressVisibleSafeUnbox = false;

        // Any of the three bits enters this block; for example, a LiveData update sets 0x1, and
        // 0x1 & 0x7 = 0x1.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isProgressVisible
                    viewModelIsProgressVisible = viewModel.isProgressVisible();
                }
                // Called even when the LiveData is null, so switching to a null or different model
                // stops watching the previous LiveData in slot 0 and watches the new one.
                updateLiveDataRegistration(0, viewModelIsProgressVisible);


                if (viewModelIsProgressVisible != null) {
                    // read viewModel.isProgressVisible.getValue()
                    viewModelIsProgressVisibleGetValue = viewModelIsProgressVisible.getValue();
                }
        }
        // safeUnbox turns a null Boolean into false, so a missing model, missing LiveData or unset
        // value gives View.GONE; only true gives View.VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsProgressVisible.getValue())
                viewModelIsProgressVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsProgressVisibleGetValue);

                // read viewModelIsProgressVisible.getValue() ? View.VISIBLE : View.GONE
                viewModelIsProgressVisibleViewVISIBLEViewGONE = ((viewModelIsProgressVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.progressBar.setVisibility(viewModelIsProgressVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelIsProgressVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
