/*
 * Binds the settings screen to a SettingViewModel held in mSetting. It shows the version text,
 * toggles the progress bar and the terms-of-service row from two observed LiveData values, and
 * routes each row's click to a method of the view model. setSetting and LiveData changes set bits
 * in mDirtyFlags and request a rebind; executeBindings takes the bits under the lock and
 * recomputes only the values whose masks they hit. Nine row clicks go through reusable
 * OnClickListenerImpl objects that capture the view model at bind time, while three go through
 * fixed callbacks that _internalCallbackOnClick resolves against mSetting at click time.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

/**
 * Applies the expressions of R.layout.setting_fragment from setting;
 * the flag mapping at the end lists the dirty bits.
 */
public class SettingFragmentBindingImpl extends SettingFragmentBinding  implements jp.cytaro.firenze.generated.callback.OnClickListener.Listener{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only scrollView3 and ivArrowOnPassword are found by id, at slots 15 and 16; slots 0 to
        // 14 hold the bound views, and the constructor casts every slot by index.
        sViewsWithIds.put(R.id.scrollView3, 15);
        sViewsWithIds.put(R.id.ivArrowOnPassword, 16);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * LinearLayout at slot 3; its click goes to clickUpdatePassword through OnClickListenerImpl1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * TextView at slot 12; its click goes to clickSignOut through OnClickListenerImpl8.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    /**
     * Fixed callback with source id 2, attached to tvTermOfService and dispatched to clickTerms.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    /**
     * Fixed callback with source id 3, attached to imageView and dispatched to onClickInfo.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    // values
    // listeners
    private OnClickListenerImpl mSettingClickGuideAndroidViewViewOnClickListener;
    /**
     * These listener fields start null; executeBindings creates each one on first use and
     * afterwards only calls setValue on it, so a single object per row serves every rebind.
     */
    private OnClickListenerImpl1 mSettingClickUpdatePasswordAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mSettingClickPrivacyAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mSettingClickSourceAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mSettingClickContactAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mSettingClickSwitchCompanyAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mSettingClickInternalDataDeleteAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mSettingClickVersionAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mSettingClickSignOutAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public SettingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: 0 to 14 for bound views, 15 and 16 for the id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SettingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: slot 0 for showsProgress and slot 1 for hasTermOfService, the same
        // slots used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        this.imageView.setTag(null);
        this.ivTermOfService.setTag(null);
        // Views that are bound but not exposed by the superclass are kept in private fields, each
        // taken from its own slot and cleared of its mapping tag.
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.tvTermOfService.setTag(null);
        setRootTag(root);
        // listeners
        mCallback70 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 1);
        mCallback71 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 2);
        mCallback72 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; it lies inside every mask below (0xd, 0xe, 0xc and
                // 0x8), so it recomputes and reapplies every value.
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
        // 16 is the id setSetting passes to notifyPropertyChanged; other ids change nothing and
        // return false.
        if (16 == variableId) {
            setSetting((jp.cytaro.firenze.setting.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSetting(@Nullable jp.cytaro.firenze.setting.SettingViewModel Setting) {
        // Stored before flagging so the rebind reads the new model; null is allowed, which leaves
        // the row listeners null, hides the terms views and the progress bar, and passes a null
        // version to the text adapter.
        this.mSetting = Setting;
        synchronized(this) {
            // 0x4 marks setting; it lies in masks 0xd, 0xe and 0xc, so every derived value is
            // recomputed, but not in 0x8, so the fixed callbacks are not reattached.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for showsProgress, 1 for
        // hasTermOfService.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingShowsProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSettingHasTermOfService((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingShowsProgress(androidx.lifecycle.LiveData<java.lang.Boolean> SettingShowsProgress, int fieldId) {
        // BR._all sets bit 0x1 and returns true so a rebind is scheduled; other field ids are
        // ignored.
        if (fieldId == jp.cytaro.firenze.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingHasTermOfService(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> SettingHasTermOfService, int fieldId) {
        // Same rule with bit 0x2; the cast to MediatorLiveData matches the type
        // getHasTermOfService yields in executeBindings.
        if (fieldId == jp.cytaro.firenze.BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.setting.SettingViewModel setting = mSetting;
        androidx.lifecycle.LiveData<java.lang.Boolean> settingShowsProgress = null;
        java.lang.Boolean settingShowsProgressGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> settingHasTermOfService = null;
        java.lang.Boolean settingHasTermOfServiceGetValue = null;
        android.view.View.OnClickListener settingClickGuideAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener settingClickUpdatePasswordAndroidViewViewOnClickListener = null;
        int settingHasTermOfServiceViewVISIBLEViewGONE = 0;
        boolean settingHasTermOfServiceSafeUnbox = false;
        android.view.View.OnClickListener settingClickPrivacyAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener settingClickSourceAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener settingClickContactAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener settingClickSwitchCompanyAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener settingClickInternalDataDeleteAndroidViewViewOnClickListener = null;
        java.lang.String settingVersion = null;
        android.view.View.OnClickListener settingClickVersionAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener settingClickSignOutAndroidViewViewOnClickListener = null;
        int settingShowsProgressViewVISIBLEViewGONE = 0;
        boolean settingShowsProgressSafeUnbox = false;

        // 0xd = 0x1 | 0x4 | 0x8, so this runs for a showsProgress change, a new model or a full
        // rebind; a hasTermOfService change alone (0x2) skips it.
        if ((dirtyFlags & 0xdL) != 0) {

                if (setting != null) {
                    // read setting.showsProgress
                    settingShowsProgress = setting.getShowsProgress();
                }
                // Runs even for a null LiveData, so a previous model's LiveData stops being
                // observed in slot 0.
                updateLiveDataRegistration(0, settingShowsProgress);


                if (settingShowsProgress != null) {
                    // read setting.showsProgress.getValue()
                    settingShowsProgressGetValue = settingShowsProgress.getValue();
                }
        }
        // 0xe = 0x2 | 0x4 | 0x8; for example, a hasTermOfService update sets 0x2, and 0x2 & 0xe =
        // 0x2, so only this value and the terms views' visibility are redone.
        if ((dirtyFlags & 0xeL) != 0) {

                if (setting != null) {
                    // read setting.hasTermOfService
                    settingHasTermOfService = setting.getHasTermOfService();
                }
                // Re-registering on every pass keeps slot 1 pointed at the current model's
                // LiveData, or at nothing when it is null.
                updateLiveDataRegistration(1, settingHasTermOfService);


                if (settingHasTermOfService != null) {
                    // read setting.hasTermOfService.getValue()
                    settingHasTermOfServiceGetValue = settingHasTermOfService.getValue();
                }
        }
        // 0xc = 0x4 | 0x8: listeners and version depend only on the model object, so LiveData
        // updates (0x1, 0x2) leave them alone.
        if ((dirtyFlags & 0xcL) != 0) {

                // With a null model the local stays null and the row receives a null click
                // listener; otherwise the listener is created once and setValue returns that same
                // object holding the current model.
                if (setting != null) {
                    // read setting::clickGuide
                    settingClickGuideAndroidViewViewOnClickListener = (((mSettingClickGuideAndroidViewViewOnClickListener == null) ? (mSettingClickGuideAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSettingClickGuideAndroidViewViewOnClickListener).setValue(setting));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (setting != null) {
                    // read setting::clickUpdatePassword
                    settingClickUpdatePasswordAndroidViewViewOnClickListener = (((mSettingClickUpdatePasswordAndroidViewViewOnClickListener == null) ? (mSettingClickUpdatePasswordAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mSettingClickUpdatePasswordAndroidViewViewOnClickListener).setValue(setting));
                }
        }
        // safeUnbox maps a null Boolean to false, so a missing model, a missing LiveData or an
        // unset value gives View.GONE for both terms views.
        if ((dirtyFlags & 0xeL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(settingHasTermOfService.getValue())
                settingHasTermOfServiceSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(settingHasTermOfServiceGetValue);

                // read settingHasTermOfService.getValue() ? View.VISIBLE : View.GONE
                settingHasTermOfServiceViewVISIBLEViewGONE = ((settingHasTermOfServiceSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (setting != null) {
                    // read setting::clickPrivacy
                    settingClickPrivacyAndroidViewViewOnClickListener = (((mSettingClickPrivacyAndroidViewViewOnClickListener == null) ? (mSettingClickPrivacyAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mSettingClickPrivacyAndroidViewViewOnClickListener).setValue(setting));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (setting != null) {
                    // read setting::clickSource
                    settingClickSourceAndroidViewViewOnClickListener = (((mSettingClickSourceAndroidViewViewOnClickListener == null) ? (mSettingClickSourceAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mSettingClickSourceAndroidViewViewOnClickListener).setValue(setting));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (setting != null) {
                    // read setting::clickContact
                    settingClickContactAndroidViewViewOnClickListener = (((mSettingClickContactAndroidViewViewOnClickListener == null) ? (mSettingClickContactAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mSettingClickContactAndroidViewViewOnClickListener).setValue(setting));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (setting != null) {
                    // read setting::clickSwitchCompany
                    settingClickSwitchCompanyAndroidViewViewOnClickListener = (((mSettingClickSwitchCompanyAndroidViewViewOnClickListener == null) ? (mSettingClickSwitchCompanyAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mSettingClickSwitchCompanyAndroidViewViewOnClickListener).setValue(setting));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (setting != null) {
                    // read setting::clickInternalDataDelete
                    settingClickInternalDataDeleteAndroidViewViewOnClickListener = (((mSettingClickInternalDataDeleteAndroidViewViewOnClickListener == null) ? (mSettingClickInternalDataDeleteAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mSettingClickInternalDataDeleteAndroidViewViewOnClickListener).setValue(setting));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // version is a plain read, not an observed value, so a later change inside the
                // model appears only after setSetting or invalidateAll.
                if (setting != null) {
                    // read setting.version
                    settingVersion = setting.getVersion();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (setting != null) {
                    // read setting::clickVersion
                    settingClickVersionAndroidViewViewOnClickListener = (((mSettingClickVersionAndroidViewViewOnClickListener == null) ? (mSettingClickVersionAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mSettingClickVersionAndroidViewViewOnClickListener).setValue(setting));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (setting != null) {
                    // read setting::clickSignOut
                    settingClickSignOutAndroidViewViewOnClickListener = (((mSettingClickSignOutAndroidViewViewOnClickListener == null) ? (mSettingClickSignOutAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mSettingClickSignOutAndroidViewViewOnClickListener).setValue(setting));
                }
        }
        // Same null-to-false rule: the progress bar is visible only when showsProgress holds true.
        if ((dirtyFlags & 0xdL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(settingShowsProgress.getValue())
                settingShowsProgressSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(settingShowsProgressGetValue);

                // read settingShowsProgress.getValue() ? View.VISIBLE : View.GONE
                settingShowsProgressViewVISIBLEViewGONE = ((settingShowsProgressSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.textView3.setOnClickListener(mCallback70);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.mboundView2.setOnClickListener(settingClickGuideAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.mboundView3.setOnClickListener(settingClickUpdatePasswordAndroidViewViewOnClickListener);
        }
        // tvTermOfService and ivTermOfService share one computed visibility, so they always show
        // or hide together.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            this.tvTermOfService.setVisibility(settingHasTermOfServiceViewVISIBLEViewGONE);
        }
        // The fixed callbacks never change, so they are attached only on a full rebind (0x8) and
        // not when the model changes.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.tvTermOfService.setOnClickListener(mCallback71);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            this.ivTermOfService.setVisibility(settingHasTermOfServiceViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.mboundView6.setOnClickListener(settingClickPrivacyAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.mboundView7.setOnClickListener(settingClickSourceAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.mboundView8.setOnClickListener(settingClickContactAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.mboundView9.setOnClickListener(settingClickSwitchCompanyAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.mboundView10.setOnClickListener(settingClickInternalDataDeleteAndroidViewViewOnClickListener);
        }
        // TextViewBindingAdapter.setText is used instead of calling setText directly; the adapter
        // may skip text equal to what is already shown.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, settingVersion);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.textView4.setOnClickListener(settingClickVersionAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.mboundView12.setOnClickListener(settingClickSignOutAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.imageView.setOnClickListener(mCallback72);
        }
        // Progress visibility is reapplied from the value computed under mask 0xd.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            this.progressBar.setVisibility(settingShowsProgressViewVISIBLEViewGONE);
        }
    }
    /**
     * Attached to mboundView2, it forwards a click to clickGuide with the clicked view; the target
     * is the model captured by the latest setValue, not the current mSetting.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private jp.cytaro.firenze.setting.SettingViewModel value;
        public OnClickListenerImpl setValue(jp.cytaro.firenze.setting.SettingViewModel value) {
            this.value = value;
            // Returning null for a null value lets the caller attach no listener rather than one
            // holding no model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickGuide(arg0); 
        }
    }
    /**
     * Same shape as OnClickListenerImpl, forwarding to clickUpdatePassword; attached to
     * mboundView3.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private jp.cytaro.firenze.setting.SettingViewModel value;
        public OnClickListenerImpl1 setValue(jp.cytaro.firenze.setting.SettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickUpdatePassword(arg0); 
        }
    }
    /**
     * Forwards to clickPrivacy; attached to mboundView6.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private jp.cytaro.firenze.setting.SettingViewModel value;
        public OnClickListenerImpl2 setValue(jp.cytaro.firenze.setting.SettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickPrivacy(arg0); 
        }
    }
    /**
     * Forwards to clickSource; attached to mboundView7.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private jp.cytaro.firenze.setting.SettingViewModel value;
        public OnClickListenerImpl3 setValue(jp.cytaro.firenze.setting.SettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickSource(arg0); 
        }
    }
    /**
     * Forwards to clickContact; attached to mboundView8.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private jp.cytaro.firenze.setting.SettingViewModel value;
        public OnClickListenerImpl4 setValue(jp.cytaro.firenze.setting.SettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickContact(arg0); 
        }
    }
    /**
     * Forwards to clickSwitchCompany; attached to mboundView9.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private jp.cytaro.firenze.setting.SettingViewModel value;
        public OnClickListenerImpl5 setValue(jp.cytaro.firenze.setting.SettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickSwitchCompany(arg0); 
        }
    }
    /**
     * Forwards to clickInternalDataDelete; attached to mboundView10.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private jp.cytaro.firenze.setting.SettingViewModel value;
        public OnClickListenerImpl6 setValue(jp.cytaro.firenze.setting.SettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickInternalDataDelete(arg0); 
        }
    }
    /**
     * Forwards to clickVersion; attached to textView4, which also shows the version text.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private jp.cytaro.firenze.setting.SettingViewModel value;
        public OnClickListenerImpl7 setValue(jp.cytaro.firenze.setting.SettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickVersion(arg0); 
        }
    }
    /**
     * Forwards to clickSignOut; attached to mboundView12.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private jp.cytaro.firenze.setting.SettingViewModel value;
        public OnClickListenerImpl8 setValue(jp.cytaro.firenze.setting.SettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickSignOut(arg0); 
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the fixed callbacks in the constructor: 1 from textView3, 2
        // from tvTermOfService, 3 from imageView; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // setting
                jp.cytaro.firenze.setting.SettingViewModel setting = mSetting;
                // setting != null
                boolean settingJavaLangObjectNull = false;



                // mSetting is read into a local at click time, so the click reaches whatever model
                // is current then, and a click with no model is dropped.
                settingJavaLangObjectNull = (setting) != (null);
                if (settingJavaLangObjectNull) {



                    // Takes no view argument, unlike the methods reached through the
                    // OnClickListenerImpl classes.
                    setting.onClickBasicSetting();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // setting
                jp.cytaro.firenze.setting.SettingViewModel setting = mSetting;
                // setting != null
                boolean settingJavaLangObjectNull = false;



                settingJavaLangObjectNull = (setting) != (null);
                if (settingJavaLangObjectNull) {



                    // Reached from tvTermOfService, whose visibility follows hasTermOfService.
                    setting.clickTerms();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // setting
                jp.cytaro.firenze.setting.SettingViewModel setting = mSetting;
                // setting != null
                boolean settingJavaLangObjectNull = false;



                settingJavaLangObjectNull = (setting) != (null);
                if (settingJavaLangObjectNull) {



                    // Reached from imageView through the callback with source id 3.
                    setting.onClickInfo();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingShowsProgress
        flag 1 (0x2L): settingHasTermOfService
        flag 2 (0x4L): setting
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
