/*
 * Provides the single argument-free navigation action from Second2Fragment back to First2Fragment.
 */
package jp.cytaro.firenze.switch_company

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import jp.cytaro.firenze.R

class Second2FragmentDirections private constructor() {
    companion object {
        fun actionSecond2FragmentToFirst2Fragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_Second2Fragment_to_First2Fragment)
    }
}
