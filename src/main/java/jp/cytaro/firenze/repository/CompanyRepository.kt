/*
 * Reads company documents from the Firestore "companies" collection by company key. get suspends
 * for a single fetch. The other methods turn the document into a Flow with toFlow, map each
 * snapshot to a value and expose the result as LiveData collected on the IO dispatcher. The
 * Firestore instance is created lazily on first use.
 */
package jp.cytaro.firenze.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.firebase.firestore.FirebaseFirestore
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.Company
import jp.cytaro.firenze.entities.toCompany
import jp.cytaro.firenze.ext.toFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await

class CompanyRepository {
    private val db by lazy { FirebaseFirestore.getInstance() }

    // Returns null when the fetch or the conversion fails.
    suspend fun get(companyKey: String) :Company? {
        return try {
            // await suspends until the Firestore task finishes and throws if the task fails; the
            // catch below turns that into null.
            val snapshot = db.collection("companies").document(companyKey).get().await()
            return snapshot.toCompany()
        } catch (e: Throwable) {
            null
        }
    }

    fun getCompany(authInfo: AuthInfo): LiveData<Company> {
        val doc = db.collection("companies").document(authInfo.companyKey)
        return doc.toFlow { it.toCompany() }.asLiveData(Dispatchers.IO)
    }

    fun getServices(auth: AuthInfo): LiveData<List<String>> {
        val doc = this.db.document("companies/${auth.companyKey}")
        return doc.toFlow {
            // A missing or non-list "services" field gives an empty list. The cast does not check
            // the element types.
            it["services"] as? List<String> ?: listOf()
        }.asLiveData(Dispatchers.IO)
    }

    fun getTermOfService(auth: AuthInfo): LiveData<String?> {
        val doc = this.db.document("companies/${auth.companyKey}")
        return doc.toFlow {
            // A missing or non-string "termOfService" field gives null.
            it["termOfService"] as? String
        }.asLiveData(Dispatchers.IO)
    }
}
