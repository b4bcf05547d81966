/*
 * Fills a company row from a SwitchableCompany and the delete-mode flag. The key and name texts
 * use the current-user test, as do the status label's text and background. A delete icon replaces
 * the label in delete mode for companies other than the current user. Nothing is observed: only
 * setCompany (bit 0x1), setIsDeleteMode (bit 0x2) or a full invalidation (0x4) mark work.
 * executeBindings updates the text group on mask 0x5 and the visibility pair on mask 0x7.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.binding.TextViewBinderKt;

public class SwitchCompanyItemBindingImpl extends SwitchCompanyItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only linearLayout2 has no binding expression, so it is found by id at slot 5; slots 0 to
        // 4 come from layout tags.
        sViewsWithIds.put(R.id.linearLayout2, 5);
    }

    public SwitchCompanyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SwitchCompanyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots, so onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.CompanyListRoot.setTag(null);
        this.companyKeyText.setTag(null);
        this.companyNameText.setTag(null);
        this.deleteImage.setTag(null);
        this.lastMessageDate.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass fills both the texts and the visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 2 is the company and id 6 is delete mode; any other id returns false.
        if (2 == variableId) {
            setCompany((jp.cytaro.firenze.switch_company.SwitchableCompany) variable);
        }
        else if (6 == variableId) {
            // The variable must be a non-null Boolean, because unboxing null into the boolean
            // parameter throws NullPointerException.
            setIsDeleteMode((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCompany(@Nullable jp.cytaro.firenze.switch_company.SwitchableCompany Company) {
        this.mCompany = Company;
        synchronized(this) {
            // Bit 0x1 falls in both masks, so a new company refreshes the texts and the
            // visibilities.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setIsDeleteMode(boolean IsDeleteMode) {
        this.mIsDeleteMode = IsDeleteMode;
        synchronized(this) {
            // Bit 0x2 falls only in 0x7, so delete mode changes the icon and label visibility but
            // leaves the texts untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.switch_company.SwitchableCompany company = mCompany;
        boolean isDeleteMode = mIsDeleteMode;
        boolean companyIsCurrentUser = false;
        boolean companyIsNotCurrentUser = false;
        boolean showsDeleteImage = false;
        int deleteImageVisibility = 0;
        int lastMessageDateVisibility = 0;
        java.lang.String lastMessageDateText = null;
        java.lang.String companyCompanyKey = null;
        java.lang.String companyCompanyName = null;
        android.graphics.drawable.Drawable lastMessageDateBackground = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null company counts as not the current user.
                if (company != null) {
                    // read company.isCurrentUser()
                    companyIsCurrentUser = company.isCurrentUser();
                }
            // These branch bits are set only in the local copy and are not read again.
            if((dirtyFlags & 0x5L) != 0) {
                if(companyIsCurrentUser) {
                        dirtyFlags |= 0x110L;
                }
                else {
                        dirtyFlags |= 0x88L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {

                // read companyIsCurrentUser ? @string/company_id_list_selected : @string/company_id_list_switch
                lastMessageDateText = ((companyIsCurrentUser) ? (lastMessageDate.getResources().getString(R.string.company_id_list_selected)) : (lastMessageDate.getResources().getString(R.string.company_id_list_switch)));
                // read companyIsCurrentUser ? null : @drawable/switch_company_switch_text_frame
                lastMessageDateBackground = ((companyIsCurrentUser) ? (null) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(lastMessageDate.getContext(), R.drawable.switch_company_switch_text_frame)));
            }

                // read !companyIsCurrentUser
                companyIsNotCurrentUser = !companyIsCurrentUser;
            if((dirtyFlags & 0x7L) != 0) {
                if(companyIsNotCurrentUser) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // With only 0x2 set, key and name stay null, but the 0x5 block that would apply
                // them is skipped too.
                if ((dirtyFlags & 0x5L) != 0 && company != null) {
                    // read company.getCompanyKey()
                    companyCompanyKey = company.getCompanyKey();
                    // read company.getCompanyName()
                    companyCompanyName = company.getCompanyName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // read !companyIsCurrentUser ? isDeleteMode : false
                showsDeleteImage = ((companyIsNotCurrentUser) ? (isDeleteMode) : (false));
            if((dirtyFlags & 0x7L) != 0) {
                if(showsDeleteImage) {
                        dirtyFlags |= 0x1040L;
                }
                else {
                        dirtyFlags |= 0x820L;
                }
            }

                // read showsDeleteImage ? View.VISIBLE : View.GONE
                deleteImageVisibility = ((showsDeleteImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read showsDeleteImage ? View.GONE : View.VISIBLE
                lastMessageDateVisibility = ((showsDeleteImage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The company bit or a full invalidation is needed here; a delete-mode change alone skips
        // these six calls.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyKeyText, companyCompanyKey);
            // The same current-user flag drives bolding for both the key and the name.
            TextViewBinderKt.setIsBold(this.companyKeyText, companyIsCurrentUser);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyNameText, companyCompanyName);
            TextViewBinderKt.setIsBold(this.companyNameText, companyIsCurrentUser);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.lastMessageDate, lastMessageDateBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastMessageDate, lastMessageDateText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The icon and label always get opposite visibilities, so exactly one of them shows.
            this.deleteImage.setVisibility(deleteImageVisibility);
            this.lastMessageDate.setVisibility(lastMessageDateVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
