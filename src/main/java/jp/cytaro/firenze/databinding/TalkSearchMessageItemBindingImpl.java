/*
 * Fills a message search row from a resource provider and a talk room with highlight data. Each
 * setter stores its value, sets a dirty bit and schedules a rebind. executeBindings reads and
 * clears the bits under the lock, then writes only the views whose inputs changed. Bit 0x1 is the
 * provider, 0x2 the talk room value and 0x4 a full rebind. The room name and logo therefore depend
 * on 0x6, and the date and highlighted message on 0x7.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public class TalkSearchMessageItemBindingImpl extends TalkSearchMessageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // contentLayout has no binding tag, so it is found by id and put in slot 5. Slots 1 to 4
        // come from tagged views.
        sViewsWithIds.put(R.id.contentLayout, 5);
    }

    public TalkSearchMessageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5, all of which are cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TalkSearchMessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (jp.cytaro.firenze.talk.common.TalkRoomImageView) bindings[1]
            );
        // Clears binding tags on the tagged views once they are collected. contentLayout was found
        // by id, so it is left alone.
        this.companyNameText.setTag(null);
        this.lastMessageDate.setTag(null);
        this.talkRoomLastMessage.setTag(null);
        this.talkRoomListItemLayout.setTag(null);
        this.talkRoomLogo.setTag(null);
        setRootTag(root);
        // Marks a full rebind so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because a full rebind already covers both variable
                // bits.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 13 routes to setProvider and 27 to setUserTalkRoomWithHighlighted, the same ids each
        // setter passes to notifyPropertyChanged. Any other id returns false, so the caller knows
        // the id was not taken. A value of the wrong type fails at the cast.
        if (13 == variableId) {
            setProvider((jp.cytaro.firenze.common.UserTalkRoomResourceProvider) variable);
        }
        else if (27 == variableId) {
            setUserTalkRoomWithHighlighted((jp.cytaro.firenze.common.UserTalkRoomWithHighlighted) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProvider(@Nullable jp.cytaro.firenze.common.UserTalkRoomResourceProvider Provider) {
        this.mProvider = Provider;
        // The bit is set before requestRebind so the pass it schedules sees this change.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setUserTalkRoomWithHighlighted(@Nullable jp.cytaro.firenze.common.UserTalkRoomWithHighlighted UserTalkRoomWithHighlighted) {
        this.mUserTalkRoomWithHighlighted = UserTalkRoomWithHighlighted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (0 local fields), so no field change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step matters. A setter that runs during
        // this pass sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.common.UserTalkRoomResourceProvider provider = mProvider;
        jp.cytaro.firenze.common.UserTalkRoomWithHighlighted userTalkRoomWithHighlighted = mUserTalkRoomWithHighlighted;
        java.lang.String providerGetDateTimeTextUserTalkRoomGetLatestMessageTime = null;
        java.lang.String talkRoomNa = null;
        jp.cytaro.firenze.entities.UserTalkRoom userTalkRoom = null;
        android.text.Spanned providerGetHighlightedTextUserTalkRoomWithHighlighted = null;
        com.google.firebase.Timestamp userTalkRoomLatestMessageTime = null;

        // Any set bit recomputes the provider-based text. A null provider leaves both texts null,
        // which empties the date and message views.
        if ((dirtyFlags & 0x7L) != 0) {



                if (provider != null) {
                    // read provider.getHighlightedText(userTalkRoomWithHighlighted)
                    providerGetHighlightedTextUserTalkRoomWithHighlighted = provider.getHighlightedText(userTalkRoomWithHighlighted);
                }


                // userTalkRoom stays null when there is no talk room value. The name, latest time
                // and logo then all get null.
                if (userTalkRoomWithHighlighted != null) {
                    // read userTalkRoomWithHighlighted.getUserTalkRoom()
                    userTalkRoom = userTalkRoomWithHighlighted.getUserTalkRoom();
                }
            // The room name is read only when the talk room bit or a full rebind is pending.
            if ((dirtyFlags & 0x6L) != 0) {



                    if (userTalkRoom != null) {
                        // read userTalkRoom.name
                        talkRoomNa = userTalkRoom.getName();
                    }
            }


                if (userTalkRoom != null) {
                    // read userTalkRoom.latestMessageTime
                    userTalkRoomLatestMessageTime = userTalkRoom.getLatestMessageTime();
                }


                if (provider != null) {
                    // read provider.getDateTimeText(userTalkRoom.latestMessageTime)
                    providerGetDateTimeTextUserTalkRoomGetLatestMessageTime = provider.getDateTimeText(userTalkRoomLatestMessageTime);
                }
        }
        // Example: after only setProvider, dirtyFlags is 0x1. 0x1 & 0x6 is 0, so the name and logo
        // are untouched. 0x1 & 0x7 is nonzero, so the date and message are rewritten.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyNameText, talkRoomNa);
            this.talkRoomLogo.setImageURL(userTalkRoom);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastMessageDate, providerGetDateTimeTextUserTalkRoomGetLatestMessageTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.talkRoomLastMessage, providerGetHighlightedTextUserTalkRoomWithHighlighted);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): provider
        flag 1 (0x2L): userTalkRoomWithHighlighted
    flag mapping end*/
}
