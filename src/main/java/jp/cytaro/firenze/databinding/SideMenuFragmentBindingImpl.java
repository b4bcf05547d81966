/*
 * Binds a MainViewModel's LiveData values to the side-menu views: the display name, company and
 * user value texts, the avatar URL, and the visibility of the company switch button and of the
 * shop list and label. Setting the view model, or a change in any of its six observed LiveData
 * sources, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes a snapshot
 * of those bits and clears them, re-reads only the sources whose bits are set, and pushes the
 * results to the views. Local field ids 0–5, dirty bits 0–5 and the updateLiveDataRegistration
 * slots 0–5 all name the same LiveData, so they must be changed together.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.entities.User;
import jp.cytaro.firenze.main.MainViewModel;
import jp.cytaro.firenze.my_page.MyPageImageView;

public class SideMenuFragmentBindingImpl extends SideMenuFragmentBinding {

    /**
     * No included layouts are used, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These two labels have ids but no binding expression; slots 8 and 9 of the bindings array
        // let them still be exposed as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvLabelCompany, 8);
        sViewsWithIds.put(R.id.tvLabelDisplayName, 9);
    }

    public SideMenuFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array: slots 0–7 hold the bound views and slots 8–9 hold
        // the id-only labels registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SideMenuFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed LiveData fields, matching localFieldId 0–5 in onFieldChange.
        // Each array slot must line up with the superclass constructor's parameter order, or a
        // field gets the wrong view or the cast fails.
        super(bindingComponent, root, 6
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ListView) bindings[7]
            , (MyPageImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            );
        // Once mapBindings has located the views through their tags, the tags are cleared.
        this.companyIdSwitchButton.setTag(null);
        this.listDisplayNameText.setTag(null);
        this.listMyPageShop.setTag(null);
        this.myPageAvatar.setTag(null);
        this.rootLayout.setTag(null);
        this.tvCompany.setTag(null);
        this.tvDisplayName.setTag(null);
        this.tvLabelShop.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views get null-safe defaults even before a view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 is part of every mask in executeBindings, so this forces every view to
                // refresh on the next pass. Assigning instead of OR-ing drops pending bits, but
                // bit 7 already covers them.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x80 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 11 is the binding variable id of myPage
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (11 == variableId) {
                setMyPage((MainViewModel) variable);
            }
            else {
                // Returning false tells the caller that this binding has no variable with that id.
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setMyPage(@Nullable MainViewModel MyPage) {
        this.mMyPage = MyPage;
        synchronized(this) {
            // Bit 6 is in every mask, so a new view model, or null, causes all six LiveData
            // sources to be re-read and re-registered.
            mDirtyFlags |= 0x40L;
        }
        // Notifies listeners on this binding that the myPage property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each case sets the
        // dirty bit with the same index. For example, slot 4 sets 0x10, which refreshes only
        // tvDisplayName.
        switch (localFieldId) {
            case 0 :
                return onChangeMyPageUserValue((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeMyPageThumbnailURL((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeMyPageUser((LiveData<User>) object, fieldId);
            case 3 :
                return onChangeMyPageIsVisibleSwitchCompany((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeMyPageDisplayName((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeMyPageCompanyValue((LiveData<String>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind follows.
        return false;
    }
    private boolean onChangeMyPageUserValue(LiveData<String> MyPageUserValue, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the source dirty. Any other id
        // returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyPageThumbnailURL(LiveData<String> MyPageThumbnailURL, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyPageUser(LiveData<User> MyPageUser, int fieldId) {
        // A new User value also changes the jurisdiction-based visibility of the shop list and its
        // label, both read under mask 0xc4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyPageIsVisibleSwitchCompany(LiveData<Boolean> MyPageIsVisibleSwitchCompany, int fieldId) {
        // Bit 3 affects only the company switch button's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyPageDisplayName(LiveData<String> MyPageDisplayName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyPageCompanyValue(LiveData<String> MyPageCompanyValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // then sets new bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // myPage
        MainViewModel myPage = mMyPage;
        // myPage != null
        boolean myPageJavaLangObjectNull = false;
        // myPage.userValue.getValue()
        String myPageUserValueGetValue = null;
        // myPage.userValue
        LiveData<String> myPageUserValue = null;
        // myPage.thumbnailURL.getValue()
        String myPageThumbnailURLGetValue = null;
        // myPage.thumbnailURL
        LiveData<String> myPageThumbnailURL = null;
        // safeUnbox(myPage.isVisibleSwitchCompany.getValue())
        boolean safeUnboxMyPageIsVisibleSwitchCompanyGetValue = false;
        // myPage.user.getValue() != null
        boolean myPageUserGetValueJavaLangObjectNull = false;
        // myPage.user.getValue()
        User myPageUserGetValue = null;
        // myPage.user
        LiveData<User> myPageUser = null;
        // myPage.isVisibleSwitchCompany ? View.VISIBLE : View.INVISIBLE
        int myPageIsVisibleSwitchCompanyViewVISIBLEViewINVISIBLE = 0;
        // myPage.isVisibleSwitchCompany
        LiveData<Boolean> myPageIsVisibleSwitchCompany = null;
        // myPage.isVisibleSwitchCompany.getValue()
        Boolean myPageIsVisibleSwitchCompanyGetValue = null;
        // myPage.user != null
        boolean myPageUserJavaLangObjectNull = false;
        // myPage.user.value.jurisdiction ? View.GONE : View.VISIBLE
        int myPageUserValueJurisdictionViewGONEViewVISIBLE = 0;
        // myPage.displayName
        LiveData<String> myPageDisplayName = null;
        // myPage.companyValue
        LiveData<String> myPageCompanyValue = null;
        // myPage.displayName.getValue()
        String myPageDisplayNameGetValue = null;
        // myPage.companyValue.getValue()
        String myPageCompanyValueGetValue = null;
        // myPage.user.value.jurisdiction
        boolean myPageUserValueJurisdiction = false;



        // 0xff covers bits 0–7. Every view-update mask below lies inside it, so with none of these
        // bits set, nothing is read and no view is touched.
        if ((dirtyFlags & 0xffL) != 0) {


            // read myPage != null
            myPageJavaLangObjectNull = (myPage) != (null);

            // Each block runs when its own LiveData bit or bit 6 or 7 is set. For example,
            // dirtyFlags 0x10 matches only 0xd0, so only displayName is re-read and only
            // tvDisplayName is updated.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read myPage != null ? myPage.userValue : null
                    myPageUserValue = ((myPageJavaLangObjectNull) ? (myPage.getUserValue()) : (null));
                    // Registers the observer on the current LiveData in slot 0, replacing the
                    // earlier registration. A null LiveData, when there is no view model, leaves
                    // the slot unobserved.
                    updateLiveDataRegistration(0, myPageUserValue);
                    // read myPage.userValue.getValue()
                    myPageUserValueGetValue = ((myPageUserValue != null) ? (myPageUserValue.getValue()) : (null));
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read myPage != null ? myPage.thumbnailURL : null
                    myPageThumbnailURL = ((myPageJavaLangObjectNull) ? (myPage.getThumbnailURL()) : (null));
                    updateLiveDataRegistration(1, myPageThumbnailURL);
                    // read myPage.thumbnailURL.getValue()
                    myPageThumbnailURLGetValue = ((myPageThumbnailURL != null) ? (myPageThumbnailURL.getValue()) : (null));
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    // read myPage.user
                    myPageUser = ((myPageJavaLangObjectNull) ? (myPage.getUser()) : (null));
                    // Slot 2 observes the LiveData itself. Only a new User posted to it triggers a
                    // rebind; a change inside an existing User object does not.
                    updateLiveDataRegistration(2, myPageUser);
                    // read myPage.user != null
                    myPageUserJavaLangObjectNull = (myPageUser) != (null);
                    // read myPage.user.value
                    myPageUserGetValue = ((myPageUserJavaLangObjectNull) ? (myPageUser.getValue()) : (null));
                    // read myPage.user.value != null
                    myPageUserGetValueJavaLangObjectNull = (myPageUserGetValue) != (null);
                    // read myPage.user.value.jurisdiction
                    myPageUserValueJurisdiction = ((myPageUserGetValueJavaLangObjectNull) ? (myPageUserGetValue.isJurisdiction()) : (false));
                if((dirtyFlags & 0xc4L) != 0) {
                    if(myPageUserValueJurisdiction) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read myPage.user.value.jurisdiction ? View.GONE : View.VISIBLE
                    myPageUserValueJurisdictionViewGONEViewVISIBLE = ((myPageUserValueJurisdiction) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                    // read myPage != null ? myPage.isVisibleSwitchCompany : null
                    myPageIsVisibleSwitchCompany = ((myPageJavaLangObjectNull) ? (myPage.isVisibleSwitchCompany()) : (null));
                    updateLiveDataRegistration(3, myPageIsVisibleSwitchCompany);
                    // read myPage.isVisibleSwitchCompany.getValue()
                    myPageIsVisibleSwitchCompanyGetValue = ((myPageIsVisibleSwitchCompany != null) ? (myPageIsVisibleSwitchCompany.getValue()) : (null));
                    // read safeUnbox(myPage.isVisibleSwitchCompany.getValue())
                    safeUnboxMyPageIsVisibleSwitchCompanyGetValue = ViewDataBinding.safeUnbox(myPageIsVisibleSwitchCompanyGetValue);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(safeUnboxMyPageIsVisibleSwitchCompanyGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read myPage.isVisibleSwitchCompany ? View.VISIBLE : View.INVISIBLE
                    myPageIsVisibleSwitchCompanyViewVISIBLEViewINVISIBLE = ((safeUnboxMyPageIsVisibleSwitchCompanyGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                    // read myPage != null ? myPage.displayName : null
                    myPageDisplayName = ((myPageJavaLangObjectNull) ? (myPage.getDisplayName()) : (null));
                    updateLiveDataRegistration(4, myPageDisplayName);
                    // read myPage.displayName.getValue()
                    myPageDisplayNameGetValue = ((myPageDisplayName != null) ? (myPageDisplayName.getValue()) : (null));
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                    // read myPage != null ? myPage.companyValue : null
                    myPageCompanyValue = ((myPageJavaLangObjectNull) ? (myPage.getCompanyValue()) : (null));
                    updateLiveDataRegistration(5, myPageCompanyValue);
                    // read myPage.companyValue.getValue()
                    myPageCompanyValueGetValue = ((myPageCompanyValue != null) ? (myPageCompanyValue.getValue()) : (null));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {

            // View writes come after all reads, and each is guarded by the same mask that computed
            // its value. A view is touched only when its source or the view model changed.
            this.companyIdSwitchButton.setVisibility(myPageIsVisibleSwitchCompanyViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // A null text, from a missing view model or LiveData value, is passed on as is.
            TextViewBindingAdapter.setText(this.listDisplayNameText, myPageUserValueGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.listMyPageShop.setVisibility(myPageUserValueJurisdictionViewGONEViewVISIBLE);
            this.tvLabelShop.setVisibility(myPageUserValueJurisdictionViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The URL is passed to MyPageImageView.setImageURL as read and may be null.
            this.myPageAvatar.setImageURL(myPageThumbnailURLGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            TextViewBindingAdapter.setText(this.tvCompany, myPageCompanyValueGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.tvDisplayName, myPageDisplayNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myPage.userValue
        flag 1 (0x2L): myPage.thumbnailURL
        flag 2 (0x4L): myPage.user
        flag 3 (0x8L): myPage.isVisibleSwitchCompany
        flag 4 (0x10L): myPage.displayName
        flag 5 (0x20L): myPage.companyValue
        flag 6 (0x40L): myPage
        flag 7 (0x80L): null
        flag 8 (0x100L): myPage.isVisibleSwitchCompany ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): myPage.isVisibleSwitchCompany ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): myPage.user.value.jurisdiction ? View.GONE : View.VISIBLE
        flag 11 (0x800L): myPage.user.value.jurisdiction ? View.GONE : View.VISIBLE
    flag mapping end*/
}
