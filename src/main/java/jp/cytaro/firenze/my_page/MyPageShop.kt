package jp.cytaro.firenze.my_page

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import kotlinx.parcelize.Parcelize

/**
 * One shop the signed-in user belongs to, with the user's role and member document there.
 *
 * Built for the side menu's shop list from the member, shop and role documents. The row stored in
 * active_shops is the active shop: there is at most one per company key and user.
 */
@Parcelize
@Entity(tableName = "active_shops", primaryKeys = ["company_key", "user_id"])
data class MyPageShop(
    @ColumnInfo(name = "company_key")
    val companyKey: String,
    @ColumnInfo(name = "user_id")
    val userID: String,
    @ColumnInfo(name = "shop_id")
    val shopID: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "management_code")
    val managementCode: String,
    @ColumnInfo(name = "role_id")
    val roleID: String,
    @ColumnInfo(name = "role")
    val role: String,
    @ColumnInfo(name = "member_id")
    val memberID: String,
    @ColumnInfo(name = "is_hq")
    val isHq: Boolean
) : Parcelable
