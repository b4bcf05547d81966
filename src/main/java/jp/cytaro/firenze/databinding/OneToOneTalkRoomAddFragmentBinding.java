/*
 * Declares the binding contract for the one-to-one talk-room add screen. It holds final references
 * to the shop-select button, list, progress bar, root layout and label, plus the view-model slot
 * that a concrete subclass fills through setViewModel. The static inflate and bind methods create
 * a binding for the one_to_one_talk_room_add_fragment layout or attach one to it. The forms
 * without a component pass DataBindingUtil's default component, and the deprecated forms take the
 * component explicitly.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.talk.ototradd.OneToOneTalkRoomAddViewModel;

public abstract class OneToOneTalkRoomAddFragmentBinding extends ViewDataBinding {

    /**
     * Read by getViewModel and by the concrete binding's click handler; only the subclass's
     * setViewModel assigns it.
     */
    @Bindable
    protected OneToOneTalkRoomAddViewModel mViewModel;
    public final Button btnShopSelect;
    public final RecyclerView list;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final TextView tvLabel;

    /**
     * The views arrive already looked up. _localFieldCount tells ViewDataBinding how many
     * observable slots to track for this layout.
     */
    protected OneToOneTalkRoomAddFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button btnShopSelect, RecyclerView list, ProgressBar progressBar,
        ConstraintLayout rootLayout, TextView tvLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShopSelect = btnShopSelect;
        this.list = list;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.tvLabel = tvLabel;
    }

    public abstract void setViewModel(@Nullable OneToOneTalkRoomAddViewModel viewModel);

    @Nullable
    public OneToOneTalkRoomAddViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static OneToOneTalkRoomAddFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when true, the inflated view is added to root as
        // well as returned.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static OneToOneTalkRoomAddFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return (OneToOneTalkRoomAddFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.one_to_one_talk_room_add_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OneToOneTalkRoomAddFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static OneToOneTalkRoomAddFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Passes a null parent and false for attachToRoot, so the root view is returned without
        // being attached to any container.
        return (OneToOneTalkRoomAddFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.one_to_one_talk_room_add_fragment, null, false, bindingComponent);
    }
    public static OneToOneTalkRoomAddFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OneToOneTalkRoomAddFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches a binding to a view tree of this layout that is already inflated, instead of
        // inflating a new one.
        return (OneToOneTalkRoomAddFragmentBinding)bind(bindingComponent, view, R.layout.one_to_one_talk_room_add_fragment);
    }
}
