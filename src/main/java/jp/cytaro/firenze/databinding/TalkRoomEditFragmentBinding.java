/*
 * Holds typed references to the views of the talk_room_edit_fragment layout and to the
 * TalkRoomEditViewModel bound to it, and offers static factories to inflate that layout or attach
 * to a view already inflated from it. Overloads without a component pass DataBindingUtil's default
 * component to the overloads that take one. Those overloads give the layout's resource id to
 * ViewDataBinding and cast the result to this type. TalkRoomEditFragmentBindingImpl implements
 * setViewModel, which stores the model in mViewModel for getViewModel to return.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.talk.edit.TalkRoomEditViewModel;
import jp.cytaro.firenze.talk.edit.TalkRoomLogoImageView;

public abstract class TalkRoomEditFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final EditText etTalkRoomName;

  @NonNull
  public final TalkRoomLogoImageView ivTalkRoomLogo;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTalkRoomLogoChange;

  @NonNull
  public final TextView tvTalkRoomName;

  /**
   * Written only through setViewModel, so getViewModel returns null until a view model has been
   * set.
   */
  @Bindable
  protected TalkRoomEditViewModel mViewModel;

  /**
   * The views arrive resolved from the inflated layout; the first three arguments go unchanged to
   * ViewDataBinding.
   */
  protected TalkRoomEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonSave, EditText etTalkRoomName, TalkRoomLogoImageView ivTalkRoomLogo,
      ConstraintLayout layout, ProgressBar progressBar, TextView tvTalkRoomLogoChange,
      TextView tvTalkRoomName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSave = buttonSave;
    this.etTalkRoomName = etTalkRoomName;
    this.ivTalkRoomLogo = ivTalkRoomLogo;
    this.layout = layout;
    this.progressBar = progressBar;
    this.tvTalkRoomLogoChange = tvTalkRoomLogoChange;
    this.tvTalkRoomName = tvTalkRoomName;
  }

  /**
   * The implementation marks every view-model-dependent view dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable TalkRoomEditViewModel ViewModel);

  @Nullable
  public TalkRoomEditViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TalkRoomEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast in the four-argument overload holds because the layout id always resolves to this
    // binding type.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalkRoomEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated screen is added to root; root may be null only when
    // attachToRoot is false.
    return (TalkRoomEditFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.talk_room_edit_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TalkRoomEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalkRoomEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root view
    // itself.
    return (TalkRoomEditFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.talk_room_edit_fragment, null, false, component);
  }

  public static TalkRoomEditFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalkRoomEditFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a talk_room_edit_fragment layout, or the cast to this type
    // fails.
    return (TalkRoomEditFragmentBinding)bind(component, view, R.layout.talk_room_edit_fragment);
  }
}
