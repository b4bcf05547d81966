/*
 * Binds the shift confirm screen to its view model and provider. Besides the two plain variables,
 * it observes two LiveData from the view model: progress visibility in local slot 0 and the
 * progress request counter in slot 1. A change in either sets a dirty bit through onFieldChange.
 * executeBindings then takes the bits and updates only the affected views: the progress bar's
 * visibility, whether the submit button and comment field are enabled, and the title built by the
 * provider from the user's full name. A pass that sees a view-model change re-registers the
 * observers on the new instance.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider;
import jp.cytaro.firenze.shift.feature.shiftlist.confirm.ShiftConfirmViewModel;

public class ShiftConfirmFragmentBindingImpl extends ShiftConfirmFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These four text views have ids but no bound expressions, so they are found by id in slots 5
    // to 8 rather than by binding tag.
    sViewsWithIds.put(R.id.tvLabel, 5);
    sViewsWithIds.put(R.id.tvList, 6);
    sViewsWithIds.put(R.id.tvComment, 7);
    sViewsWithIds.put(R.id.tvCommentLength, 8);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public ShiftConfirmFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: 0 to 4 for tagged views and 5 to 8 from the id table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ShiftConfirmFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local field slots are reserved for the LiveData observed in executeBindings.
    super(bindingComponent, root, 2
        , (Button) bindings[3]
        , (EditText) bindings[2]
        , (ProgressBar) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        );
    // Tags are cleared on the five bound views only, because tvLabel, tvList, tvComment and
    // tvCommentLength carry none.
    this.btnConfirmSubmit.setTag(null);
    this.etComment.setTag(null);
    this.progressBar.setTag(null);
    this.rootLayout.setTag(null);
    this.tvFullNameLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 lies inside every mask executeBindings tests (0x1f, 0x19, 0x1c, 0x1a), so a full
        // invalidation recomputes all three outputs.
        mDirtyFlags = 0x10L;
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
    // 13 is provider and 29 is viewModel, and any other id returns false.
    if (13 == variableId) {
      setProvider((ShiftResourceProvider) variable);
    }
    else if (29 == variableId) {
      setViewModel((ShiftConfirmViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProvider(@Nullable ShiftResourceProvider Provider) {
    this.mProvider = Provider;
    synchronized(this) {
      // Bit 0x4 appears only in mask 0x1c, so a new provider rebuilds just the title.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable ShiftConfirmViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is in every view mask, so a new view model refreshes all outputs and re-registers
      // both LiveData observers.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateLiveDataRegistration calls: 0 for progress visibility and 1 for
    // the request counter.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelProgressVisibility((LiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelProgressRequestCounter((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelProgressVisibility(
      LiveData<Integer> ViewModelProgressVisibility, int fieldId) {
    // Only fieldId 0, the whole-value change a LiveData observer reports, sets bit 0x1, and
    // returning true lets ViewDataBinding schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelProgressRequestCounter(
      MutableLiveData<Integer> ViewModelProgressRequestCounter,
      int fieldId) {
    // Same rule for the counter, setting bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Bits are copied and cleared under the lock, so changes arriving during this pass set new
      // bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ShiftResourceProvider provider = mProvider;
    ShiftConfirmViewModel viewModel = mViewModel;
    String tvFullNameLabelAndroidStringProviderGetConfirmScreenTitleViewModelGetUserFullName = null;
    LiveData<Integer> viewModelProgressVisibility = null;
    Integer viewModelProgressVisibilityGetValue = null;
    MutableLiveData<Integer> viewModelProgressRequestCounter = null;
    String viewModelGetUserFullName = null;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibilityGetValue = 0;
    Integer viewModelProgressRequestCounterGetValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelProgressRequestCounterGetValue = false;
    if ((dirtyFlags & 0x1fL) != 0) {
        // Mask 0x19 means the visibility LiveData, the view model or full invalidation.
        if ((dirtyFlags & 0x19L) != 0) {



            // read ((viewModel) != (null)) ? (viewModel.getProgressVisibility()) : (null)
            viewModelProgressVisibility = ((viewModel) != (null)) ? (viewModel.getProgressVisibility()) : (null);

            // Moves the slot-0 observer to the current LiveData, or removes it when there is no
            // view model.
            updateLiveDataRegistration(0, viewModelProgressVisibility);

            // safeUnbox turns a missing value into 0, which equals View.VISIBLE, so the bar shows
            // when there is no view model or no value yet.
            if (viewModelProgressVisibility != null) {
                viewModelProgressVisibilityGetValue = viewModelProgressVisibility.getValue();
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox((viewModel.getProgressVisibility()) != (null) ? (viewModel.getProgressVisibility().getValue()) : (null))
            androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelProgressVisibilityGetValue);
        }
        // Mask 0x1c means provider, view model or full invalidation. The provider still receives a
        // null name when the view model is absent, and the title is null without a provider.
        if ((dirtyFlags & 0x1cL) != 0) {



                // read ((viewModel) != (null)) ? (viewModel.getUserFullName()) : (null)
                viewModelGetUserFullName = (viewModel != null) ? viewModel.getUserFullName() : null;
            // read ((provider) != (null)) ? (provider.getConfirmScreenTitle(viewModel.getUserFullName())) : (null)
            tvFullNameLabelAndroidStringProviderGetConfirmScreenTitleViewModelGetUserFullName = (provider != null) ? provider.getConfirmScreenTitle(viewModelGetUserFullName) : null;
        }
        // Mask 0x1a means the counter LiveData, the view model or full invalidation.
        if ((dirtyFlags & 0x1aL) != 0) {



                // read ((viewModel) != (null)) ? (viewModel.getProgressRequestCounter()) : (null)
                viewModelProgressRequestCounter = ((viewModel) != (null)) ? (viewModel.getProgressRequestCounter()) : (null);

                // Same re-registration for slot 1, removed when the view model is null.
                updateLiveDataRegistration(1, viewModelProgressRequestCounter);

                // The flag is true only when the counter unboxes to 0. For example, a value of 2
                // gives false and disables input, while a null value unboxes to 0 and enables it.
                if (viewModelProgressRequestCounter != null) {
                    // read viewModel.getProgressRequestCounter().getValue()
                    viewModelProgressRequestCounterGetValue = viewModelProgressRequestCounter.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getProgressRequestCounter().getValue()) == 0
                androidxDatabindingViewDataBindingSafeUnboxViewModelProgressRequestCounterGetValue = ViewDataBinding.safeUnbox(viewModelProgressRequestCounterGetValue) == 0;
        }
    }
    // The button and the comment field share one flag, so they are always enabled or disabled
    // together.
    if ((dirtyFlags & 0x1aL) != 0) {

        this.btnConfirmSubmit.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelProgressRequestCounterGetValue);
        this.etComment.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelProgressRequestCounterGetValue);
    }
    // Written only under 0x19, so counter or provider changes leave the bar's visibility alone.
    if ((dirtyFlags & 0x19L) != 0) {

        this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibilityGetValue);
    }
    // The title is written only under 0x1c, so changes in either LiveData do not touch it.
    if ((dirtyFlags & 0x1cL) != 0) {

        TextViewBindingAdapter.setText(this.tvFullNameLabel, tvFullNameLabelAndroidStringProviderGetConfirmScreenTitleViewModelGetUserFullName);
    }
  }
}
