/*
 * Binds a vacancy-recruitment detail screen to a shared view model and a resource provider. It
 * observes eight LiveData values on the view model and turns them into texts, visibilities and
 * enabled states. It also writes the message field's text back into the view model and forwards
 * two button clicks to it. All of this shares one bitmask, mDirtyFlags, guarded by
 * synchronized(this). Setters and LiveData changes only set bits and request a rebind.
 * executeBindings then takes and clears the bits and updates just the view groups whose bits are
 * set.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.binding.TextViewBinderKt;
import jp.cytaro.firenze.generated.callback.OnClickListener;
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitment;
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentComment;
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentEntry;
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentPosition;
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentShop;
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider;
import jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyDetailSharedViewModel;

import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

/**
 * Acts as its own click listener target. The two generated OnClickListener callbacks call back
 * into _internalCallbackOnClick with ids 1 and 2, so clicks always reach whatever view model is
 * set at click time.
 */
public class ShiftVacancyDetailFragmentBindingImpl extends ShiftVacancyDetailFragmentBinding implements jp.cytaro.firenze.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null here and only this layout's own views are
     * collected.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that has no binding expression to its fixed slot in the bindings array.
     * mapBindings fills slots 17 to 25 from this, and the constructor reads them back by the same
     * numbers.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These slot numbers must match the indices the private constructor casts. For example,
        // bindings[24] is commentLabel and is passed first to the superclass, and bindings[25] is
        // entryContainer.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.detailLayout, 17);
        sViewsWithIds.put(R.id.shopLabel, 18);
        sViewsWithIds.put(R.id.worktimeLabel, 19);
        sViewsWithIds.put(R.id.positionLabel, 20);
        sViewsWithIds.put(R.id.deadlineLabel, 21);
        sViewsWithIds.put(R.id.shopCommentLabel, 22);
        sViewsWithIds.put(R.id.commentLayout, 23);
        sViewsWithIds.put(R.id.commentLabel, 24);
        sViewsWithIds.put(R.id.entryContainer, 25);
    }
    // views
    @NonNull
    private final android.widget.TextView entryView;
    /**
     * The status views below have no field in the base binding, so they are kept here.
     * executeBindings shows or hides them from the entry status and comment list of the current
     * recruitment.
     */
    @NonNull
    private final android.widget.TextView turnDownView;
    @NonNull
    private final android.widget.TextView reflectionView;
    /**
     * The only two-way view. Its text is pushed from viewmodel.sendMessageText and pulled back by
     * messageTextAttrChanged.
     */
    @NonNull
    private final android.widget.EditText messageEdit;
    @NonNull
    private final android.widget.TextView noEntryCommentsView;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener messageTextAttrChanged = new InverseBindingListener() {
        // Called by the text watcher installed in executeBindings after each edit of messageEdit.
        // It copies the current string into viewmodel.sendMessageText, so the view model always
        // holds what the user typed.
        @Override
        public void onChange() {
            // writes the edited text back to viewmodel.sendMessageText
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(messageEdit);
            // localize variables for thread safety
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyDetailSharedViewModel viewmodel = mViewmodel;
            // viewmodel.sendMessageText != null
            boolean viewmodelSendMessageTextJavaLangObjectNull = false;
            // viewmodel.sendMessageText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelSendMessageText = null;

            // The viewmodel is read once into a local, so a concurrent setViewmodel cannot swap it
            // between the null check and the use.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodelSendMessageText = viewmodel.getSendMessageText();

                // If the view model or its LiveData is null, the typed text is silently dropped
                // and nothing is written back.
                viewmodelSendMessageTextJavaLangObjectNull = (viewmodelSendMessageText) != (null);
                if (viewmodelSendMessageTextJavaLangObjectNull) {

                    // setValue must run on the main thread, which holds here because text watchers
                    // fire there. The write triggers onChangeViewmodelSendMessageText, which sets
                    // bit 0x10, and the next pass sets that same text back on messageEdit.
                    viewmodelSendMessageText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bit layout: 0x1 to 0x80 mark the eight observed LiveData values (local field ids 0 to 7),
     * 0x100 the viewmodel variable, 0x200 the provider and 0x400 a full rebind. The initial
     * all-ones value is replaced by 0x400 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 26-slot array. Tagged views land in slots 0 to
     * 16, and the id-only views land in slots 17 to 25 from sViewsWithIds.
     */
    public ShiftVacancyDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    /**
     * The 8 passed to the superclass is the number of local observable slots. It matches the cases
     * 0 to 7 in onFieldChange and the ids used with updateLiveDataRegistration.
     */
    private ShiftVacancyDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8, (TextView) bindings[24], (ConstraintLayout) bindings[23],
                (ConstraintLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[21],
                (ConstraintLayout) bindings[17], (Button) bindings[13], (ConstraintLayout) bindings[25],
                (LinearLayout) bindings[8], (TextView) bindings[5], (TextView) bindings[20], (ProgressBar) bindings[16],
                (Button) bindings[14], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[22],
                (TextView) bindings[18], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[4],
                (TextView) bindings[19]);
        // Each bound view's tag is cleared after lookup, so the tags used to find views during
        // mapping do not stay on them.
        this.container.setTag(null);
        this.deadline.setTag(null);
        this.entry.setTag(null);
        this.entryView = (android.widget.TextView) bindings[10];
        this.entryView.setTag(null);
        this.turnDownView = (android.widget.TextView) bindings[11];
        this.turnDownView.setTag(null);
        this.reflectionView = (android.widget.TextView) bindings[12];
        this.reflectionView.setTag(null);
        this.messageEdit = (android.widget.EditText) bindings[15];
        this.messageEdit.setTag(null);
        this.noEntryCommentsView = (android.widget.TextView) bindings[9];
        this.noEntryCommentsView.setTag(null);
        this.messageContainer.setTag(null);
        this.position.setTag(null);
        this.progressBar.setTag(null);
        this.sendMsg.setTag(null);
        this.shop.setTag(null);
        this.shopComment.setTag(null);
        this.status.setTag(null);
        this.targetDate.setTag(null);
        this.worktime.setTag(null);
        // Ties this binding to the root view, so the binding can later be found again from that
        // view.
        setRootTag(root);
        // The numbers 2 and 1 are the sourceId values that _internalCallbackOnClick switches on.
        // Changing one here requires changing the matching case there.
        mCallback2 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 2);
        mCallback1 = new jp.cytaro.firenze.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty and schedules the first bind. Until it runs, no view shows data
        // and no listener is attached.
        invalidateAll();
    }

    /**
     * Assigns 0x400 rather than OR-ing it in, so any pending bits are dropped. This loses nothing,
     * because 0x400 is part of every mask tested in executeBindings and so every group is rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any bit is set. There are no included bindings to ask as well.
     */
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
     * Variable ids 30 and 13 select the viewmodel and the provider. Any other id returns false and
     * leaves the binding unchanged, so a caller can tell the layout does not declare that
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewmodel((jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyDetailSharedViewModel) variable);
        }
        else if (13 == variableId) {
            setProvider((jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is assigned before the bit is set. Bit 0x100 is in every LiveData mask (for
     * example 0x501 and 0x702), so the next pass re-reads all eight LiveData from the new view
     * model and moves the observers onto them.
     */
    @Override
    public void setViewmodel(@Nullable jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyDetailSharedViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Bit 0x200 appears only in the 0x702 mask. A new provider therefore recomputes just the
     * deadline, status, date and work-time texts, while the view-model-driven visibilities stay
     * untouched.
     */
    @Override
    public void setProvider(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider Provider) {
        this.mProvider = Provider;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, for example 1 for
     * vacancyRecruitment. Returning true reports a real change. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsEntryButtonEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelVacancyRecruitment((androidx.lifecycle.LiveData<jp.cytaro.firenze.openapi.shift.models.VacancyRecruitment>) object, fieldId);
            case 2 :
                return onChangeViewmodelIsMessageEditVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelIsSendButtonEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewmodelSendMessageText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelIsProgressVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewmodelIsEntryButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewmodelIsSendButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * For LiveData the change id is 0. Any other fieldId is ignored and returns false, so no bit
     * is set.
     */
    private boolean onChangeViewmodelIsEntryButtonEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelIsEntryButtonEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds both the recruitment-derived views (mask 0x502) and the provider texts (mask
     * 0x702). A new recruitment value therefore refreshes every text on the screen.
     */
    private boolean onChangeViewmodelVacancyRecruitment(androidx.lifecycle.LiveData<jp.cytaro.firenze.openapi.shift.models.VacancyRecruitment> ViewmodelVacancyRecruitment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsMessageEditVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelIsMessageEditVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsSendButtonEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelIsSendButtonEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * This also fires after the user types, because messageTextAttrChanged writes the same
     * LiveData.
     */
    private boolean onChangeViewmodelSendMessageText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelSendMessageText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only the progress bar's visibility depends on bit 0x20.
     */
    private boolean onChangeViewmodelIsProgressVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelIsProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsEntryButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelIsEntryButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsSendButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelIsSendButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. It snapshots the dirty bits, recomputes only the values whose masks
     * match, re-registers the LiveData it reads, then writes to views grouped by the same masks.
     * Bits above 0x400 are set only on the local copy, to record which branch of a condition was
     * taken. They are never stored in mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock before any view work. A change that
        // arrives during the pass therefore sets fresh bits and schedules another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewmodel
        jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyDetailSharedViewModel viewmodel = mViewmodel;
        // provider
        jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider provider = mProvider;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isEntryButtonEnable().getValue())
        boolean viewmodelIsEntryButtonEnableGetValueJavaLangBooleanUnboxed = false;
        // viewmodel.vacancyRecruitment.getValue()
        jp.cytaro.firenze.openapi.shift.models.VacancyRecruitment viewmodelVacancyRecruitmentGetValue = null;
        // vacancyRecruitment?.getDate()
        org.threeten.bp.LocalDate vacancyRecruitmentDate = null;
        // vacancyRecruitment?.getDeadline()
        org.threeten.bp.OffsetDateTime vacancyRecruitmentDeadline = null;
        // vacancyRecruitment?.getEntry()
        jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentEntry entry = null;
        // entry?.getEntryStatus()
        jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentEntry.EntryStatus entry_EntryStatus = null;
        // vacancyRecruitment?.getPosition()
        jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentPosition vacancyRecruitmentPosition = null;
        // vacancyRecruitment?.getPosition() != null
        boolean vacancyRecruitmentPositionJavaLangObjectNull = false;
        // vacancyRecruitment?.getShop()?.getName()
        java.lang.String vacancyRecruitmentShopName = null;
        // vacancyRecruitment?.getRecruitmentComment()
        java.lang.String vacancyRecruitmentRecruitmentComment = null;
        // entry?.getEntryStatus() == EntryStatus.approval
        boolean vacancyRecruitmentEntryEntryStatusJpKmwFirenzeOpenapiShiftModelsVacancyRecruitmentEntryEntryStatusApproval = false;
        // visibilities of the entry status views
        int entryViewVisibility = 0;
        int turnDownViewVisibility = 0;
        int noEntryCommentsViewVisibility = 0;
        int messageContainerVisibility = 0;
        int messageEditVisibility = 0;
        int progressBarVisibility = 0;
        int entryVisibility = 0;
        int sendMsgVisibility = 0;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isSendButtonEnable().getValue())
        boolean viewmodelIsSendButtonEnableGetValueJavaLangBooleanUnboxed = false;
        // viewmodel.sendMessageText.getValue()
        java.lang.String viewmodelSendMessageTextGetValue = null;

        // 0x7ff covers all eleven stored bits, 0x1 to 0x400. When none is set, every computed
        // value keeps its default and no view is written.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x501 means the entry-enable LiveData, the viewmodel or a full rebind changed. For
            // example, setViewmodel alone gives 0x100, and 0x100 & 0x501 is non-zero, so this
            // block runs.
            if (((dirtyFlags & 0x501L) != 0)) {

                    // read viewmodel.isEntryButtonEnable()
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelIsEntryButtonEnable = (viewmodel != null) ? viewmodel.isEntryButtonEnable() : null;
                    // Moves slot 0's observer onto the LiveData just read. A null view model
                    // passes null here, which stops observing slot 0.
                    updateLiveDataRegistration(0, viewmodelIsEntryButtonEnable);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isEntryButtonEnable().getValue())
                    viewmodelIsEntryButtonEnableGetValueJavaLangBooleanUnboxed = androidx.databinding.ViewDataBinding.safeUnbox((viewmodelIsEntryButtonEnable != null) ? viewmodelIsEntryButtonEnable.getValue() : null);
            }
            // The provider bit 0x200 is included because the provider calls further down need the
            // recruitment, its entry, date and deadline. Those values are only read inside this
            // block.
            if (((dirtyFlags & 0x702L) != 0)) {

                    // read viewmodel.vacancyRecruitment
                    androidx.lifecycle.LiveData<jp.cytaro.firenze.openapi.shift.models.VacancyRecruitment> viewmodelVacancyRecruitment = (viewmodel != null) ? viewmodel.getVacancyRecruitment() : null;
                    updateLiveDataRegistration(1, viewmodelVacancyRecruitment);

                    // read viewmodel.vacancyRecruitment.getValue()
                    viewmodelVacancyRecruitmentGetValue = (viewmodelVacancyRecruitment != null) ? viewmodelVacancyRecruitment.getValue() : null;

                    // Shop, comment and position depend only on the recruitment, not on the
                    // provider. A provider-only change (0x200) therefore skips this part.
                    if ((dirtyFlags & 0x502L) != 0) {
                        jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentShop vacancyRecruitmentShop = null;
                        if (viewmodelVacancyRecruitmentGetValue != null) {
                            vacancyRecruitmentRecruitmentComment = viewmodelVacancyRecruitmentGetValue.getRecruitmentComment();
                            vacancyRecruitmentShop = viewmodelVacancyRecruitmentGetValue.getShop();
                            vacancyRecruitmentPosition = viewmodelVacancyRecruitmentGetValue.getPosition();
                        }
                        if (vacancyRecruitmentShop != null) {
                            vacancyRecruitmentShopName = vacancyRecruitmentShop.getName();
                        }
                        // Records whether a position exists. When it is null, the position text is
                        // later set to an empty string instead of asking for its name.
                        vacancyRecruitmentPositionJavaLangObjectNull = (vacancyRecruitmentPosition) != (null);
                        if(vacancyRecruitmentPositionJavaLangObjectNull) {
                                // These flags go only into the local dirtyFlags. Later code tests
                                // 0x400000 before reading the position's name.
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }

                    // These are read whenever this block runs, including provider-only passes,
                    // because the provider calls need them even when 0x502 is clear.
                    if (viewmodelVacancyRecruitmentGetValue != null) {
                        vacancyRecruitmentDeadline = viewmodelVacancyRecruitmentGetValue.getDeadline();
                        entry = viewmodelVacancyRecruitmentGetValue.getEntry();
                        vacancyRecruitmentDate = viewmodelVacancyRecruitmentGetValue.getDate();
                    }

                    if ((dirtyFlags & 0x502L) != 0) {
                        java.util.List<jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentComment> vacancyRecruitmentEntryEntryComments = null;
                        if (entry != null) {
                            vacancyRecruitmentEntryEntryComments = entry.getEntryComments();
                            entry_EntryStatus = entry.getEntryStatus();
                        }
                        // Only null counts as "no comments". An empty list still gives
                        // hasEntryComments true, so messageContainer is shown and
                        // noEntryCommentsView is hidden. With no entry at all, comments stay null
                        // and the no-comments view is shown.
                        boolean hasEntryComments = (vacancyRecruitmentEntryEntryComments) != (null);
                        boolean noEntryComments = (vacancyRecruitmentEntryEntryComments) == (null);
                        // The enum is compared by identity. A null entry or null status makes all
                        // three checks false, so entryView, turnDownView and, unless reflection
                        // matches later, reflectionView are hidden.
                        boolean vacancyRecruitmentEntryEntryStatusJpKmwFirenzeOpenapiShiftModelsVacancyRecruitmentEntryEntryStatusEntry = (entry_EntryStatus) == (jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentEntry.EntryStatus.entry);
                        boolean vacancyRecruitmentEntryEntryStatusJpKmwFirenzeOpenapiShiftModelsVacancyRecruitmentEntryEntryStatusTurnDown = (entry_EntryStatus) == (jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentEntry.EntryStatus.turn_down);
                        vacancyRecruitmentEntryEntryStatusJpKmwFirenzeOpenapiShiftModelsVacancyRecruitmentEntryEntryStatusApproval = (entry_EntryStatus) == (jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentEntry.EntryStatus.approval);

                        if ((dirtyFlags & 0x502L) != 0) {
                            if(hasEntryComments) {
                                    dirtyFlags |= 0x100000000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000000L;
                            }
                        }
                        if ((dirtyFlags & 0x502L) != 0) {
                            if(noEntryComments) {
                                    dirtyFlags |= 0x4000000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000000L;
                            }
                        }
                        if ((dirtyFlags & 0x502L) != 0) {
                            if(vacancyRecruitmentEntryEntryStatusJpKmwFirenzeOpenapiShiftModelsVacancyRecruitmentEntryEntryStatusEntry) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                        if ((dirtyFlags & 0x502L) != 0) {
                            if(vacancyRecruitmentEntryEntryStatusJpKmwFirenzeOpenapiShiftModelsVacancyRecruitmentEntryEntryStatusTurnDown) {
                                    dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000L;
                            }
                        }
                        if ((dirtyFlags & 0x502L) != 0) {
                            if(vacancyRecruitmentEntryEntryStatusJpKmwFirenzeOpenapiShiftModelsVacancyRecruitmentEntryEntryStatusApproval) {
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                            }
                        }

                        // The two comment views are exact opposites, so exactly one of them is
                        // visible after each pass that runs this block.
                        messageContainerVisibility = ((hasEntryComments) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        noEntryCommentsViewVisibility = ((noEntryComments) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        entryViewVisibility = ((vacancyRecruitmentEntryEntryStatusJpKmwFirenzeOpenapiShiftModelsVacancyRecruitmentEntryEntryStatusEntry) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        turnDownViewVisibility = ((vacancyRecruitmentEntryEntryStatusJpKmwFirenzeOpenapiShiftModelsVacancyRecruitmentEntryEntryStatusTurnDown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
            }
            // Bit 0x4 or viewmodel or full rebind. The message field is visible only when the
            // LiveData holds true. A null value hides it.
            if (((dirtyFlags & 0x504L) != 0)) {

                    // read viewmodel.isMessageEditVisible()
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelIsMessageEditVisible = (viewmodel != null) ? viewmodel.isMessageEditVisible() : null;
                    updateLiveDataRegistration(2, viewmodelIsMessageEditVisible);

                    boolean viewmodelIsMessageEditVisibleGetValueJavaLangBooleanUnboxed = androidx.databinding.ViewDataBinding.safeUnbox((viewmodelIsMessageEditVisible != null) ? viewmodelIsMessageEditVisible.getValue() : null);
                    if ((dirtyFlags & 0x504L) != 0) {
                        if(viewmodelIsMessageEditVisibleGetValueJavaLangBooleanUnboxed) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                    messageEditVisibility = ((viewmodelIsMessageEditVisibleGetValueJavaLangBooleanUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The enabled value is computed here, but sendMsg.setEnabled is applied later under
            // the same 0x508 mask.
            if (((dirtyFlags & 0x508L) != 0)) {

                    // read viewmodel.isSendButtonEnable()
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelIsSendButtonEnable = (viewmodel != null) ? viewmodel.isSendButtonEnable() : null;
                    updateLiveDataRegistration(3, viewmodelIsSendButtonEnable);

                    viewmodelIsSendButtonEnableGetValueJavaLangBooleanUnboxed = androidx.databinding.ViewDataBinding.safeUnbox((viewmodelIsSendButtonEnable != null) ? viewmodelIsSendButtonEnable.getValue() : null);
            }
            // Only the string is read here. It stays null when there is no view model or no value,
            // and that null is what is then set on messageEdit.
            if (((dirtyFlags & 0x510L) != 0)) {

                    // read viewmodel.sendMessageText
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelSendMessageText = (viewmodel != null) ? viewmodel.getSendMessageText() : null;
                    updateLiveDataRegistration(4, viewmodelSendMessageText);


                    // read viewmodel.sendMessageText.getValue()
                    viewmodelSendMessageTextGetValue = (viewmodelSendMessageText != null) ? viewmodelSendMessageText.getValue() : null;
            }
            // Progress visibility follows isProgressVisible. A null value gives GONE, not
            // INVISIBLE.
            if (((dirtyFlags & 0x520L) != 0)) {

                    // read viewmodel.isProgressVisible()
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelIsProgressVisible = (viewmodel != null) ? viewmodel.isProgressVisible() : null;
                    updateLiveDataRegistration(5, viewmodelIsProgressVisible);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isProgressVisible().getValue())
                    boolean viewmodelIsProgressVisibleGetValueJavaLangBooleanUnboxed = androidx.databinding.ViewDataBinding.safeUnbox((viewmodelIsProgressVisible != null) ? viewmodelIsProgressVisible.getValue() : null);
                    if ((dirtyFlags & 0x520L) != 0) {
                        if(viewmodelIsProgressVisibleGetValueJavaLangBooleanUnboxed) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    progressBarVisibility = ((viewmodelIsProgressVisibleGetValueJavaLangBooleanUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Entry button visibility is kept separate from its enabled state (mask 0x501). The
            // button can therefore be visible but disabled.
            if (((dirtyFlags & 0x540L) != 0)) {

                    // read viewmodel.isEntryButtonVisible()
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelIsEntryButtonVisible = (viewmodel != null) ? viewmodel.isEntryButtonVisible() : null;
                    updateLiveDataRegistration(6, viewmodelIsEntryButtonVisible);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isEntryButtonVisible().getValue())
                    boolean viewmodelIsEntryButtonVisibleGetValueJavaLangBooleanUnboxed = androidx.databinding.ViewDataBinding.safeUnbox((viewmodelIsEntryButtonVisible != null) ? viewmodelIsEntryButtonVisible.getValue() : null);
                    if ((dirtyFlags & 0x540L) != 0) {
                        if(viewmodelIsEntryButtonVisibleGetValueJavaLangBooleanUnboxed) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                    entryVisibility = ((viewmodelIsEntryButtonVisibleGetValueJavaLangBooleanUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Send button visibility follows isSendButtonVisible. Its enabled state comes from
            // slot 3.
            if (((dirtyFlags & 0x580L) != 0)) {

                    // read viewmodel.isSendButtonVisible()
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelIsSendButtonVisible = (viewmodel != null) ? viewmodel.isSendButtonVisible() : null;
                    updateLiveDataRegistration(7, viewmodelIsSendButtonVisible);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isSendButtonVisible().getValue())
                    boolean viewmodelIsSendButtonVisibleGetValueJavaLangBooleanUnboxed = androidx.databinding.ViewDataBinding.safeUnbox((viewmodelIsSendButtonVisible != null) ? viewmodelIsSendButtonVisible.getValue() : null);
                    if ((dirtyFlags & 0x580L) != 0) {
                        if(viewmodelIsSendButtonVisibleGetValueJavaLangBooleanUnboxed) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    sendMsgVisibility = ((viewmodelIsSendButtonVisibleGetValueJavaLangBooleanUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // provider.getVacancyDateText(vacancyRecruitmentDate)
        java.lang.String providerVacancyDateText = null;
        // provider.getVacancyDeadlineText(vacancyRecruitmentDeadline)
        java.lang.String providerVacancyDeadlineText = null;
        // provider.getVacancyTime(vacancyRecruitment)
        java.lang.String providerVacancyTime = null;
        // provider.getEntryStatusBackgroundResource(entry)
        int providerEntryStatusBackgroundResource = 0;
        // provider.getVacancyDeadlineTextColor(entry)
        int providerVacancyDeadlineTextColor = 0;
        // provider.getEntryStatus(entry)
        java.lang.String providerEntryStatus = null;
        // With no provider, the six results keep their defaults. The deadline and status texts
        // become null, and the text color and background resource are 0. Example:
        // setProvider(null) gives 0x200, which matches 0x702, and this branch is skipped.
        if ((dirtyFlags & 0x702L) != 0 && provider != null) {
            providerVacancyDeadlineTextColor = provider.getVacancyDeadlineTextColor(entry);
            providerVacancyDateText = provider.getVacancyDateText(vacancyRecruitmentDate);
            providerEntryStatus = provider.getEntryStatus(entry);
            providerVacancyDeadlineText = provider.getVacancyDeadlineText(vacancyRecruitmentDeadline);
            providerVacancyTime = provider.getVacancyTime(viewmodelVacancyRecruitmentGetValue);
            providerEntryStatusBackgroundResource = provider.getEntryStatusBackgroundResource(entry);
        }
        // vacancyRecruitment?.getPosition()?.getName()
        java.lang.String vacancyRecruitmentPositionName = ((dirtyFlags & 0x400000L) != 0 && vacancyRecruitmentPosition != null) ? vacancyRecruitmentPosition.getName() : null;
        // entry?.getEntryStatus() == EntryStatus.reflection
        boolean entry_EntryStatusJpKmwFirenzeOpenapiShiftModelsVacancyRecruitmentEntryEntryStatusReflection = (dirtyFlags & 0x20000L) != 0 && (entry_EntryStatus) == (jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentEntry.EntryStatus.reflection);
        int reflectionViewVisibility = 0;
        if ((dirtyFlags & 0x502L) != 0) {
            // Example: status approval or reflection shows reflectionView. Status entry shows only
            // entryView. Status turn_down shows only turnDownView.
            boolean approvalOrReflection = vacancyRecruitmentEntryEntryStatusJpKmwFirenzeOpenapiShiftModelsVacancyRecruitmentEntryEntryStatusApproval||entry_EntryStatusJpKmwFirenzeOpenapiShiftModelsVacancyRecruitmentEntryEntryStatusReflection;
            // A missing position is shown as empty text rather than null.
            if(!vacancyRecruitmentPositionJavaLangObjectNull) {
                vacancyRecruitmentPositionName = "";
            }
            if ((dirtyFlags & 0x502L) != 0) {
                if(approvalOrReflection) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            reflectionViewVisibility = ((approvalOrReflection) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        else {
            vacancyRecruitmentPositionName = null;
        }

        // Applies the provider results together, including the deadline color and the status
        // background, each time recruitment, viewmodel, provider or a full rebind is dirty.
        if ((dirtyFlags & 0x702L) != 0) {

            this.deadline.setTextColor(providerVacancyDeadlineTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deadline, providerVacancyDeadlineText);
            jp.cytaro.firenze.binding.TextViewBinderKt.setBackgroundResource(this.status, providerEntryStatusBackgroundResource);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, providerEntryStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.targetDate, providerVacancyDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.worktime, providerVacancyTime);
        }
        // Visibility and enabled state of the entry button are applied under separate masks, so a
        // change to one does not rewrite the other.
        if ((dirtyFlags & 0x540L) != 0) {

            this.entry.setVisibility(entryVisibility);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            this.entry.setEnabled(viewmodelIsEntryButtonEnableGetValueJavaLangBooleanUnboxed);
        }
        // Listeners are attached only on a full rebind (0x400). A later setViewmodel does not need
        // them re-attached, because both the click callbacks and the inverse listener read
        // mViewmodel when they fire.
        if ((dirtyFlags & 0x400L) != 0) {

            this.entry.setOnClickListener(mCallback1);
            // Only the after-change inverse listener is installed. Every text change in
            // messageEdit reaches messageTextAttrChanged and is written to the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageTextAttrChanged);
            this.sendMsg.setOnClickListener(mCallback2);
        }
        // All recruitment-derived views are written in one group. A recruitment update therefore
        // never leaves status or comment views from the previous value.
        if ((dirtyFlags & 0x502L) != 0) {

            this.entryView.setVisibility(entryViewVisibility);
            this.turnDownView.setVisibility(turnDownViewVisibility);
            this.reflectionView.setVisibility(reflectionViewVisibility);
            this.noEntryCommentsView.setVisibility(noEntryCommentsViewVisibility);
            this.messageContainer.setVisibility(messageContainerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, vacancyRecruitmentPositionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shop, vacancyRecruitmentShopName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopComment, vacancyRecruitmentRecruitmentComment);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            this.messageEdit.setVisibility(messageEditVisibility);
        }
        // This pushes the view model's text into the field, including text the user just typed and
        // that came back through the LiveData.
        if ((dirtyFlags & 0x510L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageEdit, viewmodelSendMessageTextGetValue);
        }
        if ((dirtyFlags & 0x520L) != 0) {

            this.progressBar.setVisibility(progressBarVisibility);
        }
        // The send button's visibility (0x80) and enabled state (0x8) are applied separately, each
        // when only its own LiveData changed.
        if ((dirtyFlags & 0x580L) != 0) {

            this.sendMsg.setVisibility(sendMsgVisibility);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            this.sendMsg.setEnabled(viewmodelIsSendButtonEnableGetValueJavaLangBooleanUnboxed);
        }
    }

    /**
     * Receives clicks from both generated callbacks. sourceId says which button was pressed.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyDetailSharedViewModel viewmodel = mViewmodel;

        // Id 2 sends the typed message and id 1 makes an entry. When no view model is set, or the
        // id is unknown, the click does nothing.
        switch(sourceId) {
            case 2: {
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {

                    viewmodel.sendMessage();
                }
                break;
            }
            case 1: {
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {

                    viewmodel.entry();
                }
                break;
            }
        }
    }
}
