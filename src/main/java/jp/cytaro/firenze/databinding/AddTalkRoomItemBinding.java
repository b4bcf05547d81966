/*
 * Declares the typed binding for one member row in the add-talk-room list: final references to two
 * user icon views, the name, status and role texts and the row layout, plus the bound
 * AddTalkRoomModel. setMember is left to a concrete subclass. Its static inflate and bind
 * overloads all target the same item layout and differ only in parent handling and in whether a
 * binding component is given.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomModel;
import jp.cytaro.firenze.talk.common.TalkRoomUserIconImageView;

public abstract class AddTalkRoomItemBinding extends ViewDataBinding {
  @NonNull
  public final TalkRoomUserIconImageView checkImage;

  @NonNull
  public final TalkRoomUserIconImageView ivAvatar;

  @NonNull
  public final TextView memberDisplayName;

  @NonNull
  public final TextView memberFullName;

  @NonNull
  public final TextView memberStatus;

  @NonNull
  public final ConstraintLayout talkMemberListItemLayout;

  @NonNull
  public final TextView talkRoomRole;

  /**
   * Set by the subclass's setMember and returned by getMember; it stays null until a member is
   * bound.
   */
  @Bindable
  protected AddTalkRoomModel mMember;

  /**
   * Stores the views the subclass has already located; the local field count is passed through to
   * the base class unchanged.
   */
  protected AddTalkRoomItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TalkRoomUserIconImageView checkImage, TalkRoomUserIconImageView ivAvatar,
      TextView memberDisplayName, TextView memberFullName, TextView memberStatus,
      ConstraintLayout talkMemberListItemLayout, TextView talkRoomRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkImage = checkImage;
    this.ivAvatar = ivAvatar;
    this.memberDisplayName = memberDisplayName;
    this.memberFullName = memberFullName;
    this.memberStatus = memberStatus;
    this.talkMemberListItemLayout = talkMemberListItemLayout;
    this.talkRoomRole = talkRoomRole;
  }

  public abstract void setMember(@Nullable AddTalkRoomModel member);

  @Nullable
  public AddTalkRoomModel getMember() {
    return mMember;
  }

  @NonNull
  public static AddTalkRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddTalkRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent lets the row's layout params be resolved against it; attachToRoot decides
    // whether the row is also added to that parent.
    return ViewDataBinding.<AddTalkRoomItemBinding>inflateInternal(inflater, R.layout.add_talk_room_item, root, attachToRoot, component);
  }

  @NonNull
  public static AddTalkRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddTalkRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the row is inflated detached and its root layout params are not resolved
    // against a container.
    return ViewDataBinding.<AddTalkRoomItemBinding>inflateInternal(inflater, R.layout.add_talk_room_item, null, false, component);
  }

  public static AddTalkRoomItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddTalkRoomItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the same item layout.
    return (AddTalkRoomItemBinding)bind(component, view, R.layout.add_talk_room_item);
  }
}
