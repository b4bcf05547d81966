/*
 * Koin factory that answers requests for EmployeePhotoRepository with a new
 * FBEmployeePhotoRepository each time, using neither the scope nor the parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.EmployeePhotoRepository
import jp.cytaro.firenze.repository.firebase.FBEmployeePhotoRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmployeePhotoRepositoryFactory : (Scope, ParametersHolder) -> EmployeePhotoRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EmployeePhotoRepository {
        return FBEmployeePhotoRepository() as EmployeePhotoRepository
    }
}
