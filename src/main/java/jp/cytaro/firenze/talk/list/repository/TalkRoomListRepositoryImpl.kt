/*
 * Reads a user's unarchived talk rooms from Firestore with the newest message first, either once
 * or as a callbackFlow backed by a snapshot listener. Each room's logoURL is filled from an
 * in-memory map of Firebase Storage download URIs keyed by room id. getLogoUrl fills that map, and
 * the two clear methods empty it.
 */
package jp.cytaro.firenze.talk.list.repository

import android.net.Uri

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.storage.FirebaseStorage

import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.UserTalkRoom
import jp.cytaro.firenze.entities.toUserTalkRoom

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

class TalkRoomListRepositoryImpl : TalkRoomListRepository {
    /**
     * Maps a room id to its logo download Uri. Only getLogoUrl adds entries, and only the two
     * clear methods remove them.
     */
    private val memoryCache = HashMap<String, Uri>()
    
    override suspend fun getUserTalkRoomListFlow(authInfo: AuthInfo): Flow<List<UserTalkRoom>> =
        callbackFlow {
            val snapshotListener: ListenerRegistration = getTalkRoomQuery(authInfo).addSnapshotListener { snapshot, _ ->
                (if (snapshot != null && snapshot.documents != null)
                    snapshot.documents.mapNotNull {
                        // A room whose logo has not been fetched yet gets the text "null", because
                        // Kotlin's toString on a null Uri? returns that string.
                        it.toUserTalkRoom(null).run { copy(logoURL = memoryCache[id].toString()) }
                    }
                else
                    emptyList())
                    .let { trySend(it) }
            }
            // This keeps the flow open until the collector cancels, then detaches the Firestore
            // listener.
            awaitClose { snapshotListener.remove() }
        }
    
    override suspend fun getUserTalkRoomList(authInfo: AuthInfo): List<UserTalkRoom> =
        getTalkRoomQuery(authInfo).get().await()
            .map {
                it.toUserTalkRoom(null).run { copy(logoURL = memoryCache[id].toString()) }
            }
    
    override suspend fun clearCacheImageIfNeeded(authInfo: AuthInfo) {
        // A one-shot get reports every returned document as a change, so the cache is cleared
        // whenever at least one room exists. For example, 3 rooms give 3 changes and the cache is
        // cleared, while 0 rooms keep it.
        if (getTalkRoomQuery(authInfo).get().await().documentChanges.isNotEmpty())
            memoryCache.clear()
    }
    
    override suspend fun getLogoUrl(authInfo: AuthInfo, talkRoomID: String): Uri =
        if (memoryCache[talkRoomID] != null)
            memoryCache[talkRoomID]!!
        else
            FirebaseStorage.getInstance().reference
                .child("companies/${authInfo.companyKey}/talkRooms/$talkRoomID/logo.jpg")
                .downloadUrl.await()
                .also {
                    memoryCache[talkRoomID] = it
                }
    
    override fun clearCacheImage(talkRoomID: String) {
        memoryCache.remove(talkRoomID)
    }
    
    /**
     * Only rooms with archived == false are returned, ordered by latestMessageTime descending.
     */
    private fun getTalkRoomQuery(authInfo: AuthInfo): Query =
        FirebaseFirestore.getInstance()
            .collection("companies")
            .document(authInfo.companyKey)
            .collection("users")
            .document(authInfo.authUID)
            .collection("userTalkRooms")
            .whereEqualTo("archived", false)
            .orderBy("latestMessageTime", Query.Direction.DESCENDING)
    
}
