/*
 * Exposes the views of shift_input_shift_pattern_layout together with two bindable variables, a
 * work-type view model and a ShiftResourceProvider. The views are two radio buttons in a
 * RadioGroup, two ExpandableLayouts, a RecyclerView with an empty-state TextView, and an included
 * time-picker binding. The view fields are fixed in the constructor, while the two variables
 * change through abstract setters that a subclass implements. The dialog binding above hands both
 * variables down through these setters during its executeBindings pass. Static factories inflate
 * or bind the layout.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider;

abstract public class ShiftInputShiftPatternLayoutBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final net.cachapa.expandablelayout.ExpandableLayout expandableLayout;
    @NonNull
    public final net.cachapa.expandablelayout.ExpandableLayout expandableTimeLayout;
    /**
     * This field is a nested binding for the included time-picker layout, not a view; its own
     * views are reached through it.
     */
    @NonNull
    public final jp.cytaro.firenze.databinding.ShiftInputTimePickerLayoutBinding inputTimeLayout;
    @NonNull
    public final android.widget.RadioGroup radioGroup;
    @NonNull
    public final android.widget.RadioButton radioInputShiftPattern;
    @NonNull
    public final android.widget.RadioButton radioInputTime;
    @NonNull
    public final android.widget.TextView shiftPatternEmptyState;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView shiftPatternList;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout shiftSelectableLayout;
    @NonNull
    public final android.widget.TextView textView5;
    /**
     * Protected so the implementing subclass can store the new value in its setter before
     * scheduling a rebind.
     */
    @Bindable
    protected jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel mViewModel;

    @Bindable
    protected ShiftResourceProvider mProvider;
    /**
     * Each argument is stored once and never reassigned, so the view references stay fixed for the
     * life of the binding.
     */
    protected ShiftInputShiftPatternLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.cachapa.expandablelayout.ExpandableLayout expandableLayout
        , net.cachapa.expandablelayout.ExpandableLayout expandableTimeLayout
        , jp.cytaro.firenze.databinding.ShiftInputTimePickerLayoutBinding inputTimeLayout
        , android.widget.RadioGroup radioGroup
        , android.widget.RadioButton radioInputShiftPattern
        , android.widget.RadioButton radioInputTime
        , android.widget.TextView shiftPatternEmptyState
        , androidx.recyclerview.widget.RecyclerView shiftPatternList
        , androidx.constraintlayout.widget.ConstraintLayout shiftSelectableLayout
        , android.widget.TextView textView5
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expandableLayout = expandableLayout;
        this.expandableTimeLayout = expandableTimeLayout;
        this.inputTimeLayout = inputTimeLayout;
        this.radioGroup = radioGroup;
        this.radioInputShiftPattern = radioInputShiftPattern;
        this.radioInputTime = radioInputTime;
        this.shiftPatternEmptyState = shiftPatternEmptyState;
        this.shiftPatternList = shiftPatternList;
        this.shiftSelectableLayout = shiftSelectableLayout;
        this.textView5 = textView5;
    }
    /**
     * The dialog binding calls this from executeBindings whenever its viewModel or full-invalidate
     * bit is set, passing null if it holds no view model.
     */
    public abstract void setViewModel(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel ViewModel);
    @Nullable
    public jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * The dialog binding calls this when its provider or full-invalidate bit is set.
     */
    public abstract void setProvider(@Nullable jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider Provider);
    @Nullable
    public jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider getProvider() {
        // Returns the last value stored by setProvider, which may be null.
        return mProvider;
    }
    @NonNull
    public static ShiftInputShiftPatternLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; the four-argument overload does the
        // inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShiftInputShiftPatternLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ShiftInputShiftPatternLayoutBinding>inflateInternal(inflater, R.layout.shift_input_shift_pattern_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ShiftInputShiftPatternLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShiftInputShiftPatternLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and does not attach, so the caller must add the root view
        // itself.
        return androidx.databinding.ViewDataBinding.<ShiftInputShiftPatternLayoutBinding>inflateInternal(inflater, R.layout.shift_input_shift_pattern_layout, null, false, component);
    }
    public static ShiftInputShiftPatternLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShiftInputShiftPatternLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base bind result to this type, which assumes the view is the root of
        // shift_input_shift_pattern_layout.
        return (ShiftInputShiftPatternLayoutBinding)bind(component, view, R.layout.shift_input_shift_pattern_layout);
    }
}
