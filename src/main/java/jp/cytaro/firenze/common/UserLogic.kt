/*
 * Resolves the user in the current auth info to their full name, returning an empty string when
 * the auth info, the user or the name is null.
 */
package jp.cytaro.firenze.common

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.UserRepositoryContract

suspend fun getUserFullName(authRepository: AuthRepository, userRepository: UserRepositoryContract): String =
    authRepository.getAuthInfo()?.let {
        userRepository.getByUserID(it.companyKey, it.authUID)?.fullName
    } ?: ""
