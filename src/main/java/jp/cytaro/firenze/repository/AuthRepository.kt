package jp.cytaro.firenze.repository

import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.messaging.FirebaseMessaging
import jp.cytaro.firenze.entities.AuthInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

/**
 * ログイン情報
 */
class AuthRepository {
    val auth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }
    val db: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }
    /**
     * Cloud Functions are called in the asia-northeast1 region, so functions deployed elsewhere
     * will not be reached.
     */
    val functions: FirebaseFunctions by lazy { FirebaseFunctions.getInstance("asia-northeast1") }
    val messaging: FirebaseMessaging by lazy { FirebaseMessaging.getInstance() }

    val authInfoLiveData = MutableLiveData<AuthInfo>()
    val authInfoSharedFlow = MutableSharedFlow<AuthInfo>()

    /**
     * 新しいログイン情報をLiveDataとSharedFlowの両方に流す
     */
    suspend fun getAuthInfo(newAuthInfo: AuthInfo?) = withContext(Dispatchers.IO) {
        newAuthInfo?.let {
            authInfoLiveData.postValue(it)
            // The shared flow has no buffer, so tryEmit drops the value when no collector is
            // suspended waiting; LiveData still keeps the latest value.
            authInfoSharedFlow.tryEmit(it)
        }
    }
}
