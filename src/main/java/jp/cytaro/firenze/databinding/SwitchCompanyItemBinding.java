/*
 * Defines the base type for the binding of one company row in the switch list. It holds the row's
 * views and two bindable values: the SwitchableCompany shown and whether delete mode is on. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the
 * switch_company_item layout, using DataBindingUtil's default component when none is given.
 * Subclasses implement the two abstract setters and write the protected fields that the getters
 * return.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public abstract class SwitchCompanyItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout CompanyListRoot;
    @NonNull
    public final android.widget.TextView companyKeyText;
    @NonNull
    public final android.widget.TextView companyNameText;
    @NonNull
    public final android.widget.ImageView deleteImage;
    @NonNull
    public final android.widget.TextView lastMessageDate;
    @NonNull
    public final android.widget.LinearLayout linearLayout2;

    /**
     * Written only through setCompany, and may be null; getCompany returns it as stored.
     */
    @Bindable
    protected jp.cytaro.firenze.switch_company.SwitchableCompany mCompany;
    /**
     * Stays false until setIsDeleteMode is called.
     */
    @Bindable
    protected boolean mIsDeleteMode;

    protected SwitchCompanyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout CompanyListRoot
        , android.widget.TextView companyKeyText
        , android.widget.TextView companyNameText
        , android.widget.ImageView deleteImage
        , android.widget.TextView lastMessageDate
        , android.widget.LinearLayout linearLayout2
        ) {
        // _localFieldCount is the number of observed slots the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.CompanyListRoot = CompanyListRoot;
        this.companyKeyText = companyKeyText;
        this.companyNameText = companyNameText;
        this.deleteImage = deleteImage;
        this.lastMessageDate = lastMessageDate;
        this.linearLayout2 = linearLayout2;
    }

    public abstract void setCompany(@Nullable jp.cytaro.firenze.switch_company.SwitchableCompany company);
    @Nullable
    public jp.cytaro.firenze.switch_company.SwitchableCompany getCompany() {
        return mCompany;
    }

    public abstract void setIsDeleteMode(boolean isDeleteMode);
    public boolean getIsDeleteMode() {
        return mIsDeleteMode;
    }

    @NonNull
    public static SwitchCompanyItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SwitchCompanyItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because this layout id maps to a SwitchCompanyItemBinding subclass. With
        // a non-null root and attachToRoot true, the row is added to root.
        return ((SwitchCompanyItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.switch_company_item, root, attachToRoot, component));
    }
    @NonNull
    public static SwitchCompanyItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SwitchCompanyItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the returned root
        // view itself.
        return ((SwitchCompanyItemBinding)androidx.databinding.ViewDataBinding.<SwitchCompanyItemBinding>inflateInternal(inflater, R.layout.switch_company_item, null, false, component));
    }
    @NonNull
    public static SwitchCompanyItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SwitchCompanyItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // view must be the root of a switch_company_item layout for the cast to hold.
        return (SwitchCompanyItemBinding)bind(component, view, R.layout.switch_company_item);
    }
}
