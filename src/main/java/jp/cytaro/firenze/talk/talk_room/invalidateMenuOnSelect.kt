/*
 * Makes the host activity rebuild its options menu; throws if the fragment is detached.
 */
package jp.cytaro.firenze.talk.talk_room

fun TalkRoomFragment.invalidateMenuOnSelect() = requireActivity().invalidateOptionsMenu()
