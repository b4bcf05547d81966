/*
 * Concrete binding for the shift list layout. It fills fifteen view slots and wires the date-jump
 * floating button to the list view model. A single OnClickListener is created in the constructor
 * with source id 1, and it forwards clicks to _internalCallbackOnClick. That method calls
 * onClickDateJumpDialogButton on whatever view model is set at click time. No LiveData is observed
 * here, so onFieldChange returns false. executeBindings only attaches the click listener, and only
 * on a full invalidation (bit 0x8).
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.cytaro.firenze.R;

public class ShiftListFragmentBindingImpl extends ShiftListFragmentBinding implements jp.cytaro.firenze.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 2 to 14 are views found by id. Slot 0 (rootLayout) and slot 1 (fabDateJump) are
    // located by their tags.
    sViewsWithIds.put(R.id.layoutUpperArea, 2);
    sViewsWithIds.put(R.id.layoutNotice, 3);
    sViewsWithIds.put(R.id.coupleLayout, 4);
    sViewsWithIds.put(R.id.inputTermLayout, 5);
    sViewsWithIds.put(R.id.tvLabelInputTerm, 6);
    sViewsWithIds.put(R.id.tvInputTerm, 7);
    sViewsWithIds.put(R.id.acceptDeadLineLayout, 8);
    sViewsWithIds.put(R.id.tvLabelAcceptDeadline, 9);
    sViewsWithIds.put(R.id.tvAcceptDeadline, 10);
    sViewsWithIds.put(R.id.tvLabelActionSuggest, 11);
    sViewsWithIds.put(R.id.list, 12);
    sViewsWithIds.put(R.id.compose_view, 13);
    sViewsWithIds.put(R.id.progressBar, 14);
  }

  /**
   * The click listener attached to fabDateJump. Because it is final and assigned once, every bind
   * attaches the same instance.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback30;

  public ShiftListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 15 is the slot count: two tagged views plus the thirteen ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ShiftListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 0 means no observed local fields, which is why onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.compose.ui.platform.ComposeView) bindings[13]
        , (android.widget.LinearLayout) bindings[4]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.ProgressBar) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[6]
        );
    // The tags were needed only by mapBindings to find these views, so they are cleared
    // afterwards.
    this.fabDateJump.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback30 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 1);
    // Runs after mCallback30 is assigned, so the first bind attaches a non-null listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Bit 0x8 is the only bit executeBindings tests, so it alone causes the listener to be
            // attached.
            mDirtyFlags = 0x8L;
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
    // Ids 13, 15 and 29 go to the provider, screen view model and view model setters. Other ids
    // return false.
    if (13 == variableId) {
      setProvider((jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider) variable);
    }
    else if (15 == variableId) {
      setScreenViewModel((jp.cytaro.firenze.shift.feature.shiftlist.ShiftTypeSelectViewModel) variable);
    }
    else if (29 == variableId) {
      setViewModel((jp.cytaro.firenze.shift.feature.shiftlist.list.ShiftListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProvider(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider Provider) {
    // Only stored. No dirty bit is set and no rebind is requested.
    this.mProvider = Provider;
  }

  @Override
  public void setScreenViewModel(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.ShiftTypeSelectViewModel ScreenViewModel) {
    this.mScreenViewModel = ScreenViewModel;
  }

  @Override
  public void setViewModel(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.list.ShiftListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 is never tested by executeBindings, so the resulting rebind changes no view.
      // Clicks still reach the new model because the callback reads mViewModel when it runs.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation, so no field change can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    jp.cytaro.firenze.shift.feature.shiftlist.list.ShiftListViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x8L) != 0) {

      // Attached on the constructor's invalidateAll and on any later invalidateAll, but not on
      // setViewModel alone.
      this.fabDateJump.setOnClickListener(mCallback30);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    jp.cytaro.firenze.shift.feature.shiftlist.list.ShiftListViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelNotNull = false;

    // sourceId is not checked because only one callback (id 1) exists. A click made while no view
    // model is set is dropped.
    viewModelNotNull = (viewModel) != (null);
    if (viewModelNotNull) {

      viewModel.onClickDateJumpDialogButton();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
  flag mapping end*/
}
