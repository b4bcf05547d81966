/*
 * Exposes the layout, switch and status text of the add_talk_room_confirm_list_permission_item
 * layout as final typed fields and holds the PermissionItemModel bound to them. Every factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the forms
 * without a component pass DataBindingUtil's default. setModel is left abstract for a subclass to
 * store the model and request a rebind.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.talk.add_talk_room.confirm.PermissionItemModel;

public abstract class AddTalkRoomConfirmListPermissionItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addTalkRoomConfirmListPermissionItemLayout;

  @NonNull
  public final Switch checkSwitch;

  @NonNull
  public final TextView statusTextView;

  /**
   * Read by getModel; it is null until a subclass stores a model through setModel.
   */
  @Bindable
  protected PermissionItemModel mModel;

  protected AddTalkRoomConfirmListPermissionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addTalkRoomConfirmListPermissionItemLayout,
      Switch checkSwitch, TextView statusTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTalkRoomConfirmListPermissionItemLayout = addTalkRoomConfirmListPermissionItemLayout;
    this.checkSwitch = checkSwitch;
    this.statusTextView = statusTextView;
  }

  /**
   * Implementations must store the model in mModel so that getModel returns it.
   */
  public abstract void setModel(@Nullable PermissionItemModel model);

  @Nullable
  public PermissionItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static AddTalkRoomConfirmListPermissionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root supplies layout parameters and becomes the parent only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddTalkRoomConfirmListPermissionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AddTalkRoomConfirmListPermissionItemBinding>inflateInternal(inflater, R.layout.add_talk_room_confirm_list_permission_item, root, attachToRoot, component);
  }

  @NonNull
  public static AddTalkRoomConfirmListPermissionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the two-argument form with the default component, giving a view with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddTalkRoomConfirmListPermissionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null root and false means the view is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<AddTalkRoomConfirmListPermissionItemBinding>inflateInternal(inflater, R.layout.add_talk_room_confirm_list_permission_item, null, false, component);
  }

  public static AddTalkRoomConfirmListPermissionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddTalkRoomConfirmListPermissionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of the permission item layout.
    return (AddTalkRoomConfirmListPermissionItemBinding)bind(component, view, R.layout.add_talk_room_confirm_list_permission_item);
  }
}
