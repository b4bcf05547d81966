/*
 * Declares the three views and two bindable values of a search-result talk room row, and leaves
 * the setters to a subclass. Instances come from inflating the room item layout or binding an
 * inflated view. The getters return the last value each setter stored.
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

public abstract class TalkSearchRoomItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final ConstraintLayout talkRoomListItemLayout;

  @NonNull
  public final TalkRoomImageView talkRoomLogo;

  /**
   * The resource provider used to build the row's highlighted name text.
   */
  @Bindable
  protected UserTalkRoomResourceProvider mProvider;

  /**
   * The talk room and its highlight data for this row. The logo image comes from its room.
   */
  @Bindable
  protected UserTalkRoomWithHighlighted mUserTalkRoomWithHighlighted;

  /**
   * Takes views in the order the subclass reads its binding slots. The local field count goes to
   * the base binding unchanged.
   */
  protected TalkSearchRoomItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView companyNameText, ConstraintLayout talkRoomListItemLayout,
      TalkRoomImageView talkRoomLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyNameText = companyNameText;
    this.talkRoomListItemLayout = talkRoomListItemLayout;
    this.talkRoomLogo = talkRoomLogo;
  }

  /**
   * The subclass stores the provider, sets its dirty bit and schedules a rebind.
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
   * Inflates the room item layout with control over the parent and attachment, using the default
   * component.
   */
  @NonNull
  public static TalkSearchRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. Inflation with a parent ends here with an explicit component.
   */
  @NonNull
  @Deprecated
  public static TalkSearchRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TalkSearchRoomItemBinding>inflateInternal(inflater, R.layout.talk_search_room_item, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, using the default component.
   */
  @NonNull
  public static TalkSearchRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalkSearchRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TalkSearchRoomItemBinding>inflateInternal(inflater, R.layout.talk_search_room_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from the room item layout, using the default component. The
   * two-argument form casts the result to this type.
   */
  @NonNull
  public static TalkSearchRoomItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalkSearchRoomItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TalkSearchRoomItemBinding)bind(component, view, R.layout.talk_search_room_item);
  }
}
