/*
 * Binds one employee ID card screen's views to a shared view model: every displayed text,
 * visibility, tint, icon and logo image comes from a LiveData on that model, and every click calls
 * a method on it. A 64-bit mask, mDirtyFlags, is the shared state: LiveData changes arrive through
 * onFieldChange, setViewModel and invalidateAll, and each sets a bit and asks for a rebind.
 * executeBindings then takes the mask under the lock, rereads only the sources whose bits are set,
 * registers observers for them, and writes only the views that depend on those bits. Clicks go
 * through eight numbered listener objects into _internalCallbackOnClick, which reads the current
 * view model at click time.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

/**
 * Each bound view is reached through a field inherited from the base binding class and filled by
 * the constructor. Any mask bit from 0 to 19 stands for one LiveData observer slot with the same
 * number. Bit 20 (0x100000) means the view model was replaced, and bit 21 (0x200000) means a full
 * rebind.
 */
public class EmployeeIdCardFragmentBindingImpl extends EmployeeIdCardFragmentBinding implements jp.cytaro.firenze.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are declared, so mapBindings gets null here and fills only views found
     * in this layout's own tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an android id but no binding expression go in slots 20 to 23 of the bindings
     * array. Slots 0 to 19 hold the views that carry binding tags, so the two ranges must not
     * overlap.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The keys are view ids and the values are array indexes. The constructor must cast each
        // index to the matching type: 20 is the ScrollView, 21 a LinearLayout, and 22 and 23
        // ConstraintLayouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 20);
        sViewsWithIds.put(R.id.layoutDummy, 21);
        sViewsWithIds.put(R.id.layoutHeader, 22);
        sViewsWithIds.put(R.id.layoutBody, 23);
    }
    // views
    @NonNull
    private final android.view.View mboundView19;
    /**
     * The field suffix is not the click source id; each listener's id is its suffix minus 18. For
     * example, mCallback25 is built with id 7 and mCallback19 with id 1, and that id chooses the
     * case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    /**
     * mapBindings walks the root view tree and returns a 24-slot array, one slot for each tagged
     * view (0 to 19) and each id-only view (20 to 23). The private constructor then unpacks that
     * array.
     */
    public EmployeeIdCardFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 24 must equal the highest index used in sViewsWithIds plus one, or slot 23
        // (layoutBody) would overflow the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Field assignment, tag clearing and listener creation all finish before invalidateAll, so the
     * first bind pass finds every listener in place.
     */
    private EmployeeIdCardFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 passed here is the number of LiveData observer slots, matching cases 0 to 19 in
        // onFieldChange and the indexes given to updateLiveDataRegistration. The casts that follow
        // must stay in the exact parameter order of the base constructor.
        super(bindingComponent, root, 20
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageButton) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the binding tag that mapBindings used to find each bound view, so the tag is free
        // once the layout is bound. The same is done for every view in slots 0 to 19.
        this.ibClose.setTag(null);
        this.ibImageSwitch.setTag(null);
        this.ibUpdateEmployee.setTag(null);
        this.ibUpdateQRCode.setTag(null);
        this.imageButton.setTag(null);
        this.ivCompanyLogo.setTag(null);
        this.ivIDPhotoOrQRCode.setTag(null);
        this.ivShopChangeArrow.setTag(null);
        this.layoutCompany.setTag(null);
        this.layoutExpired.setTag(null);
        this.layoutShop.setTag(null);
        // This view is taken from slot 19 directly because it has no field in the base class.
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView19.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        this.tvCurrentDateTime.setTag(null);
        this.tvExpiredTime.setTag(null);
        this.tvFullName.setTag(null);
        this.tvManagementCode.setTag(null);
        this.tvShops.setTag(null);
        this.tvUserCode.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback25 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 7);
        mCallback26 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 8);
        mCallback23 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 5);
        mCallback19 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 1);
        mCallback24 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 6);
        mCallback21 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 3);
        mCallback20 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 2);
        mCallback22 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 4);
        // Schedules the first full bind. Because the mask is set to bit 21, the first pass reads
        // every source and attaches all eight click listeners.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with bit 21 alone instead of OR-ing it in. Every read block tests
     * 0x300000 plus its own bit, so this one bit recomputes every expression. It is also the only
     * bit that attaches the click listeners. Any pending bits are folded into this full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // invalidations before the next pass collapse into one.
        requestRebind();
    }

    /**
     * Reports pending work when any mask bit is set. The lock matches the writers, which set bits
     * on other threads when a LiveData changes.
     */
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
     * Only id 29, the same id this class passes to notifyPropertyChanged for the view model, is
     * accepted. Any other id leaves the binding untouched and returns false, so the caller can
     * tell the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            // A value of the wrong type fails here with a ClassCastException. A null value is
            // passed through and clears the model.
            setViewModel((jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before marking it dirty, so the next pass reads the new instance. A null
     * model makes every text null, every boolean false (views with INVISIBLE or GONE visibility),
     * and ignores every click.
     */
    public void setViewModel(@Nullable jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 20 is part of every read block's mask (0x300000 plus the block's own bit), so
            // all view-model-derived values are reread and re-registered. The listener block tests
            // only bit 21, so click listeners are not reattached; they read mViewModel at click
            // time anyway.
            mDirtyFlags |= 0x100000L;
        }
        // Tells any observer of this binding that the view model property changed, using the same
        // id that setVariable accepts.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Called when the LiveData registered in slot localFieldId reports a change. The cast in each
     * case must match the type registered for that slot in executeBindings; slot 18, for example,
     * is a MutableLiveData. A true return means a bit was set and a rebind is needed. An unknown
     * slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasLogo((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMyUserCode((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelActiveShopManagementCode((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsEnabledRefresh((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelFooterTint((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelExpiredTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelHeaderTint((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelLogoURL((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelViewVisibleStateIsUpdateButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelImageSwitchIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelViewVisibleStateIsProgressBarVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelViewVisibleStateIsIDAndQRImageVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelViewVisibleStateIsImageSwitchButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelViewVisibleStateIsUpdateEmployeeButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelActiveShopName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelViewVisibleStateIsLayoutExpiredVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelFullName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelCloseButtonTint((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 18 :
                return onChangeViewModelCurrentDateTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeViewModelIsRefreshButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, hasLogo. A LiveData change arrives with fieldId 0; any other field id is ignored.
     * Setting bit 0x1 rereads the flag and updates only the company logo's visibility.
     */
    private boolean onChangeViewModelHasLogo(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasLogo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, myUserCode. Bit 0x2 makes only tvUserCode reload its text on the next pass.
     */
    private boolean onChangeViewModelMyUserCode(androidx.lifecycle.LiveData<java.lang.String> ViewModelMyUserCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, activeShopManagementCode. Bit 0x4 reloads only tvManagementCode.
     */
    private boolean onChangeViewModelActiveShopManagementCode(androidx.lifecycle.LiveData<java.lang.String> ViewModelActiveShopManagementCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, isEnabledRefresh. Bit 0x8 recomputes both the enabled state and the icon tint color
     * of imageButton, because both come from this one boolean.
     */
    private boolean onChangeViewModelIsEnabledRefresh(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEnabledRefresh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, footerTint. Bit 0x10 reapplies the background tint of the id-less view in slot 19.
     */
    private boolean onChangeViewModelFooterTint(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelFooterTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, expiredTime. Bit 0x20 reloads only tvExpiredTime.
     */
    private boolean onChangeViewModelExpiredTime(androidx.lifecycle.LiveData<java.lang.String> ViewModelExpiredTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, headerTint. Bit 0x40 reapplies the background tint of layoutCompany.
     */
    private boolean onChangeViewModelHeaderTint(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelHeaderTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, logoURL. Bit 0x80 reloads the image into ivCompanyLogo. The logo's visibility
     * depends on slot 0 instead, so a new URL does not show a hidden logo.
     */
    private boolean onChangeViewModelLogoURL(androidx.lifecycle.LiveData<java.lang.String> ViewModelLogoURL, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, a nested LiveData of viewVisibleState. Bit 0x100 sets the visibility of
     * ibUpdateQRCode.
     */
    private boolean onChangeViewModelViewVisibleStateIsUpdateButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelViewVisibleStateIsUpdateButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, imageSwitchIcon. Bit 0x200 resets the drawable source of ibImageSwitch.
     */
    private boolean onChangeViewModelImageSwitchIcon(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelImageSwitchIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, nested. Bit 0x400 sets the progress bar's visibility.
     */
    private boolean onChangeViewModelViewVisibleStateIsProgressBarVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelViewVisibleStateIsProgressBarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, nested. Bit 0x800 sets the visibility of ivIDPhotoOrQRCode.
     */
    private boolean onChangeViewModelViewVisibleStateIsIDAndQRImageVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelViewVisibleStateIsIDAndQRImageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, nested. Bit 0x1000 sets the visibility of ibImageSwitch. Its icon is handled
     * separately through slot 9.
     */
    private boolean onChangeViewModelViewVisibleStateIsImageSwitchButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelViewVisibleStateIsImageSwitchButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, nested. Bit 0x2000 sets the visibility of ibUpdateEmployee.
     */
    private boolean onChangeViewModelViewVisibleStateIsUpdateEmployeeButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelViewVisibleStateIsUpdateEmployeeButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, activeShopName. Bit 0x4000 reloads tvShops.
     */
    private boolean onChangeViewModelActiveShopName(androidx.lifecycle.LiveData<java.lang.String> ViewModelActiveShopName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, nested. Bit 0x8000 sets the visibility of layoutExpired.
     */
    private boolean onChangeViewModelViewVisibleStateIsLayoutExpiredVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelViewVisibleStateIsLayoutExpiredVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, fullName. Bit 0x10000 reloads tvFullName.
     */
    private boolean onChangeViewModelFullName(androidx.lifecycle.LiveData<java.lang.String> ViewModelFullName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, closeButtonTint. Bit 0x20000 reapplies the vector tint on ibClose.
     */
    private boolean onChangeViewModelCloseButtonTint(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCloseButtonTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 is registered as a MutableLiveData, unlike the other slots, and the cast in
     * onFieldChange relies on that. Bit 0x40000 reloads tvCurrentDateTime.
     */
    private boolean onChangeViewModelCurrentDateTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCurrentDateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19, isRefreshButtonVisible. Bit 0x80000 sets the visibility of imageButton,
     * independently of its enabled state from slot 3.
     */
    private boolean onChangeViewModelIsRefreshButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsRefreshButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs each scheduled pass in two stages. First it reads the values whose bits are set into
     * locals and re-registers their observers. Then it writes the views guarded by the same masks.
     * Locals keep their defaults (null, false or 0) when a block is skipped, but the matching
     * write block is then skipped as well, so a default never reaches a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step. A LiveData change that lands while
        // this pass runs sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model field once, so every block in this pass uses the same instance even if
        // setViewModel runs meanwhile. Such a call sets bit 20 again, so the new model is picked
        // up on the next pass.
        jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasLogo = null;
        boolean viewModelHasLogoGetValue = false;
        int viewModelHasLogoVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMyUserCode = null;
        java.lang.String viewModelMyUserCodeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelActiveShopManagementCode = null;
        java.lang.String viewModelActiveShopManagementCodeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEnabledRefresh = null;
        boolean viewModelIsEnabledRefreshGetValue = false;
        int imageButtonIconColor = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelFooterTint = null;
        java.lang.Integer viewModelFooterTintGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelExpiredTime = null;
        java.lang.String viewModelExpiredTimeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelHeaderTint = null;
        java.lang.Integer viewModelHeaderTintGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLogoURL = null;
        java.lang.String viewModelLogoURLGetValue = null;
        jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel.ViewVisibleState viewModelViewVisibleState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewVisibleStateIsUpdateButtonVisible = null;
        boolean viewVisibleStateIsUpdateButtonVisibleGetValue = false;
        int viewVisibleStateIsUpdateButtonVisibleVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewVisibleStateIsProgressBarVisible = null;
        boolean viewVisibleStateIsProgressBarVisibleGetValue = false;
        int viewVisibleStateIsProgressBarVisibleVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewVisibleStateIsIDAndQRImageVisible = null;
        boolean viewVisibleStateIsIDAndQRImageVisibleGetValue = false;
        int viewVisibleStateIsIDAndQRImageVisibleVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewVisibleStateIsImageSwitchButtonVisible = null;
        boolean viewVisibleStateIsImageSwitchButtonVisibleGetValue = false;
        int viewVisibleStateIsImageSwitchButtonVisibleVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewVisibleStateIsUpdateEmployeeButtonVisible = null;
        boolean viewVisibleStateIsUpdateEmployeeButtonVisibleGetValue = false;
        int viewVisibleStateIsUpdateEmployeeButtonVisibleVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewVisibleStateIsLayoutExpiredVisible = null;
        boolean viewVisibleStateIsLayoutExpiredVisibleGetValue = false;
        int viewVisibleStateIsLayoutExpiredVisibleVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelImageSwitchIcon = null;
        java.lang.Integer viewModelImageSwitchIconGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelActiveShopName = null;
        java.lang.String viewModelActiveShopNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFullName = null;
        java.lang.String viewModelFullNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCloseButtonTint = null;
        java.lang.Integer viewModelCloseButtonTintGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentDateTime = null;
        java.lang.String viewModelCurrentDateTimeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRefreshButtonVisible = null;
        boolean viewModelIsRefreshButtonVisibleGetValue = false;
        int viewModelIsRefreshButtonVisibleVisibility = 0;

        // 0x3fffff covers bits 0 to 21, every bit a change can set. When none of them is set, all
        // reads are skipped, and every write block is skipped too because its mask falls inside
        // this range.
        if ((dirtyFlags & 0x3fffffL) != 0) {


            // The mask 0x300001 matches a hasLogo change, a new view model or a full rebind. For
            // example, a lone 0x100000 from setViewModel enters this block and all the other read
            // blocks too.
            if ((dirtyFlags & 0x300001L) != 0) {

                    // With a null model the LiveData stays null. Registering null in slot 0 drops
                    // any earlier observer, and safeUnbox turns the missing value into false.
                    if (viewModel != null) {
                        // read viewModel.hasLogo
                        viewModelHasLogo = viewModel.getHasLogo();
                    }
                    // Observes this LiveData under slot 0, replacing the observer if the model now
                    // returns a different instance. Its later changes arrive through onFieldChange
                    // with localFieldId 0.
                    updateLiveDataRegistration(0, viewModelHasLogo);


                    // read viewModel.hasLogo.getValue()
                    viewModelHasLogoGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasLogo != null ? viewModelHasLogo.getValue() : null);

                    if((dirtyFlags & 0x300001L) != 0) {
                        if(viewModelHasLogoGetValue) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }

                    // False or a null value gives INVISIBLE rather than GONE, so the logo keeps
                    // its space in the layout.
                    viewModelHasLogoVisibility = ((viewModelHasLogoGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }

            // Strings are not unboxed, so a null model or a null value leaves the text variable
            // null, and that null is passed on to setText.
            if ((dirtyFlags & 0x300002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.myUserCode
                        viewModelMyUserCode = viewModel.getMyUserCode();
                    }
                    updateLiveDataRegistration(1, viewModelMyUserCode);


                    // read viewModel.myUserCode.getValue()
                    viewModelMyUserCodeGetValue = viewModelMyUserCode != null ? viewModelMyUserCode.getValue() : null;
            }

            if ((dirtyFlags & 0x300004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.activeShopManagementCode
                        viewModelActiveShopManagementCode = viewModel.getActiveShopManagementCode();
                    }
                    updateLiveDataRegistration(2, viewModelActiveShopManagementCode);


                    // read viewModel.activeShopManagementCode.getValue()
                    viewModelActiveShopManagementCodeGetValue = viewModelActiveShopManagementCode != null ? viewModelActiveShopManagementCode.getValue() : null;
            }

            // This one boolean drives both imageButton.setEnabled and the icon tint, so the two
            // cannot disagree.
            if ((dirtyFlags & 0x300008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEnabledRefresh
                        viewModelIsEnabledRefresh = viewModel.isEnabledRefresh();
                    }
                    updateLiveDataRegistration(3, viewModelIsEnabledRefresh);


                    // read viewModel.isEnabledRefresh.getValue()
                    viewModelIsEnabledRefreshGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEnabledRefresh != null ? viewModelIsEnabledRefresh.getValue() : null);

                    if((dirtyFlags & 0x300008L) != 0) {
                        if(viewModelIsEnabledRefreshGetValue) {
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000L;
                        }
                    }


                    // read isEnabledRefresh ? R.color.idCardIconColor : R.color.invalidUIColor
                    imageButtonIconColor = getColorFromResource(imageButton, ((viewModelIsEnabledRefreshGetValue) ? (jp.cytaro.firenze.R.color.idCardIconColor) : (jp.cytaro.firenze.R.color.invalidUIColor)));
            }

            // Integer tints stay boxed and may be null. The null is handed to the binder methods
            // as it is.
            if ((dirtyFlags & 0x300010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.footerTint
                        viewModelFooterTint = viewModel.getFooterTint();
                    }
                    updateLiveDataRegistration(4, viewModelFooterTint);


                    // read viewModel.footerTint.getValue()
                    viewModelFooterTintGetValue = viewModelFooterTint != null ? viewModelFooterTint.getValue() : null;
            }

            if ((dirtyFlags & 0x300020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expiredTime
                        viewModelExpiredTime = viewModel.getExpiredTime();
                    }
                    updateLiveDataRegistration(5, viewModelExpiredTime);


                    // read viewModel.expiredTime.getValue()
                    viewModelExpiredTimeGetValue = viewModelExpiredTime != null ? viewModelExpiredTime.getValue() : null;
            }

            if ((dirtyFlags & 0x300040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.headerTint
                        viewModelHeaderTint = viewModel.getHeaderTint();
                    }
                    updateLiveDataRegistration(6, viewModelHeaderTint);


                    // read viewModel.headerTint.getValue()
                    viewModelHeaderTintGetValue = viewModelHeaderTint != null ? viewModelHeaderTint.getValue() : null;
            }

            if ((dirtyFlags & 0x300080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logoURL
                        viewModelLogoURL = viewModel.getLogoURL();
                    }
                    updateLiveDataRegistration(7, viewModelLogoURL);


                    // read viewModel.logoURL.getValue()
                    viewModelLogoURLGetValue = viewModelLogoURL != null ? viewModelLogoURL.getValue() : null;
            }

            // 0x30bd00 is 0x300000 plus bits 0x100, 0x400, 0x800, 0x1000, 0x2000 and 0x8000, the
            // six slots nested under viewVisibleState. The state object is fetched once when any
            // of them changed. It has no observer slot of its own, so a replaced state object is
            // seen only on a rebind through bit 20 or 21.
            if ((dirtyFlags & 0x30bd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewVisibleState
                        viewModelViewVisibleState = viewModel.getViewVisibleState();
                    }


                    // Each nested value is read only when its own bit or bits 20 and 21 are set,
                    // so one visibility change does not touch the other five views.
                    if ((dirtyFlags & 0x300100L) != 0) {

                            // A null state object leaves the LiveData null, so this button becomes
                            // INVISIBLE. The same holds for the other nested slots.
                            if (viewModelViewVisibleState != null) {
                                // read viewModel.viewVisibleState.isUpdateButtonVisible
                                viewVisibleStateIsUpdateButtonVisible = viewModelViewVisibleState.isUpdateButtonVisible();
                            }
                            updateLiveDataRegistration(8, viewVisibleStateIsUpdateButtonVisible);


                            // read viewModel.viewVisibleState.isUpdateButtonVisible.getValue()
                            viewVisibleStateIsUpdateButtonVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewVisibleStateIsUpdateButtonVisible != null ? viewVisibleStateIsUpdateButtonVisible.getValue() : null);

                            if((dirtyFlags & 0x300100L) != 0) {
                                if(viewVisibleStateIsUpdateButtonVisibleGetValue) {
                                        dirtyFlags |= 0x80000000L;
                                }
                                else {
                                        dirtyFlags |= 0x40000000L;
                                }
                            }


                            // INVISIBLE keeps the button's layout space, like the other visibility
                            // flags under viewVisibleState.
                            viewVisibleStateIsUpdateButtonVisibleVisibility = ((viewVisibleStateIsUpdateButtonVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    }
                    if ((dirtyFlags & 0x300400L) != 0) {

                            if (viewModelViewVisibleState != null) {
                                // read viewModel.viewVisibleState.isProgressBarVisible
                                viewVisibleStateIsProgressBarVisible = viewModelViewVisibleState.isProgressBarVisible();
                            }
                            updateLiveDataRegistration(10, viewVisibleStateIsProgressBarVisible);


                            // read viewModel.viewVisibleState.isProgressBarVisible.getValue()
                            viewVisibleStateIsProgressBarVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewVisibleStateIsProgressBarVisible != null ? viewVisibleStateIsProgressBarVisible.getValue() : null);

                            if((dirtyFlags & 0x300400L) != 0) {
                                if(viewVisibleStateIsProgressBarVisibleGetValue) {
                                        dirtyFlags |= 0x800000L;
                                }
                                else {
                                        dirtyFlags |= 0x400000L;
                                }
                            }


                            // True shows the progress bar. False, or a missing value, makes it
                            // INVISIBLE.
                            viewVisibleStateIsProgressBarVisibleVisibility = ((viewVisibleStateIsProgressBarVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    }
                    if ((dirtyFlags & 0x300800L) != 0) {

                            if (viewModelViewVisibleState != null) {
                                // read viewModel.viewVisibleState.isIDAndQRImageVisible
                                viewVisibleStateIsIDAndQRImageVisible = viewModelViewVisibleState.isIDAndQRImageVisible();
                            }
                            updateLiveDataRegistration(11, viewVisibleStateIsIDAndQRImageVisible);


                            // read viewModel.viewVisibleState.isIDAndQRImageVisible.getValue()
                            viewVisibleStateIsIDAndQRImageVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewVisibleStateIsIDAndQRImageVisible != null ? viewVisibleStateIsIDAndQRImageVisible.getValue() : null);

                            if((dirtyFlags & 0x300800L) != 0) {
                                if(viewVisibleStateIsIDAndQRImageVisibleGetValue) {
                                        dirtyFlags |= 0x20000000L;
                                }
                                else {
                                        dirtyFlags |= 0x10000000L;
                                }
                            }


                            // The same ImageView is used for the ID photo and the QR code, so this
                            // one flag governs both.
                            viewVisibleStateIsIDAndQRImageVisibleVisibility = ((viewVisibleStateIsIDAndQRImageVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    }
                    if ((dirtyFlags & 0x301000L) != 0) {

                            if (viewModelViewVisibleState != null) {
                                // read viewModel.viewVisibleState.isImageSwitchButtonVisible
                                viewVisibleStateIsImageSwitchButtonVisible = viewModelViewVisibleState.isImageSwitchButtonVisible();
                            }
                            updateLiveDataRegistration(12, viewVisibleStateIsImageSwitchButtonVisible);


                            // read viewModel.viewVisibleState.isImageSwitchButtonVisible.getValue()
                            viewVisibleStateIsImageSwitchButtonVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewVisibleStateIsImageSwitchButtonVisible != null ? viewVisibleStateIsImageSwitchButtonVisible.getValue() : null);

                            if((dirtyFlags & 0x301000L) != 0) {
                                if(viewVisibleStateIsImageSwitchButtonVisibleGetValue) {
                                        dirtyFlags |= 0x2000000000L;
                                }
                                else {
                                        dirtyFlags |= 0x1000000000L;
                                }
                            }


                            // Only the visibility of ibImageSwitch comes from here. Its drawable
                            // comes from slot 9 in a separate block.
                            viewVisibleStateIsImageSwitchButtonVisibleVisibility = ((viewVisibleStateIsImageSwitchButtonVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    }
                    if ((dirtyFlags & 0x302000L) != 0) {

                            if (viewModelViewVisibleState != null) {
                                // read viewModel.viewVisibleState.isUpdateEmployeeButtonVisible
                                viewVisibleStateIsUpdateEmployeeButtonVisible = viewModelViewVisibleState.isUpdateEmployeeButtonVisible();
                            }
                            updateLiveDataRegistration(13, viewVisibleStateIsUpdateEmployeeButtonVisible);


                            // read viewModel.viewVisibleState.isUpdateEmployeeButtonVisible.getValue()
                            viewVisibleStateIsUpdateEmployeeButtonVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewVisibleStateIsUpdateEmployeeButtonVisible != null ? viewVisibleStateIsUpdateEmployeeButtonVisible.getValue() : null);

                            if((dirtyFlags & 0x302000L) != 0) {
                                if(viewVisibleStateIsUpdateEmployeeButtonVisibleGetValue) {
                                        dirtyFlags |= 0x2000000L;
                                }
                                else {
                                        dirtyFlags |= 0x1000000L;
                                }
                            }


                            // Same rule for ibUpdateEmployee: true is VISIBLE; false or null is
                            // INVISIBLE.
                            viewVisibleStateIsUpdateEmployeeButtonVisibleVisibility = ((viewVisibleStateIsUpdateEmployeeButtonVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    }
                    if ((dirtyFlags & 0x308000L) != 0) {

                            if (viewModelViewVisibleState != null) {
                                // read viewModel.viewVisibleState.isLayoutExpiredVisible
                                viewVisibleStateIsLayoutExpiredVisible = viewModelViewVisibleState.isLayoutExpiredVisible();
                            }
                            updateLiveDataRegistration(15, viewVisibleStateIsLayoutExpiredVisible);


                            // read viewModel.viewVisibleState.isLayoutExpiredVisible.getValue()
                            viewVisibleStateIsLayoutExpiredVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewVisibleStateIsLayoutExpiredVisible != null ? viewVisibleStateIsLayoutExpiredVisible.getValue() : null);

                            if((dirtyFlags & 0x308000L) != 0) {
                                if(viewVisibleStateIsLayoutExpiredVisibleGetValue) {
                                        dirtyFlags |= 0x8000000000L;
                                }
                                else {
                                        dirtyFlags |= 0x4000000000L;
                                }
                            }


                            // layoutExpired uses INVISIBLE when false, so the expiry area keeps
                            // its size.
                            viewVisibleStateIsLayoutExpiredVisibleVisibility = ((viewVisibleStateIsLayoutExpiredVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    }
            }

            // This block sits outside the viewVisibleState group because imageSwitchIcon is read
            // straight from the model. Each block depends only on its own mask, so the order of
            // blocks does not matter.
            if ((dirtyFlags & 0x300200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageSwitchIcon
                        viewModelImageSwitchIcon = viewModel.getImageSwitchIcon();
                    }
                    // The icon value is an Integer that may be null; it is passed unchanged to
                    // setSrc.
                    updateLiveDataRegistration(9, viewModelImageSwitchIcon);


                    // read viewModel.imageSwitchIcon.getValue()
                    viewModelImageSwitchIconGetValue = viewModelImageSwitchIcon != null ? viewModelImageSwitchIcon.getValue() : null;
            }

            // tvShops shows the active shop name from slot 14, while tvManagementCode shows that
            // shop's management code from slot 2.
            if ((dirtyFlags & 0x304000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.activeShopName
                        viewModelActiveShopName = viewModel.getActiveShopName();
                    }
                    updateLiveDataRegistration(14, viewModelActiveShopName);


                    // read viewModel.activeShopName.getValue()
                    viewModelActiveShopNameGetValue = viewModelActiveShopName != null ? viewModelActiveShopName.getValue() : null;
            }

            if ((dirtyFlags & 0x310000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fullName
                        viewModelFullName = viewModel.getFullName();
                    }
                    updateLiveDataRegistration(16, viewModelFullName);


                    // read viewModel.fullName.getValue()
                    viewModelFullNameGetValue = viewModelFullName != null ? viewModelFullName.getValue() : null;
            }

            // closeButtonTint is read only when bit 0x20000 or a rebind bit is set, so the close
            // button's tint is left alone on other passes.
            if ((dirtyFlags & 0x320000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.closeButtonTint
                        viewModelCloseButtonTint = viewModel.getCloseButtonTint();
                    }
                    updateLiveDataRegistration(17, viewModelCloseButtonTint);


                    // read viewModel.closeButtonTint.getValue()
                    viewModelCloseButtonTintGetValue = viewModelCloseButtonTint != null ? viewModelCloseButtonTint.getValue() : null;
            }

            // Unlike the other slots, this is registered with the model's MutableLiveData. Only
            // its current value is read here; this binding never writes to it.
            if ((dirtyFlags & 0x340000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentDateTime
                        viewModelCurrentDateTime = viewModel.getCurrentDateTime();
                    }
                    updateLiveDataRegistration(18, viewModelCurrentDateTime);


                    // read viewModel.currentDateTime.getValue()
                    viewModelCurrentDateTimeGetValue = viewModelCurrentDateTime != null ? viewModelCurrentDateTime.getValue() : null;
            }

            // Controls whether imageButton is shown at all. Its enabled state and tint come from
            // slot 3.
            if ((dirtyFlags & 0x380000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRefreshButtonVisible
                        viewModelIsRefreshButtonVisible = viewModel.isRefreshButtonVisible();
                    }
                    updateLiveDataRegistration(19, viewModelIsRefreshButtonVisible);


                    // read viewModel.isRefreshButtonVisible.getValue()
                    viewModelIsRefreshButtonVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRefreshButtonVisible != null ? viewModelIsRefreshButtonVisible.getValue() : null);

                    if((dirtyFlags & 0x380000L) != 0) {
                        if(viewModelIsRefreshButtonVisibleGetValue) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }


                    // Unlike the other flags, false here gives GONE, so the hidden refresh button
                    // gives up its layout space.
                    viewModelIsRefreshButtonVisibleVisibility = ((viewModelIsRefreshButtonVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x200000L) != 0) {

            // Attached only when bit 21 is set, which happens on construction and in
            // invalidateAll, never on setViewModel alone. Source ids map as: ibClose 1,
            // ibUpdateEmployee 2, ibUpdateQRCode 3, ivIDPhotoOrQRCode 4, ibImageSwitch 5,
            // imageButton 6, layoutShop 7, ivShopChangeArrow 8.
            this.ibClose.setOnClickListener(mCallback19);
            this.ibImageSwitch.setOnClickListener(mCallback23);
            this.ibUpdateEmployee.setOnClickListener(mCallback20);
            this.ibUpdateQRCode.setOnClickListener(mCallback21);
            this.imageButton.setOnClickListener(mCallback24);
            this.ivIDPhotoOrQRCode.setOnClickListener(mCallback22);
            this.ivShopChangeArrow.setOnClickListener(mCallback26);
            this.layoutShop.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x320000L) != 0) {

            // The tint may be null when the model or its value is missing; it is passed to the
            // binder unchanged.
            jp.cytaro.firenze.binding.ImageButtonBinderKt.setVectorDrawableTint(this.ibClose, viewModelCloseButtonTintGetValue);
        }
        if ((dirtyFlags & 0x300200L) != 0) {

            // Shares the ibImageSwitch view with the visibility write below, but uses a different
            // bit (0x200 against 0x1000), so either can change without the other.
            jp.cytaro.firenze.binding.ImageButtonBinderKt.setSrc(this.ibImageSwitch, viewModelImageSwitchIconGetValue);
        }
        if ((dirtyFlags & 0x301000L) != 0) {

            this.ibImageSwitch.setVisibility(viewVisibleStateIsImageSwitchButtonVisibleVisibility);
        }
        if ((dirtyFlags & 0x302000L) != 0) {

            this.ibUpdateEmployee.setVisibility(viewVisibleStateIsUpdateEmployeeButtonVisibleVisibility);
        }
        if ((dirtyFlags & 0x300100L) != 0) {

            this.ibUpdateQRCode.setVisibility(viewVisibleStateIsUpdateButtonVisibleVisibility);
        }
        if ((dirtyFlags & 0x300008L) != 0) {

            // The enabled state and the icon tint are written together under the same mask. The
            // int color is wrapped in a ColorStateList because setIconTint takes one.
            this.imageButton.setEnabled(viewModelIsEnabledRefreshGetValue);
            this.imageButton.setIconTint(androidx.databinding.adapters.Converters.convertColorToColorStateList(imageButtonIconColor));
        }
        if ((dirtyFlags & 0x380000L) != 0) {

            // Visibility is written on its own mask, so a button can be visible but disabled, or
            // hidden while still enabled.
            this.imageButton.setVisibility(viewModelIsRefreshButtonVisibleVisibility);
        }
        if ((dirtyFlags & 0x300001L) != 0) {

            // Visibility follows hasLogo (slot 0), while the image itself is loaded only when the
            // URL bit 0x80 or a rebind bit is set.
            this.ivCompanyLogo.setVisibility(viewModelHasLogoVisibility);
        }
        if ((dirtyFlags & 0x300080L) != 0) {

            // The URL may be null when the model or its value is missing. The model itself and a
            // false flag are also passed on.
            jp.cytaro.firenze.binding.ImageViewBinderKt.setPicassoImage(this.ivCompanyLogo, viewModelLogoURLGetValue, viewModel, false);
        }
        if ((dirtyFlags & 0x300800L) != 0) {

            this.ivIDPhotoOrQRCode.setVisibility(viewVisibleStateIsIDAndQRImageVisibleVisibility);
        }
        if ((dirtyFlags & 0x300040L) != 0) {

            // Header and footer tints use the same binder method, but they read separate LiveData
            // (slots 6 and 4) with separate bits.
            jp.cytaro.firenze.binding.ViewBinderKt.setBackgroundTint(this.layoutCompany, viewModelHeaderTintGetValue);
        }
        if ((dirtyFlags & 0x308000L) != 0) {

            this.layoutExpired.setVisibility(viewVisibleStateIsLayoutExpiredVisibleVisibility);
        }
        if ((dirtyFlags & 0x300010L) != 0) {

            // The id-less footer view kept in mboundView19 is reached only through this binding.
            jp.cytaro.firenze.binding.ViewBinderKt.setBackgroundTint(this.mboundView19, viewModelFooterTintGetValue);
        }
        if ((dirtyFlags & 0x300400L) != 0) {

            this.progressBar.setVisibility(viewVisibleStateIsProgressBarVisibleVisibility);
        }
        if ((dirtyFlags & 0x340000L) != 0) {

            // The text may be null when the model or value is missing. This adapter skips the
            // update when the new text equals the text already shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrentDateTime, viewModelCurrentDateTimeGetValue);
        }
        if ((dirtyFlags & 0x300020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpiredTime, viewModelExpiredTimeGetValue);
        }
        if ((dirtyFlags & 0x310000L) != 0) {

            // tvFullName updates only when bit 0x10000 or a rebind bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFullName, viewModelFullNameGetValue);
        }
        if ((dirtyFlags & 0x300004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvManagementCode, viewModelActiveShopManagementCodeGetValue);
        }
        if ((dirtyFlags & 0x304000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShops, viewModelActiveShopNameGetValue);
        }
        if ((dirtyFlags & 0x300002L) != 0) {

            // This is the last write of the pass. Bits set by onFieldChange during the pass were
            // left in mDirtyFlags and are handled on the next pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserCode, viewModelMyUserCodeGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id comes from the listener that was clicked (see the constructor). Every case
        // copies mViewModel into a local, so the null check and the call use the same reference. A
        // null model makes a click do nothing. An id with no case is ignored.
        switch(sourceId) {
            // Source 1 is ibClose, which asks the model to close.
            case 1: {
                // localize variables for thread safety
                // viewModel
                jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.close();
                }
                break;
            }
            // Source 5 is ibImageSwitch, which toggles the displayed image.
            case 5: {
                // localize variables for thread safety
                // viewModel
                jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleImage();
                }
                break;
            }
            // Source 2 is ibUpdateEmployee, which calls refreshImage.
            case 2: {
                // localize variables for thread safety
                // viewModel
                jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.refreshImage();
                }
                break;
            }
            // Source 3 is ibUpdateQRCode. It calls refreshQRCode, the same action as source 6.
            case 3: {
                // localize variables for thread safety
                // viewModel
                jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.refreshQRCode();
                }
                break;
            }
            // Source 6 is imageButton, whose enabled state comes from slot 3. A disabled button
            // does not deliver clicks, so this call runs only while that flag is true.
            case 6: {
                // localize variables for thread safety
                // viewModel
                jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.refreshQRCode();
                }
                break;
            }
            // Source 4 is a click on the ID photo or QR image, which opens the QR code viewer.
            case 4: {
                // localize variables for thread safety
                // viewModel
                jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openQRCodeViewer();
                }
                break;
            }
            // Source 7 is the whole layoutShop area, which opens the shop list dialog, the same
            // action as source 8.
            case 7: {
                // localize variables for thread safety
                // viewModel
                jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showShopListDialog();
                }
                break;
            }
            // Source 8 is ivShopChangeArrow. It calls showShopListDialog, the same method as
            // source 7, so either view opens the shop list.
            case 8: {
                // localize variables for thread safety
                // viewModel
                jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showShopListDialog();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasLogo
        flag 1 (0x2L): viewModel.myUserCode
        flag 2 (0x4L): viewModel.activeShopManagementCode
        flag 3 (0x8L): viewModel.isEnabledRefresh
        flag 4 (0x10L): viewModel.footerTint
        flag 5 (0x20L): viewModel.expiredTime
        flag 6 (0x40L): viewModel.headerTint
        flag 7 (0x80L): viewModel.logoURL
        flag 8 (0x100L): viewModel.viewVisibleState.isUpdateButtonVisible
        flag 9 (0x200L): viewModel.imageSwitchIcon
        flag 10 (0x400L): viewModel.viewVisibleState.isProgressBarVisible
        flag 11 (0x800L): viewModel.viewVisibleState.isIDAndQRImageVisible
        flag 12 (0x1000L): viewModel.viewVisibleState.isImageSwitchButtonVisible
        flag 13 (0x2000L): viewModel.viewVisibleState.isUpdateEmployeeButtonVisible
        flag 14 (0x4000L): viewModel.activeShopName
        flag 15 (0x8000L): viewModel.viewVisibleState.isLayoutExpiredVisible
        flag 16 (0x10000L): viewModel.fullName
        flag 17 (0x20000L): viewModel.closeButtonTint
        flag 18 (0x40000L): viewModel.currentDateTime
        flag 19 (0x80000L): viewModel.isRefreshButtonVisible
        flag 20 (0x100000L): viewModel
        flag 21 (0x200000L): null
    flag mapping end*/
}
