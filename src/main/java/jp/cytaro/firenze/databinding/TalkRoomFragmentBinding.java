/*
 * Declares the typed handle for the talk_room_fragment layout: one final field for each view the
 * layout gives an id, plus a bindable slot for a TalkRoomViewModel. Callers get an instance
 * through the static inflate or bind methods, and each of them passes R.layout.talk_room_fragment
 * to ViewDataBinding. The shorter overloads fill in the default binding component. The concrete
 * subclass supplies setViewModel and pushes the model's state into the views.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.stfalcon.chatkit.messages.MessagesList;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.talk.talk_room.TalkRoomViewModel;
import jp.cytaro.firenze.ui.ValvaTorMessageInput;

public abstract class TalkRoomFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton button;

  @NonNull
  public final ValvaTorMessageInput chatInput;

  @NonNull
  public final ComposeView composeBottomSheet;

  @NonNull
  public final Button helpRecruitmentDetailButton;

  @NonNull
  public final MessagesList messagesList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final View view;

  /**
   * Read back by getViewModel and written only by a subclass, so that setting it through
   * setViewModel can also mark the binding dirty and schedule a rebind.
   */
  @Bindable
  protected TalkRoomViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass may register.
   * Each view argument is the instance found in the inflated layout.
   */
  protected TalkRoomFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton button, ValvaTorMessageInput chatInput, ComposeView composeBottomSheet,
      Button helpRecruitmentDetailButton, MessagesList messagesList, ProgressBar progressBar,
      ConstraintLayout relativeLayout, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.chatInput = chatInput;
    this.composeBottomSheet = composeBottomSheet;
    this.helpRecruitmentDetailButton = helpRecruitmentDetailButton;
    this.messagesList = messagesList;
    this.progressBar = progressBar;
    this.relativeLayout = relativeLayout;
    this.view = view;
  }

  @Nullable
  public TalkRoomViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract so that the subclass can store the model, flag it dirty and request a rebind in one
   * call.
   */
  public abstract void setViewModel(@Nullable TalkRoomViewModel viewModel);

  @NonNull
  public static TalkRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the result matches the four-argument form called
    // without a custom component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalkRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TalkRoomFragmentBinding>inflateInternal(inflater, R.layout.talk_room_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TalkRoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalkRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is returned unattached and no parent's
    // layout params are applied to it.
    return ViewDataBinding.<TalkRoomFragmentBinding>inflateInternal(inflater, R.layout.talk_room_fragment, null, false, component);
  }

  public static TalkRoomFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalkRoomFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to talk_room_fragment, which is the layout id passed as
    // the last argument.
    return (TalkRoomFragmentBinding)bind(component, view, R.layout.talk_room_fragment);
  }
}
