/*
 * Binds an AddTalkRoomConfirmViewModel to the confirm fragment's views by recording what changed
 * as bits in mDirtyFlags and applying only the affected updates in executeBindings. Setting the
 * model, or a change in one of its four observed LiveData values (room name, progress flag,
 * input-UI flag, logo URL), sets a bit and requests a rebind. executeBindings then takes and
 * clears the bits under the object lock, re-registers observers on the LiveData it reads, and
 * pushes the values into the views. Edits in the room name field flow back into the model's
 * roomName through an inverse binding listener, and taps on the image view reach the model's
 * onClickIcon.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public class AddTalkRoomConfirmFragmentBindingImpl extends AddTalkRoomConfirmFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No expression targets the RecyclerView, so it is located by id and stored in slot 5, after
    // the tagged views in slots 0 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.expandableRecyclerView, 5);
  }
  private AddTalkRoomConfirmFragmentBindingImpl.OnClickListenerImpl mAddTalkOnClickIconAndroidViewViewOnClickListener;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener talkRoomNameEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // writes the edited text back into addTalk.roomName
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(talkRoomNameEditText);
      jp.cytaro.firenze.talk.add_talk_room.confirm.AddTalkRoomConfirmViewModel addTalk = mAddTalk;
      if (addTalk != null) {
        androidx.lifecycle.MutableLiveData<java.lang.String> addTalkRoomName = addTalk.getRoomName();
        if (addTalkRoomName != null) {
          // The value set here comes back through onFieldChange as bit 0x1 and is written into the
          // EditText again; TextViewBindingAdapter.setText skips text that is already equal, which
          // ends the loop.
          addTalkRoomName.setValue(callbackArg_0);
        }
      }
    }
  };

  public AddTalkRoomConfirmFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree and fills a 6-slot array from the view tags and
    // sViewsWithIds; this layout includes no other layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private AddTalkRoomConfirmFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observed LiveData slots, 0 to 3; the slot numbers used in
    // updateLiveDataRegistration must match the cases in onFieldChange.
    super(bindingComponent, root, 4
      , (jp.cytaro.firenze.talk.add_talk_room.confirm.AddTalkRoomImageConfirmView) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      , (android.widget.ProgressBar) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.EditText) bindings[3]
      );
    // The binding tags from the layout are cleared once the views are captured, and the binding
    // itself is then stored as the root's tag.
    this.addTalkRoomImageConfirmView.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.progressBar.setTag(null);
    this.roomSettingLayout.setTag(null);
    this.talkRoomNameEditText.setTag(null);
    setRootTag(root);
    // Leaves only 0x20 set, so the first executeBindings applies every value and attaches the text
    // watcher.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is the full-rebind bit. The other bits are 0x1 room name, 0x2 progress, 0x4 input
        // UI, 0x8 logo URL and 0x10 model. Every mask in executeBindings includes 0x20, so setting
        // only this bit refreshes all views.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any bit is set, that is, until executeBindings has consumed the pending
      // changes.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the runtime's id for the addTalk variable; any other id returns false as not handled.
    if (1 == variableId) {
      setAddTalk((jp.cytaro.firenze.talk.add_talk_room.confirm.AddTalkRoomConfirmViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setAddTalk(@Nullable jp.cytaro.firenze.talk.add_talk_room.confirm.AddTalkRoomConfirmViewModel AddTalk) {
    this.mAddTalk = AddTalk;
    synchronized(this) {
      // Bit 0x10 is part of every value mask, so a new model makes all four LiveData be re-read
      // and re-registered and the click listener be rebuilt.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration: 0 room name, 1 showProgress,
    // 2 showsInputUI, 3 logoURL. Returning true makes the runtime request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeAddTalkRoomName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeAddTalkShowProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeAddTalkShowsInputUI((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeAddTalkLogoURL((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAddTalkRoomName(androidx.lifecycle.MutableLiveData<java.lang.String> AddTalkRoomName, int fieldId) {
    // LiveData changes arrive with fieldId 0; any other id is ignored and no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAddTalkShowProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> AddTalkShowProgress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAddTalkShowsInputUI(androidx.lifecycle.MutableLiveData<java.lang.Boolean> AddTalkShowsInputUI, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAddTalkLogoURL(androidx.lifecycle.MutableLiveData<java.lang.String> AddTalkLogoURL, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock means a change that arrives during this pass
      // sets new bits and schedules another pass, rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String addTalkRoomNameGetValue = null;
    java.lang.String addTalkLogoURLGetValue = null;
    int androidxDatabindingViewDataBindingSafeUnboxAddTalkShowProgressViewVISIBLEViewGONE = 0;
    boolean notAddTalkShowProgress = false;
    int androidxDatabindingViewDataBindingSafeUnboxAddTalkShowsInputUIViewVISIBLEViewGONE = 0;
    jp.cytaro.firenze.talk.add_talk_room.confirm.AddTalkRoomConfirmViewModel addTalk = mAddTalk;
    AddTalkRoomConfirmFragmentBindingImpl.OnClickListenerImpl addTalkOnClickIcon = null;

    // 0x3f covers every input bit; when none is set, nothing needs to be read.
    if ((dirtyFlags & 0x3fL) != 0) {

      // 0x31 combines the full-rebind, model and room-name bits. For example, a new room name sets
      // only 0x1, so this block and the setText step below run and the other views are left alone.
      if ((dirtyFlags & 0x31L) != 0) {
        androidx.lifecycle.MutableLiveData<java.lang.String> addTalkRoomName = null;
        if (addTalk != null) {
          addTalkRoomName = addTalk.getRoomName();
        }
        // Moves the observer in slot 0 onto the current model's LiveData; passing null, as with a
        // null model, drops the observer.
        updateLiveDataRegistration(0, addTalkRoomName);
        if (addTalkRoomName != null) {
          addTalkRoomNameGetValue = addTalkRoomName.getValue();
        }
      }

      if ((dirtyFlags & 0x32L) != 0) {
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> addTalkShowProgress = null;
        if (addTalk != null) {
          addTalkShowProgress = addTalk.getShowProgress();
        }
        updateLiveDataRegistration(1, addTalkShowProgress);

        // safeUnbox turns a null Boolean or a missing LiveData into false; with no value, the
        // progress bar is GONE and the inputs stay enabled.
        boolean androidxDatabindingViewDataBindingSafeUnboxAddTalkShowProgress = androidx.databinding.ViewDataBinding.safeUnbox(addTalkShowProgress != null ? addTalkShowProgress.getValue() : null);

        if ((dirtyFlags & 0x32L) != 0) {
          if (androidxDatabindingViewDataBindingSafeUnboxAddTalkShowProgress) {
              dirtyFlags |= 0x80L;
          }
          else {
              dirtyFlags |= 0x40L;
          }
        }

        // read AddTalk.showProgress ? View.VISIBLE : View.GONE
        androidxDatabindingViewDataBindingSafeUnboxAddTalkShowProgressViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxAddTalkShowProgress ? android.view.View.VISIBLE : android.view.View.GONE;
        // read !AddTalk.showProgress
        notAddTalkShowProgress = !androidxDatabindingViewDataBindingSafeUnboxAddTalkShowProgress;
      }

      if ((dirtyFlags & 0x30L) != 0) {

        // With a null model the listener stays null, and the 0x30 step below removes the click
        // listener. Otherwise a single OnClickListenerImpl is reused and pointed at the current
        // model.
        if (addTalk != null) {
          // read addTalk::onClickIcon
          addTalkOnClickIcon = (((mAddTalkOnClickIconAndroidViewViewOnClickListener == null) ? (mAddTalkOnClickIconAndroidViewViewOnClickListener = new AddTalkRoomConfirmFragmentBindingImpl.OnClickListenerImpl()) : mAddTalkOnClickIconAndroidViewViewOnClickListener).setValue(addTalk));
        }
      }

      if ((dirtyFlags & 0x34L) != 0) {
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> addTalkShowsInputUI = null;
        if (addTalk != null) {
          addTalkShowsInputUI = addTalk.getShowsInputUI();
        }
        updateLiveDataRegistration(2, addTalkShowsInputUI);

        boolean androidxDatabindingViewDataBindingSafeUnboxAddTalkShowsInputUI = androidx.databinding.ViewDataBinding.safeUnbox(addTalkShowsInputUI != null ? addTalkShowsInputUI.getValue() : null);

        if ((dirtyFlags & 0x34L) != 0) {
          if (androidxDatabindingViewDataBindingSafeUnboxAddTalkShowsInputUI) {
              dirtyFlags |= 0x200L;
          }
          else {
              dirtyFlags |= 0x100L;
          }
        }

        // read AddTalk.showsInputUI ? View.VISIBLE : View.GONE
        androidxDatabindingViewDataBindingSafeUnboxAddTalkShowsInputUIViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxAddTalkShowsInputUI ? android.view.View.VISIBLE : android.view.View.GONE;
      }

      if ((dirtyFlags & 0x38L) != 0) {
        androidx.lifecycle.MutableLiveData<java.lang.String> addTalkLogoURL = null;
        if (addTalk != null) {
          addTalkLogoURL = addTalk.getLogoURL();
        }
        updateLiveDataRegistration(3, addTalkLogoURL);
        if (addTalkLogoURL != null) {
          addTalkLogoURLGetValue = addTalkLogoURL.getValue();
        }
      }
    }
    // Example: showProgress true makes the progress bar VISIBLE and disables both the image view
    // and the name field; false makes it GONE and enables them.
    if ((dirtyFlags & 0x32L) != 0) {
      this.addTalkRoomImageConfirmView.setEnabled(notAddTalkShowProgress);
      this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAddTalkShowProgressViewVISIBLEViewGONE);
      this.talkRoomNameEditText.setEnabled(notAddTalkShowProgress);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      this.addTalkRoomImageConfirmView.setOnClickListener(addTalkOnClickIcon);
    }
    // A null logo value or a null model passes null to setImageURL.
    if ((dirtyFlags & 0x38L) != 0) {
      this.addTalkRoomImageConfirmView.setImageURL(addTalkLogoURLGetValue);
    }
    // showsInputUI false or null hides the whole room settings layout with GONE.
    if ((dirtyFlags & 0x34L) != 0) {
      this.roomSettingLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAddTalkShowsInputUIViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.talkRoomNameEditText, addTalkRoomNameGetValue);
    }
    // The text watcher is attached only on a full rebind (0x20), which the constructor's
    // invalidateAll triggers once; a later setAddTalk does not attach it again.
    if ((dirtyFlags & 0x20L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.talkRoomNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, talkRoomNameEditTextandroidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Reusable click listener that holds the current model. setValue returns null for a null model,
   * so the caller then sets no listener at all.
   */
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
      private jp.cytaro.firenze.talk.add_talk_room.confirm.AddTalkRoomConfirmViewModel value;
      public OnClickListenerImpl setValue(jp.cytaro.firenze.talk.add_talk_room.confirm.AddTalkRoomConfirmViewModel value) {
          this.value = value;
          return value == null ? null : this;
      }
      @Override
      public void onClick(android.view.View arg0) {
        // Forwards the tapped view to the model's onClickIcon.
        this.value.onClickIcon(arg0); 
      }
  }
}
