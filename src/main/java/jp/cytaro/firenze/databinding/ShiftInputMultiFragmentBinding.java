/*
 * Holds the two views of the shift_input_multi_fragment layout, its ConstraintLayout container and
 * its RecyclerView list, and offers static factories that inflate or bind that layout. It declares
 * no binding variables.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import jp.cytaro.firenze.R;

abstract public class ShiftInputMultiFragmentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    /**
     * The views arrive already resolved; _localFieldCount is handed straight to the base class.
     */
    protected ShiftInputMultiFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , androidx.recyclerview.widget.RecyclerView list
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.list = list;
    }
    @NonNull
    public static ShiftInputMultiFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component argument fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShiftInputMultiFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ShiftInputMultiFragmentBinding>inflateInternal(inflater, R.layout.shift_input_multi_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static ShiftInputMultiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShiftInputMultiFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated layout is not attached
        // anywhere.
        return androidx.databinding.ViewDataBinding.<ShiftInputMultiFragmentBinding>inflateInternal(inflater, R.layout.shift_input_multi_fragment, null, false, component);
    }
    public static ShiftInputMultiFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShiftInputMultiFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast to this type, which assumes the view is the root of
        // shift_input_multi_fragment.
        return (ShiftInputMultiFragmentBinding)bind(component, view, R.layout.shift_input_multi_fragment);
    }
}
