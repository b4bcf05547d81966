/*
 * Exposes the views of the add_talk_room_confirm_fragment layout as final typed fields and holds
 * the AddTalkRoomConfirmViewModel that the layout is bound to. Every inflate and bind factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The forms
 * without a component pass DataBindingUtil's default component. The abstract setAddTalk is left to
 * a subclass, which decides how storing the model schedules a rebind.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.talk.add_talk_room.confirm.AddTalkRoomConfirmViewModel;
import jp.cytaro.firenze.talk.add_talk_room.confirm.AddTalkRoomImageConfirmView;

public abstract class AddTalkRoomConfirmFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AddTalkRoomImageConfirmView addTalkRoomImageConfirmView;

  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final RecyclerView expandableRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout roomSettingLayout;

  @NonNull
  public final EditText talkRoomNameEditText;

  /**
   * Read by getAddTalk and written only by subclasses through setAddTalk; it stays null until a
   * model is supplied.
   */
  @Bindable
  protected AddTalkRoomConfirmViewModel mAddTalk;

  protected AddTalkRoomConfirmFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AddTalkRoomImageConfirmView addTalkRoomImageConfirmView,
      ConstraintLayout coordinatorLayout, RecyclerView expandableRecyclerView,
      ProgressBar progressBar, ConstraintLayout roomSettingLayout, EditText talkRoomNameEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTalkRoomImageConfirmView = addTalkRoomImageConfirmView;
    this.coordinatorLayout = coordinatorLayout;
    this.expandableRecyclerView = expandableRecyclerView;
    this.progressBar = progressBar;
    this.roomSettingLayout = roomSettingLayout;
    this.talkRoomNameEditText = talkRoomNameEditText;
  }

  /**
   * Implementations must store the model in mAddTalk so that getAddTalk returns it.
   */
  public abstract void setAddTalk(@Nullable AddTalkRoomConfirmViewModel addTalk);

  @Nullable
  public AddTalkRoomConfirmViewModel getAddTalk() {
    return mAddTalk;
  }

  @NonNull
  public static AddTalkRoomConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so callers need not supply one; root gives the layout
    // parameters, and it becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddTalkRoomConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument types the result; the binding class is resolved from the layout
    // id.
    return ViewDataBinding.<AddTalkRoomConfirmFragmentBinding>inflateInternal(inflater, R.layout.add_talk_room_confirm_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddTalkRoomConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no parent layout parameters until the caller
    // attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddTalkRoomConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddTalkRoomConfirmFragmentBinding>inflateInternal(inflater, R.layout.add_talk_room_confirm_fragment, null, false, component);
  }

  public static AddTalkRoomConfirmFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddTalkRoomConfirmFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of the add_talk_room_confirm_fragment layout.
    return (AddTalkRoomConfirmFragmentBinding)bind(component, view, R.layout.add_talk_room_confirm_fragment);
  }
}
