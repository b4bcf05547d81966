/*
 * Caches a shop's user list in Room by writing it into a Parcel and storing the marshalled bytes
 * as a ShopUsers row. upsert(companyKey, shopID, value) builds the blob and saves it through the
 * generated upsert, and get loads it through getImpl and unmarshalls it. Both paths must use the
 * same list format and User class for the bytes to decode.
 */
package jp.cytaro.firenze.dao

import android.os.Parcel
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import jp.cytaro.firenze.entities.User
import jp.cytaro.firenze.ext.readParcelableListCompat
import jp.cytaro.firenze.ext.writeParcelableListCompat

@Dao
interface UserMemberDBDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(shopUsers: ShopUsers)

    @Query(
        "SELECT * FROM shopUsers WHERE companyKey = :companyKey AND shopID = :shopID LIMIT 1"
    )
    suspend fun getImpl(
        companyKey: String,
        shopID: String
    ): ShopUsers?

    suspend fun upsert(
        companyKey: String,
        shopID: String,
        value: List<User>
    ) {
        // The parcel is recycled in finally, so it goes back to the pool even if writing or the
        // insert fails.
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelableListCompat(
                list = value,
                flags = 0
            )
            val bytes = parcel.marshall()
            upsert(
                ShopUsers(
                    companyKey = companyKey,
                    shopID = shopID,
                    userListBlob = bytes
                )
            )
        } finally {
            parcel.recycle()
        }
    }

    suspend fun get(
        companyKey: String,
        shopID: String
    ): List<User>? =
        this
            .getImpl(companyKey, shopID)
            ?.let { shopUsers ->
                val parcel = Parcel.obtain()
                try {
                    parcel.unmarshall(
                        shopUsers.userListBlob,
                        0,
                        shopUsers.userListBlob.size
                    )
                    // unmarshall leaves the position at the end of the data, so it must be rewound
                    // to 0 before reading.
                    parcel.setDataPosition(0)
                    parcel.readParcelableListCompat<User>(
                            list = mutableListOf(),
                            cl = User::class.java.classLoader!!)
                }
                catch (t: Throwable) {
                    // A blob that fails to decode gives null, the same result as a missing row.
                    null
                }
                finally {
                    parcel.recycle()
                }
            }
}
