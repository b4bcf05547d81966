/*
 * Registers Koin factories for the two information screen view models, which get their constructor
 * arguments from the container.
 */
package jp.valvator.app.notice.di

import jp.valvator.app.notice.information.detail.InformationDetailScreenViewModel
import jp.valvator.app.notice.information.list.InformationListScreenViewModel
import org.koin.dsl.module

val noticeModule = listOf(
    module {
        // A factory builds a new view model on each injection, and each get() is resolved by that
        // parameter's declared type.
        factory {
            // AuthRepository, FetchInformationListUseCase, OpenInformationUseCase
            InformationListScreenViewModel(
                get(),
                get(),
                get()
            )
        }
        factory {
            // AuthRepository, FetchInformationDetailUseCase
            InformationDetailScreenViewModel(
                get(),
                get()
            )
        }
    },
)
