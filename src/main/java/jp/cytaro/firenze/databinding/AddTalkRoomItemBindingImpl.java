/*
 * Binds one AddTalkRoomModel to a talk-room member row. The avatar gets the model's thumbnail URL,
 * one text view gets its display name, and another gets the last name, a space and the first name.
 * setMember stores the model and sets dirty bit 0x1, and invalidateAll sets bit 0x2; both then
 * request a rebind. executeBindings later takes and clears the bits under the object lock and
 * writes all three views if either bit was set. The constructor maps the seven views from the root
 * and starts fully invalidated, so the first pass writes the views even before a model is set.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

public class AddTalkRoomItemBindingImpl extends AddTalkRoomItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression go to slots 4 to 6 of the bindings array
        // that mapBindings fills; slots 0 to 3 hold the root and the three views that receive
        // values.
        sViewsWithIds.put(R.id.checkImage, 4);
        sViewsWithIds.put(R.id.talkRoomRole, 5);
        sViewsWithIds.put(R.id.memberStatus, 6);
    }

    public AddTalkRoomItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of that array, one slot for each view handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AddTalkRoomItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes a view from its slot in the superclass constructor's argument order, not
        // in slot order, so the text view in slot 3 is passed before the one in slot 2.
        super(bindingComponent, root, 0
            , (jp.cytaro.firenze.talk.common.TalkRoomUserIconImageView) bindings[4]
            , (jp.cytaro.firenze.talk.common.TalkRoomUserIconImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        this.ivAvatar.setTag(null);
        this.memberDisplayName.setTag(null);
        this.memberFullName.setTag(null);
        this.talkMemberListItemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending 0x1 bit, which loses nothing because
                // executeBindings treats both bits alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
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
        // 9 is the id that setMember also passes to notifyPropertyChanged; any other id leaves
        // variableSet false, so the caller learns the variable does not belong to this layout.
        if (9 == variableId) {
            setMember((jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMember(@Nullable jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomModel Member) {
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setMember that arrives
            // mid-pass sets a new bit and gets its own later pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomModel member = mMember;
        java.lang.String memberFirstName = null;
        java.lang.String memberLastName = null;
        java.lang.String memberDisplayNameMemberGetDisplayName = null;
        java.lang.String memberFullName = null;
        java.lang.String memberThumbnailURL = null;
        java.lang.String memberDisplayName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all four strings null.
                if (member != null) {
                    // read member.firstName
                    memberFirstName = member.getFirstName();
                    // read member.lastName
                    memberLastName = member.getLastName();
                    // read member.displayName
                    memberDisplayNameMemberGetDisplayName = member.getDisplayName();
                    // read member.thumbnailURL
                    memberThumbnailURL = member.getThumbnailURL();
                }


                // read member.lastName + " "
                memberDisplayName = memberLastName + " ";


                // read (member.lastName + " ") + member.firstName
                memberFullName = memberDisplayName + memberFirstName;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivAvatar.setImageURL(memberThumbnailURL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memberDisplayName, memberDisplayNameMemberGetDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memberFullName, memberFullName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the count passed up is 0), so there is never a field
        // change to act on.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): member
        flag 1 (0x2L): null
    flag mapping end*/
}
