/*
 * Reads the members of one talk room from Firestore, and adds or removes members by calling HTTPS
 * callable Cloud Functions in the asia-northeast1 region. The read methods share one collection
 * path built from the company key and the talk room ID, and return null when the query fails. Add
 * and remove report failure as false instead of throwing, and each passes the caller's authUID as
 * "operator".
 */
package jp.cytaro.firenze.repository

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import jp.cytaro.firenze.entities.TalkRoomMemberCoreIf
import jp.cytaro.firenze.entities.TalkRoomMemberRole
import jp.cytaro.firenze.entities.toTalkRoomMember
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class TalkRoomMemberRepository {
    /**
     * Created on first access, so constructing the repository does not touch Firestore.
     */
    private val db by lazy { FirebaseFirestore.getInstance() }

    private val functions by lazy { FirebaseFunctions.getInstance("asia-northeast1") }

    /**
     * All member reads use
     * companies/{companyKey}/services/talk/talkRooms/{talkRoomID}/talkRoomMembers, with one
     * document per member whose ID is the user ID.
     */
    private fun getTalkRoomMembersRef(companyKey: String, talkRoomID: String): CollectionReference =
        db.collection("companies").document(companyKey).collection("services").document("talk").collection("talkRooms")
            .document(talkRoomID).collection("talkRoomMembers")

    /**
     * Maps each member document ID to whether its raw "role" field equals the string "owner", so a
     * missing or different role gives false. Returns an empty map for a room with no members, or
     * null if the query or mapping throws.
     */
    suspend fun getUserIDToIsOwner(companyKey: String, talkRoomID: String): Map<String, Boolean>? {
        return runCatching {
            getTalkRoomMembersRef(companyKey, talkRoomID).get().await()
        }.mapCatching { result ->
            result.map { it.id to (it["role"] == "owner") }
        }.getOrNull()?.toMap()
    }

    /**
     * Returns the member document IDs in query order, an empty list when there are no members, or
     * null on failure.
     */
    suspend fun getTalkRoomMemberUserIDList(companyKey: String, talkRoomID: String): List<String>? {
        return runCatching {
            getTalkRoomMembersRef(companyKey, talkRoomID).get().await()
        }.mapCatching { result ->
            result.map { it.id }
        }.getOrNull()
    }

    suspend fun removeTalkMember(
        companyKey: String,
        authUID: String,
        talkRoomID: String,
        removeUserIDList: List<String>
    ): Boolean {
        // The completion listener only logs. await rethrows a failed call, so runCatching turns
        // that failure into a false result.
        runCatching {
            val removeTalkMembersRef = functions.getHttpsCallable("removeTalkRoomMembers")
            // Create the arguments to the callable function.
            val data = mapOf(
                "companyKey" to companyKey,
                "talkRoomID" to talkRoomID,
                "values" to removeUserIDList.map {
                    // Removal sends only the user ID for each entry, while addition also sends the
                    // role and the notification flag.
                    mapOf("documentID" to it)
                },
                "operator" to authUID
            )

            removeTalkMembersRef.call(data).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Timber.d("removeTalkMember success: ${task.result?.data}")
                } else {
                    Timber.d(task.exception, "API call failed.")
                }
            }.await()
        }.onSuccess {
            return true
        }.onFailure {
            Timber.d(it, "removeTalkMember failed.")
        }
        return false
    }

    suspend fun addTalkMember(
        companyKey: String,
        authUID: String,
        talkRoomID: String,
        talkRoomMemberList: List<TalkRoomMemberCoreIf>
    ): Boolean {
        runCatching {
            // Validation runs before any network call. An empty list, or any member whose role is
            // UNDEFINED, returns false without invoking the function.
            require(talkRoomMemberList.isNotEmpty()) { "talkRoomMemberList is empty." }
            talkRoomMemberList.forEach {
                require(it.talkRoomMemberRole != TalkRoomMemberRole.UNDEFINED) { "UNDEFINED role exist." }
            }
        }.onFailure {
            Timber.d(it, "addTalkMember failed. invalid arguments: companyKey=$companyKey,$authUID,$talkRoomID,$talkRoomMemberList")
            return false
        }

        runCatching {
            val addTalkMembersRef = functions.getHttpsCallable("addTalkRoomMembers")
            // Create the arguments to the callable function.
            val data = mapOf(
                "companyKey" to companyKey,
                "talkRoomID" to talkRoomID,
                "values" to talkRoomMemberList.map {
                    mapOf(
                        "documentID" to it.userID,
                        "role" to it.talkRoomMemberRole.value,
                        "notificationable" to it.notificationable
                    )
                },
                "operator" to authUID
            )

            addTalkMembersRef.call(data).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Timber.d("addTalkMember success: ${task.result?.data}")
                } else {
                    Timber.d(task.exception, "API call failed.")
                }
            }.await()
            // Non-local return from the inline runCatching lambda, reached only when await
            // completes without throwing.
            return true
        }.onFailure {
            Timber.d(it, "removeTalkMember failed.")
        }
        return false
    }


    /**
     * Returns null both when the member document does not exist and when the read fails. Otherwise
     * it compares the role parsed by toTalkRoomMember against OWNER, unlike getUserIDToIsOwner,
     * which compares the raw string.
     */
    suspend fun isOwner(companyKey: String, talkRoomID: String, userID: String): Boolean? {
        return runCatching {
            getTalkRoomMembersRef(companyKey, talkRoomID).document(userID).get().await()
        }.mapCatching { result ->
            if (!result.exists()) return null
            toTalkRoomMember(result).talkRoomMemberRole == TalkRoomMemberRole.OWNER
        }.getOrNull()
    }

}
