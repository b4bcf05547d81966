/*
 * Declares the binding for the switch_company_fragment layout, with its progress bar, RecyclerView
 * and root ConstraintLayout as final fields. It also holds a SwitchCompanyViewModel as its one
 * bindable variable, readable through the getter. Storing a new model is left to the subclass
 * through the abstract setter. The static inflate and bind methods create or attach the binding
 * through the data binding library, using the default component unless one is given.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.switch_company.SwitchCompanyViewModel;

public abstract class SwitchCompanyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected SwitchCompanyViewModel mSwitchCompanyViewModel;

  protected SwitchCompanyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RecyclerView recycler, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.rootLayout = rootLayout;
  }

  /**
   * Accepts null, which clears the stored model.
   */
  public abstract void setSwitchCompanyViewModel(
      @Nullable SwitchCompanyViewModel switchCompanyViewModel);

  @Nullable
  public SwitchCompanyViewModel getSwitchCompanyViewModel() {
    return mSwitchCompanyViewModel;
  }

  @NonNull
  public static SwitchCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, whereas the deprecated overload lets the
    // caller supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwitchCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments are passed straight to the layout inflation.
    return ViewDataBinding.<SwitchCompanyFragmentBinding>inflateInternal(inflater, R.layout.switch_company_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SwitchCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwitchCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<SwitchCompanyFragmentBinding>inflateInternal(inflater, R.layout.switch_company_fragment, null, false, component);
  }

  public static SwitchCompanyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchCompanyFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from switch_company_fragment.
    return (SwitchCompanyFragmentBinding)bind(component, view, R.layout.switch_company_fragment);
  }
}
