package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.QRCodeImageServerDAO
import jp.cytaro.firenze.dao.QRCodeImageServerDAOContract
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * [QRCodeImageServerDAO]
 */
internal val QRCodeImageServerDAOContractDefinition: (Scope, ParametersHolder) -> QRCodeImageServerDAOContract =
    { scope: Scope, _: ParametersHolder ->
        QRCodeImageServerDAO(
            scope.androidApplication(),
            scope.get(),
            scope.get()
        )
    }
