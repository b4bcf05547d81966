/*
 * Gives typed access to the three views of the talk room list holder screen: a ConstraintLayout
 * root, a TabLayout and a ViewPager2. Instances are built from the talk_room_list_holder_fragment
 * layout. The inflate overloads inflate that layout and return the binding, while the bind
 * overloads wrap a view tree already inflated from it. The class exposes no bindable variables, so
 * callers configure the tabs and the pager themselves.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.cytaro.firenze.R;

public abstract class TalkRoomListHolderFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the three views the subclass located; they are final and non-null for the binding's
   * lifetime.
   */
  protected TalkRoomListHolderFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static TalkRoomListHolderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TalkRoomListHolderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TalkRoomListHolderFragmentBinding>inflateInternal(inflater, R.layout.talk_room_list_holder_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TalkRoomListHolderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TalkRoomListHolderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TalkRoomListHolderFragmentBinding>inflateInternal(inflater, R.layout.talk_room_list_holder_fragment, null, false, component);
  }

  public static TalkRoomListHolderFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalkRoomListHolderFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout.
    return (TalkRoomListHolderFragmentBinding)bind(component, view, R.layout.talk_room_list_holder_fragment);
  }
}
