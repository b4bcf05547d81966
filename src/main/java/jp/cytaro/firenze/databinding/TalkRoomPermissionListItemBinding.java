/*
 * Exposes the single TextView of a talk room permission list item and creates instances from the
 * talk_room_permission_list_item layout. The inflate overloads inflate that layout, optionally
 * under a parent, and the bind overloads wrap a view already inflated from it. The overloads
 * without a component pass DataBindingUtil's default one. There are no bindable variables, so
 * callers set the text themselves through textView.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public abstract class TalkRoomPermissionListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected TalkRoomPermissionListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static TalkRoomPermissionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TalkRoomPermissionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root non-null and attachToRoot false, root only supplies layout parameters, as with
    // LayoutInflater.
    return ViewDataBinding.<TalkRoomPermissionListItemBinding>inflateInternal(inflater, R.layout.talk_room_permission_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TalkRoomPermissionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TalkRoomPermissionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TalkRoomPermissionListItemBinding>inflateInternal(inflater, R.layout.talk_room_permission_list_item, null, false, component);
  }

  public static TalkRoomPermissionListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalkRoomPermissionListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout.
    return (TalkRoomPermissionListItemBinding)bind(component, view, R.layout.talk_room_permission_list_item);
  }
}
