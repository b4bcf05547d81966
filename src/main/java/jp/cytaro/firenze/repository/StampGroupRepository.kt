/*
 * Fetches the Firestore document "default" in the "stampGroups" collection once and wraps it in a
 * StampGroup.
 */
package jp.cytaro.firenze.repository

import com.google.firebase.firestore.FirebaseFirestore
import jp.cytaro.firenze.entities.StampGroup
import kotlinx.coroutines.tasks.await

class StampGroupRepository {
    private val db: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }

    // 取得に失敗した場合はnullを返す
    suspend fun getDefaultStampGroup(): StampGroup? {
        return runCatching {
            // runCatching also catches exceptions thrown while building the StampGroup, so those
            // failures return null too.
            db.collection("stampGroups").document("default").get().await().let {
                StampGroup(it)
            }
        }.getOrNull()
    }
}
