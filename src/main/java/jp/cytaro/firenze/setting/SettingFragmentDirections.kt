/*
 * Supplies the settings screen's argument-free navigation action to the terms-of-service screen as
 * NavDirections.
 */
package jp.cytaro.firenze.setting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import jp.cytaro.firenze.R

class SettingFragmentDirections private constructor() {
  companion object {
    fun actionSettingFragmentToTermOfServiceFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingFragment_to_termOfServiceFragment)
  }
}
