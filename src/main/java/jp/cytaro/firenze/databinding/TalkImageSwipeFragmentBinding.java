/*
 * Defines the base binding for talk_image_swipe_fragment, exposing its single ViewPager2 with no
 * bindable variables. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with that layout id, and uses DataBindingUtil's default component when the caller passes
 * none. The deprecated overloads take the component as a plain Object.
 */
package jp.cytaro.firenze.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;

public abstract class TalkImageSwipeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    protected TalkImageSwipeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.viewpager2.widget.ViewPager2 viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }

    @NonNull
    public static TalkImageSwipeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TalkImageSwipeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated view is added to root.
        return ((TalkImageSwipeFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.talk_image_swipe_fragment, root, attachToRoot, component));
    }
    @NonNull
    public static TalkImageSwipeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TalkImageSwipeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the returned root
        // view.
        return ((TalkImageSwipeFragmentBinding)androidx.databinding.ViewDataBinding.<TalkImageSwipeFragmentBinding>inflateInternal(inflater, R.layout.talk_image_swipe_fragment, null, false, component));
    }
    @NonNull
    public static TalkImageSwipeFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TalkImageSwipeFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // view must be the root of a talk_image_swipe_fragment layout for the cast to hold.
        return (TalkImageSwipeFragmentBinding)bind(component, view, R.layout.talk_image_swipe_fragment);
    }
}
