/*
 * Binds one notification-history row: the message text, a date string for the notification time,
 * and a click on the row that goes to the list view model. Each setter stores its variable, sets
 * its bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those
 * bits, then rewrites only the views whose inputs changed. The click handler reads mModel and
 * mViewModel when the click happens, so it sees the latest values the setters stored even before a
 * rebind has run.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NotificationHistoryListItemBindingImpl extends NotificationHistoryListItemBinding implements jp.cytaro.firenze.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public NotificationHistoryListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the view tree: slot 0 is the root
        // ConstraintLayout, slot 1 the message TextView and slot 2 the send-time TextView,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NotificationHistoryListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable slots, which is why onFieldChange has nothing to
        // handle and returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.message.setTag(null);
        this.root.setTag(null);
        this.tvSendTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 1);
        // Runs after the listener exists so that the first pass can attach it. It replaces the
        // all-ones starting mask with 0x8, so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 alone is enough because every view update in
                // executeBindings tests a mask that contains 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones field value present before the
        // constructor calls invalidateAll.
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
        // An unknown id returns false so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type for a known id fails the cast with ClassCastException.
        if (10 == variableId) {
            setModel((jp.cytaro.firenze.notice.list.NotificationHistoryModel) variable);
        }
        else if (13 == variableId) {
            setProvider((jp.cytaro.firenze.notice.list.NotificationHistoryResourceProvider) variable);
        }
        else if (29 == variableId) {
            setViewModel((jp.cytaro.firenze.notice.list.NotificationHistoryListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable jp.cytaro.firenze.notice.list.NotificationHistoryModel Model) {
        // The model is stored before its bit is set so that the rebind reads the new value; bit
        // 0x1 makes the next pass rebuild both texts.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setProvider(@Nullable jp.cytaro.firenze.notice.list.NotificationHistoryResourceProvider Provider) {
        this.mProvider = Provider;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.cytaro.firenze.notice.list.NotificationHistoryListViewModel ViewModel) {
        // Bit 0x4 is in no mask that executeBindings tests, so this setter changes no view. Its
        // only effect is that later clicks go to the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setter that runs while the views are being written
        // sets its bit again and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.cytaro.firenze.notice.list.NotificationHistoryModel model = mModel;
        java.lang.String modelDataMessage = null;
        jp.cytaro.firenze.notice.list.NotificationHistoryResourceProvider provider = mProvider;
        java.lang.String providerGetDateTextModelDataNotifiedAt = null;
        jp.cytaro.firenze.notice.list.NotificationHistoryListViewModel viewModel = mViewModel;
        jp.cytaro.firenze.openapi.shift.models.NotificationHistory modelData = null;
        org.threeten.bp.OffsetDateTime modelDataNotifiedAt = null;

        // 0xb means model, provider or full refresh. Example: setProvider alone gives 0x2; since
        // 0x2 & 0xb != 0, the date text is rebuilt, while 0x2 & 0x9 == 0 leaves the message
        // untouched.
        if ((dirtyFlags & 0xbL) != 0) {


                if (model != null) {
                    // read model.data
                    modelData = model.getData();
                }


                // The message depends only on the model and a full refresh (0x9), so a
                // provider-only change skips this read.
                if ((dirtyFlags & 0x9L) != 0) {

                        if (modelData != null) {
                            // read model.data.message
                            modelDataMessage = modelData.getMessage();
                        }
                }


                if (modelData != null) {
                    // read model.data.notifiedAt
                    modelDataNotifiedAt = modelData.getNotifiedAt();
                }


                // With a null provider the date string stays null and the send-time view gets null
                // text. A null notifiedAt is still passed on to getDateText.
                if (provider != null) {
                    // read provider.getDateText(model.data.notifiedAt)
                    providerGetDateTextModelDataNotifiedAt = provider.getDateText(modelDataNotifiedAt);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, modelDataMessage);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.root.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSendTime, providerGetDateTextModelDataNotifiedAt);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        jp.cytaro.firenze.notice.list.NotificationHistoryModel model = mModel;
        // viewModel
        jp.cytaro.firenze.notice.list.NotificationHistoryListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With a null view model the click does nothing; the model is passed on even when it is
        // null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickItem(model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): provider
        flag 2 (0x4L): viewModel
    flag mapping end*/
}
