/*
 * Wraps a list of Reaction so it can travel through an Android Parcel and builds it from a map of
 * emoji codes to user IDs. writeToParcel stores the element count and then each Reaction in order.
 * Creator reads the count and rebuilds that many Reactions in the same order, so both sides must
 * stay in step.
 */
package jp.cytaro.firenze.talk.talk_room.model

import android.os.Parcel
import android.os.Parcelable
import timber.log.Timber

data class Reactions(
    val values: List<Reaction>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many Reaction entries follow;
        // removing it would misalign every later read.
        out.writeInt(values.size)
        for (v in values) v.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<Reactions> {
        override fun createFromParcel(parcel: Parcel): Reactions =
            Reactions(
                List(parcel.readInt()) {
                    // Each call consumes the next Reaction from the parcel, so List's index order
                    // matches the order they were written.
                    Reaction.CREATOR.createFromParcel(parcel)
                }
            )

        override fun newArray(size: Int): Array<Reactions?> =
            arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reactions> = Creator()

        /**
         * 絵文字コードとユーザーIDリストのMapをReactionsに変換
         */
        fun toReactions(map: Map<String, List<String>>): Reactions {
            val reactionList = mutableListOf<Reaction>()
            for ((iconCode, userIds) in map) {
                val em = Emoji.fromCode(iconCode)
                // For example, {"unknown": ["u1"], "ok": []} yields an empty Reactions, because
                // fromCode fails on the first and the second has no users.
                if (em == null || userIds.isEmpty()) {
                    // 存在しない絵文字、またはユーザーがいない場合はスキップ
                    continue
                }

                reactionList.add(Reaction(em, userIds.map { ReactionUserId(it) }))
            }
            Timber.d("[Reaction] reaction list = $reactionList")
            // toList gives the result its own read-only list rather than the mutable builder.
            return Reactions(reactionList.toList())
        }
    }
}
