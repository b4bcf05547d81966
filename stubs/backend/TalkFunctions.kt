// Stand-in for the app's talk Cloud Functions (createTalkRoom, addTalkRoomMembers, removeTalkRoomMembers,
// updateTalkRoom, reportTalkRoomLogoUpdate, searchTalkRoom, searchTalkMessage, and the one-to-one room
// functions createOneToOneTalkRoom, updateOneToOneTalkRoomNotificationable/Visible/Unread,
// assignOneToOneTalkMessageFileParentPath, createOneToOneTalkMessage, deleteOneToOneTalkMessage), which
// no registry serves and no server here runs. They work on the Firestore stand-in, on the documents the
// app's talk repositories read:
//   companies/{c}/services/talk/talkRooms/{room}                      the room (name, shopID, memberCount, permissions)
//   companies/{c}/services/talk/talkRooms/{room}/talkRoomMembers/{uid} a member (name, role, notificationable)
//   companies/{c}/services/talk/talkRooms/{room}/talkMessages/{msg}    a message
//   companies/{c}/users/{uid}/userTalkRooms/{room}                     the room as that user's list shows it
//   companies/{c}/services/talk/oneToOneTalkRooms/{room}              a one-to-one room (its two members)
//   companies/{c}/services/talk/oneToOneTalkRooms/{room}/talkMessages/{msg}  a one-to-one message
//   companies/{c}/users/{uid}/oneToOneUserTalkRooms/{room}            the one-to-one room as that user's list shows it
//                                                                     (the partner's name, talkRoomMemberAsset, visible,
//                                                                     blocked, hasUnreadMessage)
// Search answers in the shape of the search index the app reads (hits with source and highlightResult);
// timestamps travel as {"_seconds", "_nanoseconds"}, as the functions' JSON carries them.
package backend

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctionsException
import java.util.UUID

private val store get() = FirebaseFirestore.getInstance()

private fun fail(message: String, code: FirebaseFunctionsException.Code): Nothing =
    throw FirebaseFunctionsException(message, code, null)

private fun talkArgs(data: Any?): Map<*, *> = data as? Map<*, *> ?: fail("no data", FirebaseFunctionsException.Code.INVALID_ARGUMENT)

/**
 * As in Backend, the caller is the FirebaseAuth currentUser of this process, not the identity
 * taken from the call's ID token, as it is for deployed callable functions.
 */
private fun talkCaller(): String = FirebaseAuth.getInstance().currentUser?.uid
    ?: fail("not signed in", FirebaseFunctionsException.Code.UNAUTHENTICATED)

private fun roomPath(companyKey: String, roomID: String) = "companies/$companyKey/services/talk/talkRooms/$roomID"

private fun userRoomPath(companyKey: String, uid: String, roomID: String) = "companies/$companyKey/users/$uid/userTalkRooms/$roomID"

private fun doc(path: String): DocumentSnapshot = store.document(path).get().result

private fun docs(path: String): List<DocumentSnapshot> = store.collection(path).get().result.documents

/** The name a member is shown under: the user's display name, else last and first name. */
private fun userName(companyKey: String, uid: String): String {
    val user = doc("companies/$companyKey/users/$uid")
    return user.getString("displayName") ?: listOfNotNull(user.getString("lastName"), user.getString("firstName")).joinToString(" ")
}

private fun requireOwner(companyKey: String, roomID: String, uid: String) {
    if (doc("${roomPath(companyKey, roomID)}/talkRoomMembers/$uid").getString("role") != "owner") {
        fail("not an owner of the room", FirebaseFunctionsException.Code.PERMISSION_DENIED)
    }
}

/** Adds members (uid to role) to a room: their member documents and their user-room documents. */
private fun addMembers(companyKey: String, roomID: String, roles: Map<String, Pair<String, Boolean>>) {
    val now = Timestamp.now()
    val room = doc(roomPath(companyKey, roomID)).data ?: fail("no such room", FirebaseFunctionsException.Code.NOT_FOUND)
    roles.forEach { (uid, role) ->
        store.document("${roomPath(companyKey, roomID)}/talkRoomMembers/$uid").set(mapOf(
            "name" to userName(companyKey, uid), "role" to role.first, "notificationable" to role.second,
            "createdAt" to now, "updatedAt" to now,
        ))
        store.document(userRoomPath(companyKey, uid, roomID)).set(mapOf(
            "name" to room["name"], "shopID" to room["shopID"], "memberCount" to 0, "archived" to false,
            "latestMessageTime" to now, "unreadCount" to 0, "notificationable" to role.second,
            "permissions" to room["permissions"], "createdAt" to now, "updatedAt" to now,
        ))
    }
    updateRoom(companyKey, roomID, mapOf())
}

