/*
 * Implements the unsubmitted-shift row binding by tracking which inputs changed in a bit mask and,
 * on each rebind, recomputing only the view values that depend on them. Each setter stores its
 * value, sets its own bit in mDirtyFlags under the object lock, notifies listeners and requests a
 * rebind. executeBindings later takes and clears the mask and pushes texts, colour, image and
 * visibility to the views. The date, time, duration and holiday texts come from the
 * ShiftResourceProvider, so they are set to null while no provider is present.
 */
package jp.cytaro.firenze.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.cytaro.firenze.R;
import jp.cytaro.firenze.entities.Shop;
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider;
import jp.cytaro.firenze.shift.model.ShiftDate;

public class ShiftListItem2UnsubmittedShiftBindingImpl extends ShiftListItem2UnsubmittedShiftBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views that have ids but no binding expression. The number after each id is its slot in the
   * array that mapBindings fills, so slots 8 to 12 come from here, while slots 0 to 7 belong to
   * the bound views.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vShiftTermBorder, 8);
    sViewsWithIds.put(R.id.workContentLayout, 9);
    sViewsWithIds.put(R.id.layoutDateTime, 10);
    sViewsWithIds.put(R.id.separator, 11);
    sViewsWithIds.put(R.id.tvShiftState, 12);
  }

  public ShiftListItem2UnsubmittedShiftBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the total slot count: one slot per referenced view, indices 0 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ShiftListItem2UnsubmittedShiftBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Casts must match the slots mapBindings assigned; for example tvWeekday is slot 3 and
    // tvShiftState is slot 12 from sViewsWithIds. The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.view.View) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        );
    // Clears the lookup tags that mapBindings used to find the bound views.
    this.ibCheckBox.setTag(null);
    this.layoutContainerRoot.setTag(null);
    this.tvMonthAndDay.setTag(null);
    this.tvPublicHoliday.setTag(null);
    this.tvShopName.setTag(null);
    this.tvTimeForPosition.setTag(null);
    this.tvWeekday.setTag(null);
    this.tvWorkDurationOrRest.setTag(null);
    // Stores this binding on the root view so it can be retrieved from the view later.
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings fills every view even if no setter is
    // ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is the all-inputs bit and is included in every mask in executeBindings, so this one
        // bit makes every section run. Assigning instead of OR-ing also drops any single-variable
        // bits already pending.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True whenever any bit is set, including the 0x20 that the constructor sets before the
        // first pass.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // variable ids: 7 item, 19 shop, 5 isChecked, 13 provider, 28 usesCheckBox
    boolean variableSet = true;
    if (7 == variableId) {
      setItem((jp.cytaro.firenze.shift.model.ShiftDate.RequestRequireDay.UnSubmitted) variable);
    }
    else if (19 == variableId) {
      setShop((jp.cytaro.firenze.entities.Shop) variable);
    }
    else if (5 == variableId) {
      setIsChecked((java.lang.Boolean) variable);
    }
    else if (13 == variableId) {
      setProvider((jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider) variable);
    }
    else if (28 == variableId) {
      setUsesCheckBox((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ShiftDate.RequestRequireDay.UnSubmitted Item) {
    // The value is stored before the bit is raised so the bind pass sees it. The setters use these
    // bits: 0x1 item, 0x2 shop, 0x4 isChecked, 0x8 provider, 0x10 usesCheckBox.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Registered property callbacks are told about the change, and requestRebind schedules
    // executeBindings rather than updating the views here.
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setShop(@Nullable Shop Shop) {
    this.mShop = Shop;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public void setIsChecked(boolean IsChecked) {
    this.mIsChecked = IsChecked;
    synchronized(this) {
      // Only the 0x2c mask tests 0x4, so changing isChecked recomputes just the checkbox image.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setProvider(@Nullable ShiftResourceProvider Provider) {
    this.mProvider = Provider;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setUsesCheckBox(boolean UsesCheckBox) {
    this.mUsesCheckBox = UsesCheckBox;
    synchronized(this) {
      // Only the 0x30 mask tests 0x10, so toggling usesCheckBox changes nothing but the checkbox
      // visibility.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is observed (0 local fields), so no field change marks this binding dirty.
      return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the mask under the lock. A setter that runs during this pass then sets a
    // fresh bit and triggers another pass, so its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Copies the inputs into locals once, so every section of this pass works from the same
    // values.
    jp.cytaro.firenze.shift.model.ShiftDate.RequestRequireDay.UnSubmitted item = mItem;
    jp.cytaro.firenze.entities.Shop shop = mShop;
    boolean isChecked = mIsChecked;
    jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider provider = mProvider;
    boolean usesCheckBox = mUsesCheckBox;

    java.lang.String workTime = null;
    int tvWeekdayColor = 0;
    java.lang.String monthAndDay = null;
    java.lang.String dayOfWeek = null;
    java.lang.String publicHoliday = null;
    java.lang.String workDurationOrHoliday = null;
    jp.cytaro.firenze.shift.model.Date date = null;
    int ibCheckBoxCheckState = 0;
    java.lang.String cbDateName = null;
    java.lang.String shopName = null;
    org.threeten.bp.LocalDate valueToGetDateInformation = null;

    // 0x29 is item, provider or the all bit. The date is extracted whenever any of these changed,
    // and the 0x21 mask below is a subset of 0x29, so the date is ready whenever cbDateName needs
    // it. A null item or null date passes null to the provider.
    if ((dirtyFlags & 0x29L) != 0) {



        if (item != null) {
          // read item.date
          date = item.getDate();
        }


        if (date != null) {
          // read item.date.value
          valueToGetDateInformation = date.getValue();
        }
    }
    if ((dirtyFlags & 0x21L) != 0) {
        // String concatenation uses the date's string form; a null date appears as the word null
        // in the description.
        cbDateName = ("This is checkbox on " + date) + ".";
    }
    // 0x22 is shop or the all bit. A null shop shows an empty name, while a shop whose getName
    // returns null leaves shopName null.
    if ((dirtyFlags & 0x22L) != 0) {

        boolean shopNotNull = false;

        if (shop != null) {
          shopNotNull = true;
        }


        if((dirtyFlags & 0x22L) != 0) {
          if(shopNotNull) {
                dirtyFlags |= 0x200L;
          }
          else {
                dirtyFlags |= 0x100L;
          }
        }


        // read shop.name
        shopName = ((shop) != null) ? shop.getName() : null;


        shopName = shopNotNull ? shopName : "";
    }
    // 0x2c is isChecked, provider or the all bit, so the image id follows either input; with no
    // provider it stays 0.
    if ((dirtyFlags & 0x2cL) != 0) {



        if ((dirtyFlags & 0x2cL) != 0) {
          if(provider != null) {
                // read provider.getCheckStateResourceID(isChecked)
                ibCheckBoxCheckState = provider.getCheckStateResourceID(isChecked);
          }
        }
    }
    if ((dirtyFlags & 0x29L) != 0) {

        // All six values need a provider; without one the texts stay null and the colour stays 0.
        // Example: setting only the provider gives flags 0x8. That passes the 0x29 and 0x2c masks
        // but not 0x21 or 0x22, so the date texts and checkbox image refresh while the description
        // and shop name are left as they were.
        if (provider != null) {
            // read provider.getShiftPatternWorkTime(item)
            workTime = provider.getShiftPatternWorkTime(item);
            // read provider.getWeekdayTextColor(valueToGetDateInformation)
            tvWeekdayColor = provider.getWeekdayTextColor(valueToGetDateInformation);
            // read provider.getMonthAndDateText(valueToGetDateInformation)
            monthAndDay = provider.getMonthAndDateText(valueToGetDateInformation);
            // read provider.getDayOfWeekTextShortWithParen(valueToGetDateInformation)
            dayOfWeek = provider.getDayOfWeekTextShortWithParen(valueToGetDateInformation);
            // read provider.getPublicHolidayName(valueToGetDateInformation)
            publicHoliday = provider.getPublicHolidayName(valueToGetDateInformation);
            // read provider.getWorkDurationOrHoliday(item)
            workDurationOrHoliday = provider.getWorkDurationOrHoliday(item);
        }
    }
    // The description follows only item changes; a new provider alone does not rewrite it.
    if ((dirtyFlags & 0x21L) != 0) {

        if (getBuildSdkInt() >= 4) {
            this.ibCheckBox.setContentDescription(cbDateName);
        }
    }
    if ((dirtyFlags & 0x30L) != 0) {

        // 0 and 8 are View.VISIBLE and View.GONE, so an unused checkbox takes no space in the row.
        this.ibCheckBox.setVisibility(((usesCheckBox) ? (0) : (8)));
    }
    if ((dirtyFlags & 0x2cL) != 0) {

        this.ibCheckBox.setImageResource(ibCheckBoxCheckState);
    }
    // Each view is written under the same mask that computed its value, so no view is set from a
    // local that this pass skipped.
    if ((dirtyFlags & 0x29L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMonthAndDay, monthAndDay);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPublicHoliday, publicHoliday);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeForPosition, workTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeekday, dayOfWeek);
        // setTextColor takes a colour value rather than a resource id, so whatever
        // getWeekdayTextColor returns is applied as an ARGB colour.
        this.tvWeekday.setTextColor(tvWeekdayColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWorkDurationOrRest, workDurationOrHoliday);
    }
    if ((dirtyFlags & 0x22L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopName, shopName);
    }
  }
  /**
   * Starts with every bit set, but Java runs field initialisers after super() and before the
   * constructor body, so invalidateAll replaces this value with 0x20 before any bind pass.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
