/*
 * Binds a stamp cell's image view to the URL of a StampModel. setStamp stores the model and sets
 * bit 0x1, and invalidateAll sets bit 0x2. Whenever either bit is set, executeBindings reads the
 * model once and passes its getUrl() result to StampImageView.setImageURL.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class StampCellBindingImpl extends StampCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StampCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout at 0 and the image view at 1. Both are found by tag,
        // since no ids or included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private StampCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing inside the model is observed. A change within a
        // StampModel shows only after setStamp or invalidateAll is called again.
        super(bindingComponent, root, 0
            , (jp.cytaro.firenze.stamp.StampImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stampImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 is the id setStamp passes to notifyPropertyChanged; any other id is refused with
        // false.
        if (20 == variableId) {
            setStamp((jp.cytaro.firenze.stamp.StampModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStamp(@Nullable jp.cytaro.firenze.stamp.StampModel Stamp) {
        this.mStamp = Stamp;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String urlGetUrl = null;
        jp.cytaro.firenze.stamp.StampModel stamp = mStamp;

        if ((dirtyFlags & 0x3L) != 0) {



                // Example: setStamp(null) sets flag 0x1, which passes the 0x3 test. The read is
                // skipped, and setImageURL receives null.
                if (stamp != null) {
                    // read stamp.getUrl()
                    urlGetUrl = stamp.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.stampImage.setImageURL(urlGetUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stamp
        flag 1 (0x2L): null
    flag mapping end*/
}
