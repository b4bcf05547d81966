package jp.cytaro.firenze.di

import androidx.room.Room
import jp.cytaro.firenze.dao.QRCodeImageDBDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * [QRCodeImageDBDAO] DI definition
 */
internal val QRCodeImageDBDAODefinition = { scope: Scope, _: ParametersHolder ->
    Room.databaseBuilder(
        scope.androidApplication(),
        QRCodeImageDatabase::class.java,
        "qr_code_image.db"
    ).build().QRCodeImageDAO()
}
