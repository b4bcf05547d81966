/*
 * Binds one talk room list row. setTalkRoom and setProvider store their value, set a dirty bit and
 * request a rebind; executeBindings later turns those bits into view updates. The room supplies
 * the name, member count, help-room flag, latest message time and unread count, and the provider
 * turns the room into the last-message preview. One long, mDirtyFlags, guarded by
 * synchronized(this), is shared between the setters and executeBindings, which snapshots and
 * clears it before reading the bound values.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TalkRoomListContentItemBindingImpl extends TalkRoomListContentItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TalkRoomListContentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots because the row has six views; there are no included layouts or id-only views,
        // so mapBindings locates all six through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root layout and slots 1 to 5 are the logo, name, date, preview and unread
     * views, passed in the order the base constructor expects.
     */
    private TalkRoomListContentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (jp.cytaro.firenze.talk.common.TalkRoomImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags mapBindings read to locate each view; setRootTag then ties the root view
        // to this binding.
        this.companyNameText.setTag(null);
        this.lastMessageDate.setTag(null);
        this.talkRoomLastMessage.setTag(null);
        this.talkRoomListItemLayout.setTag(null);
        this.talkRoomLogo.setTag(null);
        this.unreadTextView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; it lies inside both the 0x5 and 0x7 masks, so
                // every branch in executeBindings runs.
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
        // 22 and 13 are the ids for the talkRoom and provider variables; any other id is rejected
        // by returning false.
        if (22 == variableId) {
            setTalkRoom((jp.cytaro.firenze.entities.UserTalkRoom) variable);
        }
        else if (13 == variableId) {
            setProvider((jp.cytaro.firenze.common.UserTalkRoomResourceProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTalkRoom(@Nullable jp.cytaro.firenze.entities.UserTalkRoom TalkRoom) {
        this.mTalkRoom = TalkRoom;
        synchronized(this) {
            // Bit 0x1 makes executeBindings recompute every room-derived value and also the
            // preview, because the preview is built from the room.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setProvider(@Nullable jp.cytaro.firenze.common.UserTalkRoomResourceProvider Provider) {
        this.mProvider = Provider;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock, so a setter called during the rebind
            // sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.entities.UserTalkRoom talkRoom = mTalkRoom;
        jp.cytaro.firenze.common.UserTalkRoomResourceProvider provider = mProvider;
        boolean talkRoomHelpRoom = false;
        int talkRoomUnreadCount = 0;
        boolean talkRoomHasUnread = false;
        boolean talkRoomUnreadCountAtMost99 = false;
        int unreadTextViewVisibility = 0;
        com.google.firebase.Timestamp talkRoomLatestMessageTime = null;
        java.lang.String displayCreateDatetimeTalkRoomLatestMessageTime = null;
        java.lang.String providerLatestMessageOnListTalkRoom = null;
        java.lang.String talkRoomMemberCountString = null;
        java.lang.String talkRoomName = null;
        java.lang.String talkRoomNameWithMemberCount = null;
        java.lang.String talkRoomUnreadCountString = null;
        java.lang.String companyNameTextValue = null;
        java.lang.String unreadTextViewText = null;

        // Mask 0x7 means the room, the provider or invalidate-all changed; only the 0x5 part
        // recomputes room-derived values.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // A null room keeps the defaults: not a help room, a null time and 0 unread.
                if (talkRoom != null) {
                    talkRoomHelpRoom = talkRoom.isHelpRoom();
                    talkRoomLatestMessageTime = talkRoom.getLatestMessageTime();
                    talkRoomUnreadCount = talkRoom.getUnreadCount();
                }
                // Records which side of each later ternary will be taken as extra bits 0x8 to
                // 0x100, so the blocks further down build only the strings that will actually be
                // shown.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (talkRoomHelpRoom) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                displayCreateDatetimeTalkRoomLatestMessageTime = jp.cytaro.firenze.services.ServiceFormatFunction.displayCreateDatetime(talkRoomLatestMessageTime);

                talkRoomHasUnread = (talkRoomUnreadCount) > (0);
                // Example: 7 unread gives hasUnread true and atMost99 true, so the badge shows
                // "7"; 150 unread gives atMost99 false, so it shows "99+"; 0 unread makes the
                // badge invisible.
                talkRoomUnreadCountAtMost99 = (talkRoomUnreadCount) <= (99);
                if ((dirtyFlags & 0x5L) != 0) {
                    if (talkRoomHasUnread) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (talkRoomUnreadCountAtMost99) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // INVISIBLE rather than GONE keeps the badge's space in the layout when there is
                // nothing unread.
                unreadTextViewVisibility = talkRoomHasUnread ? View.VISIBLE : View.INVISIBLE;
            }

            // Runs for any of the three bits, so a provider change alone still refreshes the
            // preview; with a null provider the preview text is set to null.
            if (provider != null) {
                providerLatestMessageOnListTalkRoom = provider.getLatestMessageOnList(talkRoom);
            }
        }
        // member count is only needed for rooms that are not help rooms
        if ((dirtyFlags & 0x80L) != 0) {
            talkRoomMemberCountString = String.valueOf(talkRoom != null ? talkRoom.getMemberCount() : 0);
        }
        // 0x180 means either help-room branch was chosen, so the name is read whenever the
        // room-derived block ran.
        if ((dirtyFlags & 0x180L) != 0) {
            if (talkRoom != null) {
                talkRoomName = talkRoom.getName();
            }
            if ((dirtyFlags & 0x80L) != 0) {
                // Example: the name "Sales" with 4 members gives "Sales(4)"; help rooms show the
                // bare name instead.
                talkRoomNameWithMemberCount = talkRoomName + "(" + talkRoomMemberCountString + ")";
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            talkRoomUnreadCountString = String.valueOf(talkRoomUnreadCount);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            unreadTextViewText = talkRoomUnreadCountAtMost99 ? talkRoomUnreadCountString : "99+";
            companyNameTextValue = talkRoomHelpRoom ? talkRoomName : talkRoomNameWithMemberCount;
        }

        // Only a room change or invalidate-all updates these five views. A provider-only change
        // skips them, because the room-derived locals were not computed in that case and still
        // hold their defaults.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyNameText, companyNameTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastMessageDate, displayCreateDatetimeTalkRoomLatestMessageTime);
            this.talkRoomLogo.setImageURL(talkRoom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unreadTextView, unreadTextViewText);
            this.unreadTextView.setVisibility(unreadTextViewVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.talkRoomLastMessage, providerLatestMessageOnListTalkRoom);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): talkRoom
        flag 1 (0x2L): provider
        flag 2 (0x4L): null
        flag 3 (0x8L): talkRoom.getUnreadCount() > 0 is false
        flag 4 (0x10L): talkRoom.getUnreadCount() > 0 is true
        flag 5 (0x20L): talkRoom.getUnreadCount() <= 99 is false
        flag 6 (0x40L): talkRoom.getUnreadCount() <= 99 is true
        flag 7 (0x80L): talkRoom.isHelpRoom() is false
        flag 8 (0x100L): talkRoom.isHelpRoom() is true
    flag mapping end*/
}
