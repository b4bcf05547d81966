/*
 * Fills a talk room search row from a resource provider and a talk room with highlight data.
 * Setters store the value, set bit 0x1 (provider) or 0x2 (talk room) and schedule a rebind. Bit
 * 0x4 marks a full rebind. executeBindings reads and clears the bits under the lock. It then
 * writes the highlighted name when any bit is set, and the logo only for 0x2 or 0x4.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TalkSearchRoomItemBindingImpl extends TalkSearchRoomItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are found by id here. All three come from binding tags.
        sViewsWithIds = null;
    }

    public TalkSearchRoomItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 holds the root layout, 1 the logo and 2 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TalkSearchRoomItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (jp.cytaro.firenze.talk.common.TalkRoomImageView) bindings[1]
            );
        this.companyNameText.setTag(null);
        this.talkRoomListItemLayout.setTag(null);
        this.talkRoomLogo.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the first pass sets both the name and the logo.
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
        // 13 and 27 match the ids the two setters pass to notifyPropertyChanged. Any other id
        // returns false, and a wrong-typed value fails at the cast.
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
        // The bit is set before requestRebind so the scheduled pass sees it.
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
        long dirtyFlags = 0;
        // Taking and clearing the flags together means a setter running during this pass leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.common.UserTalkRoomResourceProvider provider = mProvider;
        jp.cytaro.firenze.common.UserTalkRoomWithHighlighted userTalkRoomWithHighlighted = mUserTalkRoomWithHighlighted;
        android.text.Spanned providerGetHighlightedTextUserTalkRoomWithHighlighted = null;
        jp.cytaro.firenze.entities.UserTalkRoom userTalkRoom = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // The name view shows the provider's highlighted text, not a room name read
                // directly. A null provider writes null.
                if (provider != null) {
                    // read provider.getHighlightedText(userTalkRoomWithHighlighted)
                    providerGetHighlightedTextUserTalkRoomWithHighlighted = provider.getHighlightedText(userTalkRoomWithHighlighted);
                }
            // Example: after setProvider alone, dirtyFlags is 0x1 and 0x1 & 0x6 is 0, so the room
            // is not read and the logo keeps its image. After setUserTalkRoomWithHighlighted, 0x2
            // passes both checks.
            if ((dirtyFlags & 0x6L) != 0) {



                    if (userTalkRoomWithHighlighted != null) {
                        // read userTalkRoomWithHighlighted.getUserTalkRoom()
                        userTalkRoom = userTalkRoomWithHighlighted.getUserTalkRoom();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyNameText, providerGetHighlightedTextUserTalkRoomWithHighlighted);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Receives null when the talk room value is null.
            this.talkRoomLogo.setImageURL(userTalkRoom);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): provider
        flag 1 (0x2L): userTalkRoomWithHighlighted
    flag mapping end*/
}
