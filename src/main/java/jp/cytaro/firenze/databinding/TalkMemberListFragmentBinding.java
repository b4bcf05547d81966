/*
 * Defines the base binding for talk_member_list_fragment, exposing its progress bar and member
 * ListView and holding one bindable TalkMemberListViewModel. A subclass implements setViewModel
 * and writes mViewModel, which getViewModel returns. The static inflate and bind overloads resolve
 * the layout through ViewDataBinding, using DataBindingUtil's default component when none is
 * given.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public abstract class TalkMemberListFragmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.ListView talkRoom;

    @Bindable
    protected jp.cytaro.firenze.talk.talk_member_list.TalkMemberListViewModel mViewModel;

    protected TalkMemberListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressBar
        , android.widget.ListView talkRoom
        ) {
        // _localFieldCount tells the base class how many observed slots the subclass uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.talkRoom = talkRoom;
    }

    public abstract void setViewModel(@Nullable jp.cytaro.firenze.talk.talk_member_list.TalkMemberListViewModel viewModel);
    @Nullable
    public jp.cytaro.firenze.talk.talk_member_list.TalkMemberListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TalkMemberListFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TalkMemberListFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated view is added to root.
        return ((TalkMemberListFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.talk_member_list_fragment, root, attachToRoot, component));
    }
    @NonNull
    public static TalkMemberListFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TalkMemberListFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the root view
        // itself.
        return ((TalkMemberListFragmentBinding)androidx.databinding.ViewDataBinding.<TalkMemberListFragmentBinding>inflateInternal(inflater, R.layout.talk_member_list_fragment, null, false, component));
    }
    @NonNull
    public static TalkMemberListFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TalkMemberListFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // view must be the root of a talk_member_list_fragment layout for the cast to hold.
        return (TalkMemberListFragmentBinding)bind(component, view, R.layout.talk_member_list_fragment);
    }
}
