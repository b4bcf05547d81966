package jp.cytaro.firenze.shift.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap

import javax.inject.Inject

import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract

class GetActiveShopUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val configRepository: ConfigRepositoryContract
) {
    fun getActiveShop(): LiveData<MyPageShop?> {
        return authRepository.getAuthInfoLiveData()
            .switchMap { authInfo: AuthInfo? ->
                // Each new auth info replaces the previous shop source, so only the active shop
                // for the current auth is observed. Signed out, the auth info is null and so is the active shop.
                authInfo?.let { configRepository.getActiveShopLiveData(it) } ?: MutableLiveData(null)
            }
            .distinctUntilChanged()
    }
}
