/*
 * Implements the PDF viewer binding by recording pending changes in a dirty-flag bitmask and
 * applying them to the views on the next rebind. invalidateAll, setModel and a change in the
 * model's showsProgress LiveData each set a bit under the object's lock; the first two also
 * request a rebind. executeBindings then takes and clears the mask in one locked step, re-reads
 * the model, re-points the LiveData observer and sets the ProgressBar's visibility. The close
 * button gets a single click listener, attached only on the initial binding, which forwards clicks
 * to whichever model is current at click time.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public class PdfviewerFragmentBindingImpl extends PdfviewerFragmentBinding implements jp.cytaro.firenze.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.PDFView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor with source id 1; the click handler does not look at that
     * id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public PdfviewerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of four: index 0 the root ConstraintLayout, 1 ibClose, 2
        // progressBar, 3 PDFView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PdfviewerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed slot 0, which executeBindings uses for the
        // showsProgress LiveData.
        super(bindingComponent, root, 1
            , (com.github.barteksc.pdfviewer.PDFView) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        this.ibClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 1);
        // Sets the initial-binding bit, so the first executeBindings attaches the click listener
        // and sets the bar's visibility even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment discards other pending bits, which is enough because 0x4 alone
                // passes both the 0x7 and the 0x4 tests in executeBindings.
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
        // 10 is the id this binding answers to for its model, the same id setModel reports through
        // notifyPropertyChanged; any other id returns false.
        if (10 == variableId) {
            setModel((jp.cytaro.firenze.pdfviewer.PDFViewerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable jp.cytaro.firenze.pdfviewer.PDFViewerViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        // Only bit 0x2 is set, so the rebind refreshes the progress bar but does not re-attach the
        // close listener, which reads mModel itself at click time.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so any other slot reports no change.
                return onChangeModelShowsProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelShowsProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ModelShowsProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true after setting 0x1 lets the base class schedule a rebind for
                    // the LiveData change.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing in one locked step means bits set while the views are being
            // updated start another pass and are not lost.
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.pdfviewer.PDFViewerViewModel Model = mModel;
        int modelShowsProgressViewVISIBLEViewGONE = 0;
        boolean modelShowsProgress = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> ModelShowsProgress = null;

        // 0x7 covers a LiveData change, a new model and the initial binding; any of them forces a
        // fresh read.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no model, ModelShowsProgress stays null, safeUnbox yields false and the bar
                // ends up GONE.
                if (Model != null) {
                    // read Model.showsProgress
                    ModelShowsProgress = Model.getShowsProgress();
                }
                // Called even with null, so observed slot 0 follows the current model: swapping
                // models moves the observer from the old LiveData to the new one.
                updateLiveDataRegistration(0, ModelShowsProgress);


                // read safeUnbox(Model.showsProgress.getValue())
                modelShowsProgress = androidx.databinding.ViewDataBinding.safeUnbox(ModelShowsProgress != null ? ModelShowsProgress.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(modelShowsProgress) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read Model.showsProgress ? View.VISIBLE : View.GONE
                modelShowsProgressViewVISIBLEViewGONE = ((modelShowsProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        // Only the initial-binding bit attaches the listener; later model or LiveData changes
        // leave it as it is.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ibClose.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a showsProgress value of true gives View.VISIBLE; false, null, no LiveData
            // or no model gives View.GONE.
            this.progressBar.setVisibility(modelShowsProgressViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.cytaro.firenze.pdfviewer.PDFViewerViewModel Model = mModel;
        // Model != null
        boolean ModelJavaLangObjectNull = false;



        // mModel is read once into a local, so the check and the call use the same object; with no
        // model a click does nothing.
        ModelJavaLangObjectNull = (Model) != (null);
        if (ModelJavaLangObjectNull) {


            Model.onCloseClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.showsProgress
        flag 1 (0x2L): model
        flag 2 (0x4L): initial binding
        flag 3 (0x8L): model.showsProgress is false
        flag 4 (0x10L): model.showsProgress is true
    flag mapping end*/
}
