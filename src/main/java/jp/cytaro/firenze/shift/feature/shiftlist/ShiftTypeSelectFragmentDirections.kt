/*
 * Builds the navigation actions that leave the shift type selection screen, each pairing a
 * navigation-graph action id with the arguments that the target screen reads. Callers use the
 * companion factory functions, which wrap their parameters in a private data class implementing
 * NavDirections; a navigation controller then reads actionId and arguments. Each arguments getter
 * builds a fresh Bundle on every read. Model objects are written as Parcelable when their declared
 * type implements it, otherwise as Serializable, while strings, string arrays and longs are
 * written directly. A model type that is neither fails with UnsupportedOperationException only
 * when arguments is read, not when the direction object is created.
 */
package jp.cytaro.firenze.shift.feature.shiftlist

import android.`annotation`.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.shift.model.Memo
import jp.cytaro.firenze.shift.model.ShiftDate.Committed
import jp.cytaro.firenze.shift.model.ShiftDate.RequestRequireDay
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement.Define
import jp.cytaro.firenze.shift.model.UnSubmittedShiftList

/**
 * The private constructor means no instance of the outer class is ever created; every action is
 * reached through the companion functions below.
 */
class ShiftTypeSelectFragmentDirections private constructor() {
  /**
   * Carries the shop id, the user's full name and the requirement definition to the confirm
   * screen; as a data class, two instances with equal fields compare equal.
   */
  private data class ActionShiftTypeSelectFragmentToShiftConfirmFragment(
    public val firebaseShopId: FirebaseShopId,
    public val userFullName: String,
    public val shiftRequestRequirement: Define
  ) : NavDirections {
    /**
     * Resource id of the action in the navigation graph; the controller resolves the destination
     * from it, so the graph must define an action with this id that is reachable from the current
     * destination.
     */
    public override val actionId: Int = R.id.action_shiftTypeSelectFragment_to_shiftConfirmFragment

    public override val arguments: Bundle
      /**
       * Recomputed on every access: each read allocates a new Bundle and repeats the type checks,
       * so changes made to a returned Bundle never reach this object or later reads.
       */
      @SuppressLint("SyntheticAccessor")
      get() {
        val result = Bundle()
        // The check uses the declared class, not the runtime class of the value, and Parcelable is
        // tried before Serializable; a type implementing both is therefore written with
        // putParcelable, and the receiver must read it the same way.
        if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
          result.putParcelable("firebaseShopId", this.firebaseShopId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
          result.putSerializable("firebaseShopId", this.firebaseShopId as Serializable)
        } else {
          // Reached only if the declared type implements neither interface; the exception then
          // surfaces at navigation time, when the controller reads arguments.
          throw UnsupportedOperationException(FirebaseShopId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Keys are the plain strings the destination uses to look up its arguments; renaming one
        // here without the matching change on the receiving side leaves that argument missing
        // there.
        result.putString("userFullName", this.userFullName)
        if (Parcelable::class.java.isAssignableFrom(Define::class.java)) {
          result.putParcelable("shiftRequestRequirement", this.shiftRequestRequirement as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Define::class.java)) {
          result.putSerializable("shiftRequestRequirement", this.shiftRequestRequirement as
              Serializable)
        } else {
          throw UnsupportedOperationException(Define::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Direction to the multi-day input screen, carrying a shift request, a required day and the
   * requirement definition.
   */
  private data class ActionShiftTypeSelectFragmentToShiftInputMultiFragment(
    public val shiftRequest: ShiftRequest,
    public val requestRequireDay: RequestRequireDay,
    public val shiftRequestRequirement: Define
  ) : NavDirections {
    public override val actionId: Int = R.id.action_shiftTypeSelectFragment_to_shiftInputMultiFragment

    public override val arguments: Bundle
      @SuppressLint("SyntheticAccessor")
      get() {
        // Each of the three values goes through the same Parcelable-then-Serializable choice; if
        // any one of them is unsupported, the whole read throws and no partial Bundle is returned.
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ShiftRequest::class.java)) {
          result.putParcelable("shiftRequest", this.shiftRequest as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShiftRequest::class.java)) {
          result.putSerializable("shiftRequest", this.shiftRequest as Serializable)
        } else {
          throw UnsupportedOperationException(ShiftRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(RequestRequireDay::class.java)) {
          result.putParcelable("requestRequireDay", this.requestRequireDay as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RequestRequireDay::class.java)) {
          result.putSerializable("requestRequireDay", this.requestRequireDay as Serializable)
        } else {
          throw UnsupportedOperationException(RequestRequireDay::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Define::class.java)) {
          result.putParcelable("shiftRequestRequirement", this.shiftRequestRequirement as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Define::class.java)) {
          result.putSerializable("shiftRequestRequirement", this.shiftRequestRequirement as
              Serializable)
        } else {
          throw UnsupportedOperationException(Define::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same day and requirement arguments as the not-selectable dialog direction below, plus the shop
   * id; Bundle entries are keyed, so their insertion order does not matter to the receiver.
   */
  private data class ActionShiftTypeSelectFragmentToShiftSelectableInputDialogFragment(
    public val requestRequireDay: RequestRequireDay,
    public val shiftRequestRequirement: Define,
    public val firebaseShopId: FirebaseShopId
  ) : NavDirections {
    public override val actionId: Int = R.id.action_shiftTypeSelectFragment_to_shiftSelectableInputDialogFragment

    public override val arguments: Bundle
      @SuppressLint("SyntheticAccessor")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RequestRequireDay::class.java)) {
          result.putParcelable("requestRequireDay", this.requestRequireDay as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RequestRequireDay::class.java)) {
          result.putSerializable("requestRequireDay", this.requestRequireDay as Serializable)
        } else {
          throw UnsupportedOperationException(RequestRequireDay::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Define::class.java)) {
          result.putParcelable("shiftRequestRequirement", this.shiftRequestRequirement as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Define::class.java)) {
          result.putSerializable("shiftRequestRequirement", this.shiftRequestRequirement as
              Serializable)
        } else {
          throw UnsupportedOperationException(Define::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Written under the key firebaseShopId, matching the confirm and auto-input directions;
        // the date-jump direction stores the same type under shopId instead.
        if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
          result.putParcelable("firebaseShopId", this.firebaseShopId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
          result.putSerializable("firebaseShopId", this.firebaseShopId as Serializable)
        } else {
          throw UnsupportedOperationException(FirebaseShopId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries only the day and the requirement, with no shop id, unlike the selectable dialog
   * direction.
   */
  private data class ActionShiftTypeSelectFragmentToShiftNotSelectableInputDialogFragment(
    public val requestRequireDay: RequestRequireDay,
    public val shiftRequestRequirement: Define
  ) : NavDirections {
    public override val actionId: Int = R.id.action_shiftTypeSelectFragment_to_shiftNotSelectableInputDialogFragment

    public override val arguments: Bundle
      @SuppressLint("SyntheticAccessor")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RequestRequireDay::class.java)) {
          result.putParcelable("requestRequireDay", this.requestRequireDay as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RequestRequireDay::class.java)) {
          result.putSerializable("requestRequireDay", this.requestRequireDay as Serializable)
        } else {
          throw UnsupportedOperationException(RequestRequireDay::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Define::class.java)) {
          result.putParcelable("shiftRequestRequirement", this.shiftRequestRequirement as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Define::class.java)) {
          result.putSerializable("shiftRequestRequirement", this.shiftRequestRequirement as
              Serializable)
        } else {
          throw UnsupportedOperationException(Define::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The single argument is named shopId rather than firebaseShopId, so the date-jump dialog must
   * look up its value under shopId.
   */
  private data class ActionShiftTypeSelectFragmentToShiftDateJumpDialogFragment(
    public val shopId: FirebaseShopId
  ) : NavDirections {
    public override val actionId: Int = R.id.action_shiftTypeSelectFragment_to_shiftDateJumpDialogFragment

    public override val arguments: Bundle
      @SuppressLint("SyntheticAccessor")
      get() {
        val result = Bundle()
        // Example: if FirebaseShopId implements Parcelable, the Bundle ends up with one entry
        // under shopId written by putParcelable; if it implements only Serializable, that entry is
        // written by putSerializable instead.
        if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
          result.putParcelable("shopId", this.shopId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
          result.putSerializable("shopId", this.shopId as Serializable)
        } else {
          throw UnsupportedOperationException(FirebaseShopId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Pairs a committed shift date with its memo for the memo dialog; both are model objects and
   * take the Parcelable-or-Serializable path.
   */
  private data class ActionShiftTypeSelectFragmentToShiftMemoDialogFragment(
    public val item: Committed,
    public val memo: Memo
  ) : NavDirections {
    public override val actionId: Int = R.id.action_shiftTypeSelectFragment_to_shiftMemoDialogFragment

    public override val arguments: Bundle
      @SuppressLint("SyntheticAccessor")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Committed::class.java)) {
          result.putParcelable("item", this.item as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Committed::class.java)) {
          result.putSerializable("item", this.item as Serializable)
        } else {
          throw UnsupportedOperationException(Committed::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Memo is checked independently of Committed, so the two values may take different paths,
        // one parcelled and one serialized.
        if (Parcelable::class.java.isAssignableFrom(Memo::class.java)) {
          result.putParcelable("memo", this.memo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Memo::class.java)) {
          result.putSerializable("memo", this.memo as Serializable)
        } else {
          throw UnsupportedOperationException(Memo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same single shop-id argument as the date-jump direction, but stored under the key
   * firebaseShopId.
   */
  private data class ActionShiftTypeSelectFragmentToShiftAutoInputConfigFragment(
    public val firebaseShopId: FirebaseShopId
  ) : NavDirections {
    public override val actionId: Int = R.id.action_shiftTypeSelectFragment_to_shiftAutoInputConfigFragment

    public override val arguments: Bundle
      @SuppressLint("SyntheticAccessor")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
          result.putParcelable("firebaseShopId", this.firebaseShopId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FirebaseShopId::class.java)) {
          result.putSerializable("firebaseShopId", this.firebaseShopId as Serializable)
        } else {
          throw UnsupportedOperationException(FirebaseShopId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries the list of unsubmitted shifts to update, together with the requirement definition, to
   * the update-confirmation dialog.
   */
  private data class ActionShiftTypeSelectFragmentToShiftUpdateConfirmDialogFragment(
    public val updateTargetShiftList: UnSubmittedShiftList,
    public val shiftRequestRequirement: Define
  ) : NavDirections {
    public override val actionId: Int = R.id.action_shiftTypeSelectFragment_to_shiftUpdateConfirmDialogFragment

    public override val arguments: Bundle
      @SuppressLint("SyntheticAccessor")
      get() {
        val result = Bundle()
        // updateTargetShiftList is a single model value of type UnSubmittedShiftList, so the whole
        // list goes into one Bundle entry rather than one entry per shift.
        if (Parcelable::class.java.isAssignableFrom(UnSubmittedShiftList::class.java)) {
          result.putParcelable("updateTargetShiftList", this.updateTargetShiftList as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UnSubmittedShiftList::class.java)) {
          result.putSerializable("updateTargetShiftList", this.updateTargetShiftList as
              Serializable)
        } else {
          throw UnsupportedOperationException(UnSubmittedShiftList::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Define::class.java)) {
          result.putParcelable("shiftRequestRequirement", this.shiftRequestRequirement as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Define::class.java)) {
          result.putSerializable("shiftRequestRequirement", this.shiftRequestRequirement as
              Serializable)
        } else {
          throw UnsupportedOperationException(Define::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Holds a String array; the data-class equals and hashCode compare arrays by reference, so two
   * directions built from different arrays with the same contents are not equal.
   */
  private data class ActionShiftTypeSelectFragmentToShiftVacancyFilterFragment(
    public val shopIDList: Array<String>
  ) : NavDirections {
    public override val actionId: Int = R.id.action_shiftTypeSelectFragment_to_shiftVacancyFilterFragment

    public override val arguments: Bundle
      @SuppressLint("SyntheticAccessor")
      get() {
        val result = Bundle()
        // String arrays are a native Bundle type, so no Parcelable or Serializable check is needed
        // and this getter cannot throw.
        result.putStringArray("shopIDList", this.shopIDList)
        return result
      }
  }

  /**
   * Holds a non-null primitive Long, so there is no missing-value case; the receiver reads it back
   * as a long under the same key.
   */
  private data class ActionShiftTypeSelectFragmentToShiftVacancyDetailFragment(
    public val vacancyRecruitmentID: Long
  ) : NavDirections {
    public override val actionId: Int = R.id.action_shiftTypeSelectFragment_to_shiftVacancyDetailFragment

    public override val arguments: Bundle
      @SuppressLint("SyntheticAccessor")
      get() {
        val result = Bundle()
        // putLong stores the number as given; for example, 42 passed to the factory is stored
        // under vacancyRecruitmentID and read back as 42.
        result.putLong("vacancyRecruitmentID", this.vacancyRecruitmentID)
        return result
      }
  }

  /**
   * Wraps a HelpRecruitmentId model value, unlike the vacancy detail direction, which passes its
   * id as a raw Long.
   */
  private data class ActionShiftTypeSelectFragmentToHelpRecruitmentDetailFragment(
    public val helpRecruitmentId: HelpRecruitmentId
  ) : NavDirections {
    public override val actionId: Int = R.id.action_shiftTypeSelectFragment_to_helpRecruitmentDetailFragment

    public override val arguments: Bundle
      @SuppressLint("SyntheticAccessor")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(HelpRecruitmentId::class.java)) {
          result.putParcelable("helpRecruitmentId", this.helpRecruitmentId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HelpRecruitmentId::class.java)) {
          result.putSerializable("helpRecruitmentId", this.helpRecruitmentId as Serializable)
        } else {
          throw UnsupportedOperationException(HelpRecruitmentId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Public entry points: each function takes the destination's arguments, builds the matching
   * private direction and returns it typed only as NavDirections, so callers never depend on the
   * concrete classes.
   */
  public companion object {
    /**
     * Arguments follow the constructor order of shop id, name, requirement; all parameters are
     * non-null, so every key is always present in the resulting Bundle.
     */
    public fun actionShiftTypeSelectFragmentToShiftConfirmFragment(
      firebaseShopId: FirebaseShopId,
      userFullName: String,
      shiftRequestRequirement: Define,
    ): NavDirections = ActionShiftTypeSelectFragmentToShiftConfirmFragment(firebaseShopId,
        userFullName, shiftRequestRequirement)

    /**
     * Checking of the three model types is deferred until arguments is read, so this call cannot
     * fail on an unsupported type.
     */
    public fun actionShiftTypeSelectFragmentToShiftInputMultiFragment(
      shiftRequest: ShiftRequest,
      requestRequireDay: RequestRequireDay,
      shiftRequestRequirement: Define,
    ): NavDirections = ActionShiftTypeSelectFragmentToShiftInputMultiFragment(shiftRequest,
        requestRequireDay, shiftRequestRequirement)

    /**
     * Parameter order differs from the confirm direction: here the shop id comes last, after the
     * day and the requirement.
     */
    public fun actionShiftTypeSelectFragmentToShiftSelectableInputDialogFragment(
      requestRequireDay: RequestRequireDay,
      shiftRequestRequirement: Define,
      firebaseShopId: FirebaseShopId,
    ): NavDirections =
        ActionShiftTypeSelectFragmentToShiftSelectableInputDialogFragment(requestRequireDay,
        shiftRequestRequirement, firebaseShopId)

    /**
     * Takes no shop id, unlike the selectable variant above, which also takes firebaseShopId.
     */
    public fun actionShiftTypeSelectFragmentToShiftNotSelectableInputDialogFragment(
      requestRequireDay: RequestRequireDay,
      shiftRequestRequirement: Define,
    ): NavDirections =
        ActionShiftTypeSelectFragmentToShiftNotSelectableInputDialogFragment(requestRequireDay,
        shiftRequestRequirement)

    /**
     * The parameter name shopId is also the Bundle key the date-jump dialog receives.
     */
    public fun actionShiftTypeSelectFragmentToShiftDateJumpDialogFragment(shopId: FirebaseShopId):
        NavDirections = ActionShiftTypeSelectFragmentToShiftDateJumpDialogFragment(shopId)

    /**
     * item is typed as ShiftDate.Committed, so the compiler accepts no other type for it here.
     */
    public fun actionShiftTypeSelectFragmentToShiftMemoDialogFragment(item: Committed, memo: Memo):
        NavDirections = ActionShiftTypeSelectFragmentToShiftMemoDialogFragment(item, memo)

    /**
     * Returns a direction whose only argument is the shop id, stored under firebaseShopId.
     */
    public fun
        actionShiftTypeSelectFragmentToShiftAutoInputConfigFragment(firebaseShopId: FirebaseShopId):
        NavDirections =
        ActionShiftTypeSelectFragmentToShiftAutoInputConfigFragment(firebaseShopId)

    public fun actionShiftTypeSelectFragmentToShiftUpdateConfirmDialogFragment(updateTargetShiftList:
        UnSubmittedShiftList, shiftRequestRequirement: Define): NavDirections =
        ActionShiftTypeSelectFragmentToShiftUpdateConfirmDialogFragment(updateTargetShiftList,
        shiftRequestRequirement)

    /**
     * The array is handed to the direction as is; changing its elements after this call changes
     * what a later arguments read writes into the Bundle.
     */
    public fun actionShiftTypeSelectFragmentToShiftVacancyFilterFragment(shopIDList: Array<String>):
        NavDirections = ActionShiftTypeSelectFragmentToShiftVacancyFilterFragment(shopIDList)

    public fun actionShiftTypeSelectFragmentToShiftVacancyDetailFragment(vacancyRecruitmentID: Long):
        NavDirections = ActionShiftTypeSelectFragmentToShiftVacancyDetailFragment(vacancyRecruitmentID)

    /**
     * The id is stored as a model object, so an unsupported HelpRecruitmentId type raises
     * UnsupportedOperationException at navigation, not during this call.
     */
    public fun actionShiftTypeSelectFragmentToHelpRecruitmentDetailFragment(helpRecruitmentId: HelpRecruitmentId):
        NavDirections = ActionShiftTypeSelectFragmentToHelpRecruitmentDetailFragment(helpRecruitmentId)
  }
}
