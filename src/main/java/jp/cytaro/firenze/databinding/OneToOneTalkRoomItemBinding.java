/*
 * Declares the binding contract for one member row of the one-to-one talk-room add list. It holds
 * references to the avatar flip switch, the display-name and full-name labels and the row layout,
 * plus two bindable slots: the screen's view model and the row's user model. Concrete subclasses
 * implement setViewModel and setUser. The static inflate and bind methods create a binding for the
 * one_to_one_talk_room_item layout or attach one to it, using DataBindingUtil's default component
 * unless a component is given.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.talk.ototradd.OneToOneTalkRoomAddViewModel;
import jp.cytaro.firenze.talk.ototradd.OneToOneTalkRoomUserModel;
import jp.cytaro.firenze.ui.ImageFlipSwitch;

public abstract class OneToOneTalkRoomItemBinding extends ViewDataBinding {

    /**
     * Read by getViewModel; in the concrete binding it is used only when the row is clicked.
     */
    @Bindable
    protected OneToOneTalkRoomAddViewModel mViewModel;
    /**
     * Per-row data. In the concrete binding, its names, thumbnail and checked LiveData drive the
     * row's views.
     */
    @Bindable
    protected OneToOneTalkRoomUserModel mUser;
    public final ImageFlipSwitch ifsAvatar;
    public final TextView memberDisplayName;
    public final TextView memberFullName;
    public final ConstraintLayout talkMemberListItemLayout;

    /**
     * The fields are final and set only here, so the view references do not change after
     * construction.
     */
    protected OneToOneTalkRoomItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageFlipSwitch ifsAvatar, TextView memberDisplayName,
        TextView memberFullName, ConstraintLayout talkMemberListItemLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ifsAvatar = ifsAvatar;
        this.memberDisplayName = memberDisplayName;
        this.memberFullName = memberFullName;
        this.talkMemberListItemLayout = talkMemberListItemLayout;
    }

    public abstract void setViewModel(@Nullable OneToOneTalkRoomAddViewModel viewModel);

    @Nullable
    public OneToOneTalkRoomAddViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setUser(@Nullable OneToOneTalkRoomUserModel user);

    @Nullable
    public OneToOneTalkRoomUserModel getUser() {
        return mUser;
    }

    @NonNull
    public static OneToOneTalkRoomItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: true adds the inflated row to root, while false
        // uses root only for the row's layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static OneToOneTalkRoomItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return (OneToOneTalkRoomItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.one_to_one_talk_room_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OneToOneTalkRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static OneToOneTalkRoomItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates without a parent, so the row's root layout parameters are not resolved against
        // any container.
        return (OneToOneTalkRoomItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.one_to_one_talk_room_item, null, false, bindingComponent);
    }
    public static OneToOneTalkRoomItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OneToOneTalkRoomItemBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Wraps a row view that is already inflated instead of inflating a new one.
        return (OneToOneTalkRoomItemBinding)bind(bindingComponent, view, R.layout.one_to_one_talk_room_item);
    }
}
