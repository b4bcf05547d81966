/*
 * Exposes this screen's one navigation action, which takes no arguments, through a companion
 * factory; the private constructor blocks instantiation.
 */
package jp.cytaro.firenze.switch_company

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import jp.cytaro.firenze.R

class SwitchCompanyFragmentDirections private constructor() {
    companion object {
        fun actionFirst2FragmentToSecond2Fragment(): NavDirections = ActionOnlyNavDirections(R.id.action_First2Fragment_to_Second2Fragment)
    }
}
