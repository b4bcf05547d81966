/*
 * Builds the argument-free navigation direction from the empty fragment to the talk search
 * fragment, through the companion's single factory method.
 */
package jp.cytaro.firenze.talksearch

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import jp.cytaro.firenze.R

class EmptyFragmentDirections private constructor() {
    companion object {
        fun actionEmptyFragmentToTalkSearchFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_emptyFragment_to_talkSearchFragment)
    }
}
