/*
 * Concrete binding for compose_pdfviewer that carries no variables or expressions, so a rebind has
 * nothing to write to the views. invalidateAll sets the single dirty bit and requests a rebind.
 * executeBindings only clears that bit, and hasPendingBindings reports whether it is still set.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

import jp.cytaro.firenze.R;

public class ComposePdfviewerBindingImpl extends ComposePdfviewerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The progress bar and the PDF view are found by id into slots 1 and 2, and the root layout
    // fills slot 0, which gives the array size of 3 passed to mapBindings.
    sViewsWithIds.put(R.id.progressBar, 1);
    sViewsWithIds.put(R.id.PDFView, 2);
  }

  public ComposePdfviewerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ComposePdfviewerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (PDFView) bindings[2], (ProgressBar) bindings[1],
        (ConstraintLayout) bindings[0]);
    // The root's layout tag only served to locate it; setRootTag then ties the root view to this
    // binding.
    this.screen.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass, and it is what turns hasPendingBindings back to
      // false.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
