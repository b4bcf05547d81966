/*
 * Builds an argument-free NavDirections for the action_FirstFragment_to_SecondFragment action; the
 * private constructor leaves only the companion factory to call.
 */
package jp.cytaro.firenze.register_company

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import jp.cytaro.firenze.R

class RegisterCompanyFragmentDirections private constructor() {
    companion object {
        fun actionFirstFragmentToSecondFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_FirstFragment_to_SecondFragment)
    }
}
