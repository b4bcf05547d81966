/*
 * Declares the views and bindable values for a list row that shows a committed shift, plus the
 * static factories that create such a row from its layout. The view fields are final and are
 * filled once by the constructor. The four protected values (check box use, provider, item, shop)
 * are returned by getters here; setting them goes through abstract setters that a subclass
 * supplies. inflate builds new views from the committed-shift layout and bind wraps an existing
 * view, and the overloads without a component use the default component.
 */
package jp.cytaro.firenze.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.entities.Shop;
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider;
import jp.cytaro.firenze.shift.model.ShiftDate;

public abstract class ShiftListItem4CommittedShiftBinding extends ViewDataBinding {
    /**
     * Each view reference is final and assigned once in the constructor from the views passed in.
     */
    @NonNull
    public final ImageButton ibCheckBox;
    @NonNull
    public final ImageView ivWithMemo;
    @NonNull
    public final ConstraintLayout layoutContainerRoot;
    @NonNull
    public final ConstraintLayout layoutDateTime;
    @NonNull
    public final View separator;
    @NonNull
    public final TextView tvMonthAndDay;
    @NonNull
    public final TextView tvPosition;
    @NonNull
    public final TextView tvPublicHoliday;
    @NonNull
    public final TextView tvShiftState;
    @NonNull
    public final TextView tvShopName;
    @NonNull
    public final TextView tvTimeForPosition;
    @NonNull
    public final TextView tvWeekday;
    @NonNull
    public final TextView tvWorkDurationOrRest;
    @NonNull
    public final LinearLayout workContentLayout;
    /**
     * Current bound values, read by the getters below. The item is a committed shift date, and the
     * shop supplies the displayed name.
     */
    @Bindable
    protected boolean mUsesCheckBox;
    @Bindable
    protected ShiftResourceProvider mProvider;
    @Bindable
    protected ShiftDate.Committed mItem;
    @Bindable
    protected Shop mShop;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The remaining
     * arguments are the located views, copied one by one into the final fields of the same name.
     */
    protected ShiftListItem4CommittedShiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  ImageButton ibCheckBox, ImageView ivWithMemo, ConstraintLayout layoutContainerRoot,
                                                  ConstraintLayout layoutDateTime, View separator, TextView tvMonthAndDay, TextView tvPosition,
                                                  TextView tvPublicHoliday, TextView tvShiftState, TextView tvShopName, TextView tvTimeForPosition,
                                                  TextView tvWeekday, TextView tvWorkDurationOrRest, LinearLayout workContentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibCheckBox = ibCheckBox;
        this.ivWithMemo = ivWithMemo;
        this.layoutContainerRoot = layoutContainerRoot;
        this.layoutDateTime = layoutDateTime;
        this.separator = separator;
        this.tvMonthAndDay = tvMonthAndDay;
        this.tvPosition = tvPosition;
        this.tvPublicHoliday = tvPublicHoliday;
        this.tvShiftState = tvShiftState;
        this.tvShopName = tvShopName;
        this.tvTimeForPosition = tvTimeForPosition;
        this.tvWeekday = tvWeekday;
        this.tvWorkDurationOrRest = tvWorkDurationOrRest;
        this.workContentLayout = workContentLayout;
    }

    /**
     * Uses the default component. attachToRoot decides whether the new row is added to root, as
     * with LayoutInflater.
     */
    public static ShiftListItem4CommittedShiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShiftListItem4CommittedShiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the committed-shift layout through the base class and returns the binding for
        // its root.
        return ViewDataBinding.<ShiftListItem4CommittedShiftBinding>inflateInternal(inflater, R.layout.shift_list_item_4_committed_shift, root, attachToRoot, component);
    }

    public static ShiftListItem4CommittedShiftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShiftListItem4CommittedShiftBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<ShiftListItem4CommittedShiftBinding>inflateInternal(inflater, R.layout.shift_list_item_4_committed_shift, null, false, component);
    }

    public static ShiftListItem4CommittedShiftBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShiftListItem4CommittedShiftBinding bind(View view, Object component) {
        // Wraps a view that is already inflated. The cast assumes the view was built from the
        // committed-shift layout.
        return (ShiftListItem4CommittedShiftBinding) bind(component, view, R.layout.shift_list_item_4_committed_shift);
    }

    public boolean getUsesCheckBox() {
        return mUsesCheckBox;
    }

    /**
     * The implementation in this program stores the flag and marks check box visibility for
     * refresh.
     */
    public abstract void setUsesCheckBox(boolean usesCheckBox);

    public ShiftResourceProvider getProvider() {
        return mProvider;
    }

    public abstract void setProvider(@Nullable ShiftResourceProvider provider);

    public ShiftDate.Committed getItem() {
        return mItem;
    }

    /**
     * The implementation stores the item and marks all date and work texts and the check box
     * description for refresh.
     */
    public abstract void setItem(@Nullable ShiftDate.Committed item);

    public Shop getShop() {
        return mShop;
    }

    public abstract void setShop(@Nullable Shop shop);
}
