/*
 * Registers the data layer as Koin singletons; get() fills AuthRepositoryImpl's constructor
 * argument from this container.
 */
package jp.valvator.app.core.data.di

import jp.valvator.app.core.data.dao.AuthenticationDAO
import jp.valvator.app.core.data.repository.AuthRepository
import jp.valvator.app.core.data.repository.AuthRepositoryImpl
import org.koin.dsl.module

val coreDataModule = module {
    single<AuthRepository> { AuthRepositoryImpl(get()) }
    single { AuthenticationDAO() }
}
