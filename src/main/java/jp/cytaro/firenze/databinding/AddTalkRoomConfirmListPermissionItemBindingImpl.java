/*
 * Keeps one permission row in step with a PermissionItemModel: the model's checked flag, enable
 * flag and status name go into a switch and a text view, and the switch's checked state is written
 * back into the model when it changes. setModel and invalidateAll set bits in mDirtyFlags under
 * the object lock and request a rebind. executeBindings then takes and clears those bits and
 * updates only the views they cover.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AddTalkRoomConfirmListPermissionItemBindingImpl extends AddTalkRoomConfirmListPermissionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the switch's checked state into the bound model; with no model bound the change
        // is not recorded.
        @Override
        public void onChange() {
            // Inverse of model.checked
            boolean modelChecked = checkSwitch.isChecked();

            jp.cytaro.firenze.talk.add_talk_room.confirm.PermissionItemModel model = mModel;
            if (model != null) {
                model.setChecked(modelChecked);
            }
        }
    };
    /**
     * Bit 0x1 means a new model and bit 0x2 means a full rebind; -1 sets every bit, so the first
     * pass also installs the switch listener.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings finds the three views: the layout at index 0, the status text at 1 and the
     * switch at 2.
     */
    public AddTalkRoomConfirmListPermissionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AddTalkRoomConfirmListPermissionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Switch) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.addTalkRoomConfirmListPermissionItemLayout.setTag(null);
        this.checkSwitch.setTag(null);
        this.statusTextView.setTag(null);
        // Stores this binding on the root so bind can find it, then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only 0x2 is needed, because it passes both the 0x3 value mask and the 0x2 listener mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only variable id 10 goes to setModel; other ids change nothing and return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setModel((jp.cytaro.firenze.talk.add_talk_room.confirm.PermissionItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x1, so the next pass rereads the model but keeps the installed listener; null is
     * accepted and resets the views.
     */
    @Override
    public void setModel(@Nullable jp.cytaro.firenze.talk.add_talk_room.confirm.PermissionItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared together under the lock, so a change made mid-pass sets
        // new bits for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelIsEnable = false;
        java.lang.String modelStatusName = null;
        boolean modelIsChecked = false;
        jp.cytaro.firenze.entities.Status modelStatus = null;
        jp.cytaro.firenze.talk.add_talk_room.confirm.PermissionItemModel model = mModel;

        // Example: setModel(null) sets 0x1, and 0x1 & 0x3 is nonzero, so nothing is read and the
        // switch becomes unchecked and disabled with null status text; a model with a null status
        // likewise gets null text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.checked
                    modelIsChecked = model.isChecked();
                    // read model.status
                    modelStatus = model.getStatus();
                    // read model.enable
                    modelIsEnable = model.isEnable();
                }

                if (modelStatus != null) {
                    // read model.status.name
                    modelStatusName = modelStatus.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkSwitch, modelIsChecked);
            this.checkSwitch.setEnabled(modelIsEnable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusTextView, modelStatusName);
        }
        // The listener is installed only when 0x2 is set, which is on the first pass and after
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkSwitchandroidCheckedAttrChanged);
        }
    }
}
