package jp.cytaro.firenze.talk.talk_room.repository

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class TalkRoomRepositoryImpl: TalkRoomRepository {

    private fun getTalkMessagesRef(companyKey: String, talkRoomID: String): CollectionReference {
        return FirebaseFirestore.getInstance()
            .collection("companies")
            .document(companyKey)
            .collection("services")
            .document("talk")
            .collection("talkRooms")
            .document(talkRoomID)
            .collection("talkMessages")
    }

    override suspend fun setReaction(
        companyKey: String,
        talkRoomID: String,
        talkMessageId: String,
        targetReaction: String,
        userId: String
    ) {
        val ref = getTalkMessagesRef(companyKey, talkRoomID).document(talkMessageId)
        val docSnap = ref.get().await()
        val maybeReactions = docSnap.get("reactions")
        // Only a map-shaped "reactions" field is kept; any other stored value falls to the branch
        // that replaces it.
        val reactions: MutableMap<String, Any>? = (maybeReactions as? Map<*, *>)?.toMutableMap() as? MutableMap<String, Any>
        if (reactions != null) {
            // A reaction with no list yet starts with just this user.
            val targetIds: List<String>? = (reactions[targetReaction] as List<String>?)
            if (targetIds == null) {
                reactions[targetReaction] = listOf(userId)
            } else {
                // Toggle: add the user if absent, remove if already present
                if (!targetIds.contains(userId)) {
                    val newIds = targetIds.toMutableList()
                    newIds.add(userId)
                    reactions[targetReaction] = newIds.toList()
                } else {
                    val newIds = targetIds.toMutableList()
                    // Removing the last user leaves an empty list under the reaction key rather
                    // than deleting the key.
                    newIds.remove(userId)
                    reactions[targetReaction] = newIds.toList()
                }
            }
            // Only this user's id under the reaction is added or removed, so changes made by others
            // between the read and this update are kept.
            val updateTask = ref.update(
                FieldPath.of("reactions", targetReaction),
                if (targetIds?.contains(userId) == true) FieldValue.arrayRemove(userId) else FieldValue.arrayUnion(userId)
            )
            // The result is not awaited: the call returns before the write finishes, and failures
            // are only logged.
            updateTask
                .addOnSuccessListener {
                    if (Timber.treeCount() > 0) Timber.d("reactions:update:success")
                }
                .addOnFailureListener {
                    if (Timber.treeCount() > 0) Timber.d("reactions:update:failure $it ")
                }
        } else {
            // update fails when the message document does not exist; it never creates one. Only
            // this user's id is written, so a first reaction added by another user meanwhile is kept.
            val updateTask = ref.update(FieldPath.of("reactions", targetReaction), FieldValue.arrayUnion(userId))
            updateTask
                .addOnSuccessListener {
                    if (Timber.treeCount() > 0) Timber.d("reactions:set:success")
                }
                .addOnFailureListener {
                    if (Timber.treeCount() > 0) Timber.d("reactions:set:failure $it ")
                }
        }
    }
}
