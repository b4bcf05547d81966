/*
 * Declares the single argument-free navigation action from photo registration to the photo policy
 * screen.
 */
package jp.cytaro.firenze.employeeidcard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import jp.cytaro.firenze.R

class EmployeePhotoRegistFragmentDirections private constructor() {
  companion object {
    fun photoRegistFragmentToPhotoPolicyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.photoRegistFragment_to_photoPolicyFragment)
  }
}
