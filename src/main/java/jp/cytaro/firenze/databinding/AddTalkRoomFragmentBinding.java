/*
 * Declares the typed binding for the add-talk-room screen layout: it holds final references to the
 * progress bar, list, search field and shop button, plus the bound AddTalkRoomViewModel, and
 * leaves setAddTalk to a concrete subclass. The static inflate and bind methods all resolve to the
 * same layout resource. The shorter overloads only fill in the default binding component.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomViewModel;

public abstract class AddTalkRoomFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ContentLoadingProgressBar contentProgressBar;

  @NonNull
  public final ListView list;

  @NonNull
  public final EditText searchEditAddTalk;

  @NonNull
  public final Button shopSelectBtn;

  /**
   * Written by the subclass's setAddTalk and read back by getAddTalk; it stays null until a view
   * model is set.
   */
  @Bindable
  protected AddTalkRoomViewModel mAddTalk;

  /**
   * Receives the views already located by the subclass; the local field count tells the base class
   * how many observable slots to track.
   */
  protected AddTalkRoomFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentLoadingProgressBar contentProgressBar, ListView list,
      EditText searchEditAddTalk, Button shopSelectBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentProgressBar = contentProgressBar;
    this.list = list;
    this.searchEditAddTalk = searchEditAddTalk;
    this.shopSelectBtn = shopSelectBtn;
  }

  public abstract void setAddTalk(@Nullable AddTalkRoomViewModel addTalk);

  @Nullable
  public AddTalkRoomViewModel getAddTalk() {
    return mAddTalk;
  }

  @NonNull
  public static AddTalkRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddTalkRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; root and attachToRoot keep their usual
    // LayoutInflater meaning.
    return ViewDataBinding.<AddTalkRoomFragmentBinding>inflateInternal(inflater, R.layout.add_talk_room_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddTalkRoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddTalkRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout params are not resolved against a container and the
    // view is returned unattached.
    return ViewDataBinding.<AddTalkRoomFragmentBinding>inflateInternal(inflater, R.layout.add_talk_room_fragment, null, false, component);
  }

  public static AddTalkRoomFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddTalkRoomFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout.
    return (AddTalkRoomFragmentBinding)bind(component, view, R.layout.add_talk_room_fragment);
  }
}
