/*
 * Loads a shop's enabled users from Firestore in two steps. It first queries the company's members
 * for enabled entries of the shop, then fetches each member's user document one at a time.
 */
package jp.cytaro.firenze.dao

import com.google.firebase.firestore.FirebaseFirestore
import jp.cytaro.firenze.entities.User
import jp.cytaro.firenze.entities.toUser
import kotlinx.coroutines.tasks.await

class UserMemberServerDAO {
    private val db by lazy {
        FirebaseFirestore.getInstance()
    }

    suspend fun getUserList(
        companyKey: String,
        shopID: String
    ): List<User> = db
        .collection("companies/${companyKey}/members")
        .whereEqualTo("enabled", true)
        .whereEqualTo("shopID", shopID)
        .get()
        .await()
        .documents
        .map { documentSnapshot ->
            documentSnapshot["userID"] as String
        }
        .mapNotNull { userID ->
            db
                .document("companies/${companyKey}/users/$userID")
                .get()
                .await()
                .runCatching {
                    // Documents that fail to convert are dropped by mapNotNull, and so are users
                    // whose enabled flag is false.
                    toUser()
                }
                .getOrNull()
                .takeIf { user ->
                    user?.enabled ?: false
                }
        }
}
