package jp.cytaro.firenze.di

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import jp.cytaro.firenze.dao.QRCodeImageDBDAO
import jp.cytaro.firenze.entities.QRCodeAsset

/**
 * 画像リソースのために特化したDB
 */
@Database(entities = [(QRCodeAsset::class)], version = 1, exportSchema = true)
@TypeConverters(value = [(OffsetDateTimeConverter::class)])
abstract class QRCodeImageDatabase: RoomDatabase() {
    /**
     * Room database holding encoded QR images. The expiry time goes through OffsetDateTimeConverter.
     */
    abstract fun QRCodeImageDAO(): QRCodeImageDBDAO
}