/** Writes [fields] (and the member count) to the room and to every member's user-room document. */
private fun updateRoom(companyKey: String, roomID: String, fields: Map<String, Any?>) {
    val members = docs("${roomPath(companyKey, roomID)}/talkRoomMembers")
    val changed = fields + mapOf("memberCount" to members.size, "updatedAt" to Timestamp.now())
    store.document(roomPath(companyKey, roomID)).set(changed, com.google.firebase.firestore.SetOptions.merge())
    members.forEach { store.document(userRoomPath(companyKey, it.id, roomID)).set(changed, com.google.firebase.firestore.SetOptions.merge()) }
}

/** Removes documents from the store; listeners then see them gone. */
private fun delete(vararg paths: String) {
    synchronized(store.lock) {
        paths.forEach { store.docs.remove(it) }
        store.commit(emptyList())
    }
}

private fun wire(value: Any?): Any? = when (value) {
    is Timestamp -> mapOf("_seconds" to value.seconds, "_nanoseconds" to value.nanoseconds)
    is Map<*, *> -> value.entries.associate { (k, v) -> k.toString() to wire(v) }
    is List<*> -> value.map { wire(it) }
    else -> value
}

/** A highlight of [query] in [text]: the text cut into TEXT and EM parts, as the search index marks hits. */
private fun highlight(text: String, query: String): Map<String, Any?> {
    val parts = mutableListOf<List<String>>()
    var at = 0
    while (true) {
        val hit = text.indexOf(query, at, ignoreCase = true)
        if (hit < 0) break
        if (hit > at) parts.add(listOf("TEXT", text.substring(at, hit)))
        parts.add(listOf("EM", text.substring(hit, hit + query.length)))
        at = hit + query.length
    }
    if (at < text.length) parts.add(listOf("TEXT", text.substring(at)))
    return mapOf("value" to text, "parsedValues" to parts, "matchedWords" to listOf(query))
}

/** One page of [hits] in the search index's answer shape. */
private fun page(hits: List<Map<String, Any?>>, query: Map<*, *>): Map<String, Any?> {
    val page = (query["page"] as? Number)?.toInt() ?: 0
    val perPage = (query["hitsPerPage"] as? Number)?.toInt() ?: 20
    return mapOf("contents" to listOf(mapOf(
        "page" to page, "hitsPerPage" to perPage, "totalHits" to hits.size,
        "totalPages" to (hits.size + perPage - 1) / perPage,
        "hits" to hits.drop(page * perPage).take(perPage),
    )))
}

private fun searchQuery(data: Any?): Triple<String, String, Map<*, *>> {
    val a = talkArgs(data)
    val value = a["value"] as Map<*, *>
    val query = (value["queries"] as List<*>).first() as Map<*, *>
    return Triple(a["companyKey"].toString(), value["userID"].toString(), query)
}

/** The rooms [uid] is in, as that user's list shows them. */
private fun userRooms(companyKey: String, uid: String) =
    docs("companies/$companyKey/users/$uid/userTalkRooms").filter { it.getBoolean("archived") != true }

private val ok = mapOf("contents" to listOf(mapOf("success" to true)))

private fun oneToOneRoomPath(companyKey: String, roomID: String) = "companies/$companyKey/services/talk/oneToOneTalkRooms/$roomID"

private fun oneToOneUserRoomPath(companyKey: String, uid: String, roomID: String) = "companies/$companyKey/users/$uid/oneToOneUserTalkRooms/$roomID"

/** The one-to-one room's two member IDs; fails for an unknown room or a caller outside it. */
private fun oneToOneMembers(companyKey: String, roomID: String, uid: String): List<String> {
    val members = (doc(oneToOneRoomPath(companyKey, roomID)).get("members") as? List<*>)?.map { it.toString() }
        ?: fail("no such room", FirebaseFunctionsException.Code.NOT_FOUND)
    if (uid !in members) fail("not a member of the room", FirebaseFunctionsException.Code.PERMISSION_DENIED)
    return members
}

