/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package jp.cytaro.firenze.talk.talk_room

import androidx.fragment.app.Fragment

/**
 * TalkRoomFragmentを提供する
 */
class ThisFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
