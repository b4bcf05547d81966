/*
 * Declares the typed handle for the talk_room_list_content_fragment layout: the add button, the
 * RecyclerView, the progress bar and the root layout. It also holds two bindable variables, a
 * TalkRoomType and a TalkRoomListSharedStateViewModel. Each static inflate and bind method passes
 * R.layout.talk_room_list_content_fragment to ViewDataBinding, filling in the default component
 * when none is given. The concrete subclass implements both setters; the type decides which of the
 * model's progress values drives the bar and what the add button passes when clicked.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.talk.list.TalkRoomListSharedStateViewModel;
import jp.cytaro.firenze.talk.talk_room.TalkRoomType;

public abstract class TalkRoomListContentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton imageAddTalkRoom;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Both bindable fields are written only through the abstract setters, so each change also marks
   * the binding dirty.
   */
  @Bindable
  protected TalkRoomType mType;

  @Bindable
  protected TalkRoomListSharedStateViewModel mViewModel;

  /**
   * _localFieldCount is the number of LiveData slots the subclass may observe. Each view argument
   * is the instance found in the inflated layout.
   */
  protected TalkRoomListContentFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton imageAddTalkRoom, RecyclerView list,
      ProgressBar progressBar, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAddTalkRoom = imageAddTalkRoom;
    this.list = list;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  @Nullable
  public TalkRoomListSharedStateViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public TalkRoomType getType() {
    return mType;
  }

  /**
   * Abstract so that the subclass can store the type and mark only the views that depend on it as
   * dirty.
   */
  public abstract void setType(@Nullable TalkRoomType type);

  public abstract void setViewModel(@Nullable TalkRoomListSharedStateViewModel viewModel);

  @NonNull
  public static TalkRoomListContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, the same as calling the four-argument form without a
    // custom component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalkRoomListContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TalkRoomListContentFragmentBinding>inflateInternal(inflater, R.layout.talk_room_list_content_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TalkRoomListContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalkRoomListContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the tree is returned detached, with no parent layout params
    // applied.
    return ViewDataBinding.<TalkRoomListContentFragmentBinding>inflateInternal(inflater, R.layout.talk_room_list_content_fragment, null, false, component);
  }

  public static TalkRoomListContentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalkRoomListContentFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view belongs to talk_room_list_content_fragment, which is the layout id
    // passed here.
    return (TalkRoomListContentFragmentBinding)bind(component, view, R.layout.talk_room_list_content_fragment);
  }
}
