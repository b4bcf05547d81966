/*
 * Holds typed references to the six views of one talk room list row, plus the two bindable values
 * that fill them: a UserTalkRoom and a UserTalkRoomResourceProvider. Callers get an instance
 * through inflate or bind, then call setTalkRoom and setProvider. The concrete subclass stores
 * each value, marks it dirty and later writes the derived text, image and visibility into the
 * views. The getters return whatever was last set, which is null until then.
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
import jp.cytaro.firenze.common.UserTalkRoomResourceProvider;
import jp.cytaro.firenze.entities.UserTalkRoom;
import jp.cytaro.firenze.talk.common.TalkRoomImageView;

public abstract class TalkRoomListContentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final TextView lastMessageDate;

  @NonNull
  public final TextView talkRoomLastMessage;

  @NonNull
  public final ConstraintLayout talkRoomListItemLayout;

  @NonNull
  public final TalkRoomImageView talkRoomLogo;

  @NonNull
  public final TextView unreadTextView;

  /**
   * Written only by setTalkRoom in the subclass; it stays null until a room is bound.
   */
  @Bindable
  protected UserTalkRoom mTalkRoom;

  @Bindable
  protected UserTalkRoomResourceProvider mProvider;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; each view argument is
   * kept as the matching final field for the binding's lifetime.
   */
  protected TalkRoomListContentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView companyNameText, TextView lastMessageDate,
      TextView talkRoomLastMessage, ConstraintLayout talkRoomListItemLayout,
      TalkRoomImageView talkRoomLogo, TextView unreadTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyNameText = companyNameText;
    this.lastMessageDate = lastMessageDate;
    this.talkRoomLastMessage = talkRoomLastMessage;
    this.talkRoomListItemLayout = talkRoomListItemLayout;
    this.talkRoomLogo = talkRoomLogo;
    this.unreadTextView = unreadTextView;
  }

  /**
   * Implementations store the room and schedule a rebind; null is accepted, and the row's views
   * are then filled from default values.
   */
  public abstract void setTalkRoom(@Nullable UserTalkRoom talkRoom);

  @Nullable
  public UserTalkRoom getTalkRoom() {
    return mTalkRoom;
  }

  public abstract void setProvider(@Nullable UserTalkRoomResourceProvider provider);

  @Nullable
  public UserTalkRoomResourceProvider getProvider() {
    return mProvider;
  }

  @NonNull
  public static TalkRoomListContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component; attachToRoot true adds the inflated row to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TalkRoomListContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TalkRoomListContentItemBinding>inflateInternal(inflater, R.layout.talk_room_list_content_item, root, attachToRoot, component);
  }

  @NonNull
  public static TalkRoomListContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TalkRoomListContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TalkRoomListContentItemBinding>inflateInternal(inflater, R.layout.talk_room_list_content_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from talk_room_list_content_item instead of inflating a new one.
   */
  public static TalkRoomListContentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalkRoomListContentItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TalkRoomListContentItemBinding)bind(component, view, R.layout.talk_room_list_content_item);
  }
}