/** Writes [fields] to [uid]'s own entry of a one-to-one room. */
private fun updateOneToOneUserRoom(companyKey: String, uid: String, roomID: String, fields: Map<String, Any?>) {
    oneToOneMembers(companyKey, roomID, uid)
    store.document(oneToOneUserRoomPath(companyKey, uid, roomID))
        .set(fields + mapOf("updatedAt" to Timestamp.now()), com.google.firebase.firestore.SetOptions.merge())
}

internal val talkCallables: Map<String, (Any?) -> Any?> = mapOf(
    // Creates a group room with its owners and members; answers the new room's document ID.
    "createTalkRoom" to { data ->
        val a = talkArgs(data)
        val companyKey = a["companyKey"].toString()
        val value = a["value"] as Map<*, *>
        val name = value["name"] as? String
        val members = (value["members"] as? List<*>).orEmpty().map { it.toString() }
        if (name.isNullOrBlank() || members.isEmpty()) fail("name and members are required", FirebaseFunctionsException.Code.INVALID_ARGUMENT)
        val owners = (value["owners"] as? List<*>).orEmpty().map { it.toString() }
        val roomID = UUID.randomUUID().toString().replace("-", "").take(20)
        val now = Timestamp.now()
        store.document(roomPath(companyKey, roomID)).set(mapOf(
            "name" to name, "shopID" to value["shopID"], "memberCount" to 0, "permissions" to value["permissions"],
            "owners" to owners, "createdAt" to now, "updatedAt" to now,
        ))
        addMembers(companyKey, roomID, (members - owners.toSet()).associateWith { "member" to true } + owners.associateWith { "owner" to true })
        mapOf("contents" to listOf(mapOf("documentID" to roomID)))
    },
    // Adds members to a room (an owner's request).
    "addTalkRoomMembers" to { data ->
        val a = talkArgs(data)
        val companyKey = a["companyKey"].toString()
        val roomID = a["talkRoomID"].toString()
        requireOwner(companyKey, roomID, talkCaller())
        @Suppress("UNCHECKED_CAST")
        val values = a["values"] as List<Map<String, Any?>>
        addMembers(companyKey, roomID, values.associate { it["documentID"].toString() to (it["role"].toString() to (it["notificationable"] != false)) })
        ok
    },
    // Removes members from a room (an owner's request): their member and user-room documents go.
    "removeTalkRoomMembers" to { data ->
        val a = talkArgs(data)
        val companyKey = a["companyKey"].toString()
        val roomID = a["talkRoomID"].toString()
        requireOwner(companyKey, roomID, talkCaller())
        val uids = (a["values"] as List<*>).map { (it as Map<*, *>)["documentID"].toString() }
        delete(*uids.flatMap { listOf("${roomPath(companyKey, roomID)}/talkRoomMembers/$it", userRoomPath(companyKey, it, roomID)) }.toTypedArray())
        updateRoom(companyKey, roomID, mapOf())
        ok
    },
    // Renames a room (an owner's request).
    "updateTalkRoom" to { data ->
        val a = talkArgs(data)
        val companyKey = a["companyKey"].toString()
        val value = a["value"] as Map<*, *>
        val roomID = value["documentID"].toString()
        requireOwner(companyKey, roomID, talkCaller())
        val name = value["name"] as? String
        if (name.isNullOrBlank()) fail("name is required", FirebaseFunctionsException.Code.INVALID_ARGUMENT)
        updateRoom(companyKey, roomID, mapOf("name" to name))
        ok
    },
    // Records that a new logo was stored for a room, so the members' lists read it again.
    "reportTalkRoomLogoUpdate" to { data ->
        val a = talkArgs(data)
        val companyKey = a["companyKey"].toString()
        val value = a["value"] as Map<*, *>
        val roomID = value["documentID"].toString()
        val logo = ((value["operation"] as Map<*, *>)["data"] as Map<*, *>)
        updateRoom(companyKey, roomID, mapOf("logoFileName" to logo["fileName"], "logoSize" to logo["size"]))
        ok
    },
    // The caller's rooms whose name holds the query text.
    "searchTalkRoom" to { data ->
        val (companyKey, uid, query) = searchQuery(data)
        val text = query["queryText"].toString()
        val hits = userRooms(companyKey, uid).filter { it.getString("name").orEmpty().contains(text, ignoreCase = true) }.map { room ->
            mapOf(
                "source" to wire(room.data!! + mapOf("talkRoomID" to room.id, "objectID" to room.id)),
                "highlightResult" to mapOf("name" to highlight(room.getString("name")!!, text)),
            )
        }
        page(hits, query)
    },
    // The messages in the caller's rooms whose text holds the query text, newest first.
    "searchTalkMessage" to { data ->
        val (companyKey, uid, query) = searchQuery(data)
        val text = query["queryText"].toString()
        val hits = userRooms(companyKey, uid).flatMap { room ->
            docs("${roomPath(companyKey, room.id)}/talkMessages")
                .filter { it.getBoolean("enabled") != false && it.getString("messageType") == "text" && it.getString("content").orEmpty().contains(text, ignoreCase = true) }
                .map { room to it }
        }.sortedByDescending { (_, message) -> message.get("createdAt") as? Timestamp }.map { (room, message) ->
            val author = message.getString("postedBy")?.let { doc("companies/$companyKey/users/$it") }
            mapOf(
                "source" to wire(message.data!! + mapOf(
                    "talkRoom" to room.data!! + mapOf("talkRoomID" to room.id),
                    "talkMessageID" to message.id, "objectID" to "${room.id}-${message.id}",
                    "talkRoomMemberUser" to author?.data?.let { it + mapOf("userID" to author.id) },
                )),
                "highlightResult" to mapOf("content" to highlight(message.getString("content")!!, text)),
            )
        }
        page(hits, query)
    },
    // Opens a one-to-one room between the requesting and the target user; an existing room of the two
    // is shown again instead of a second one being made.
    "createOneToOneTalkRoom" to { data ->
        val a = talkArgs(data)
        val companyKey = a["companyKey"].toString()
        val value = (a["values"] as List<*>).single() as Map<*, *>
        val pair = listOf(value["requestUserID"].toString(), value["targetUserID"].toString())
        if (pair[0] != talkCaller()) fail("not the caller's request", FirebaseFunctionsException.Code.PERMISSION_DENIED)
        if (pair[0] == pair[1] || !doc("companies/$companyKey/users/${pair[1]}").exists()) {
            fail("no such partner", FirebaseFunctionsException.Code.INVALID_ARGUMENT)
        }
        val now = Timestamp.now()
        val existing = docs("companies/$companyKey/services/talk/oneToOneTalkRooms")
            .firstOrNull { (it.get("members") as? List<*>)?.toSet() == pair.toSet() }
        val roomID = existing?.id ?: UUID.randomUUID().toString().replace("-", "").take(20)
        if (existing == null) {
            store.document(oneToOneRoomPath(companyKey, roomID)).set(mapOf("members" to pair, "createdAt" to now, "updatedAt" to now))
            val asset = pair.associateWith { uid ->
                val user = doc("companies/$companyKey/users/$uid")
                mapOf("name" to userName(companyKey, uid), "thumbnailURL" to user.getString("thumbnailURL"))
            }
            pair.forEach { uid ->
                store.document(oneToOneUserRoomPath(companyKey, uid, roomID)).set(mapOf(
                    "name" to userName(companyKey, pair.single { it != uid }), "memberCount" to 2, "talkRoomMemberAsset" to asset,
                    "blocked" to false, "visible" to (uid == pair[0]), "notificationable" to true, "hasUnreadMessage" to false,
                    "unreadCount" to 0, "latestMessageTime" to now, "createdAt" to now, "updatedAt" to now,
                ))
            }
        } else {
            updateOneToOneUserRoom(companyKey, pair[0], roomID, mapOf("visible" to true))
        }
        ok
    },
    // Turns the caller's notifications of a one-to-one room on or off.
    "updateOneToOneTalkRoomNotificationable" to { data ->
        val a = talkArgs(data)
        val value = a["values"] as Map<*, *>
        updateOneToOneUserRoom(a["companyKey"].toString(), talkCaller(), value["oneToOneTalkRoomID"].toString(),
            mapOf("notificationable" to value["notificationable"]))
        ok
    },
    // Shows or hides a one-to-one room in the caller's list.
    "updateOneToOneTalkRoomVisible" to { data ->
        val a = talkArgs(data)
        val value = a["values"] as Map<*, *>
        updateOneToOneUserRoom(a["companyKey"].toString(), talkCaller(), value["oneToOneTalkRoomID"].toString(),
            mapOf("visible" to value["visible"]))
        ok
    },
    // Marks a one-to-one room read for the caller, up to the given message.
    "updateOneToOneTalkRoomUnread" to { data ->
        val a = talkArgs(data)
        val companyKey = a["companyKey"].toString()
        val value = a["values"] as Map<*, *>
        val roomID = value["oneToOneTalkRoomID"].toString()
        val message = doc("${oneToOneRoomPath(companyKey, roomID)}/talkMessages/${value["talkMessageID"]}")
        updateOneToOneUserRoom(companyKey, talkCaller(), roomID, mapOf(
            "hasUnreadMessage" to false, "unreadCount" to 0, "lastReadMessageTime" to (message.get("createdAt") ?: Timestamp.now()),
        ))
        ok
    },
    // Reserves a message ID in a one-to-one room and answers the Storage folder its file goes to.
    "assignOneToOneTalkMessageFileParentPath" to { data ->
        val a = talkArgs(data)
        val companyKey = a["companyKey"].toString()
        val roomID = (a["value"] as Map<*, *>)["oneToOneTalkRoomID"].toString()
        oneToOneMembers(companyKey, roomID, talkCaller())
        val messageID = UUID.randomUUID().toString().replace("-", "").take(20)
        mapOf("content" to mapOf("talkMessageID" to messageID, "uploadPath" to "${oneToOneRoomPath(companyKey, roomID)}/talkMessages/$messageID"))
    },
    // Posts a message to a one-to-one room (under a reserved ID for files); the partner gets it unread,
    // and the room shows again in both lists.
    "createOneToOneTalkMessage" to { data ->
        val a = talkArgs(data)
        val companyKey = a["companyKey"].toString()
        val value = a["value"] as Map<*, *>
        val roomID = value["oneToOneTalkRoomID"].toString()
        val uid = talkCaller()
        if (value["postedBy"] != uid) fail("not the caller's message", FirebaseFunctionsException.Code.PERMISSION_DENIED)
        val members = oneToOneMembers(companyKey, roomID, uid)
        val content = value["messageValue"] as? String
        if (content.isNullOrEmpty()) fail("no message", FirebaseFunctionsException.Code.INVALID_ARGUMENT)
        val messageID = value["talkMessageID"]?.toString() ?: UUID.randomUUID().toString().replace("-", "").take(20)
        val type = value["messageType"].toString()
        val now = Timestamp.now()
        store.document("${oneToOneRoomPath(companyKey, roomID)}/talkMessages/$messageID").set(mapOf(
            "type" to type, "messageType" to type, "content" to content, "detail" to null, "postedBy" to uid,
            "createdAt" to now, "updatedAt" to now, "enabled" to true,
        ))
        val latest = mapOf("content" to content, "messageType" to type, "postedBy" to uid, "type" to type)
        members.forEach { member ->
            val unread = member != uid
            val count = (doc(oneToOneUserRoomPath(companyKey, member, roomID)).getLong("unreadCount") ?: 0) + if (unread) 1 else 0
            updateOneToOneUserRoom(companyKey, member, roomID, mapOf(
                "latestMessage" to latest, "latestMessageTime" to now, "visible" to true,
                "hasUnreadMessage" to (unread || count > 0), "unreadCount" to count,
            ))
        }
        mapOf("contents" to listOf(mapOf("documentID" to messageID)))
    },
    // Withdraws the caller's own message in a one-to-one room, leaving the removal notice in its place.
    "deleteOneToOneTalkMessage" to { data ->
        val a = talkArgs(data)
        val companyKey = a["companyKey"].toString()
        val value = a["value"] as Map<*, *>
        val roomID = value["oneToOneTalkRoomID"].toString()
        oneToOneMembers(companyKey, roomID, talkCaller())
        val path = "${oneToOneRoomPath(companyKey, roomID)}/talkMessages/${value["talkMessageID"]}"
        if (doc(path).getString("postedBy") != talkCaller()) fail("not the poster", FirebaseFunctionsException.Code.PERMISSION_DENIED)
        store.document(path).set(mapOf(
            "type" to "text", "content" to "（このメッセージはユーザーまたは管理者によって削除されました）", "detail" to null,
            "postedBy" to "system", "enabled" to false, "updatedAt" to Timestamp.now(),
        ), com.google.firebase.firestore.SetOptions.merge())
        ok
    },
)
