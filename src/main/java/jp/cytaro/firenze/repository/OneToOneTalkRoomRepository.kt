/*
 * Implements the one-to-one talk room contract by reading Firestore directly and sending every
 * change through callable Cloud Functions. Reads go to the signed-in user's oneToOneUserTalkRooms
 * collection under their company. Each document there becomes a UserTalkRoom, paired with the
 * partner's thumbnail found by getImage. Creates and updates go through executeApi, which sends a
 * payload of companyKey plus values and turns the outcome into a Boolean. Failed Firestore and
 * function calls return false, return null or drop the list entry, so callers never see those
 * exceptions.
 */
package jp.cytaro.firenze.repository

import androidx.lifecycle.LiveData
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.Source
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.TalkMessageSearchResponse
import jp.cytaro.firenze.entities.TalkRoomSearchResponse
import jp.cytaro.firenze.entities.UserTalkRoom
import jp.cytaro.firenze.entities.toUserTalkRoom
import jp.cytaro.firenze.firestore.FirestoreQueryLiveData
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class OneToOneTalkRoomRepository : OneToOneTalkRoomRepositoryContract {

    private val db: FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * Calls are routed to the asia-northeast1 region, so every function name used here must be
     * deployed in that region.
     */
    private val functions: FirebaseFunctions = FirebaseFunctions.getInstance("asia-northeast1")

    /**
     * Unlike the update calls, values is a list holding one map here, so each function expects its
     * own payload shape.
     */
    override suspend fun createOneToOneTalkRoom(
        authInfo: AuthInfo,
        targetUserID: String
    ): Boolean =
        this.executeApi(
            "createOneToOneTalkRoom",
            mapOf(
                "companyKey" to authInfo.companyKey,
                "values" to listOf(
                    mapOf(
                        "requestUserID" to authInfo.authUID,
                        "targetUserID" to targetUserID,
                    )
                ),
            ),
        )

    /**
     * Returns true once the call completes, whatever data the function sends back. Any Throwable
     * thrown while calling or awaiting gives false, so callers cannot tell a network error from an
     * error raised by the function.
     */
    private suspend fun executeApi(funcName: String, obj: Map<String, Any?>): Boolean {
        return try {
            val result: HttpsCallableResult = functions.getHttpsCallable(funcName)
                .call(obj)
                .await()

            // Skips building the log string when no Timber tree is planted.
            if (Timber.treeCount() > 0) {
                Timber.d("$funcName,result=$result")
            }

            true
        } catch (exception: Throwable) {
            false
        }
    }

    private fun getOneToOneUserTalkRoomsRef(authInfo: AuthInfo): CollectionReference {
        // For example, companyKey "c1" and authUID "u1" give
        // "companies/c1/users/u1/oneToOneUserTalkRooms".
        val path = "companies/${authInfo.companyKey}/users/${authInfo.authUID}/oneToOneUserTalkRooms"

        return this.db.collection(path)
    }

    /**
     * The cast throws if talkRoomMemberAsset is missing or is not a map, for example on a document
     * that does not exist, and every caller catches that. With members {u1: {...}, u2:
     * {thumbnailURL: "x"}} and authUID u1, the result is "x". It is null when no other member
     * exists or thumbnailURL is absent or not a String.
     */
    private suspend fun getImage(ds: DocumentSnapshot, authInfo: AuthInfo): String? {
        @Suppress("UNCHECKED_CAST")
        val members = ds.get("talkRoomMemberAsset") as Map<String, Any?>
        // The first member other than the signed-in user is the conversation partner
        val member = members.filterNot { entry -> entry.key == authInfo.authUID }.values.firstOrNull()
        val image = (member as? Map<*, *>)?.get("thumbnailURL") as? String

        return image
    }

    override fun getUserTalkRoomListLiveData(
        authInfo: AuthInfo
    ): LiveData<List<UserTalkRoom>> {
        // Rooms with unread messages come first, then the newest by latestMessageTime, with
        // blocked and hidden rooms left out. Firestore needs a matching composite index for these
        // equality filters combined with the two orderBy fields.
        val q = getOneToOneUserTalkRoomsRef(authInfo)
            .orderBy("hasUnreadMessage", Query.Direction.DESCENDING)
            .orderBy("latestMessageTime", Query.Direction.DESCENDING)
            .whereEqualTo("blocked", false)
            .whereEqualTo("visible", true)

        // Each snapshot is mapped again as a whole, and mapNotNull drops any room that fails to
        // convert, so one bad document does not empty the list.
        return FirestoreQueryLiveData(q) {
            it.documents.mapNotNull {
                try {
                    val image = getImage(it, authInfo)
                    it.toUserTalkRoom(image)
                } catch (exception: Throwable) {
                    null
                }
            }
        }
    }

    /**
     * Source.DEFAULT leaves the choice between server and cache to Firestore's default behaviour.
     */
    override suspend fun getUserTalkRoom(
        authInfo: AuthInfo,
        talkRoomID: String
    ): UserTalkRoom? =
        this.getUserTalkRoom(authInfo, talkRoomID, Source.DEFAULT)

    /**
     * Any failure gives null, whether a missing document, a failed fetch or a conversion error.
     */
    private suspend fun getUserTalkRoom(
        authInfo: AuthInfo,
        talkRoomID: String,
        source: Source
    ): UserTalkRoom? = try {
        val ds = this.getOneToOneUserTalkRoomsRef(authInfo)
            .document(talkRoomID)
            .get(source)
            .await()
        val image = this.getImage(ds, authInfo)

        ds.toUserTalkRoom(image)
    } catch (exception: Throwable) {
        null
    }

    override suspend fun searchTalkRoom(
        authInfo: AuthInfo,
        query: String,
        page: Int
    ): TalkRoomSearchResponse {
        TODO("Not yet implemented")
    }

    override suspend fun searchTalkMessage(
        authInfo: AuthInfo,
        query: String,
        page: Int
    ): TalkMessageSearchResponse {
        TODO("Not yet implemented")
    }

    /**
     * The update calls share one payload shape: a single values map keyed by userID, the room ID
     * and the changed field.
     */
    override suspend fun updateOneToOneTalkRoomNotificationable(
        authInfo: AuthInfo,
        oneToOneTalkRoomID: String,
        notificationable: Boolean
    ): Boolean =
        this.executeApi(
            "updateOneToOneTalkRoomNotificationable",
            mapOf(
                "companyKey" to authInfo.companyKey,
                "values" to mapOf(
                    "userID" to authInfo.authUID,
                    "oneToOneTalkRoomID" to oneToOneTalkRoomID,
                    "notificationable" to notificationable,
                ),
            ),
        )

    override suspend fun updateOneToOneTalkRoomVisible(
        authInfo: AuthInfo,
        oneToOneTalkRoomID: String,
        visible: Boolean
    ): Boolean =
        this.executeApi(
            "updateOneToOneTalkRoomVisible",
            mapOf(
                "companyKey" to authInfo.companyKey,
                "values" to mapOf(
                    "userID" to authInfo.authUID,
                    "oneToOneTalkRoomID" to oneToOneTalkRoomID,
                    "visible" to visible,
                ),
            ),
        )

    override suspend fun updateOneToOneTalkRoomUnread(
        authInfo: AuthInfo,
        oneToOneTalkRoomID: String,
        talkMessageID: String
    ): Boolean =
        this.executeApi(
            "updateOneToOneTalkRoomUnread",
            mapOf(
                "companyKey" to authInfo.companyKey,
                "values" to mapOf(
                    "userID" to authInfo.authUID,
                    "oneToOneTalkRoomID" to oneToOneTalkRoomID,
                    "talkMessageID" to talkMessageID,
                ),
            ),
        )
}
