/*
 * Binds two repository interfaces and three information use case interfaces to their
 * implementations in Koin, each as one lazily created instance shared by every requester.
 */
package jp.valvator.app.shared.di

import jp.valvator.app.shared.data.repository.PrivateMessageRepositoryImpl
import jp.valvator.app.shared.data.repository.information.InformationRepositoryImpl
import jp.valvator.app.shared.domain.repository.PrivateMessageRepository
import jp.valvator.app.shared.domain.repository.information.InformationRepository
import jp.valvator.app.shared.domain.usecase.information.FetchInformationDetailUseCase
import jp.valvator.app.shared.domain.usecase.information.FetchInformationDetailUseCaseImpl
import jp.valvator.app.shared.domain.usecase.information.FetchInformationListUseCase
import jp.valvator.app.shared.domain.usecase.information.FetchInformationListUseCaseImpl
import jp.valvator.app.shared.domain.usecase.information.OpenInformationUseCase
import jp.valvator.app.shared.domain.usecase.information.OpenInformationUseCaseImpl
import org.koin.dsl.module

val dataModule = module {
  // The repositories take no arguments, and the use cases below resolve theirs only when first
  // built, so declaration order inside the module does not matter.
  single<InformationRepository> { InformationRepositoryImpl() }
  single<PrivateMessageRepository> { PrivateMessageRepositoryImpl() }
  // get() picks the constructor argument by its declared type; without a matching binding,
  // resolution fails when the use case is first requested.
  single<FetchInformationListUseCase> { FetchInformationListUseCaseImpl(get()) }
  single<OpenInformationUseCase> { OpenInformationUseCaseImpl(get()) }
  single<FetchInformationDetailUseCase> { FetchInformationDetailUseCaseImpl(get()) }
}
