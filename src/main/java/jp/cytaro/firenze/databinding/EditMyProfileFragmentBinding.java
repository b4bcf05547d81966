/*
 * Binds the edit_my_profile_fragment layout to an EditMyProfileViewModel and exposes its ten
 * views, among them the name and comment EditTexts, the avatar view, a submit image and a
 * ProgressBar, as final fields. A subclass created by the data binding runtime fills the fields
 * through the protected constructor and implements setMyProfile, which is the way the view model
 * reaches the layout; getMyProfile just reads back the stored reference. The static inflate and
 * bind overloads all resolve through R.layout.edit_my_profile_fragment, and the shorter ones
 * supply DataBindingUtil.getDefaultComponent() as the component.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.my_page.edit_my_profile.EditMyProfileImageView;
import jp.cytaro.firenze.my_page.edit_my_profile.EditMyProfileViewModel;

public abstract class EditMyProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final EditMyProfileImageView editMyProfileAvatar;

  @NonNull
  public final ImageView editMyProfileSubmit;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final EditText etDisplayName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCommentLabel;

  @NonNull
  public final TextView tvEditProfileImage;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvFullNameLabel;

  @Bindable
  protected EditMyProfileViewModel mMyProfile;

  /**
   * Views are assigned strictly by parameter position, so a subclass must keep this order, e.g.
   * the two EditTexts come as etComment then etDisplayName.
   */
  protected EditMyProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView displayNameTextView, EditMyProfileImageView editMyProfileAvatar,
      ImageView editMyProfileSubmit, EditText etComment, EditText etDisplayName,
      ProgressBar progressBar, TextView tvCommentLabel, TextView tvEditProfileImage,
      TextView tvFullName, TextView tvFullNameLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.displayNameTextView = displayNameTextView;
    this.editMyProfileAvatar = editMyProfileAvatar;
    this.editMyProfileSubmit = editMyProfileSubmit;
    this.etComment = etComment;
    this.etDisplayName = etDisplayName;
    this.progressBar = progressBar;
    this.tvCommentLabel = tvCommentLabel;
    this.tvEditProfileImage = tvEditProfileImage;
    this.tvFullName = tvFullName;
    this.tvFullNameLabel = tvFullNameLabel;
  }

  /**
   * The subclass decides how a new model is stored and when the views refresh; passing null is
   * allowed by the annotation.
   */
  public abstract void setMyProfile(@Nullable EditMyProfileViewModel myProfile);

  @Nullable
  public EditMyProfileViewModel getMyProfile() {
    // Returns the last model given to setMyProfile, or null if none has been set.
    return mMyProfile;
  }

  @NonNull
  public static EditMyProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditMyProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the fragment's tree is added to root; in a fragment's onCreateView
    // the usual call passes the container and false.
    return ViewDataBinding.<EditMyProfileFragmentBinding>inflateInternal(inflater, R.layout.edit_my_profile_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EditMyProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditMyProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the tree with no parent and no attach, so parent layout params from the XML root are
    // not resolved.
    return ViewDataBinding.<EditMyProfileFragmentBinding>inflateInternal(inflater, R.layout.edit_my_profile_fragment, null, false, component);
  }

  public static EditMyProfileFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditMyProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from edit_my_profile_fragment; any other view makes
    // the cast fail.
    return (EditMyProfileFragmentBinding) bind(component, view, R.layout.edit_my_profile_fragment);
  }
}
