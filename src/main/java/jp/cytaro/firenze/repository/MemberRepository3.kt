/*
 * Reads member documents from each company's members collection in Firestore, and fetches
 * user-member listings through a callable cloud function. A single member can be read as LiveData,
 * as a Flow of ShopMember, or once through a suspend call with a 1500 timeout argument. Queries by
 * user or shop match enabled members only. Snapshots of a user's members pass through toMembers,
 * which fills an in-memory cache only with server-sourced results; getByUserID can read that cache
 * before querying. A failed function call gives an empty list rather than an exception.
 */
package jp.cytaro.firenze.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.FirebaseFunctions
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.Member
import jp.cytaro.firenze.entities.ShopMember
import jp.cytaro.firenze.entities.UserMembers
import jp.cytaro.firenze.entities.toMember
import jp.cytaro.firenze.ext.getDefault
import jp.cytaro.firenze.ext.getWithTimeout
import jp.cytaro.firenze.ext.toFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class MemberRepository3 : MemberRepositoryContract {
    private val db: FirebaseFirestore by lazy {
        FirebaseFirestore.getInstance()
    }
    private val function: FirebaseFunctions by lazy {
        FirebaseFunctions.getInstance("asia-northeast1")
    }
    /**
     * Written only by toMembers and read only by the FRESH_CACHE_THEN_SERVER branch of
     * getByUserID.
     */
    private val getByUserIDCacheData = FirestoreMemoryCache<List<Member>>()

    /**
     * Both equality filters must match, so a disabled member is left out even when its userID
     * matches.
     */
    private fun getByUserIDQuery(companyKey: String, userID: String): Query {
        return getMembersCollection(companyKey).whereEqualTo("userID", userID).whereEqualTo("enabled", true)
    }

    private fun getByShopIDQuery(companyKey: String, shopID: String): Query {
        return getMembersCollection(companyKey).whereEqualTo("shopID", shopID).whereEqualTo("enabled", true)
    }

    // ================================================================================================================
    // getter methods
    // ================================================================================================================

    private fun getMembersCollection(companyKey: String): CollectionReference =
        db.collection("companies/${companyKey}/members")

    override fun getByMemberIDLiveData(companyKey: String, memberID: String): LiveData<Member?> {
        return getMembersCollection(companyKey).document(memberID).toFlow { it.toMember() }.asLiveData()
    }

    /**
     * Whenever toMember yields null for a snapshot, the flow emits ShopMember.None instead of
     * null, so collectors always receive a ShopMember.
     */
    override fun getByMemberIdFlow(companyKey: String, memberID: String): Flow<ShopMember> {
        return getMembersCollection(companyKey).document(memberID).toFlow {
            when (val member = it.toMember()) {
                null -> ShopMember.None
                else -> ShopMember.Exist(member)
            }
        }
    }

    /**
     * The last lambda supplies null as the fallback result in place of a mapped Member.
     */
    override suspend fun getByMemberID(companyKey: String, memberID: String): Member? {
        return getMembersCollection(companyKey).document(memberID).getWithTimeout(1500L, { it.toMember() }, { null })
    }

    override suspend fun getByUserID(companyKey: String, userID: String, mode: GetMode): List<Member>? {
        val query = getByUserIDQuery(companyKey, userID)
        return when (mode) {
            // A cache hit returns at once without querying; on a miss the query result goes
            // through toMembers, which refreshes the cache when the data came from the server.
            GetMode.FRESH_CACHE_THEN_SERVER -> {
                getByUserIDCacheData.get(generateKey(companyKey, userID))
                    ?: query.getDefault({ toMembers(companyKey, userID, it) }, { null })
            }

            // This mode never reads the cache, but its results still pass through toMembers, so a
            // server answer updates the entry the other mode reads.
            GetMode.SERVER_WITH_TIMEOUT -> query.getWithTimeout(1500L, { toMembers(companyKey, userID, it) }, { null })
        }
    }

    private fun toMembers(companyKey: String, userID: String, querySnapshot: QuerySnapshot): List<Member> {
        val members = querySnapshot.documents.mapNotNull { it.toMember() }

        // Only results fetched from the server are kept in the memory cache
        if (querySnapshot.metadata.isFromCache.not()) {
            val key = generateKey(companyKey, userID)
            getByUserIDCacheData.cache(key, members)
        }

        return members
    }

    /**
     * For company "c1" and user "u9" the key is "c1_u9".
     */
    private fun generateKey(companyKey: String, userID: String): String {
        return "${companyKey}_${userID}"
    }

    override fun getByUserIDLiveData(authInfo: AuthInfo): LiveData<List<Member>> {
        val query = getByUserIDQuery(authInfo.companyKey, authInfo.authUID)

        // The auth UID serves as the userID, so each server-sourced snapshot here refreshes the
        // same cache entry that getByUserID reads; the flow is collected with Dispatchers.IO.
        return query.toFlow { toMembers(authInfo.companyKey, authInfo.authUID, it) }.asLiveData(context = GlobalScope.coroutineContext + Dispatchers.IO)
    }

    override fun getByShopIDLiveData(authInfo: AuthInfo, shopID: String): LiveData<List<Member>> {
        val query = getByShopIDQuery(authInfo.companyKey, shopID)

        // Unlike the user query, shop results bypass toMembers and never touch the cache.
        return query.toFlow { querySnapshot: QuerySnapshot ->
            querySnapshot.documents.mapNotNull { it.toMember() }
        }.asLiveData(context = GlobalScope.coroutineContext + Dispatchers.IO)
    }

    override suspend fun getUserMembers(companyKey: String, shopID: String?): List<UserMembers> {
        // shopID is sent as given, even when null, while memberID and keywords are always sent as
        // null.
        val arguments = mapOf(
            "companyKey" to companyKey,
            "value" to mapOf(
                "shopID" to shopID,
                "memberID" to null,
                "keywords" to null,
            )
        )

        return try {
            val result = function.getHttpsCallable("getMemberUser").call(arguments).await()
            // These casts expect a map holding a "contents" list of maps; a response of any other
            // shape throws here and ends in the catch below.
            val data = result.data as Map<String, Any?>
            (data["contents"] as List<Any?>).map { UserMembers(it as Map<String, Any>) }
        } catch (e: Throwable) {
            // Logging happens only when at least one Timber tree is planted.
            if (Timber.treeCount() > 0) {
                Timber.d(e, "getMembers failed: arguments=$arguments")
            }
            emptyList()
        }
    }
}
