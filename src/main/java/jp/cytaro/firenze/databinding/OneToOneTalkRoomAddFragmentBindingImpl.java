/*
 * Keeps the talk-room add screen in step with its view model. The shop-select button shows the
 * shop name followed by one fixed character, the progress bar is shown or gone according to a
 * Boolean LiveData, and a button click opens the view model's dialog. The two LiveData values use
 * observable slots 0 and 1. When either value changes, onFieldChange sets its dirty bit, and
 * executeBindings re-reads the value, re-registers the observer and updates only the affected
 * view. A new view model sets bit 0x4, which refreshes both views and moves both registrations to
 * that model's LiveData.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

public class OneToOneTalkRoomAddFragmentBindingImpl extends OneToOneTalkRoomAddFragmentBinding implements jp.cytaro.firenze.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvLabel, 3);
        sViewsWithIds.put(R.id.list, 4);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public OneToOneTalkRoomAddFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root layout, 1 the button, 2 the progress bar, 3 the label and 4
        // the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OneToOneTalkRoomAddFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.btnShopSelect.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting mask with 0x8. That bit is in every mask tested in
        // executeBindings, so the first pass attaches the listener and writes both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Only one variable id is recognised; any other id returns false and leaves the binding
        // unchanged.
        if (29 == variableId) {
            setViewModel((jp.cytaro.firenze.talk.ototradd.OneToOneTalkRoomAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.cytaro.firenze.talk.ototradd.OneToOneTalkRoomAddViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so the next pass re-reads both LiveData objects from
            // the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // these case numbers must stay in step with those calls.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShopName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowsProgress((jp.cytaro.firenze.util.ProgressBarLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShopName(androidx.lifecycle.LiveData<java.lang.String> ViewModelShopName, int fieldId) {
        // Only fieldId 0 marks the shop name dirty; any other id returns false and changes
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowsProgress(jp.cytaro.firenze.util.ProgressBarLiveData ViewModelShowsProgress, int fieldId) {
        // Same rule as for the shop name: only fieldId 0 sets bit 0x2.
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
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a LiveData change that arrives
            // during this pass sets its bit again for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.talk.ototradd.OneToOneTalkRoomAddViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowsProgressGetValue = false;
        int viewModelShowsProgressGetValueViewViewGONEViewViewVISIBLE = 0;
        jp.cytaro.firenze.util.ProgressBarLiveData viewModelShowsProgress = null;
        java.lang.Boolean viewModelShowsProgressGetValue = null;
        java.lang.String viewModelShopNameValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelShopName = null;
        java.lang.String viewModelShopNameValueHf = null;

        // 0xf covers every bit. 0xd (shop name, view model, full refresh) and 0xe (progress, view
        // model, full refresh) split the work. Example: a showsProgress change sets 0x2, so only
        // the progress block runs and the button text is left alone.
        if ((dirtyFlags & 0xfL) != 0) {


            // If the LiveData or its value is null, Java string concatenation produces the text
            // null followed by the fixed character, not an empty label.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shopName
                        viewModelShopName = viewModel.getShopName();
                    }
                    // Observes the current shopName LiveData under slot 0 and replaces any earlier
                    // registration; with a null view model, null is registered and nothing is
                    // observed.
                    updateLiveDataRegistration(0, viewModelShopName);


                    if (viewModelShopName != null) {
                        // read viewModel.shopName.getValue()
                        viewModelShopNameValue = viewModelShopName.getValue();
                    }


                    // read (viewModel.shopName.getValue()) + (\u25bc)
                    viewModelShopNameValueHf = (viewModelShopNameValue) + ("\u25bc");
            }
            // safeUnbox turns a null Boolean into false, so a missing LiveData or an unset value
            // hides the progress bar with GONE rather than INVISIBLE.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showsProgress
                        viewModelShowsProgress = viewModel.getShowsProgress();
                    }
                    updateLiveDataRegistration(1, viewModelShowsProgress);


                    if (viewModelShowsProgress != null) {
                        // read viewModel.showsProgress.getValue()
                        viewModelShowsProgressGetValue = viewModelShowsProgress.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showsProgress.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowsProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowsProgressGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowsProgressGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showsProgress.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowsProgressGetValueViewViewGONEViewViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowsProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full refresh (bit 0x8). The listener object stays the same, and
            // it reads mViewModel only when clicked.
            this.btnShopSelect.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnShopSelect, viewModelShopNameValueHf);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.progressBar.setVisibility(viewModelShowsProgressGetValueViewViewGONEViewViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        jp.cytaro.firenze.talk.ototradd.OneToOneTalkRoomAddViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Without a view model the click does nothing; otherwise openDialog runs on whichever
        // model is stored at click time.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.openDialog();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.shopName
        flag 1 (0x2L): viewModel.showsProgress
        flag 2 (0x4L): viewModel
    flag mapping end*/
}
