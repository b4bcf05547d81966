/*
 * Models one day of a shop's shift calendar as a sealed hierarchy of states: empty, one of three
 * request variants, or committed with a ShiftAssign. Every state carries the shop id and date
 * through the base constructor. The whole tree is Parcelable via Parcelize, so any state can
 * travel in an Android Parcel. getPrimaryKey pairs the day with a caller-supplied Shop to form a
 * lookup key.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable
import jp.cytaro.firenze.entities.Shop
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class ShiftDate(
    open val firebaseShopId: FirebaseShopId,
    open val date: Date,
) : Parcelable {

    /**
     * The key ignores firebaseShopId and the subtype, so every state for the same date and shop
     * yields an equal key. The shop may be null.
     */
    fun getPrimaryKey(shop: Shop?) = PrimaryKey(
        date = date,
        shop = shop
    )

    @Parcelize
    data class Empty(
        override val firebaseShopId: FirebaseShopId,
        override val date: Date,
    ) : ShiftDate(firebaseShopId, date)

    @Parcelize
    sealed class RequestRequireDay(
        override val firebaseShopId: FirebaseShopId,
        override val date: Date,
        open val shiftRequest: ShiftRequest,
    ) : ShiftDate(firebaseShopId, date) {

        // hasDifferenceFromRegularShift is false unless the caller passes it.
        @Parcelize
        data class UnSubmitted(
            override val firebaseShopId: FirebaseShopId,
            override val date: Date,
            override val shiftRequest: ShiftRequest,
            val hasDifferenceFromRegularShift: Boolean = false,
        ) : RequestRequireDay(firebaseShopId, date, shiftRequest)

        @Parcelize
        data class Submitted(
            override val firebaseShopId: FirebaseShopId,
            override val date: Date,
            override val shiftRequest: ShiftRequest,
            val shiftRequestId: ShiftRequestId,
            val isAvailable: Boolean,
        ) : RequestRequireDay(firebaseShopId, date, shiftRequest)

        // The shiftRequest type is narrowed to ShiftRequest.Empty, so this variant can only hold
        // the Empty request, which is also its default.
        @Parcelize
        data class RequestAvailable(
            override val firebaseShopId: FirebaseShopId,
            override val date: Date,
            override val shiftRequest: ShiftRequest.Empty = ShiftRequest.Empty
        ) : RequestRequireDay(firebaseShopId, date, shiftRequest)
    }


    @Parcelize
    data class Committed(
        override val firebaseShopId: FirebaseShopId,
        override val date: Date,
        val shiftAssign: ShiftAssign,
    ) : ShiftDate(firebaseShopId, date)

    /**
     * Equality comes from the data class over date and shop. Unlike the states, this key is not
     * Parcelable.
     */
    data class PrimaryKey(
        val date: Date,
        val shop: Shop?,
    )
}
