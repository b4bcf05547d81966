/*
 * Gives typed access to one notification history row: its message text, its ConstraintLayout root
 * and its send-time text, held as final fields set once by the constructor. Three bindable
 * variables, model, provider and viewModel, each have an abstract setter, which the subclass
 * implements to record the value and schedule a rebind, and a getter that returns the stored
 * field. The static inflate and bind overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that pass
 * R.layout.notification_history_list_item to ViewDataBinding.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

/**
 * Binding for R.layout.notification_history_list_item, one row of the notification history:
 * the message and its send time; a click on the row goes to the list view model.
 */
public abstract class NotificationHistoryListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView message;

  /**
   * This field is the row's ConstraintLayout view and is unrelated to the ViewGroup parameter also
   * named root in the inflate methods.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @NonNull
  public final android.widget.TextView tvSendTime;

  /**
   * The row's data item; null until a subclass stores a value through setModel.
   */
  @Bindable
  protected jp.cytaro.firenze.notice.list.NotificationHistoryModel mModel;

  /**
   * Read back by getProvider; null until setProvider stores a value.
   */
  @Bindable
  protected jp.cytaro.firenze.notice.list.NotificationHistoryResourceProvider mProvider;

  @Bindable
  protected jp.cytaro.firenze.notice.list.NotificationHistoryListViewModel mViewModel;

  /**
   * The three views arrive already mapped and cast by the subclass, in the order message, root,
   * tvSendTime, and stay fixed for the binding's life.
   */
  protected NotificationHistoryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView message,
      androidx.constraintlayout.widget.ConstraintLayout root,
      android.widget.TextView tvSendTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.root = root;
    this.tvSendTime = tvSendTime;
  }

  /**
   * Only declared here; getModel reads mModel, so an implementation must store into that field for
   * the getter to see the value.
   */
  public abstract void setModel(@Nullable jp.cytaro.firenze.notice.list.NotificationHistoryModel model);

  @Nullable
  public jp.cytaro.firenze.notice.list.NotificationHistoryModel getModel() {
    return mModel;
  }

  /**
   * As with setModel, an implementation must write mProvider for getProvider to return it.
   */
  public abstract void setProvider(@Nullable jp.cytaro.firenze.notice.list.NotificationHistoryResourceProvider provider);

  @Nullable
  public jp.cytaro.firenze.notice.list.NotificationHistoryResourceProvider getProvider() {
    return mProvider;
  }

  /**
   * An implementation must write mViewModel for getViewModel to return it.
   */
  public abstract void setViewModel(@Nullable jp.cytaro.firenze.notice.list.NotificationHistoryListViewModel viewModel);

  @Nullable
  public jp.cytaro.firenze.notice.list.NotificationHistoryListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NotificationHistoryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the row gets layout parameters from root without being added to it,
    // which a RecyclerView requires of its item views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationHistoryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationHistoryListItemBinding>inflateInternal(inflater, R.layout.notification_history_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationHistoryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NotificationHistoryListItemBinding>inflateInternal(inflater, R.layout.notification_history_list_item, null, false, component);
  }

  public static NotificationHistoryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationHistoryListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a notification_history_list_item layout for the cast to succeed.
    return (NotificationHistoryListItemBinding)bind(component, view, R.layout.notification_history_list_item);
  }
}
