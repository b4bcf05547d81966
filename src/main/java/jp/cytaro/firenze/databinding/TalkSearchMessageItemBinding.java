/*
 * Declares the views and the two bindable values of a search-result message row, and leaves the
 * setters to a subclass that updates the views. Callers get an instance by inflating the message
 * item layout or by binding a view that is already inflated. They then set a resource provider and
 * a talk room with its highlight data. The getters return whatever the setters last stored.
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
import jp.cytaro.firenze.common.UserTalkRoomWithHighlighted;
import jp.cytaro.firenze.talk.common.TalkRoomImageView;

public abstract class TalkSearchMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView lastMessageDate;

  @NonNull
  public final TextView talkRoomLastMessage;

  @NonNull
  public final ConstraintLayout talkRoomListItemLayout;

  @NonNull
  public final TalkRoomImageView talkRoomLogo;

  /**
   * Supplies the highlighted message text and the date text for the row. The subclass setter
   * stores it here.
   */
  @Bindable
  protected UserTalkRoomResourceProvider mProvider;

  /**
   * The talk room and its highlight data shown by this row. The room name, logo and latest message
   * time come from it.
   */
  @Bindable
  protected UserTalkRoomWithHighlighted mUserTalkRoomWithHighlighted;

  /**
   * Receives views the subclass has already located, in parameter order. The local field count is
   * passed on to the base binding unchanged.
   */
  protected TalkSearchMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView companyNameText, ConstraintLayout contentLayout, TextView lastMessageDate,
      TextView talkRoomLastMessage, ConstraintLayout talkRoomListItemLayout,
      TalkRoomImageView talkRoomLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyNameText = companyNameText;
    this.contentLayout = contentLayout;
    this.lastMessageDate = lastMessageDate;
    this.talkRoomLastMessage = talkRoomLastMessage;
    this.talkRoomListItemLayout = talkRoomListItemLayout;
    this.talkRoomLogo = talkRoomLogo;
  }

  /**
   * The subclass stores the value, sets its dirty bit and schedules a rebind.
   */
  public abstract void setProvider(@Nullable UserTalkRoomResourceProvider provider);

  @Nullable
  public UserTalkRoomResourceProvider getProvider() {
    return mProvider;
  }

  /**
   * Same contract as setProvider, but for the talk room value.
   */
  public abstract void setUserTalkRoomWithHighlighted(
      @Nullable UserTalkRoomWithHighlighted userTalkRoomWithHighlighted);

  @Nullable
  public UserTalkRoomWithHighlighted getUserTalkRoomWithHighlighted() {
    return mUserTalkRoomWithHighlighted;
  }

  /**
   * Inflates the message item layout under the given parent, using the default binding component.
   */
  @NonNull
  public static TalkSearchMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. Each inflate overload in this class ends here or in the detached form
   * below, with an explicit component.
   */
  @NonNull
  @Deprecated
  public static TalkSearchMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TalkSearchMessageItemBinding>inflateInternal(inflater, R.layout.talk_search_message_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static TalkSearchMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalkSearchMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TalkSearchMessageItemBinding>inflateInternal(inflater, R.layout.talk_search_message_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from the message item layout, using the default component. The
   * cast in the two-argument form expects a binding for that layout.
   */
  @NonNull
  public static TalkSearchMessageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalkSearchMessageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TalkSearchMessageItemBinding)bind(component, view, R.layout.talk_search_message_item);
  }
}
