/*
 * Holds typed references to the views of the talk_member_list_item layout and to the member model
 * bound to it, and offers static factories that either inflate that layout or attach to a view
 * already inflated from it. The overloads without a component argument pass DataBindingUtil's
 * default component to the overloads that take one. Those overloads hand the layout's resource id
 * to ViewDataBinding and cast the result to this type. TalkMemberListItemBindingImpl implements
 * setMember, which stores the model in mMember for getMember to return.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.talk.common.TalkRoomUserIconImageView;
import jp.cytaro.firenze.talk.talk_member_list.TalkMemberListModel;

public abstract class TalkMemberListItemBinding extends ViewDataBinding {
  @NonNull
  public final TalkRoomUserIconImageView checkImage;

  @NonNull
  public final TalkRoomUserIconImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivRemove;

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
   * Written only through setMember, so getMember returns null until a member has been set.
   */
  @Bindable
  protected TalkMemberListModel mMember;

  /**
   * Each view arrives already resolved from the inflated layout; the first three arguments go
   * unchanged to ViewDataBinding.
   */
  protected TalkMemberListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TalkRoomUserIconImageView checkImage, TalkRoomUserIconImageView ivAvatar,
      AppCompatImageView ivRemove, TextView memberDisplayName, TextView memberFullName,
      TextView memberStatus, ConstraintLayout talkMemberListItemLayout, TextView talkRoomRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkImage = checkImage;
    this.ivAvatar = ivAvatar;
    this.ivRemove = ivRemove;
    this.memberDisplayName = memberDisplayName;
    this.memberFullName = memberFullName;
    this.memberStatus = memberStatus;
    this.talkMemberListItemLayout = talkMemberListItemLayout;
    this.talkRoomRole = talkRoomRole;
  }

  /**
   * The implementation records the change in its dirty flags and schedules a rebind instead of
   * updating the views at once.
   */
  public abstract void setMember(@Nullable TalkMemberListModel Member);

  @Nullable
  public TalkMemberListModel getMember() {
    return mMember;
  }

  @NonNull
  public static TalkMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast in the four-argument overload holds because the layout id always resolves to this
    // binding type.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalkMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated item is added to root; root may be null only when
    // attachToRoot is false, as with LayoutInflater.
    return (TalkMemberListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.talk_member_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TalkMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalkMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return (TalkMemberListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.talk_member_list_item, null, false, component);
  }

  public static TalkMemberListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalkMemberListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a talk_member_list_item layout, or the cast to this type fails.
    return (TalkMemberListItemBinding)bind(component, view, R.layout.talk_member_list_item);
  }
}
