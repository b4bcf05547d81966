/*
 * Holds the one required vacancy recruitment id passed between navigation destinations and
 * converts it to and from a Bundle and a SavedStateHandle under the same key. Both read paths
 * throw IllegalArgumentException when the key is absent, because there is no default value.
 */
package jp.cytaro.firenze.shift.feature.vacancy.vacancy

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class ShiftVacancyDetailFragmentArgs(
  public val vacancyRecruitmentID: Long
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Uses the same key that fromBundle reads, so an id of 42 written here reads back as args
    // equal to the original.
    result.putLong("vacancyRecruitmentID", this.vacancyRecruitmentID)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("vacancyRecruitmentID", this.vacancyRecruitmentID)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ShiftVacancyDetailFragmentArgs {
      // Sets this class's class loader on the bundle before any value is read from it.
      bundle.classLoader = ShiftVacancyDetailFragmentArgs::class.java.classLoader
      val __vacancyRecruitmentID : Long
      // The key is checked first because getLong returns 0 for an absent key, which would look the
      // same as a real id of 0.
      if (bundle.containsKey("vacancyRecruitmentID")) {
        __vacancyRecruitmentID = bundle.getLong("vacancyRecruitmentID")
      } else {
        throw IllegalArgumentException("Required argument \"vacancyRecruitmentID\" is missing and does not have an android:defaultValue")
      }
      return ShiftVacancyDetailFragmentArgs(__vacancyRecruitmentID)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ShiftVacancyDetailFragmentArgs {
      val __vacancyRecruitmentID : Long?
      if (savedStateHandle.contains("vacancyRecruitmentID")) {
        __vacancyRecruitmentID = savedStateHandle["vacancyRecruitmentID"]
        // The handle can hold null under a present key, so presence alone does not guarantee a
        // non-null Long.
        if (__vacancyRecruitmentID == null) {
          throw IllegalArgumentException("Argument \"vacancyRecruitmentID\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"vacancyRecruitmentID\" is missing and does not have an android:defaultValue")
      }
      // Past the null check, the nullable local is smart-cast to the non-null Long the constructor
      // requires.
      return ShiftVacancyDetailFragmentArgs(__vacancyRecruitmentID)
    }
  }
}
