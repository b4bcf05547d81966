/*
 * Room entity with one row per companyKey and shopID pair, the composite primary key, holding the
 * shop's users as raw bytes; equals and hashCode are written by hand so the byte array counts by
 * content.
 */
package jp.cytaro.firenze.dao

import androidx.annotation.Keep
import androidx.room.Entity

/**
 * Users of a shop, stored as a marshalled [android.os.Parcel] blob.
 */
@Keep
@Entity(tableName = "shopUsers",
        primaryKeys = ["companyKey", "shopID"])
data class ShopUsers(
        val companyKey: String,
        val shopID: String,
        val userListBlob: ByteArray) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShopUsers

        if (companyKey != other.companyKey) return false
        if (shopID != other.shopID) return false
        // contentEquals compares bytes, since == on arrays compares references only.
        if (!userListBlob.contentEquals(other.userListBlob)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = companyKey.hashCode()
        result = 31 * result + shopID.hashCode()
        result = 31 * result + userListBlob.contentHashCode()
        return result
    }
}
