/*
 * Declares the side-menu layout's views and its one bindable variable, a MainViewModel exposed as
 * myPage. The constructor stores ten views handed over by a concrete subclass, which also
 * implements setMyPage. Static inflate and bind methods create or attach the binding for
 * R.layout.side_menu_fragment.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.main.MainViewModel;

public abstract class SideMenuFragmentBinding extends ViewDataBinding {
    /**
     * The public view fields are final and set once in the constructor, so callers reach the
     * layout's widgets through them without findViewById.
     */
    @NonNull
    public final android.widget.TextView companyIdSwitchButton;
    @NonNull
    public final android.widget.TextView listDisplayNameText;
    @NonNull
    public final android.widget.ListView listMyPageShop;
    @NonNull
    public final jp.cytaro.firenze.my_page.MyPageImageView myPageAvatar;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvCompany;
    @NonNull
    public final android.widget.TextView tvDisplayName;
    @NonNull
    public final TextView tvLabelCompany;
    @NonNull
    public final TextView tvLabelDisplayName;
    @NonNull
    public final TextView tvLabelShop;
    /**
     * Holds the variable set through setMyPage; getMyPage returns it, or null before any call.
     */
    @Bindable
    protected MainViewModel mMyPage;

    /**
     * Arguments arrive in a fixed order and each is stored in the field of the same name;
     * _localFieldCount is passed on to ViewDataBinding unchanged.
     */
    protected SideMenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView companyIdSwitchButton, android.widget.TextView listDisplayNameText
        , android.widget.ListView listMyPageShop, jp.cytaro.firenze.my_page.MyPageImageView myPageAvatar
        , android.widget.LinearLayout rootLayout, android.widget.TextView tvCompany
        , android.widget.TextView tvDisplayName, TextView tvLabelCompany, TextView tvLabelDisplayName
        , TextView tvLabelShop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companyIdSwitchButton = companyIdSwitchButton;
        this.listDisplayNameText = listDisplayNameText;
        this.listMyPageShop = listMyPageShop;
        this.myPageAvatar = myPageAvatar;
        this.rootLayout = rootLayout;
        this.tvCompany = tvCompany;
        this.tvDisplayName = tvDisplayName;
        this.tvLabelCompany = tvLabelCompany;
        this.tvLabelDisplayName = tvLabelDisplayName;
        this.tvLabelShop = tvLabelShop;
    }
    public abstract void setMyPage(@Nullable MainViewModel MyPage);
    @Nullable
    public MainViewModel getMyPage() {
        return mMyPage;
    }

    @NonNull
    public static SideMenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component; root and attachToRoot keep their
        // LayoutInflater meaning, where root supplies layout parameters and attachToRoot true adds
        // the inflated layout to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SideMenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SideMenuFragmentBinding>inflateInternal(inflater, R.layout.side_menu_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static SideMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same layout inflated without a parent, so nothing is attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SideMenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal inflates R.layout.side_menu_fragment and returns its binding typed as
        // SideMenuFragmentBinding.
        return ViewDataBinding.<SideMenuFragmentBinding>inflateInternal(inflater, R.layout.side_menu_fragment, null, false, component);
    }
    public static SideMenuFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SideMenuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view inflated from R.layout.side_menu_fragment; the cast narrows the
        // general result to this type.
        return (SideMenuFragmentBinding)bind(component, view, R.layout.side_menu_fragment);
    }
}
