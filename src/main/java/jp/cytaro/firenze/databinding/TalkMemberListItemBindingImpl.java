/*
 * Binds one TalkMemberListModel to a member list row: avatar image, display name, full name and
 * status text. setMember and invalidateAll set bits in mDirtyFlags while holding the object's lock
 * and request a rebind. executeBindings later copies and clears those bits, reads thumbnail URL,
 * name, display name and status from the model, and pushes them into the views in one pass. A null
 * member leaves the image URL and both names null and shows an empty status line.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.talk.talk_member_list.TalkMemberListModel;

public class TalkMemberListItemBindingImpl extends TalkMemberListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The three views that carry no bound expressions are found by id and placed at slots 5 to
        // 7 of the bindings array the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivRemove, 5);
        sViewsWithIds.put(R.id.checkImage, 6);
        sViewsWithIds.put(R.id.talkRoomRole, 7);
    }

    public TalkMemberListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings resolves all 8 views into one array; each index is cast to the field it
        // feeds, with slot 0 as the row's root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TalkMemberListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no LiveData or observable field is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (jp.cytaro.firenze.talk.common.TalkRoomUserIconImageView) bindings[6]
            , (jp.cytaro.firenze.talk.common.TalkRoomUserIconImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            );
        // Only the views with bound expressions have their tags cleared; setRootTag then links the
        // root view to this binding.
        this.ivAvatar.setTag(null);
        this.memberDisplayName.setTag(null);
        this.memberFullName.setTag(null);
        this.memberStatus.setTag(null);
        this.talkMemberListItemLayout.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state so the first rebind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and 0x1 the member-changed bit; executeBindings
                // tests both with mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the all-ones starting value.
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
        // Variable id 9 is member; any other id returns false so the caller knows the variable was
        // not accepted.
        if (9 == variableId) {
            setMember((TalkMemberListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMember(@Nullable TalkMemberListModel Member) {
        this.mMember = Member;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a bind pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bindable member property first, then schedules
        // executeBindings.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no watched fields, no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and clearing under the lock means bits set while views are being
            // updated start a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.talk.talk_member_list.TalkMemberListModel member = mMember;
        java.lang.String membername = null;
        java.lang.String membermeta = null;
        java.lang.String memberdisplayName = null;
        java.lang.String memberstatusName = null;
        boolean memberstatusNameNull = false;
        java.lang.String memberthumbnailURL = null;
        jp.cytaro.firenze.entities.Status memberstatus = null;

        // Passes when the member changed (0x1) or after invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (member != null) {
                    // read member.status
                    memberstatus = member.getStatus();
                    // read member.thumbnailURL
                    memberthumbnailURL = member.getThumbnailURL();
                    // read member.name
                    membername = member.getName();
                    // read member.displayName
                    memberdisplayName = member.getDisplayName();
                }


                // read member.status != null
                memberstatusNameNull = (memberstatus) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(memberstatusNameNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read member.status.name
                memberstatusName = ((memberstatusNameNull) ? (memberstatus.getName()) : (null));



            // read member.status != null ? member.status.name : ""
            membermeta = ((memberstatusNameNull) ? (memberstatusName) : (""));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four views are refreshed together whenever either bit is set, even if only one
            // value differs.
            this.ivAvatar.setImageURL(memberthumbnailURL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memberDisplayName, memberdisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memberFullName, membername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memberStatus, membermeta);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
