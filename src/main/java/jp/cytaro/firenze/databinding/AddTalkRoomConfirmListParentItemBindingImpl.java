/*
 * Binds a ParentItemModel's name to the permission text view of a list parent item. setModel sets
 * dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the bits under the
 * lock and, if the model bit or the full-rebind bit 0x2 is set, copies the name into the text
 * view. Nothing inside the model is observed, so later changes to its name appear only after
 * another setModel or invalidateAll.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.ui.ParentItemModel;

public class AddTalkRoomConfirmListParentItemBindingImpl extends AddTalkRoomConfirmListParentItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The arrow image has no expression, so it is found by id and placed in slot 2 of the 3-slot
    // array.
    sViewsWithIds.put(R.id.arrowImageView, 2);
  }

  public AddTalkRoomConfirmListParentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AddTalkRoomConfirmListParentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: no observable value inside the model is watched, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[1]
      );
    this.addTalkRoomConfirmPermissionParentItemLayout.setTag(null);
    this.permissionTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit; together with the model bit 0x1 it forms the 0x3 mask tested
        // in executeBindings.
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
    // 10 is the runtime's id for the model variable; any other id returns false as not handled.
    if (10 == variableId) {
      setModel((ParentItemModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setModel(@Nullable ParentItemModel Model) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock lets a setModel that arrives during this pass set fresh bits for
      // the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String modelName = null;
    jp.cytaro.firenze.ui.ParentItemModel model = mModel;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null model leaves modelName null, so the text view is given null.
        if (model != null) {
          // read model.name
          modelName = model.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.permissionTextView, modelName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
