/*
 * Concrete binding for the shop message row. Each setter stores its input, sets a dirty bit under
 * a lock and requests a rebind. executeBindings later snapshots the bits, reads item and provider
 * once, and rewrites only the text views whose inputs changed. The comment view shows the item's
 * comment, the unnamed text view shows the item user's name, and the time view shows the
 * provider's date text for the item's createdAt.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ShiftVacancyDetailMessageShopBindingImpl extends ShiftVacancyDetailMessageShopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ShiftVacancyDetailMessageShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four views from the layout, in this order: 0 is the root LinearLayout, 1 the user
        // name text, 2 the comment, and 3 the time. The layout has no includes and no id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShiftVacancyDetailMessageShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so onFieldChange has nothing to track.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.comment.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.time.setTag(null);
        // Stores this binding on the root so that bind(view) can find it later.
        setRootTag(root);
        // Queues a first full bind, so the views reflect the current inputs before any setter
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-invalidate bit instead of ORing it in. Both masks in
                // executeBindings include 0x4, so every view is rewritten on the next pass.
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
        // 7 selects item and 13 selects provider. Any other id returns false, which tells the
        // caller this layout has no such variable.
        if (7 == variableId) {
            setItem((jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentComment) variable);
        }
        else if (13 == variableId) {
            setProvider((jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentComment Item) {
        // The field is written before the bit is set. A pass that clears the bits then reads mItem
        // therefore sees the new value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setProvider(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider Provider) {
        this.mProvider = Provider;
        synchronized(this) {
            // The provider bit matches only the 0x7 mask, so a provider change rewrites just the
            // time text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock. A setter that runs after this point
            // sets fresh bits for a later pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentComment item = mItem;
        jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider provider = mProvider;
        java.lang.String itemCreatedAt = null;
        java.lang.String itemUserName = null;
        java.lang.String stringValueOfProviderVacancyCommentDateTextItemCreatedAt = null;
        java.lang.String itemUserNameItemUserNameGetString00 = null;
        jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentCommentUser itemUser = null;
        java.lang.String itemComment = null;

        // A null item passes null to getVacancyCommentDateText. A null provider leaves the time
        // text as null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.createdAt
                    itemCreatedAt = item.getCreatedAt();
                }


                if (provider != null) {
                    // read provider.getVacancyCommentDateText(item.createdAt)
                    stringValueOfProviderVacancyCommentDateTextItemCreatedAt = provider.getVacancyCommentDateText(itemCreatedAt);
                }
        }
        // Example: after setProvider alone, dirtyFlags is 0x2. Since 0x2 & 0x5 is 0, neither user
        // nor comment is read, and those views keep their text.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.user
                    itemUser = item.getUser();
                    // read item.comment
                    itemComment = item.getComment();
                }


                // With no user, the name stays null, so the name view receives null instead of the
                // call throwing.
                if (itemUser != null) {
                    // read item.user.name
                    itemUserName = itemUser.getName();
                }
                itemUserNameItemUserNameGetString00 = itemUserName;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comment, itemComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemUserNameItemUserNameGetString00);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, stringValueOfProviderVacancyCommentDateTextItemCreatedAt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): provider
        flag 2 (0x4L): null
    flag mapping end*/
}
