/*
 * Exposes the layout, arrow image and permission text of the
 * add_talk_room_confirm_list_parent_item layout as final typed fields and holds the
 * ParentItemModel bound to them. Its inflate and bind factories all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. setModel is left
 * abstract for a subclass that stores the model and schedules a rebind.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.ui.ParentItemModel;

public abstract class AddTalkRoomConfirmListParentItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addTalkRoomConfirmPermissionParentItemLayout;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final TextView permissionTextView;

  /**
   * Returned by getModel; it is null until setModel is called.
   */
  @Bindable
  protected ParentItemModel mModel;

  protected AddTalkRoomConfirmListParentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addTalkRoomConfirmPermissionParentItemLayout,
      ImageView arrowImageView, TextView permissionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTalkRoomConfirmPermissionParentItemLayout = addTalkRoomConfirmPermissionParentItemLayout;
    this.arrowImageView = arrowImageView;
    this.permissionTextView = permissionTextView;
  }

  /**
   * Implementations must keep the model in mModel so that getModel reflects it.
   */
  public abstract void setModel(@Nullable ParentItemModel model);

  @Nullable
  public ParentItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static AddTalkRoomConfirmListParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; when attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddTalkRoomConfirmListParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddTalkRoomConfirmListParentItemBinding>inflateInternal(inflater, R.layout.add_talk_room_confirm_list_parent_item, root, attachToRoot, component);
  }

  @NonNull
  public static AddTalkRoomConfirmListParentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form with the default component: the view is inflated with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddTalkRoomConfirmListParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, root supplies no layout parameters and the view is not attached.
    return ViewDataBinding.<AddTalkRoomConfirmListParentItemBinding>inflateInternal(inflater, R.layout.add_talk_room_confirm_list_parent_item, null, false, component);
  }

  public static AddTalkRoomConfirmListParentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddTalkRoomConfirmListParentItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of the parent item layout.
    return (AddTalkRoomConfirmListParentItemBinding)bind(component, view, R.layout.add_talk_room_confirm_list_parent_item);
  }
}
