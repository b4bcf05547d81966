/*
 * Connects a TalkRoomEditViewModel to the room edit screen: logo image and its change label, room
 * name field, save button and progress bar. Three LiveData sources, logoURL, showsProgress and
 * talkRoomName, are watched as local fields 0 to 2. A change in any of them, a new view model or
 * invalidateAll sets its own bit in mDirtyFlags, and executeBindings then refreshes only the views
 * whose mask includes a set bit. The name field is two-way: typed text is written back to
 * talkRoomName through an InverseBindingListener. Clicks on the logo, the change label and the
 * save button reach the view model through two reused listener objects.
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
import jp.cytaro.firenze.talk.edit.TalkRoomEditViewModel;

public class TalkRoomEditFragmentBindingImpl extends TalkRoomEditFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The layout and the name label carry no bound expressions, so they are found by id and
        // placed at slots 6 and 7.
        sViewsWithIds.put(R.id.layout, 6);
        sViewsWithIds.put(R.id.tvTalkRoomName, 7);
    }
    /**
     * The root ScrollView at slot 0 has no public field, so it is kept here only to clear its tag.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Created once and reused across rebinds; only the view model held inside is swapped.
     */
    @Nullable
    private OnClickListenerImpl mViewModelImageChangeAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelUpdateTalkRoomAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener etTalkRoomNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.talkRoomName.getValue()
            //         is viewModel.getTalkRoomName().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTalkRoomName);
            // viewModel
            jp.cytaro.firenze.talk.edit.TalkRoomEditViewModel viewModel = mViewModel;
            // viewModel.talkRoomName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTalkRoomName = null;
            // viewModel.talkRoomName != null
            boolean viewModelTalkRoomNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // If either the view model or its talkRoomName LiveData is null, the typed text is
            // dropped without error.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTalkRoomName = viewModel.getTalkRoomName();

                viewModelTalkRoomNameJavaLangObjectNull = (viewModelTalkRoomName) != (null);
                if (viewModelTalkRoomNameJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread, as text callbacks do.
                    // The change comes back through onChangeViewModelTalkRoomName and rebinds the
                    // field, where TextViewBindingAdapter.setText leaves equal text untouched, so
                    // the update does not loop.
                    viewModelTalkRoomName.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public TalkRoomEditFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings resolves all 8 views; the private constructor casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TalkRoomEditFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the three LiveData registrations, ids 0 to 2, made in
        // executeBindings.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (jp.cytaro.firenze.talk.edit.TalkRoomLogoImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.buttonSave.setTag(null);
        this.etTalkRoomName.setTag(null);
        this.ivTalkRoomLogo.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.tvTalkRoomLogoChange.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit, which every mask in executeBindings includes, so the
        // first pass fills every view and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the only bit that installs the text watcher, so each call to
                // invalidateAll attaches it again.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 29 is viewModel; any other id returns false so the caller knows it was not
        // accepted.
        if (29 == variableId) {
            setViewModel((TalkRoomEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TalkRoomEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of masks 0x18, 0x19, 0x1a and 0x1c, so a new view model re-reads and
            // re-registers all three LiveData and rebinds the click listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 logoURL, 1
        // showsProgress, 2 talkRoomName. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLogoURL((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowsProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTalkRoomName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLogoURL(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLogoURL, int fieldId) {
        // fieldId 0 means the LiveData value changed; returning true tells ViewDataBinding a
        // rebind is needed. Each handler sets only its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for logoURL, using bit 0x2.
     */
    private boolean onChangeViewModelShowsProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowsProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for logoURL, using bit 0x4.
     */
    private boolean onChangeViewModelTalkRoomName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTalkRoomName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        java.lang.String androidXLifecycleMutableLiveDataValueViewModelLogoURL = null;
        jp.cytaro.firenze.talk.edit.TalkRoomEditViewModel viewModel = mViewModel;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelShowsProgressValue = false;
        java.lang.String androidXLifecycleMutableLiveDataValueViewModelTalkRoomName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowsProgress = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelShowsProgress = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLogoURL = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTalkRoomName = null;
        OnClickListenerImpl viewModelImageChangeAndroidViewViewOnClickListener = null;
        java.lang.Boolean viewModelShowsProgressValue = null;
        OnClickListenerImpl1 viewModelUpdateTalkRoomAndroidViewViewOnClickListener = null;

        // 0x1f covers all five bits; every read below is skipped when none is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines logo change 0x1, new view model 0x8 and full refresh 0x10. Example:
            // only showsProgress changed (0x2), so the logo is neither read nor reset.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logoURL
                        viewModelLogoURL = viewModel.getLogoURL();
                    }
                    // This runs even when viewModel is null; registering null stops watching the
                    // previous logoURL LiveData.
                    updateLiveDataRegistration(0, viewModelLogoURL);


                if (viewModelLogoURL != null) {
                    // read viewModel.logoURL.getValue()
                    androidXLifecycleMutableLiveDataValueViewModelLogoURL = viewModelLogoURL.getValue();
                }
            }
            // The listeners depend only on which view model is bound, not on any LiveData value,
            // so only bits 0x8 and 0x10 matter.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel::imageChange
                    if (mViewModelImageChangeAndroidViewViewOnClickListener == null) {
                        mViewModelImageChangeAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // Inside this null check setValue always returns the cached listener; with a
                    // null view model the locals stay null and the views below lose their click
                    // listeners.
                    viewModelImageChangeAndroidViewViewOnClickListener = mViewModelImageChangeAndroidViewViewOnClickListener.setValue(viewModel);

                    // read viewModel::updateTalkRoom
                    if (mViewModelUpdateTalkRoomAndroidViewViewOnClickListener == null) {
                        mViewModelUpdateTalkRoomAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    viewModelUpdateTalkRoomAndroidViewViewOnClickListener = mViewModelUpdateTalkRoomAndroidViewViewOnClickListener.setValue(viewModel);
                }
            }

            // 0x1a combines progress change 0x2, new view model 0x8 and full refresh 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.showsProgress
                    viewModelShowsProgress = viewModel.getShowsProgress();
                }
                updateLiveDataRegistration(1, viewModelShowsProgress);


                if (viewModelShowsProgress != null) {
                    // read viewModel.showsProgress.getValue()
                    viewModelShowsProgressValue = viewModelShowsProgress.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showsProgress.getValue())
                androidXDatabindingViewDataBindingSafeUnboxViewModelShowsProgress = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowsProgressValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showsProgress.getValue())
                androidXDatabindingViewDataBindingSafeUnboxViewModelShowsProgressValue = !androidXDatabindingViewDataBindingSafeUnboxViewModelShowsProgress;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.talkRoomName
                        viewModelTalkRoomName = viewModel.getTalkRoomName();
                    }
                    updateLiveDataRegistration(2, viewModelTalkRoomName);


                if (viewModelTalkRoomName != null) {
                    // read viewModel.talkRoomName.getValue()
                    androidXLifecycleMutableLiveDataValueViewModelTalkRoomName = viewModelTalkRoomName.getValue();
                }
            }
        }
        // Example: showsProgress true disables the button and field and shows the bar; false or
        // null enables both and sets the bar to GONE.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.buttonSave.setEnabled(androidXDatabindingViewDataBindingSafeUnboxViewModelShowsProgressValue);
            this.etTalkRoomName.setEnabled(androidXDatabindingViewDataBindingSafeUnboxViewModelShowsProgressValue);
            this.progressBar.setVisibility((androidXDatabindingViewDataBindingSafeUnboxViewModelShowsProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The save button goes to updateTalkRoom; both the logo and its change label go to
        // imageChange.
        if ((dirtyFlags & 0x18L) != 0) {

            this.buttonSave.setOnClickListener(viewModelUpdateTalkRoomAndroidViewViewOnClickListener);
            this.ivTalkRoomLogo.setOnClickListener(viewModelImageChangeAndroidViewViewOnClickListener);
            this.tvTalkRoomLogoChange.setOnClickListener(viewModelImageChangeAndroidViewViewOnClickListener);
        }
        // 0x1c combines name change 0x4, new view model 0x8 and full refresh 0x10.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTalkRoomName, androidXLifecycleMutableLiveDataValueViewModelTalkRoomName);
        }
        // Only a full refresh attaches the inverse listener, so ordinary text or LiveData changes
        // do not replace the watcher.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTalkRoomName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTalkRoomNameandroidTextAttrChanged);
        }
        // Refreshes the logo on bits 0x1, 0x8 or 0x10; the URL may be null when the view model or
        // its LiveData is absent.
        if ((dirtyFlags & 0x19L) != 0) {

            this.ivTalkRoomLogo.setImageURL(androidXLifecycleMutableLiveDataValueViewModelLogoURL);
        }
    }
    /**
     * Forwards clicks to the stored view model's imageChange; setValue returns null for a null
     * model, so a view never receives a listener that holds null.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private jp.cytaro.firenze.talk.edit.TalkRoomEditViewModel value;
        public OnClickListenerImpl setValue(jp.cytaro.firenze.talk.edit.TalkRoomEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.imageChange(arg0); 
        }
    }
    /**
     * Forwards clicks to the stored view model's updateTalkRoom, with the same null handling in
     * setValue as OnClickListenerImpl.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private jp.cytaro.firenze.talk.edit.TalkRoomEditViewModel value;
        public OnClickListenerImpl1 setValue(jp.cytaro.firenze.talk.edit.TalkRoomEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.updateTalkRoom(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
