/*
 * Supplies the data behind an employee ID card screen by pulling from auth, company, user,
 * access-control, config, photo and shop repositories. Most LiveData getters switchMap over the
 * auth-info LiveData, so each sign-in change swaps in a new source. Suspend methods read the auth
 * info once and act on it. The shop list comes from a memo built at construction, which alone uses
 * the shop, role and member repositories.
 */
package jp.cytaro.firenze.employeeidcard

import android.graphics.Color
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.UploadTask

import jp.cytaro.firenze.common.getQRCodeAssetFlow
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.EmployeePhoto
import jp.cytaro.firenze.entities.EmployeePhotoStatusType
import jp.cytaro.firenze.entities.IDCardParams
import jp.cytaro.firenze.entities.QRCodeAsset
import jp.cytaro.firenze.entities.User
import jp.cytaro.firenze.entities.toIDCardParams
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.my_page.MyPageShopListMemo
import jp.cytaro.firenze.repository.AccessControl
import jp.cytaro.firenze.repository.AccessControlRepositoryContract
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.repository.EmployeePhotoRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.Result
import jp.cytaro.firenze.repository.RoleRepository
import jp.cytaro.firenze.repository.ShopRepository
import jp.cytaro.firenze.repository.UserRepositoryContract

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class EmployeeIDCardUseCase(
    private val authRepository: AuthRepository,
    private val companyRepository: CompanyRepository,
    private val userRepository: UserRepositoryContract,
    shopRepository: ShopRepository,
    roleRepository: RoleRepository,
    memberRepository: MemberRepositoryContract,
    private val accessControlRepository: AccessControlRepositoryContract,
    private val configRepository: ConfigRepositoryContract,
    private val employeePhotoRepository: EmployeePhotoRepository
) {
    /**
     * Shop, role and member repositories are passed only here and never stored as fields.
     */
    private val myPageShopListMemo = MyPageShopListMemo(
        authRepository = authRepository,
        memberRepository = memberRepository,
        shopRepository = shopRepository,
        roleRepository = roleRepository
    )

    /**
     * Without auth info, no repository query is made and a photo with a null path and NONE status
     * is returned.
     */
    suspend fun getIDPhoto(): EmployeePhoto {
        return authRepository.getAuthInfo()?.let { authInfo ->
            employeePhotoRepository.getEmployeePhoto(authInfo)
        } ?: EmployeePhoto(
            imagePath = null,
            status = EmployeePhotoStatusType.NONE
        )
    }
    /**
     * Maps each Result to a nullable asset: Loading emits null, Error rethrows its exception into
     * the collector, and any other Result kind throws IllegalStateException.
     */
    fun getQRCodeAssetFlow(forceGet: Boolean): Flow<QRCodeAsset?> {
        // With five arguments this call resolves to the imported top-level function, not to this
        // one-argument member.
        val flow = getQRCodeAssetFlow(
            forceGet,
            authRepository,
            companyRepository,
            configRepository,
            accessControlRepository,
        )
        return flow.map { result ->
            when (result) {
                is Result.Loading -> null
                is Result.Success -> result.value
                is Result.Error -> throw result.exception
                else -> throw IllegalStateException()
            }
        }
    }

    fun getIDCardParams(): LiveData<IDCardParams> {
        // When signed out this yields an empty MutableLiveData, so observers get no card params.
        return authRepository.getAuthInfoLiveData().switchMap { authInfo: AuthInfo? ->
            authInfo ?: return@switchMap MutableLiveData()
            val accessControlFlow = accessControlRepository.getAccessControl(authInfo.companyKey).asFlow()
            val userFlow = userRepository.getByUserIDAsLiveData(authInfo).asFlow()
            // combine emits only after both access control and the user have emitted once, then
            // again whenever either changes; the mapping runs on the IO dispatcher.
            accessControlFlow.combine(userFlow
            ) { accessControl: AccessControl, user: User? ->
                // Without a user, fall back to a plain black/white card
                if (user != null ) toIDCardParams(accessControl, user.isRegistered)
                else IDCardParams(
                    Color.parseColor("#000000"),
                    Color.parseColor("#000000"),
                    Color.parseColor("#FFFFFF"),
                    "",
                )
            }.asLiveData(Dispatchers.IO)
        }
    }
    fun getMyPageShopListLiveData(): LiveData<List<MyPageShop>> {
        return myPageShopListMemo.getMyPageShopListLiveData()
    }
    /**
     * The shop stored here is what getActiveShop later reads back through the config repository.
     */
    suspend fun updateActiveShop(myPageShop: MyPageShop){
        configRepository.upsertActiveShop(myPageShop)
    }
    fun getActiveShop(): LiveData<MyPageShop?> {
        // Unlike getMyUser and getPolicy, signing out emits an explicit null rather than no value.
        return authRepository.getAuthInfoLiveData().switchMap { authInfo: AuthInfo? ->
            authInfo?.let { configRepository.getActiveShopLiveData(it) } ?: MutableLiveData(null)
        }
    }

    fun getMyUser(): LiveData<User?> {
        // A signed-out state swaps in a LiveData with no value, so observers receive nothing new.
        return authRepository.getAuthInfoLiveData().switchMap { authInfo: AuthInfo? ->
            authInfo ?: return@switchMap MutableLiveData()
            userRepository.getByUserIDAsLiveData(authInfo)
        }
    }

    /**
     * Without auth info this returns without uploading and neither listener is called; upload
     * outcomes arrive only through the listeners.
     */
    suspend fun applyPhoto(uri: Uri, onSuccess: OnSuccessListener<in UploadTask.TaskSnapshot>, onFailure: OnFailureListener) {
        authRepository.getAuthInfo()?.let { authInfo ->
            employeePhotoRepository.setEmployeePhoto(
                authInfo,
                uri,
                onSuccess,
                onFailure
            )
        }
    }

    fun getPolicy(): LiveData<String?> {
        // The terms of service are looked up from the current auth info; signing out leaves
        // observers with no new value.
        return authRepository.getAuthInfoLiveData().switchMap { authInfo: AuthInfo? ->
            authInfo?.let { companyRepository.getTermOfService(it) } ?: MutableLiveData()
        }
    }
}
