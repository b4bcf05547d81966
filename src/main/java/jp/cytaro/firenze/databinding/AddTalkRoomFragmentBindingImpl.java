/*
 * Drives the add-talk-room screen from an AddTalkRoomViewModel. Four LiveData values (shop name,
 * shop button visibility, search word and member title) feed the shop button, the search field and
 * a title text. The clear button and list rows forward clicks to the view model, and edits in the
 * search field are written back into the search word LiveData. Each LiveData sits in its own
 * observed slot, and a change marks one dirty bit. executeBindings rereads and reapplies only the
 * views tied to the bits it finds, while setting a new view model or calling invalidateAll marks
 * broader bits.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public class AddTalkRoomFragmentBindingImpl extends AddTalkRoomFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the progress bar, which has an id but no bound value, a fixed place at index 6 of the
     * mapped views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.contentProgressBar, 6);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * These are reused across passes; setValue repoints them at the current view model instead of
     * allocating new listeners each time.
     */
    private OnClickListenerImpl mAddTalkClearSearchAndroidViewViewOnClickListener;
    private OnItemClickListenerImpl mAddTalkSelectItemAndroidWidgetAdapterViewOnItemClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener searchEditAddTalkandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the search field text into searchWord. That write notifies slot 2, which sets bit
        // 0x4 and pushes the text back, and the text adapter's setText skips text equal to what is
        // already shown, so typing does not loop.
        @Override
        public void onChange() {
            // Inverse of addTalk.searchWord.value
            java.lang.String addTalkSearchWordValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchEditAddTalk);

            jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomViewModel addTalk = mAddTalk;
            // With no view model, or a view model whose searchWord is null, the typed text is not
            // stored anywhere.
            if (addTalk != null) {
                // read addTalk.searchWord
                androidx.lifecycle.MutableLiveData<java.lang.String> addTalkSearchWord = addTalk.getSearchWord();
                if (addTalkSearchWord != null) {
                    addTalkSearchWord.setValue(addTalkSearchWordValue);
                }
            }
        }
    };
    /**
     * The bits are 0x1 shopName, 0x2 shopSelectButtonVisibility, 0x4 searchWord, 0x8 memberTitle,
     * 0x10 view model replaced and 0x20 full rebind; -1 sets all of them for the first pass.
     */
    private long mDirtyFlags = -1L;

    public AddTalkRoomFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed up is the number of LiveData slots, numbered 0 to 3 in the same order as the
     * first four bits; the seven mapped views run from the root at index 0 to index 6.
     */
    private AddTalkRoomFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[6]
            , (android.widget.ListView) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.list.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.google.android.material.button.MaterialButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.searchEditAddTalk.setTag(null);
        this.shopSelectBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting only 0x20 is enough for a full pass, because every group mask in executeBindings
     * includes 0x20.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only variable id 1 is routed to setAddTalk; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setAddTalk((jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x10, which every group mask also includes, so a new view model makes all four
     * LiveData be looked up and re-registered and both click listeners be repointed, without
     * reinstalling the text watcher.
     */
    @Override
    public void setAddTalk(@Nullable jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomViewModel AddTalk) {
        this.mAddTalk = AddTalk;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Maps a slot number to its handler; each handler sets that slot's bit only when fieldId is 0
     * and returns whether it did, so any other fieldId requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddTalkShopName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeAddTalkShopSelectButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeAddTalkSearchWord((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeAddTalkMemberTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddTalkShopName(androidx.lifecycle.MutableLiveData<java.lang.String> AddTalkShopName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddTalkShopSelectButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> AddTalkShopSelectButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddTalkSearchWord(androidx.lifecycle.MutableLiveData<java.lang.String> AddTalkSearchWord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddTalkMemberTitle(androidx.lifecycle.MutableLiveData<java.lang.String> AddTalkMemberTitle, int fieldId) {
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
        // Swaps the flags for zero under the lock, so updates arriving mid-pass set new bits and
        // schedule another pass rather than being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addTalkShopNameValueConcatString = null;
        jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomViewModel addTalk = mAddTalk;
        int addTalkShopSelectButtonVisibilityValueSafeUnboxInt = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> addTalkShopName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> addTalkShopSelectButtonVisibility = null;
        java.lang.String addTalkSearchWordValue = null;
        java.lang.String addTalkShopNameValue = null;
        java.lang.Integer addTalkShopSelectButtonVisibilityValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> addTalkSearchWord = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> addTalkMemberTitle = null;
        java.lang.String addTalkMemberTitleValue = null;
        OnItemClickListenerImpl addTalkSelectItemAndroidWidgetAdapterViewOnItemClickListener = null;
        OnClickListenerImpl addTalkClearSearchAndroidViewViewOnClickListener = null;

        // Example: when shopName gets a value, slot 0 sets 0x1; here both 0x1 & 0x3f and 0x1 &
        // 0x31 are nonzero, so only the shop name is reread and the shop button text reset, while
        // the 0x30, 0x32, 0x34 and 0x38 groups are skipped.
        if ((dirtyFlags & 0x3fL) != 0) {

                // A null view model leaves both listener locals null, so the list and the clear
                // button lose their listeners.
                if ((dirtyFlags & 0x30L) != 0) {
                        if (addTalk != null) {
                            // read addTalk::clearSearch
                            addTalkClearSearchAndroidViewViewOnClickListener = (((mAddTalkClearSearchAndroidViewViewOnClickListener == null) ? (mAddTalkClearSearchAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAddTalkClearSearchAndroidViewViewOnClickListener).setValue(addTalk));
                            // read addTalk::selectItem
                            addTalkSelectItemAndroidWidgetAdapterViewOnItemClickListener = (((mAddTalkSelectItemAndroidWidgetAdapterViewOnItemClickListener == null) ? (mAddTalkSelectItemAndroidWidgetAdapterViewOnItemClickListener = new OnItemClickListenerImpl()) : mAddTalkSelectItemAndroidWidgetAdapterViewOnItemClickListener).setValue(addTalk));
                        }
                }
                if ((dirtyFlags & 0x31L) != 0) {

                        if (addTalk != null) {
                            // read addTalk.shopName
                            addTalkShopName = addTalk.getShopName();
                        }
                        // Runs even when the LiveData is null: it moves slot 0's observer to the
                        // current object and drops the old one, so a replaced view model stops
                        // driving this view.
                        updateLiveDataRegistration(0, addTalkShopName);

                        // A null view model, LiveData or value leaves the value null, and Java
                        // string concatenation then gives the text null followed by the marker.
                        if (addTalkShopName != null) {
                            // read addTalk.shopName.value
                            addTalkShopNameValue = addTalkShopName.getValue();
                        }

                        // read (addTalk.shopName.value) + ("▼")
                        addTalkShopNameValueConcatString = (addTalkShopNameValue) + ("▼");
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (addTalk != null) {
                            // read addTalk.shopSelectButtonVisibility
                            addTalkShopSelectButtonVisibility = addTalk.getShopSelectButtonVisibility();
                        }
                        updateLiveDataRegistration(1, addTalkShopSelectButtonVisibility);

                        // safeUnbox turns a missing Integer into 0, which is View.VISIBLE, so the
                        // shop button shows when no visibility has been posted.
                        if (addTalkShopSelectButtonVisibility != null) {
                            // read addTalk.shopSelectButtonVisibility.value
                            addTalkShopSelectButtonVisibilityValue = addTalkShopSelectButtonVisibility.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(addTalk.shopSelectButtonVisibility.value)
                        addTalkShopSelectButtonVisibilityValueSafeUnboxInt = androidx.databinding.ViewDataBinding.safeUnbox(addTalkShopSelectButtonVisibilityValue);
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (addTalk != null) {
                            // read addTalk.searchWord
                            addTalkSearchWord = addTalk.getSearchWord();
                        }
                        updateLiveDataRegistration(2, addTalkSearchWord);

                        if (addTalkSearchWord != null) {
                            // read addTalk.searchWord.value
                            addTalkSearchWordValue = addTalkSearchWord.getValue();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (addTalk != null) {
                            // read addTalk.memberTitle
                            addTalkMemberTitle = addTalk.getMemberTitle();
                        }
                        updateLiveDataRegistration(3, addTalkMemberTitle);

                        if (addTalkMemberTitle != null) {
                            // read addTalk.memberTitle.value
                            addTalkMemberTitleValue = addTalkMemberTitle.getValue();
                        }
                }
        }
        // Views are written only in the groups whose bits were set, using the same masks as the
        // read side so each read and write stay paired.
        if ((dirtyFlags & 0x30L) != 0) {
            this.list.setOnItemClickListener(addTalkSelectItemAndroidWidgetAdapterViewOnItemClickListener);
            this.mboundView3.setOnClickListener(addTalkClearSearchAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, addTalkMemberTitleValue);
        }
        // The text is pushed before the watcher is installed below, so on the first pass the
        // initial value is not written straight back into searchWord.
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEditAddTalk, addTalkSearchWordValue);
        }
        // The watcher carrying the inverse listener is installed only on the first pass or after
        // invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEditAddTalk, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchEditAddTalkandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopSelectBtn, addTalkShopNameValueConcatString);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.shopSelectBtn.setVisibility(addTalkShopSelectButtonVisibilityValueSafeUnboxInt);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomViewModel value;
        /**
         * Returns null for a null view model, so callers clear the view's listener instead of
         * keeping one whose onClick would have nothing to call.
         */
        public OnClickListenerImpl setValue(jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        /**
         * Forwards the clicked view to clearSearch on the view model that was set last.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearSearch(arg0); 
        }
    }
    public static class OnItemClickListenerImpl implements android.widget.AdapterView.OnItemClickListener{
        private jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomViewModel value;
        public OnItemClickListenerImpl setValue(jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        /**
         * Passes the adapter view, row view, position and row id straight to selectItem.
         */
        @Override
        public void onItemClick(android.widget.AdapterView arg0, android.view.View arg1, int arg2, long arg3) {
            this.value.selectItem(arg0, arg1, arg2, arg3); 
        }
    }
}
