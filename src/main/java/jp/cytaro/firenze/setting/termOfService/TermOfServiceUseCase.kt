package jp.cytaro.firenze.setting.termOfService

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository

class TermOfServiceUseCase(
    private val authRepository: AuthRepository,
    private val companyRepository: CompanyRepository
) {

    fun getTermOfService(): LiveData<String?> {
        // Terms are fetched again whenever auth info changes, and earlier sources are dropped.
        // Signed out, the auth info is null and the terms source is dropped.
        return authRepository.getAuthInfoLiveData().switchMap { authInfo: AuthInfo? ->
            authInfo?.let { companyRepository.getTermOfService(it) }
        }
    }
}
