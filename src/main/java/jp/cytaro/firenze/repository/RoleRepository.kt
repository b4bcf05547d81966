/*
 * Reads a company's roles from the Firestore collection companies/{companyKey}/roles, either once
 * through suspend calls or as a stream of the whole collection. The one-shot reads catch any
 * Throwable and return null instead of throwing. They log only when a Timber tree is planted.
 */
package jp.cytaro.firenze.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.google.firebase.firestore.FirebaseFirestore

import jp.cytaro.firenze.entities.Role
import jp.cytaro.firenze.entities.toRole
import jp.cytaro.firenze.ext.toFlow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.tasks.await

import timber.log.Timber

class RoleRepository {

    private val db by lazy { FirebaseFirestore.getInstance() }

    private fun getRef(firestore: FirebaseFirestore, companyKey: String) = firestore
        .collection("companies").document(companyKey).collection("roles")

    /**
     * Returns the role only when its enabled flag is exactly true. A false or null flag, or a
     * failed read, gives null.
     */
    suspend fun get(companyKey: String, roleID: String): Role? {
        return try {
            val role = getRef(db, companyKey).document(roleID).get().await().toRole()
            if (role.enabled == true) {
                role
            } else {
                if (Timber.treeCount() > 0)
                    Timber.e(null as Throwable?, "role=null or role.enabled=null: role=$role")
                null
            }
        } catch (e: Throwable) {
            if (Timber.treeCount() > 0)
                Timber.d(e, "get failed. companyKey=$companyKey, roleID=$roleID")
            return null
        }
    }

    /**
     * Each snapshot of the collection is mapped to a role list. The LiveData collects the flow
     * with the IO dispatcher added to GlobalScope's context.
     */
    fun getAllLiveData(companyKey: String): LiveData<List<Role>> = getRef(db, companyKey).toFlow {
        it.documents.map { it.toRole() }
    }.asLiveData(
        GlobalScope.coroutineContext.plus(Dispatchers.IO)
    )

    fun getAllFlow(companyKey: String): Flow<List<Role>> = getRef(db, companyKey).toFlow {
        it.documents.map { it.toRole() }
    }

    /**
     * Unlike get, this keeps disabled roles. A failed read gives null rather than an empty list.
     */
    suspend fun getAll(companyKey: String): List<Role>? {
        return try {
            getRef(db, companyKey).get().await().let { querySnapshot ->
                querySnapshot.documents.mapNotNull { it.toRole() }.toList()
            }
        } catch (e: Throwable) {
            if (Timber.treeCount() > 0)
                Timber.d(e, "getAll failed. companyKey=$companyKey")
            null
        }
    }
}
